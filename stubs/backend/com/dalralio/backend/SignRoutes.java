// Stand-in for the app's server: sign-in endpoints (SMS code, password, WeChat/Alipay, phone binding, sign-out).
package com.dalralio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

final class SignRoutes {
    /** Codes one phone may be sent before errorCode 10101. */
    static final int CODE_LIMIT = 5;
    private final BackendServer s;
    private final SecureRandom random = new SecureRandom();

    SignRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        SignRoutes h = new SignRoutes(s);
        s.route("v1/login/sendCode", h::sendCode);
        s.route("v1/login/byCode", h::byCode);
        s.route("v1/login/byPassword", h::byPassword);
        s.route("v1/login/byThird", h::byThird);
        s.route("v1/login/reWeChat", h::reWeChat);
        s.route("v1/login/reAliPay", h::reAliPay);
        s.route("v1/member/aLoginRequest", h::aLoginRequest);
        s.route("v1/login/out", h::out);
    }

    Object sendCode(Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(10003, "请输入正确的手机号码!");
        if (count(mobile) >= CODE_LIMIT) throw new ApiError(10101, "获取验证码达到上限");
        JSONObject sms = new JSONObject(true);
        sms.put("mobile", mobile);
        sms.put("code", String.format("%06d", random.nextInt(1_000_000)));
        sms.put("send_type", r.str("send_type"));
        sms.put("used", false);
        s.outbox.add(sms);
        r.msg = "验证码已发送";
        return null;
    }

    private int count(String mobile) {
        int n = 0;
        for (JSONObject m : s.outbox) if (m.getString("mobile").equals(mobile)) n++;
        return n;
    }

    /** The code must be the last one sent to the phone and not used yet; it is used up. */
    void checkCode(String mobile, String code) {
        for (int i = s.outbox.size() - 1; i >= 0; i--) {
            JSONObject m = s.outbox.get(i);
            if (!m.getString("mobile").equals(mobile)) continue;
            if (m.getBooleanValue("used") || !m.getString("code").equals(code)) break;
            m.put("used", true);
            return;
        }
        throw new ApiError(10004, "验证码错误或已失效");
    }

    /** The sign-in answer: the user as the app reads it, with a fresh token. */
    Object login(Req r, JSONObject u) {
        if (u.getIntValue("status") != 1) throw new ApiError(10007, "账号已被禁用");
        JSONObject data = s.publicUser(u);
        data.put("token", s.issueToken(u));
        r.msg = "登录成功";
        return data;
    }

    /** The user with this phone, registered now if new. */
    JSONObject userOrNew(String mobile) {
        JSONObject u = s.user(mobile);
        if (u != null) return u;
        u = new JSONObject(true);
        u.put("id", s.nextId("users"));
        u.put("mobile", mobile);
        for (String k : new String[]{"password", "pay_password", "nickname", "realname", "email", "avatar", "birth_year", "birth_month",
                "birth_day", "invite_code", "wechat_openid", "unionid", "wechat_login_accountid", "alipay_login_accountid",
                "withdraw_wechat_name", "withdraw_wechat_openid", "withdraw_alipay_name", "withdraw_alipay_openid"}) u.put(k, "");
        for (String k : new String[]{"gender", "age", "province", "city", "area", "review_status", "is_ok", "invite_uid", "agent_id",
                "withdraw_wechat_type"}) u.put(k, 0);
        u.put("nickname", "用户" + mobile.substring(7));
        u.put("invite_code", "U" + u.getIntValue("id"));
        u.put("utype", 1);
        u.put("status", 1);
        u.put("money", 0.0);
        u.put("freeze", 0.0);
        u.put("expiry_time", 7200);
        u.put("collect_goods", new JSONArray());
        u.put("collect_stores", new JSONArray());
        s.table("users").add(u);
        return u;
    }

    Object byCode(Req r) {
        String mobile = r.need("mobile");
        checkCode(mobile, r.need("code"));
        return login(r, userOrNew(mobile));
    }

    Object byPassword(Req r) {
        JSONObject u = s.user(r.need("username"));
        if (u == null) throw new ApiError(10005, "账号不存在");
        if (u.getString("password").isEmpty() || !u.getString("password").equals(r.need("password"))) throw new ApiError(10006, "账号或密码错误");
        return login(r, u);
    }

    /** type 2 WeChat (openid, unionid), type 1 Alipay (openid = Alipay user id); unknown account: 20404. */
    Object byThird(Req r) {
        String openid = r.need("openid"), unionid = r.str("unionid");
        JSONObject u = r.num("type", 0) == 1 ? s.find("users", "alipay_login_accountid", openid) : s.find("users", "wechat_openid", openid);
        if (u == null && r.num("type", 0) == 2 && !unionid.isEmpty()) u = s.find("users", "unionid", unionid);
        if (u == null) throw new ApiError(20404, "账号未注册,请绑定手机号");
        return login(r, u);
    }

    /** Binds the WeChat account to the phone (registering the phone if new) and signs in. */
    Object reWeChat(Req r) {
        String mobile = r.need("mobile"), openid = r.need("openid");
        checkCode(mobile, r.need("code"));
        JSONObject u = userOrNew(mobile);
        if (!u.getString("wechat_openid").isEmpty() && !u.getString("wechat_openid").equals(openid)) throw new ApiError(10008, "该手机号已绑定其他微信");
        u.put("wechat_openid", openid);
        u.put("unionid", r.str("unionid"));
        u.put("wechat_login_accountid", r.str("unionid"));
        if (!r.str("headimgurl").isEmpty() && u.getString("avatar").isEmpty()) u.put("avatar", r.str("headimgurl"));
        if (!r.str("nickname").isEmpty() && u.getString("nickname").startsWith("用户")) u.put("nickname", r.str("nickname"));
        if (u.getIntValue("gender") == 0) u.put("gender", r.num("gender", 0));
        Object data = login(r, u);
        r.msg = "绑定成功";
        return data;
    }

    /** Binds the Alipay account (openid = Alipay user id) to the phone and signs in. */
    Object reAliPay(Req r) {
        String mobile = r.need("mobile"), openid = r.need("openid");
        checkCode(mobile, r.need("code"));
        JSONObject u = userOrNew(mobile);
        String bound = u.getString("alipay_login_accountid");
        if (!bound.isEmpty() && !bound.equals(openid)) throw new ApiError(10008, "该手机号已绑定其他支付宝");
        u.put("alipay_login_accountid", openid);
        Object data = login(r, u);
        r.msg = "绑定成功";
        return data;
    }

    /** The signed auth string the Alipay SDK is started with. */
    Object aLoginRequest(Req r) {
        return "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice"
                + "&method=alipay.open.auth.sdk.code.get&pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2"
                + "&target_id=" + Long.toHexString(random.nextLong()) + "&sign=stand-in";
    }

    /** Sign-out: every token of the user stops working. */
    Object out(Req r) {
        s.dropTokens(r.user());
        r.msg = "退出成功";
        return null;
    }
}
