/*
 * Reads and writes search history rows in one of two tables that share a SQLite file. The mode
 * picks the table name once in the constructor. Each method then gets a database from the helper,
 * runs its SQL against that table and closes the database before returning. query returns rows in
 * the reverse of the cursor's order, and removeEntry deletes rows whose content matches and then
 * trims the table.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history for one screen: mode 1 uses home_search and mode 2 uses nearby_shop_search, both
 * in the "velvilin" database.
 */
public class SearchHistoryStore {
    public static ChangeQuickRedirect quickRedirect;
    private final SearchHistoryOpenHelper helper;
    private String tableName = "";

    public SearchHistoryStore(Context context, int mode) {
        helper = new SearchHistoryOpenHelper(context, mode);
        if (mode == 1) {
            tableName = "home_search";
        } else if (mode == 2) {
            tableName = "nearby_shop_search";
        }
    }

    public void insert(SearchEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, quickRedirect, false, 245, new Class[]{SearchEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        String sql = "insert into " + tableName;
        sql += "(layoutId, btnType, content)"
                + " values(?, ?, ?)";
        SQLiteDatabase db = helper.getWritableDatabase();
        // Integers travel as text bind arguments; SQLite's integer affinity on layoutId and
        // btnType stores them back as numbers.
        db.execSQL(sql, new String[]{entry.getLayoutId() + "", entry.getBtnType() + "", entry.getContent()});

        db.close();
    }

    public List<SearchEntry> query(@Nullable String condition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{condition}, this, quickRedirect, false, 246, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        List<SearchEntry> list = new ArrayList<>();
        // condition is appended directly after the table name, so it must carry its own leading
        // space and clause, such as " where btnType=1".
        Cursor cursor = db.rawQuery("select * from " + tableName + (condition == null ? "" : condition), null);
        // Walks from the last row back to the first. On an empty table moveToLast fails,
        // isBeforeFirst is true and the list stays empty.
        cursor.moveToLast();
        while (!cursor.isBeforeFirst()) {
            SearchEntry entry = new SearchEntry();
            // Indexes 0 to 3 follow the column order of the CREATE TABLE in
            // SearchHistoryOpenHelper.
            entry.setId(cursor.getInt(0));
            entry.setLayoutId(cursor.getInt(1));
            entry.setBtnType(cursor.getInt(2));
            entry.setContent(cursor.getString(3));
            list.add(entry);
            cursor.moveToPrevious();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return list;
    }

    public void removeEntry(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, quickRedirect, false, 247, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + tableName, null);
        // Deleting rows does not refresh this cursor, so the scan and the later getCount both see
        // the rows as they were when the cursor was first filled.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String c = cursor.getString(3);
            if (content.equals(c)) {
                int id = cursor.getInt(0);
                db.execSQL("delete from " + tableName + " where _id=?", new Integer[]{id});
            }
            cursor.moveToNext();
        }

        // keep at most ten entries by dropping the oldest one
        if (cursor.getCount() >= 10 && cursor.moveToFirst()) {
            // For example, with 10 rows read at query time getCount is 10, so the row the cursor
            // lists first is also removed; with 9 nothing more is deleted.
            int id = cursor.getInt(0);
            db.execSQL("delete from " + tableName + " where _id=?", new Integer[]{id});
        }

        cursor.close();
        db.close();
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // A null where clause deletes every row but keeps the table.
        db.delete(tableName, null, null);
        db.close();
    }

    public void close() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes any database the helper still holds open; the methods above already close theirs
        // after each call.
        helper.close();
    }
}
