/*
 * Reports the Android release, the device model and brand, and this app's versionName from the
 * PackageManager.
 */
package velvilin.dalralio.com.velvilin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SystemInfo {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * These three accessors return static Build fields directly and have no PatchProxy check.
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getAppVersionName(Context context) {
        String versionName;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 4550, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageManager manager = context.getPackageManager();
        try {
            // Flag 0 requests the basic package info, which is enough to read versionName.
            versionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }
}
