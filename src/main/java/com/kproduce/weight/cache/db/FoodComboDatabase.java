/*
 * Provides Room databases for food combos, each exposing comboDao. getInstance goes through
 * RoomDatabaseManager with the shared map and buildDatabase as the factory. evictInstance hands a
 * given name to the manager's removal call for the same map.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.FoodCombo;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.FoodComboDao;

/**
 * 组合餐数据库。
 *
 * <p>实例由 {@link RoomDatabaseManager} 管理。
 */
public abstract class FoodComboDatabase extends RoomDatabase {

    public abstract FoodComboDao comboDao();

    public static final Map<String, FoodComboDatabase> instances = RoomDatabaseManager.createMap();

    public static FoodComboDatabase getInstance() {
        return RoomDatabaseManager.getOrCreate(
                instances,
                "food_combo.db",
                "main",
                FoodComboDatabase::buildDatabase,
                FoodComboDatabase.class
        );
    }

    /**
     * Passes the same map and "food_combo.db" name that getInstance uses, so both calls address
     * one cache.
     */
    public static void evictInstance(String username) {
        RoomDatabaseManager.removeDatabase(instances, "food_combo.db", username, FoodComboDatabase.class);
    }

    /**
     * The argument becomes the Room database name, so distinct strings open distinct database
     * files.
     */
    public static FoodComboDatabase buildDatabase(String username) {
        return Room.databaseBuilder(AppUtil.getContext(), FoodComboDatabase.class, username)
                .build();
    }
}
