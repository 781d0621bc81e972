/*
 * Room data access for the exercise_tag table, mapping each row's eight columns to and from an
 * ExerciseTag. The constructor builds one insert adapter, one delete adapter and one update
 * adapter, plus two shared bulk statements, all bound to the same RoomDatabase. Every write method
 * runs inside begin/setTransactionSuccessful/end, so a thrown exception leaves the transaction
 * unmarked and endTransaction rolls it back. Each of the three read methods acquires a
 * RoomSQLiteQuery and returns an RxSingle built from a Callable. That Callable runs the query,
 * turns the cursor into a list and closes the cursor; the query itself is released only when the
 * Callable is finalized.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kproduce.weight.model.ExerciseTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


public final class ExerciseTagDao2 implements ExerciseTagDao {
    /**
     * Shared by every adapter, statement and query below; getDatabase also exposes it to the
     * anonymous Callables.
     */
    public final RoomDatabase database;
    /**
     * Binds the eight entity fields to the INSERT OR REPLACE statement in column order; insert and
     * insertAll both use it.
     */
    public final EntityInsertionAdapter<ExerciseTag> insertionAdapter;
    /**
     * Binds only the id, for the DELETE by id that removeTag runs.
     */
    public final EntityDeletionOrUpdateAdapter<ExerciseTag> deletionAdapter;
    /**
     * Binds all eight fields as the SET values, then binds the id a ninth time for the WHERE
     * clause.
     */
    public final EntityDeletionOrUpdateAdapter<ExerciseTag> updateAdapter;
    /**
     * Pooled statement that empties the whole table, reused by deleteAll.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Pooled statement that sets upload_status to 0 on every row, reused by markAllNotUploaded.
     */
    public final SharedSQLiteStatement markAllNotUploadedStatement;

    public ExerciseTagDao2(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<ExerciseTag>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseTag tag) {
                statement.bindLong(1, tag.id);
                String name = tag.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                statement.bindLong(3, tag.type);
                statement.bindLong(4, tag.uploadStatus);
                statement.bindLong(5, tag.createTime);
                statement.bindLong(6, tag.updateTime);
                statement.bindLong(7, tag.deleteFlag);
                Double met = tag.met;
                if (met == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, met);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which for an INTEGER PRIMARY KEY column
                // makes SQLite choose a new rowid. OR REPLACE makes a row that clashes on a unique
                // key, such as an existing id, get replaced rather than fail.
                return "INSERT OR REPLACE INTO `exercise_tag` (`id`,`name`,`type`,`upload_status`,`create_time`,`update_time`,`delete_flag`,`met`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<ExerciseTag>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseTag tag) {
                // Only the key is needed to find the row to delete.
                statement.bindLong(1, tag.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `exercise_tag` WHERE `id` = ?";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<ExerciseTag>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseTag tag) {
                statement.bindLong(1, tag.id);
                String name = tag.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                statement.bindLong(3, tag.type);
                statement.bindLong(4, tag.uploadStatus);
                statement.bindLong(5, tag.createTime);
                statement.bindLong(6, tag.updateTime);
                statement.bindLong(7, tag.deleteFlag);
                Double met = tag.met;
                if (met == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, met);
                }
                // The ninth parameter is the WHERE id; it is the same value as parameter 1, so the
                // row keeps its id.
                statement.bindLong(9, tag.id);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation end this statement with an error. A tag
                // whose id matches no row updates nothing.
                return "UPDATE OR ABORT `exercise_tag` SET `id` = ?,`name` = ?,`type` = ?,`upload_status` = ?,`create_time` = ?,`update_time` = ?,`delete_flag` = ?,`met` = ? WHERE `id` = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM exercise_tag";
            }
        };
        markAllNotUploadedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE exercise_tag SET upload_status = 0";
            }
        };
    }

    /**
     * Static accessor so the anonymous Callables in the read methods reach the database through
     * the outer instance.
     */
    public static RoomDatabase getDatabase(ExerciseTagDao2 dao) {
        return dao.database;
    }

    /**
     * Reports an empty list of required type converters; every column here is read with plain
     * cursor getters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Room's guard that this blocking write is not called from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the pooled statement goes
        // back whether or not the delete succeeds.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this call endTransaction rolls back, so an exception from
            // executeUpdateDelete leaves the table unchanged.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void insertAll(List<ExerciseTag> tags) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each tag goes through the INSERT OR REPLACE statement, and one transaction makes the
            // whole list commit or roll back together. An empty list commits nothing.
            insertionAdapter.insert(tags);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public RxSingle<List<ExerciseTag>> loadAll() {
        // Takes zero bind arguments. The pooled query is returned by finalize below, not at the
        // end of call, so the same Callable can run it more than once.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM exercise_tag ORDER BY create_time DESC", 0);
        return RxSingle.fromCallable(new Callable<List<ExerciseTag>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<ExerciseTag> call() throws Exception {
                // The false argument asks Room not to copy the cursor into memory first, and null
                // passes no cancellation signal.
                Cursor cursor = DBUtil.query(ExerciseTagDao2.getDatabase(ExerciseTagDao2.this), query, false, null);
                List<ExerciseTag> list;
                try {
                    // Column positions are looked up once by name before the loop; a missing
                    // column throws instead of reading the wrong field.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "upload_status");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "delete_flag");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "met");
                    // Presized to the row count; an empty table gives an empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ExerciseTag tag = new ExerciseTag();
                        tag.id = cursor.getLong(columnIndexOrThrow);
                        // Checked with isNull because reading a NULL column with getString or
                        // getDouble does not yield null; without the check, met would lose the
                        // difference between absent and 0.
                        if (cursor.isNull(columnIndexOrThrow1)) {
                            tag.name = null;
                        } else {
                            tag.name = cursor.getString(columnIndexOrThrow1);
                        }
                        tag.type = cursor.getInt(columnIndexOrThrow2);
                        tag.uploadStatus = cursor.getInt(columnIndexOrThrow3);
                        tag.createTime = cursor.getLong(columnIndexOrThrow4);
                        tag.updateTime = cursor.getLong(columnIndexOrThrow5);
                        tag.deleteFlag = cursor.getInt(columnIndexOrThrow6);
                        if (cursor.isNull(columnIndexOrThrow7)) {
                            tag.met = null;
                        } else {
                            tag.met = cursor.getDouble(columnIndexOrThrow7);
                        }
                        list.add(tag);
                    }
                } finally {
                    // Closed in finally, so the cursor is freed even when a column lookup or a
                    // getter throws.
                    cursor.close();
                }
                return list;
            }
        });
    }

    @Override
    public void replaceAll(List<ExerciseTag> tags) {
        // Wraps the interface's default replaceAll in one transaction, so all of its writes commit
        // or roll back together. Unlike the other writes, it does not call
        // assertNotSuspendingTransaction.
        database.beginTransaction();
        try {
            ExerciseTagDao.super.replaceAll(tags);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(ExerciseTag tag) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(tag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Resets upload_status to 0 on every row, including rows whose delete_flag is set. Afterwards
     * loadUnsynced returns every row whose delete_flag is 0, because 0 <> 2.
     */
    @Override
    public void markAllNotUploaded() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = markAllNotUploadedStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markAllNotUploadedStatement.release(statement);
        }
    }

    @Override
    public RxSingle<List<ExerciseTag>> loadUnsynced() {
        // Keeps rows whose upload_status is anything but 2 and whose delete_flag is 0, largest
        // create_time first. For example, a row with status 1 and flag 0 is returned, while one
        // with status 2 or flag 1 is not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM exercise_tag WHERE upload_status <> 2 AND delete_flag = 0 ORDER BY create_time DESC",
                0);
        return RxSingle.fromCallable(new Callable<List<ExerciseTag>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<ExerciseTag> call() throws Exception {
                // Same row mapping as loadAll; only the WHERE clause differs.
                Cursor cursor = DBUtil.query(ExerciseTagDao2.getDatabase(ExerciseTagDao2.this), query, false, null);
                List<ExerciseTag> list;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "upload_status");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "delete_flag");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "met");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ExerciseTag tag = new ExerciseTag();
                        tag.id = cursor.getLong(columnIndexOrThrow);
                        if (cursor.isNull(columnIndexOrThrow1)) {
                            tag.name = null;
                        } else {
                            tag.name = cursor.getString(columnIndexOrThrow1);
                        }
                        tag.type = cursor.getInt(columnIndexOrThrow2);
                        tag.uploadStatus = cursor.getInt(columnIndexOrThrow3);
                        tag.createTime = cursor.getLong(columnIndexOrThrow4);
                        tag.updateTime = cursor.getLong(columnIndexOrThrow5);
                        tag.deleteFlag = cursor.getInt(columnIndexOrThrow6);
                        if (cursor.isNull(columnIndexOrThrow7)) {
                            tag.met = null;
                        } else {
                            tag.met = cursor.getDouble(columnIndexOrThrow7);
                        }
                        list.add(tag);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
        });
    }

    @Override
    public void removeTag(ExerciseTag tag) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Deletes by id only, so the tag's other fields are ignored; an id that matches no row
            // deletes nothing.
            deletionAdapter.handle(tag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public RxSingle<List<ExerciseTag>> getAll() {
        // Same as loadAll, but it skips every row whose delete_flag is nonzero, still ordered by
        // largest create_time first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM exercise_tag WHERE delete_flag = 0 ORDER BY create_time DESC",
                0);
        return RxSingle.fromCallable(new Callable<List<ExerciseTag>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<ExerciseTag> call() throws Exception {
                Cursor cursor = DBUtil.query(ExerciseTagDao2.getDatabase(ExerciseTagDao2.this), query, false, null);
                List<ExerciseTag> list;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "upload_status");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "delete_flag");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "met");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ExerciseTag tag = new ExerciseTag();
                        tag.id = cursor.getLong(columnIndexOrThrow);
                        if (cursor.isNull(columnIndexOrThrow1)) {
                            tag.name = null;
                        } else {
                            tag.name = cursor.getString(columnIndexOrThrow1);
                        }
                        tag.type = cursor.getInt(columnIndexOrThrow2);
                        tag.uploadStatus = cursor.getInt(columnIndexOrThrow3);
                        tag.createTime = cursor.getLong(columnIndexOrThrow4);
                        tag.updateTime = cursor.getLong(columnIndexOrThrow5);
                        tag.deleteFlag = cursor.getInt(columnIndexOrThrow6);
                        if (cursor.isNull(columnIndexOrThrow7)) {
                            tag.met = null;
                        } else {
                            tag.met = cursor.getDouble(columnIndexOrThrow7);
                        }
                        list.add(tag);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
        });
    }

    @Override
    public long insert(ExerciseTag tag) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long insertAndReturnId;
        try {
            // Returns the row id SQLite reports for the inserted row. With the nullif in the
            // insert query, a tag with id 0 gets whatever id the database assigns, which callers
            // must take from this return value.
            insertAndReturnId = insertionAdapter.insertAndReturnId(tag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Reached only when the insert and the commit both succeeded; otherwise the exception
        // propagates and no id is returned.
        return insertAndReturnId;
    }
}
