/*
 * Stores visited pages in the SQLite file history.db at version 1. The table is created on first
 * open.
 */
package history;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The pages the user visited, one row per URL with its latest title and visit time.
 */
public class HistoryRepository extends SQLiteOpenHelper {
    public HistoryRepository(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (url TEXT PRIMARY KEY, title TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void visit(String url, String title) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("time", System.currentTimeMillis());
        // CONFLICT_REPLACE deletes any row with the same url before inserting, so a repeat visit
        // updates the title and time. getWritableDatabase opens or creates the file on the calling
        // thread.
        getWritableDatabase().insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
