package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.text;

/**
 * The service part's calls (and the h5 pages the service
 * WebView opens): sugar-control stars, hospitals by city, quick consultation, the step ranking, binding a doctor to a medical record. Read-only content (stars, hospitals,
 * doctors, service bags, products, doctor-style news) comes from seed_service.json; consultations
 * ("quickasks") and bindings ("doctor_binds") are kept in the store. The step counts are the records
 * part's "blood_motion" rows (saveBloodMotion); praises are the wiki part's "praises" table
 * (savePraise), a step-ranking row being praised with TYPE "4".
 */
final class ServiceApi {
    private ServiceApi() {
    }

    /** MOTIONTYPE of the pedometer's daily count */
    static final String PEDOMETER = "计步器";
    static final String PRAISE_STEPS = "4";

    static void register(Backend b) {
        b.store.seed("seed_service.json");

        b.rpc("getBloodStarList", call ->
                Reply.ok().field("TOTAL", call.store.table("blood_stars").size())
                        .table(WikiApi.page(call.store.snapshot("blood_stars"), call)));

        b.rpc("getSceneListByType", call -> {
            String city = call.in("CITY", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : call.store.snapshot("scenes")) {
                if (text(row, "TYPEID").equals(call.in("TYPEID", "1")) && (city.isEmpty() || city.equals(text(row, "CITY")))) {
                    rows.add(row);
                }
            }
            return Reply.ok().field("TOTAL", rows.size()).table(Collections.singletonList(rows));
        });

        b.rpc("quickask", call -> {
            Map<String, Object> ask = call.row(null);
            if (text(ask, "ACCOUNT").isEmpty()) {
                return Reply.error("请先登录");
            }
            if (text(ask, "TEXT").isEmpty()) {
                return Reply.error("请描述您的问题");
            }
            // the consulting doctor with the fewest consultations so far takes it
            Map<String, Object> doctor = null;
            int least = Integer.MAX_VALUE;
            for (Map<String, Object> d : call.store.snapshot("doctors")) {
                int n = call.store.where("quickasks", "DOCTOR", text(d, "ACCOUNT")).size();
                if ("1".equals(text(d, "QUICKASK")) && n < least) {
                    doctor = d;
                    least = n;
                }
            }
            if (doctor == null) {
                return Reply.error("暂无医生在线");
            }
            Map<String, Object> row = new LinkedHashMap<>(ask);
            row.put("DOCTOR", text(doctor, "ACCOUNT"));
            call.store.insert("quickasks", row);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("HUAN_USERNAME", doctor.get("HUAN_USERNAME"));
            out.put("USERNAME", doctor.get("USERNAME"));
            out.put("PIC", doctor.get("PIC"));
            out.put("ACCOUNT", doctor.get("ACCOUNT"));
            return Reply.ok("提交成功").table(out);
        });

        // today's pedometer counts, most steps first. Each upload of the day's count is a new
        // "blood_motion" row (the records part's saveBloodMotion): an account's last one is its count,
        // its first one names its place in the ranking (the id that is praised).
        b.rpc("getBloodMotionList", call -> {
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            Map<String, Map<String, Object>> byAccount = new LinkedHashMap<>();
            for (Map<String, Object> row : call.store.snapshot("blood_motion")) {
                if (PEDOMETER.equals(text(row, "MOTIONTYPE")) && text(row, "MOTIONTIME").startsWith(today)) {
                    Map<String, Object> first = byAccount.get(text(row, "ACCOUNT"));
                    Map<String, Object> entry = new LinkedHashMap<>(row);
                    entry.put("ID", first == null ? text(row, "ID") : first.get("ID"));
                    byAccount.put(text(row, "ACCOUNT"), entry);
                }
            }
            List<Map<String, Object>> steps = new ArrayList<>(byAccount.values());
            steps.sort(Comparator.comparingInt((Map<String, Object> r) -> Integer.parseInt(text(r, "STEPSNUM"))).reversed());
            String me = call.in("ACCOUNT", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : WikiApi.page(steps, call)) {
                String id = text(row, "ID");
                Map<String, Object> user = call.store.first("users", CoreApi.ACCOUNT, text(row, "ACCOUNT"));
                int praise = 0;
                boolean mine = false;
                for (Map<String, Object> p : call.store.where("praises", "PID", id)) {
                    if (Store.same(p.get("TYPE"), PRAISE_STEPS)) {
                        praise++;
                        mine |= Store.same(p.get("ACCOUNT"), me);
                    }
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("id", id);
                out.put("ACCOUNT", row.get("ACCOUNT"));
                out.put("userid", user == null ? "" : text(user, CoreApi.ID));
                out.put("username", user == null ? text(row, "ACCOUNT") : text(user, CoreApi.USERNAME));
                out.put("pic", user == null ? "" : text(user, CoreApi.PIC));
                out.put("stepsnum", text(row, "STEPSNUM"));
                out.put("praise", String.valueOf(praise));
                out.put("praisestatus", mine ? "1" : "0");
                rows.add(out);
            }
            return Reply.ok().field("TOTAL", steps.size()).table(rows);
        });

        b.rest("POST", "/api/doctor/bind", call -> {
            if (call.user() == null) {
                return Backend.fail(40100, "请先登录");
            }
            Map<String, Object> doctor = call.store.first("doctors", "ID", call.param("doctor_id"));
            if (doctor == null) {
                return Backend.fail(40400, "医生不存在");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("record_id", call.param("record_id"));
            row.put("doctor_id", call.param("doctor_id"));
            call.store.delete("doctor_binds", "record_id", call.param("record_id"));
            call.store.insert("doctor_binds", row);
            Map<String, Object> body = Backend.ok(row);
            body.put("message", "绑定成功");
            return body;
        });

        ServicePages.register(b);
    }
}
