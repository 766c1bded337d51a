// Stand-in for the app's server: member red envelopes (list, receive a shop/platform one, receive the birthday one).
package com.dalralio.backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import com.dalralio.backend.BackendServer.Req;

final class RedRoutes {
    private final BackendServer s;

    private RedRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        RedRoutes h = new RedRoutes(s);
        s.route("v1/red/list", h::list);
        s.route("v1/red/receiveCommon", h::receiveCommon);
        s.route("v1/red/receiveBirth", h::receiveBirth);
    }

    /** status as the user sees it: 0 usable, 1 received, 2 expired. */
    int status(JSONObject red, JSONObject user) {
        if (user != null && red.getJSONArray("received_by").contains(user.getIntValue("id"))) return 1;
        return red.getString("end_time").compareTo(LocalDate.now().toString()) < 0 ? 2 : 0;
    }

    /** Envelopes of the region (province/city/area 0 = everywhere): without show the usable ones, with show=source all of that source. */
    Object list(Req r) {
        JSONObject user = s.userByToken(r.token());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject red : s.where("red_envelopes", "code", null)) {
            boolean region = (red.getIntValue("province") == 0 || red.getIntValue("province") == r.num("province", 0))
                    && (red.getIntValue("city") == 0 || red.getIntValue("city") == r.num("city", 0))
                    && (red.getIntValue("area") == 0 || red.getIntValue("area") == r.num("area", 0));
            int status = status(red, user);
            if (!region || (r.str("show").isEmpty() ? status != 0 : red.getIntValue("source") != r.num("show", 0))) continue;
            JSONObject o = new JSONObject(true);
            red.forEach((k, v) -> { if (!"received_by".equals(k)) o.put(k, v); });
            o.put("status", status);
            out.add(o);
        }
        return r.page(out);
    }

    Object receiveCommon(Req r) {
        JSONObject user = r.user(), red = s.find("red_envelopes", "code", r.need("code"));
        if (red == null || red.getIntValue("source") == 3) throw new BackendServer.ApiError(20801, "红包不存在");
        return receive(user, red, r);
    }

    Object receiveBirth(Req r) {
        JSONObject user = r.user();
        if (user.getString("birth_month").isEmpty()) throw new BackendServer.ApiError(20804, "请先完善资料");
        for (JSONObject red : s.where("red_envelopes", "source", 3)) if (status(red, user) == 0) return receive(user, red, r);
        throw new BackendServer.ApiError(20802, "红包已领取");
    }

    /** Marks it received and adds the money to the balance: data{money}. */
    Object receive(JSONObject user, JSONObject red, Req r) {
        int status = status(red, user);
        if (status != 0) throw new BackendServer.ApiError(status == 1 ? 20802 : 20803, status == 1 ? "红包已领取" : "红包已过期");
        red.getJSONArray("received_by").add(user.getIntValue("id"));
        user.put("money", user.getBigDecimal("money").add(red.getBigDecimal("sum_money")));
        r.msg = "领取成功";
        JSONObject o = new JSONObject(true);
        o.put("money", red.getBigDecimal("sum_money"));
        return o;
    }
}
