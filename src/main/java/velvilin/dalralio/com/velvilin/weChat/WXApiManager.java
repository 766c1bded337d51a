/*
 * Lazily created singleton that holds the WeChat API handle, the app id and secret from
 * ConfigFacade, and optional login and pay callbacks. sendAuthRequest stores a fresh random state
 * before sending, and checkAuthState consumes it once. Access to that state is synchronized on the
 * instance.
 */
package velvilin.dalralio.com.velvilin.weChat;

import android.app.Activity;

import java.math.BigInteger;
import java.security.SecureRandom;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.account.ConfigKey;
import velvilin.dalralio.com.velvilin.weChat.callback.AuthCallback;
import velvilin.dalralio.com.velvilin.weChat.callback.WeChatPayListener;

/**
 * 微信管理对象
 */
public class WXApiManager {

    public static final String appId = (String) ConfigFacade.get(ConfigKey.WE_CHAT_APP_ID);
    public static final String appSecret = (String) ConfigFacade.get(ConfigKey.WE_CHAT_APP_SECRET);
    private AuthCallback authCallback = null;
    private WeChatPayListener payCallback = null;
    private final IWXAPI api;
    private final SecureRandom random = new SecureRandom();
    private String authState = null;

    private WXApiManager() {
        // Built on the first getInstance from whatever activity ConfigFacade holds then, and
        // registered with the app id before any request is sent.
        api = WXAPIFactory.createWXAPI((Activity) ConfigFacade.get(ConfigKey.ACTIVITY), appId, true);
        api.registerApp(appId);
    }

    /**
     * JVM class initialization runs the constructor once, on the first getInstance, even with
     * concurrent callers.
     */
    private static final class SingletonHolder {
        private static final WXApiManager instance = new WXApiManager();
    }

    public static WXApiManager getInstance() {
        return SingletonHolder.instance;
    }

    public final IWXAPI getApi() {
        return api;
    }

    public WXApiManager setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
        return this;
    }

    public AuthCallback getAuthCallback() {
        return authCallback;
    }

    public WXApiManager setPayCallback(WeChatPayListener payCallback) {
        this.payCallback = payCallback;
        return this;
    }

    public WeChatPayListener getPayCallback() {
        return payCallback;
    }

    /**
     * 发送授权请求
     */
    public final void sendAuthRequest() {
        //微信登录
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // 128 random bits printed in hex, at most 32 characters; for example 2^127 prints as 8
        // followed by 31 zeros, and smaller values print shorter because leading zeros are
        // dropped.
        String state = new BigInteger(128, random).toString(16);
        synchronized (this) {
            authState = state;
        }
        req.state = state;
        api.sendReq(req);
    }

    /**
     * 校验授权回调中的 state 并使其失效
     */
    synchronized boolean checkAuthState(String state) {
        // Read and clear happen together under the lock, so one state validates at most one
        // response; with no pending request the stored value is null and the check fails.
        String expected = authState;
        authState = null;
        return expected != null && expected.equals(state);
    }
}
