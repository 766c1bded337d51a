// Stand-in for the app's server: merchant endpoints (store orders and shipping, goods and voucher goods, voucher orders,
// red envelopes, notices, receipt code, store transactions).
package com.dalralio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

final class BusinessRoutes {
    private final BackendServer s;

    private BusinessRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        BusinessRoutes h = new BusinessRoutes(s);
        s.route("v1/order/storeOrderList", h::storeOrderList);
        s.route("v1/order/expressList", h::expressList);
        s.route("v1/order/deliverGoods", h::deliverGoods);
        s.route("v1/order/logisticsByStore", h::logisticsByStore);
        s.route("v1/goods/getGoodsList", h::goodsList);
        s.route("v1/goods/handleSale", h::handleSale);
        s.route("v1/goods/del", h::delGoods);
        s.route("v1/purchase/goodsList", h::purchaseGoodsList);
        s.route("v1/purchase/goodsSale", h::purchaseGoodsSale);
        s.route("v1/purchase/storeOrderList", h::purchaseOrderList);
        s.route("v1/red/send", h::sendRed);
        s.route("v1/red/redCount", h::redCount);
        s.route("v1/store/noticeList", h::noticeList);
        s.route("v1/store/noticeRead", h::noticeRead);
        s.route("v1/store/noticeDel", h::noticeDel);
        s.route("v1/store/receiptCode", h::receiptCode);
        s.route("media/qrcode.png", h::qrImage);
        s.route("v1/store/balanceList", h::balanceList);
        s.routes.putIfAbsent("v1/store/selfInfo", h::selfInfo);
    }

    /** The signed-in merchant's store, or errorCode 10010. */
    private JSONObject store(Req r) {
        JSONObject st = s.find("stores", "uid", r.user().getIntValue("id"));
        if (st == null) throw new ApiError(10010, "您还不是商家");
        return st;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** type all | 1 unpaid | 2 to ship | 3 to receive | 4 done (status = type - 1). */
    Object storeOrderList(Req r) {
        int sid = store(r).getIntValue("id");
        String type = r.str("type");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.where("orders", "sid", sid)) {
            if (!type.isEmpty() && !type.equals("all") && o.getIntValue("status") != Integer.parseInt(type) - 1) continue;
            JSONObject row = (JSONObject) o.clone(), buyer = s.find("users", "id", o.get("uid"));
            row.put("id", sid);
            row.put("nickname", buyer == null ? "" : buyer.getString("nickname"));
            row.put("avatar", buyer == null ? "" : buyer.getString("avatar"));
            out.add(row);
        }
        return r.page(out);
    }

    Object expressList(Req r) { return s.table("express_companies"); }

    private JSONObject storeOrder(Req r) {
        JSONObject o = s.find("orders", "order_no", r.need("order_no"));
        if (o == null || o.getIntValue("sid") != store(r).getIntValue("id")) throw new ApiError(10011, "订单不存在");
        return o;
    }

    Object deliverGoods(Req r) {
        JSONObject o = storeOrder(r);
        if (o.getIntValue("status") != 1) throw new ApiError(10012, "订单不是待发货状态");
        o.put("express_name", r.need("express_name"));
        o.put("express_code", r.str("express_code"));
        o.put("express_sn", r.need("express_sn"));
        o.put("express_remark", r.str("remark"));
        o.put("send_time", now());
        o.put("status", 2);
        r.msg = "发货成功";
        return null;
    }

    Object logisticsByStore(Req r) {
        JSONObject o = storeOrder(r), parcel = new JSONObject(true), data = new JSONObject(true);
        parcel.put("send_type", 1);
        parcel.put("order_no", o.getString("order_no"));
        parcel.put("goods", o.getJSONArray("goods_list"));
        parcel.put("express_sn", o.getString("express_sn"));
        parcel.put("express_name", o.getString("express_name"));
        parcel.put("send_time", o.getString("send_time"));
        JSONObject step = new JSONObject(true);
        step.put("station", "【" + o.getString("express_name") + "】已揽收");
        step.put("data", String.valueOf(o.getString("send_time")).split(" ")[0]);
        step.put("time", String.valueOf(o.getString("send_time")).replaceFirst("^\\S+ ?", ""));
        parcel.put("express_list", new JSONArray(List.of(step)));
        data.put("bundle_type", 1);
        data.put("bundle_list", new JSONArray(List.of(parcel)));
        return data;
    }

    /** status 1 on sale, 0 in the warehouse. */
    Object goodsList(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : s.where("goods", "sid", store(r).getIntValue("id"))) if (g.getIntValue("status") == r.num("status", 1)) out.add(g);
        return r.page(out);
    }

    private JSONObject own(Req r, String table) {
        JSONObject g = s.find(table, "id", r.need("id"));
        if (g == null || g.getIntValue("sid") != store(r).getIntValue("id")) throw new ApiError(10013, "商品不存在");
        return g;
    }

    Object handleSale(Req r) {
        own(r, "goods").put("status", r.num("status", 0) == 1 ? 1 : 0);
        r.msg = r.num("status", 0) == 1 ? "上架成功" : "下架成功";
        return null;
    }

    /** Deletes a goods of either kind (the voucher list deletes through this endpoint too). */
    Object delGoods(Req r) {
        JSONObject g = s.find("goods", "id", r.need("id"));
        String table = g != null && g.getIntValue("sid") == store(r).getIntValue("id") ? "goods" : "purchase_goods";
        s.table(table).remove(own(r, table));
        r.msg = "删除成功";
        return null;
    }

    Object purchaseGoodsList(Req r) {
        JSONObject st = store(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : s.where("purchase_goods", "sid", st.getIntValue("id"))) {
            if (g.getIntValue("status") != r.num("status", 1)) continue;
            JSONObject row = (JSONObject) g.clone();
            row.put("store_name", st.getString("store_name"));
            row.put("store_logo", st.getString("store_logo"));
            out.add(row);
        }
        return r.page(out);
    }

    Object purchaseGoodsSale(Req r) {
        own(r, "purchase_goods").put("status", r.num("status", 0) == 1 ? 1 : 0);
        r.msg = "操作成功";
        return null;
    }

    /** type 0 unpaid, 1 unused, 2 used, 3 refund (the order's status). */
    Object purchaseOrderList(Req r) {
        JSONObject st = store(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.where("purchase_orders", "sid", st.getIntValue("id"))) {
            if (!r.str("type").isEmpty() && o.getIntValue("status") != r.num("type", 0)) continue;
            JSONObject row = (JSONObject) o.clone();
            row.put("store_name", st.getString("store_name"));
            row.put("store_logo", st.getString("store_logo"));
            row.put("status_msg", new String[]{"待付款", "待使用", "已使用", "退款"}[Math.max(0, Math.min(3, o.getIntValue("status")))]);
            out.add(row);
        }
        return r.page(out);
    }

    /** Pays the envelopes from the merchant's balance; each envelope is at least 0.01. */
    Object sendRed(Req r) {
        JSONObject u = r.user(), st = store(r);
        if (u.getString("pay_password").isEmpty()) throw new ApiError(20422, "您还未设置支付密码");
        if (!u.getString("pay_password").equals(r.need("password"))) throw new ApiError(20423, "支付密码错误");
        double money = r.dbl("money", 0);
        int total = r.num("total", 0);
        double sum = r.num("type", 2) == 1 ? money * total : money;
        if (total <= 0) throw new ApiError(20424, "请填写红包个数");
        if (Math.round(sum * 100) < total) throw new ApiError(20425, "红包金额不能低于" + String.format("%.2f", total * 0.01) + "元");
        if (sum > u.getDoubleValue("money") + 1e-9) throw new ApiError(20426, "余额不足");
        u.put("money", Math.round((u.getDoubleValue("money") - sum) * 100) / 100.0);
        st.put("money", u.getDoubleValue("money"));
        JSONObject red = new JSONObject(true);
        red.put("code", "RP-SHOP-" + (s.table("red_envelopes").size() + 1));
        for (String k : new String[]{"type", "gender", "start_age", "end_age", "province", "city", "area"}) red.put(k, r.num(k, 0));
        red.put("source", 1);
        red.put("sid", st.getIntValue("id"));
        red.put("name", r.need("name"));
        red.put("content", r.str("content"));
        red.put("icon", st.getString("store_logo"));
        red.put("sum_money", sum);
        red.put("total", total);
        red.put("start_time", now());
        red.put("end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(r.num("end_time", 0) * 1000L)));
        red.put("status", 0);
        red.put("select_goods", "");
        red.put("select_store", String.valueOf(st.getIntValue("id")));
        red.put("received_by", new JSONArray());
        s.table("red_envelopes").add(0, red);
        r.msg = "发送成功";
        return null;
    }

    Object redCount(Req r) {
        JSONObject st = store(r);
        List<JSONObject> mine = new ArrayList<>();
        double money = 0;
        for (JSONObject red : s.where("red_envelopes", "sid", st.getIntValue("id"))) {
            if (red.getIntValue("source") != 1) continue;
            JSONObject row = (JSONObject) red.clone();
            row.put("store_logo", st.getString("store_logo"));
            mine.add(row);
            money += red.getDoubleValue("sum_money");
        }
        JSONObject data = r.page(mine);
        data.put("store_logo", st.getString("store_logo"));
        data.put("store_name", st.getString("store_name"));
        data.put("money", money);
        return data;
    }

    Object noticeList(Req r) { return r.page(s.where("notices", "sid", store(r).getIntValue("id"))); }

    Object noticeRead(Req r) {
        JSONObject n = s.find("notices", "id", r.need("id"));
        if (n == null || n.getIntValue("sid") != store(r).getIntValue("id")) throw new ApiError(10014, "通知不存在");
        if (n.getString("read_time").isEmpty()) n.put("read_time", now());
        return null;
    }

    /** ids: comma-separated notice ids of the store. */
    Object noticeDel(Req r) {
        int sid = store(r).getIntValue("id");
        List<String> ids = Arrays.asList(r.need("ids").replaceAll("[\\[\\]\" ]", "").split(","));
        s.table("notices").removeIf(o -> ((JSONObject) o).getIntValue("sid") == sid && ids.contains(((JSONObject) o).getString("id")));
        r.msg = "删除成功";
        return null;
    }

    Object receiptCode(Req r) {
        JSONObject st = store(r), data = new JSONObject(true);
        data.put("store_name", st.getString("store_name"));
        data.put("invite_code", r.user().getString("invite_code"));
        data.put("store_logo", st.getString("store_logo"));
        data.put("qr_code_code", s.url() + "media/qrcode.png?sid=" + st.getIntValue("id"));
        data.put("qr_code_store", s.url() + "media/qrcode.png?sid=" + st.getIntValue("id"));
        return data;
    }

    /** The store's payment link as a QR code PNG (raw bytes, no envelope). */
    Object qrImage(Req r) {
        JSONObject st = s.find("stores", "id", r.need("sid"));
        if (st == null) throw new ApiError(10015, "店铺不存在");
        try {
            BitMatrix m = new QRCodeWriter().encode(st.getString("receipt_code"), BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return png.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** type 0 all, 1 income, 2 expenditure: the merchant's store records. */
    Object balanceList(Req r) {
        int uid = r.user().getIntValue("id"), type = r.num("type", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : s.where("balance_records", "uid", uid)) {
            if (b.getIntValue("member_or_store") == 2 && (type == 0 || b.getIntValue("type") == type)) out.add(b);
        }
        return r.page(out);
    }

    Object selfInfo(Req r) { return store(r); }
}
