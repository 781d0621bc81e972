/*
 * Implements WeightSubProfileDatabase on Room with a single weight_sub_profile table at schema
 * version 1, served through one lazily created SubProfileDao. When Room builds the database it
 * asks createOpenHelper for a SQLite helper. That helper's callback creates the table and the hash
 * row in a new file. On an existing file it compares the live table against the expected column
 * list before use. Opening the file binds the connection and starts change tracking for
 * weight_sub_profile. clearAllTables wipes the table transactionally, then checkpoints and vacuums
 * the file.
 */
package com.kproduce.weight.cache.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import unnamed.SubProfileDao;
import unnamed.WeightSubProfileDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightSubProfileDatabase_Impl extends WeightSubProfileDatabase {
  // Volatile so that the unlocked read in getSubProfileDao never sees a partly built DAO.
  private volatile SubProfileDao _getSubProfileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. Files at another version go through the configured migrations or
    // destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Rows are keyed by the TEXT profile_id. sex, age, height, target and height_precise are
        // nullable numeric columns, so readers must allow for NULL. The five time and flag columns
        // are NOT NULL. The column list must stay identical to onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weight_sub_profile` (`profile_id` TEXT NOT NULL, `nickname` TEXT, `birthday` TEXT, `sex` INTEGER, `age` INTEGER, `height` INTEGER, `height_precise` REAL, `target` INTEGER, `avatar` TEXT, `period_config` TEXT, `record_goal` TEXT, `weight_goal` TEXT, `create_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `delete_flag` INTEGER NOT NULL, PRIMARY KEY(`profile_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on row 42 keeps a single hash row. Its string must equal the first
        // hash given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '352aa8116ef0d2a0602ffb022270ea5c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by destructive fallback. After the table is dropped, each registered callback gets
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `weight_sub_profile`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Called only for a newly created file, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection and the invalidation tracker are set before callbacks run, so callback
        // code can already query and observe.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // No FTS tables are declared here, so this finds no triggers of its own to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWeightSubProfile = new HashMap<String, TableInfo.Column>(17);
        // profile_id is TEXT, NOT NULL and at primary-key position 1. All other columns use
        // position 0.
        _columnsWeightSubProfile.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("sex", new TableInfo.Column("sex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("height_precise", new TableInfo.Column("height_precise", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("target", new TableInfo.Column("target", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("period_config", new TableInfo.Column("period_config", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("record_goal", new TableInfo.Column("record_goal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("weight_goal", new TableInfo.Column("weight_goal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightSubProfile.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightSubProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeightSubProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightSubProfile = new TableInfo("weight_sub_profile", _columnsWeightSubProfile, _foreignKeysWeightSubProfile, _indicesWeightSubProfile);
        // Reads the actual column, key and index layout of the table in the open file.
        final TableInfo _existingWeightSubProfile = TableInfo.read(_db, "weight_sub_profile");
        if (! _infoWeightSubProfile.equals(_existingWeightSubProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "weight_sub_profile(com.kproduce.weight.model.WeightSubProfileEntity).\n"
                  + " Expected:\n" + _infoWeightSubProfile + "\n"
                  + " Found:\n" + _existingWeightSubProfile);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "352aa8116ef0d2a0602ffb022270ea5c", "cdc9766d9202c6db1d929a5b505bf7be");
    // The configured name becomes the file name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The file is opened lazily, on the first getWritableDatabase or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only weight_sub_profile is watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "weight_sub_profile");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete commits only if setTransactionSuccessful runs; otherwise endTransaction rolls
      // it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `weight_sub_profile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Flushes the write-ahead log into the main file. The cursor is closed at once because only
      // the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SubProfileDao getSubProfileDao() {
    // Double-checked locking on this yields one WeightSubProfileDaoImpl per database instance,
    // even when threads race.
    if (_getSubProfileDao != null) {
      return _getSubProfileDao;
    } else {
      synchronized(this) {
        if(_getSubProfileDao == null) {
          _getSubProfileDao = new WeightSubProfileDaoImpl(this);
        }
        return _getSubProfileDao;
      }
    }
  }
}
