// Stand-in for the app's server: nearby shops and their categories, the subsidy (feedback) queue, problem reports and replies.
package com.dalralio.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

final class ServiceRoutes {
    private final BackendServer s;

    private ServiceRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        ServiceRoutes h = new ServiceRoutes(s);
        s.route("v1/store/nearbyCategory", r -> s.where("categories", "level", 1));
        s.route("v1/store/nearbyList", h::nearbyList);
        s.route("v1/store/recommendStoreList", h::recommendStoreList);
        s.route("v1/feedback/queuing", h::queuing);
        s.route("v1/feedback/record", h::record);
        s.route("v1/feedback/immediateFeedback", h::immediateFeedback);
        s.route("v1/member/problemSubmit", h::problemSubmit);
        s.route("v1/member/problemList", h::problemList);
        s.routes.putIfAbsent("v1/common/upImage", h::upImage);
    }

    /** Metres between two points (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Open shops as the lists read them, with the distance from (lat, lng) when the app sent a position. */
    List<JSONObject> shops(Req r, int cateOne, int cateTwo, int within, boolean bySales) {
        double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
        boolean located = lat != 0 || lng != 0;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject st : s.where("stores", "status", 1)) {
            if (cateOne > 0 && st.getIntValue("cate_one") != cateOne || cateTwo > 0 && st.getIntValue("cate_two") != cateTwo) continue;
            double m = located ? metres(lat, lng, st.getDoubleValue("latitude"), st.getDoubleValue("longitude")) : 0;
            if (located && within > 0 && m > within) continue;
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"id", "store_logo", "store_name", "address", "average_star", "average_price", "sales", "industry",
                    "industry_name", "longitude", "latitude"}) o.put(k, st.get(k));
            o.put("metres", m);
            o.put("distance", !located ? "" : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
            out.add(o);
        }
        out.sort(bySales ? Comparator.comparingInt((JSONObject o) -> -o.getIntValue("sales")) : Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue("metres")));
        return out;
    }

    /** Shops of a level-1 category (cate_one) and level-2 one (cate_two, -1 all), within distance metres (0 any); is_rec 1 by sales. */
    Object nearbyList(Req r) {
        return r.page(shops(r, r.num("cate_one", 0), r.num("cate_two", -1), r.num("distance", 0), r.num("is_rec", 0) == 1));
    }

    /** is_rec 0: every open shop, nearest first; 1 ("good shops"): best selling first. */
    Object recommendStoreList(Req r) {
        return r.page(shops(r, 0, 0, 0, r.num("is_rec", 0) == 1));
    }

    /** The member's subsidy entries: type 1 own, 0 platform; status 0 queuing, 2 being paid, 1 paid. */
    Object queuing(Req r) {
        int uid = r.user().getIntValue("id"), status = r.num("status", 0), type = r.num("type", 1);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : s.where("feedbacks", "status", status))
            if (status != 1 ? f.getIntValue("uid") == uid : type == 1 ? f.getIntValue("uid") == uid : f.getIntValue("uid") != uid) out.add(f);
        return r.page(out);
    }

    /** Paid subsidies of all members, newest first, as the ticker shows them. */
    Object record(Req r) {
        r.user();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : s.where("feedbacks", "status", 1)) {
            JSONObject u = s.find("users", "id", f.getIntValue("uid")), o = new JSONObject(true);
            o.put("nickname", u == null ? "" : u.getString("nickname"));
            o.put("create_time", f.getString("create_time"));
            o.put("feed_money", f.getString("feedback_money"));
            out.add(o);
        }
        return r.page(WalletRoutes.newestFirst(out));
    }

    /** Leaves the queue at once: the rest of the subsidy is paid into the balance, the entry is paid (status 1). */
    Object immediateFeedback(Req r) {
        JSONObject u = r.user(), f = s.find("feedbacks", "id", r.need("feedback_id"));
        if (f == null || f.getIntValue("uid") != u.getIntValue("id") || f.getIntValue("status") == 1) throw new ApiError(10003, "该补贴不存在或已回馈");
        double paid = f.getDoubleValue("feedback_money") - f.getDoubleValue("already_sum_money");
        u.put("money", Double.parseDouble(WalletRoutes.money(u.getDoubleValue("money") + paid)));
        f.put("status", 1);
        f.put("already_sum_money", f.getString("feedback_money"));
        f.put("percent", 100);
        r.msg = "回馈成功,获得" + WalletRoutes.money(paid) + "元";
        return null;
    }

    Object problemSubmit(Req r) {
        JSONObject u = r.user(), p = new JSONObject(true);
        String content = r.need("content");
        if (content.length() > 200) throw new ApiError(10003, "反馈内容不能超过200字");
        p.put("id", s.nextId("problems"));
        p.put("uid", u.getIntValue("id"));
        p.put("type", r.need("type"));
        p.put("content", content);
        p.put("image_url", r.str("image_url"));
        p.put("createtime", WalletRoutes.now());
        p.put("contact", r.need("contact"));
        p.put("reply", "");
        s.table("problems").add(p);
        r.msg = "提交成功,感谢您的反馈";
        return null;
    }

    /** Keeps the uploaded image (field "image") and answers its path (the member routes' upload, when those are absent). */
    Object upImage(Req r) {
        r.user();
        if (!r.files.containsKey("image")) throw new ApiError(10001, "请选择图片");
        JSONObject data = new JSONObject(true);
        data.put("path", "upload/" + (s.table("uploads").size() + 1) + ".jpg");
        s.table("uploads").add(data);
        return data;
    }

    /** The member's reports, newest first (data is the page's array, count beside it). */
    Object problemList(Req r) {
        List<JSONObject> all = s.where("problems", "uid", r.user().getIntValue("id"));
        all.sort(Comparator.comparing((JSONObject o) -> o.getString("createtime")).reversed());
        JSONObject page = r.page(all);
        r.count = page.getIntValue("count");
        return page.get("data");
    }
}
