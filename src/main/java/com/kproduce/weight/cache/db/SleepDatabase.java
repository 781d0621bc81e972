/*
 * Declares the Room database over the Sleep entity and gets the active profile's instance through
 * RoomDatabaseManager under the sleep.db name.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Sleep;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.ProfileStore;
import unnamed.SleepDao;

/**
 * One sleep.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = Sleep.class, exportSchema = false, version = 1)
public abstract class SleepDatabase extends RoomDatabase {
    /**
     * Cache shared with RoomDatabaseManager.
     */
    public static final Map<String, SleepDatabase> instances = RoomDatabaseManager.createMap();

    public abstract SleepDao getSleepDao();

    public static SleepDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "sleep.db", user, SleepDatabase::buildDatabase, SleepDatabase.class);
    }

    /**
     * Built without migrations or main-thread permission, so queries must run off the main thread.
     */
    public static SleepDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), SleepDatabase.class, dbName).build();
    }
}
