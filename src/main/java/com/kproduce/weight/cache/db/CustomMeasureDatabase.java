/*
 * Hands out the custom_measure database for the active profile. getInstance reads the profile name
 * on each call and passes it, the file name and buildDatabase to RoomDatabaseManager.getOrCreate.
 * closeAll and useTestDatabase send the same instances map and class to the manager's other
 * methods.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.CustomMeasure;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.CustomMeasureDao;
import unnamed.ProfileStore;

/**
 * One custom_measure.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = CustomMeasure.class, exportSchema = false, version = 1)
public abstract class CustomMeasureDatabase extends RoomDatabase {
    /**
     * Built by RoomDatabaseManager.createMap and handed to each manager call here, so closeAll,
     * useTestDatabase and getInstance act on the same entries.
     */
    public static final Map<String, CustomMeasureDatabase> instances = RoomDatabaseManager.createMap();

    public abstract CustomMeasureDao getCustomMeasureDao();

    /**
     * Alias for getCustomMeasureDao, which Room implements in the generated subclass.
     */
    public CustomMeasureDao customMeasureDao() {
        return getCustomMeasureDao();
    }

    public static void closeAll() {
        RoomDatabaseManager.closeAll(instances, CustomMeasureDatabase.class);
    }

    /**
     * Forwards the given value with the custom_measure.db name to removeDatabase; nothing else is
     * done here.
     */
    public static void useTestDatabase(String value) {
        RoomDatabaseManager.removeDatabase(instances, "custom_measure.db", value, CustomMeasureDatabase.class);
    }

    public static CustomMeasureDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "custom_measure.db", user, CustomMeasureDatabase::buildDatabase, CustomMeasureDatabase.class);
    }

    public static CustomMeasureDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), CustomMeasureDatabase.class, dbName).build();
    }
}
