package velvilin.dalralio.com.velvilin.ec.sign.alipay;

/**
 * Outcome of one AlipayLoginHelper.authorize call, told once on the UI thread.
 */
public interface AlipayAuthCallback {

    /** Alipay still processes the request (status 8000 or 6004). */
    void onLoginLoading();

    /** Authorized (status 9000). */
    void onAuthSuccess(AlipayAuthResult result);

    /** Refused or failed (status 4000 and any other). */
    void onAlipayLoginFailed();

    /** The user cancelled (status 6001). */
    void onLoginCancelled();

    /** No connection (status 6002). */
    void onNetworkError();
}
