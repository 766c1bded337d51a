package velvilin.dalralio.com.velvilin.ec.sign.alipay;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * Runs Alipay's authorization for a screen: with(fragment).setAuthCallback(cb).authorize(authInfo).
 * The SDK call blocks, so it runs on a worker thread; the callback hears back on the UI thread.
 */
public class AlipayLoginHelper {
    private final Activity activity;
    private AlipayAuthCallback callback;

    private AlipayLoginHelper(Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    public static AlipayLoginHelper with(Fragment fragment) {
        return new AlipayLoginHelper(fragment);
    }

    public AlipayLoginHelper setAuthCallback(AlipayAuthCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * @param authInfo the signed authorization string the server returned
     */
    public void authorize(final String authInfo) {
        new Thread(() -> {
            final Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
            activity.runOnUiThread(() -> dispatch(result));
        }).start();
    }

    private void dispatch(Map<String, String> result) {
        if (callback == null) {
            return;
        }
        String status = result == null ? null : result.get("resultStatus");
        if ("9000".equals(status)) {
            callback.onAuthSuccess(new AlipayAuthResult(result.get("result")));
        } else if ("8000".equals(status) || "6004".equals(status)) {
            callback.onLoginLoading();
        } else if ("6001".equals(status)) {
            callback.onLoginCancelled();
        } else if ("6002".equals(status)) {
            callback.onNetworkError();
        } else {
            callback.onAlipayLoginFailed();
        }
    }
}
