/*
 * Declares the abstract Room database for PeriodDaily records and leaves caching, removal and
 * closing of per-profile instances to RoomDatabaseManager under the period_daily.db name.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.PeriodDaily;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.PeriodDailyDao;
import unnamed.ProfileStore;

/**
 * One period_daily.db file per profile, reached through RoomDatabaseManager.
 * PeriodDailyDatabase_Impl is written by hand (as HipDatabase_Impl), so this class carries no @Database.
 */
public abstract class PeriodDailyDatabase extends RoomDatabase {
    /**
     * Shared cache passed to every RoomDatabaseManager call in this class.
     */
    public static final Map<String, PeriodDailyDatabase> instances = RoomDatabaseManager.createMap();

    public abstract PeriodDailyDao getPeriodDailyDao();

    public PeriodDailyDao d() {
        return getPeriodDailyDao();
    }

    public static void clearInstances() {
        RoomDatabaseManager.closeAll(instances, PeriodDailyDatabase.class);
    }

    public static void overrideInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "period_daily.db", value, PeriodDailyDatabase.class);
    }

    public static PeriodDailyDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "period_daily.db", user, PeriodDailyDatabase::buildDatabase, PeriodDailyDatabase.class);
    }

    /**
     * Room.databaseBuilder finds PeriodDailyDatabase_Impl by name in this package, so renaming
     * either class breaks build() at runtime. No migrations are registered, so a file at any
     * version other than 1 fails to open.
     */
    public static PeriodDailyDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), PeriodDailyDatabase.class, dbName).build();
    }

    public static PeriodDailyDatabase e() {
        return getInstance();
    }
}
