/*
 * Declares the Room database over StepRecord and looks up, replaces or closes per-profile
 * instances through RoomDatabaseManager under the step_record.db name.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.StepRecord;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.ProfileStore;
import unnamed.StepRecordDao;

/**
 * One step_record.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = StepRecord.class, exportSchema = false, version = 1)
public abstract class StepRecordDatabase extends RoomDatabase {
    public static final Map<String, StepRecordDatabase> instances = RoomDatabaseManager.createMap();

    public abstract StepRecordDao getStepRecordDao();

    public static void clearAllInstances() {
        RoomDatabaseManager.closeAll(instances, StepRecordDatabase.class);
    }

    public static void resetInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "step_record.db", value, StepRecordDatabase.class);
    }

    public static StepRecordDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "step_record.db", user, StepRecordDatabase::buildDatabase, StepRecordDatabase.class);
    }

    /**
     * Does the same lookup as getInstance() but uses a key chosen by the caller instead of the
     * active profile; both use the same map and file name, so only the key differs.
     */
    public static StepRecordDatabase getInstance(String uid) {
        return RoomDatabaseManager.getOrCreate(instances, "step_record.db", uid, StepRecordDatabase::buildDatabase, StepRecordDatabase.class);
    }

    /**
     * No migrations are registered, so opening an existing version-1 file under a higher annotated
     * version throws.
     */
    public static StepRecordDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), StepRecordDatabase.class, dbName).build();
    }
}
