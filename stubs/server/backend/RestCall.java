package backend;

import com.google.gson.JsonElement;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** One REST request: method, path, query and form fields, the JSON body if any, and the bearer token's user. */
public final class RestCall {
    public final Backend backend;
    public final Store store;
    public final String method;
    public final String host;
    public final String path;
    public final Form form;
    public final JsonElement json;
    public final String token;

    RestCall(Backend backend, String method, String host, String path, Form form, byte[] body, String contentType,
            String authorization) {
        this.backend = backend;
        this.store = backend.store;
        this.method = method;
        this.host = host;
        this.path = path;
        this.form = form;
        String text = new String(body, StandardCharsets.UTF_8).trim();
        this.json = contentType.startsWith("application/json") && !text.isEmpty() ? Backend.parseJson(text) : null;
        this.token = authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring(7).trim() : null;
    }

    /** A query or form field, or a top-level field of a JSON object body. */
    public String param(String key) {
        String v = form.fields.get(key);
        if (v == null && json != null && json.isJsonObject() && json.getAsJsonObject().has(key)) {
            JsonElement e = json.getAsJsonObject().get(key);
            v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return v;
    }

    /** The user row that the bearer token was handed out for, or null. */
    public Map<String, Object> user() {
        return token == null ? null : store.userByToken(token);
    }

    /** The path after a prefix, e.g. tail("/api/record/") of "/api/record/12" is "12". */
    public String tail(String prefix) {
        return path.startsWith(prefix) ? path.substring(prefix.length()) : "";
    }
}
