/*
 * Keeps a local SQLite file with two tables behind a single lazily made instance: one for chat
 * contacts and one for search text. Contacts are replaced as a whole set. Searches are stored per
 * text with a doctor flag, 0 for general and 1 for doctor searches, and are read back newest
 * first.
 */
package net.jallarex.health.easemob.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.base.STApplication;
import net.jallarex.health.easemob.domain.User;

/**
 * 本地库：聊天联系人（医生）和搜索历史
 */
public class DemoDBManager {

    private static DemoDBManager instance;
    private final SQLiteOpenHelper helper;

    private DemoDBManager() {
        // Database version 1 with an empty onUpgrade; the tables are made only when the file is
        // first created.
        helper = new SQLiteOpenHelper(STApplication.getInstance(), "hx_demo.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The table name uers is spelt this way in every query here, so any rename must
                // change all of them together.
                db.execSQL("CREATE TABLE uers (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
                db.execSQL("CREATE TABLE search (content TEXT PRIMARY KEY, doctor INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DemoDBManager getInstance() {
        if (instance == null) {
            instance = new DemoDBManager();
        }
        return instance;
    }

    public synchronized void saveContactList(List<User> contactList) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deletes every stored contact before inserting, so the table ends up holding exactly the
        // given list; an empty list clears it.
        db.delete("uers", null, null);
        for (User user : contactList) {
            ContentValues values = new ContentValues();
            values.put("username", user.getUsername());
            values.put("nick", user.getNick());
            values.put("avatar", user.getAvatar());
            // replace keeps one row per username, so when the list has a duplicate the later entry
            // wins.
            db.replace("uers", null, values);
        }
    }

    public List<String> getSearchHistory() {
        return searches(0);
    }

    public List<String> getDoctorSearchHistory() {
        return searches(1);
    }

    public void saveSearch(String content) {
        save(content, 0);
    }

    public void saveDoctorSearch(String content) {
        save(content, 1);
    }

    private synchronized void save(String content, int doctor) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("doctor", doctor);
        // content is the primary key, so saving a text that already exists replaces its row, gives
        // it a new rowid and moves it to the top; saving it under the other flag moves it to that
        // list.
        helper.getWritableDatabase().replace("search", null, values);
    }

    private synchronized List<String> searches(int doctor) {
        List<String> list = new ArrayList<String>();
        // Ordering by rowid descending puts the most recently saved text first.
        Cursor cursor = helper.getReadableDatabase().query("search", new String[]{"content"}, "doctor = ?",
                new String[]{String.valueOf(doctor)}, null, null, "rowid DESC");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
}
