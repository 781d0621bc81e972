/*
 * Abstract Room database for hip records. Its static helpers hand instance lookup, closing and
 * removal to RoomDatabaseManager, passing the shared instances map and the base name hip.db.
 * buildDatabase is the factory given to getOrCreate, and it registers the one schema migration.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.kproduce.weight.model.Hip;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.HipDao;
import unnamed.ProfileStore;

public abstract class HipDatabase extends RoomDatabase {
    public static final Map<String, HipDatabase> instances = RoomDatabaseManager.createMap();

    /**
     * Registered in buildDatabase; without it, opening a version 1 file with the version 2 schema
     * would make Room throw instead of upgrading.
     */
    public static final Migration MIGRATION_1_TO_2 = new Migration1to2();

    /**
     * Adds the upload_status column to the hip table.
     */
    public static class Migration1to2 extends Migration {

        public Migration1to2() {
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // The DEFAULT 0 lets SQLite add a NOT NULL column to a table that already has rows,
            // each of which gets 0.
            supportSQLiteDatabase.execSQL("ALTER TABLE hip ADD COLUMN upload_status INTEGER NOT NULL DEFAULT 0");
        }
    }

    public abstract HipDao getHipDao();

    public HipDao hipDao() {
        return getHipDao();
    }

    public static void clearInstance() {
        closeAll();
    }

    public static void closeAll() {
        RoomDatabaseManager.closeAll(instances, HipDatabase.class);
    }


    public static void replaceInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "hip.db", value, HipDatabase.class);
    }

    public static HipDatabase getInstance() {
        // The active profile is read on every call, so a profile change takes effect on the next
        // getInstance call.
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "hip.db", user, HipDatabase::buildDatabase, HipDatabase.class);
    }

    public static HipDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), HipDatabase.class, dbName)
                .addMigrations(MIGRATION_1_TO_2)
                .build();
    }


}
