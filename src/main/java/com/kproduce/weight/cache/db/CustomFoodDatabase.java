package com.kproduce.weight.cache.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.CustomFood;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.CustomFoodDao;

/**
 * Kept in the main custom_food.db file whatever profile is active.
 * CustomFoodDatabase_Impl is written by hand (as HipDatabase_Impl), so this class carries no @Database.
 */
public abstract class CustomFoodDatabase extends RoomDatabase {
    public static final Map<String, CustomFoodDatabase> instances = RoomDatabaseManager.createMap();

    public abstract CustomFoodDao customFoodDao();

    public static void setInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "custom_food.db", value, CustomFoodDatabase.class);
    }

    public static CustomFoodDatabase getInstance() {
        return RoomDatabaseManager.getOrCreate(instances, "custom_food.db", "main", CustomFoodDatabase::buildDatabase, CustomFoodDatabase.class);
    }

    public static CustomFoodDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), CustomFoodDatabase.class, dbName).build();
    }
}
