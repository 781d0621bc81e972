/*
 * Supplies Room's concrete MeasureTagDatabase for one measure_tag table at schema version 1.
 * createOpenHelper passes a RoomOpenHelper delegate to the configured SQLite helper factory, and
 * that delegate creates, drops, opens and validates the table. createInvalidationTracker watches
 * the same table, clearAllTables empties it, and getTagDao lazily builds one DAO bound to this
 * database. The table's name, columns, index and identity hash recur across these methods and must
 * change together.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import unnamed.MeasureTagDao;
import unnamed.MeasureTagDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MeasureTagDatabase_Impl extends MeasureTagDatabase {
  // Assigned once under the lock in getTagDao and read without it; volatile makes the fully built
  // DAO visible to threads that take the unlocked path.
  private volatile MeasureTagDao _getTagDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is compared with the file's version on open, and the first hash passed below must
    // match the one createAllTables stores in room_master_table, or opening an existing file
    // fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `measure_tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `delete_flag` INTEGER NOT NULL)");
        // Through this unique index SQLite rejects a second row with the same name, and
        // onValidateSchema expects the index to be present.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_measure_tag_name` ON `measure_tag` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa92a77dc0fb3ff7cb33b94687a65377')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `measure_tag`");
        // Runs only when the schema is recreated destructively; builder callbacks hear of it after
        // the table is dropped.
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
        // mDatabase and the invalidation tracker are set up before user callbacks run, so a
        // callback that queries or observes already works.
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
        // Builds the expected shape and compares it with what TableInfo.read finds in the file: id
        // is NOT NULL with primary-key position 1, and every other column has position 0, meaning
        // it is outside the key.
        final HashMap<String, TableInfo.Column> _columnsMeasureTag = new HashMap<String, TableInfo.Column>(6);
        _columnsMeasureTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureTag.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureTag.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureTag.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureTag.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasureTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeasureTag = new HashSet<TableInfo.Index>(1);
        _indicesMeasureTag.add(new TableInfo.Index("index_measure_tag_name", true, Arrays.asList("name")));
        final TableInfo _infoMeasureTag = new TableInfo("measure_tag", _columnsMeasureTag, _foreignKeysMeasureTag, _indicesMeasureTag);
        final TableInfo _existingMeasureTag = TableInfo.read(_db, "measure_tag");
        // A mismatch, such as upload_status found nullable, yields a failed result that lists both
        // shapes, and RoomOpenHelper then refuses to open the database.
        if (! _infoMeasureTag.equals(_existingMeasureTag)) {
          return new RoomOpenHelper.ValidationResult(false, "measure_tag(com.kproduce.weight.model.MeasureTag).\n"
                  + " Expected:\n" + _infoMeasureTag + "\n"
                  + " Found:\n" + _existingMeasureTag);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aa92a77dc0fb3ff7cb33b94687a65377", "a08eec4a02dc3f3228408fb391279e9c");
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
    // The shadow-table and view maps are empty because there are no FTS tables or views, so only
    // writes to measure_tag notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "measure_tag");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Clearing does not reset the AUTOINCREMENT counter: if ids reached 7, the next insert still
      // gets 8.
      _db.execSQL("DELETE FROM `measure_tag`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // endTransaction has already rolled back a delete that was never marked successful. The full
      // checkpoint then copies write-ahead-log pages into the main file, and the cursor is closed
      // at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so when the caller held an outer one
      // the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MeasureTagDao getTagDao() {
    // Unlocked fast path; the second null check inside the lock stops two threads that both saw
    // null from building two DAOs.
    if (_getTagDao != null) {
      return _getTagDao;
    } else {
      synchronized(this) {
        if(_getTagDao == null) {
          _getTagDao = new MeasureTagDaoImpl(this);
        }
        return _getTagDao;
      }
    }
  }
}
