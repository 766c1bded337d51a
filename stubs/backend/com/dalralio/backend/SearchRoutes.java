// Stand-in for the app's server: goods and shop search, goods of a level-3 category.
package com.dalralio.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.dalralio.backend.BackendServer.Req;

final class SearchRoutes {
    private final BackendServer s;

    private SearchRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        SearchRoutes h = new SearchRoutes(s);
        s.route("v1/index/goodsWords", h::goodsWords);
        s.route("v1/store/goodsList", h::goodsWords);
        s.route("v1/store/nearbyKeyWords", h::nearbyKeyWords);
        s.route("v1/goods/categoryGoods", h::categoryGoods);
    }

    /** On-sale goods whose name holds the keyword (of shop sid if given); sort by sales, new or price (0 up, 1 down). */
    Object goodsWords(Req r) {
        String word = r.str("keyword");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : s.where("goods", "status", 1))
            if (g.getString("name").contains(word) && (r.str("sid").isEmpty() || g.getIntValue("sid") == r.num("sid", 0))) out.add(g);
        if (r.params.containsKey("sales")) out.sort(Comparator.comparingInt((JSONObject g) -> -g.getIntValue("sales")));
        else if (r.params.containsKey("new")) out.sort(Comparator.comparing((JSONObject g) -> g.getString("shelf_time")).reversed());
        else if (r.params.containsKey("price")) {
            out.sort(Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue("product_price")));
            if (r.num("price", 0) == 1) java.util.Collections.reverse(out);
        }
        return r.page(out);
    }

    /** Open shops whose name, address or industry holds the keyword, nearest first, with distance in km. */
    Object nearbyKeyWords(Req r) {
        String word = r.str("keyword");
        double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject st : s.where("stores", "status", 1)) {
            if (!(st.getString("store_name") + st.getString("address") + st.getString("industry_name")).contains(word)) continue;
            JSONObject o = new JSONObject(true);
            o.putAll(st);
            double d = Math.hypot(st.getDoubleValue("latitude") - lat, (st.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat))) * 111.2;
            o.put("distance", String.format("%.1f", d));
            o.put("icon", "");
            out.add(o);
        }
        out.sort(Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue("distance")));
        return r.page(out);
    }

    /** On-sale goods of the category cate_id on level (3 by default), best selling first, with their place by name. */
    Object categoryGoods(Req r) {
        String key = r.num("level", 3) == 1 ? "cate_one" : r.num("level", 3) == 2 ? "cate_two" : "cate_three";
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : s.where("goods", key, r.num("cate_id", 0))) {
            if (g.getIntValue("status") != 1) continue;
            JSONObject row = (JSONObject) g.clone();
            row.put("province", g.getString("province_name"));
            row.put("city", g.getString("city_name"));
            out.add(row);
        }
        out.sort(Comparator.comparingInt((JSONObject g) -> -g.getIntValue("sales")));
        return r.page(out);
    }
}
