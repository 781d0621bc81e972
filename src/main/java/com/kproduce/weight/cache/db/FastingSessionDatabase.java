/*
 * Provides Room databases for fasting sessions, each exposing sessionDao. getInstance asks
 * RoomDatabaseManager to return an instance from the shared map and passes buildDatabase as the
 * factory to use when one is needed.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.FastingSession;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.FastingSessionDao;

/**
 * 间歇性断食记录数据库。
 *
 * <p>单表结构：{@code if_session}。
 */
public abstract class FastingSessionDatabase extends RoomDatabase {

    public abstract FastingSessionDao sessionDao();

    /**
     * Shared cache keyed by string; every getInstance call goes through this one map.
     */
    public static final Map<String, FastingSessionDatabase> instances = RoomDatabaseManager.createMap();

    public static FastingSessionDatabase getInstance() {
        return RoomDatabaseManager.getOrCreate(
                instances,
                "fasting_session.db",
                "main",
                FastingSessionDatabase::buildDatabase,
                FastingSessionDatabase.class
        );
    }

    /**
     * The argument becomes the Room database name, so distinct strings open distinct database
     * files.
     */
    public static FastingSessionDatabase buildDatabase(String username) {
        return Room.databaseBuilder(AppUtil.getContext(), FastingSessionDatabase.class, username)
                .build();
    }
}
