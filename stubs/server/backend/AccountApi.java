package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static backend.Store.now;
import static backend.Store.text;

/**
 * The account part's calls (and the agreement page): phone
 * check, SMS codes, register, password change and reset, binding a phone, third-party accounts, the
 * profile and avatar, collections, orders and refunds, feedback, the update check.
 * Accounts are base's "users" rows (CoreApi.addUser). An SMS code is kept in store.smsSessions under the
 * session id it was "sent" with ({"PHONE", "CODE", "VERIFIED"}), so a test reads it from there. Orders
 * ("orders": ACCOUNT, activityid, ordernumber, fee, orderstatus 0 unpaid / 1 paid / 2 refunding / 3
 * refunded, isRefund 1 = refundable, paytype 1 Alipay / 2 WeChat, times, doctor) name a service package of
 * "activities" (seed_account.json) and a doctor of the service part's "doctors".
 */
final class AccountApi {
    private AccountApi() {
    }

    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.store.seed("seed_account.json");

        b.rpc("checkPhone", c -> {
            Map<String, Object> user = c.store.first("users", CoreApi.PHONE, c.in("PHONE"));
            return user == null ? Reply.error("该手机号未注册")
                    : Reply.ok("该手机号已注册").field("RETACCOUNT", user.get(CoreApi.ACCOUNT));
        });
        b.rpc("send_sms", c -> {
            String phone = c.in("PHONE", "");
            if (!phone.matches("1\\d{10}")) {
                return Reply.error("手机号格式不正确");
            }
            // Unlike a real SMS gateway, send_sms sends no text message. It only files a fresh
            // six-digit code under a new session id in store.smsSessions and returns that id, so a
            // client or test has to read the code from the store.
            String session = UUID.randomUUID().toString().replace("-", "");
            Map<String, String> sms = new LinkedHashMap<>();
            sms.put("PHONE", phone);
            sms.put("CODE", String.format("%06d", RANDOM.nextInt(1000000)));
            c.store.smsSessions.put(session, sms);
            return Reply.ok("验证码已发送").field("SEESSIONID", session);
        });
        b.rpc("checkVerifyCode", c -> {
            Map<String, String> sms = c.store.smsSessions.get(cookieSession(c.cookie));
            if (sms == null || !sms.get("PHONE").equals(c.in("PHONE"))) {
                return Reply.error("请先获取验证码");
            }
            if (!sms.get("CODE").equals(c.in("VERIFYCODE"))) {
                return Reply.error("验证码错误");
            }
            sms.put("VERIFIED", "1");
            return Reply.ok("验证成功");
        });
        b.rpc("register", AccountApi::register);
        b.rpc("editPwd", AccountApi::editPwd);
        b.rpc("oauthlogin", AccountApi::oauthlogin);
        b.rpc("oauthloginbindphone", AccountApi::bindPhone);
        b.rpc("saveUserInfo", AccountApi::saveUserInfo);
        b.rpc("uploadPicIos", c -> {
            Map<String, Object> user = c.store.first("users", CoreApi.ACCOUNT, c.account());
            if (user == null || c.in("FACE", "").isEmpty()) {
                return Reply.error("上传失败");
            }
            String path = "/upload/face/" + c.account() + "_" + c.store.nextId() + ".jpg";
            c.store.files.put(path, java.util.Base64.getMimeDecoder().decode(c.in("FACE")));
            // The returned avatar address is built on the reserved example host, so it never
            // resolves. The decoded picture is kept only in store.files under the path.
            String url = "http://www.health-api.example" + path;
            user.put(CoreApi.PIC, url);
            return Reply.ok("上传成功").field("RET_FACE", url);
        });
        b.rpc("getMyCollectList", AccountApi::collections);
        b.rpc("getMyActivity", AccountApi::orders);
        b.rpc("delOrderByID", c -> {
            Map<String, Object> order = order(c);
            if (order == null) {
                return Reply.error("订单不存在");
            }
            if ("2".equals(text(order.get("orderstatus")))) {
                return Reply.error("退款处理中，不能删除");
            }
            c.store.table("orders").remove(order);
            return Reply.ok("删除成功");
        });
        b.rpc("applyRefund", c -> {
            Map<String, Object> order = order(c);
            if (order == null || !text(order.get("ordernumber")).equals(c.in("ORDERNUMBER"))) {
                return Reply.error("订单不存在");
            }
            if (!"1".equals(text(order.get("orderstatus"))) || !"1".equals(text(order.get("isRefund")))) {
                return Reply.error("该订单不能退款");
            }
            order.put("orderstatus", "2");
            order.put("refundAddtime", now());
            order.put("remark", c.in("REMARK", ""));
            return Reply.ok("退款申请已提交");
        });
        b.rpc("buyActivity", c -> {
            Map<String, Object> activity = c.store.first("activities", "id", c.in("ID"));
            if (activity == null || c.store.first("users", CoreApi.ACCOUNT, c.account()) == null) {
                return Reply.error("下单失败");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("ACCOUNT", c.account());
            order.put("activityid", activity.get("id"));
            order.put("ordernumber", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + c.store.nextId());
            order.put("fee", c.in("FEE", text(activity.get("unitprice"))));
            order.put("unitprice", c.in("UNITPRICE", text(activity.get("unitprice"))));
            order.put("buynumber", c.in("BUYNUMBER", "1"));
            order.put("paytype", c.in("PAYTYPE", "1"));
            order.put("orderstatus", "0");
            order.put("isRefund", 0);
            order.put("addtime", now());
            order.put("doctor", c.in("DOCTORID", ""));
            c.store.insert("orders", order);
            // No payment provider is contacted. The order stays at orderstatus "0", and the notify
            // address returned is a fixed example-host URL picked by PAYTYPE ("2" gives the WeChat
            // one, anything else the Alipay one).
            String notify = "2".equals(c.in("PAYTYPE")) ? "weixinNotifyUrl" : "alipayNotifyUrl";
            return Reply.ok("下单成功").field("NotifyUrl", "http://www.health-api.example/" + notify)
                    .field("ordernumber", order.get("ordernumber")).table(false);
        });
        b.rpc("savefeedback", c -> {
            Map<String, Object> row = c.row("FEEDBACK");
            if (text(row.get("CONTENT")).trim().isEmpty()) {
                return Reply.error("反馈内容不能为空");
            }
            row.put("addtime", now());
            c.store.insert("feedback", row);
            return Reply.ok("感谢您的反馈");
        });
        b.rest("GET", "/getandroidAppVersion", AccountApi::appVersion);
        b.rest("GET", "/MobileApi/getandroidAppVersion", AccountApi::appVersion);
        b.rest("GET", "/xieyi", c -> "<html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>"
                + "<h3>用户协议</h3><p>" + text(c.store.table("agreement").get(0).get("text")) + "</p></body></html>");
    }

    private static Reply register(RpcCall c) {
        Map<String, Object> row = c.row("USER_BASE");
        String phone = text(row.get("PHONE"));
        if (c.store.first("users", CoreApi.PHONE, phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (smsFor(c.store, phone, text(row.get("CHECKCODE"))) == null) {
            return Reply.fail("验证码错误");
        }
        if (text(row.get("PASSWORD")).isEmpty()) {
            return Reply.fail("密码不能为空");
        }
        Map<String, Object> user = CoreApi.addUser(c.store, phone, text(row.get("PASSWORD")));
        user.put("INVITED_BY", text(row.get("INVITE_CODE")));
        consume(c.store, phone);
        return Reply.ok("注册成功");
    }

    /** A changed password needs the old one; PASSWORD "" resets it after the phone's SMS code was verified. */
    private static Reply editPwd(RpcCall c) {
        Map<String, Object> user = c.store.first("users", CoreApi.ACCOUNT, c.account());
        if (user == null || !text(user.get(CoreApi.PHONE)).equals(c.in("PHONE", ""))) {
            return Reply.error("用户不存在");
        }
        String old = c.in("PASSWORD", "");
        if (old.isEmpty()) {
            if (!verified(c.store, c.in("PHONE"))) {
                return Reply.error("请先验证手机号");
            }
            consume(c.store, c.in("PHONE"));
        } else if (!old.equals(user.get(CoreApi.PASSWORD))) {
            return Reply.error("原密码错误");
        }
        if (c.in("NEWPASSWORD", "").isEmpty()) {
            return Reply.error("新密码不能为空");
        }
        user.put(CoreApi.PASSWORD, c.in("NEWPASSWORD"));
        return Reply.ok("密码修改成功");
    }

    /** The account of a QQ/WeChat/Weibo id (ACCOUNTTYPE 1/2/3), made on its first login, with a bearer token as the phone login hands out. */
    private static Reply oauthlogin(RpcCall c) {
        String uid = c.in("UID", "");
        if (uid.isEmpty()) {
            return Reply.error("授权失败");
        }
        Map<String, Object> user = null;
        for (Map<String, Object> u : c.store.where("users", "OAUTH_UID", uid)) {
            if (Store.same(u.get("ACCOUNTTYPE"), c.in("ACCOUNTTYPE"))) {
                user = u;
            }
        }
        if (user == null) {
            user = CoreApi.addUser(c.store, "", "");
            user.put("OAUTH_UID", uid);
            user.put("ACCOUNTTYPE", c.in("ACCOUNTTYPE"));
            user.put(CoreApi.USERNAME, c.in("USERNAME", ""));
            user.put(CoreApi.SEX, c.in("SEX", "0"));
            user.put(CoreApi.PIC, c.in("FACE", ""));
        }
        String token = UUID.randomUUID().toString();
        c.store.tokens.put(token, user);
        return Reply.ok("登录成功").field("ACCOUNT", user.get(CoreApi.ACCOUNT))
                .field("HUAN_USERNAME", user.get(CoreApi.HUAN_USERNAME)).field("USERNAME", user.get(CoreApi.USERNAME))
                .field("SEX", user.get(CoreApi.SEX)).field("RET_FACE", user.get(CoreApi.PIC))
                .field("ID", String.valueOf(user.get(CoreApi.ID))).field("TOKEN", token)
                .field("PHONE", user.get(CoreApi.PHONE));
    }

    /** Binds a verified phone to the account and sets its login password (sent as typed; kept digested as login sends it). */
    private static Reply bindPhone(RpcCall c) throws Exception {
        Map<String, Object> user = c.store.first("users", CoreApi.ACCOUNT, c.account());
        String phone = c.in("PHONE", "");
        if (user == null) {
            return Reply.error("用户不存在");
        }
        Map<String, Object> owner = c.store.first("users", CoreApi.PHONE, phone);
        if (owner != null && owner != user) {
            return Reply.error("该手机号已被绑定");
        }
        if (!verified(c.store, phone)) {
            return Reply.error("请先验证手机号");
        }
        consume(c.store, phone);
        user.put(CoreApi.PHONE, phone);
        user.put(CoreApi.PASSWORD, appDigest(c.in("PASSWORD", "")));
        return Reply.ok("绑定成功").field("ACCOUNT", user.get(CoreApi.ACCOUNT));
    }

    private static Reply saveUserInfo(RpcCall c) {
        Map<String, Object> base = c.row("USER_BASE");
        Map<String, Object> user = c.store.first("users", CoreApi.ACCOUNT, base.get("ACCOUNT"));
        if (user == null) {
            return Reply.error("用户不存在");
        }
        if (text(base.get("USERNAME")).trim().isEmpty()) {
            return Reply.error("请填写用户名");
        }
        user.put(CoreApi.USERNAME, base.get("USERNAME"));
        user.put("BIRTHDAY", text(base.get("BIRTHDAY")));
        for (Map.Entry<String, Object> e : c.row("PATIENT").entrySet()) {
            user.put(e.getKey(), e.getValue() instanceof List ? e.getValue() : text(e.getValue()));
        }
        return Reply.ok("保存成功");
    }

    /** TYPE 0 articles (news), 2 videos, 3 doctors: the rows the account collected, newest first. */
    private static Reply collections(RpcCall c) {
        String type = c.in("TYPE", "0");
        String table = "0".equals(type) ? "news" : "2".equals(type) ? "videos" : "doctors";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> mark : c.store.where("collects", "ACCOUNT", c.account())) {
            if (!Store.same(mark.get("TYPE"), type)) {
                continue;
            }
            Map<String, Object> item = c.store.first(table, "ID", mark.get("PID"));
            if (item == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(item);
            row.put("COLLECTNUM", String.valueOf(c.store.where("collects", "PID", mark.get("PID")).stream()
                    .filter(m -> Store.same(m.get("TYPE"), type)).count()));
            row.put("COLLECTSTATUS", "1");
            row.putIfAbsent("PIC", item.get("SPIC"));
            row.putIfAbsent("CREATETIME", item.get("CREATTIME"));
            row.putIfAbsent("CLICKNUM", "0");
            rows.add(0, row);
        }
        return Reply.ok().table(Collections.singletonList(rows));
    }

    /** SIGN "0": all the account's orders; "1": its paid services. Page PAGE of PAGESIZE, as [[[rows]]]. */
    private static Reply orders(RpcCall c) {
        boolean paidOnly = "1".equals(c.in("SIGN"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : c.store.where("orders", "ACCOUNT", c.account())) {
            if (paidOnly && !"1".equals(text(order.get("orderstatus")))) {
                continue;
            }
            Map<String, Object> o = new LinkedHashMap<>();
            for (String k : new String[]{"id", "ordernumber", "fee", "unitprice", "buynumber", "addtime", "orderstatus",
                    "begintime", "endtime", "paytype", "refundAddtime"}) {
                o.put(k, order.containsKey(k) ? text(order.get(k)) : null);
            }
            o.put("isRefund", (int) Double.parseDouble(text(order.getOrDefault("isRefund", 0))));
            Map<String, Object> activity = c.store.first("activities", "id", order.get("activityid"));
            Map<String, Object> doctor = c.store.first("doctors", "ACCOUNT", order.get("doctor"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order", o);
            row.put("activity", activity == null ? new LinkedHashMap<>() : activity);
            row.put("doctor", doctor == null ? new LinkedHashMap<>() : doctor);
            row.put("unreadnum", "0");
            rows.add(0, row);
        }
        return Reply.ok().field("TOTAL", String.valueOf(rows.size())).field("CURRENTTIME", now())
                .table(Collections.singletonList(Collections.singletonList(WikiApi.page(rows, c))));
    }

    /** The update check: the newest "app_versions" row, as the update parser reads it. */
    private static Object appVersion(RestCall c) {
        Map<String, Object> newest = null;
        for (Map<String, Object> v : c.store.table("app_versions")) {
            if (newest == null || Double.parseDouble(text(v.get("versionCode"))) > Double.parseDouble(text(newest.get("versionCode")))) {
                newest = v;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>(newest);
        out.put("versionCode", text(newest.get("versionCode")));
        // one download address a store channel (MarketUtils.getChannel: 0-36), here all the same file
        List<Map<String, Object>> urls = new ArrayList<>();
        for (int i = 0; i <= 36; i++) {
            urls.add(Collections.singletonMap("url", newest.get("FILEPATH")));
        }
        out.put("ALLURL", urls);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("OutField", out);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Tag", "1");
        body.put("Message", "");
        body.put("Result", result);
        return body;
    }

    private static Map<String, Object> order(RpcCall c) {
        for (Map<String, Object> o : c.store.where("orders", "ACCOUNT", c.account())) {
            if (Store.same(o.get("id"), c.in("ORDERID"))) {
                return o;
            }
        }
        return null;
    }

    private static String cookieSession(String cookie) {
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("PHPSESSID=")) {
                    return part.trim().substring("PHPSESSID=".length());
                }
            }
        }
        return "";
    }

    /** A code sent to the phone with that value, or null. */
    private static Map<String, String> smsFor(Store store, String phone, String code) {
        for (Map<String, String> sms : store.smsSessions.values()) {
            if (sms.get("PHONE").equals(phone) && sms.get("CODE").equals(code)) {
                return sms;
            }
        }
        return null;
    }

    private static boolean verified(Store store, String phone) {
        for (Map<String, String> sms : store.smsSessions.values()) {
            if (sms.get("PHONE").equals(phone) && "1".equals(sms.get("VERIFIED"))) {
                return true;
            }
        }
        return false;
    }

    /** A code is good for one registration, reset or binding. */
    private static void consume(Store store, String phone) {
        store.smsSessions.values().removeIf(sms -> sms.get("PHONE").equals(phone));
    }

    /** The app's password digest (utils.StringUtils.MD5: each MD5 byte & 0x11, in decimal). */
    static String appDigest(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
            sb.append(b & 0x11);
        }
        return sb.toString();
    }
}
