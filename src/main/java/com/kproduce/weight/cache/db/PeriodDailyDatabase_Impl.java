/*
 * Supplies Room's concrete PeriodDailyDatabase for one period_daily table at schema version 1,
 * with no index and four nullable text columns. createOpenHelper hands a RoomOpenHelper delegate
 * to the configured factory; the delegate creates or drops the table, records the identity hash
 * and checks the shape of an existing file before use. The invalidation tracker, clearAllTables
 * and the lazily built DAO all act on that same table, so its name must stay the same across them.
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
import unnamed.PeriodDailyDao;
import unnamed.PeriodDailyDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PeriodDailyDatabase_Impl extends PeriodDailyDatabase {
  // Every caller shares the DAO once it is built; volatile makes the DAO assigned inside
  // getPeriodDailyDao's lock visible to readers that skip the lock.
  private volatile PeriodDailyDao _getPeriodDailyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper checks the file against schema version 1 and against the two hashes given
    // after the delegate; a file whose room_master_table hash matches neither is rejected.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `period_daily` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `note_content` TEXT, `note_image` TEXT, `extra` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `delete_flag` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03b9010b86e02cb9a26d5dea1b74c930')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only destructive migration reaches this; every data row is lost before builder callbacks
        // are notified.
        _db.execSQL("DROP TABLE IF EXISTS `period_daily`");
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
        // Order matters: the database handle and invalidation tracker are ready before user onOpen
        // callbacks run.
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
        // Clears Room's FTS sync triggers before any migration steps run; this schema declares no
        // FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 9 matches the nine columns. date, note_content, note_image and extra are built
        // with notNull false, so a file where any of them is NOT NULL fails the comparison.
        final HashMap<String, TableInfo.Column> _columnsPeriodDaily = new HashMap<String, TableInfo.Column>(9);
        _columnsPeriodDaily.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodDaily.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodDaily.put("note_content", new TableInfo.Column("note_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodDaily.put("note_image", new TableInfo.Column("note_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodDaily.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodDaily.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodDaily.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodDaily.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodDaily.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeriodDaily = new HashSet<TableInfo.ForeignKey>(0);
        // The sets are empty because the entity declares no foreign keys and no indices.
        final HashSet<TableInfo.Index> _indicesPeriodDaily = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeriodDaily = new TableInfo("period_daily", _columnsPeriodDaily, _foreignKeysPeriodDaily, _indicesPeriodDaily);
        final TableInfo _existingPeriodDaily = TableInfo.read(_db, "period_daily");
        // On a mismatch the message names the entity class and shows the expected and found shapes
        // side by side.
        if (! _infoPeriodDaily.equals(_existingPeriodDaily)) {
          return new RoomOpenHelper.ValidationResult(false, "period_daily(com.kproduce.weight.model.PeriodDaily).\n"
                  + " Expected:\n" + _infoPeriodDaily + "\n"
                  + " Found:\n" + _existingPeriodDaily);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "03b9010b86e02cb9a26d5dea1b74c930", "476292275d6e909042eba990d48d1dbe");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is returned unopened; the database file is opened on first use.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // period_daily is the only table whose changes are reported to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "period_daily");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Ids keep counting after the delete because the AUTOINCREMENT counter survives it: if the
      // last id was 12, the next row gets 13.
      _db.execSQL("DELETE FROM `period_daily`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skipped while an enclosing transaction is still open, because SQLite does not allow VACUUM
      // inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PeriodDailyDao getPeriodDailyDao() {
    // Double-checked lazy initialization: the first call builds PeriodDailyDaoImpl with this
    // database, and later calls return that same object.
    if (_getPeriodDailyDao != null) {
      return _getPeriodDailyDao;
    } else {
      synchronized(this) {
        if(_getPeriodDailyDao == null) {
          _getPeriodDailyDao = new PeriodDailyDaoImpl(this);
        }
        return _getPeriodDailyDao;
      }
    }
  }
}
