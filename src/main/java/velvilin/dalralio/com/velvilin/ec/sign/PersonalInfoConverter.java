package velvilin.dalralio.com.velvilin.ec.sign;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns the profile text from getJsonData into one MultipleItemEntity, keyed by the names in
 * PersonalInfoFields.
 */
public class PersonalInfoConverter extends DataConverter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert()
    {
        PatchProxyResult r=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3801,new Class[0],ArrayList.class);
        if(r.isSupported)
        {
            return (ArrayList<MultipleItemEntity>)r.result;
        }

        final String text = getJsonData();

        com.b.a.e root = com.b.a.a_2.b(text);
        com.b.a.e data = root.d("data");

        // When "data" is absent, nothing is added and ENTITIES is returned as it already was.
        if (data != null)
        {
            // Keys must match the ones SignHandler reads. "is_ok" is not read here, so the entity
            // carries no isOk field. expiry_time is always taken from the response here, unlike
            // SignHandler, which can override it.
            final int userType = data.g("utype");
            final int reviewStatus = data.g("review_status");
            final String nickname = data.j("nickname");
            final String realname = data.j("realname");
            final String email = data.j("email");
            final String mobile = data.j("mobile");
            final String token = data.j("token");
            final int inviteUid = data.g("invite_uid");
            final String inviteCode = data.j("invite_code");
            final int agentId = data.g("agent_id");
            final String avatar = data.j("avatar");
            final int gender = data.g("gender");
            final int age = data.g("age");
            final String birthYear = data.j("birth_year");
            final String birthMonth = data.j("birth_month");
            final String birthDay = data.j("birth_day");
            final String wechatLoginAccountId = data.j("wechat_login_accountid");
            final String alipayLoginAccountId = data.j("alipay_login_accountid");
            // money and freeze are doubles, so amounts such as 0.1 are kept in binary floating
            // point.
            final double money = data.i("money");
            final double freeze = data.i("freeze");
            final String withdrawWechatName = data.j("withdraw_wechat_name");
            final String withdrawWechatOpenid = data.j("withdraw_wechat_openid");
            final String withdrawAlipayName = data.j("withdraw_alipay_name");
            final String withdrawAlipayOpenid = data.j("withdraw_alipay_openid");
            final int status  = data.g("status");
            final int expiryTime  = data.g("expiry_time");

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

            // ENTITIES is not cleared here. Each call that finds "data" appends another entity.
            ENTITIES.add(entity);
        }

        return ENTITIES;
    }
}
