package backend;

import java.util.Map;

/**
 * The h5 pages the service WebView (ServerWebActivity, SugarCandyActivity) and the article screens open, built from
 * the seeded doctors, hospitals, stars, service bags, products and news, and the user's delivery addresses
 * (table "addresses": uid, name, phone, address). Their buttons call the app's
 * JavaScript bridge "Android" (ServerJavaScript): chatHX, bindDoctor.
 */
final class ServicePages {
    private ServicePages() {
    }

    static void register(Backend b) {
        b.rest("GET", "/h5/doctor_list*", call -> {
            StringBuilder body = new StringBuilder();
            for (Map<String, Object> d : call.store.snapshot("doctors")) {
                body.append(doctorLink(d));
            }
            return page("医生", body);
        });

        b.rest("GET", "/h5/doctor_detail", call -> {
            Map<String, Object> d = call.param("doctorid") != null
                    ? call.store.first("doctors", "ID", call.param("doctorid"))
                    : call.store.first("doctors", "ACCOUNT", call.param("doctor_account"));
            if (d == null) {
                return page("医生", new StringBuilder("<p>没有这位医生</p>"));
            }
            return page(Store.text(d, "USERNAME"), new StringBuilder(doctorCard(d)).append("<button onclick=\"Android.chatHX('")
                    .append(d.get("HUAN_USERNAME")).append("','").append(d.get("USERNAME")).append("','").append(d.get("PIC"))
                    .append("')\">咨询医生</button>"));
        });

        b.rest("GET", "/h5/doctorAndService", call -> {
            Map<String, Object> scene = call.store.first("scenes", "id", call.param("scene_id"));
            StringBuilder body = new StringBuilder("<h2>").append(scene == null ? "" : scene.get("name")).append("</h2>");
            for (Map<String, Object> d : call.store.where("doctors", "SCENEID", call.param("scene_id"))) {
                body.append(doctorLink(d));
            }
            return page("医院", body);
        });

        b.rest("GET", "/h5/getBindDoctor", call -> {
            Map<String, Object> d = call.store.first("doctors", "ACCOUNT", call.param("account"));
            if (d == null) {
                d = call.store.first("doctors", "ID", call.param("d_id"));
            }
            if (d == null) {
                return page("绑定医生", new StringBuilder("<p>没有这位医生</p>"));
            }
            return page("绑定医生", new StringBuilder(doctorCard(d)).append("<button onclick=\"Android.bindDoctor(")
                    .append(call.param("medicalId")).append(",").append(d.get("ID")).append(")\">绑定</button>"));
        });

        b.rest("GET", "/h5/bloodStartDetail", call -> {
            Map<String, Object> star = call.store.first("blood_stars", "id", call.param("id"));
            if (star == null) {
                return page("控糖明星", new StringBuilder("<p>没有这位控糖明星</p>"));
            }
            StringBuilder body = new StringBuilder("<h2>").append(star.get("username")).append("</h2><p>")
                    .append(star.get("sketch")).append("</p>");
            for (Object pic : (java.util.List<?>) star.get("medicalpic")) {
                body.append("<img src=\"").append(pic).append("\">");
            }
            return page("控糖明星", body);
        });

        b.rest("GET", "/h5/serviceBag", call -> {
            StringBuilder body = new StringBuilder();
            for (Map<String, Object> bag : call.store.where("service_bags", "illtype", call.param("illtype"))) {
                body.append("<p>").append(bag.get("title")).append(" ￥").append(bag.get("price")).append("</p>");
            }
            return page("服务包", body);
        });

        b.rest("GET", "/h5/address", call -> {
            StringBuilder body = new StringBuilder();
            for (Map<String, Object> a : call.store.where("addresses", "uid", call.param("uid"))) {
                body.append("<p>").append(a.get("name")).append(" ").append(a.get("phone")).append("<br>")
                        .append(a.get("address")).append("</p>");
            }
            return page("收货地址", body.length() == 0 ? new StringBuilder("<p>暂无收货地址</p>") : body);
        });

        b.rest("GET", "/h5/product_list*", call -> {
            StringBuilder body = new StringBuilder();
            for (Map<String, Object> p : call.store.snapshot("products")) {
                body.append("<p><a href=\"/h5/product_detail?shopid=").append(p.get("id")).append("\">")
                        .append(p.get("name")).append("</a></p>");
            }
            return page("商城", body);
        });

        b.rest("GET", "/h5/product_detail", call -> {
            Map<String, Object> p = call.store.first("products", "id", call.param("shopid"));
            return page("商品", new StringBuilder(p == null ? "<p>没有这件商品</p>"
                    : "<h2>" + p.get("name") + "</h2><p>￥" + p.get("price") + "</p>"));
        });

        b.rest("GET", "/h5/news/*", call -> {
            Map<String, Object> n = call.store.first("news", "URL", "http://" + call.host + call.path);
            return n == null ? null : page(Store.text(n, "TITLE"), new StringBuilder("<h2>").append(n.get("TITLE"))
                    .append("</h2><p>").append(n.get("SKETCH")).append("</p>"));
        });
    }

    private static String doctorCard(Map<String, Object> d) {
        return "<img src=\"" + d.get("PIC") + "\"><h2>" + d.get("USERNAME") + "</h2><p>" + d.get("JOB") + " "
                + d.get("HOSPITAL") + "</p>";
    }

    private static String doctorLink(Map<String, Object> d) {
        return "<p><a href=\"/h5/doctor_detail?doctorid=" + d.get("ID") + "\">" + d.get("USERNAME") + "</a> "
                + d.get("JOB") + " " + d.get("HOSPITAL") + "</p>";
    }

    private static String page(String title, StringBuilder body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }
}
