/*
 * Declares the Room database over the UpperArm entity and gets per-profile instances through
 * RoomDatabaseManager under the upper_arm.db name.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.UpperArm;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.ProfileStore;
import unnamed.UpperArmDao;

/**
 * One upper_arm.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = UpperArm.class, exportSchema = false, version = 1)
public abstract class UpperArmDatabase extends RoomDatabase {
    /**
     * Shared cache passed to every RoomDatabaseManager call here.
     */
    public static final Map<String, UpperArmDatabase> instances = RoomDatabaseManager.createMap();

    public abstract UpperArmDao getUpperArmDao();

    public UpperArmDao upperArmDao() {
        return getUpperArmDao();
    }

    public static void clearInstances() {
        RoomDatabaseManager.closeAll(instances, UpperArmDatabase.class);
    }

    public static void useDatabaseName(String value) {
        RoomDatabaseManager.removeDatabase(instances, "upper_arm.db", value, UpperArmDatabase.class);
    }

    /**
     * The active profile is read on every call, so after a switch the next call asks the manager
     * for a different key.
     */
    public static UpperArmDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "upper_arm.db", user, UpperArmDatabase::buildDatabase, UpperArmDatabase.class);
    }

    /**
     * Built with default settings: no migrations and no main-thread queries.
     */
    public static UpperArmDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), UpperArmDatabase.class, dbName).build();
    }
}
