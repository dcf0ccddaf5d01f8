package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.text;

/**
 * The wiki part's calls: categories, article and video lists, the wiki search,
 * collect / praise state and the drug lookup. Content is read from seed_wiki.json; collections
 * ("collects": ACCOUNT, PID, TYPE) and praises ("praises": ACCOUNT, PID, TYPE) are kept in the store,
 * and the counts and states the lists show are computed from them.
 */
final class WikiApi {
    private WikiApi() {
    }

    /** collect / praise TYPE of an article and of a video */
    static final String ARTICLE = "0";
    static final String VIDEO = "2";
    /** the TYPE the article screen praises with */
    static final String PRAISE_ARTICLE = "1";

    static void register(Backend b) {
        b.store.seed("seed_wiki.json");

        b.rpc("getClassification", call -> Reply.ok().table(call.store.table("wiki_types")));

        b.rpc("getNewsList", call -> {
            String typeId = call.in("TYPEID", "");
            boolean withVideos = "1".equals(call.in("VIDEO"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : call.store.snapshot("news")) {
                boolean inList = typeId.isEmpty() ? "1".equals(text(row, "RECOMMEND")) : typeId.equals(text(row, "TYPEID"));
                if (inList && (withVideos || !"1".equals(text(row, "NEWSORVIDEO")))) {
                    rows.add(newsRow(call.store, row, call.account()));
                }
            }
            return Reply.ok().table(Collections.singletonList(page(rows, call)));
        });

        b.rpc("getVideoList", call -> {
            String doctorId = call.in("DOCTORID", "");
            String type = call.in("TYPE", "1");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : call.store.snapshot("videos")) {
                if (type.equals(text(row, "TYPE")) && (doctorId.isEmpty() || doctorId.equals(text(row, "DOCTORID")))) {
                    rows.add(videoRow(call.store, row, call.account()));
                }
            }
            return Reply.ok().field("TOTAL", rows.size()).table(Collections.singletonList(page(rows, call)));
        });

        b.rpc("getVideoByGuessLike", call -> {
            String doctorId = call.in("DOCTORID", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : call.store.snapshot("videos")) {
                if ("1".equals(text(row, "TYPE")) && !doctorId.equals(text(row, "DOCTORID"))) {
                    rows.add(videoRow(call.store, row, call.account()));
                }
            }
            return Reply.ok().field("TOTAL", rows.size()).table(Collections.singletonList(page(rows, call)));
        });

        b.rpc("getVideoDetail", call -> {
            String id = call.in("VIDEOID", "");
            Map<String, Object> video = call.store.first("videos", "ID", id);
            if (video == null) {
                return Reply.error("视频不存在");
            }
            bumpClicks(video);
            for (Map<String, Object> row : call.store.where("news", "ID", id)) {
                if ("1".equals(text(row, "NEWSORVIDEO"))) {
                    bumpClicks(row);
                }
            }
            return Reply.ok();
        });

        b.rpc("getCollectState", call -> Reply.ok(
                marked(call.store, "collects", call.account(), call.in("PID"), call.in("TYPE")) ? "1" : "0"));

        b.rpc("collect", call -> {
            boolean add = "0".equals(call.in("EVENT"));
            for (Map<String, Object> row : call.rows("COLLECT")) {
                String account = text(row, "ACCOUNT");
                if (account.isEmpty()) {
                    return Reply.error("请先登录");
                }
                boolean marked = marked(call.store, "collects", account, text(row, "PID"), text(row, "TYPE"));
                if (add == marked) {
                    return Reply.error(add ? "已收藏" : "尚未收藏");
                }
                mark(call.store, "collects", account, text(row, "PID"), text(row, "TYPE"), add);
            }
            return Reply.ok(add ? "收藏成功" : "取消收藏成功");
        });

        b.rpc("savePraise", call -> {
            boolean add = "0".equals(call.in("EVENT"));
            String account = call.in("ACCOUNT", "");
            if (account.isEmpty()) {
                return Reply.error("请先登录");
            }
            if (add == marked(call.store, "praises", account, call.in("PID"), call.in("TYPE"))) {
                return Reply.error(add ? "已点赞" : "尚未点赞");
            }
            mark(call.store, "praises", account, call.in("PID"), call.in("TYPE"), add);
            return Reply.ok(add ? "点赞成功" : "取消点赞成功");
        });

        b.rpc("queryBaike", call -> {
            String keywords = call.in("KEYWORDS", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            if (!keywords.isEmpty()) {
                for (Map<String, Object> row : call.store.snapshot("news")) {
                    if (!"1".equals(text(row, "NEWSORVIDEO")) && text(row, "TITLE").contains(keywords)) {
                        rows.add(hit("news", row.get("ID"), row.get("TITLE"), row.get("SPIC"), row.get("CREATTIME"),
                                null, row.get("SKETCH"), row.get("URL")));
                    }
                }
                for (Map<String, Object> row : call.store.snapshot("videos")) {
                    if (text(row, "TITLE").contains(keywords)) {
                        rows.add(hit("video", row.get("ID"), row.get("TITLE"), row.get("PIC"), row.get("CREATTIME"),
                                row.get("VURL"), row.get("SKETCH"), row.get("H5URL")));
                    }
                }
                for (Map<String, Object> drug : drugs(call.store)) {
                    if (text(drug, "name").contains(keywords)) {
                        Map<String, Object> img = call.store.first("drug_imgs", "drug_id", drug.get("id"));
                        rows.add(hit("drugs", drug.get("id"), drug.get("name"), img == null ? null : img.get("picture"),
                                null, null, null, null));
                    }
                }
            }
            return Reply.ok().table(Collections.singletonList(page(rows, call)));
        });

        b.rpc("getUseDrug", call -> Reply.ok().table(call.store.table("drug_groups")));

        b.rpc("getDrugImg", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> img : call.store.where("drug_imgs", "drug_id", call.in("ID", ""))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("p_name", img.get("p_name"));
                row.put("picture", img.get("picture"));
                rows.add(row);
            }
            return Reply.ok().table(rows);
        });
    }

    /** A news row as the lists show it: its collect and praise counts and the account's state. */
    private static Map<String, Object> newsRow(Store store, Map<String, Object> row, String account) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        String id = text(row, "ID");
        String type = "1".equals(text(row, "NEWSORVIDEO")) ? VIDEO : ARTICLE;
        out.put("CLICKNUM", text(row, "CLICKNUM"));
        out.put("COLLECTNUM", String.valueOf(count(store, "collects", id, type)));
        out.put("COLLECTSTATUS", marked(store, "collects", account, id, type) ? "1" : "0");
        out.put("PRAISENUM", String.valueOf(count(store, "praises", id, PRAISE_ARTICLE)));
        out.put("PRAISESTATUS", marked(store, "praises", account, id, PRAISE_ARTICLE) ? "1" : "0");
        return out;
    }

    private static Map<String, Object> videoRow(Store store, Map<String, Object> row, String account) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        String id = text(row, "ID");
        String doctorId = text(row, "DOCTORID");
        out.put("CLICKNUM", text(row, "CLICKNUM"));
        out.put("COLLECTNUM", String.valueOf(count(store, "collects", id, VIDEO)));
        out.put("COLLECTSTATUS", marked(store, "collects", account, id, VIDEO) ? "1" : "0");
        out.put("VIDEONUM", String.valueOf(doctorId.isEmpty() ? 0 : store.where("videos", "DOCTORID", doctorId).size()));
        return out;
    }

    private static Map<String, Object> hit(String type, Object id, Object title, Object pic, Object time, Object vurl,
            Object sketch, Object url) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", id == null ? null : String.valueOf(id));
        row.put("TITLE", title);
        row.put("PIC", pic);
        row.put("SPIC", pic);
        row.put("CREATTIME", time);
        row.put("VURL", vurl);
        row.put("TYPE", type);
        row.put("SKETCH", sketch);
        row.put("URL", url);
        return row;
    }

    /** Every drug of every group and sub-group (getUseDrug's tree). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> drugs(Store store) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> group : store.snapshot("drug_groups")) {
            for (Map<String, Object> detail : (List<Map<String, Object>>) group.get("detail")) {
                out.addAll((List<Map<String, Object>>) detail.get("drug"));
            }
        }
        return out;
    }

    /** Page PAGE (from 1) of PAGESIZE rows. */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, RpcCall call) {
        int size = Math.max(1, call.inInt("PAGESIZE", 10));
        int from = (Math.max(1, call.inInt("PAGE", 1)) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static boolean marked(Store store, String table, String account, String pid, String type) {
        for (Map<String, Object> row : store.where(table, "PID", pid)) {
            if (Store.same(row.get("ACCOUNT"), account) && Store.same(row.get("TYPE"), type)) {
                return true;
            }
        }
        return false;
    }

    private static void mark(Store store, String table, String account, String pid, String type, boolean on) {
        if (on) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ACCOUNT", account);
            row.put("PID", pid);
            row.put("TYPE", type);
            store.insert(table, row);
        } else {
            List<Map<String, Object>> rows = store.table(table);
            synchronized (rows) {
                rows.removeIf(r -> Store.same(r.get("ACCOUNT"), account) && Store.same(r.get("PID"), pid)
                        && Store.same(r.get("TYPE"), type));
            }
        }
    }

    private static int count(Store store, String table, String pid, String type) {
        int n = 0;
        for (Map<String, Object> row : store.where(table, "PID", pid)) {
            if (Store.same(row.get("TYPE"), type)) {
                n++;
            }
        }
        return n;
    }

    private static void bumpClicks(Map<String, Object> row) {
        synchronized (row) {
            row.put("CLICKNUM", String.valueOf(Integer.parseInt(text(row, "CLICKNUM").isEmpty() ? "0" : text(row, "CLICKNUM")) + 1));
        }
    }
}
