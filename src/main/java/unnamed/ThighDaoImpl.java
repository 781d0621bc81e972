/*
 * Room data-access code for the thigh table, all run against one RoomDatabase. The constructor
 * builds three entity adapters (insert, full-row update, delete by id) and three reusable SQL
 * statements. Each write runs its adapter or statement inside a transaction that commits only if
 * the work finishes without throwing. Each read binds its arguments at once but queries only when
 * the returned RxSingle's callable runs, mapping every cursor row into a new Thigh. getAll,
 * getByDate and getById skip rows whose delete_flag is not 0; getAllIncludingDeleted and
 * getNotUploaded do not.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kproduce.weight.model.Thigh;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ThighDaoImpl implements ThighDao {
    /**
     * Runs every query and supplies the begin, mark-successful and end transaction calls that each
     * write uses.
     */
    public final RoomDatabase database;

    /**
     * Writes a whole entity with INSERT OR REPLACE; insert and insertAll use it.
     */
    public final EntityInsertionAdapter<Thigh> insertionAdapter;

    /**
     * Rewrites every column of the row matching the entity's id; in this class only delete() uses
     * it.
     */
    public final EntityDeletionOrUpdateAdapter<Thigh> updateAdapter;

    /**
     * Deletes a row by the entity's id; deletePermanently uses it.
     */
    public final EntityDeletionOrUpdateAdapter<Thigh> deleteAdapter;

    /**
     * The three shared statements bind no entity: each call acquires one, binds its arguments if
     * any, executes it and releases it in a finally block so later calls can reuse it.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement deleteByDateRangeStatement;

    public final SharedSQLiteStatement resetUploadStatement;

    /**
     * Only creates the adapter and statement objects; each gives its SQL through createQuery, and
     * nothing is executed here.
     */
    public ThighDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<Thigh>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity that has not been saved
                // yet goes in without an explicit id, while a nonzero id is written unchanged; OR
                // REPLACE replaces a row that conflicts on a unique key instead of failing.
                return "INSERT OR REPLACE INTO `thigh` (`id`,`value`,`upload_status`,`create_time`,`update_time`,`delete_flag`,`date`,`remark`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Thigh entity) {
                // Positions 1 to 8 follow the column list of the INSERT, so changing the order of
                // either means changing the other.
                statement.bindLong(1, entity.id);
                statement.bindDouble(2, entity.value);
                statement.bindLong(3, entity.uploadStatus);
                statement.bindLong(4, entity.createTime);
                statement.bindLong(5, entity.updateTime);
                statement.bindLong(6, entity.deleteFlag);
                // date and remark are the only fields that can be null; the check stores a null
                // field as SQL NULL through bindNull instead of passing null to bindString.
                if (entity.date == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.date);
                }
                if (entity.remark == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.remark);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Thigh>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `thigh` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Thigh entity) {
                // Only id is bound, so the other fields of the entity given to deletePermanently
                // have no effect.
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Thigh>(__db) {
            @Override
            public String createQuery() {
                // Sets all eight columns of the row with the matching id, id itself included; OR
                // ABORT makes a constraint violation fail the statement.
                return "UPDATE OR ABORT `thigh` SET `id` = ?,`value` = ?,`upload_status` = ?,`create_time` = ?,`update_time` = ?,`delete_flag` = ?,`date` = ?,`remark` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Thigh entity) {
                statement.bindLong(1, entity.id);
                statement.bindDouble(2, entity.value);
                statement.bindLong(3, entity.uploadStatus);
                statement.bindLong(4, entity.createTime);
                statement.bindLong(5, entity.updateTime);
                statement.bindLong(6, entity.deleteFlag);
                if (entity.date == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.date);
                }
                if (entity.remark == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.remark);
                }
                // Parameter 9 feeds the WHERE clause and gets the same entity.id as parameter 1,
                // so this update never moves a row to another id.
                statement.bindLong(9, entity.id);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row, whatever its delete_flag.
                final String _query = "DELETE FROM thigh";
                return _query;
            }
        };
        this.deleteByDateRangeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Each bound value appears twice: the first copy is tested for NULL to drop that
                // side of the range, and the second is compared with date.
                final String _query = "DELETE FROM thigh WHERE (? IS NULL OR date >= ?) AND (? IS NULL OR date <= ?)";
                return _query;
            }
        };
        this.resetUploadStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Affects every row, including rows whose delete_flag is not 0.
                final String _query = "UPDATE thigh SET upload_status = 0";
                return _query;
            }
        };
    }

    /**
     * Empty, because every column is read and written with long, double or String bindings and no
     * type converter is involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final List<Thigh> ts) {
        // Room check that rejects a call made inside a suspending transaction. Then, as in the
        // other writes, if the work throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the transaction back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list goes into one transaction, so a failure on any entity rolls back all
            // of them; an empty list writes nothing.
            insertionAdapter.insert(ts);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(final Thigh t) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long _result;
        try {
            // Returns the rowid that SQLite reports for the inserted row.
            _result = insertionAdapter.insertAndReturnId(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    @Override
    public void saveAll(final List<Thigh> ts) {
        // The inherited default saveAll runs inside this outer transaction, so the writes it makes
        // are committed together or rolled back together.
        database.beginTransaction();
        try {
            ThighDao.super.saveAll(ts);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deletePermanently(final Thigh t) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle deletes by t.id; an id with no matching row deletes nothing and raises no
            // error.
            deleteAdapter.handle(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Goes through the update adapter rather than removing the row.
    @Override
    public void delete(final Thigh t) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every column is overwritten from t. The row drops out of getAll, getByDate and
            // getById only if the caller has already set t.deleteFlag to a nonzero value. The row
            // itself stays and is still returned by getAllIncludingDeleted.
            updateAdapter.handle(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when execution throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void resetUploadStatus() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = resetUploadStatement.acquire();
        database.beginTransaction();
        try {
            // Sets upload_status to 0 on every row. Afterwards getNotUploaded, which keeps rows
            // whose upload_status is not 2, returns every row in the table.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetUploadStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByDateRange(final String start, final String end) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByDateRangeStatement.acquire();
        // Arguments are bound before the transaction begins: parameters 1 and 2 both carry start
        // and 3 and 4 both carry end, matching the doubled placeholders in the SQL.
        int _argIndex = 1;
        // Example: start null and end E bind NULL, NULL, E, E, so the WHERE reduces to date <= E
        // with no lower bound; both null deletes every row. When a bound is given, a row whose
        // date is NULL is kept, because comparing NULL gives NULL.
        if (start == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, start);
        }
        _argIndex = 2;
        if (start == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, start);
        }
        _argIndex = 3;
        if (end == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, end);
        }
        _argIndex = 4;
        if (end == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, end);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByDateRangeStatement.release(_stmt);
        }
    }

    @Override
    public RxSingle<List<Thigh>> getAllIncludingDeleted() {
        // Has no delete_flag filter, so rows with a nonzero delete_flag are included; the newest
        // create_time comes first.
        final String _sql = "SELECT * FROM thigh order by create_time desc";
        // Takes no arguments. The callable below holds on to this query object and releases it in
        // its finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxSingle.fromCallable(new Callable<List<Thigh>>() {
            @Override
            public List<Thigh> call() throws Exception {
                // Runs on each call(). false tells DBUtil not to copy the cursor into memory, and
                // null passes no cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query; getColumnIndexOrThrow
                    // throws if a column is missing from the result.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    // Sized to the row count; an empty table gives an empty list, not an error.
                    final List<Thigh> _result = new ArrayList<Thigh>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Thigh _item;
                        _item = new Thigh();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.value = _cursor.getFloat(_cursorIndexOfValue);
                        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
                        // The isNull check keeps SQL NULL as a Java null for the two nullable
                        // columns.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _item.date = null;
                        } else {
                            _item.date = _cursor.getString(_cursorIndexOfDate);
                        }
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _item.remark = null;
                        } else {
                            _item.remark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so an exception while mapping still frees the cursor.
                    _cursor.close();
                }
            }

            // The query object is released only when the garbage collector finalizes this
            // callable, not after call(), so later calls can run the same query again.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public RxSingle<List<Thigh>> getNotUploaded() {
        // Keeps rows whose upload_status is anything other than 2, whatever their delete_flag, so
        // rows with a nonzero delete_flag are still returned here.
        final String _sql = "SELECT * FROM thigh WHERE upload_status <> 2 order by create_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxSingle.fromCallable(new Callable<List<Thigh>>() {
            @Override
            public List<Thigh> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    final List<Thigh> _result = new ArrayList<Thigh>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Thigh _item;
                        _item = new Thigh();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.value = _cursor.getFloat(_cursorIndexOfValue);
                        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _item.date = null;
                        } else {
                            _item.date = _cursor.getString(_cursorIndexOfDate);
                        }
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _item.remark = null;
                        } else {
                            _item.remark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public RxSingle<List<Thigh>> getAll() {
        // Only rows with delete_flag = 0, newest create_time first; the row mapping below is the
        // same as in getAllIncludingDeleted.
        final String _sql = "SELECT * FROM thigh WHERE delete_flag = 0 order by create_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxSingle.fromCallable(new Callable<List<Thigh>>() {
            @Override
            public List<Thigh> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    final List<Thigh> _result = new ArrayList<Thigh>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Thigh _item;
                        _item = new Thigh();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.value = _cursor.getFloat(_cursorIndexOfValue);
                        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _item.date = null;
                        } else {
                            _item.date = _cursor.getString(_cursorIndexOfDate);
                        }
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _item.remark = null;
                        } else {
                            _item.remark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public RxSingle<List<Thigh>> getByDate(final String date) {
        // An exact date match among rows with delete_flag = 0, ordered by id instead of
        // create_time.
        final String _sql = "SELECT * FROM thigh WHERE delete_flag = 0 AND date = ? order by id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null date binds NULL, and date = NULL is never true in SQL, so the result is an empty
        // list, not the rows that have no date.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        return RxSingle.fromCallable(new Callable<List<Thigh>>() {
            @Override
            public List<Thigh> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    final List<Thigh> _result = new ArrayList<Thigh>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Thigh _item;
                        _item = new Thigh();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.value = _cursor.getFloat(_cursorIndexOfValue);
                        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _item.date = null;
                        } else {
                            _item.date = _cursor.getString(_cursorIndexOfDate);
                        }
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _item.remark = null;
                        } else {
                            _item.remark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public RxSingle<Thigh> getById(final long id) {
        // A row whose delete_flag is not 0 counts as missing.
        final String _sql = "SELECT * FROM thigh WHERE delete_flag = 0 AND id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound now, when getById is called, not when the query runs.
        _statement.bindLong(_argIndex, id);
        return RxSingle.fromCallable(new Callable<Thigh>() {
            @Override
            public Thigh call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    final Thigh _result;
                    // Only the first row is mapped; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new Thigh();
                        _result.id = _cursor.getLong(_cursorIndexOfId);
                        _result.value = _cursor.getFloat(_cursorIndexOfValue);
                        _result.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _result.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _result.date = null;
                        } else {
                            _result.date = _cursor.getString(_cursorIndexOfDate);
                        }
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _result.remark = null;
                        } else {
                            _result.remark = _cursor.getString(_cursorIndexOfRemark);
                        }
                    } else {
                        _result = null;
                    }
                    // An empty result becomes EmptyResultSetException, which carries the SQL text,
                    // so the single fails instead of giving null. For example, getById with a
                    // missing id, or with the id of a row whose delete_flag is nonzero, ends in
                    // this error; the finally block still closes the cursor.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the query object when this callable is finalized, the same as in the
                // other reads.
                _statement.release();
            }
        });
    }
}
