// Stand-in for the app's server: cart (goods and store vouchers), order confirmation, order creation and payment (balance with the pay password, Alipay, WeChat).
package com.dalralio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

/**
 * Handles the cart, checkout and payment routes that register binds on the server, all reading and
 * writing the server's shared tables through s. Cart routes keep carts rows per uid. buyNow and
 * orderByCart turn requests into line objects for confirmation, which checks status and stock,
 * groups lines by store, takes each store's highest dispatch_price as its express fee and sums the
 * price. createOrder reruns confirmation per submitted store, adds orders that share one parent_no
 * (voucher ids go to purchase_orders instead) and drops the user's listed cart rows. payOrder and
 * payStatus then find those rows by order_no or parent_no; only pay_type 3 changes them, debiting
 * the balance before marking them paid.
 */
final class CartRoutes {
    private final BackendServer s;

    private CartRoutes(BackendServer s) { this.s = s; }

    static CartRoutes register(BackendServer s) {
        CartRoutes h = new CartRoutes(s);
        s.route("v1/order/cartList", h::cartList);
        s.route("v1/order/addCart", h::addCart);
        s.route("v1/order/updateCart", h::updateCart);
        s.route("v1/order/removeCart", h::removeCart);
        s.route("v1/order/buyNow", h::buyNow);
        s.route("v1/order/orderByCart", h::orderByCart);
        s.route("v1/order/createOrder", h::createOrder);
        s.route("v1/order/payOrder", h::payOrder);
        s.route("v1/order/payStatus", h::payStatus);
        return h;
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static String money(double v) { return String.format("%.2f", v); }

    /** The goods' option (or null when option_id is 0 or unknown). */
    JSONObject option(JSONObject g, int optionId) {
        JSONArray options = g.getJSONArray("options");
        if (optionId == 0 || options == null) return null;
        for (Object o : options) if (((JSONObject) o).getIntValue("id") == optionId) return (JSONObject) o;
        return null;
    }

    /** The goods, or else the store voucher of that id (both details add to the cart by id) in goods' fields. */
    JSONObject goods(int id) {
        JSONObject g = s.find("goods", "id", id), v = s.find("purchase_goods", "id", id);
        if (g == null && v != null) {
            g = new JSONObject(true);
            for (String k : new String[]{"id", "sid", "status", "img_url"}) g.put(k, v.get(k));
            g.put("name", v.getString("title"));
            g.put("product_price", v.getDoubleValue("activity_price"));
            g.put("max_price", v.getDoubleValue("cost_price"));
            g.put("total", v.getIntValue("stock"));
        }
        if (g == null) throw new ApiError(20301, "商品不存在");
        return g;
    }

    /** An unpaid voucher order (status 0) of num vouchers v in purchase_orders; parentNo joins it to a cart order's number. */
    JSONObject voucherOrder(JSONObject u, JSONObject v, int num, String parentNo) {
        JSONObject store = s.find("stores", "id", v.getIntValue("sid")), o = new JSONObject(true);
        o.put("id", s.nextId("purchase_orders"));
        o.put("uid", u.getIntValue("id"));
        o.put("sid", v.getIntValue("sid"));
        o.put("gid", v.getIntValue("id"));
        o.put("total", num);
        o.put("status", 0);
        o.put("status_msg", "待付款");
        o.put("order_no", "P" + System.currentTimeMillis() + o.getIntValue("id"));
        o.put("parent_no", parentNo);
        o.put("img_url", v.getString("img_url"));
        o.put("title", v.getString("title"));
        o.put("goods_price", v.getString("activity_price"));
        o.put("order_price", money(v.getDoubleValue("activity_price") * num));
        o.put("store_logo", store.getString("store_logo"));
        o.put("store_name", store.getString("store_name"));
        o.put("code", "");
        o.put("create_time", now());
        s.table("purchase_orders").add(o);
        return o;
    }

    /** A voucher order once paid: stock and sales follow and its code is issued. */
    void voucherPaid(JSONObject o) {
        JSONObject v = s.find("purchase_goods", "id", o.getIntValue("gid"));
        v.put("stock", v.getIntValue("stock") - o.getIntValue("total"));
        v.put("sales", v.getIntValue("sales") + o.getIntValue("total"));
        o.put("status", 1);
        o.put("status_msg", "待使用");
        o.put("pay_time", now());
        o.put("code", String.format("%012d", Math.abs((long) o.getString("order_no").hashCode())));
    }

    double price(JSONObject g, int optionId) { JSONObject o = option(g, optionId); return (o != null ? o : g).getDoubleValue("product_price"); }

    int stock(JSONObject g, int optionId) { JSONObject o = option(g, optionId); return (o != null ? o : g).getIntValue("total"); }

    JSONObject cartRow(Req r, int uid, int cartId) {
        JSONObject c = s.find("carts", "id", cartId);
        if (c == null || c.getIntValue("uid") != uid) throw new ApiError(20310, "购物车商品不存在");
        return c;
    }

    /** The user's cart grouped by store: [{sid, store_name, goods[]}]. */
    Object cartList(Req r) {
        int uid = r.user().getIntValue("id");
        Map<Integer, JSONObject> stores = new LinkedHashMap<>();
        for (JSONObject c : s.where("carts", "uid", uid)) {
            JSONObject g = goods(c.getIntValue("gid")), o = option(g, c.getIntValue("option_id"));
            JSONObject store = stores.computeIfAbsent(g.getIntValue("sid"), sid -> {
                JSONObject st = new JSONObject(true);
                st.put("sid", sid);
                st.put("store_name", s.find("stores", "id", sid).getString("store_name"));
                st.put("goods", new JSONArray());
                return st;
            });
            JSONObject row = new JSONObject(true);
            row.put("id", g.getIntValue("id"));
            row.put("cart_id", c.getIntValue("id"));
            row.put("sid", g.getIntValue("sid"));
            row.put("goods_status", g.getIntValue("status"));
            row.put("total", c.getIntValue("total"));
            row.put("option_id", c.getIntValue("option_id"));
            row.put("option_name", o == null ? "" : o.getString("name"));
            row.put("name", g.getString("name"));
            row.put("img_url", g.getString("img_url"));
            row.put("product_price", price(g, c.getIntValue("option_id")));
            row.put("old_price", g.getDoubleValue("max_price"));
            row.put("stock", stock(g, c.getIntValue("option_id")));
            store.getJSONArray("goods").add(row);
        }
        if (stores.isEmpty()) throw new ApiError(20300, "购物车空空的");
        return new ArrayList<>(stores.values());
    }

    /** Adds total of the goods (option) to the cart; the same goods and option again adds up. */
    Object addCart(Req r) {
        int uid = r.user().getIntValue("id"), gid = r.num("id", 0), optionId = r.num("option_id", 0), total = Math.max(1, r.num("total", 1));
        JSONObject g = goods(gid);
        if (g.getIntValue("status") != 1) throw new ApiError(20302, "该商品已下架");
        for (JSONObject c : s.where("carts", "uid", uid)) {
            if (c.getIntValue("gid") == gid && c.getIntValue("option_id") == optionId) {
                if (c.getIntValue("total") + total > stock(g, optionId)) throw new ApiError(20303, "库存不足");
                c.put("total", c.getIntValue("total") + total);
                r.msg = "加入购物车成功";
                return null;
            }
        }
        if (total > stock(g, optionId)) throw new ApiError(20303, "库存不足");
        JSONObject c = new JSONObject(true);
        c.put("id", s.nextId("carts"));
        c.put("uid", uid);
        c.put("gid", gid);
        c.put("sid", g.getIntValue("sid"));
        c.put("option_id", optionId);
        c.put("total", total);
        s.table("carts").add(c);
        r.msg = "加入购物车成功";
        return null;
    }

    Object updateCart(Req r) {
        JSONObject c = cartRow(r, r.user().getIntValue("id"), r.num("cart_id", 0));
        int total = r.num("total", 0);
        if (total < 1) throw new ApiError(10001, "数量不正确");
        if (total > stock(goods(c.getIntValue("gid")), c.getIntValue("option_id"))) throw new ApiError(20303, "库存不足");
        c.put("total", total);
        return null;
    }

    /** ids: cart ids separated by commas (a trailing comma is fine). */
    Object removeCart(Req r) {
        int uid = r.user().getIntValue("id");
        List<Object> gone = new ArrayList<>();
        for (String id : r.need("ids").split(",")) if (!id.trim().isEmpty()) gone.add(cartRow(r, uid, Integer.parseInt(id.trim())));
        s.table("carts").removeAll(gone);
        r.msg = "删除成功";
        return null;
    }

    /** Confirmation data for lines [{gid, option_id, total, cart_id}]: address, stores with goods and dispatch types, pay types, price. */
    JSONObject confirmation(JSONObject user, List<JSONObject> lines) {
        Map<Integer, JSONObject> stores = new LinkedHashMap<>();
        double sum = 0;
        for (JSONObject l : lines) {
            JSONObject g = goods(l.getIntValue("gid"));
            int optionId = l.getIntValue("option_id"), total = l.getIntValue("total");
            if (g.getIntValue("status") != 1) throw new ApiError(20302, g.getString("name") + " 已下架");
            if (total < 1 || total > stock(g, optionId)) throw new ApiError(20303, g.getString("name") + " 库存不足");
            JSONObject store = stores.computeIfAbsent(g.getIntValue("sid"), sid -> {
                JSONObject st = new JSONObject(true);
                st.put("id", sid);
                st.put("store_name", s.find("stores", "id", sid).getString("store_name"));
                st.put("dispatch_type", new JSONArray());
                st.put("goods", new JSONArray());
                return st;
            });
            JSONObject o = option(g, optionId), row = new JSONObject(true);
            row.put("id", g.getIntValue("id"));
            row.put("name", g.getString("name"));
            row.put("thumb", g.getString("img_url"));
            row.put("price", price(g, optionId));
            row.put("product_price", price(g, optionId));
            row.put("total", total);
            row.put("stock", stock(g, optionId));
            row.put("type", 1);
            row.put("option_id", optionId);
            row.put("option_name", o == null ? "" : o.getString("name"));
            row.put("cart_id", l.getString("cart_id"));
            store.getJSONArray("goods").add(row);
            store.put("fee", Math.max(store.getDoubleValue("fee"), g.getDoubleValue("dispatch_price")));
            sum += price(g, optionId) * total;
        }
        for (JSONObject st : stores.values()) {
            double fee = (Double) st.remove("fee");
            st.getJSONArray("dispatch_type").add(JSON.parseObject("{\"id\":1,\"name\":\"快递\",\"price\":" + fee + "}"));
            st.getJSONArray("dispatch_type").add(JSON.parseObject("{\"id\":2,\"name\":\"到店自提\",\"price\":0}"));
            sum += fee;
        }
        JSONObject data = new JSONObject(true);
        data.put("address", defaultAddress(user.getIntValue("id")));
        data.put("stores", new ArrayList<>(stores.values()));
        data.put("pay", s.table("pay_types"));
        data.put("order_price", money(sum));
        return data;
    }

    JSONObject defaultAddress(int uid) {
        List<JSONObject> all = s.where("addresses", "uid", uid);
        for (JSONObject a : all) if (a.getIntValue("is_default") == 1) return a;
        return all.isEmpty() ? new JSONObject() : all.get(0);
    }

    JSONObject line(int gid, int optionId, int total, String cartId) {
        JSONObject l = new JSONObject(true);
        l.put("gid", gid);
        l.put("option_id", optionId);
        l.put("total", total);
        l.put("cart_id", cartId);
        return l;
    }

    Object buyNow(Req r) {
        JSONObject u = r.user();
        return confirmation(u, List.of(line(r.num("id", 0), r.num("option_id", 0), r.num("total", 1), "0")));
    }

    /** carts: [{id: cart id, total}] */
    Object orderByCart(Req r) {
        JSONObject u = r.user();
        List<JSONObject> lines = new ArrayList<>();
        for (Object o : JSON.parseArray(r.need("carts"))) {
            JSONObject c = cartRow(r, u.getIntValue("id"), ((JSONObject) o).getIntValue("id"));
            lines.add(line(c.getIntValue("gid"), c.getIntValue("option_id"), ((JSONObject) o).getIntValue("total"), c.getString("id")));
        }
        if (lines.isEmpty()) throw new ApiError(10001, "请选择商品");
        return confirmation(u, lines);
    }

    /** One unpaid order per store (status 0); with several stores they share a parent_no, the order_no answered. */
    Object createOrder(Req r) {
        JSONObject u = r.user();
        int uid = u.getIntValue("id");
        JSONObject address = s.find("addresses", "id", r.num("address_id", 0));
        if (address == null || address.getIntValue("uid") != uid) throw new ApiError(20320, "请选择收货地址");
        JSONArray stores = JSON.parseArray(r.need("stores"));
        String parentNo = "O" + System.currentTimeMillis() + (s.table("orders").size() + 1);
        List<Object> paidCarts = new ArrayList<>();
        for (int i = 0; i < stores.size(); i++) {
            JSONObject st = stores.getJSONObject(i);
            List<JSONObject> lines = new ArrayList<>();
            for (Object o : st.getJSONArray("goods")) {
                JSONObject gl = (JSONObject) o;
                lines.add(line(gl.getIntValue("goods_id"), gl.getIntValue("option_id"), gl.getIntValue("total"), gl.getString("cart_id")));
                JSONObject c = s.find("carts", "id", gl.getString("cart_id"));
                if (c != null && c.getIntValue("uid") == uid) paidCarts.add(c);
            }
            JSONObject conf = confirmation(u, lines), store = conf.getJSONArray("stores").getJSONObject(0);
            double fee = st.getIntValue("dispatch_type") == 2 ? 0 : store.getJSONArray("dispatch_type").getJSONObject(0).getDoubleValue("price");
            JSONObject order = new JSONObject(true);
            order.put("order_no", stores.size() == 1 ? parentNo : parentNo + "-" + (i + 1));
            order.put("parent_no", parentNo);
            order.put("uid", uid);
            order.put("sid", store.getIntValue("id"));
            order.put("store_name", store.getString("store_name"));
            order.put("status", 0);
            order.put("is_parent", 0);
            order.put("create_time", now());
            order.put("pay_time", "");
            order.put("pay_type", 0);
            order.put("dispatch_type", st.getIntValue("dispatch_type"));
            order.put("remark", st.getString("remark"));
            double goodsPrice = 0;
            int count = 0;
            JSONArray list = new JSONArray();
            for (Object o : store.getJSONArray("goods")) {
                JSONObject g = (JSONObject) o, item = new JSONObject(true);
                if (s.find("goods", "id", g.getIntValue("id")) == null) {
                    voucherOrder(u, s.find("purchase_goods", "id", g.getIntValue("id")), g.getIntValue("total"), parentNo).put("address_id", address.getIntValue("id"));
                    continue;
                }
                item.put("id", g.get("id"));
                item.put("name", g.get("name"));
                item.put("img_url", g.get("thumb"));
                item.put("option_id", g.get("option_id"));
                item.put("option_name", g.get("option_name"));
                item.put("total", g.get("total"));
                item.put("real_price", Double.valueOf(money(g.getDoubleValue("price") * g.getIntValue("total"))));
                goodsPrice += g.getDoubleValue("price") * g.getIntValue("total");
                count += g.getIntValue("total");
                list.add(item);
            }
            order.put("goods_price", Double.valueOf(money(goodsPrice)));
            order.put("dispatch_price", fee);
            order.put("real_price", Double.valueOf(money(goodsPrice + fee)));
            order.put("sum_goods", count);
            order.put("address_id", address.getIntValue("id"));
            order.put("contacts", r.str("contacts"));
            order.put("goods_list", list);
            if (!list.isEmpty()) s.table("orders").add(order);
        }
        s.table("carts").removeAll(paidCarts);
        JSONObject data = new JSONObject(true);
        data.put("order_no", parentNo);
        r.msg = "下单成功";
        return data;
    }

    /** The user's orders and voucher orders paid together under order_no (its own number or the parent's). */
    List<JSONObject> ordersOf(JSONObject u, String orderNo) {
        List<JSONObject> out = new ArrayList<>();
        for (String table : new String[]{"orders", "purchase_orders"})
            for (JSONObject o : s.where(table, "uid", u.getIntValue("id")))
                if (orderNo.equals(o.getString("order_no")) || orderNo.equals(o.getString("parent_no"))) out.add(o);
        if (out.isEmpty()) throw new ApiError(20330, "订单不存在");
        return out;
    }

    /** What an order (real_price) or voucher order (order_price) asks. */
    static double due(JSONObject o) { return o.getDoubleValue(o.containsKey("code") ? "order_price" : "real_price"); }

    /**
     * Balance payment, the server's own rule: 20422 no pay password set, 20423 wrong pay password,
     * 20425 balance too low; on success the balance is reduced and a record kept.
     */
    void payByBalance(Req r, JSONObject u, double amount, String orderNo) {
        String pay = u.getString("pay_password");
        if (pay == null || pay.isEmpty()) throw new ApiError(20422, "您还未设置支付密码");
        if (!pay.equals(r.str("pay_password"))) throw new ApiError(20423, "支付密码错误");
        if (u.getDoubleValue("money") + 1e-9 < amount) throw new ApiError(20425, "余额不足");
        double left = Double.parseDouble(money(u.getDoubleValue("money") - amount));
        u.put("money", left);
        JSONObject rec = new JSONObject(true);
        rec.put("id", s.nextId("balance_records"));
        rec.put("uid", u.getIntValue("id"));
        rec.put("order_no", orderNo);
        rec.put("member_or_store", 1);
        rec.put("money", -amount);
        rec.put("total_money", left);
        rec.put("type", 2);
        rec.put("data_type", 1);
        rec.put("intro", "购物消费");
        rec.put("create_time", now());
        s.table("balance_records").add(rec);
    }

    /**
     * pay_type 3 (balance) pays at once; 1 answers an Alipay order string, 2 WeChat's pay request
     * fields: the wallet apps report back, and without them the order stays unpaid.
     */
    static Object walletRequest(int payType, String orderNo, double amount) {
        if (payType == 1) return "app_id=2021000000000000&biz_content=" + JSON.toJSONString(Map.of("out_trade_no", orderNo, "total_amount", money(amount)))
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0&sign=stand-in";
        JSONObject wx = new JSONObject(true);
        wx.put("appid", "wx0000000000000000");
        wx.put("partnerid", "1900000000");
        wx.put("prepayid", "wx" + orderNo);
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("noncestr", Long.toHexString(orderNo.hashCode()));
        wx.put("package", "Sign=WXPay");
        wx.put("sign", "stand-in");
        return wx;
    }

    Object payOrder(Req r) {
        JSONObject u = r.user();
        String orderNo = r.need("order_no");
        List<JSONObject> orders = ordersOf(u, orderNo);
        double amount = 0;
        for (JSONObject o : orders) {
            if (o.getIntValue("status") != 0) throw new ApiError(20331, "订单已支付或已取消");
            amount += due(o);
        }
        int payType = r.num("pay_type", 0);
        if (payType == 1 || payType == 2) return walletRequest(payType, orderNo, amount);
        if (payType != 3) throw new ApiError(10001, "请选择支付方式");
        payByBalance(r, u, Double.parseDouble(money(amount)), orderNo);
        for (JSONObject o : orders) {
            if (o.containsKey("code")) {
                voucherPaid(o);
                continue;
            }
            o.put("status", 1);
            o.put("pay_type", 3);
            o.put("pay_time", now());
        }
        r.msg = "支付成功";
        return null;
    }

    /** The paid order's total, address and "guess you like" goods. */
    Object payStatus(Req r) {
        JSONObject u = r.user();
        String orderNo = r.need("order_no");
        List<JSONObject> orders = ordersOf(u, orderNo);
        double total = 0;
        for (JSONObject o : orders) total += due(o);
        JSONObject first = orders.get(0), data = new JSONObject(true);
        data.put("real_price", money(total));
        data.put("order_no", orderNo);
        data.put("status", first.getIntValue("status"));
        data.put("pay_time", first.getString("pay_time"));
        data.put("address", s.find("addresses", "id", first.getIntValue("address_id")));
        JSONArray lovely = new JSONArray();
        for (JSONObject g : s.where("goods", "is_recommend", 1)) {
            JSONObject l = new JSONObject(true);
            for (String k : new String[]{"id", "sales", "img_url", "name", "product_price"}) l.put(k, g.get(k));
            lovely.add(l);
        }
        data.put("lovely", lovely);
        return data;
    }
}
