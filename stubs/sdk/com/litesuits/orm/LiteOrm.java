/*
 * Stand-in for LiteOrm (com.litesuits:orm, not served by Maven Central): a small working ORM over
 * android.database.sqlite with the members the app calls. Each entity class maps to a table (@Table or the class
 * name), each non-static, non-transient field to a column (@Column or the field name); @PrimaryKey (or a field
 * named "id"/"_id") is the key, AUTO_INCREMENT keys are given back to the object after an insert. Tables are
 * created on first use. save() inserts or replaces.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {

    private final SQLiteOpenHelper helper;
    private final Set<String> createdTables = new HashSet<>();
    private final Map<Class<?>, Entity> entities = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * The body is empty, so nothing is ever logged; in LiteOrm this switches on logging of the SQL
     * it runs.
     */
    public void setDebugged(boolean debugged) {
    }

    public synchronized long save(Object entity) {
        Entity e = table(entity.getClass());
        ContentValues values = e.values(entity, true);
        long rowId = helper.getWritableDatabase().insertWithOnConflict(e.table, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1 && e.key != null && e.autoKey) {
            e.setKeyIfEmpty(entity, rowId);
        }
        return rowId;
    }

    public synchronized <T> int save(Collection<T> collection) {
        int count = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (T t : collection) {
                if (save(t) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public synchronized <T> ArrayList<T> query(Class<T> clazz) {
        return query(new QueryBuilder<>(clazz));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Entity e = table(qb.getQueryClass());
        ArrayList<T> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(e.table, null, qb.getWhere(), qb.getWhereArgs(),
                null, null, qb.getOrderBy(), qb.getLimit());
        try {
            while (c.moveToNext()) {
                list.add(qb.getQueryClass().cast(e.read(c)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public synchronized long queryCount(Class<?> clazz) {
        Entity e = table(clazz);
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + e.table, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    public synchronized int update(Object entity, ConflictAlgorithm conflict) {
        Entity e = table(entity.getClass());
        ContentValues values = e.values(entity, false);
        return helper.getWritableDatabase().updateWithOnConflict(e.table, values, e.keyColumn() + "=?",
                new String[]{e.keyValue(entity)}, conflict.sqlite);
    }

    public synchronized <T> int update(Collection<T> collection) {
        int count = 0;
        for (T t : collection) {
            count += update(t, ConflictAlgorithm.None);
        }
        return count;
    }

    public synchronized int delete(Object entity) {
        Entity e = table(entity.getClass());
        return helper.getWritableDatabase().delete(e.table, e.keyColumn() + "=?", new String[]{e.keyValue(entity)});
    }

    public synchronized <T> int deleteAll(Class<T> clazz) {
        return helper.getWritableDatabase().delete(table(clazz).table, null, null);
    }

    public synchronized void close() {
        helper.close();
    }

    private Entity table(Class<?> clazz) {
        Entity e = entities.get(clazz);
        if (e == null) {
            e = new Entity(clazz);
            entities.put(clazz, e);
        }
        // Only CREATE TABLE IF NOT EXISTS runs here, so a field added to an entity class later
        // gets no column in a table that already exists; LiteOrm checks an existing table and adds
        // the missing columns.
        if (createdTables.add(e.table)) {
            helper.getWritableDatabase().execSQL(e.createSql());
        }
        return e;
    }

    /** The mapping of one entity class to its table. */
    private static class Entity {
        final Class<?> clazz;
        final String table;
        final List<Field> fields = new ArrayList<>();
        Field key;
        boolean autoKey;

        Entity(Class<?> clazz) {
            this.clazz = clazz;
            Table t = clazz.getAnnotation(Table.class);
            table = t != null ? t.value() : clazz.getName().replace('.', '_').replace('$', '_');
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // A field of any type that sqlType does not list, such as byte[] or another
                    // Serializable object, is silently left out of the table in this stub; LiteOrm
                    // stores such fields in BLOB columns.
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                    if (pk != null) {
                        key = f;
                        autoKey = pk.value() == AssignType.AUTO_INCREMENT;
                    }
                }
            }
            if (key == null) {
                for (Field f : fields) {
                    if (f.getName().equals("_id") || f.getName().equals("id")) {
                        key = f;
                    }
                }
            }
        }

        static String column(Field f) {
            Column c = f.getAnnotation(Column.class);
            return c != null ? c.value() : f.getName();
        }

        static String sqlType(Class<?> type) {
            if (type == String.class) return "TEXT";
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                    || type == boolean.class || type == Boolean.class || type == Date.class) return "INTEGER";
            if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
            return null;
        }

        String keyColumn() {
            if (key == null) {
                throw new IllegalStateException(clazz.getName() + " has no primary key");
            }
            return column(key);
        }

        String keyValue(Object entity) {
            try {
                Object v = key.get(entity);
                return v instanceof Date ? String.valueOf(((Date) v).getTime()) : String.valueOf(v);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }

        String createSql() {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                if (i > 0) sb.append(", ");
                sb.append(column(f)).append(' ').append(sqlType(f.getType()));
                if (f == key) {
                    sb.append(" PRIMARY KEY");
                    if (autoKey) sb.append(" AUTOINCREMENT");
                }
                if (f.getAnnotation(Unique.class) != null) sb.append(" UNIQUE");
                Default d = f.getAnnotation(Default.class);
                if (d != null) sb.append(" DEFAULT ").append(defaultValue(f, d.value()));
            }
            return sb.append(')').toString();
        }

        static String defaultValue(Field f, String v) {
            if (f.getType() == boolean.class || f.getType() == Boolean.class) {
                return Boolean.parseBoolean(v) ? "1" : "0";
            }
            return "'" + v.replace("'", "''") + "'";
        }

        boolean keyIsEmpty(Object entity) throws IllegalAccessException {
            Object v = key.get(entity);
            return v == null || (v instanceof Number && ((Number) v).longValue() == 0);
        }

        void setKeyIfEmpty(Object entity, long rowId) {
            try {
                if (!keyIsEmpty(entity)) return;
                Class<?> t = key.getType();
                if (t == int.class || t == Integer.class) key.set(entity, (int) rowId);
                else if (t == long.class || t == Long.class) key.set(entity, rowId);
                else if (t == String.class) key.set(entity, String.valueOf(rowId));
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }

        ContentValues values(Object entity, boolean forInsert) {
            ContentValues cv = new ContentValues();
            try {
                for (Field f : fields) {
                    if (f == key && autoKey && (!forInsert || keyIsEmpty(entity))) {
                        continue;
                    }
                    String col = column(f);
                    Object v = f.get(entity);
                    if (v == null) cv.putNull(col);
                    else if (v instanceof String) cv.put(col, (String) v);
                    else if (v instanceof Boolean) cv.put(col, ((Boolean) v) ? 1 : 0);
                    else if (v instanceof Date) cv.put(col, ((Date) v).getTime());
                    else if (v instanceof Double || v instanceof Float) cv.put(col, ((Number) v).doubleValue());
                    else cv.put(col, ((Number) v).longValue());
                }
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
            return cv;
        }

        /** With its no-argument constructor, else with its first one given zeros, false and nulls. */
        private Object newEntity() throws ReflectiveOperationException {
            Constructor<?>[] ctors = clazz.getDeclaredConstructors();
            Constructor<?> ctor = ctors[0];
            for (Constructor<?> k : ctors) {
                if (k.getParameterTypes().length == 0) ctor = k;
            }
            Class<?>[] types = ctor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == boolean.class) args[i] = false;
                else if (types[i].isPrimitive()) args[i] = Array.get(Array.newInstance(types[i], 1), 0);
            }
            ctor.setAccessible(true);
            return ctor.newInstance(args);
        }

        Object read(Cursor c) {
            try {
                Object o = newEntity();
                for (Field f : fields) {
                    int i = c.getColumnIndex(column(f));
                    if (i < 0) continue;
                    Class<?> t = f.getType();
                    if (c.isNull(i)) {
                        if (!t.isPrimitive()) f.set(o, null);
                    } else if (t == String.class) f.set(o, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(o, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(o, c.getLong(i));
                    else if (t == short.class || t == Short.class) f.set(o, c.getShort(i));
                    else if (t == byte.class || t == Byte.class) f.set(o, (byte) c.getInt(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(o, c.getInt(i) != 0);
                    else if (t == double.class || t == Double.class) f.set(o, c.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(o, c.getFloat(i));
                    else if (t == Date.class) f.set(o, new Date(c.getLong(i)));
                }
                return o;
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("cannot build " + clazz.getName(), ex);
            }
        }
    }
}
