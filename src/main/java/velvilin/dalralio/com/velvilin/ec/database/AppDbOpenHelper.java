/*
 * Opens the greenDAO user profile database: the constructor passes the context and file name up,
 * and onCreate defers to the parent helper, which creates the schema tables when a new file is
 * first opened.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.greenrobot.greendao.database.Database;

public class AppDbOpenHelper extends UserProfileDaoMaster.UserProfileOpenHelper {

    public static ChangeQuickRedirect quickRedirect4;
    public AppDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        if (PatchProxy.proxy(new Object[]{db}, this, quickRedirect4, false, 244, new Class[]{Database.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(db);
    }
}
