/*
 * Declares the Room database over the Period entity, at version 1 with no exported schema, and
 * gets per-profile instances through RoomDatabaseManager under the period.db name.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Period;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.PeriodDao;
import unnamed.ProfileStore;

/**
 * One period.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = Period.class, exportSchema = false, version = 1)
public abstract class PeriodDatabase extends RoomDatabase {
    /**
     * Every static method here hands this same map to RoomDatabaseManager.
     */
    public static final Map<String, PeriodDatabase> instances = RoomDatabaseManager.createMap();

    public abstract PeriodDao getPeriodDao();

    public PeriodDao periodDao() {
        return getPeriodDao();
    }

    public PeriodDao dao() {
        return getPeriodDao();
    }

    public static void clearInstances() {
        RoomDatabaseManager.closeAll(instances, PeriodDatabase.class);
    }

    public static void overrideInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "period.db", value, PeriodDatabase.class);
    }

    /**
     * The key is the active profile read at call time, and buildDatabase is passed as a reference
     * rather than called here.
     */
    public static PeriodDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "period.db", user, PeriodDatabase::buildDatabase, PeriodDatabase.class);
    }

    public static PeriodDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), PeriodDatabase.class, dbName).build();
    }
}
