// Stand-in for the app's server: store vouchers ("purchase goods"): detail, buy now, order and payment.
package com.dalralio.backend;

import com.alibaba.fastjson.JSONObject;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

final class PurchaseRoutes {
    private final BackendServer s;
    private final CartRoutes cart;

    private PurchaseRoutes(BackendServer s, CartRoutes cart) { this.s = s; this.cart = cart; }

    static void register(BackendServer s, CartRoutes cart) {
        PurchaseRoutes h = new PurchaseRoutes(s, cart);
        s.route("v1/purchase/goodsDetail", h::goodsDetail);
        s.route("v1/purchase/buyNow", h::buyNow);
        s.route("v1/purchase/createOrder", h::createOrder);
        s.route("v1/purchase/payOrder", h::payOrder);
    }

    JSONObject voucher(int id) {
        JSONObject v = s.find("purchase_goods", "id", id);
        if (v == null) throw new ApiError(20301, "该宝贝已下架或已删除!");
        return v;
    }

    /** The voucher with its store's name and logo. */
    Object goodsDetail(Req r) {
        JSONObject v = voucher(r.num("id", 0)), store = s.find("stores", "id", v.getIntValue("sid")), data = new JSONObject(true);
        data.putAll(v);
        data.put("stock", v.getIntValue("stock"));
        data.put("store_name", store.getString("store_name"));
        data.put("store_logo", store.getString("store_logo"));
        return data;
    }

    JSONObject onSale(int id, int num) {
        JSONObject v = voucher(id);
        if (v.getIntValue("status") != 1) throw new ApiError(20302, "该商品已下架");
        if (num < 1 || num > v.getIntValue("stock")) throw new ApiError(20303, "库存不足");
        return v;
    }

    /** data{pay[], stores{goods, order_price}} for num vouchers. */
    Object buyNow(Req r) {
        r.user();
        int num = r.num("num", 1);
        JSONObject v = onSale(r.num("id", 0), num), stores = new JSONObject(true), data = new JSONObject(true);
        stores.put("goods", v);
        stores.put("order_price", CartRoutes.money(v.getDoubleValue("activity_price") * num));
        data.put("pay", s.table("pay_types"));
        data.put("stores", stores);
        return data;
    }

    /** An unpaid voucher order (status 0) in purchase_orders. */
    Object createOrder(Req r) {
        int num = r.num("num", 1);
        JSONObject o = cart.voucherOrder(r.user(), onSale(r.num("id", 0), num), num, ""), data = new JSONObject(true);
        data.put("order_no", o.getString("order_no"));
        r.msg = "下单成功";
        return data;
    }

    /** As v1/order/payOrder: balance pays at once (a voucher code is issued), wallets answer their requests. */
    Object payOrder(Req r) {
        JSONObject u = r.user();
        JSONObject o = s.find("purchase_orders", "order_no", r.need("order_no"));
        if (o == null || o.getIntValue("uid") != u.getIntValue("id")) throw new ApiError(20330, "订单不存在");
        if (o.getIntValue("status") != 0) throw new ApiError(20331, "订单已支付或已取消");
        int payType = r.num("pay_type", 0);
        if (payType == 1 || payType == 2) return CartRoutes.walletRequest(payType, o.getString("order_no"), o.getDoubleValue("order_price"));
        if (payType != 3) throw new ApiError(10001, "请选择支付方式");
        cart.payByBalance(r, u, o.getDoubleValue("order_price"), o.getString("order_no"));
        cart.voucherPaid(o);
        r.msg = "支付成功";
        return null;
    }
}
