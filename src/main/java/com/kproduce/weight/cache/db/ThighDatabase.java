/*
 * Declares the abstract Room database for Thigh records and leaves instance caching, removal and
 * shutdown to RoomDatabaseManager under the thigh.db name.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Thigh;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.ProfileStore;
import unnamed.ThighDao;

/**
 * One thigh.db file per profile, reached through RoomDatabaseManager.
 * ThighDatabase_Impl is written by hand (as HipDatabase_Impl), so this class carries no @Database.
 */
public abstract class ThighDatabase extends RoomDatabase {
    public static final Map<String, ThighDatabase> instances = RoomDatabaseManager.createMap();

    public abstract ThighDao getThighDao();

    public ThighDao thighDao() {
        return getThighDao();
    }

    public static void clearInstances() {
        RoomDatabaseManager.closeAll(instances, ThighDatabase.class);
    }

    /**
     * Hands the value to RoomDatabaseManager.removeDatabase together with the thigh.db name and
     * the shared map.
     */
    public static void useDatabaseName(String value) {
        RoomDatabaseManager.removeDatabase(instances, "thigh.db", value, ThighDatabase.class);
    }

    public static ThighDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "thigh.db", user, ThighDatabase::buildDatabase, ThighDatabase.class);
    }

    /**
     * Room looks up ThighDatabase_Impl by name in this package, so both classes must keep their
     * names.
     */
    public static ThighDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), ThighDatabase.class, dbName).build();
    }
}
