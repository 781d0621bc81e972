/*
 * Backs the abstract WeightDatabase with a Room schema of two tables, weight and weight_status, at
 * schema version 1, and hands out one DAO per table. Room calls createOpenHelper once when the
 * database is built. The returned helper's callback creates the tables in a fresh file, or checks
 * an existing file's tables against the expected column lists. When the file opens, it records the
 * connection and starts the invalidation tracker that watches both tables. The DAO getters build
 * their objects lazily and cache them in volatile fields. clearAllTables empties both tables in
 * one transaction and then compacts the file.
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
import unnamed.WeightDao;
import unnamed.WeightRoomDao;
import unnamed.WeightStatusDao;
import unnamed.WeightStatusDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightDatabase_Impl extends WeightDatabase {
  // Null until the first getWeightDao call. It is volatile so that a thread reading a non-null
  // value outside the lock also sees a fully constructed DAO.
  private volatile WeightDao _getWeightDao;

  // Lazily built WeightStatusDao, published the same way as _getWeightDao.
  private volatile WeightStatusDao _getWeightStatusDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. A file at a different version goes through
    // Room's migration handling from the configuration before it is validated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only status_key, date, image, shape and remark may hold NULL; every other column is NOT
        // NULL. Any change here must be mirrored in onValidateSchema, or every open fails
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weight` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weight` REAL NOT NULL, `status` INTEGER NOT NULL, `status_key` TEXT, `date` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `delete_flag` INTEGER NOT NULL, `image` TEXT, `shape` TEXT, `remark` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weight_status` (`id` TEXT NOT NULL, `name_key` TEXT, `icon_key` TEXT, `name` TEXT, `sort_order` INTEGER NOT NULL, `is_built_in` INTEGER NOT NULL, `is_hidden` INTEGER NOT NULL, `deleted_at` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; it is created alongside the entity tables so the hash check
        // has something to read.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the single slot for the hash. INSERT OR REPLACE overwrites it rather than
        // adding a second row, and the string must equal the first hash argument passed to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c6de83cb027eabe8f5b12074fdff1a48')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to destructive migration. Only the two entity tables are
        // dropped before the callbacks are told about it.
        _db.execSQL("DROP TABLE IF EXISTS `weight`");
        _db.execSQL("DROP TABLE IF EXISTS `weight_status`");
        // mCallbacks stays null when no callbacks were registered on the builder. The list is
        // walked by index in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only after createAllTables has built a fresh file, so callbacks here can seed data
        // into empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up before user callbacks
        // run. A callback that queries or observes tables therefore finds the tracker already
        // wired to this connection.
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
        // Removes Room's FTS sync triggers before any migration. This schema declares no FTS
        // tables (the shadow table map is empty), so there is nothing to recreate afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWeight = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, SQL type, NOT NULL flag, primary-key position, default value
        // and origin. For example, id is INTEGER, NOT NULL, and first in the primary key (1);
        // status_key is TEXT, nullable, and not a key (0).
        _columnsWeight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("status_key", new TableInfo.Column("status_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("shape", new TableInfo.Column("shape", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets mean the expected weight table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeight = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeight = new TableInfo("weight", _columnsWeight, _foreignKeysWeight, _indicesWeight);
        // Reads the live table's columns, keys and indices from the open file, for comparison
        // against the expected TableInfo.
        final TableInfo _existingWeight = TableInfo.read(_db, "weight");
        if (! _infoWeight.equals(_existingWeight)) {
          // A false result carries both shapes in its message. RoomOpenHelper turns it into an
          // exception, so the database does not open.
          return new RoomOpenHelper.ValidationResult(false, "weight(com.kproduce.weight.model.Weight).\n"
                  + " Expected:\n" + _infoWeight + "\n"
                  + " Found:\n" + _existingWeight);
        }
        // weight_status is keyed by a TEXT id rather than an autoincrement integer. Its 11 columns
        // match the capacity given to the map.
        final HashMap<String, TableInfo.Column> _columnsWeightStatus = new HashMap<String, TableInfo.Column>(11);
        _columnsWeightStatus.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightStatus.put("name_key", new TableInfo.Column("name_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightStatus.put("icon_key", new TableInfo.Column("icon_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightStatus.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightStatus.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightStatus.put("is_built_in", new TableInfo.Column("is_built_in", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightStatus.put("is_hidden", new TableInfo.Column("is_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightStatus.put("deleted_at", new TableInfo.Column("deleted_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightStatus.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightStatus.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightStatus.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeightStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightStatus = new TableInfo("weight_status", _columnsWeightStatus, _foreignKeysWeightStatus, _indicesWeightStatus);
        final TableInfo _existingWeightStatus = TableInfo.read(_db, "weight_status");
        if (! _infoWeightStatus.equals(_existingWeightStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "weight_status(com.kproduce.weight.model.WeightStatus).\n"
                  + " Expected:\n" + _infoWeightStatus + "\n"
                  + " Found:\n" + _existingWeightStatus);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c6de83cb027eabe8f5b12074fdff1a48", "92fee10be752164982944f489ec4c013");
    // The helper uses the name from the configuration as the file name. A null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Creating the helper does not open the file. That happens on the first getWritableDatabase or
    // getReadableDatabase, which is when the callback above runs.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps, because there are no FTS shadow tables and no views. Observers are notified of
    // changes to the two named tables only.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "weight","weight_status");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If either fails, endTransaction runs without the
      // success mark and rolls both back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `weight`");
      _db.execSQL("DELETE FROM `weight_status`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a FULL checkpoint copies the write-ahead log into the main
      // file. The returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller still holds an outer transaction,
      // compaction is skipped and the deletes stay uncompacted until a later call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WeightDao getWeightDao() {
    // Double-checked locking: the fast path reads the volatile field without locking, and the
    // synchronized block re-checks it. Two racing threads therefore get the same single
    // WeightRoomDao.
    if (_getWeightDao != null) {
      return _getWeightDao;
    } else {
      synchronized(this) {
        if(_getWeightDao == null) {
          // The DAO receives this database, so its queries go through this instance's connection
          // and invalidation tracker.
          _getWeightDao = new WeightRoomDao(this);
        }
        return _getWeightDao;
      }
    }
  }

  @Override
  public WeightStatusDao getWeightStatusDao() {
    // Same double-checked pattern, and it shares the lock on this with getWeightDao.
    if (_getWeightStatusDao != null) {
      return _getWeightStatusDao;
    } else {
      synchronized(this) {
        if(_getWeightStatusDao == null) {
          _getWeightStatusDao = new WeightStatusDaoImpl(this);
        }
        return _getWeightStatusDao;
      }
    }
  }
}
