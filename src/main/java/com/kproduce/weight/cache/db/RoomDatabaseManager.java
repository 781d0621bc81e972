/*
 * Keeps Room databases in a caller-supplied map keyed by uid, opening each lazily through a
 * factory, closing or deleting them on request, and naming each file from a base name plus the
 * uid. Every change to the map happens while holding the lock argument, so callers sharing one map
 * must pass the same lock. The "main" entry is skipped by both closeAll and removeDatabase.
 */
package com.kproduce.weight.cache.db;

import androidx.room.RoomDatabase;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppUtil;

public class RoomDatabaseManager {

    /**
     * Builds the database for a given file name; getOrCreate calls it under the lock, only after a
     * second lookup misses.
     */
    public interface DatabaseFactory<T extends RoomDatabase> {
        T create(String fileName);
    }

    public static <T extends RoomDatabase> void closeAll(Map<String, T> map, Class<?> lock) {
        synchronized (lock) {
            Iterator<Map.Entry<String, T>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, T> entry = iterator.next();
                // Every entry but "main" is closed and then removed; an exception from close is
                // swallowed, so the removal still runs.
                if (!"main".equals(entry.getKey())) {
                    try {
                        entry.getValue().close();
                    } catch (Exception ignored) {
                    }
                    iterator.remove();
                }
            }
        }
    }

    public static <T extends RoomDatabase> void removeDatabase(Map<String, T> map, String baseFileName,
                                                               String uid, Class<?> lock) {
        if (uid == null || "main".equals(uid)) {
            return;
        }
        synchronized (lock) {
            T db = map.remove(uid);
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Runs outside the lock and even when no open instance was in the map, so deleteDatabase
        // is still called for the file.
        String fileName = getDatabaseFileName(baseFileName, uid);
        try {
            AppUtil.getContext().deleteDatabase(fileName);
        } catch (Exception ignored) {
        }
    }

    public static <T extends RoomDatabase> T getOrCreate(Map<String, T> map, String baseFileName, String uid,
                                                         DatabaseFactory<T> factory, Class<?> lock) {
        // A null or empty uid maps to "main", whose file is the bare base name.
        String key = (uid == null || uid.isEmpty()) ? "main" : uid;
        T existing = map.get(key);
        if (existing != null) {
            return existing;
        }
        synchronized (lock) {
            // This second check under the lock stops two threads that both missed the unlocked
            // read from each calling the factory.
            existing = map.get(key);
            if (existing != null) {
                return existing;
            }
            String fileName = getDatabaseFileName(baseFileName, key);
            T db = factory.create(fileName);
            map.put(key, db);
            return db;
        }
    }

    public static <T extends RoomDatabase> Map<String, T> createMap() {
        return new ConcurrentHashMap<>();
    }

    // Inserts "_" + uid before the file extension, unless uid is the default "main" database
    public static String getDatabaseFileName(String baseFileName, String uid) {
        if (uid == null || uid.isEmpty() || "main".equals(uid)) {
            return baseFileName;
        }
        int dotIndex = baseFileName.lastIndexOf('.');
        if (dotIndex < 0) {
            return baseFileName + '_' + uid;
        }
        // For base "weight.db" and uid "7", the last dot is at index 6, giving "weight" + "_7" +
        // ".db" = "weight_7.db".
        return baseFileName.substring(0, dotIndex) + '_' + uid + baseFileName.substring(dotIndex);
    }
}
