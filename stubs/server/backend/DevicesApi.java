package backend;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.now;

/**
 * The device part's calls (CGM): sensor readings, reference (finger-stick) values, wear periods, the
 * CSV upload at the end of a wear and the report list built from those uploads. The guide videos
 * (TYPE "7") are rows of the "videos" table that WikiApi's getVideoList serves.
 * Times are "yyyy-MM-dd HH:mm:ss" text, so ranges compare as text.
 */
final class DevicesApi {
    static final String GLUCOSE = "sam_glucose";
    static final String REFER = "sam_refer_glucose";
    static final String WEAR = "sam_wear";
    static final String CGM_FILES = "cgm_files";

    private DevicesApi() {
    }

    static void register(Backend b) {
        b.store.seed("seed_devices.json");

        // readings: one row per account and collection time; a second upload of the same reading replaces it
        b.rpc("saveSamGlucose", call -> {
            String account = call.account();
            List<Map<String, Object>> values = Backend.GSON.fromJson(call.in("VALUES"),
                    new TypeToken<List<LinkedHashMap<String, Object>>>() {}.getType());
            // one upload at a time, as the server's keyed table takes them: overlapping uploads leave one row a reading
            synchronized (call.store.table(GLUCOSE)) {
                for (Map<String, Object> row : values) {
                    Object time = row.get("collectedtime");
                    removeWhere(call.store, GLUCOSE, account, "collectedtime", time);
                    row.put("ACCOUNT", account);
                    row.remove("data_id");
                    call.store.insert(GLUCOSE, row);
                }
            }
            return Reply.ok();
        });
        b.rpc("getSamGlucose", call -> Reply.ok().table(
                between(call.store, GLUCOSE, call.account(), "collectedtime", call.in("BEGINTIME"), call.in("ENDTIME"))));

        b.rpc("saveSamReferGlucose", call -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("value", call.in("VALUE"));
            row.put("collectedtime", call.in("COLLECTEDTIME"));
            row.put("createdtime", now());
            row.put("ACCOUNT", call.account());
            call.store.insert(REFER, row);
            return Reply.ok();
        });
        b.rpc("getSamReferGlucose", call -> Reply.ok().table(
                between(call.store, REFER, call.account(), "collectedtime", call.in("BEGINTIME"), call.in("ENDTIME"))));

        // a wear starts with STATUS "0" and no end time; the stop sends the same start time with its end
        b.rpc("saveSamWear", call -> {
            String account = call.account();
            removeWhere(call.store, WEAR, account, "starttime", call.in("STARTTIME"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ACCOUNT", account);
            row.put("starttime", call.in("STARTTIME"));
            row.put("endtime", call.in("ENDTIME", ""));
            row.put("emittercode", call.in("EMITTERCODE"));
            row.put("sensorcode", call.in("SENSORCODE"));
            row.put("status", call.in("STATUS"));
            row.put("version", call.in("VERSION"));
            call.store.insert(WEAR, row);
            return Reply.ok();
        });
        b.rpc("getSamWear", call -> Reply.ok().table(
                between(call.store, WEAR, call.account(), "starttime", null, null)));

        // the CSV the app writes when a wear is stopped; each one becomes a printable report
        b.rpc("uploadFileCGM", call -> {
            byte[] file = call.form.files.get("file");
            if (file == null) {
                return Reply.error("没有文件");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ACCOUNT", call.account());
            row.put("TYPE", call.in("TYPE"));
            row.put("lines", new String(file, java.nio.charset.StandardCharsets.UTF_8).split("\n").length);
            row.put("createdtime", now());
            Map<String, Object> saved = call.store.insert(CGM_FILES, row);
            saved.put("excel_url", "http://cloud.health.example/files/cgm/" + saved.get("id") + ".csv");
            return Reply.ok();
        });
        b.rest("GET", "/api/bloodGlucose/getPrintList", call -> {
            Map<String, Object> user = call.store.first("users", CoreApi.ID, call.param("user_id"));
            if (user == null) {
                return Backend.fail(10001, "用户不存在");
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> row : call.store.snapshot(CGM_FILES)) {
                if (Store.same(row.get("ACCOUNT"), user.get(CoreApi.ACCOUNT))) {
                    Map<String, Object> report = new LinkedHashMap<>();
                    report.put("id", row.get("id"));
                    report.put("excel_url", row.get("excel_url"));
                    report.put("created_at", row.get("createdtime"));
                    data.add(report);
                }
            }
            Map<String, Object> body = Backend.ok(data);
            body.put("msg", body.get("message"));
            return body;
        });
    }

    /** The account's rows whose value at key lies in [from, to] (text order; null leaves a side open), sorted by it. */
    static List<Map<String, Object>> between(Store store, String table, String account, String key, String from,
            String to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : store.snapshot(table)) {
            String v = String.valueOf(row.get(key));
            if (Store.same(row.get("ACCOUNT"), account) && (from == null || v.compareTo(from) >= 0)
                    && (to == null || v.compareTo(to) <= 0)) {
                out.add(row);
            }
        }
        out.sort(Comparator.comparing(row -> String.valueOf(row.get(key))));
        return out;
    }

    private static void removeWhere(Store store, String table, String account, String key, Object value) {
        List<Map<String, Object>> rows = store.table(table);
        synchronized (rows) {
            rows.removeIf(row -> Store.same(row.get("ACCOUNT"), account) && Store.same(row.get(key), value));
        }
    }
}
