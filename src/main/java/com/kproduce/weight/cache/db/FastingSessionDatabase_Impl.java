/*
 * Backs the fasting-session database with a single if_session table at schema version 1.
 * createOpenHelper attaches a RoomOpenHelper delegate that creates, drops, validates and opens
 * that table. clearAllTables empties and compacts the table through the resulting helper.
 * createInvalidationTracker lets observers react to changes in if_session. sessionDao lazily
 * builds one FastingSessionDaoImpl over this database. The DDL defaults and the validation map
 * must stay in step, since opening compares them.
 */
package com.kproduce.weight.cache.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FastingSessionDao;
import unnamed.FastingSessionDaoImpl;

public final class FastingSessionDatabase_Impl extends FastingSessionDatabase {
    /**
     * Volatile so that a DAO published inside the synchronized block is visible to the unlocked
     * read at the top of sessionDao.
     */
    public volatile FastingSessionDao sessionDao;

    @Override
    public void clearAllTables() {
        // Clearing does blocking disk work, so a call from the main thread fails before anything
        // is deleted.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDb = super.getOpenHelper().getWritableDatabase();
        try {
            // setTransactionSuccessful is reached only when the DELETE succeeds, so a thrown error
            // rolls the deletion back.
            super.beginTransaction();
            writableDb.execSQL("DELETE FROM `if_session`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even if the DELETE failed. The transaction ends first, then a full WAL
            // checkpoint flushes the log, and VACUUM is skipped while an outer transaction is
            // still open, because SQLite rejects VACUUM there.
            super.endTransaction();
            writableDb.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDb.inTransaction()) {
                writableDb.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps stay empty and only if_session is
        // observed.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "if_session");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) sets the schema version to 1. The first trailing string is the identity hash
        // and must equal the one inserted into room_master_table below; the second is the legacy
        // hash.
        RoomOpenHelper helper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Three columns carry DEFAULT 0 in the DDL, and onValidateSchema lists matching
                // "0" defaults; the two must change together, or a correct table fails validation.
                // mode, status, preset_key, mood and health_uuid are the nullable columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `if_session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `started_at` INTEGER NOT NULL, `ended_at` INTEGER NOT NULL, `mode` TEXT, `fasting_hours` INTEGER NOT NULL, `eating_hours` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, `status` TEXT, `preset_key` TEXT, `create_time` INTEGER NOT NULL, `mood` INTEGER, `update_time` INTEGER NOT NULL DEFAULT 0, `delete_flag` INTEGER NOT NULL DEFAULT 0, `upload_status` INTEGER NOT NULL DEFAULT 0, `health_uuid` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id with INSERT OR REPLACE keeps a single hash row, overwritten rather
                // than duplicated when this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ddd49c447327e21f0f9fb8d517cf650a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The table is dropped first, so each callback told of the destructive migration
                // sees it already removed.
                db.execSQL("DROP TABLE IF EXISTS `if_session`");
                if (FastingSessionDatabase_Impl.this.mCallbacks != null) {
                    for(RoomDatabase.Callback callback : FastingSessionDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when none were registered; otherwise each callback is
                // notified in list order.
                if (FastingSessionDatabase_Impl.this.mCallbacks != null) {
                    for(RoomDatabase.Callback callback : FastingSessionDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored and the invalidation tracker initialised before user
                // callbacks run, so a callback that queries or observes finds both ready.
                FastingSessionDatabase_Impl.this.mDatabase = db;
                FastingSessionDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (FastingSessionDatabase_Impl.this.mCallbacks != null) {
                    for(RoomDatabase.Callback callback : FastingSessionDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Any FTS sync triggers are removed before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected if_session shape: 15 columns with id as the sole primary key, defaults
                // only on update_time, delete_flag and upload_status, and no foreign keys or
                // indices.
                HashMap<String, TableInfo.Column> _columnsIfSession = new HashMap<>(15);
                _columnsIfSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
                _columnsIfSession.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, (String)null, 1));
                _columnsIfSession.put("ended_at", new TableInfo.Column("ended_at", "INTEGER", true, 0, (String)null, 1));
                _columnsIfSession.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, (String)null, 1));
                _columnsIfSession.put("fasting_hours", new TableInfo.Column("fasting_hours", "INTEGER", true, 0, (String)null, 1));
                _columnsIfSession.put("eating_hours", new TableInfo.Column("eating_hours", "INTEGER", true, 0, (String)null, 1));
                _columnsIfSession.put("recurring", new TableInfo.Column("recurring", "INTEGER", true, 0, (String)null, 1));
                _columnsIfSession.put("status", new TableInfo.Column("status", "TEXT", false, 0, (String)null, 1));
                _columnsIfSession.put("preset_key", new TableInfo.Column("preset_key", "TEXT", false, 0, (String)null, 1));
                _columnsIfSession.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, (String)null, 1));
                _columnsIfSession.put("mood", new TableInfo.Column("mood", "INTEGER", false, 0, (String)null, 1));
                _columnsIfSession.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1));
                _columnsIfSession.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, "0", 1));
                _columnsIfSession.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, "0", 1));
                _columnsIfSession.put("health_uuid", new TableInfo.Column("health_uuid", "TEXT", false, 0, (String)null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysIfSession = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesIfSession = new HashSet<>(0);
                TableInfo _infoIfSession = new TableInfo("if_session", _columnsIfSession, _foreignKeysIfSession, _indicesIfSession);
                // The live table is read back and compared as a whole. Any difference, such as a
                // missing health_uuid column, returns false with the expected and found
                // descriptions; equality returns true with no message.
                TableInfo _existingIfSession = TableInfo.read(db, "if_session");
                return !_infoIfSession.equals(_existingIfSession) ? new RoomOpenHelper.ValidationResult(false, "if_session(com.kproduce.weight.model.FastingSession).\n Expected:\n" + _infoIfSession + "\n Found:\n" + _existingIfSession) : new RoomOpenHelper.ValidationResult(true, (String)null);
            }
        }, "ddd49c447327e21f0f9fb8d517cf650a", "f771041ac8bd7999733641beef19bd45");
        // The open helper comes from the configuration's factory, using the configured database
        // name and the Room callback.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(helper).build();
        SupportSQLiteOpenHelper openHelper = config.sqliteOpenHelperFactory.create(sqliteConfig);
        return openHelper;
    }



    /**
     * Maps the DAO interface to the converter classes its implementation reports as required.
     */
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        typeConverters.put(FastingSessionDao.class, FastingSessionDaoImpl.getRequiredConverters());
        return typeConverters;
    }

    @Override
    public FastingSessionDao sessionDao() {
        // Unlocked fast path once the DAO exists. Otherwise the null check is repeated under the
        // lock, so concurrent first calls create at most one FastingSessionDaoImpl.
        if (this.sessionDao != null) {
            return this.sessionDao;
        }
        FastingSessionDao dao;
        synchronized (this) {
            if (this.sessionDao == null) {
                this.sessionDao = new FastingSessionDaoImpl(this);
            }
            dao = this.sessionDao;
        }
        return dao;
    }
}
