package backend;

import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** What the backend holds: named tables of rows (maps), login tokens and SMS sessions; seeded from JSON files. */
public final class Store {
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** bearer token -> user row (table "users") */
    public final Map<String, Map<String, Object>> tokens = new ConcurrentHashMap<>();
    /** uploaded files: path -> bytes */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** SMS session id -> {"PHONE", "CODE"} */
    public final Map<String, Map<String, String>> smsSessions = new ConcurrentHashMap<>();

    /** The live rows of a table (created empty on first use). Synchronize on the list to iterate. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Adds a row; gives it an "id" (a number) unless it has one. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        copy.putIfAbsent("id", nextId());
        table(table).add(copy);
        return copy;
    }

    /** Rows whose value at key equals value (compared as text). */
    public List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> rows = table(table);
        synchronized (rows) {
            for (Map<String, Object> row : rows) {
                if (same(row.get(key), value)) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    public Map<String, Object> first(String table, String key, Object value) {
        List<Map<String, Object>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Removes the rows whose value at key equals value; returns how many. */
    public int delete(String table, String key, Object value) {
        List<Map<String, Object>> rows = table(table);
        synchronized (rows) {
            int before = rows.size();
            rows.removeIf(row -> same(row.get(key), value));
            return before - rows.size();
        }
    }

    public Map<String, Object> userByToken(String token) {
        return tokens.get(token);
    }

    /** Adds the tables of a JSON file beside this class ({"table": [rows], ...}). */
    public void seed(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("no seed file backend/" + resource);
            }
            Map<String, List<Map<String, Object>>> data = Backend.GSON.fromJson(
                    new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<LinkedHashMap<String, Object>>>>() {}.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : data.entrySet()) {
                for (Map<String, Object> row : e.getValue()) {
                    table(e.getKey()).add(new LinkedHashMap<>(row));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of a table's rows, to iterate while others write. */
    public List<Map<String, Object>> snapshot(String table) {
        List<Map<String, Object>> rows = table(table);
        synchronized (rows) {
            return new ArrayList<>(rows);
        }
    }

    /** Text of a stored value: whole numbers (JSON numbers are read as Doubles) without ".0", null as "". */
    static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? "" : v.toString();
    }

    /** Text of a row's value at key, as text(Object) gives it. */
    static String text(Map<String, Object> row, String key) {
        return text(row.get(key));
    }

    /** The time now, as the server's datetime columns give it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return text(a).equals(text(b));
    }
}
