/*
 * Gives Room the concrete CustomFoodDatabase. Room.databaseBuilder creates this class, then calls
 * createOpenHelper, whose RoomOpenHelper delegate builds the custom_food table and its unique uuid
 * index on a new file. The same delegate checks an existing file against the expected TableInfo
 * and drops the table on destructive migration. createInvalidationTracker watches custom_food, and
 * customFoodDao builds the DAO once. The table SQL, the validation columns and index, and the
 * identity hash must stay in step.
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
import unnamed.CustomFoodDao;
import unnamed.CustomFoodDaoImpl;

/**
 * Room.databaseBuilder finds this class by the CustomFoodDatabase name plus _Impl, so its name and
 * package must stay as they are.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomFoodDatabase_Impl extends CustomFoodDatabase {
  // volatile, so the unlocked read in customFoodDao sees a fully constructed CustomFoodDaoImpl
  // written by another thread.
  private volatile CustomFoodDao _customFoodDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 and the two hashes after the delegate are what RoomOpenHelper checks on
    // open. The first hash must equal the one createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Seven columns are NOT NULL: id, uuid, name, create_time, update_time, upload_status and
        // delete_flag. They must line up with the true flags in onValidateSchema, and every
        // nutrient column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_food` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `serving_label` TEXT, `serving_gram` REAL, `servings` TEXT, `image` TEXT, `calory` REAL, `carb` REAL, `protein` REAL, `fat` REAL, `fiber` REAL, `sodium` REAL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `delete_flag` INTEGER NOT NULL)");
        // The unique index makes inserting a second row with an existing uuid fail with a
        // constraint error. onValidateSchema expects this exact index name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_food_uuid` ON `custom_food` (`uuid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee8915585320760723d49d78dee56bf3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only custom_food is dropped, and room_master_table survives. When the schema is
        // recreated, the INSERT OR REPLACE in createAllTables overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `custom_food`");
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
        // mDatabase is set first because internalInitInvalidationTracker works on it. Callbacks
        // follow, so they get a ready database.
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
        // 17 is the column count. Only id has primary-key position 1. For example, serving_gram is
        // REAL with not-null false, so a file that declared it NOT NULL would compare unequal.
        final HashMap<String, TableInfo.Column> _columnsCustomFood = new HashMap<String, TableInfo.Column>(17);
        _columnsCustomFood.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("serving_label", new TableInfo.Column("serving_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("serving_gram", new TableInfo.Column("serving_gram", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("servings", new TableInfo.Column("servings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("calory", new TableInfo.Column("calory", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("carb", new TableInfo.Column("carb", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("protein", new TableInfo.Column("protein", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("fat", new TableInfo.Column("fat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("fiber", new TableInfo.Column("fiber", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("sodium", new TableInfo.Column("sodium", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFood.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFood = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomFood = new HashSet<TableInfo.Index>(1);
        // The index is part of the comparison. A file whose uuid index is missing or not unique
        // fails validation even when every column matches.
        _indicesCustomFood.add(new TableInfo.Index("index_custom_food_uuid", true, Arrays.asList("uuid")));
        final TableInfo _infoCustomFood = new TableInfo("custom_food", _columnsCustomFood, _foreignKeysCustomFood, _indicesCustomFood);
        final TableInfo _existingCustomFood = TableInfo.read(_db, "custom_food");
        // A false result carries the expected and found table descriptions, and RoomOpenHelper
        // then refuses to open the file.
        if (! _infoCustomFood.equals(_existingCustomFood)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_food(com.kproduce.weight.model.CustomFood).\n"
                  + " Expected:\n" + _infoCustomFood + "\n"
                  + " Found:\n" + _existingCustomFood);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ee8915585320760723d49d78dee56bf3", "eb6be58f5b1e4755707b46227a5d2588");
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
    // custom_food is the only observed table, and there are no shadow or view tables, so both maps
    // stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "custom_food");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The DELETE sits inside a transaction, so a failure rolls back in finally instead of
      // leaving a half-emptied table.
      _db.execSQL("DELETE FROM `custom_food`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so the file is not compacted while a caller's
      // outer transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CustomFoodDao customFoodDao() {
    // Later calls return without locking. The re-check under the lock stops two racing threads
    // from each making a DAO.
    if (_customFoodDao != null) {
      return _customFoodDao;
    } else {
      synchronized(this) {
        if(_customFoodDao == null) {
          _customFoodDao = new CustomFoodDaoImpl(this);
        }
        return _customFoodDao;
      }
    }
  }
}
