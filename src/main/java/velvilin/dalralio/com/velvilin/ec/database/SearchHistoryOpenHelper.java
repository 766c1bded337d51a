/*
 * Creates the search history schema. On the first open of the file, onCreate builds two tables
 * with the same four columns: an autoincrement _id followed by layoutId, btnType and content.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Both modes share the "velvilin" file at version 1, so both tables are created together on first
 * open, whatever the mode.
 */
public class SearchHistoryOpenHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect quickRedirect;
    private int mode;

    public SearchHistoryOpenHelper(Context context, int mode) {
        super(context, "velvilin", null, 1);
        this.mode = mode;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, quickRedirect, false, 250, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // This column order fixes the indexes 0 to 3 that SearchHistoryStore reads from its
        // cursors.
        db.execSQL("Create table home_search ("
                + "_id integer primary key autoincrement, "
                + "layoutId integer, "
                + "btnType integer, "
                + "content text )");
        db.execSQL("Create table nearby_shop_search ("
                + "_id integer primary key autoincrement, "
                + "layoutId integer, "
                + "btnType integer, "
                + "content text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }
}
