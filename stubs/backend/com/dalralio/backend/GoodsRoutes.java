// Stand-in for the app's server: goods detail (specs, stock, store, reviews summary), share link and its picture, favourite goods, reviews by level (add to cart: CartRoutes).
package com.dalralio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

/**
 * Serves the goods detail, share link, share picture, favourites and review routes, each handler
 * registered on the server and reading its goods, stores, comments and users tables. detail copies
 * selected goods fields, renames spec titles to names with a running orderby, and adds the store
 * with a great-circle distance from the request's position. It also adds review counts per level
 * and the first review's author; is_collect is 1 only when the token's user lists the goods. The
 * share picture is an all-black 120 by 120 PNG. setGoods removes each id before any re-add, so
 * repeating a request does not duplicate it.
 */
final class GoodsRoutes {
    private final BackendServer s;

    private GoodsRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        GoodsRoutes h = new GoodsRoutes(s);
        s.route("v1/goods/detail", h::detail);
        s.route("v1/goods/getShareUrl", h::shareUrl);
        s.route("v1/collection/setGoods", h::setGoods);
        s.route("v1/goods/getGoodsComment", h::comments);
        s.route("media/goods.png", h::image);
    }

    JSONObject goods(Req r, String key) {
        JSONObject g = s.find("goods", "id", r.need(key));
        if (g == null) throw new ApiError(20001, "商品不存在");
        return g;
    }

    /** "positive" 4-5 stars, "moderate" 3, "negative" 1-2, anything else all. */
    static boolean level(String level, int star) {
        switch (level) {
            case "positive": return star >= 4;
            case "moderate": return star == 3;
            case "negative": return star <= 2;
            default: return true;
        }
    }

    List<JSONObject> comments(int gid, String level) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.where("comments", "gid", gid)) if (level(level, c.getIntValue("star"))) out.add(c);
        return out;
    }

    /** Distance from (lat, lng) to the store, "850m" or "3.2km". */
    static String distance(double lat, double lng, JSONObject store) {
        double p = Math.PI / 180, a = lat * p, b = store.getDoubleValue("latitude") * p;
        double d = 6371000 * Math.acos(Math.min(1, Math.sin(a) * Math.sin(b)
                + Math.cos(a) * Math.cos(b) * Math.cos((lng - store.getDoubleValue("longitude")) * p)));
        return d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000);
    }

    Object detail(Req r) {
        JSONObject g = goods(r, "id"), store = s.find("stores", "id", g.get("sid")), user = s.userByToken(r.token());
        if (g.getIntValue("status") != 1) throw new ApiError(20002, "该商品已下架");
        JSONObject base = new JSONObject(true);
        for (String k : new String[]{"id", "sid", "thumb_url", "name", "product_price", "province", "city", "has_spec", "sales",
                "total", "status", "min_price", "max_price", "province_name", "city_name", "is_free_shipping"}) base.put(k, g.get(k));
        base.put("content", "https://www.shop.example/mobile/goods/" + g.get("id") + ".html");
        base.put("dispatch_price", String.format("%.2f", g.getDoubleValue("dispatch_price")));
        JSONArray spec = new JSONArray();
        for (Object o : g.getJSONArray("spec")) {
            JSONObject sp = (JSONObject) o, out = new JSONObject(true);
            out.put("id", sp.get("id"));
            out.put("name", sp.getString("title"));
            out.put("orderby", spec.size());
            JSONArray its = new JSONArray();
            for (Object i : sp.getJSONArray("items")) {
                JSONObject item = new JSONObject(true);
                item.put("id", ((JSONObject) i).get("id"));
                item.put("gid", g.get("id"));
                item.put("spec_id", sp.get("id"));
                item.put("orderby", its.size());
                item.put("name", ((JSONObject) i).getString("title"));
                item.put("img_url", "");
                its.add(item);
            }
            out.put("items", its);
            spec.add(out);
        }
        JSONObject st = new JSONObject(true);
        for (String k : new String[]{"id", "store_logo", "store_name", "store_qq", "mobile", "address", "longitude", "latitude"}) st.put(k, store.get(k));
        st.put("distance", distance(r.dbl("latitude", 0), r.dbl("longitude", 0), store));
        JSONObject comment = new JSONObject(true);
        for (String level : new String[]{"all", "positive", "moderate", "negative"}) comment.put(level, comments(g.getIntValue("id"), level).size());
        List<JSONObject> all = comments(g.getIntValue("id"), "all");
        JSONObject first = new JSONObject(true), author = all.isEmpty() ? null : s.find("users", "id", all.get(0).get("uid"));
        first.put("logo", author == null ? "" : author.getString("avatar"));
        first.put("name", author == null ? "" : author.getString("nickname"));
        first.put("content", all.isEmpty() ? "" : all.get(0).getString("content"));
        comment.put("comment", first);
        JSONObject data = new JSONObject(true);
        data.put("base_info", base);
        data.put("spec", g.getIntValue("has_spec") == 1 ? spec : null);
        data.put("options", g.getJSONArray("options"));
        data.put("store", st);
        data.put("comment", comment);
        data.put("params", g.getJSONArray("params"));
        data.put("is_collect", user != null && user.getJSONArray("collect_goods").contains(g.getIntValue("id")) ? 1 : 0);
        data.put("share_msg", "分享赚¥" + g.getString("share_price"));
        return data;
    }

    Object shareUrl(Req r) {
        r.user();
        JSONObject g = goods(r, "id"), out = new JSONObject(true);
        out.put("share_url", "https://www.shop.example/mobile/goods/" + g.get("id") + ".html?share=1");
        out.put("title", g.getString("name"));
        out.put("images", "{base}media/goods.png?id=" + g.get("id"));
        return out;
    }

    /** The goods picture a share hands on (an absolute URL, as the share SDKs need): a plain PNG. */
    Object image(Req r) {
        goods(r, "id");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** status 1 adds the goods to the user's favourites, 0 removes it. */
    Object setGoods(Req r) {
        JSONArray favs = r.user().getJSONArray("collect_goods");
        for (String id : r.need("gid").split(",")) {
            Integer gid = Integer.valueOf(id.trim());
            favs.remove(gid);
            if (r.num("status", 0) == 1) favs.add(gid);
        }
        r.msg = r.num("status", 0) == 1 ? "收藏成功" : "取消收藏成功";
        return null;
    }

    Object comments(Req r) {
        JSONObject g = goods(r, "id");
        JSONArray out = new JSONArray();
        for (JSONObject c : comments(g.getIntValue("id"), r.str("level"))) {
            JSONObject u = s.find("users", "id", c.get("uid")), row = new JSONObject(true);
            String option = "";
            for (Object o : g.getJSONArray("options")) if (((JSONObject) o).getIntValue("id") == c.getIntValue("option_id")) option = ((JSONObject) o).getString("name");
            boolean anonymous = c.getIntValue("anonymous") == 1;
            row.put("option_name", option);
            row.put("nickname", anonymous || u == null ? "匿名用户" : u.getString("nickname"));
            row.put("head_img", anonymous || u == null ? "" : u.getString("avatar"));
            row.put("star", c.get("star"));
            row.put("anonymous", anonymous ? 1 : 0);
            row.put("content", c.getString("content"));
            row.put("images", c.getJSONArray("images"));
            row.put("reply_content", c.getString("reply_content") == null ? "" : c.getString("reply_content"));
            row.put("create_time", c.getString("create_time"));
            row.put("reply_time", c.getString("reply_time") == null ? "" : c.getString("reply_time"));
            out.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("count", out.size());
        data.put("data", out);
        return data;
    }
}
