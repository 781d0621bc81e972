/*
 * Concrete Room database for the food_combo table. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, validates and reports lifecycle events for the schema at version 1.
 * createInvalidationTracker tells Room which table to watch for change notifications, and comboDao
 * lazily builds one shared DAO bound to this instance. The delegate's onOpen stores the opened
 * handle in mDatabase and starts invalidation tracking before user callbacks run, so DAO queries
 * and observers depend on the database having been opened first. clearAllTables empties the table
 * off the main thread and then compacts the file.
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

import unnamed.FoodComboDao;
import unnamed.FoodComboDaoImpl;

public final class FoodComboDatabase_Impl extends FoodComboDatabase {
   /**
    * Holds the single DAO; volatile so a thread that sees it non-null in comboDao's unlocked check
    * also sees a fully constructed object.
    */
   public volatile FoodComboDao foodComboDao;

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Version 1 goes to the delegate; RoomOpenHelper checks the hash strings passed at the end
      // against the row stored in room_master_table to detect a file whose schema differs from
      // this code.
      return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `food_combo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `items` TEXT, `upload_status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `delete_flag` INTEGER NOT NULL)");
            // No two rows may share a uuid; onValidateSchema expects this index under the same
            // name, so renaming it here alone would fail validation.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_food_combo_uuid` ON `food_combo` (`uuid`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Records the schema identity hash in one fixed row; INSERT OR REPLACE overwrites that
            // row rather than adding a second one.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '490c106156e53ffc5ba55efee74921a7')");
         }

         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `food_combo`");
            // Callbacks hear of the destructive migration only after the table is gone; the list
            // is null-checked because none may have been registered.
            if (FoodComboDatabase_Impl.this.mCallbacks != null) {
               int _size = FoodComboDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((RoomDatabase.Callback)FoodComboDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
               }
            }

         }

         public void onCreate(SupportSQLiteDatabase db) {
            if (FoodComboDatabase_Impl.this.mCallbacks != null) {
               int _size = FoodComboDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((RoomDatabase.Callback)FoodComboDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
               }
            }

         }

         public void onOpen(SupportSQLiteDatabase db) {
            // Set before internalInitInvalidationTracker and the callbacks so both already find
            // the open handle on this instance.
            FoodComboDatabase_Impl.this.mDatabase = db;
            FoodComboDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (FoodComboDatabase_Impl.this.mCallbacks != null) {
               int _size = FoodComboDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((RoomDatabase.Callback)FoodComboDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
               }
            }

         }

         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes any full-text-search sync triggers before Room runs migrations; this schema
            // declares no FTS table.
            DBUtil.dropFtsSyncTriggers(db);
         }

         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> _columnsFoodCombo = new HashMap(8);
            // Column arguments are name, affinity, not-null and primary-key position: id is
            // position 1, every other column is 0, and items is the one nullable column.
            _columnsFoodCombo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            _columnsFoodCombo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, (String)null, 1));
            _columnsFoodCombo.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
            _columnsFoodCombo.put("items", new TableInfo.Column("items", "TEXT", false, 0, (String)null, 1));
            _columnsFoodCombo.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, (String)null, 1));
            _columnsFoodCombo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, (String)null, 1));
            _columnsFoodCombo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, (String)null, 1));
            _columnsFoodCombo.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, (String)null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysFoodCombo = new HashSet(0);
            HashSet<TableInfo.Index> _indicesFoodCombo = new HashSet(1);
            _indicesFoodCombo.add(new TableInfo.Index("index_food_combo_uuid", true, Arrays.asList("uuid")));
            TableInfo _infoFoodCombo = new TableInfo("food_combo", _columnsFoodCombo, _foreignKeysFoodCombo, _indicesFoodCombo);
            TableInfo _existingFoodCombo = TableInfo.read(db, "food_combo");
            // Any difference in columns, nullability, key position or the uuid index fails
            // validation, and the message carries both the expected and the actual table
            // description.
            if (!_infoFoodCombo.equals(_existingFoodCombo)) {
               return new RoomOpenHelper.ValidationResult(false, "food_combo(com.kproduce.weight.model.FoodCombo).\n Expected:\n" + _infoFoodCombo + "\n Found:\n" + _existingFoodCombo);
            } else {
               return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }
      }, "490c106156e53ffc5ba55efee74921a7", "7d347fc37e8dcc93381812ebeef02e16")).build());
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // With no shadow tables or views, the tracker watches food_combo alone; writes there notify
      // observers of queries on it.
      HashMap<String, String> _shadowTablesMap = new HashMap(0);
      HashMap<String, Set<String>> _viewTables = new HashMap(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"food_combo"});
   }

   @Override
   public void clearAllTables() {
      // Throws when called on the main thread, since the delete and VACUUM block on disk work.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `food_combo`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // A full WAL checkpoint moves committed pages into the main file before VACUUM; the
         // cursor is closed at once because only the side effect matters.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // If the caller was already inside an outer transaction, endTransaction leaves it open,
         // and VACUUM, which SQLite refuses inside a transaction, is skipped.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }

   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      // Lists the converter classes the DAO needs so Room can check, when the database is set up,
      // that each was supplied to the builder.
      _typeConvertersMap.put(FoodComboDao.class, FoodComboDaoImpl.getRequiredConverters());
      return _typeConvertersMap;
   }



   @Override
   public FoodComboDao comboDao() {
      // Double-checked locking: the unlocked read serves the common case, and the second check
      // under the lock stops two threads from each creating a DAO.
      if (this.foodComboDao != null) {
         return this.foodComboDao;
      } else {
         synchronized(this) {
            if (this.foodComboDao == null) {
               this.foodComboDao = new FoodComboDaoImpl(this);
            }

            return this.foodComboDao;
         }
      }
   }
}
