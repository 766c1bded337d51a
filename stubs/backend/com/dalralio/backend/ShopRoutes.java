// Stand-in for the app's server: a shop's pages (info and banner, voucher goods, goods list by sort), following a shop, a shop's red envelope.
package com.dalralio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

final class ShopRoutes {
    private final BackendServer s;

    private ShopRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        ShopRoutes h = new ShopRoutes(s);
        s.route("v1/store/info", h::info);
        s.route("v1/collection/setStore", h::setStore);
        s.route("v1/red/receiveCommon", h::receiveCommon);
        s.route("v1/purchase/storeGoods", r -> r.page(s.where("purchase_goods", "sid", h.store(r).get("id"))));
        s.route("v1/store/goodsList", h::goodsList);
    }

    JSONObject store(Req r) {
        JSONObject st = s.find("stores", "id", r.need("sid"));
        if (st == null) throw new ApiError(30001, "店铺不存在");
        return st;
    }

    Object info(Req r) {
        JSONObject st = store(r), user = s.userByToken(r.token()), out = new JSONObject(true);
        for (String k : new String[]{"id", "store_name", "store_logo", "store_qq", "mobile", "address"}) out.put(k, st.get(k));
        out.put("bg_image", st.getString("bg_image") == null ? "" : st.getString("bg_image"));
        out.put("is_collect", user != null && user.getJSONArray("collect_stores").contains(st.getIntValue("id")) ? 1 : 0);
        JSONArray banners = st.getJSONArray("banner_item");
        out.put("banner_item", banners == null ? new JSONArray() : banners);
        return out;
    }

    /** status 1 follows the shop(s) sid (comma separated), 0 unfollows; the shop's collect_count follows. */
    Object setStore(Req r) {
        JSONArray favs = r.user().getJSONArray("collect_stores");
        boolean follow = r.num("status", 0) == 1;
        for (String id : r.need("sid").split(",")) {
            Integer sid = Integer.valueOf(id.trim());
            JSONObject st = s.find("stores", "id", sid);
            if (st == null) throw new ApiError(30001, "店铺不存在");
            if (favs.contains(sid) != follow) st.put("collect_count", st.getIntValue("collect_count") + (follow ? 1 : -1));
            favs.remove(sid);
            if (follow) favs.add(sid);
        }
        r.msg = follow ? "收藏成功" : "取消收藏成功";
        return null;
    }

    /** Once per user: the envelope's sum goes to the balance; a user without a region gets 20804 (complete the profile). */
    Object receiveCommon(Req r) {
        JSONObject u = r.user(), red = s.find("red_envelopes", "code", r.need("code"));
        if (red == null || red.getIntValue("status") != 0) throw new ApiError(40001, "红包不存在或已失效");
        if (u.getIntValue("province") == 0) throw new ApiError(20804, "请先完善个人资料");
        JSONArray by = red.getJSONArray("received_by");
        if (by.contains(u.getIntValue("id"))) throw new ApiError(40002, "您已领取过该红包");
        by.add(u.getIntValue("id"));
        u.put("money", Math.round((u.getDoubleValue("money") + red.getDoubleValue("sum_money")) * 100) / 100.0);
        JSONObject out = new JSONObject(true);
        out.put("money", red.get("sum_money"));
        return out;
    }

    /** On-sale goods of the shop; new / sales: newest or best selling first; price: 0 cheapest first, 1 dearest first. */
    Object goodsList(Req r) {
        Object sid = store(r).get("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : s.where("goods", "sid", sid)) if (g.getIntValue("status") == 1) out.add(g);
        if (r.params.containsKey("new")) out.sort(Comparator.comparing((JSONObject g) -> g.getString("shelf_time")).reversed());
        else if (r.params.containsKey("sales")) out.sort(Comparator.comparingInt((JSONObject g) -> -g.getIntValue("sales")));
        else if (r.params.containsKey("price")) {
            Comparator<JSONObject> c = Comparator.comparingDouble(g -> g.getDoubleValue("product_price"));
            out.sort(r.num("price", 0) == 1 ? c.reversed() : c);
        }
        return r.page(out);
    }
}
