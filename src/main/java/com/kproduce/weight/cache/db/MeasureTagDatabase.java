/*
 * Hands out the measure_tag database for the active profile. getInstance reads the profile name on
 * each call and passes it, the file name and buildDatabase to RoomDatabaseManager.getOrCreate.
 * clearInstance and replaceInstance hand the same instances map to the manager's other methods.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.MeasureTag;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.MeasureTagDao;
import unnamed.ProfileStore;

/**
 * One measure_tag.db file per profile, reached through RoomDatabaseManager.
 * MeasureTagDatabase_Impl is written by hand (as HipDatabase_Impl), so this class carries no @Database.
 */
public abstract class MeasureTagDatabase extends RoomDatabase {
    /**
     * Created by RoomDatabaseManager and passed to each of its calls here, so all static methods
     * share it.
     */
    public static final Map<String, MeasureTagDatabase> instances = RoomDatabaseManager.createMap();

    public abstract MeasureTagDao getTagDao();

    public static void clearInstance() {
        RoomDatabaseManager.closeAll(instances, MeasureTagDatabase.class);
    }

    public static void replaceInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "measure_tag.db", value, MeasureTagDatabase.class);
    }

    public static MeasureTagDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "measure_tag.db", user, MeasureTagDatabase::buildDatabase, MeasureTagDatabase.class);
    }

    /**
     * Room.databaseBuilder instantiates MeasureTagDatabase_Impl by name, and that class provides
     * getTagDao.
     */
    public static MeasureTagDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), MeasureTagDatabase.class, dbName).build();
    }
}
