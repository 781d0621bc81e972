/*
 * Hands out the diet database for the active profile. getInstance reads the profile name on each
 * call and passes it, the file name and buildDatabase to RoomDatabaseManager.getOrCreate.
 * clearInstance and initInstance hand the same instances map to the manager's other methods.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Diet;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.DietDao;
import unnamed.ProfileStore;

/**
 * One diet.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = Diet.class, exportSchema = false, version = 1)
public abstract class DietDatabase extends RoomDatabase {
    public static final Map<String, DietDatabase> instances = RoomDatabaseManager.createMap();

    public abstract DietDao getDietDao();

    /**
     * Alias for getDietDao, which Room implements in the generated subclass.
     */
    public DietDao dietDao() {
        return getDietDao();
    }

    public static void clearInstance() {
        RoomDatabaseManager.closeAll(instances, DietDatabase.class);
    }

    public static void initInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "diet.db", value, DietDatabase.class);
    }

    public static DietDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "diet.db", user, DietDatabase::buildDatabase, DietDatabase.class);
    }

    /**
     * Room instantiates the generated DietDatabase_Impl for the name getOrCreate passes in.
     */
    public static DietDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), DietDatabase.class, dbName).build();
    }
}
