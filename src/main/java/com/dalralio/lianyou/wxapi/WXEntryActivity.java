package com.dalralio.lianyou.wxapi;

import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import velvilin.dalralio.com.velvilin.weChat.BaseWXEntryActivity;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;
import velvilin.dalralio.com.velvilin.weChat.callback.AuthCallback;

/**
 * WeChat returns sign-in authorizations to this activity (the SDK requires it at
 * applicationId.wxapi). It closes at once; the user info fetched afterwards goes to the screen's
 * AuthCallback.
 */
public class WXEntryActivity extends BaseWXEntryActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        finish();
    }

    @Override
    public void onUserInfo(String userInfo) {
        AuthCallback callback = WXApiManager.getInstance().getAuthCallback();
        if (callback != null) {
            callback.onAuthSuccess(userInfo);
        }
    }

    @Override
    public void onAuthError(int errorCode, String message) {
        Toast.makeText(this, "网络繁忙,请稍后再试!", Toast.LENGTH_SHORT).show();
    }
}
