/*
 * Supplies the Room plumbing for CalfDatabase. Room.databaseBuilder instantiates this subclass,
 * then calls createOpenHelper, whose RoomOpenHelper delegate creates, validates or drops the
 * single calf table. Room also calls createInvalidationTracker to watch that table. The CREATE
 * statement, the column list in onValidateSchema and the identity hash describe one schema, so a
 * change to one must be made to all.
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
import unnamed.CalfDao;
import unnamed.CalfDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalfDatabase_Impl extends CalfDatabase {
  // volatile lets calfDao read the field without locking and still see a fully built CalfDaoImpl
  // published by another thread.
  private volatile CalfDao _calfDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two strings closing this call are the identity
    // and legacy hashes RoomOpenHelper checks an opened file against.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags must match the TableInfo built in
        // onValidateSchema. IF NOT EXISTS leaves an existing calf table untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calf` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` REAL NOT NULL, `date` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `delete_flag` INTEGER NOT NULL, `remark` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. It must equal the first hash passed to RoomOpenHelper,
        // or opening an existing file fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db3264e935a18869f3b5fcc4aa6d9ba8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `calf`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker, which uses this open
        // connection. Callbacks run last, so they see a ready, tracked database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 8 matches the eight columns. Each Column takes name, SQL type, not-null flag,
        // primary-key position (1 only for id), default and origin. For example, date is nullable
        // TEXT, so a file where date is NOT NULL fails the check below.
        final HashMap<String, TableInfo.Column> _columnsCalf = new HashMap<String, TableInfo.Column>(8);
        _columnsCalf.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalf.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalf.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalf.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalf.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalf.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalf.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalf.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalf = new TableInfo("calf", _columnsCalf, _foreignKeysCalf, _indicesCalf);
        final TableInfo _existingCalf = TableInfo.read(_db, "calf");
        // TableInfo.read describes the table as it is on disk. Any difference in columns, keys or
        // indices returns false, with expected and found side by side in the message.
        if (! _infoCalf.equals(_existingCalf)) {
          return new RoomOpenHelper.ValidationResult(false, "calf(com.kproduce.weight.model.Calf).\n"
                  + " Expected:\n" + _infoCalf + "\n"
                  + " Found:\n" + _existingCalf);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "db3264e935a18869f3b5fcc4aa6d9ba8", "282c31e94675bab804f781457eddf857");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "calf");
  }

  @Override
  public void clearAllTables() {
    // Throws when called from the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `calf`");
      super.setTransactionSuccessful();
    } finally {
      // If the delete failed, endTransaction rolls it back because setTransactionSuccessful was
      // never reached. The checkpoint still runs in either case.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CalfDao calfDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second check
    // inside synchronized keeps two racing threads from each building one.
    if (_calfDao != null) {
      return _calfDao;
    } else {
      synchronized(this) {
        if(_calfDao == null) {
          _calfDao = new CalfDaoImpl(this);
        }
        return _calfDao;
      }
    }
  }
}
