package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One RPC request: FuncName, InField, InTable (any of its three shapes), the raw form and the Cookie header. */
public final class RpcCall {
    public final Backend backend;
    public final Store store;
    public final String funcName;
    public final JsonObject param;
    public final JsonObject inField;
    public final JsonElement inTable;
    public final Form form;
    public final String cookie;

    RpcCall(Backend backend, String funcName, JsonObject param, Form form, String cookie) {
        this.backend = backend;
        this.store = backend.store;
        this.funcName = funcName;
        this.param = param;
        this.inField = param.has("InField") && param.get("InField").isJsonObject()
                ? param.getAsJsonObject("InField") : new JsonObject();
        this.inTable = param.has("InTable") ? param.get("InTable") : null;
        this.form = form;
        this.cookie = cookie;
    }

    /** An InField value as text (numbers and booleans too), or null when absent; falls back to a plain form field. */
    public String in(String key) {
        JsonElement e = inField.get(key);
        if (e == null || e.isJsonNull()) {
            return form.fields.get(key);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String in(String key, String fallback) {
        String v = in(key);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int inInt(String key, int fallback) {
        try {
            return Integer.parseInt(in(key).trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The rows of InTable: {"NAME":[rows]} gives those rows, a bare array its rows, a single object itself. */
    public List<Map<String, Object>> rows(String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (inTable == null || inTable.isJsonNull()) {
            return out;
        }
        JsonElement e = inTable;
        if (e.isJsonObject() && name != null && e.getAsJsonObject().has(name)) {
            e = e.getAsJsonObject().get(name);
        }
        if (e.isJsonArray()) {
            for (JsonElement row : (JsonArray) e) {
                if (row.isJsonObject()) {
                    out.add(toMap(row));
                }
            }
        } else if (e.isJsonObject()) {
            out.add(toMap(e));
        }
        return out;
    }

    /** The first row of InTable (see {@link #rows}), or an empty map. */
    public Map<String, Object> row(String name) {
        List<Map<String, Object>> rows = rows(name);
        return rows.isEmpty() ? new java.util.LinkedHashMap<>() : rows.get(0);
    }

    /** The login account the call names (InField ACCOUNT). */
    public String account() {
        return in("ACCOUNT");
    }

    static Map<String, Object> toMap(JsonElement e) {
        return Backend.GSON.fromJson(e, new TypeToken<java.util.LinkedHashMap<String, Object>>() {}.getType());
    }
}
