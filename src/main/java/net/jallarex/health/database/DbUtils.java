package net.jallarex.health.database;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one process-wide LiteOrm cascade instance for the database file named by DB_NAME. Every
 * field is static, so all callers share the same handle.
 */
public class DbUtils {
    private static DbUtils dbUtils;
    private static final String DB_NAME = "STDataBase.db";
    private static volatile LiteOrm liteOrm;
    private static Context mContext;

    private DbUtils(Context context) {
        createDb(context);
    }

    /**
     * Call this before the no-argument getInstance, which builds from mContext. Once an instance
     * exists, later calls with another context change nothing.
     */
    public static void init(Context context) {
        if (dbUtils == null) {
            // getInstance() builds from this context exactly as passed, not from its application
            // context.
            mContext = context;
            dbUtils = new DbUtils(context.getApplicationContext());
        }
    }

    private synchronized LiteOrm createDb(Context context) {
        // liteOrm is static, so a new DbUtils reuses an open handle. A new database handle is
        // opened only after closeDb has set it to null.
        if (liteOrm == null) {
            synchronized (DbUtils.class) {
                if (liteOrm == null) {
                    liteOrm = LiteOrm.newCascadeInstance(context, DB_NAME);
                    liteOrm.setDebugged(false);
                }
            }
        }
        return liteOrm;
    }

    public long queryCount(Class clazz) {
        return liteOrm.queryCount(clazz);
    }

    /**
     * get DbCore Utils 第一次请求时必须传入上下文
     *
     * @return DbUtils
     */
    public static DbUtils getInstance() {
        if (dbUtils == null) {
            dbUtils = new DbUtils(mContext);
        }
        return dbUtils;
    }

    /**
     * get DbCore Utils 第一次请求时必须传入上下文
     *
     * @param context 上下文
     * @return DbUtils
     */
    public static DbUtils getInstance(Context context) {
        if (dbUtils == null) {
            dbUtils = new DbUtils(context.getApplicationContext());
        }
        return dbUtils;
    }

    /**
     * 获取liteOrm
     *
     * @return LiteOrm
     */
    public LiteOrm getLiteOrm() {
        return liteOrm;
    }

    /**
     * 插入数据
     *
     * @param t 数据bean
     * @param <T> 类型
     */
    public <T> void insert(T t) {
        liteOrm.save(t);
    }

    /**
     * 批量插入数据
     *
     * @param list collection
     * @param <T> 类型
     */
    public <T> void insertAll(List<T> list) {
        liteOrm.save(list);
    }

    /**
     * 查询所有
     *
     * @param cla Class
     * @param <T> 类型
     * @return ArrayList
     */
    public <T> ArrayList<T> getQueryAll(Class<T> cla) {
        return liteOrm.query(cla);
    }

    /**
     * 自定义查询
     *
     * @param queryBuilder QueryBuilder
     * @param <T> 类型
     * @return ArrayList
     */
    public <T> ArrayList<T> getQueryBuilder(QueryBuilder<T> queryBuilder) {
        return liteOrm.query(queryBuilder);
    }

    /**
     * 根据条件查询
     *
     * @param cla Class
     * @param whereColumn 不破坏通用性，使该处参数为字段名称
     * @param whereArgs 条件参数
     * @param <T> 数据类型
     * @return List
     */
    public <T> List<T> getQueryByWhere(Class<T> cla, String whereColumn, Object[] whereArgs) {
        // Only equality is built: whereColumn + "=?" has one placeholder, so whereArgs is expected
        // to carry one value.
        return liteOrm.query(new QueryBuilder<T>(cla).where(whereColumn + "=?", whereArgs));
    }

    /**
     * 根据条件查询
     *
     * @param cla Class
     * @param appendOrderDescBy 排序的字段名
     * @param whereColumn 不破坏通用性，使该处参数为字段名称
     * @param whereArgs 条件参数
     * @param offset 偏移量
     * @param size 数量
     * @param <T> 数据类型
     * @return List<T>
     */
    public <T> List<T> getQueryDesc(Class<T> cla, String appendOrderDescBy,
            String whereColumn, Object[] whereArgs, int offset, int size) {
        // Descending order is applied before the limit, so paging walks the sorted rows. For
        // example, offset 20 and size 10 give the 21st to 30th rows by appendOrderDescBy.
        return liteOrm.query(new QueryBuilder<T>(cla).where(whereColumn + "=?", whereArgs)
                .appendOrderDescBy(appendOrderDescBy).limit(offset, size));
    }

    /**
     * 根据条件查询
     *
     * @param cla Class
     * @param whereColumn 不破坏通用性，使该处参数为字段名称
     * @param whereArgs 条件参数
     * @param offset 偏移量
     * @param size 数量
     * @param <T> 数据类型
     * @return List<T>
     */
    public <T> List<T> getQueryByWhereLength(Class<T> cla, String whereColumn,
            Object[] whereArgs, int offset, int size) {
        return liteOrm.query(new QueryBuilder<T>(cla).where(whereColumn + "=?", whereArgs)
                .limit(offset, size));
    }

    /**
     * 查询类似
     *
     * @param cla Class
     * @param columnKey 列名
     * @param where 输入内容
     * @param <T> 数据类型
     * @return List<T>
     */
    public <T> List<T> queryLike(Class<T> cla, String columnKey, Object[] where) {
        // The pattern is bound as given. Callers supply any % or _ wildcards themselves, e.g.
        // "%abc%" for a contains match.
        return liteOrm.query(new QueryBuilder<T>(cla).where(columnKey + " LIKE ?", where));
    }

    /**
     * 根据实体删除数据
     *
     * @param t 删除的实体
     * @return 是否成功
     */
    public boolean delete(Object t) {
        return liteOrm.delete(t) >= 0;
    }

    /**
     * 删除所有
     *
     * @param cla 类字节码
     * @param <T> 类型
     */
    public <T> void deleteAll(Class<T> cla) {
        liteOrm.deleteAll(cla);
    }

    /**
     * 修改
     *
     * @param t 数据
     * @param <T> 数据类型
     */
    public <T> void update(T t) {
        // With Replace, a row that clashes on a unique constraint is replaced instead of the
        // update failing.
        liteOrm.update(t, ConflictAlgorithm.Replace);
    }

    /**
     * 修改
     *
     * @param list list
     * @param <T> 数据类型
     */
    public <T> void updateALL(List<T> list) {
        liteOrm.update(list);
    }

    /**
     * 关闭数据库
     */
    public void closeDb() {
        // Both handles are cleared, so the next getInstance or init opens the database again.
        if (liteOrm != null) {
            liteOrm.close();
            liteOrm = null;
        }
        dbUtils = null;
    }
}
