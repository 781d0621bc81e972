/*
 * Hands out the ai_chat database for the active profile. getInstance reads
 * ProfileStore.getActiveProfile on every call, so a profile switch changes the key it asks for. It
 * passes that name, the file name and buildDatabase to RoomDatabaseManager.getOrCreate.
 * resetInstance and replaceInstance give the same instances map and class to the manager's other
 * entry points, so all three work on one shared map.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.ai.AiChatHistory;

import java.util.Map;

import unnamed.AiChatDao;
import unnamed.AppUtil;
import unnamed.ProfileStore;

/**
 * One ai_chat.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = AiChatHistory.class, exportSchema = false, version = 1)
public abstract class AiChatDatabase extends RoomDatabase {
    public static final Map<String, AiChatDatabase> instances = RoomDatabaseManager.createMap();

    public abstract AiChatDao aiChatDao();

    public static void resetInstance() {
        RoomDatabaseManager.closeAll(instances, AiChatDatabase.class);
    }

    public static void replaceInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "ai_chat.db", value, AiChatDatabase.class);
    }

    public static AiChatDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "ai_chat.db", user, AiChatDatabase::buildDatabase, AiChatDatabase.class);
    }

    /**
     * Room instantiates the generated AiChatDatabase_Impl here. No allowMainThreadQueries call is
     * made, so queries on the result throw on the main thread.
     */
    public static AiChatDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), AiChatDatabase.class, dbName).build();
    }
}
