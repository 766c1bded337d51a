/*
 * Fetches the session token and refresh token from a SessionDatabase, which is loaded lazily from
 * the application context and kept in a static field. Each getter first makes sure the database is
 * loaded, then reads from it, and turns any exception into a null result.
 */
package velvilin.dalralio.com.velvilin.ec.util.token;

import android.content.Context;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.ec.database.SessionDatabase;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;

/**
 * 获取token
 */

public class TokenStore {
    /**
     * Null until initDatabase succeeds once; after that the same instance serves every later call
     * and is not loaded again.
     */
    private static SessionDatabase database;

    public static String getToken() {
        try {
            initDatabase(ConfigFacade.getAppContext());
            String token = database.getToken();
            return token;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String getRefreshToken() {
        try {
            initDatabase(ConfigFacade.getAppContext());
            String refreshToken = database.getRefreshToken();
            return refreshToken;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * If PreferenceUtil.get throws, the error is printed and database stays null, so the caller's
     * next read throws NullPointerException, which the getter catches before returning null.
     */
    private static void initDatabase(Context context) {
        try {
            if (database == null) {
                database = PreferenceUtil.get(context, SessionDatabase.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
