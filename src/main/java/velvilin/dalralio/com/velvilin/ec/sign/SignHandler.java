/*
 * Persists the user profile from a sign-in response and notifies the rest of the app. saveSignInfo
 * parses the data object, stores unionid and the Alipay account id in preferences, reports link
 * status to any CLOSE_RELATION callback, and writes a full UserEntity to the greenDAO user table.
 * It then marks the user as signed in and fires the caller's callback and any
 * CLICK_FEEDBACK_OR_PERSON_TAB callback. saveEmptySignInfo instead inserts a blank UserEntity and
 * fires a different callback method. PersonalInfo later reads these rows back.
 */
package velvilin.dalralio.com.velvilin.ec.sign;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;
import velvilin.dalralio.com.velvilin.ec.database.UserEntity;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

public class SignHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared across all calls; it holds the expiry chosen by the last saveSignInfo call and is the
     * value stored in the saved entity.
     */
    private static int expiryTime;

    public static void saveSignInfo(String response, SignCallback signCallback,int expiry_time)
    {
        if(PatchProxy.proxy(new Object[]{response,signCallback,expiry_time},null,changeQuickRedirect,true,3802,new Class[]{String.class,SignCallback.class,int.class},void.class).isSupported)
        {
            return;
        }

        final com.alibaba.fastjson.JSONObject responseJosnObj = com.alibaba.fastjson.JSON.parseObject(response);
        // The response must contain a data object. Every int and double read below, including
        // is_ok and, when the expiry_time argument is 0, expiry_time, must be present in it,
        // because unboxing a missing fastjson value throws.
        final com.alibaba.fastjson.JSONObject dataJosnObj = responseJosnObj.getJSONObject("data");
        //根据服务器返回的用户信息设置数据库
        int userType=dataJosnObj.getInteger("utype");
        int reviewStatus=dataJosnObj.getInteger("review_status");
        String nickname=dataJosnObj.getString("nickname");
        String realname=dataJosnObj.getString("realname");
        String email=dataJosnObj.getString("email");
        String mobile=dataJosnObj.getString("mobile");
        String token=dataJosnObj.getString("token");
        int invite_uid=dataJosnObj.getInteger("invite_uid");
        String invite_code=dataJosnObj.getString("invite_code");
        int agent_id=dataJosnObj.getInteger("agent_id");
        String avatar=dataJosnObj.getString("avatar");
        int gender=dataJosnObj.getInteger("gender");
        int age=dataJosnObj.getInteger("age");
        String birth_year=dataJosnObj.getString("birth_year");
        String birth_month=dataJosnObj.getString("birth_month");
        String birth_day=dataJosnObj.getString("birth_day");
        String wechat_login_accountid=dataJosnObj.getString("wechat_login_accountid");
        String alipay_login_accountid=dataJosnObj.getString("alipay_login_accountid");
        double money=dataJosnObj.getDouble("money");
        double freeze=dataJosnObj.getDouble("freeze");
        String withdraw_wechat_name=dataJosnObj.getString("withdraw_wechat_name");
        String withdraw_wechat_openid=dataJosnObj.getString("withdraw_wechat_openid");
        String withdraw_alipay_name=dataJosnObj.getString("withdraw_alipay_name");
        String withdraw_alipay_openid=dataJosnObj.getString("withdraw_alipay_openid");
        int status=dataJosnObj.getInteger("status");
        String unionid=dataJosnObj.getString("unionid");

        // The collect counts are only logged; they are neither stored in preferences nor saved in
        // the entity.
        String collect_goods_count=dataJosnObj.getString("collect_goods_count");
        String collect_store_count=dataJosnObj.getString("collect_store_count");
        LogUtil.logDebug("SignHandler","collect_goods_count:"+collect_goods_count);
        LogUtil.logDebug("SignHandler","collect_store_count:"+collect_store_count);


        // unionid goes only to preferences, because the UserEntity constructor below takes no
        // unionid; the Alipay id is kept both here and in the entity.
        PreferenceUtil.putString(ConfigFacade.getAppContext(),"unionid",unionid);
        PreferenceUtil.putString(ConfigFacade.getAppContext(),"alipay_login_accountid",alipay_login_accountid);

        EventCallback unBindCallback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_RELATION);
        if(unBindCallback!=null)
        {
            // Reports false when either id differs from the empty string, and true only when both
            // equal it; a null id counts as different, because "".equals(null) is false.
            if(!"".equals(unionid)||!"".equals(alipay_login_accountid)){
                unBindCallback.executeCallback(false);//已关联
            }else{
                unBindCallback.executeCallback(true);//未关联
            }
        }

        // A non-zero argument overrides the server value: passing 3600 stores 3600 whatever the
        // response says, while passing 0 takes expiry_time from data.
        if(expiry_time==0){
            expiryTime=dataJosnObj.getInteger("expiry_time");
        }else{
            expiryTime=expiry_time;
        }

        int isOk=dataJosnObj.getInteger("is_ok");

        //服务器返回的用户数据 保存进数据库
        final UserEntity entity = new UserEntity(userType,reviewStatus,nickname,realname,email,mobile,token,invite_uid,invite_code,agent_id,
                avatar,gender,age,birth_year,birth_month,birth_day,wechat_login_accountid,alipay_login_accountid,
                money,freeze,withdraw_wechat_name,withdraw_wechat_openid,withdraw_alipay_name,withdraw_alipay_openid,status,expiryTime,isOk);

        // insertOrReplace overwrites a row with the same key instead of failing on it. The row is
        // written before the sign tag and the callbacks, so a listener that builds PersonalInfo
        // already sees the new profile.
        DatabaseManager.getInstance().getUserProfileDao().insertOrReplace(entity);
        SignTagHelper.setSignTag(true);
        signCallback.onSignInfoSaved();

        EventCallback feedbackRefreshCallback = CallbackRegistry.getInstance().getCallback(CallbackType.CLICK_FEEDBACK_OR_PERSON_TAB);
        if(feedbackRefreshCallback!=null)
        {
            feedbackRefreshCallback.executeCallback(true);
        }
    }

    public static void saveEmptySignInfo(String response,SignCallback callback)
    {
        if(PatchProxy.proxy(new Object[]{response,callback},null,changeQuickRedirect,true,3803,new Class[]{String.class,SignCallback.class},void.class).isSupported)
        {
            return;
        }
        final com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
        final com.alibaba.fastjson.JSONObject data = object.getJSONObject("data");

        // 保存一条空的用户数据进数据库
        final UserEntity entity = new UserEntity();
        // A plain insert adds a row built by the no-argument constructor. The sign tag is still
        // set to true before the caller is told through onEmptySignInfoSaved rather than
        // onSignInfoSaved.
        DatabaseManager.getInstance().getUserProfileDao().insert(entity);
        SignTagHelper.setSignTag(true);

        callback.onEmptySignInfoSaved();
    }
}
