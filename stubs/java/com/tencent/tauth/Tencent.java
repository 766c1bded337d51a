// Stand-in for the QQ SDK (com.tencent.tauth, not served): no QQ app answers here, so every share reports an error to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** Error code given when no QQ app takes the share. */
    private static final int ERROR_NO_QQ = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        noQq(listener, "QQ");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        noQq(listener, "Qzone");
    }

    /** shareToQQ under its obfuscated name. */
    public void a(Activity activity, Bundle params, IUiListener listener) {
        shareToQQ(activity, params, listener);
    }

    /** shareToQzone under its obfuscated name. */
    public void b(Activity activity, Bundle params, IUiListener listener) {
        shareToQzone(activity, params, listener);
    }

    /** No share is ever handed to a QQ app, so no activity result belongs to one. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** onActivityResult under its obfuscated name. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }

    private void noQq(IUiListener listener, String target) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NO_QQ, "no QQ app answered", "share to " + target + " for app " + appId));
        }
    }
}
