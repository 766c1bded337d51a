package velvilin.dalralio.com.velvilin.weChat.callback;

/**
 * Told by the WeChat entry activity once a sign-in authorization has been turned into user info.
 */
public interface AuthCallback {

    /**
     * @param userInfo the JSON of WeChat's sns/userinfo answer (openid, unionid, nickname ...)
     */
    void onAuthSuccess(String userInfo);
}
