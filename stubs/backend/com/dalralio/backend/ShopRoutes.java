// Stand-in for the app's server: a shop's pages (info and banner, voucher goods) and following a shop (its goods list: SearchRoutes; red envelope: RedRoutes).
package com.dalralio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

final class ShopRoutes {
    private final BackendServer s;

    private ShopRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        ShopRoutes h = new ShopRoutes(s);
        s.route("v1/store/info", h::info);
        s.route("v1/collection/setStore", h::setStore);
        s.route("v1/purchase/storeGoods", h::storeGoods);
    }

    JSONObject store(Req r) {
        JSONObject st = s.find("stores", "id", r.need("sid"));
        if (st == null) throw new ApiError(30001, "店铺不存在");
        return st;
    }

    /** The shop's vouchers on sale. */
    Object storeGoods(Req r) {
        java.util.List<JSONObject> out = s.where("purchase_goods", "sid", store(r).get("id"));
        out.removeIf(g -> g.getIntValue("status") != 1);
        return r.page(out);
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
}
