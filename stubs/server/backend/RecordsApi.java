package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Store.text;

/**
 * The records part's calls: blood sugar readings, random
 * readings, meals, exercise and medication by day and month, the health self-test and its plans, and the
 * report applications of a bought service. Everything is kept in the store and read back from it.
 * Tables: blood_test, random_blood, blood_diet, blood_motion, blood_medication, health_test, apply_report,
 * reports; plans and articles seeded from seed_records.json (health_plan, food_plan, external_news).
 */
final class RecordsApi {
    private RecordsApi() {
    }

    static void register(Backend b) {
        b.store.seed("seed_records.json");
        b.rpc("saveBloodValue", RecordsApi::saveBloodValue);
        b.rpc("getBloodValueByDay", c -> Reply.ok().table(bloodOfDay(c.store, c.account(), day(c.in("DATE")), true)
                .stream().map(List::of).toList()));
        b.rpc("getBloodValueByDayNew", RecordsApi::dayNew);
        b.rpc("getBloodValueByMonthNew", c -> Reply.ok().table(monthBlood(c.store, c.account(),
                c.inInt("YEAR", 0), c.inInt("MONTH", 0))));
        b.rpc("getBloodValueByDaysNew", RecordsApi::daysBlood);
        b.rpc("getBloodAbnormalList", RecordsApi::abnormalList);
        b.rpc("saverandomblood", c -> {
            LocalDate d = day(c.in("ADDTIME"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(c.store.nextId()));
            row.put("account", c.account());
            row.put("value", c.in("VALUE"));
            row.put("addtime", time(c.in("ADDTIME")) == null ? c.in("ADDTIME")
                    : time(c.in("ADDTIME")).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            row.put("day", String.valueOf(d));
            c.store.insert("random_blood", row);
            return Reply.ok("保存成功");
        });
        b.rpc("getrandomblood", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String d = String.valueOf(day(c.in("ADDTIME")));
            for (Map<String, Object> r : c.store.where("random_blood", "account", c.account())) {
                if (d.equals(r.get("day"))) {
                    out.add(pick(r, "id", "account", "value", "addtime"));
                }
            }
            return Reply.ok().table(out);
        });
        b.rpc("saveBloodDiet", c -> saveRecord(c, "blood_diet", "DIETTIME"));
        b.rpc("saveBloodMotion", c -> saveRecord(c, "blood_motion", "MOTIONTIME"));
        b.rpc("saveBloodMedication", c -> saveRecord(c, "blood_medication", "MEDICATIONTIME"));
        b.rpc("getBloodDiet", c -> Reply.ok().table(byMonthOrRange(records(c, "blood_diet", null), c, "DIETTIME")));
        b.rpc("getBloodMotion", c -> Reply.ok().table(byMonthOrRange(records(c, "blood_motion", null), c, "MOTIONTIME")));
        b.rpc("getBloodMedication", c -> Reply.ok().table(byMonthOrRange(records(c, "blood_medication",
                "2".equals(c.in("TYPE")) ? "1" : "1".equals(c.in("TYPE")) ? "0" : null), c, "MEDICATIONTIME")));
        b.rpc("delBloodDietMedicationMotion", c -> {
            String table = "1".equals(c.in("TYPE")) ? "blood_diet" : "2".equals(c.in("TYPE")) ? "blood_medication"
                    : "3".equals(c.in("TYPE")) ? "blood_motion" : null;
            Map<String, Object> row = table == null ? null : c.store.first(table, "ID", c.in("ID"));
            if (row == null || !Store.same(row.get("ACCOUNT"), c.account())) {
                return Reply.error("记录不存在");
            }
            c.store.delete(table, "ID", c.in("ID"));
            return Reply.ok("删除成功");
        });
        b.rpc("checkUserIllType", RecordsApi::checkUserIllType);
        b.rpc("getMyFile", RecordsApi::getMyFile);
        b.rpc("getFoodPlan", c -> {
            Map<String, Object> test = c.store.first("health_test", "ACCOUNT", c.account());
            if (test == null) {
                return Reply.error("请先完成健康评估");
            }
            return Reply.ok().table(List.of(c.store.where("food_plan", "STYPE", planKey(c.store, "food_plan", test))));
        });
        b.rpc("getExternalNewsList", c -> {
            List<Map<String, Object>> all = c.store.where("external_news", "TYPEID", c.in("TYPEID"));
            int size = Math.max(1, c.inInt("PAGESIZE", 20));
            int from = Math.max(0, (c.inInt("PAGE", 1) - 1) * size);
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                page.add(pick(all.get(i), "ID", "TITLE", "TYPE", "SPIC", "URL", "CREATTIME"));
            }
            return Reply.ok().field("TOTAL", all.size()).table(List.of(page));
        });
        b.rest("POST", "/api/bloodGlucose/bloodContrast/store", RecordsApi::storeContrast);
        b.rest("GET", "/api/bloodGlucose/bloodTest/statistics", RecordsApi::statistics);
        b.rpc("saveapply", c -> {
            Map<String, Object> row = RpcCall.toMap(c.inField);
            c.store.insert("apply_report", row);
            return Reply.ok("申请成功");
        });
        b.rpc("getapplyreportlist", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.store.where("reports", "ACCOUNT", c.account())) {
                if (Store.same(r.get("ACTIVITYID"), c.in("ACTIVITYID"))) {
                    out.add(pick(r, "name", "pic", "url", "addtime", "isread"));
                }
            }
            return Reply.ok().table(out);
        });
    }

    // ---- blood values ---------------------------------------------------------------------------

    private static Reply saveBloodValue(RpcCall c) {
        for (Map<String, Object> in : c.rows("BLOOD_TEST")) {
            String account = text(in.get("ACCOUNT"));
            String d = String.valueOf(day(text(in.get("DATE"))));
            String type = text(in.get("TYPE"));
            synchronized (c.store.table("blood_test")) {
                c.store.table("blood_test").removeIf(r -> Store.same(r.get("ACCOUNT"), account)
                        && d.equals(r.get("DATE")) && Store.same(r.get("TYPE"), type));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ACCOUNT", account);
            row.put("TYPE", type);
            row.put("VALUE", text(in.get("COUNTS")));
            row.put("DATE", d);
            row.put("ISABNORMAL", text(in.get("ISABNORMAL")));
            row.put("REMARK", in.get("REMARK") == null ? "" : text(in.get("REMARK")));
            c.store.insert("blood_test", row);
        }
        return Reply.ok("保存成功");
    }

    /** The readings of one day as [{TYPE, VALUE, REMARK}], in slot order. */
    static List<Map<String, Object>> bloodOfDay(Store store, String account, LocalDate d, boolean remark) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.where("blood_test", "ACCOUNT", account)) {
            if (String.valueOf(d).equals(r.get("DATE"))) {
                out.add(remark ? pick(r, "TYPE", "VALUE", "REMARK") : pick(r, "TYPE", "VALUE"));
            }
        }
        out.sort(Comparator.comparing(m -> Integer.parseInt(text(m.get("TYPE")))));
        return out;
    }

    /** Every day of the month up to today, newest first: {date, randomnum, result:[{TYPE, VALUE, REMARK}]}. */
    static List<Map<String, Object>> monthBlood(Store store, String account, int year, int month) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (month < 1 || month > 12) {
            return out;
        }
        LocalDate first = LocalDate.of(year, month, 1);
        LocalDate last = first.plusMonths(1).minusDays(1);
        if (last.isAfter(LocalDate.now())) {
            last = LocalDate.now();
        }
        for (LocalDate d = last; !d.isBefore(first); d = d.minusDays(1)) {
            out.add(dayRow(store, account, d, true));
        }
        return out;
    }

    private static Map<String, Object> dayRow(Store store, String account, LocalDate d, boolean remark) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("date", String.valueOf(d));
        int random = 0;
        for (Map<String, Object> r : store.where("random_blood", "account", account)) {
            if (String.valueOf(d).equals(r.get("day"))) {
                random++;
            }
        }
        row.put("randomnum", random);
        row.put("result", bloodOfDay(store, account, d, remark));
        return row;
    }

    private static Reply daysBlood(RpcCall c) {
        List<Map<String, Object>> out = new ArrayList<>();
        int days = c.inInt("DAYS", 14);
        for (int i = 0; i < days; i++) {
            Map<String, Object> row = dayRow(c.store, c.account(), LocalDate.now().minusDays(i), false);
            row.remove("randomnum");
            out.add(row);
        }
        return Reply.ok().table(out);
    }

    /** The days of the month with any record: counts of readings, meals and medications, and whether a reading was abnormal. */
    private static Reply abnormalList(RpcCall c) {
        String account = c.account();
        int year = c.inInt("YEAR", 0);
        int month = c.inInt("MONTH", 0);
        TreeMap<LocalDate, int[]> days = new TreeMap<>(Comparator.reverseOrder());
        for (Map<String, Object> r : c.store.where("blood_test", "ACCOUNT", account)) {
            LocalDate d = day(text(r.get("DATE")));
            if (inMonth(d, year, month)) {
                int[] n = days.computeIfAbsent(d, k -> new int[4]);
                n[0]++;
                if (!"0".equals(text(r.get("ISABNORMAL")))) {
                    n[3] = 1;
                }
            }
        }
        count(c.store, "blood_diet", "DIETTIME", account, year, month, days, 1);
        count(c.store, "blood_medication", "MEDICATIONTIME", account, year, month, days, 2);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<LocalDate, int[]> e : days.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("DATE", String.valueOf(e.getKey()));
            row.put("COUNTBLOOD", String.valueOf(e.getValue()[0]));
            row.put("COUNTDIET", String.valueOf(e.getValue()[1]));
            row.put("COUNTMEDICATION", String.valueOf(e.getValue()[2]));
            row.put("ISABNORMAL", String.valueOf(e.getValue()[3]));
            out.add(row);
        }
        return Reply.ok().table(out);
    }

    private static void count(Store store, String table, String timeKey, String account, int year, int month,
            TreeMap<LocalDate, int[]> days, int slot) {
        for (Map<String, Object> r : store.where(table, "ACCOUNT", account)) {
            LocalDate d = day(text(r.get(timeKey)));
            if (inMonth(d, year, month)) {
                days.computeIfAbsent(d, k -> new int[4])[slot]++;
            }
        }
    }

    /** One day's log: blood readings, meals, medications (oral and insulin), exercise, in that order. */
    private static Reply dayNew(RpcCall c) {
        LocalDate d = day(c.in("DATE"));
        String account = c.account();
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(named("血糖", bloodOfDay(c.store, account, d, false)));
        out.add(named("饮食", ofDay(c.store, "blood_diet", "DIETTIME", account, d)));
        out.add(named("用药", ofDay(c.store, "blood_medication", "MEDICATIONTIME", account, d)));
        out.add(named("运动", ofDay(c.store, "blood_motion", "MOTIONTIME", account, d)));
        return Reply.ok().table(out);
    }

    private static Map<String, Object> named(String name, List<Map<String, Object>> detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("NAME", name);
        m.put("DETAIL", detail);
        return m;
    }

    private static List<Map<String, Object>> ofDay(Store store, String table, String timeKey, String account, LocalDate d) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.where(table, "ACCOUNT", account)) {
            if (d.equals(day(text(r.get(timeKey))))) {
                out.add(asDatetime(r, timeKey));
            }
        }
        out.sort(Comparator.comparing(m -> text(m.get(timeKey))));
        return out;
    }

    // ---- meals, exercise, medication ----------------------------------------------------------

    /** Saves the InTable object (or the InField for saveBloodMotion); an ID that the store holds edits that row. */
    private static Reply saveRecord(RpcCall c, String table, String timeKey) {
        Map<String, Object> in = c.inTable != null && c.inTable.isJsonObject() ? c.row(null) : RpcCall.toMap(c.inField);
        in.remove("DEVICE");
        in.remove("VERSION");
        if (in.get(timeKey) == null || day(text(in.get(timeKey))) == null) {
            return Reply.error("时间格式有误");
        }
        String id = in.get("ID") == null ? "" : text(in.get("ID"));
        Map<String, Object> old = id.isEmpty() ? null : c.store.first(table, "ID", id);
        if (old != null && Store.same(old.get("ACCOUNT"), in.get("ACCOUNT"))) {
            old.putAll(in);
            return Reply.ok("修改成功");
        }
        in.put("ID", String.valueOf(c.store.nextId()));
        c.store.insert(table, in);
        return Reply.ok("保存成功");
    }

    /** The user's rows of a table; insulin "1"/"0" keeps only insulin or only oral medication. */
    private static List<Map<String, Object>> records(RpcCall c, String table, String insulin) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store.where(table, "ACCOUNT", c.account())) {
            if (insulin == null || insulin.equals(text(r.get("INSULIN")))) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * With BEGINDATE and ENDDATE, the rows whose time lies between them, oldest first (a flat list); otherwise the
     * rows of the YEAR and MONTH grouped by day.
     */
    private static List<Map<String, Object>> byMonthOrRange(List<Map<String, Object>> rows, RpcCall c, String timeKey) {
        LocalDateTime begin = time(c.in("BEGINDATE"));
        if (begin == null) {
            return byMonth(rows, c, timeKey);
        }
        LocalDateTime end = time(c.in("ENDDATE"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            LocalDateTime t = time(text(r.get(timeKey)));
            if (t != null && !t.isBefore(begin) && (end == null || !t.isAfter(end))) {
                out.add(asDatetime(r, timeKey));
            }
        }
        out.sort(Comparator.comparing(m -> time(text(m.get(timeKey)))));
        return out;
    }

    /**
     * A row with its time as the server's datetime column gives it back, "2018-05-02 7:5" as "2018-05-02 07:05:00"
     * (the sport log and the CGM screen read hours, minutes and seconds by position).
     */
    private static Map<String, Object> asDatetime(Map<String, Object> r, String timeKey) {
        Map<String, Object> row = new LinkedHashMap<>(r);
        row.put(timeKey, time(text(r.get(timeKey))).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return row;
    }

    /** Rows of the requested month grouped by day, newest day first: [{date, result:[rows]}]. */
    private static List<Map<String, Object>> byMonth(List<Map<String, Object>> rows, RpcCall c, String timeKey) {
        int year = c.inInt("YEAR", 0);
        int month = c.inInt("MONTH", 0);
        TreeMap<LocalDate, List<Map<String, Object>>> days = new TreeMap<>(Comparator.reverseOrder());
        for (Map<String, Object> r : rows) {
            LocalDate d = day(text(r.get(timeKey)));
            if (inMonth(d, year, month)) {
                days.computeIfAbsent(d, k -> new ArrayList<>()).add(asDatetime(r, timeKey));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Map<String, Object>>> e : days.entrySet()) {
            e.getValue().sort(Comparator.comparing(m -> text(m.get(timeKey))));
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("date", String.valueOf(e.getKey()));
            g.put("result", e.getValue());
            out.add(g);
        }
        return out;
    }

    // ---- health self-test -----------------------------------------------------------------------

    private static Reply checkUserIllType(RpcCall c) {
        Map<String, Object> user = c.row("USER_BASE");
        Map<String, Object> patient = c.row("PATIENT");
        String account = text(user.get("ACCOUNT"));
        if (account.isEmpty() || patient.get("STYPE") == null) {
            return Reply.error("提交信息不完整");
        }
        Map<String, Object> row = new LinkedHashMap<>(user);
        row.putAll(patient);
        c.store.delete("health_test", "ACCOUNT", account);
        c.store.insert("health_test", row);
        return Reply.ok("提交成功");
    }

    /** RET_STYPE is the type of the user's last test ("" before any), with the plans seeded for that type. */
    private static Reply getMyFile(RpcCall c) {
        Map<String, Object> test = c.store.first("health_test", "ACCOUNT", c.account());
        Reply r = Reply.ok().field("RET_STYPE", test == null ? "" : text(test.get("STYPE")));
        if (test != null) {
            Map<String, Object> plan = c.store.first("health_plan", "STYPE", planKey(c.store, "health_plan", test));
            for (String k : new String[] {"FOOD_PLAN", "SPORT_PLAN", "SLEEP_PLAN", "MENTALITY_PLAN", "DAFANG_PLAN"}) {
                r.field(k, plan == null ? "" : text(plan.get(k)));
            }
        }
        return r;
    }

    /** The test's type when the seed has rows for it, otherwise "*" (the general plan). */
    private static String planKey(Store store, String table, Map<String, Object> test) {
        String type = text(test.get("STYPE"));
        return store.first(table, "STYPE", type) != null ? type : "*";
    }

    // ---- target ranges and statistics (REST, by user_id) -------------------------------------

    /** Saving the target ranges: one blood_contrast row per user_id and type (1 before meals, 2 after meals, 3 before sleep, 4 early morning). */
    private static Object storeContrast(RestCall c) {
        if (c.json == null || !c.json.isJsonObject() || c.param("user_id") == null) {
            return Backend.fail(40000, "参数错误");
        }
        String userId = c.param("user_id");
        for (Map<String, Object> range : rowsOf(c.json.getAsJsonObject().get("contrast"))) {
            String type = text(range.get("type"));
            synchronized (c.store.table("blood_contrast")) {
                c.store.table("blood_contrast").removeIf(r -> Store.same(r.get("user_id"), userId)
                        && Store.same(r.get("type"), type));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", userId);
            row.put("type", Integer.parseInt(type));
            row.put("min_value", Double.parseDouble(text(range.get("min_value"))));
            row.put("max_value", Double.parseDouble(text(range.get("max_value"))));
            c.store.insert("blood_contrast", row);
        }
        return Backend.ok(null);
    }

    /** The default ranges by type, as the app's BloodUtils has them, for types the user never set. */
    private static final double[][] DEFAULT_RANGES = {{3.9, 6.1}, {4.4, 7.8}, {3.9, 6.1}, {3.9, 6.1}};

    /**
     * The statistics: the readings of the last 7, 30 and 90 days (today included) counted as normal, high or low against
     * the user's range for their slot's type, with their average (one decimal) and count.
     */
    private static Object statistics(RestCall c) {
        String userId = c.param("user_id");
        String account = accountOf(c.store, userId);
        if (account == null) {
            return Backend.fail(40400, "用户不存在");
        }
        double[][] ranges = new double[4][];
        for (int t = 0; t < 4; t++) {
            ranges[t] = DEFAULT_RANGES[t];
        }
        for (Map<String, Object> r : c.store.where("blood_contrast", "user_id", userId)) {
            int t = Integer.parseInt(text(r.get("type"))) - 1;
            double min = Double.parseDouble(text(r.get("min_value")));
            double max = Double.parseDouble(text(r.get("max_value")));
            if (t >= 0 && t < 4 && (min != 0 || max != 0)) {
                ranges[t] = new double[] {min, max};
            }
        }
        List<Map<String, Object>> readings = c.store.where("blood_test", "ACCOUNT", account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("week_array", period(readings, ranges, 7, "week_avg", "week_count"));
        data.put("month_array", period(readings, ranges, 30, "month_avg", "month_count"));
        data.put("three_month_array", period(readings, ranges, 90, "three_avg", "three_month_count"));
        return Backend.ok(data);
    }

    private static Map<String, Object> period(List<Map<String, Object>> readings, double[][] ranges, int days,
            String avgKey, String countKey) {
        LocalDate from = LocalDate.now().minusDays(days - 1);
        int normal = 0, high = 0, low = 0;
        double sum = 0;
        for (Map<String, Object> r : readings) {
            LocalDate d = day(text(r.get("DATE")));
            if (d == null || d.isBefore(from) || d.isAfter(LocalDate.now())) {
                continue;
            }
            double v = Double.parseDouble(text(r.get("VALUE")));
            int slot = Integer.parseInt(text(r.get("TYPE")));
            double[] range = ranges[slot == 6 ? 2 : slot == 7 ? 3 : slot % 2];
            if (v < range[0]) {
                low++;
            } else if (v > range[1]) {
                high++;
            } else {
                normal++;
            }
            sum += v;
        }
        int count = normal + high + low;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("normal", normal);
        m.put("high", high);
        m.put("low", low);
        m.put(avgKey, count == 0 ? "" : String.format(java.util.Locale.ROOT, "%.1f", sum / count));
        m.put(countKey, count);
        return m;
    }

    /** The login account of the user with this id (table users, see CoreApi). */
    static String accountOf(Store store, String userId) {
        Map<String, Object> user = store.first("users", "id", userId);
        if (user == null) {
            return null;
        }
        Object account = user.containsKey("ACCOUNT") ? user.get("ACCOUNT") : user.get("account");
        return account == null ? null : text(account);
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The date at the start of a "yyyy-M-d[ time]" text, or null. */
    static LocalDate day(String s) {
        if (s == null) {
            return null;
        }
        String[] p = s.trim().split("[^0-9]+");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (Exception e) {
            return null;
        }
    }

    /** The date and time (hour, minute, second when given) of a "yyyy-M-d[ H:m[:s]]" text, or null. */
    static LocalDateTime time(String s) {
        LocalDate d = day(s);
        if (d == null) {
            return null;
        }
        String[] p = s.trim().split("[^0-9]+");
        int[] hms = new int[3];
        for (int i = 0; i < 3 && i + 3 < p.length; i++) {
            hms[i] = Integer.parseInt(p[i + 3]);
        }
        return d.atTime(hms[0], hms[1], hms[2]);
    }

    private static boolean inMonth(LocalDate d, int year, int month) {
        return d != null && d.getYear() == year && d.getMonthValue() == month;
    }

    private static List<Map<String, Object>> rowsOf(com.google.gson.JsonElement e) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (com.google.gson.JsonElement row : e.getAsJsonArray()) {
                out.add(RpcCall.toMap(row));
            }
        }
        return out;
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, row.get(k) == null ? "" : text(row.get(k)));
        }
        return m;
    }
}
