/*
 * One table keyed by word, each row stamped with the time of its last add. add, list and clear
 * each open the database and close it again, so no connection stays open between calls.
 */
package com.jalnerix.shoppingguide.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history kept on the device: the words searched, newest first, each once.
 */
public class SearchHistoryDb extends SQLiteOpenHelper {

    private static final String TABLE = "search_history";

    public SearchHistoryDb(Context context) {
        // The application context is kept, not the caller's, so the helper does not hold on to a
        // page.
        super(context.getApplicationContext(), "search.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, act INTEGER, describe TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(Goods_Search_Hot_New word) {
        ContentValues values = new ContentValues();
        values.put("name", word.getName());
        values.put("act", word.getAct());
        values.put("describe", word.getDescribe());
        values.put("time", System.currentTimeMillis());
        // Replacing on the name key keeps a repeated word as one row with a new time: adding
        // "shoes", then "bag", then "shoes" lists "shoes", "bag".
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        close();
    }

    public List<Goods_Search_Hot_New> list() {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        // Newest time first; the name, act and describe columns rebuild each word.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name", "act", "describe"},
                null, null, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setName(cursor.getString(0));
                word.setAct(cursor.getInt(1));
                word.setDescribe(cursor.getString(2));
                words.add(word);
            }
        }
        close();
        return words;
    }

    public void clear() {
        getWritableDatabase().delete(TABLE, null, null);
        close();
    }
}
