package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The base layer's calls: phone + password login handing out a bearer
 * token, the profile of an account, the ads (seeded from seed_core.json, table "ads") and a patient's blood
 * sugar target ranges (table "blood_contrast": user_id, type, min_value, max_value).
 * The accounts live in table "users"; {@link #addUser} is the one place that writes a new one.
 */
public final class CoreApi {
    /** users table: the patient id (a number, the REST user_id) */
    public static final String ID = "id";
    /** users table: the RPC account key */
    public static final String ACCOUNT = "ACCOUNT";
    public static final String PHONE = "PHONE";
    /** users table: the password as the app sends it (MD5 hex of what was typed) */
    public static final String PASSWORD = "PASSWORD";
    public static final String USERNAME = "USERNAME";
    public static final String SEX = "SEX";
    public static final String INVITE_CODE = "INVITE_CODE";
    public static final String HUAN_USERNAME = "HUAN_USERNAME";
    public static final String PIC = "PIC";

    private CoreApi() {
    }

    static void register(Backend b) {
        b.store.seed("seed_core.json");
        b.rest("POST", "/api/auth/token", CoreApi::login);
        b.rest("GET", "/upload/*", c -> c.store.files.get(c.path));
        b.rest("GET", "/pic/*", c -> picture(c.path));
        b.rpc("getUserInfo", CoreApi::userInfo);
        b.rpc("getAds", CoreApi::ads);
        b.rest("GET", "/api/bloodGlucose/bloodContrast/getList", c -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> r : c.store.where("blood_contrast", "user_id", c.param("user_id"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("type", r.get("type"));
                row.put("min_value", r.get("min_value"));
                row.put("max_value", r.get("max_value"));
                data.add(row);
            }
            return Backend.ok(data);
        });
    }

    /** Adds an account; passwordMd5 is the password as the app sends it. Returns the new users row. */
    public static Map<String, Object> addUser(Store store, String phone, String passwordMd5) {
        long id = store.nextId();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(ID, id);
        row.put(ACCOUNT, "ST" + id);
        row.put(PHONE, phone);
        row.put(PASSWORD, passwordMd5);
        row.put(USERNAME, "");
        row.put(SEX, "1");
        row.put(INVITE_CODE, "I" + id);
        row.put(HUAN_USERNAME, "hx" + id);
        row.put(PIC, "");
        return store.insert("users", row);
    }

    private static Object login(RestCall c) {
        Map<String, Object> user = c.store.first("users", PHONE, c.param("phone"));
        if (user == null || !Store.same(user.get(PASSWORD), c.param("password"))) {
            return Backend.fail(40001, "手机号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        c.store.tokens.put(token, user);
        Map<String, Object> sex = new LinkedHashMap<>();
        sex.put("key", Integer.parseInt(String.valueOf(user.get(SEX))));
        sex.put("value", "0".equals(String.valueOf(user.get(SEX))) ? "男" : "女");
        Map<String, Object> physique = new LinkedHashMap<>();
        physique.put("ACCOUNT", user.get(ACCOUNT));
        physique.put("PHONE", user.get(PHONE));
        physique.put("PIC", user.get(PIC));
        physique.put("SEX", user.get(SEX));
        Map<String, Object> patient = new LinkedHashMap<>();
        patient.put("id", user.get(ID));
        patient.put("name", user.get(USERNAME));
        patient.put("sex", sex);
        patient.put("phone", user.get(PHONE));
        patient.put("invite_code", user.get(INVITE_CODE));
        patient.put("huan_username", user.get(HUAN_USERNAME));
        patient.put("physique", physique);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("rong_token", "rong-" + user.get(ACCOUNT));
        data.put("patient", patient);
        return Backend.ok(data);
    }

    private static Reply userInfo(RpcCall c) {
        Map<String, Object> user = c.store.first("users", ACCOUNT, c.account());
        if (user == null) {
            return Reply.error("用户不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>(user);
        row.remove(PASSWORD);
        row.remove(ID);
        List<Object> table = new ArrayList<>();
        table.add(row);
        List<Object> tables = new ArrayList<>();
        tables.add(table);
        return Reply.ok().table(tables);
    }

    /** TYPEID "1" (splash) answers nested [[rows]]; any other TYPEID list ("6,7,8,9") a flat list. */
    private static Reply ads(RpcCall c) {
        String typeIds = c.in("TYPEID", "1");
        List<Object> rows = new ArrayList<>();
        for (String typeId : typeIds.split(",")) {
            rows.addAll(c.store.where("ads", "typeid", typeId.trim()));
        }
        if ("1".equals(typeIds)) {
            List<Object> tables = new ArrayList<>();
            tables.add(rows);
            return Reply.ok().table(tables);
        }
        return Reply.ok().table(rows);
    }

    /** The seeded content's pictures: a plain placeholder, one solid colour per name. */
    static byte[] picture(String path) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
