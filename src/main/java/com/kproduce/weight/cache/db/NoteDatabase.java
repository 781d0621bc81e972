/*
 * Declares the Room database over the Note entity and sends every instance lookup, replacement and
 * shutdown through RoomDatabaseManager, keyed by the note.db file name and a profile value.
 */
package com.kproduce.weight.cache.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kproduce.weight.model.Note;

import java.util.Map;

import unnamed.AppUtil;
import unnamed.NoteDao;
import unnamed.ProfileStore;

/**
 * One note.db file per profile, reached through RoomDatabaseManager.
 */
@Database(entities = Note.class, exportSchema = false, version = 1)
public abstract class NoteDatabase extends RoomDatabase {
    /**
     * This cache is handed to RoomDatabaseManager on each call, so every method here works on the
     * same set of databases.
     */
    public static final Map<String, NoteDatabase> instances = RoomDatabaseManager.createMap();

    public abstract NoteDao getNoteDao();

    public NoteDao noteDao() {
        return getNoteDao();
    }

    public NoteDao d() {
        return getNoteDao();
    }

    public static void clearInstance() {
        RoomDatabaseManager.closeAll(instances, NoteDatabase.class);
    }

    public static void replaceInstance(String value) {
        RoomDatabaseManager.removeDatabase(instances, "note.db", value, NoteDatabase.class);
    }

    /**
     * Reads the active profile on each call, so after a profile switch the next lookup uses a
     * different key.
     */
    public static NoteDatabase getInstance() {
        String user = ProfileStore.getActiveProfile();
        return RoomDatabaseManager.getOrCreate(instances, "note.db", user, NoteDatabase::buildDatabase, NoteDatabase.class);
    }

    public static NoteDatabase buildDatabase(String dbName) {
        return Room.databaseBuilder(AppUtil.getContext(), NoteDatabase.class, dbName).build();
    }

    public static NoteDatabase e() {
        return getInstance();
    }
}
