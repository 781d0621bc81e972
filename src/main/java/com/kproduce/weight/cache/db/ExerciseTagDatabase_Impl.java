/*
 * Backs the exercise-tag database with a single exercise_tag table. createOpenHelper attaches a
 * RoomOpenHelper delegate that creates, drops, validates and opens that table, and the resulting
 * SQLite helper is what clearAllTables and the DAO read and write through.
 * createInvalidationTracker registers the same table so observers hear of its changes.
 * getExerciseTagDao lazily builds one ExerciseTagDao2 over this database. The schema version,
 * identity hash, DDL and validation map must agree with each other, or opening fails validation.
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

import unnamed.ExerciseTagDao;
import unnamed.ExerciseTagDao2;

public final class ExerciseTagDatabase_Impl extends ExerciseTagDatabase {
    /**
     * Volatile so that a DAO published inside the synchronized block is visible to the unlocked
     * fast-path read in getExerciseTagDao.
     */
    public volatile ExerciseTagDao exerciseTagDao;

    @Override
    public void clearAllTables() {
        // Clearing does blocking disk work, so a call from the main thread fails here before any
        // transaction starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabaseWriteDb = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs inside a Room transaction. setTransactionSuccessful is reached only
            // if the DELETE did not throw, so a failure rolls the deletion back.
            super.beginTransaction();
            supportSQLiteDatabaseWriteDb.execSQL("DELETE FROM `exercise_tag`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even after a failed DELETE. It closes the transaction first,
            // then forces a full WAL checkpoint into the main file. VACUUM runs only when no outer
            // transaction is still open, because SQLite refuses VACUUM inside a transaction.
            super.endTransaction();
            supportSQLiteDatabaseWriteDb.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!supportSQLiteDatabaseWriteDb.inTransaction()) {
                supportSQLiteDatabaseWriteDb.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and only exercise_tag is
        // tracked.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "exercise_tag");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(2) sets the schema version to 2. The first trailing string is the identity hash
        // and must equal the one written into room_master_table in createAllTables; the second is
        // the legacy hash checked for older stored databases.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // met is the only REAL column and the only one without NOT NULL. onValidateSchema
                // must declare the same nullability or validation fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `delete_flag` INTEGER NOT NULL, `met` REAL)");
                // The unique index on (name, type) makes a second tag with the same name and type
                // a conflict. Validation checks this index by its name, its uniqueness and its
                // column order.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_exercise_tag_name_type` ON `exercise_tag` (`name`, `type`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps a single row at that id, so a rerun
                // overwrites the stored hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c84045ef8063a10a495316fe1cdef11b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The data table is dropped before any callback is told about the destructive
                // migration, so callbacks see the table already gone.
                db.execSQL("DROP TABLE IF EXISTS `exercise_tag`");
                if (ExerciseTagDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExerciseTagDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ExerciseTagDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered. Otherwise each callback is
                // notified in list order.
                if (ExerciseTagDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExerciseTagDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ExerciseTagDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened handle is stored and the invalidation tracker initialised before user
                // callbacks run, so a callback that queries or observes finds both ready.
                ExerciseTagDatabase_Impl.this.mDatabase = db;
                ExerciseTagDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ExerciseTagDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExerciseTagDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ExerciseTagDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Any FTS sync triggers are removed before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of exercise_tag: only id has primary-key position 1, every column
                // except met is not-null, and no column carries a default value.
                HashMap<String, TableInfo.Column> _columnsExerciseTag = new HashMap<>(8);
                _columnsExerciseTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                _columnsExerciseTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
                _columnsExerciseTag.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String) null, 1));
                _columnsExerciseTag.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, (String) null, 1));
                _columnsExerciseTag.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, (String) null, 1));
                _columnsExerciseTag.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, (String) null, 1));
                _columnsExerciseTag.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, (String) null, 1));
                _columnsExerciseTag.put("met", new TableInfo.Column("met", "REAL", false, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysExerciseTag = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesExerciseTag = new HashSet<>(1);
                _indicesExerciseTag.add(new TableInfo.Index("index_exercise_tag_name_type", true, Arrays.asList("name", "type")));
                TableInfo _infoExerciseTag = new TableInfo("exercise_tag", _columnsExerciseTag, _foreignKeysExerciseTag, _indicesExerciseTag);
                // Reads the live table's columns, foreign keys and indices. Validity is decided by
                // TableInfo equality: for example, a stored met declared NOT NULL would differ and
                // yield the false result carrying both descriptions.
                TableInfo _existingExerciseTag = TableInfo.read(_db, "exercise_tag");
                if (!_infoExerciseTag.equals(_existingExerciseTag)) {
                    return new RoomOpenHelper.ValidationResult(false, "exercise_tag(com.kproduce.weight.model.ExerciseTag).\n Expected:\n" + _infoExerciseTag + "\n Found:\n" + _existingExerciseTag);
                }
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
        }, "c84045ef8063a10a495316fe1cdef11b", "f5fea38289d6939b93e93415a83c7561");
        // The open helper comes from the factory held in the configuration, with the Room callback
        // attached and the configured database name.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }



    /**
     * Maps the DAO interface to the converter classes that its implementation reports as required.
     */
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ExerciseTagDao.class, ExerciseTagDao2.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ExerciseTagDao getExerciseTagDao() {
        ExerciseTagDao exerciseTagDaoObj;
        // Fast path without locking once the DAO exists. Otherwise the null check is repeated
        // under the lock, so two racing threads still create at most one ExerciseTagDao2.
        if (this.exerciseTagDao != null) {
            return this.exerciseTagDao;
        }
        synchronized (this) {
            if (this.exerciseTagDao == null) {
                this.exerciseTagDao = new ExerciseTagDao2(this);
            }
            exerciseTagDaoObj = this.exerciseTagDao;
        }
        return exerciseTagDaoObj;
    }
}
