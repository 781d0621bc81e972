/*
 * Room implementation of HipDatabase at schema version 2, holding one table, hip, with an
 * autoincrement id, a non-null REAL value, status and time columns, and nullable date and remark.
 * createOpenHelper hands Room a delegate that builds the table on a fresh file, checks an existing
 * file's table against the expected columns, and forwards create, open and destructive-migration
 * events to registered callbacks. getHipDao creates the DAO once per database instance.
 * clearAllTables deletes every row in a transaction before checkpointing and vacuuming.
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

import unnamed.HipDao;
import unnamed.HipDaoImpl;

public final class HipDatabase_Impl extends HipDatabase {
   /**
    * Lazily set by getHipDao and read there without a lock; volatile makes the published DAO
    * visible to other threads fully built.
    */
   public volatile HipDao hipDao;

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Delegate(2) declares the schema version; a file at version 1 is upgraded through the
      // migrations given to the builder, such as the one adding upload_status.
      return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
         public void createAllTables(SupportSQLiteDatabase db) {
            // Unlike food_combo, this table has no unique index, so nothing in the schema other
            // than id keeps rows distinct.
            db.execSQL("CREATE TABLE IF NOT EXISTS `hip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` REAL NOT NULL, `upload_status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `delete_flag` INTEGER NOT NULL, `date` TEXT, `remark` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b04058ed1158d505de337c4265c8f32')");
         }

         public void dropAllTables(SupportSQLiteDatabase db) {
            // room_master_table is not dropped here; createAllTables replaces its row.
            db.execSQL("DROP TABLE IF EXISTS `hip`");
            if (HipDatabase_Impl.this.mCallbacks != null) {
               int _size = HipDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((RoomDatabase.Callback)HipDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
               }
            }

         }

         public void onCreate(SupportSQLiteDatabase db) {
            if (HipDatabase_Impl.this.mCallbacks != null) {
               int _size = HipDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((RoomDatabase.Callback)HipDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
               }
            }

         }

         public void onOpen(SupportSQLiteDatabase db) {
            // Assigning mDatabase first gives the invalidation tracker and the callbacks below a
            // live handle.
            HipDatabase_Impl.this.mDatabase = db;
            HipDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (HipDatabase_Impl.this.mCallbacks != null) {
               int _size = HipDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((RoomDatabase.Callback)HipDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
               }
            }

         }

         public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
         }

         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Eight entries match the eight columns created above; date and remark alone have
            // not-null false, and id alone has primary-key position 1.
            HashMap<String, TableInfo.Column> _columnsHip = new HashMap(8);
            _columnsHip.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            _columnsHip.put("value", new TableInfo.Column("value", "REAL", true, 0, (String)null, 1));
            _columnsHip.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, (String)null, 1));
            _columnsHip.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, (String)null, 1));
            _columnsHip.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, (String)null, 1));
            _columnsHip.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, (String)null, 1));
            _columnsHip.put("date", new TableInfo.Column("date", "TEXT", false, 0, (String)null, 1));
            _columnsHip.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, (String)null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysHip = new HashSet(0);
            // Expects zero indices, so an index added to the file by other means would make
            // validation fail.
            HashSet<TableInfo.Index> _indicesHip = new HashSet(0);
            TableInfo _infoHip = new TableInfo("hip", _columnsHip, _foreignKeysHip, _indicesHip);
            TableInfo _existingHip = TableInfo.read(db, "hip");
            if (!_infoHip.equals(_existingHip)) {
               // A failed result makes Room throw on open with this text, which prints the
               // expected and found table descriptions one after the other.
               return new RoomOpenHelper.ValidationResult(false, "hip(com.kproduce.weight.model.Hip).\n Expected:\n" + _infoHip + "\n Found:\n" + _existingHip);
            } else {
               return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }
      }, "6b04058ed1158d505de337c4265c8f32", "e081110418ebb27b3c6a1d6ffaafd6c1")).build());
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap(0);
      HashMap<String, Set<String>> _viewTables = new HashMap(0);
      // Only the hip table is observed; a write to it invalidates queries that read it.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"hip"});
   }

   @Override
   public void clearAllTables() {
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `hip`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Checkpointing first folds write-ahead-log pages into the main file, so the VACUUM that
         // follows can reclaim the freed space.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // inTransaction is true when this call ran inside a caller's transaction, which
         // endTransaction does not close; VACUUM is skipped then because SQLite rejects it within
         // a transaction.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }

   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      // Room uses this map to check that the converters each DAO requires were registered on the
      // builder.
      _typeConvertersMap.put(HipDao.class, HipDaoImpl.getEmptyClassList());
      return _typeConvertersMap;
   }



   @Override
   public HipDao getHipDao() {
      // Fast path without locking once the DAO exists; the synchronized block rechecks so
      // concurrent first calls still end with a single instance.
      if (this.hipDao != null) {
         return this.hipDao;
      } else {
         synchronized(this) {
            if (this.hipDao == null) {
               this.hipDao = new HipDaoImpl(this);
            }

            return this.hipDao;
         }
      }
   }
}
