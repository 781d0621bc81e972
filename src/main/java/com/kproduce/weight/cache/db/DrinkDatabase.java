/*
 * Hands out the drink database for the active profile. getInstance reads
 * ProfileStore.getActiveProfile on each call and gives it, the file name and buildDatabase to
 * RoomDatabaseManager.getOrCreate. clearInstance and initInstance pass the same instances map to
 * the manager's other methods.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Drink;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.DrinkDao;
import unnamed.ProfileStore;

/**
 * One drink.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = Drink.class, exportSchema = false, version = 1)
public abstract class DrinkDatabase extends RoomDatabase {
    public static final Map<String, DrinkDatabase> instances = RoomDatabaseManager.createMap();

    public abstract DrinkDao getDrinkDao();

    /**
     * Alias for getDrinkDao, the abstract method Room fills in.
     */
    public DrinkDao drinkDao() {
        return getDrinkDao();
    }

    public static void clearInstance() {
        RoomDatabaseManager.closeAll(instances, DrinkDatabase.class);
    }

    public static void initInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "drink.db", value, DrinkDatabase.class);
    }

    public static DrinkDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "drink.db", user, DrinkDatabase::buildDatabase, DrinkDatabase.class);
    }

    /**
     * Room instantiates the generated DrinkDatabase_Impl, using as file name whatever getOrCreate
     * supplies.
     */
    public static DrinkDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), DrinkDatabase.class, dbName).build();
    }
}
