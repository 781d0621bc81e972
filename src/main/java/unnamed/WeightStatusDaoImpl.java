/*
 * Room data access for the weight_status table: the constructor builds one insert adapter, one
 * update adapter and six reusable SQL statements, and each DAO method binds its parameters and
 * runs them on the shared RoomDatabase. Every write runs in its own transaction that is marked
 * successful only after the statement returns, so an exception leaves endTransaction to roll it
 * back. Reads map every column of each row onto a new WeightStatus. Rows are soft deleted by
 * setting deleted_at, and getAll and countCustom keep only rows with deleted_at = 0.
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

import com.kproduce.weight.model.WeightStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WeightStatusDaoImpl implements WeightStatusDao {
    /**
     * Shared database; every query, statement and transaction below goes through it.
     */
    public final RoomDatabase database;
    /**
     * Uses INSERT OR REPLACE, so a row that conflicts with an existing unique key replaces it
     * instead of failing.
     */
    public final EntityInsertionAdapter<WeightStatus> insertionAdapter;
    /**
     * Uses UPDATE OR ABORT keyed on id, so a constraint conflict aborts the statement.
     */
    public final EntityDeletionOrUpdateAdapter<WeightStatus> updateAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Sets upload_status to 1 unconditionally, unlike the three statements that only turn 2 into
     * 1.
     */
    public final SharedSQLiteStatement softDeleteStatement;
    public final SharedSQLiteStatement updateSortAndHiddenStatement;
    public final SharedSQLiteStatement hideCustomStatement;
    public final SharedSQLiteStatement unhideStatement;

    public WeightStatusDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WeightStatus>(database) {
            @Override
            public String createQuery() {
                // Eleven placeholders, filled in column order by bind below; adding a column means
                // changing the column list, the placeholder count and bind together.
                return "INSERT OR REPLACE INTO `weight_status` (`id`,`name`,`name_key`,`icon_key`,`sort_order`,`is_built_in`,`is_hidden`,`deleted_at`,`upload_status`,"
                        + "`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WeightStatus status) {
                // The four string fields may be null and bind SQL NULL; the seven numeric fields
                // are bound with bindLong directly.
                if (status.id == null) statement.bindNull(1);
                else statement.bindString(1, status.id);
                if (status.name == null) statement.bindNull(2);
                else statement.bindString(2, status.name);
                if (status.nameKey == null) statement.bindNull(3);
                else statement.bindString(3, status.nameKey);
                if (status.iconKey == null) statement.bindNull(4);
                else statement.bindString(4, status.iconKey);
                statement.bindLong(5, status.sortOrder);
                statement.bindLong(6, status.isBuiltIn);
                statement.bindLong(7, status.isHidden);
                statement.bindLong(8, status.deletedAt);
                statement.bindLong(9, status.uploadStatus);
                statement.bindLong(10, status.createTime);
                statement.bindLong(11, status.updateTime);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WeightStatus>(database) {
            @Override
            public String createQuery() {
                // The SET columns take indexes 1 to 11 and the WHERE id takes 12, so bind has to
                // supply the id twice.
                return "UPDATE OR ABORT `weight_status` SET `id` = ?,`name` = ?,`name_key` = ?,`icon_key` = ?,`sort_order` = ?,`is_built_in` = ?,`is_hidden` = ?,"
                        + "`deleted_at` = ?,`upload_status` = ?,`create_time` = ?,`update_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WeightStatus status) {
                if (status.id == null) statement.bindNull(1);
                else statement.bindString(1, status.id);
                if (status.name == null) statement.bindNull(2);
                else statement.bindString(2, status.name);
                if (status.nameKey == null) statement.bindNull(3);
                else statement.bindString(3, status.nameKey);
                if (status.iconKey == null) statement.bindNull(4);
                else statement.bindString(4, status.iconKey);
                statement.bindLong(5, status.sortOrder);
                statement.bindLong(6, status.isBuiltIn);
                statement.bindLong(7, status.isHidden);
                statement.bindLong(8, status.deletedAt);
                statement.bindLong(9, status.uploadStatus);
                statement.bindLong(10, status.createTime);
                statement.bindLong(11, status.updateTime);
                // Index 12 is the WHERE id; because the same id also fills index 1, the row's id
                // is rewritten to itself.
                if (status.id == null) statement.bindNull(12);
                else statement.bindString(12, status.id);
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM weight_status WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM weight_status";
            }
        };
        this.softDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE weight_status SET deleted_at = ?, update_time = ?, upload_status = 1 WHERE id = ?";
            }
        };
        this.updateSortAndHiddenStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The CASE only moves upload_status from 2 to 1; any other value is kept, e.g. 0
                // stays 0 and 1 stays 1.
                return "UPDATE weight_status SET sort_order = ?, is_hidden = ?, update_time = ?, upload_status = CASE WHEN upload_status = 2 THEN 1 ELSE upload_status END WHERE id = ?";
            }
        };
        this.hideCustomStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No id filter: every row that is not built in and not soft-deleted is hidden in
                // one statement, while built-in and soft-deleted rows keep their is_hidden.
                return "UPDATE weight_status SET is_hidden = 1, update_time = ?, upload_status = CASE WHEN upload_status = 2 THEN 1 ELSE upload_status END WHERE is_built_in = 0 AND deleted_at = 0";
            }
        };
        this.unhideStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same upload_status rule as the sort-and-hidden statement, with is_hidden fixed
                // at 0 and a new sort_order for the row.
                return "UPDATE weight_status SET sort_order = ?, is_hidden = 0, update_time = ?, upload_status = CASE WHEN upload_status = 2 THEN 1 ELSE upload_status END WHERE id = ?";
            }
        };
    }

    @Override
    public void insertAll(List<WeightStatus> list) {
        // Room check that this blocking call is not made inside a suspending transaction; the
        // whole list shares one transaction, so if any row fails, none of the list is kept.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            // Reached only when every insert returned normally; otherwise endTransaction rolls the
            // batch back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(WeightStatus status) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the SQLite row id that Room reports for the inserted row, not the string id
            // field.
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(status);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(WeightStatus status) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds the entity and runs the UPDATE; a status whose id matches no row changes
            // nothing and raises no error.
            this.updateAdapter.handle(status);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<WeightStatus> getAll() {
        // No bind arguments; soft-deleted rows are skipped and the rest come back in ascending
        // sort_order.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM weight_status WHERE deleted_at = 0 ORDER BY sort_order ASC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column indexes are looked up by name once before the loop; a missing column makes
            // the lookup throw instead of reading the wrong field.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name_key");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "icon_key");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sort_order");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "is_built_in");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "is_hidden");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "deleted_at");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "upload_status");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "update_time");
            // Sized to the row count; an empty result gives an empty list, not null.
            ArrayList<WeightStatus> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                WeightStatus weightStatus = new WeightStatus();
                // String columns keep SQL NULL as Java null, while the numeric columns are read
                // with getInt and getLong.
                if (query.isNull(columnIndexOrThrow)) {
                    weightStatus.id = null;
                } else {
                    weightStatus.id = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    weightStatus.name = null;
                } else {
                    weightStatus.name = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    weightStatus.nameKey = null;
                } else {
                    weightStatus.nameKey = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    weightStatus.iconKey = null;
                } else {
                    weightStatus.iconKey = query.getString(columnIndexOrThrow4);
                }
                weightStatus.sortOrder = query.getInt(columnIndexOrThrow5);
                weightStatus.isBuiltIn = query.getInt(columnIndexOrThrow6);
                weightStatus.isHidden = query.getInt(columnIndexOrThrow7);
                weightStatus.deletedAt = query.getLong(columnIndexOrThrow8);
                weightStatus.uploadStatus = query.getInt(columnIndexOrThrow9);
                weightStatus.createTime = query.getLong(columnIndexOrThrow10);
                weightStatus.updateTime = query.getLong(columnIndexOrThrow11);
                arrayList.add(weightStatus);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released whether or not mapping throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<WeightStatus> getAllIncludingDeleted() {
        // Same mapping as getAll but without the deleted_at filter, so soft-deleted rows appear in
        // the sort_order ordering too.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM weight_status ORDER BY sort_order ASC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name_key");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "icon_key");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sort_order");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "is_built_in");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "is_hidden");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "deleted_at");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "upload_status");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "update_time");
            ArrayList<WeightStatus> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                WeightStatus weightStatus = new WeightStatus();
                if (query.isNull(columnIndexOrThrow)) {
                    weightStatus.id = null;
                } else {
                    weightStatus.id = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    weightStatus.name = null;
                } else {
                    weightStatus.name = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    weightStatus.nameKey = null;
                } else {
                    weightStatus.nameKey = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    weightStatus.iconKey = null;
                } else {
                    weightStatus.iconKey = query.getString(columnIndexOrThrow4);
                }
                weightStatus.sortOrder = query.getInt(columnIndexOrThrow5);
                weightStatus.isBuiltIn = query.getInt(columnIndexOrThrow6);
                weightStatus.isHidden = query.getInt(columnIndexOrThrow7);
                weightStatus.deletedAt = query.getLong(columnIndexOrThrow8);
                weightStatus.uploadStatus = query.getInt(columnIndexOrThrow9);
                weightStatus.createTime = query.getLong(columnIndexOrThrow10);
                weightStatus.updateTime = query.getLong(columnIndexOrThrow11);
                arrayList.add(weightStatus);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public int count() {
        // Counts every row, including soft-deleted ones, unlike countCustom.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM weight_status", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // If the cursor has no first row the result is 0, although COUNT(*) returns one row
            // even for an empty table.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void softDelete(String id, long time) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released in finally, so the next
        // call can reuse it.
        SupportSQLiteStatement acquire = this.softDeleteStatement.acquire();
        // time fills both deleted_at and update_time; a time of 0 would leave the row counted as
        // live by getAll and countCustom.
        acquire.bindLong(1, time);
        acquire.bindLong(2, time);
        // A null id binds NULL, and id = NULL matches no row in SQL, so nothing is updated.
        if (id == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, id);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.softDeleteStatement.release(acquire);
        }
    }

    @Override
    public void updateSortAndHidden(String id, int sortOrder, int isHidden, long updateTime) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateSortAndHiddenStatement.acquire();
        // Parameters bind in the SQL's order: sort_order, is_hidden, update_time, then the id in
        // the WHERE clause.
        acquire.bindLong(1, sortOrder);
        acquire.bindLong(2, isHidden);
        acquire.bindLong(3, updateTime);
        if (id == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, id);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateSortAndHiddenStatement.release(acquire);
        }
    }

    @Override
    public void hideAllCustom(long updateTime) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.hideCustomStatement.acquire();
        // update_time is the only parameter; which rows change is decided by is_built_in = 0 AND
        // deleted_at = 0.
        acquire.bindLong(1, updateTime);
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.hideCustomStatement.release(acquire);
        }
    }

    @Override
    public void unhide(String id, int sortOrder, long updateTime) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.unhideStatement.acquire();
        // Binds sort_order, then update_time, then the id; is_hidden is set to 0 in the SQL
        // itself.
        acquire.bindLong(1, sortOrder);
        acquire.bindLong(2, updateTime);
        if (id == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, id);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.unhideStatement.release(acquire);
        }
    }

    @Override
    public int countCustom() {
        // Counts exactly the rows that hideAllCustom would change: not built in and not
        // soft-deleted.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM weight_status WHERE is_built_in = 0 AND deleted_at = 0", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void deleteById(String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByIdStatement.acquire();
        // Hard delete that removes the row, unlike softDelete, which keeps it with a deleted_at
        // time; a null id matches no row.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(acquire);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty list: this DAO declares no type converters.
        return Collections.emptyList();
    }
}
