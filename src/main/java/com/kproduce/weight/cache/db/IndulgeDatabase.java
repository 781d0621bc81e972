/*
 * Room database for Indulge entities at version 1, with schema export turned off. getInstance
 * reads the active profile and passes it, the base name indulge.db and buildDatabase as the
 * factory to RoomDatabaseManager.getOrCreate.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Indulge;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.IndulgeDao;
import unnamed.ProfileStore;

@Database(entities = Indulge.class, exportSchema = false, version = 1)
public abstract class IndulgeDatabase extends RoomDatabase {
    public static final Map<String, IndulgeDatabase> instances = RoomDatabaseManager.createMap();

    public abstract IndulgeDao indulgeDao();

    public static void clearInstance() {
        closeAll();
    }

    public static void closeAll() {
        RoomDatabaseManager.closeAll(instances, IndulgeDatabase.class);
    }

    public static IndulgeDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "indulge.db", user, IndulgeDatabase::buildDatabase, IndulgeDatabase.class);
    }

    public static IndulgeDatabase buildDatabase(String dbName) {
        // No migrations are registered, so raising the version in @Database without adding one
        // makes Room throw when an older file is opened.
        return Room.databaseBuilder(AppUtil.getContext(), IndulgeDatabase.class, dbName).build();
    }
}
