package velvilin.dalralio.com.velvilin.ec.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * An 11-digit mainland mobile number, e.g. 13812345678.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * True when the QQ client, which the customer-service chat link opens, is installed.
     */
    public static boolean isReady(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
