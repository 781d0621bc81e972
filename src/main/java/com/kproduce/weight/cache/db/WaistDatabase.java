/*
 * Declares the Room database over the Waist entity and sends lookup, removal and closing of
 * per-profile instances through RoomDatabaseManager under the waist.db name.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Waist;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.ProfileStore;
import unnamed.WaistDao;

/**
 * One waist.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = Waist.class, exportSchema = false, version = 1)
public abstract class WaistDatabase extends RoomDatabase {
    public static final Map<String, WaistDatabase> instances = RoomDatabaseManager.createMap();

    public abstract WaistDao getWaistDao();

    public WaistDao waistDao() {
        return getWaistDao();
    }

    public static void clearInstances() {
        RoomDatabaseManager.closeAll(instances, WaistDatabase.class);
    }

    /**
     * Hands the value to RoomDatabaseManager.removeDatabase together with the waist.db name and
     * the shared map.
     */
    public static void putInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "waist.db", value, WaistDatabase.class);
    }

    /**
     * Looks up the active profile's database on each call and passes the builder reference rather
     * than building the database here.
     */
    public static WaistDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "waist.db", user, WaistDatabase::buildDatabase, WaistDatabase.class);
    }

    public static WaistDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), WaistDatabase.class, dbName).build();
    }
}
