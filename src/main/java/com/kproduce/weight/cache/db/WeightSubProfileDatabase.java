package com.kproduce.weight.cache.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.WeightSubProfileEntity;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.SubProfileDao;

/**
 * Kept in the main weight_sub_profile.db file whatever profile is active.
 * WeightSubProfileDatabase_Impl is written by hand (as HipDatabase_Impl), so this class carries no @Database.
 */
public abstract class WeightSubProfileDatabase extends RoomDatabase {
    public static final Map<String, WeightSubProfileDatabase> instances = RoomDatabaseManager.createMap();

    public abstract SubProfileDao getSubProfileDao();

    public static WeightSubProfileDatabase getInstance() {
        return RoomDatabaseManager.getOrCreate(instances, "weight_sub_profile.db", "main", WeightSubProfileDatabase::buildDatabase, WeightSubProfileDatabase.class);
    }

    public static WeightSubProfileDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), WeightSubProfileDatabase.class, dbName).build();
    }
}
