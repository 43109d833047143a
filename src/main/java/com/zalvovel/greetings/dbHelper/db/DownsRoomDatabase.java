/*
 * Keeps one Room database object per process and exposes three DAOs over it. getInstance builds it
 * on the first call, and every later call returns that same object.
 */
package com.zalvovel.greetings.dbHelper.db;

import android.content.Context;

import androidx.room.RoomDatabase;


import app.filedb.RecentFileDao;
import app.filedb.SavedFileDao;
import dao.StatusRecentFileDao;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DownsRoomDatabase extends RoomDatabase {

    public abstract SavedFileDao savedFileDao();

    public abstract RecentFileDao recentFileDao();

    public abstract StatusRecentFileDao statusRecentFileDao();


    public static volatile DownsRoomDatabase INSTANCE;

    /**
     * Double-checked locking: the outer test skips the lock once the database is built, and the
     * inner test stops two threads that both saw null from building it twice. Because INSTANCE is
     * volatile, other threads see the finished object.
     */
    public static DownsRoomDatabase getInstance(final Context context) {

        if (INSTANCE == null) {

            synchronized (DownsRoomDatabase.class) {

                if (INSTANCE == null) {

                    // Passes the application context, so the static instance does not keep the
                    // caller's context alive.
                    RoomDatabase.Builder<DownsRoomDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), DownsRoomDatabase.class, "word_database");

                    builder.fallbackToDestructiveMigration();

                    builder.addCallback(roomCallback);

                    builder.allowMainThreadQueries();



                    INSTANCE = builder.build();
                }
            }
        }

        return INSTANCE;
    }

    // Callback registered on the builder; it does nothing.
    public static final RoomDatabase.Callback roomCallback = new RoomDatabase.Callback() {
        @Override
        public void onOpen(SupportSQLiteDatabase db) {
        }
    };
}
