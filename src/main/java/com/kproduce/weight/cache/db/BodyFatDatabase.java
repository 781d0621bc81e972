/*
 * Hands out the body_fat database for the active profile. getInstance reads the profile name on
 * each call and passes it, the file name and buildDatabase to RoomDatabaseManager.getOrCreate.
 * resetInstance and replaceInstance reach the same instances map through the manager. Three
 * accessors lead to the one Room-implemented DAO method.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.BodyFat;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.BodyFatDao;
import unnamed.ProfileStore;

/**
 * One body_fat.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = BodyFat.class, exportSchema = false, version = 1)
public abstract class BodyFatDatabase extends RoomDatabase {
    /**
     * Created by RoomDatabaseManager and passed to each manager call below, so reset, replace and
     * lookup all share its entries.
     */
    public static final Map<String, BodyFatDatabase> instances = RoomDatabaseManager.createMap();

    public abstract BodyFatDao bodyFatDao();

    /**
     * getBodyFatDao and dao are plain aliases: both return whatever the Room-implemented
     * bodyFatDao returns.
     */
    public BodyFatDao getBodyFatDao() {
        return bodyFatDao();
    }

    public BodyFatDao dao() {
        return bodyFatDao();
    }

    public static void resetInstance() {
        RoomDatabaseManager.closeAll(instances, BodyFatDatabase.class);
    }

    public static void replaceInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "body_fat.db", value, BodyFatDatabase.class);
    }

    public static BodyFatDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "body_fat.db", user, BodyFatDatabase::buildDatabase, BodyFatDatabase.class);
    }

    public static BodyFatDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), BodyFatDatabase.class, dbName).build();
    }
}
