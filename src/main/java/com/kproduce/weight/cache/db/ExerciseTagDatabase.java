/*
 * Hands out the exercise_tag database for the active profile. getInstance reads
 * ProfileStore.getActiveProfile on each call and gives it, the file name and buildDatabase to
 * RoomDatabaseManager.getOrCreate. releaseInstance and setInstanceName pass the same instances map
 * to the manager's other methods.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.ExerciseTag;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.ExerciseTagDao;
import unnamed.ProfileStore;

/**
 * One exercise_tag.db file per profile, reached through RoomDatabaseManager.
 * ExerciseTagDatabase_Impl is written by hand (as HipDatabase_Impl), so this class carries no @Database.
 */
public abstract class ExerciseTagDatabase extends RoomDatabase {
    /**
     * Shared through RoomDatabaseManager by all three static entry points, so they see the same
     * entries.
     */
    public static final Map<String, ExerciseTagDatabase> instances = RoomDatabaseManager.createMap();

    public abstract ExerciseTagDao getExerciseTagDao();

    public static void releaseInstance() {
        RoomDatabaseManager.closeAll(instances, ExerciseTagDatabase.class);
    }

    public static void setInstanceName(String value) {
        RoomDatabaseManager.removeDatabase(instances, "exercise_tag.db", value, ExerciseTagDatabase.class);
    }

    public static ExerciseTagDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "exercise_tag.db", user, ExerciseTagDatabase::buildDatabase, ExerciseTagDatabase.class);
    }

    /**
     * Room.databaseBuilder loads ExerciseTagDatabase_Impl by name. That class must exist and
     * implement getExerciseTagDao for the build to succeed.
     */
    public static ExerciseTagDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), ExerciseTagDatabase.class, dbName).build();
    }
}
