/*
 * Implements DownsRoomDatabase for a schema of three tables. One holds saved files with a
 * favourite flag, and the other two hold recent files and status recent files; each table has an
 * autoincrement id and a nullable path. createOpenHelper gives SQLite a RoomOpenHelper whose
 * delegate creates, drops and validates these tables at schema version 4. When the database opens,
 * the delegate stores it and starts invalidation tracking. The table names are repeated in the
 * CREATE, DROP, DELETE, validation and tracker code, so a schema change must be made in each of
 * those places. DAO objects are built on first request, once per database object.
 */
package com.zalvovel.greetings.dbHelper.db;

import android.content.Context;


import app.filedb.RecentFileDao;
import app.filedb.RecentFileDaoImpl;
import app.filedb.SavedFileDao;
import app.filedb.SavedFileDaoImpl;
import dao.StatusRecentFileDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.filedb.StatusRecentFileDaoImpl;

public final class DownsRoomDatabase_Impl extends DownsRoomDatabase {

    /**
     * Each DAO field stays null until its getter first runs. It is volatile so that the unlocked
     * read in the getter sees a fully built object.
     */
    public volatile SavedFileDaoImpl savedFileDao;

    public volatile RecentFileDaoImpl recentFileDao;

    public volatile StatusRecentFileDaoImpl statusRecentFileDao;

    // Builds the open helper that creates, drops and validates the schema.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {

        // The two hash strings at the end of this call belong with the schema below. The first one
        // is the same value that createAllTables writes into room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {

            // Runs when the database file is new, and again after dropAllTables when the builder's
            // destructive fallback applies. IF NOT EXISTS makes a repeat run harmless, and
            // AUTOINCREMENT stops ids of deleted rows from being reused.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {

                // These columns must match the ones checked in onValidateSchema. Any difference makes g report
                // the table as invalid.
                db.execSQL("CREATE TABLE IF NOT EXISTS `saved_file_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `isFavourite` INTEGER NOT NULL)");

                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_file_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT)");

                db.execSQL("CREATE TABLE IF NOT EXISTS `status_recent_file_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT)");

                // room_master_table holds a single row under a fixed id. INSERT OR REPLACE
                // overwrites that row rather than adding a second one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ce74618fb4e2b0a8de9326e68140a00')");

            }

            // Drops only the three data tables and leaves room_master_table, which createAllTables
            // then overwrites. Registered callbacks are told about the destructive migration after
            // the drops.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {

                db.execSQL("DROP TABLE IF EXISTS `saved_file_table`");

                db.execSQL("DROP TABLE IF EXISTS `recent_file_table`");

                db.execSQL("DROP TABLE IF EXISTS `status_recent_file_table`");

                if (DownsRoomDatabase_Impl.this.mCallbacks != null) {

                    for (int _i = 0, _size = DownsRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {

                        DownsRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Forwards the creation event to registered callbacks. DownsRoomDatabase registers
            // roomCallback, which does not override onCreate.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {

                if (DownsRoomDatabase_Impl.this.mCallbacks != null) {

                    for (int _i = 0, _size = DownsRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {

                        DownsRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {

                // The field is set before the invalidation tracker and the callbacks run, so they
                // see the database already stored.
                DownsRoomDatabase_Impl.this.mDatabase = db;

                // Sets up change tracking on this connection, so observers of the three tables in
                // createInvalidationTracker are notified when those tables change.
                DownsRoomDatabase_Impl.this.internalInitInvalidationTracker(db);

                if (DownsRoomDatabase_Impl.this.mCallbacks != null) {

                    for (int _i = 0, _size = DownsRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {

                        DownsRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {


            }

            // Runs before migration steps and removes the sync triggers Room keeps for full-text
            // tables. The CREATE statements here declare no full-text tables.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {

                DBUtil.dropFtsSyncTriggers(db);
            }

            // Builds the expected TableInfo for each table, reads the actual one with
            // TableInfo.read and compares them in the order saved, recent, status. It returns at
            // the first mismatch, with a message naming the table and its entity class and
            // printing both descriptions. For example, a saved_file_table that lacks isFavourite
            // yields a Found list of two columns against an Expected list of three, and the other
            // two tables are not read.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {

                final HashMap<String, TableInfo.Column> _columnsSavedFileTable = new HashMap<String, TableInfo.Column>(3);

                // The boolean follows NOT NULL in the CREATE statements: true for id and
                // isFavourite, false for path. Only id, the primary key, has 1 as its primary key
                // position.
                _columnsSavedFileTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));

                _columnsSavedFileTable.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

                _columnsSavedFileTable.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));

                // These sets are empty because the CREATE statements declare no foreign keys and
                // no indices. Adding an index to a CREATE statement requires a matching entry
                // here, or validation fails.
                final HashSet _foreignKeysSavedFileTable = new HashSet(0);

                final HashSet _indicesSavedFileTable = new HashSet(0);

                final TableInfo _infoSavedFileTable = new TableInfo("saved_file_table", _columnsSavedFileTable, _foreignKeysSavedFileTable, _indicesSavedFileTable);

                final TableInfo _existingSavedFileTable = TableInfo.read(db, "saved_file_table");

                if (! _infoSavedFileTable.equals(_existingSavedFileTable)) {

                    return new RoomOpenHelper.ValidationResult(false, "saved_file_table(com.zalvovel.greetings.dbHelper.dbmodel.SavedFile).\n"

                            + " Expected:\n" + _infoSavedFileTable + "\n"

                            + " Found:\n" + _existingSavedFileTable);
                }

                // Same pattern as above with two columns, which matches the map capacity of 2. The
                // status table below repeats it under its own name.
                final HashMap<String, TableInfo.Column> _columnsRecentFileTable = new HashMap<String, TableInfo.Column>(2);

                _columnsRecentFileTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));

                _columnsRecentFileTable.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

                final HashSet _foreignKeysRecentFileTable = new HashSet(0);

                final HashSet _indicesRecentFileTable = new HashSet(0);

                final TableInfo _infoRecentFileTable = new TableInfo("recent_file_table", _columnsRecentFileTable, _foreignKeysRecentFileTable, _indicesRecentFileTable);

                final TableInfo _existingRecentFileTable = TableInfo.read(db, "recent_file_table");

                if (! _infoRecentFileTable.equals(_existingRecentFileTable)) {

                    return new RoomOpenHelper.ValidationResult(false, "recent_file_table(com.zalvovel.greetings.dbHelper.dbmodel.RecentFile).\n"

                            + " Expected:\n" + _infoRecentFileTable + "\n"

                            + " Found:\n" + _existingRecentFileTable);
                }

                final HashMap<String, TableInfo.Column> _columnsStatusRecentFileTable = new HashMap<String, TableInfo.Column>(2);

                _columnsStatusRecentFileTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));

                _columnsStatusRecentFileTable.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

                final HashSet _foreignKeysStatusRecentFileTable = new HashSet(0);

                final HashSet _indicesStatusRecentFileTable = new HashSet(0);

                final TableInfo _infoStatusRecentFileTable = new TableInfo("status_recent_file_table", _columnsStatusRecentFileTable, _foreignKeysStatusRecentFileTable, _indicesStatusRecentFileTable);

                final TableInfo _existingStatusRecentFileTable = TableInfo.read(db, "status_recent_file_table");

                if (! _infoStatusRecentFileTable.equals(_existingStatusRecentFileTable)) {

                    return new RoomOpenHelper.ValidationResult(false, "status_recent_file_table(com.zalvovel.greetings.dbHelper.dbmodel.StatusImageRecentFile).\n"

                            + " Expected:\n" + _infoStatusRecentFileTable + "\n"

                            + " Found:\n" + _existingStatusRecentFileTable);
                }

                // Reached only when all three tables match their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0ce74618fb4e2b0a8de9326e68140a00", "968e53bf05694688bd4ff43b545b3702");

        // Wraps the RoomOpenHelper as the SQLite callback under the name set on the builder. The
        // factory from the configuration then creates the real helper, which sends create, upgrade
        // and open events to the delegate above.
        final Context _context = configuration.context;

        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(configuration.name).callback(openHelper).build();


        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * No shadow tables or views exist, so both maps are empty. A new table must be listed here as
     * well, or queries that observe it get no change notifications.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {

        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);

        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);

        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "saved_file_table", "recent_file_table", "status_recent_file_table");
    }

    /**
     * Each DAO maps to the type converters it needs. All three lists are empty because the columns
     * use only INTEGER and TEXT.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {

        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();

        _typeConvertersMap.put(SavedFileDao.class, Collections.emptyList());

        _typeConvertersMap.put(RecentFileDao.class, Collections.emptyList());

        _typeConvertersMap.put(StatusRecentFileDao.class, Collections.emptyList());

        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {

        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * No automatic migrations are supplied, and the builder in DownsRoomDatabase adds no manual
     * ones. Opening a file at another schema version therefore falls back to dropping and
     * recreating the tables, which loses their rows.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {

        return Arrays.asList(new Migration[0]);
    }

    /**
     * Empties the three data tables in one transaction, then reclaims the space outside it.
     */
    @Override
    public void clearAllTables() {

        // Room skips this main-thread check when the builder called allowMainThreadQueries, as
        // DownsRoomDatabase does.
        super.assertNotMainThread();

        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {

            // Uses the database's transaction methods rather than calling _db directly, so Room's
            // transaction and invalidation bookkeeping applies to the deletes.
            super.beginTransaction();

            _db.execSQL("DELETE FROM `saved_file_table`");

            _db.execSQL("DELETE FROM `recent_file_table`");

            _db.execSQL("DELETE FROM `status_recent_file_table`");

            // Without this call, endTransaction rolls back all three deletes.
            super.setTransactionSuccessful();

        } finally {

            super.endTransaction();

            // The checkpoint writes pending log pages into the main file before space is
            // reclaimed. VACUUM cannot run inside a transaction, so if a caller still has an outer
            // transaction open, endTransaction closes only the inner one and the VACUUM is
            // skipped.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();

            if (!_db.inTransaction()) {

                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking on this object: the unlocked read returns an existing DAO, and the
     * locked re-check stops two threads from each creating one. Every caller shares the same DAO.
     */
    @Override
    public SavedFileDao savedFileDao() {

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

    /**
     * Same lazy pattern as savedFileDao, using its own field.
     */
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

    /**
     * Same lazy pattern again. The interface comes from the dao package, while its implementation
     * is in app.filedb.
     */
    @Override
    public StatusRecentFileDao statusRecentFileDao() {

        if (statusRecentFileDao != null) {

            return statusRecentFileDao;

        } else {

            synchronized(this) {

                if(statusRecentFileDao == null) {

                    statusRecentFileDao = new StatusRecentFileDaoImpl(this);
                }

                return statusRecentFileDao;
            }
        }
    }
}
