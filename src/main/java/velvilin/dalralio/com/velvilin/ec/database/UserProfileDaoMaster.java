/*
 * Ties the user profile schema to greenDAO. The constructor registers UserProfileDao so that its
 * config lands in daoConfigMap. Both openSession variants build a UserProfileDaoSession over the
 * same database and that map, and the abstract newSession methods just forward to them.
 * UserProfileOpenHelper creates the tables through createAllTables when a new file is opened at
 * SCHEMA_VERSION.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class UserProfileDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; the helper compares it with the version
     * stored in the file.
     */
    public static final int SCHEMA_VERSION = 1;
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public AbstractDaoSession newSession() {
        return openSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return openSession(type);
    }

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to travel in the patch
        // hook's argument array.
        if (PatchProxy.proxy(new Object[]{db, new Byte((byte) (ifNotExists ? 1 : 0))}, null, quickRedirect, true, 233, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        UserProfileDao.createTable(db, ifNotExists);
    }

    static abstract public class UserProfileOpenHelper  extends DatabaseOpenHelper {
        public static ChangeQuickRedirect quickRedirect;
        public UserProfileOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            if (PatchProxy.proxy(new Object[]{db}, this, quickRedirect, false, 239, new Class[]{Database.class}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a file with no schema yet, so the tables are created without
            // asking to skip existing ones.
            createAllTables(db, false);
        }
    }

    public UserProfileDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserProfileDao.class);
    }

    public UserProfileDaoSession openSession() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 236, new Class[0], UserProfileDaoSession.class);
        if (result.isSupported) {
            return (UserProfileDaoSession) result.result;
        }
        // IdentityScopeType.Session gives the session an entity cache, so loading the same key
        // twice in it returns the same object.
        return new UserProfileDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public UserProfileDaoSession openSession(IdentityScopeType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, quickRedirect, false, 237, new Class[]{IdentityScopeType.class}, UserProfileDaoSession.class);
        if (result.isSupported) {
            return (UserProfileDaoSession) result.result;
        }
        return new UserProfileDaoSession(db, type, daoConfigMap);
    }

}
