// Stand-in for the app's server: the buyer's orders (list by tab, detail, cancel, confirm receipt, logistics, review),
// messages and favourites lists.
package com.dalralio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

final class OrderRoutes {
    private final BackendServer s;

    private OrderRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        OrderRoutes h = new OrderRoutes(s);
        s.route("v1/order/orderList", h::orderList);
        s.route("v1/order/detailByUser", h::detail);
        s.route("v1/order/cancelOrder", h::cancel);
        s.route("v1/order/finishOrder", h::finish);
        s.route("v1/order/getPayType", r -> s.table("pay_types"));
        s.route("v1/order/logisticsByMember", h::logistics);
        s.route("v1/order/commentCreate", h::comment);
        s.route("v1/member/message", h::messages);
        s.route("v1/collection/listGoods", h::listGoods);
        s.route("v1/collection/listStore", h::listStore);
    }

    /** List tab type: all, 0 pending payment, 2 pending delivery, 3 pending receipt, 4 to review; order status 0 .. 3 in that order. */
    Object orderList(Req r) {
        int uid = r.user().getIntValue("id");
        String type = r.str("type");
        int status = type.equals("0") ? 0 : type.equals("2") ? 1 : type.equals("3") ? 2 : type.equals("4") ? 3 : -9;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.where("orders", "uid", uid)) {
            if (o.getBooleanValue("deleted") || (status != -9 && o.getIntValue("status") != status)) continue;
            JSONObject row = new JSONObject(true);
            row.putAll(o);
            row.put("id", o.getIntValue("sid"));
            out.add(row);
        }
        out.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        return r.page(out);
    }

    /** The user's order (a store owner may read his store's orders too). */
    private JSONObject order(Req r) {
        JSONObject u = r.user(), o = s.find("orders", "order_no", r.need("order_no"));
        JSONObject store = o == null ? null : s.find("stores", "id", o.getIntValue("sid"));
        if (o == null || (o.getIntValue("uid") != u.getIntValue("id") && (store == null || store.getIntValue("uid") != u.getIntValue("id"))))
            throw new ApiError(20101, "订单不存在");
        return o;
    }

    Object detail(Req r) {
        JSONObject o = order(r), data = new JSONObject(true);
        data.putAll(o);
        JSONObject a = s.find("addresses", "id", o.getIntValue("address_id"));
        data.put("address", a != null ? a : new JSONObject());
        if (a != null) data.put("zipcode", "100000");
        data.put("stores", new JSONArray());
        return data;
    }

    Object cancel(Req r) {
        JSONObject o = order(r);
        if (o.getIntValue("status") != 0) throw new ApiError(20102, "订单不是待付款状态");
        o.put("status", -1);
        o.put("cancel_reason", r.str("cancel_reason"));
        r.msg = "取消成功";
        return null;
    }

    /** Confirms receipt with the pay password: pending receipt (2) becomes to review (3). */
    Object finish(Req r) {
        JSONObject o = order(r);
        if (!r.user().getString("pay_password").equals(r.need("password"))) throw new ApiError(20104, "支付密码错误");
        if (o.getIntValue("status") != 2) throw new ApiError(20103, "订单不是待收货状态");
        o.put("status", 3);
        r.msg = "确认收货成功";
        return null;
    }

    Object logistics(Req r) {
        JSONObject o = order(r), parcel = new JSONObject(true), data = new JSONObject(true), step = new JSONObject(true);
        String sent = o.getString("send_time") == null ? "" : o.getString("send_time");
        parcel.put("send_type", 1);
        parcel.put("order_no", o.getString("order_no"));
        parcel.put("goods", o.getJSONArray("goods_list"));
        parcel.put("express_sn", o.getString("express_sn"));
        parcel.put("express_name", o.getString("express_name"));
        parcel.put("send_time", sent);
        step.put("station", "【" + o.getString("express_name") + "】已揽收");
        step.put("data", sent.split(" ")[0]);
        step.put("time", sent.replaceFirst("^\\S+ ?", ""));
        parcel.put("express_list", new JSONArray(List.of(step)));
        data.put("bundle_type", 1);
        data.put("bundle_list", new JSONArray(List.of(parcel)));
        return data;
    }

    /** goods: [{goods_id, star, content, images[]}]; every goods needs a text. */
    Object comment(Req r) {
        JSONObject o = order(r);
        if (o.getIntValue("status") != 3) throw new ApiError(20105, "订单不是待评价状态");
        JSONArray goods = r.str("goods").isEmpty() ? new JSONArray() : JSON.parseArray(r.str("goods"));
        if (goods.isEmpty()) throw new ApiError(20106, "请评价商品");
        for (Object g : goods) if (((JSONObject) g).getString("content") == null || ((JSONObject) g).getString("content").trim().isEmpty())
            throw new ApiError(20107, "请填写评价内容");
        for (Object g : goods) {
            JSONObject in = (JSONObject) g, c = new JSONObject(true);
            c.put("id", s.nextId("comments"));
            c.put("gid", in.getIntValue("goods_id"));
            c.put("uid", o.getIntValue("uid"));
            c.put("order_no", o.getString("order_no"));
            c.put("star", in.getIntValue("star"));
            c.put("content", in.getString("content"));
            c.put("images", in.getJSONArray("images") == null ? new JSONArray() : in.getJSONArray("images"));
            c.put("anonymous", r.num("anonymous", 0));
            c.put("express_star", r.num("express_star", 0));
            c.put("service_star", r.num("service_star", 0));
            s.table("comments").add(c);
        }
        o.put("comment_status", 1);
        r.msg = "评价成功";
        return null;
    }

    /** type 0 all, else one kind (1 platform notices, 2 order messages, 4 feedback). */
    Object messages(Req r) {
        int type = r.num("type", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : s.where("messages", "uid", r.user().getIntValue("id"))) if (type == 0 || m.getIntValue("type") == type) out.add(m);
        return r.page(out);
    }

    /** An empty favourites list answers an error, which the screens show as their empty page. */
    Object listGoods(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Object id : r.user().getJSONArray("collect_goods")) {
            JSONObject g = s.find("goods", "id", id);
            if (g == null) continue;
            JSONObject row = new JSONObject(true);
            for (String k : new String[]{"id", "name", "img_url", "status", "product_price", "share_price", "sales"}) row.put(k, g.get(k));
            row.put("check_type", 1);
            row.put("address", g.getString("province_name") + g.getString("city_name"));
            out.add(row);
        }
        if (out.isEmpty()) throw new ApiError(20201, "暂无收藏");
        return r.page(out);
    }

    /** The followed shops, with the distance in metres from the position sent (lat, lng). */
    Object listStore(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Object id : r.user().getJSONArray("collect_stores")) {
            JSONObject st = s.find("stores", "id", id);
            if (st == null) continue;
            JSONObject row = new JSONObject(true);
            for (String k : new String[]{"id", "store_logo", "store_name", "address", "average_star", "status", "collect_count"}) row.put(k, st.get(k));
            row.put("cate_name", st.getString("industry_name"));
            double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
            row.put("distince", Math.round(Math.hypot(st.getDoubleValue("latitude") - lat, (st.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat))) * 111200));
            out.add(row);
        }
        if (out.isEmpty()) throw new ApiError(20201, "暂无收藏");
        return r.page(out);
    }
}
