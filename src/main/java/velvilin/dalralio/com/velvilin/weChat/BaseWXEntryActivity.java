/*
 * Finishes the WeChat login flow. onResp accepts a successful authorization only when its state
 * matches the one WXApiManager issued, then trades the code for an access token and uses that
 * token and the openid to request the user profile. The profile JSON reaches subclasses through
 * onUserInfo, and an error reply on the profile call reaches onAuthError. Network failures and a
 * token-call error only show a toast. Both requests go through ApiRequest with success, failure
 * and error callbacks.
 */
package velvilin.dalralio.com.velvilin.weChat;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.LogUtil;

/**
 * Description 用户授权后会回调该界面 [微信登录]页面
 * <p>
 * 路径: velvilin.dalralio.com.velvilin.weChat.BaseWXEntryActivity
 */
public abstract class BaseWXEntryActivity extends BaseWXActivity {

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        int errCode = baseResp.errCode;
        String code = ((SendAuth.Resp) baseResp).code;
        LogUtil.logDebug("BaseWXEntryActivity", "code:" + code);
        LogUtil.logDebug("BaseWXEntryActivity", "ErrCode:" + errCode);
        // checkAuthState clears the stored state whether or not it matches, so a second response
        // carrying the same state fails here. A nonzero errCode ends the flow without any message.
        if (errCode == BaseResp.ErrCode.ERR_OK
                && WXApiManager.getInstance().checkAuthState(((SendAuth.Resp) baseResp).state)) {
            // The query joins the app id, the app secret, the one-time code and the
            // authorization_code grant type.
            final StringBuilder accessUrl = new StringBuilder();
            accessUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token?");
            accessUrl.append("appid=" + WXApiManager.appId);
            accessUrl.append("&secret=" + WXApiManager.appSecret);
            accessUrl.append("&code=" + code);
            accessUrl.append("&grant_type=authorization_code");
            //获取授权令牌
            requestAccessToken(accessUrl.toString());
        }
    }

    private void requestAccessToken(String url) {
        ApiRequest.newBuilder()
                .url(url)
                .success(new SuccessCallback() {

                    @Override
                    public void onSuccess(String json) {
                        //解析access_token
                        JSONObject jo = JSON.parseObject(json);
                        // Both values feed only the profile URL built below; neither is stored.
                        String token = jo.getString("access_token");
                        String openId = jo.getString("openid");
                        StringBuilder info = new StringBuilder();
                        info.append("https://api.weixin.qq.com/sns/userinfo?");
                        info.append("access_token=" + token);
                        info.append("&openid=" + openId);
                        info.append("&lang=zh_CN");
                        // the access token is left out of the log
                        Log.e("BaseWXEntryActivity", "userInfoUrl===https://api.weixin.qq.com/sns/userinfo?openid=" + openId);
                        requestUserInfo(info.toString());
                    }


                })
                .failure(new FailureCallback() {

                    @Override
                    public void onFailure() {
                        // The request did not complete; the flow stops here with only a toast.
                        Toast.makeText(BaseWXEntryActivity.this, "网络连接异常,请检查网络状态!", Toast.LENGTH_SHORT).show();
                    }

                })
                .error(new ErrorCallback() {

                    @Override
                    public void onError(int errorCode, String message) {
                        // An error reply on the token call stops the flow with a toast and, unlike
                        // the profile call, never reaches onAuthError.
                        Toast.makeText(BaseWXEntryActivity.this, "网络繁忙,请稍后再试!", Toast.LENGTH_SHORT).show();
                    }

                })
                .build()
                .execute();
    }

    private void requestUserInfo(String url) {
        ApiRequest.newBuilder()
                .url(url)
                .success(new SuccessCallback() {

                    @Override
                    public void onSuccess(String json) {
                        // 用户信息
                        onUserInfo(json);
                    }

                })
                .failure(new FailureCallback() {

                    @Override
                    public void onFailure() {
                        Toast.makeText(BaseWXEntryActivity.this, "网络连接异常,请检查网络状态!", Toast.LENGTH_SHORT).show();
                    }

                })
                .error(new ErrorCallback() {

                    @Override
                    public void onError(int errorCode, String message) {
                        // Subclasses see errors only from the profile step, with the code and
                        // message ApiRequest supplied.
                        onAuthError(errorCode, message);
                    }

                })
                .build()
                .execute();
    }

    /**
     * Called with the error code and message when the profile request returns an error.
     */
    public abstract void onAuthError(int errorCode, String message);

    /**
     * Receives the raw profile JSON as returned; parsing is left to the subclass.
     */
    public abstract void onUserInfo(String userInfo);


}
