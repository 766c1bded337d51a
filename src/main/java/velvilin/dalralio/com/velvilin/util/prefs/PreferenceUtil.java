/*
 * Wraps the app's default SharedPreferences in static setters and getters. Each setter writes
 * through apply, which returns before the write reaches disk. Each getter returns a fixed default
 * when the key is absent: false, the empty string or 0.
 */
package velvilin.dalralio.com.velvilin.util.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;

public final class PreferenceUtil {
    /**
     * Resolved once, when the class first loads, from the context ConfigFacade returns at that
     * moment.
     */
    private static final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ConfigFacade.getAppContext());

    private static SharedPreferences getPrefs() {
        return prefs;
    }


    public static void setBoolean(String key, boolean b) {
        getPrefs().edit()
                .putBoolean(key, b)
                .apply();
    }

    public static boolean getBoolean2(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static void setString(String key, String s) {
        getPrefs().edit()
                .putString(key, s)
                .apply();
    }

    public static void setLong(String key, long s) {
        getPrefs().edit()
                .putLong(key, s)
                .apply();
    }

    public static String getString2(String key) {
        return getPrefs().getString(key, "");
    }

    public static Long getLong2(String key) {
        return getPrefs().getLong(key, 0L);
    }

}
