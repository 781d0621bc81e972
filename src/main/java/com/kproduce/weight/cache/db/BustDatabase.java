/*
 * Hands out the bust database for the active profile. getInstance reads
 * ProfileStore.getActiveProfile on each call and gives it, the file name and buildDatabase to
 * RoomDatabaseManager.getOrCreate. resetInstance and replaceInstance hand the same instances map
 * to the manager's other methods.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Bust;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.BustDao;
import unnamed.ProfileStore;

/**
 * One bust.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = Bust.class, exportSchema = false, version = 1)
public abstract class BustDatabase extends RoomDatabase {
    public static final Map<String, BustDatabase> instances = RoomDatabaseManager.createMap();

    public abstract BustDao getBustDao();

    /**
     * Alias for getBustDao, the abstract method Room implements in the generated subclass, so
     * either name reaches the same DAO method.
     */
    public BustDao bustDao() {
        return getBustDao();
    }

    public static void resetInstance() {
        RoomDatabaseManager.closeAll(instances, BustDatabase.class);
    }

    public static void replaceInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "bust.db", value, BustDatabase.class);
    }

    public static BustDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "bust.db", user, BustDatabase::buildDatabase, BustDatabase.class);
    }

    /**
     * The name Room receives is the one getOrCreate supplies when it calls this factory.
     */
    public static BustDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), BustDatabase.class, dbName).build();
    }
}
