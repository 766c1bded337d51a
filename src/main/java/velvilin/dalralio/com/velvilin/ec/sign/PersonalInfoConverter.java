/*
 * Turns a sign-in style JSON response into a one-item list for the recycler UI. convert takes the
 * text supplied by DataConverter's getJsonData, reads the nested data object, and copies
 * twenty-six profile values into a MultipleItemEntity. That entity is appended to the inherited
 * ENTITIES list, which is then returned. It reads the same keys as SignHandler.saveSignInfo,
 * except unionid, the collect counts and is_ok.
 */
package velvilin.dalralio.com.velvilin.ec.sign;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class PersonalInfoConverter extends DataConverter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert()
    {
        // A supported patch supplies the list directly, skipping the parsing below.
        PatchProxyResult r=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3801,new Class[0],ArrayList.class);
        if(r.isSupported)
        {
            return (ArrayList<MultipleItemEntity>)r.result;
        }

        final String text = getJsonData();

        // The response must parse to a JSON object, since root is dereferenced on the next line
        // without a null check.
        com.alibaba.fastjson.JSONObject root = com.alibaba.fastjson.JSON.parseObject(text);
        com.alibaba.fastjson.JSONObject data = root.getJSONObject("data");

        // Without a data object nothing is added and ENTITIES is returned as it was, possibly
        // empty.
        if (data != null)
        {
            // The int and double locals unbox fastjson's Integer and Double results, so every
            // numeric key here must be present in data; an absent key yields null and the unboxing
            // throws NullPointerException. Absent string keys simply become null.
            final int userType = data.getInteger("utype");
            final int reviewStatus = data.getInteger("review_status");
            final String nickname = data.getString("nickname");
            final String realname = data.getString("realname");
            final String email = data.getString("email");
            final String mobile = data.getString("mobile");
            final String token = data.getString("token");
            final int inviteUid = data.getInteger("invite_uid");
            final String inviteCode = data.getString("invite_code");
            final int agentId = data.getInteger("agent_id");
            final String avatar = data.getString("avatar");
            final int gender = data.getInteger("gender");
            final int age = data.getInteger("age");
            final String birthYear = data.getString("birth_year");
            final String birthMonth = data.getString("birth_month");
            final String birthDay = data.getString("birth_day");
            final String wechatLoginAccountId = data.getString("wechat_login_accountid");
            final String alipayLoginAccountId = data.getString("alipay_login_accountid");
            final double money = data.getDouble("money");
            final double freeze = data.getDouble("freeze");
            final String withdrawWechatName = data.getString("withdraw_wechat_name");
            final String withdrawWechatOpenid = data.getString("withdraw_wechat_openid");
            final String withdrawAlipayName = data.getString("withdraw_alipay_name");
            final String withdrawAlipayOpenid = data.getString("withdraw_alipay_openid");
            final int status  = data.getInteger("status");
            final int expiryTime  = data.getInteger("expiry_time");

            // The members of this PersonalInfoFields instance are the keys under which each value
            // is stored in the entity.
            PersonalInfoFields fields = new PersonalInfoFields();

            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(fields.userType, userType)
                    .setField(fields.reviewStatus, reviewStatus)
                    .setField(fields.nickname, nickname)
                    .setField(fields.realname, realname)
                    .setField(fields.email, email)
                    .setField(fields.mobile, mobile)
                    .setField(fields.token, token)
                    .setField(fields.inviteUid, inviteUid)
                    .setField(fields.inviteCode, inviteCode)
                    .setField(fields.agentId, agentId)
                    .setField(fields.avatar, avatar)
                    .setField(fields.gender, gender)
                    .setField(fields.age, age)
                    .setField(fields.birthYear, birthYear)
                    .setField(fields.birthMonth, birthMonth)
                    .setField(fields.birthDay, birthDay)
                    .setField(fields.wechatLoginAccountId, wechatLoginAccountId)
                    .setField(fields.alipayLoginAccountId, alipayLoginAccountId)
                    .setField(fields.money, money)
                    .setField(fields.freeze, freeze)
                    .setField(fields.withdrawWechatName, withdrawWechatName)
                    .setField(fields.withdrawWechatOpenid, withdrawWechatOpenid)
                    .setField(fields.withdrawAlipayName, withdrawAlipayName)
                    .setField(fields.withdrawAlipayOpenid, withdrawAlipayOpenid)
                    .setField(fields.status, status)
                    .setField(fields.expiryTime, expiryTime)
                    .build();

            // Appends rather than replaces, so a second convert call on the same converter adds a
            // second entity unless ENTITIES is cleared between calls.
            ENTITIES.add(entity);
        }

        return ENTITIES;
    }
}
