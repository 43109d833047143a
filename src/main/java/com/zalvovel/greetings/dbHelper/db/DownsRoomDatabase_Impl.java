package com.zalvovel.greetings.dbHelper.db;

import android.content.Context;

import b3.v_2;

import app.filedb.RecentFileDao;
import app.filedb.RecentFileDaoImpl;
import app.filedb.SavedFileDao;
import app.filedb.SavedFileDaoImpl;
import dao.StatusRecentFileDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.background.q_2;

public final class DownsRoomDatabase_Impl extends DownsRoomDatabase {

    public volatile SavedFileDaoImpl savedFileDao;

    public volatile RecentFileDaoImpl recentFileDao;

    public volatile v_2 statusRecentFileDao;

    // Builds the open helper that creates, drops and validates the schema.
    @Override
    public r1.c_2 e(n1.b_2 configuration) {

        // The two hash strings at the end of this call belong with the schema below. The first one
        // is the same value that a writes into room_master_table.
        q_2 openHelper = new q_2(configuration, new q_2.a_2(4) {

            @Override
            public void a(s1.c_2 db) {

                // These columns must match the ones checked in g. Any difference makes g report
                // the table as invalid.
                db.k("CREATE TABLE IF NOT EXISTS `saved_file_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `isFavourite` INTEGER NOT NULL)");

                db.k("CREATE TABLE IF NOT EXISTS `recent_file_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT)");

                db.k("CREATE TABLE IF NOT EXISTS `status_recent_file_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT)");

                db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

                // INSERT OR REPLACE on the primary key keeps a single row with id 42, however
                // often this runs.
                db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ce74618fb4e2b0a8de9326e68140a00')");

            }

            @Override
            public void b(s1.c_2 db) {

                // Drops only the three data tables. room_master_table is left in place.
                db.k("DROP TABLE IF EXISTS `saved_file_table`");

                db.k("DROP TABLE IF EXISTS `recent_file_table`");

                db.k("DROP TABLE IF EXISTS `status_recent_file_table`");

                if (DownsRoomDatabase_Impl.this.g != null) {

                    for (int _i = 0, _size = DownsRoomDatabase_Impl.this.g.size(); _i < _size; _i++) {

                        DownsRoomDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public void c(s1.c_2 db) {

                if (DownsRoomDatabase_Impl.this.g != null) {

                    for (int _i = 0, _size = DownsRoomDatabase_Impl.this.g.size(); _i < _size; _i++) {

                        DownsRoomDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(s1.c_2 db) {

                // The field is set before k and the callbacks run, so they see the database
                // already stored.
                DownsRoomDatabase_Impl.this.a = db;

                DownsRoomDatabase_Impl.this.k(db);

                if (DownsRoomDatabase_Impl.this.g != null) {

                    for (int _i = 0, _size = DownsRoomDatabase_Impl.this.g.size(); _i < _size; _i++) {

                        DownsRoomDatabase_Impl.this.g.get(_i).a(db);
                    }
                }
            }

            @Override
            public void e() {


            }

            @Override
            public void f(s1.c_2 db) {

                n4.b_2.o(db);
            }

            @Override
            public q_2.b_2 g(s1.c_2 db) {

                // Capacity 3 matches the three columns of saved_file_table. The other two tables
                // use 2.
                final HashMap<String, p1.a_2.a_3> _columnsSavedFileTable = new HashMap<String, p1.a_2.a_3>(3);

                // The boolean follows NOT NULL in the CREATE statements: true for id and
                // isFavourite, false for path. Only id, the primary key, has 1 as its first
                // argument.
                _columnsSavedFileTable.put("id", new p1.a_2.a_3(1, "id", "INTEGER", null, true, 1));

                _columnsSavedFileTable.put("path", new p1.a_2.a_3(0, "path", "TEXT", null, false, 1));

                _columnsSavedFileTable.put("isFavourite", new p1.a_2.a_3(0, "isFavourite", "INTEGER", null, true, 1));

                final HashSet _foreignKeysSavedFileTable = new HashSet(0);

                final HashSet _indicesSavedFileTable = new HashSet(0);

                final p1.a_2 _infoSavedFileTable = new p1.a_2("saved_file_table", _columnsSavedFileTable, _foreignKeysSavedFileTable, _indicesSavedFileTable);

                final p1.a_2 _existingSavedFileTable = p1.a_2.a(db, "saved_file_table");

                // The first table that does not match ends the check, and tables after it are not
                // compared. The message shows both the expected and the found layout.
                if (! _infoSavedFileTable.equals(_existingSavedFileTable)) {

                    return new q_2.b_2(false, "saved_file_table(com.zalvovel.greetings.dbHelper.dbmodel.SavedFile).\n"

                            + " Expected:\n" + _infoSavedFileTable + "\n"

                            + " Found:\n" + _existingSavedFileTable);
                }

                final HashMap<String, p1.a_2.a_3> _columnsRecentFileTable = new HashMap<String, p1.a_2.a_3>(2);

                _columnsRecentFileTable.put("id", new p1.a_2.a_3(1, "id", "INTEGER", null, true, 1));

                _columnsRecentFileTable.put("path", new p1.a_2.a_3(0, "path", "TEXT", null, false, 1));

                final HashSet _foreignKeysRecentFileTable = new HashSet(0);

                final HashSet _indicesRecentFileTable = new HashSet(0);

                final p1.a_2 _infoRecentFileTable = new p1.a_2("recent_file_table", _columnsRecentFileTable, _foreignKeysRecentFileTable, _indicesRecentFileTable);

                final p1.a_2 _existingRecentFileTable = p1.a_2.a(db, "recent_file_table");

                if (! _infoRecentFileTable.equals(_existingRecentFileTable)) {

                    return new q_2.b_2(false, "recent_file_table(com.zalvovel.greetings.dbHelper.dbmodel.RecentFile).\n"

                            + " Expected:\n" + _infoRecentFileTable + "\n"

                            + " Found:\n" + _existingRecentFileTable);
                }

                final HashMap<String, p1.a_2.a_3> _columnsStatusRecentFileTable = new HashMap<String, p1.a_2.a_3>(2);

                _columnsStatusRecentFileTable.put("id", new p1.a_2.a_3(1, "id", "INTEGER", null, true, 1));

                _columnsStatusRecentFileTable.put("path", new p1.a_2.a_3(0, "path", "TEXT", null, false, 1));

                final HashSet _foreignKeysStatusRecentFileTable = new HashSet(0);

                final HashSet _indicesStatusRecentFileTable = new HashSet(0);

                final p1.a_2 _infoStatusRecentFileTable = new p1.a_2("status_recent_file_table", _columnsStatusRecentFileTable, _foreignKeysStatusRecentFileTable, _indicesStatusRecentFileTable);

                final p1.a_2 _existingStatusRecentFileTable = p1.a_2.a(db, "status_recent_file_table");

                if (! _infoStatusRecentFileTable.equals(_existingStatusRecentFileTable)) {

                    return new q_2.b_2(false, "status_recent_file_table(com.zalvovel.greetings.dbHelper.dbmodel.StatusImageRecentFile).\n"

                            + " Expected:\n" + _infoStatusRecentFileTable + "\n"

                            + " Found:\n" + _existingStatusRecentFileTable);
                }

                // Reached only when all three tables match.
                return new q_2.b_2(true, null);
            }
        }, "0ce74618fb4e2b0a8de9326e68140a00", "968e53bf05694688bd4ff43b545b3702");

        final Context _context = configuration.a;

        eg.h_2.f(_context, "context");

        final r1.c_2.b_2 _sqliteConfig = new r1.c_2.b_2(_context, configuration.b, openHelper, false);

        return configuration.c.d(_sqliteConfig);
    }

    @Override
    public n1.h_2 d() {

        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);

        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);

        // Lists the three data tables. room_master_table is not included.
        return new n1.h_2(this, _shadowTablesMap, _viewTables, "saved_file_table", "recent_file_table", "status_recent_file_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {

        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();

        // Each DAO is mapped to an empty list, so none of them is given any extra class.
        _typeConvertersMap.put(SavedFileDao.class, Collections.emptyList());

        _typeConvertersMap.put(RecentFileDao.class, Collections.emptyList());

        _typeConvertersMap.put(StatusRecentFileDao.class, Collections.emptyList());

        return _typeConvertersMap;
    }

    @Override
    public Set<Class<Object>> h() {

        return new HashSet<Class<Object>>();
    }

    @Override
    public List f(LinkedHashMap autoMigrationSpecs) {

        // Always an empty list, whatever autoMigrationSpecs holds.
        return Arrays.asList(new o1.a_2[0]);
    }

    @Override
    public SavedFileDao savedFileDao() {

        // Double-checked: once the volatile field is set, the unlocked read skips the lock. The
        // second check inside stops two threads from each building a DAO, so there is one per
        // database object.
        if (savedFileDao != null) {

            return savedFileDao;

        } else {

            synchronized(this) {

                if(savedFileDao == null) {

                    savedFileDao = new SavedFileDaoImpl(this);
                }

                return savedFileDao;
            }
        }
    }

    @Override
    public RecentFileDao recentFileDao() {

        if (recentFileDao != null) {

            return recentFileDao;

        } else {

            synchronized(this) {

                if(recentFileDao == null) {

                    recentFileDao = new RecentFileDaoImpl(this);
                }

                return recentFileDao;
            }
        }
    }

    @Override
    public StatusRecentFileDao statusRecentFileDao() {

        // The field is typed v_2 but returned as StatusRecentFileDao, so v_2 must remain a subtype
        // of it.
        if (statusRecentFileDao != null) {

            return statusRecentFileDao;

        } else {

            synchronized(this) {

                if(statusRecentFileDao == null) {

                    statusRecentFileDao = new v_2(this);
                }

                return statusRecentFileDao;
            }
        }
    }
}
