package velvilin.dalralio.com.velvilin.ec.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Field;

import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfoFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

/**
 * Context-taking access to the app's default preferences, the same store util.prefs.PreferenceUtil
 * uses. Putting a null string removes the key.
 */
public class PreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * The record DatabaseUtil.insert stored for this class, or null when there is none.
     */
    public static <T> T get(Context context, Class<T> type) {
        String json = getString(context, type.getName(), null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    /**
     * Stores each profile field of a PersonalInfoConverter entity under its server key (e.g.
     * "nickname", "alipay_login_accountid"): ints as ints, other values as text.
     */
    public static void saveUserInfo(Context context, MultipleItemEntity info) {
        PersonalInfoFields fields = new PersonalInfoFields();
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Field field : PersonalInfoFields.class.getFields()) {
            String key;
            try {
                key = (String) field.get(fields);
            } catch (IllegalAccessException e) {
                continue;
            }
            Object value = info.getField(key);
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                editor.putString(key, value == null ? null : String.valueOf(value));
            }
        }
        editor.apply();
    }
}
