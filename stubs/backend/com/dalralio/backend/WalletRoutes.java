// Stand-in for the app's server: member balance and its records, withdrawals, invitation and share commissions, invitations.
package com.dalralio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

final class WalletRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final BackendServer s;

    private WalletRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        WalletRoutes h = new WalletRoutes(s);
        s.route("v1/member/memberBalance", h::memberBalance);
        s.route("v1/member/balance", h::balance);
        s.route("v1/member/withdrawApply", h::withdrawApply);
        s.route("v1/member/withdrawRecord", r -> r.page(newestFirst(s.where("withdrawals", "uid", r.user().getIntValue("id")))));
        s.route("v1/member/inviteList", h::inviteList);
        s.route("v1/member/inviteInfo", h::inviteInfo);
        s.route("v1/member/getSuperior", h::superior);
        s.route("v1/member/selfInvite", h::selfInvite);
        s.route("v1/goods/getShareList", h::shareList);
        s.route("v1/member/rechargeBalance", h::rechargeBalance);
    }

    static String money(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String now() { return LocalDateTime.now().format(TIME); }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("create_time")).reversed());
        return rows;
    }

    double sum(List<JSONObject> rows, String key) {
        double t = 0;
        for (JSONObject o : rows) t += o.getDoubleValue(key);
        return t;
    }

    /** The member's wallet: balance, and the commissions earned by invitations and shares. */
    Object memberBalance(Req r) {
        JSONObject u = r.user();
        JSONObject data = new JSONObject(true);
        data.put("balance", money(u.getDoubleValue("money")));
        data.put("invitation_money", money(sum(s.where("invite_commissions", "uid", u.getIntValue("id")), "money")));
        data.put("share_money", money(sum(s.where("shares", "uid", u.getIntValue("id")), "money")));
        return data;
    }

    /** The member's balance records, newest first; type 0 all, 1 income, 2 expenditure. */
    Object balance(Req r) {
        int type = r.num("type", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.where("balance_records", "uid", r.user().getIntValue("id")))
            if (o.getIntValue("member_or_store") == 1 && (type == 0 || o.getIntValue("type") == type)) {
                JSONObject row = new JSONObject(true);
                row.putAll(o);
                row.putIfAbsent("pid", 0);
                out.add(row);
            }
        return r.page(newestFirst(out));
    }

    /**
     * type 1 verifies a withdrawal account (with the code sent to the member's phone), 2 tops the balance up: data.data is
     * the wallet's pay request for the money (pay_type 1 Alipay, 2 WeChat). The wallet apps report back, and without them
     * the balance stays as it is.
     */
    Object rechargeBalance(Req r) {
        JSONObject u = r.user(), data = new JSONObject(true);
        int payType = r.num("pay_type", 0);
        if (payType != 1 && payType != 2) throw new ApiError(10001, "请选择支付方式");
        if (r.num("type", 0) == 1) new SignRoutes(s).checkCode(u.getString("mobile"), r.need("code"));
        if (r.dbl("money", 0) <= 0) throw new ApiError(10003, "请输入充值金额");
        data.put("data", CartRoutes.walletRequest(payType, "R" + System.currentTimeMillis() + u.getIntValue("id"), r.dbl("money", 0)));
        return data;
    }

    /**
     * withdraw_type 1 Alipay, 2 WeChat (each needs its bound account), 4 bank card (bank_params). The pay password must
     * match and the money be within the balance: the withdrawal is recorded as processing (status 0) and the balance falls.
     */
    Object withdrawApply(Req r) {
        JSONObject u = r.user();
        int type = r.num("withdraw_type", 0);
        double amount = r.dbl("money", 0);
        if (u.getString("pay_password").isEmpty()) throw new ApiError(20422, "您还未设置支付密码");
        if (!u.getString("pay_password").equals(r.str("pay_password"))) throw new ApiError(20423, "支付密码错误");
        if (type == 1 && u.getString("withdraw_alipay_openid").isEmpty()) throw new ApiError(20414, "请先绑定提现支付宝");
        if (type == 2 && u.getString("withdraw_wechat_openid").isEmpty()) throw new ApiError(20415, "请先绑定提现微信");
        if (type != 1 && type != 2 && type != 4) throw new ApiError(10003, "请选择提现方式");
        if (type == 4 && JSON.parseObject(r.need("bank_params")).getString("bank_account").isEmpty()) throw new ApiError(10003, "请填写银行卡号");
        if (amount <= 0) throw new ApiError(10003, "请输入提现金额");
        if (amount > u.getDoubleValue("money")) throw new ApiError(20426, "提现金额不能大于余额");
        double left = Double.parseDouble(money(u.getDoubleValue("money") - amount));
        u.put("money", left);
        JSONObject w = new JSONObject(true);
        w.put("id", s.nextId("withdrawals"));
        w.put("uid", u.getIntValue("id"));
        w.put("order_no", "W" + System.currentTimeMillis() + w.getIntValue("id"));
        w.put("money", money(amount));
        w.put("real_money", money(amount));
        w.put("status", 0);
        w.put("is_pay", 0);
        w.put("create_time", now());
        w.put("pay_time", "");
        w.put("withdraw_type", type);
        w.put("withdraw_fee", "0.00");
        w.put("reason", "");
        if (type == 4) w.put("bank_params", JSON.parseObject(r.str("bank_params")));
        s.table("withdrawals").add(w);
        JSONObject rec = new JSONObject(true);
        rec.put("id", s.nextId("balance_records"));
        rec.put("uid", u.getIntValue("id"));
        rec.put("order_no", w.getString("order_no"));
        rec.put("member_or_store", 1);
        rec.put("money", amount);
        rec.put("total_money", left);
        rec.put("type", 2);
        rec.put("data_type", 3);
        rec.put("intro", "余额提现");
        rec.put("create_time", w.getString("create_time"));
        s.table("balance_records").add(rec);
        r.msg = "提现申请已提交";
        return null;
    }

    /** Commissions earned from invitees, with the totals: count_one / count_two invitees on each level. */
    Object inviteList(Req r) {
        int uid = r.user().getIntValue("id");
        List<JSONObject> rows = s.where("invite_commissions", "uid", uid);
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("update_time")).reversed());
        int one = 0, two = 0;
        for (JSONObject u : s.where("users", "invite_uid", uid)) {
            one++;
            two += s.where("users", "invite_uid", u.getIntValue("id")).size();
        }
        JSONObject data = r.page(rows);
        data.put("sum_money", money(sum(rows, "money")));
        data.put("count_one", String.valueOf(one));
        data.put("count_two", String.valueOf(two));
        data.put("invite_count", String.valueOf(one + two));
        return data;
    }

    Object inviteInfo(Req r) {
        JSONObject u = r.user();
        JSONObject data = new JSONObject(true);
        data.put("img_url", u.getString("avatar"));
        data.put("invite_code", u.getString("invite_code"));
        data.put("share_url", "https://www.shop.example/mobile/invite?code=" + u.getString("invite_code"));
        data.put("name", u.getString("nickname"));
        data.put("qr_code", "qr/invite-" + u.getString("invite_code") + ".png");
        return data;
    }

    /** The member who invited this one; none: errorCode 20404. */
    Object superior(Req r) {
        JSONObject u = r.user(), inviter = s.find("users", "id", u.getIntValue("invite_uid"));
        if (inviter == null) throw new ApiError(20404, "暂无邀请人");
        JSONObject data = new JSONObject(true);
        data.put("nickname", inviter.getString("nickname"));
        data.put("avatar", inviter.getString("avatar"));
        data.put("time", u.getString("invite_time") == null ? "" : u.getString("invite_time"));
        return data;
    }

    /** The members this one invited. */
    Object selfInvite(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : s.where("users", "invite_uid", r.user().getIntValue("id"))) {
            JSONObject o = new JSONObject(true);
            o.put("nickname", u.getString("nickname"));
            o.put("avatar", u.getString("avatar"));
            o.put("create_time", u.getString("invite_time") == null ? "" : u.getString("invite_time"));
            out.add(o);
        }
        return r.page(out);
    }

    /** Goods the member shared that sold, with the commission each earned. */
    Object shareList(Req r) {
        List<JSONObject> rows = s.where("shares", "uid", r.user().getIntValue("id"));
        JSONObject data = r.page(rows);
        data.put("sum_money", Double.parseDouble(money(sum(rows, "money"))));
        data.put("share_count", rows.size());
        return data;
    }
}
