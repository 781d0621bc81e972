/*
 * Supplies Room's concrete ThighDatabase around one thigh table at schema version 1; its value
 * column is a non-null REAL, and date and remark are optional text. createOpenHelper gives the
 * configured factory a RoomOpenHelper whose delegate builds, drops, opens and validates that
 * table. The tracker, clearAllTables and getThighDao all use the same table, and the CREATE
 * statement and the columns in onValidateSchema describe that table and must agree.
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
import unnamed.ThighDao;
import unnamed.ThighDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThighDatabase_Impl extends ThighDatabase {
  // Volatile so the DAO assigned under getThighDao's lock is fully visible to threads that read it
  // without the lock.
  private volatile ThighDao _getThighDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash given after the delegate must equal the one createAllTables writes; an
    // existing file that stores a different hash is refused when opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // value is REAL NOT NULL, so SQLite rejects a row inserted without it, while date and
        // remark may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `thigh` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` REAL NOT NULL, `date` TEXT, `remark` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `delete_flag` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '750dac935c453f9f38a8c4bfdd5e8be0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Reached only through destructive migration; the table and its rows are gone before
        // callbacks hear of it.
        _db.execSQL("DROP TABLE IF EXISTS `thigh`");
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
        // mDatabase is assigned and the invalidation tracker started first, so user onOpen
        // callbacks can already query and observe.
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
        // Drops Room's FTS sync triggers before migrating; thigh has no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Eight columns are expected. For example, value is expected as REAL with notNull true, so
        // a file where it is INTEGER or nullable does not match.
        final HashMap<String, TableInfo.Column> _columnsThigh = new HashMap<String, TableInfo.Column>(8);
        _columnsThigh.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThigh.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThigh.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThigh.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThigh.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThigh.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThigh.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThigh.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThigh = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThigh = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThigh = new TableInfo("thigh", _columnsThigh, _foreignKeysThigh, _indicesThigh);
        final TableInfo _existingThigh = TableInfo.read(_db, "thigh");
        // The failure text names the entity class and both shapes, and RoomOpenHelper raises it
        // instead of opening the database.
        if (! _infoThigh.equals(_existingThigh)) {
          return new RoomOpenHelper.ValidationResult(false, "thigh(com.kproduce.weight.model.Thigh).\n"
                  + " Expected:\n" + _infoThigh + "\n"
                  + " Found:\n" + _existingThigh);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "750dac935c453f9f38a8c4bfdd5e8be0", "c2036711911b4a900f04ceb245997860");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // When configuration.name is null, the factory opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only for writes to thigh; there are no FTS shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "thigh");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls it back.
      _db.execSQL("DELETE FROM `thigh`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a rollback; the checkpoint flushes the write-ahead log, and its cursor is
      // closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // A caller's outer transaction keeps inTransaction true, so VACUUM, which SQLite does not
      // allow inside a transaction, is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ThighDao getThighDao() {
    // Lock-free read once the DAO is built; under the lock the null check is repeated, so
    // concurrent first calls still create only one ThighDaoImpl.
    if (_getThighDao != null) {
      return _getThighDao;
    } else {
      synchronized(this) {
        if(_getThighDao == null) {
          _getThighDao = new ThighDaoImpl(this);
        }
        return _getThighDao;
      }
    }
  }
}
