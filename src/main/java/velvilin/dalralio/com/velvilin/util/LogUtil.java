/*
 * Writes debug and error messages to logcat. Each tag is prefixed with the app's package name, so
 * all of the project's log lines share one searchable prefix.
 */
package velvilin.dalralio.com.velvilin.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;

/**
 * 项目中需要使用此类的log
 */

public class LogUtil {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Built once when the class is first used. ConfigFacade.getAppContext() must return a context
     * by then, or class initialisation fails.
     */
    private static final String logTag = ConfigFacade.getAppContext().getPackageName() + " --> ";

    public static void logDebug(String tag, String str) {
        if (PatchProxy.proxy(new Object[]{tag, str}, null, patchRedirect, true, 4527, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // For a tag of "Net", the logcat tag becomes the package name followed by " --> Net".
        Log.d(logTag + tag, str);
    }

    public static void logError(String tag, String str) {
        if (PatchProxy.proxy(new Object[]{tag, str}, null, patchRedirect, true, 4529, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.e(logTag + tag, str);
    }
}
