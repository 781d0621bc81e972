package com.kproduce.weight.cache.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.ProfileStore;
import unnamed.WeightDao;
import unnamed.WeightStatusDao;

/**
 * weight.db holds the weight and weight_status tables. Each profile has its own file; the weight
 * statuses are read from the main file (getMainInstance). WeightDatabase_Impl is written by hand
 * (as HipDatabase_Impl), so this class carries no @Database.
 */
public abstract class WeightDatabase extends RoomDatabase {
    public static final Map<String, WeightDatabase> instances = RoomDatabaseManager.createMap();

    public abstract WeightDao getWeightDao();

    public abstract WeightStatusDao getWeightStatusDao();

    public WeightDao weightDao() {
        return getWeightDao();
    }

    public WeightDao dao() {
        return getWeightDao();
    }

    public static void clearInstances() {
        RoomDatabaseManager.closeAll(instances, WeightDatabase.class);
    }

    public static void putInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "weight.db", value, WeightDatabase.class);
    }

    /**
     * The database of the active profile.
     */
    public static WeightDatabase getUserInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "weight.db", user, WeightDatabase::buildDatabase, WeightDatabase.class);
    }

    public static WeightDatabase getInstance() {
        return getUserInstance();
    }

    public static WeightDatabase getMainInstance() {
        return RoomDatabaseManager.getOrCreate(instances, "weight.db", "main", WeightDatabase::buildDatabase, WeightDatabase.class);
    }

    /**
     * Whether the weight database file of that profile exists on this device.
     */
    public static boolean hasData(String uid) {
        return AppUtil.getContext().getDatabasePath(RoomDatabaseManager.getDatabaseFileName("weight.db", uid)).exists();
    }

    public static WeightDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), WeightDatabase.class, dbName).build();
    }
}
