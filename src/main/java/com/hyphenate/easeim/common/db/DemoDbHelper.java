/*
 * Keeps one open Room database for one chat user at a time: initDb opens or switches it, closeDb
 * releases it, and getUserDao reaches into whichever database is open.
 */
package com.hyphenate.easeim.common.db;

import android.content.Context;

import androidx.room.Room;

import com.hyphenate.easeim.common.db.dao.EmUserDao;

/**
 * Opens the logged-in user's database and closes it again.
 */
public class DemoDbHelper {

    private static DemoDbHelper instance;

    private final Context context;
    private AppDatabase database;
    private String currentUser;

    private DemoDbHelper(Context context) {
        // The application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized DemoDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DemoDbHelper(context);
        }
        return instance;
    }

    public synchronized void initDb(String user) {
        // Calling again for the user already open does nothing. A different user closes the old
        // file first; for example, user u1 opens em_u1.db. user must not be null, since equals is
        // called on it.
        if (database != null && user.equals(currentUser)) {
            return;
        }
        closeDb();
        currentUser = user;
        // the callers write the contacts on the main thread
        database = Room.databaseBuilder(context, AppDatabase.class, "em_" + user + ".db")
                .allowMainThreadQueries()
                .build();
    }

    public synchronized void closeDb() {
        if (database != null) {
            database.close();
            database = null;
        }
        currentUser = null;
    }

    public synchronized EmUserDao getUserDao() {
        // Null before initDb or after closeDb, so callers must check the result.
        return database == null ? null : database.userDao();
    }
}
