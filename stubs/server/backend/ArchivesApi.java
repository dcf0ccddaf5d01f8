package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Health archives and medical records: visits ("records", grouped by hospital), and per visit
 * the past history, chief complaint (first visit) or follow-up complaint, lab tests, personal, marriage and family
 * history; the symptom and drug catalogues (seed_archives.json); the printable record page.
 */
@SuppressWarnings("unchecked")
final class ArchivesApi {
    private ArchivesApi() {
    }

    /** One row per visit in each of these tables, keyed by "record_id". */
    static final String[][] SECTIONS = {{"past", "既往史"}, {"complaints", "主诉"}, {"follow_complaints", "复诊主诉"},
            {"person", "个人史"}, {"marriage", "婚育史"}, {"family", "家族史"}, {"auxiliary", "辅助检查"}};

    static void register(Backend b) {
        b.store.seed("seed_archives.json");
        b.rest("POST", "/api/record/store", c -> newRecord(c, 1));
        b.rest("POST", "/api/record/subsequent", c -> newRecord(c, 0));
        b.rest("GET", "/api/record/new/getList", ArchivesApi::list);
        b.rest("POST", "/api/record/new/delete", ArchivesApi::delete);
        b.rest("GET", "/api/print/show", ArchivesApi::print);
        b.rest("GET", "/api/symptom/list", c -> signedIn(c) ? Backend.ok(c.store.table("symptoms")) : login());
        b.rest("GET", "/api/drug/list", ArchivesApi::drugs);
        b.rest("GET", "/api/past/show", c -> show(c, "past", Backend.ok(blank(c))));
        b.rest("POST", "/api/past/store", c -> storeJson(c, "past", false));
        b.rest("GET", "/api/complaint/show", c -> show(c, "complaints", Backend.ok(blank(c))));
        b.rest("POST", "/api/complaint/store", c -> storeJson(c, "complaints", true));
        b.rest("GET", "/api/complaint/follow/show", ArchivesApi::followShow);
        b.rest("POST", "/api/complaint/follow/store", c -> storeJson(c, "follow_complaints", true));
        b.rest("GET", "/api/auxiliary/show", c -> show(c, "auxiliary", Backend.fail(40400, "暂无辅助检查")));
        b.rest("POST", "/api/auxiliary/store", c -> storeJson(c, "auxiliary", false));
        for (String s : new String[]{"person", "marriage", "family"}) {
            b.rest("GET", "/api/" + s + "/edit", c -> show(c, s, Backend.ok(blank(c))));
            b.rest("POST", "/api/" + s + "/store", c -> storeForm(c, s, false));
            b.rest("POST", "/api/" + s + "/update", c -> storeForm(c, s, true));
        }
    }

    static boolean signedIn(RestCall c) {
        return c.user() != null;
    }

    static Map<String, Object> login() {
        return Backend.fail(40100, "请先登录");
    }

    static Object owner(RestCall c) {
        return c.user().get("id");
    }

    /** "", "0" and "null" mean no hospital. */
    static Object hospital(String id) {
        return id == null || id.isEmpty() || "0".equals(id) || "null".equals(id) ? null : Long.valueOf(id);
    }

    static Object newRecord(RestCall c, int visitType) {
        if (!signedIn(c)) {
            return login();
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user", owner(c));
        row.put("patient_id", c.param("patient_id"));
        row.put("hospital_id", hospital(c.param("hospital_id")));
        row.put("doctor_id", 0);
        row.put("visit_type", visitType);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", c.store.insert("records", row).get("id"));
        return Backend.ok(data);
    }

    /** The user's visits grouped by hospital, in the order the groups first appear. */
    static Object list(RestCall c) {
        if (!signedIn(c)) {
            return login();
        }
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> r : c.store.where("records", "user", owner(c))) {
            Object hid = r.get("hospital_id");
            Map<String, Object> g = groups.get(String.valueOf(hid));
            if (g == null) {
                Map<String, Object> h = hid == null ? null : c.store.first("hospitals", "id", hid);
                g = new LinkedHashMap<>();
                g.put("hospital_id", hid == null ? 0 : hid);
                g.put("name", h == null ? null : h.get("name"));
                g.put("records", new ArrayList<Object>());
                groups.put(String.valueOf(hid), g);
            }
            Map<String, Object> visit = new LinkedHashMap<>();
            visit.put("key", r.get("visit_type"));
            visit.put("value", visitName(r));
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("id", r.get("id"));
            rec.put("doctor_id", doctor(c, r));
            rec.put("visit_type", visit);
            ((List<Object>) g.get("records")).add(rec);
        }
        return Backend.ok(new ArrayList<>(groups.values()));
    }

    /** The doctor the visit is bound to: the service part's /api/doctor/bind keeps it in "doctor_binds". */
    static Object doctor(RestCall c, Map<String, Object> record) {
        Map<String, Object> bind = c.store.first("doctor_binds", "record_id", record.get("id"));
        return bind == null ? record.get("doctor_id") : Long.valueOf(String.valueOf(bind.get("doctor_id")));
    }

    static String visitName(Map<String, Object> record) {
        return Store.same(record.get("visit_type"), 1) ? "首诊" : "复诊";
    }

    static Map<String, Object> record(RestCall c) {
        for (Map<String, Object> r : c.store.where("records", "id", c.param("record_id"))) {
            if (Store.same(r.get("user"), owner(c))) {
                return r;
            }
        }
        return null;
    }

    static Object delete(RestCall c) {
        if (!signedIn(c)) {
            return login();
        }
        Map<String, Object> r = record(c);
        if (r == null) {
            return Backend.fail(40400, "档案不存在");
        }
        if (!Store.same(doctor(c, r), 0)) {
            return Backend.fail(40300, "已绑定医生,不能删除");
        }
        c.store.delete("records", "id", r.get("id"));
        for (String[] s : SECTIONS) {
            c.store.delete(s[0], "record_id", r.get("id"));
        }
        return Backend.ok(null);
    }

    /** The drug catalogue, filtered by name and insulin flag, one page of "size". */
    static Object drugs(RestCall c) {
        if (!signedIn(c)) {
            return login();
        }
        String name = c.param("name") == null ? "" : c.param("name");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> d : c.store.where("drugs", "insulin", c.param("insulin"))) {
            if (String.valueOf(d.get("name")).contains(name)) {
                hits.add(d);
            }
        }
        int size = Math.max(1, Integer.parseInt(c.param("size")));
        int page = Math.max(1, Integer.parseInt(c.param("page")));
        Map<String, Object> out = Backend.ok(hits.subList(Math.min(hits.size(), (page - 1) * size),
                Math.min(hits.size(), page * size)));
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("total", hits.size());
        pagination.put("total_pages", (hits.size() + size - 1) / size);
        pagination.put("current_page", page);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("pagination", pagination);
        out.put("meta", meta);
        return out;
    }

    /** What a visit with nothing saved in a section answers: id 0 and the visit's record_id. */
    static Map<String, Object> blank(RestCall c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", 0);
        m.put("record_id", Long.valueOf(c.param("record_id")));
        return m;
    }

    static Object show(RestCall c, String table, Map<String, Object> missing) {
        if (!signedIn(c)) {
            return login();
        }
        Map<String, Object> row = c.store.first(table, "record_id", Long.valueOf(c.param("record_id")));
        return row == null ? missing : Backend.ok(row);
    }

    static Object followShow(RestCall c) {
        if (!signedIn(c)) {
            return login();
        }
        return Backend.ok(c.store.where("follow_complaints", "record_id", Long.valueOf(c.param("record_id"))));
    }

    /** A JSON body saved for its record_id: merged into what the visit holds (keys sent replace, keys left out stay), or replacing it. */
    static Object storeJson(RestCall c, String table, boolean merge) {
        if (!signedIn(c)) {
            return login();
        }
        Map<String, Object> body = Backend.GSON.fromJson(c.json, Map.class);
        Object rid = Long.valueOf(c.param("record_id"));
        body.remove("id");
        body.put("record_id", rid);
        Map<String, Object> row = c.store.first(table, "record_id", rid);
        if (row == null) {
            row = c.store.insert(table, body);
        } else {
            if (!merge) {
                row.keySet().retainAll(java.util.Collections.singleton("id"));
            }
            row.putAll(body);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", row.get("id"));
        return Backend.ok(data);
    }

    /** A form with nested keys (smoke[time], diabetes[lineal][father]) saved as nested objects; update needs the id it was given. */
    static Object storeForm(RestCall c, String table, boolean update) {
        if (!signedIn(c)) {
            return login();
        }
        Object rid = Long.valueOf(c.param("record_id"));
        Map<String, Object> row = c.store.first(table, "record_id", rid);
        if (update && (row == null || !Store.same(row.get("id"), c.param("id")))) {
            return Backend.fail(40400, "记录不存在");
        }
        Map<String, Object> data = nest(c.form.fields);
        data.put("record_id", rid);
        if ("marriage".equals(table)) {
            marriageShape(data);
        }
        if (row == null) {
            c.store.insert(table, data);
        } else {
            row.keySet().retainAll(java.util.Collections.singleton("id"));
            row.putAll(data);
        }
        return Backend.ok(null);
    }

    static Map<String, Object> nest(Map<String, String> fields) {
        Map<String, Object> root = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            String[] path = e.getKey().replace("]", "").split("\\[");
            if ("id".equals(path[0]) || "record_id".equals(path[0])) {
                continue;
            }
            Map<String, Object> at = root;
            for (int i = 0; i < path.length - 1; i++) {
                at = (Map<String, Object>) at.computeIfAbsent(path[i], k -> new LinkedHashMap<String, Object>());
            }
            at.put(path[path.length - 1], e.getValue());
        }
        return root;
    }

    /** Marriage answers: no marriage object without a wedding date; flags as {key}. */
    static void marriageShape(Map<String, Object> data) {
        Map<String, Object> marriage = (Map<String, Object>) data.get("marriage");
        if (marriage != null && String.valueOf(marriage.get("time")).isEmpty()) {
            data.remove("marriage");
        }
        data.put("macrosomia", key("1".equals(data.get("macrosomia")) ? 1 : 0));
        Map<String, Object> m = (Map<String, Object>) data.get("menstruation");
        if (m != null) {
            for (String part : new String[]{"period", "cycle"}) {
                Map<String, Object> p = (Map<String, Object>) m.get(part);
                if (p != null) {
                    p.put("law", key(p.get("law")));
                }
            }
        }
    }

    static Map<String, Object> key(Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", value);
        return m;
    }

    /** The printable record: the visit and every section it holds, as HTML. */
    static Object print(RestCall c) {
        if (!signedIn(c)) {
            return "<html><body>请先登录</body></html>";
        }
        Map<String, Object> r = record(c);
        if (r == null) {
            return "<html><body>档案不存在</body></html>";
        }
        Map<String, Object> h = r.get("hospital_id") == null ? null : c.store.first("hospitals", "id", r.get("hospital_id"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>")
                .append(visitName(r)).append("病历</h2><p>").append(h == null ? "暂未绑定医院" : h.get("name")).append("</p>");
        for (String[] s : SECTIONS) {
            Map<String, Object> row = c.store.first(s[0], "record_id", r.get("id"));
            if (row != null) {
                html.append("<h3>").append(s[1]).append("</h3><ul>");
                flatten("", Backend.GSON.toJsonTree(row), html);
                html.append("</ul>");
            }
        }
        return html.append("</body></html>").toString();
    }

    static void flatten(String name, JsonElement e, StringBuilder html) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : ((JsonObject) e).entrySet()) {
                if (!"id".equals(f.getKey()) && !"record_id".equals(f.getKey())) {
                    flatten(name.isEmpty() ? f.getKey() : name + "." + f.getKey(), f.getValue(), html);
                }
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                flatten(name + "[" + i + "]", e.getAsJsonArray().get(i), html);
            }
        } else if (!e.isJsonNull() && !e.getAsString().isEmpty()) {
            html.append("<li>").append(name).append(": ").append(e.getAsString()).append("</li>");
        }
    }
}
