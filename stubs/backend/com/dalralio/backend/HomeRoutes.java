// Stand-in for the app's server: home page endpoints (banner, categories, recommend, hot goods, hot words, bulletins, version).
package com.dalralio.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.dalralio.backend.BackendServer.Req;

final class HomeRoutes {
    private final BackendServer s;

    private HomeRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        HomeRoutes h = new HomeRoutes(s);
        s.route("v1/index/banner", r -> s.table("banners"));
        s.route("v1/index/category", r -> s.where("categories", "level", 1));
        s.route("v1/goods/category", h::category);
        s.route("v1/index/recommend", r -> r.page(h.goods("is_recommend", 1)));
        s.route("v1/index/hotGoodsList", h::hotGoodsList);
        s.route("v1/index/indexHotWords", r -> s.state().getJSONArray("hot_words"));
        s.route("v1/store/nearbyHotWords", r -> s.state().getJSONArray("nearby_hot_words"));
        s.route("v1/common/getScrollBulletin", r -> s.state().getJSONObject("scroll_bulletin"));
        s.route("v1/common/getBulletin", h::bulletin);
        s.route("v1/common/getNearbyBanner", r -> s.state().getJSONObject("nearby_banner"));
        s.route("v1/common/version", r -> s.state().getJSONObject("version"));
        s.route("v1/common/getSystemConfig", h::systemConfig);
    }

    /** On-sale goods (status 1) whose key equals value, best selling first. */
    List<JSONObject> goods(String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : s.where("goods", key, value)) if (g.getIntValue("status") == 1) out.add(g);
        out.sort(Comparator.comparingInt((JSONObject g) -> -g.getIntValue("sales")));
        return out;
    }

    /** level (1..3) with pid: the children of pid on that level; level alone (is_show_all): the whole level. */
    Object category(Req r) {
        int level = r.num("level", 1);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.where("categories", "level", level))
            if (r.str("pid").isEmpty() || c.getIntValue("pid") == r.num("pid", 0)) out.add(c);
        return out;
    }

    /** Goods of a level-1 category (nav_id) or a level-3 one (cate_three); neither: all on sale. */
    Object hotGoodsList(Req r) {
        if (!r.str("cate_three").isEmpty()) return r.page(goods("cate_three", r.num("cate_three", 0)));
        if (!r.str("nav_id").isEmpty()) return r.page(goods("cate_one", r.num("nav_id", 0)));
        return r.page(goods("status", 1));
    }

    /** type=new: the newest bulletin {id,title,content}; otherwise a page of them, newest first. */
    Object bulletin(Req r) {
        List<JSONObject> all = s.where("bulletins", "id", null);
        all.sort(Comparator.comparing((JSONObject b) -> b.getString("update_time")).reversed());
        if ("new".equals(r.str("type"))) return all.isEmpty() ? null : all.get(0);
        JSONObject page = r.page(all);
        r.count = page.getIntValue("count");
        return page.getJSONArray("data");
    }

    /** ids=a,b: {a: .., b: ..} from system_config. */
    Object systemConfig(Req r) {
        JSONObject all = s.state().getJSONObject("system_config"), out = new JSONObject(true);
        for (String id : r.need("ids").split(",")) out.put(id.trim(), all.get(id.trim()));
        return out;
    }
}
