/*
 * Hands out the exercise database for the active profile. getInstance reads the profile name on
 * each call and passes it, the file name and buildDatabase to RoomDatabaseManager.getOrCreate.
 * releaseInstance and setInstanceName hand the same instances map and class to the manager's other
 * methods.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Exercise;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.ExerciseDao;
import unnamed.ProfileStore;

/**
 * One exercise.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = Exercise.class, exportSchema = false, version = 1)
public abstract class ExerciseDatabase extends RoomDatabase {
    /**
     * Created by RoomDatabaseManager and used as the first argument of every manager call in this
     * class.
     */
    public static final Map<String, ExerciseDatabase> instances = RoomDatabaseManager.createMap();

    public abstract ExerciseDao getExerciseDao();

    /**
     * exerciseDao and dao both forward to getExerciseDao, which Room implements, so any of the
     * three names reaches one DAO method.
     */
    public ExerciseDao exerciseDao() {
        return getExerciseDao();
    }

    public ExerciseDao dao() {
        return getExerciseDao();
    }

    public static void releaseInstance() {
        RoomDatabaseManager.closeAll(instances, ExerciseDatabase.class);
    }

    public static void setInstanceName(String value) {
        RoomDatabaseManager.removeDatabase(instances, "exercise.db", value, ExerciseDatabase.class);
    }

    public static ExerciseDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "exercise.db", user, ExerciseDatabase::buildDatabase, ExerciseDatabase.class);
    }

    public static ExerciseDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), ExerciseDatabase.class, dbName).build();
    }
}
