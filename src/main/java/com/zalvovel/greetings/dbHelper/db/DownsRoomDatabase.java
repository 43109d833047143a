package com.zalvovel.greetings.dbHelper.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import b3.v_2;

import app.filedb.RecentFileDao;
import app.filedb.SavedFileDao;
import dao.StatusRecentFileDao;

import eg.h_2;

public abstract class DownsRoomDatabase extends RoomDatabase {

    public abstract SavedFileDao savedFileDao();

    public abstract RecentFileDao recentFileDao();

    public abstract StatusRecentFileDao statusRecentFileDao();


    /**
     * Volatile so a thread that reads a non-null INSTANCE without taking the lock also sees it
     * fully built.
     */
    public static volatile DownsRoomDatabase INSTANCE;

    public static DownsRoomDatabase getInstance(final Context context) {

        if (INSTANCE == null) {

            synchronized (DownsRoomDatabase.class) {

                // Checked again under the lock, because another thread may have built the instance
                // while this one waited.
                if (INSTANCE == null) {

                    RoomDatabase.a_2 builder = v_2.i(context.getApplicationContext(), DownsRoomDatabase.class, "word_database");

                    builder.l = false;

                    builder.m = true;

                    h_2.f(roomCallback, "callback");

                    builder.d.add(roomCallback);

                    builder.j = true;

                    INSTANCE = (DownsRoomDatabase) builder.b();
                }
            }
        }

        return INSTANCE;
    }

    // Callback registered on the builder; it does nothing.
    public static final RoomDatabase.b_2 roomCallback = new RoomDatabase.b_2() {
        @Override
        public void a(s1.c_2 db) {
        }
    };
}
