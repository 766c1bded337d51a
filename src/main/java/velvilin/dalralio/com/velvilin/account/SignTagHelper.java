/*
 * Persists one boolean flag through PreferenceUtil, keyed by the name of SignTagKey.SIGN_TAG.
 * Callers can read it directly or branch on it through a SignCallback.
 */
package velvilin.dalralio.com.velvilin.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil;

public class SignTagHelper {


    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setSignTag(final boolean state) {
        // The patch arguments carry the boolean as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 65, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtil.setBoolean(SignTagKey.SIGN_TAG.name(), state);
    }

    public static boolean getSignTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 66, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PreferenceUtil.getBoolean2(SignTagKey.SIGN_TAG.name());
    }

    public static void checkSignTag(final SignCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 67, new Class[]{SignCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Exactly one callback method runs, synchronously on the caller's thread; a null callback
        // throws NullPointerException.
        if (getSignTag()) {
            callback.onSigned();
        } else {
            callback.onNotSigned();
        }
    }

    /**
     * The constant's name() is the preference key, so renaming SIGN_TAG would read a different
     * stored value.
     */
    private enum SignTagKey {
        SIGN_TAG;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
