/*
 * Holds the app-wide greenDAO session for user profiles. getInstance hands out one lazily built
 * instance, and init must run before getUserProfileDao. Until openDatabase has opened a writable
 * file, wrapped it in a master and session, and cached the session's profile DAO,
 * getUserProfileDao returns null.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holder idiom: the instance is built only when getInstance first touches this class, and
     * class initialization guarantees a single instance even under concurrent first calls.
     */
    private static final class SingletonHolder{
        private static final DatabaseManager instance = new DatabaseManager();
    }

    private UserProfileDaoSession session = null;
    private UserProfileDao userProfileDao = null;

    private DatabaseManager(){}
    public DatabaseManager init(Context context) {
        // Robust hot-patch hook: when a loaded patch supports this method, its result is returned
        // and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 241, new Class[]{Context.class}, DatabaseManager.class);
        if (result.isSupported) {
            return (DatabaseManager) result.result;
        }
        openDatabase(context);
        return this;
    }

    public static DatabaseManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 242, new Class[0], DatabaseManager.class);
        if (result.isSupported) {
            return (DatabaseManager) result.result;
        }
        return SingletonHolder.instance;
    }

    /**
     * 打开数据库
     * @param context
     */
    private void openDatabase(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 243, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call builds a fresh helper and session, so calling init again replaces the cached
        // session and DAO.
        AppDbOpenHelper helper = new AppDbOpenHelper(context, "lianyou.db");
        Database db = helper.getWritableDb();
        session = new UserProfileDaoMaster(db).openSession();
        userProfileDao = session.getUserProfileDao();
    }

   public  final UserProfileDao getUserProfileDao(){
        return userProfileDao;
    }
}
