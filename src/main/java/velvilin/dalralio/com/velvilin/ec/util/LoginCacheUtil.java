package velvilin.dalralio.com.velvilin.ec.util;

import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;

public class LoginCacheUtil {

    /**
     * Drops the cached profile of the last signed-in user (the user_profile rows).
     */
    public static void clearLoginCache() {
        DatabaseManager.getInstance().getUserProfileDao().deleteAll();
    }
}
