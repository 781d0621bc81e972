/*
 * Hands out the defecate database for the active profile. getInstance reads
 * ProfileStore.getActiveProfile on each call and gives it, the file name and buildDatabase to
 * RoomDatabaseManager.getOrCreate. closeAll and useTestDatabase pass the same instances map to the
 * manager's other methods.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Defecate;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.DefecateDao;
import unnamed.ProfileStore;

/**
 * One defecate.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = Defecate.class, exportSchema = false, version = 1)
public abstract class DefecateDatabase extends RoomDatabase {
    /**
     * Shared by every static method below through RoomDatabaseManager, never touched directly
     * here.
     */
    public static final Map<String, DefecateDatabase> instances = RoomDatabaseManager.createMap();

    public abstract DefecateDao getDefecateDao();

    /**
     * defecateDao and dao both just return getDefecateDao, the method Room implements, so all
     * three reach the same DAO method.
     */
    public DefecateDao defecateDao() {
        return getDefecateDao();
    }

    public DefecateDao dao() {
        return getDefecateDao();
    }

    public static void closeAll() {
        RoomDatabaseManager.closeAll(instances, DefecateDatabase.class);
    }

    public static void useTestDatabase(String value) {
        RoomDatabaseManager.removeDatabase(instances, "defecate.db", value, DefecateDatabase.class);
    }

    public static DefecateDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "defecate.db", user, DefecateDatabase::buildDatabase, DefecateDatabase.class);
    }

    public static DefecateDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), DefecateDatabase.class, dbName).build();
    }
}
