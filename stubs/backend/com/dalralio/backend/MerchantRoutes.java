// Stand-in for the app's server: merchant endpoints (store application and its status, store info and edit, order badges, redemption codes, regions, image upload).
package com.dalralio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

final class MerchantRoutes {
    /** Application fields the app sends and reads back. */
    static final String[] APPLY = {"store_logo", "store_name", "real_name", "mobile", "industry", "province", "city", "area", "address", "longitude", "latitude"};
    static final String[] EDIT = {"store_logo", "store_name", "industry", "province", "city", "area", "address", "longitude", "latitude"};
    private final BackendServer s;

    private MerchantRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        MerchantRoutes h = new MerchantRoutes(s);
        s.route("v1/store/industry", r -> s.table("industries"));
        s.route("v1/map/district", h::district);
        s.routes.putIfAbsent("v1/common/upImage", h::upImage);
        s.route("v1/store/apply", h::apply);
        s.route("v1/store/getApplyStatus", r -> s.find("store_applies", "uid", r.user().get("id")));
        s.route("v1/store/selfInfo", h::selfInfo);
        s.route("v1/order/storeOrderCount", h::storeOrderCount);
        s.route("v1/store/storeInfoEdit", h::storeInfoEdit);
        s.route("v1/purchase/checkOrderCode", h::checkOrderCode);
    }

    /** Regions of a level (1 provinces, 2 cities, 3 areas) from the app's region assets; children of pid when pid > 0. */
    Object district(Req r) {
        String file = new String[]{"province", "city", "area"}[Math.max(1, Math.min(3, r.num("level", 1))) - 1];
        JSONArray out = new JSONArray();
        try {
            for (Object o : JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.assets", "src/main/assets"), file + ".json")),
                    StandardCharsets.UTF_8)).getJSONArray("data"))
                if (r.num("pid", 0) <= 0 || ((JSONObject) o).getIntValue("pid") == r.num("pid", 0)) out.add(o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** Keeps the uploaded file and answers its path. */
    Object upImage(Req r) {
        r.user();
        if (r.files.isEmpty()) throw new ApiError(10001, "请选择图片");
        String name = r.fileNames.values().iterator().next(), path = "upload/" + (s.table("uploads").size() + 1) + "_" + name;
        JSONObject f = new JSONObject(true);
        f.put("path", path);
        f.put("name", name);
        s.table("uploads").add(f);
        return f;
    }

    /** One application a member, held pending (status 2) until reviewed. */
    Object apply(Req r) {
        JSONObject u = r.user();
        JSONObject a = s.find("store_applies", "uid", u.get("id"));
        if (a != null && a.getIntValue("status") == 2) throw new ApiError(10201, "正在审核中，请勿重复提交!");
        if (a == null) {
            a = new JSONObject(true);
            a.put("uid", u.get("id"));
            s.table("store_applies").add(a);
        }
        for (String k : APPLY) a.put(k, r.need(k));
        for (String k : new String[]{"idcard_front", "idcard_back", "store_license"}) a.put(k, r.str(k));
        a.put("create_time", "2024-05-01 10:00:00");
        a.put("review_time", "");
        a.put("status", 2);
        a.put("reason", "");
        u.put("review_status", 2);
        r.msg = "申请提交成功";
        return null;
    }

    JSONObject store(Req r) {
        JSONObject st = s.find("stores", "uid", r.user().get("id"));
        if (st == null) throw new ApiError(10202, "您还不是商家");
        return st;
    }

    Object selfInfo(Req r) {
        JSONObject st = store(r), o = new JSONObject(true);
        o.putAll(st);
        o.put("collect_store", String.valueOf(st.getIntValue("collect_count")));
        o.put("clinch_order_count", String.valueOf(s.where("orders", "sid", st.get("id")).stream().filter(x -> x.getIntValue("status") >= 3).count()));
        return o;
    }

    /** Orders of the store awaiting payment (0), delivery (1) and receipt (2). */
    Object storeOrderCount(Req r) {
        int[] n = new int[3];
        for (JSONObject o : s.where("orders", "sid", store(r).get("id"))) if (o.getIntValue("status") < 3) n[o.getIntValue("status")]++;
        JSONObject o = new JSONObject(true);
        o.put("pay", n[0]);
        o.put("deliver", n[1]);
        o.put("receiving", n[2]);
        return o;
    }

    Object storeInfoEdit(Req r) {
        JSONObject st = store(r);
        for (String k : EDIT) if (!r.str(k).isEmpty()) st.put(k, r.str(k));
        r.msg = "修改成功";
        return null;
    }

    /** A voucher of the merchant's store, paid and unused (status 1), becomes used (status 2). */
    Object checkOrderCode(Req r) {
        JSONObject st = store(r), o = s.find("purchase_orders", "code", r.need("code"));
        if (o == null || o.getIntValue("sid") != st.getIntValue("id")) throw new ApiError(10203, "兑换码无效");
        if (o.getIntValue("status") != 1) throw new ApiError(10204, "兑换码已使用或不可用");
        o.put("status", 2);
        o.put("status_msg", "已使用");
        r.msg = "兑换成功";
        return null;
    }
}
