package velvilin.dalralio.com.velvilin.ec.util;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Keeps one record per class (such as SessionDatabase) as JSON in the preferences, under the
 * class name, where PreferenceUtil.get reads it back. insert replaces the record of that class.
 */
public class DatabaseUtil {

    public static void insert(Context context, Object record) {
        PreferenceUtil.putString(context, record.getClass().getName(), new Gson().toJson(record));
    }

    public static void deleteAll(Context context, Class<?> type) {
        PreferenceUtil.putString(context, type.getName(), null);
    }
}
