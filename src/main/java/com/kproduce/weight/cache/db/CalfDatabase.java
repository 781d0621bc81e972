/*
 * Hands out the calf database for the active profile by passing the profile name, read on each
 * getInstance call, the file name and buildDatabase to RoomDatabaseManager.getOrCreate.
 * clearInstance and setInstance reach the same shared instances map. The Room.databaseBuilder call
 * in buildDatabase instantiates CalfDatabase_Impl, which supplies calfDao.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Calf;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.CalfDao;
import unnamed.ProfileStore;

/**
 * One calf.db file per profile, reached through RoomDatabaseManager.
 * CalfDatabase_Impl is written by hand (as HipDatabase_Impl), so this class carries no @Database.
 */
public abstract class CalfDatabase extends RoomDatabase {
    public static final Map<String, CalfDatabase> instances = RoomDatabaseManager.createMap();

    public abstract CalfDao calfDao();

    /**
     * Alias for calfDao; both return the DAO that CalfDatabase_Impl builds lazily.
     */
    public CalfDao getCalfDao() {
        return calfDao();
    }

    public static void clearInstance() {
        RoomDatabaseManager.closeAll(instances, CalfDatabase.class);
    }

    public static void setInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "calf.db", value, CalfDatabase.class);
    }

    public static CalfDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "calf.db", user, CalfDatabase::buildDatabase, CalfDatabase.class);
    }

    public static CalfDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), CalfDatabase.class, dbName).build();
    }
}
