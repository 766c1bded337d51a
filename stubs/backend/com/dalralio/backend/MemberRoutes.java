// Stand-in for the app's server: member info and profile, avatar upload, passwords, addresses, regions, linked accounts.
package com.dalralio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import com.dalralio.backend.BackendServer.ApiError;
import com.dalralio.backend.BackendServer.Req;

final class MemberRoutes {
    /** The region lists the app bundles (relative to the working directory, like the seed). */
    static final String ASSETS = System.getProperty("backend.assets", "src/main/assets");
    private final BackendServer s;
    private final SignRoutes sign;

    private MemberRoutes(BackendServer s) { this.s = s; this.sign = new SignRoutes(s); }

    static void register(BackendServer s) {
        MemberRoutes h = new MemberRoutes(s);
        s.route("v1/member/info", r -> s.publicUser(r.user()));
        s.route("v1/order/orderCount", h::orderCount);
        s.route("v1/common/upImage", h::upImage);
        s.route("v1/member/update", h::update);
        s.route("v1/member/setPwdSend", h::setPwdSend);
        s.route("v1/member/setLogin", r -> h.setPassword(r, "login_password", "password"));
        s.route("v1/member/setPay", r -> h.setPassword(r, "pay_password", "pay_password"));
        s.route("v1/member/authSendCode", h::authSendCode);
        s.route("v1/member/bindForLogin", h::bindForLogin);
        s.route("v1/address/list", r -> s.where("addresses", "uid", r.user().getIntValue("id")));
        s.route("v1/address/add", r -> h.saveAddress(r, null));
        s.route("v1/address/edit", r -> h.saveAddress(r, h.address(r)));
        s.route("v1/address/setDefault", h::setDefault);
        s.route("v1/address/del", r -> { s.table("addresses").remove(h.address(r)); r.msg = "删除成功"; return null; });
        s.route("v1/map/district", h::district);
    }

    /** Badges of the member's orders by status: 0 unpaid, 1 to ship, 2 to receive, 3 to review. */
    Object orderCount(Req r) {
        int uid = r.user().getIntValue("id");
        int[] n = new int[4];
        for (JSONObject o : s.where("orders", "uid", uid)) if (o.getIntValue("status") >= 0 && o.getIntValue("status") < 4) n[o.getIntValue("status")]++;
        JSONObject data = new JSONObject(true);
        data.put("pay", n[0]);
        data.put("deliver", n[1]);
        data.put("receiving", n[2]);
        data.put("evaluate", n[3]);
        return data;
    }

    /** Keeps the uploaded image (field "image") and answers its path. */
    Object upImage(Req r) {
        r.user();
        byte[] img = r.files.get("image");
        if (img == null || img.length == 0) throw new ApiError(10001, "请选择图片");
        JSONArray uploads = s.table("uploads");
        String path = "upload/" + (uploads.size() + 1) + ".jpg";
        JSONObject row = new JSONObject(true);
        row.put("path", path);
        row.put("name", r.fileNames.getOrDefault("image", "image.jpg"));
        row.put("size", img.length);
        uploads.add(row);
        JSONObject data = new JSONObject(true);
        data.put("path", path);
        data.put("name", row.getString("name"));
        data.put("width", 200);
        data.put("height", 200);
        return data;
    }

    Object update(Req r) {
        JSONObject u = r.user();
        if (r.need("nickname").length() > 20) throw new ApiError(10003, "昵称不能超过20个字");
        for (String k : new String[]{"avatar", "nickname", "realname", "birth_year", "birth_month", "birth_day"}) if (r.params.containsKey(k)) u.put(k, r.str(k));
        for (String k : new String[]{"gender", "province", "city", "area"}) if (r.params.containsKey(k)) u.put(k, r.num(k, 0));
        u.put("is_ok", u.getString("avatar").isEmpty() || u.getString("realname").isEmpty() || u.getIntValue("gender") == 0 ? 0 : 1);
        r.msg = "保存成功";
        return null;
    }

    /** A code to the member's own phone: send_type 1 login password, 2 pay password. */
    Object setPwdSend(Req r) {
        r.params.put("mobile", r.user().getString("mobile"));
        return sign.sendCode(r);
    }

    /** Login (6-32) or pay (6 digits) password, confirmed and checked against the code. */
    Object setPassword(Req r, String param, String column) {
        JSONObject u = r.user();
        String pwd = r.need(param);
        if (!pwd.equals(r.str(param + "_confirm"))) throw new ApiError(10003, "两次密码输入不一致");
        if (column.equals("password") ? pwd.length() < 6 || pwd.length() > 32 : !pwd.matches("\\d{6}")) throw new ApiError(10003, "密码格式不正确");
        sign.checkCode(u.getString("mobile"), r.need("code"));
        u.put(column, pwd);
        r.msg = "修改成功";
        return null;
    }

    /** A code for binding a withdrawal account, to the member's phone. */
    Object authSendCode(Req r) {
        r.params.put("mobile", r.user().getString("mobile"));
        r.params.put("send_type", "3");
        return sign.sendCode(r);
    }

    /** account_type 1 Alipay (account = user id), 2 WeChat (account = openid, unionid); bind_type 1 links, 2 unlinks. */
    Object bindForLogin(Req r) {
        JSONObject u = r.user();
        boolean bind = r.num("bind_type", 0) == 1, alipay = r.num("account_type", 0) == 1;
        String account = bind ? r.need("account") : "";
        if (bind && (alipay ? s.find("users", "alipay_login_accountid", account) : s.find("users", "wechat_openid", account)) != null)
            throw new ApiError(10008, "该账号已绑定其他用户");
        if (alipay) {
            u.put("alipay_login_accountid", account);
        } else {
            u.put("wechat_openid", account);
            u.put("unionid", bind ? r.need("unionid") : "");
            u.put("wechat_login_accountid", u.getString("unionid"));
        }
        r.msg = bind ? "绑定成功" : "解除绑定成功";
        return null;
    }

    /** The member's address named by "id". */
    JSONObject address(Req r) {
        JSONObject a = s.find("addresses", "id", r.need("id"));
        if (a == null || a.getIntValue("uid") != r.user().getIntValue("id")) throw new ApiError(10004, "地址不存在");
        return a;
    }

    Object saveAddress(Req r, JSONObject a) {
        JSONObject u = r.user();
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(10003, "请输入正确的手机号码!");
        if (a == null) {
            a = new JSONObject(true);
            a.put("id", s.nextId("addresses"));
            a.put("uid", u.getIntValue("id"));
            s.table("addresses").add(a);
        }
        a.put("realname", r.need("realname"));
        a.put("mobile", mobile);
        for (String k : new String[]{"province", "city", "area"}) {
            a.put(k, r.num(k, 0));
            a.put(k + "_name", regionName(k, r.num(k, 0)));
        }
        a.put("address", r.need("address"));
        List<JSONObject> mine = s.where("addresses", "uid", u.getIntValue("id"));
        a.put("is_default", r.num("is_default", 0) == 1 || mine.size() == 1 ? 1 : 0);
        if (a.getIntValue("is_default") == 1) for (JSONObject o : mine) if (o != a) o.put("is_default", 0);
        r.msg = "保存成功";
        return a.getIntValue("id");
    }

    Object setDefault(Req r) {
        JSONObject a = address(r);
        for (JSONObject o : s.where("addresses", "uid", a.getIntValue("uid"))) o.put("is_default", o == a ? 1 : 0);
        r.msg = "设置成功";
        return null;
    }

    /** Regions whose parent is pid (a province's cities, a city's districts), from the bundled lists. */
    Object district(Req r) {
        int pid = r.num("pid", 0);
        JSONArray out = new JSONArray();
        for (String f : new String[]{"province", "city", "area"}) for (Object o : regions(f)) if (((JSONObject) o).getIntValue("pid") == pid) out.add(o);
        return out;
    }

    private String regionName(String level, int id) {
        for (Object o : regions(level)) if (((JSONObject) o).getIntValue("id") == id) return ((JSONObject) o).getString("name");
        return "";
    }

    private static JSONArray regions(String file) {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(Paths.get(ASSETS, file + ".json")), StandardCharsets.UTF_8)).getJSONArray("data");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read region list " + file, e);
        }
    }
}
