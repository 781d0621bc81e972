/*
 * Maps rows of the SQLite `calf` table to and from Calf objects through Room. Each write takes a
 * prepared adapter or shared statement, runs it inside a database transaction and commits only if
 * no exception escapes. Each read builds a query and binds its arguments at once, then returns an
 * RxSingle whose callable opens a cursor, copies every column into new Calf objects and closes the
 * cursor. All methods share the one RoomDatabase and the statement objects built in the
 * constructor, which are reused across calls, so each acquire is paired with a release in a
 * finally block.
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

import com.kproduce.weight.model.Calf;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CalfDaoImpl implements CalfDao {
  /**
   * Database that every statement, query and transaction in this class runs against.
   */
  public final RoomDatabase database;

  /**
   * Inserts a Calf and replaces any existing row with the same id; used by insert and insertAll.
   */
  public final EntityInsertionAdapter<Calf> insertionAdapter;

  /**
   * Deletes by id alone, and the other fields of the passed Calf play no part; used by remove.
   */
  public final EntityDeletionOrUpdateAdapter<Calf> deletionAdapter;

  /**
   * Rewrites every column of the row whose id matches the Calf; used by delete.
   */
  public final EntityDeletionOrUpdateAdapter<Calf> updateAdapter;

  /**
   * Reusable statement that empties the table; used by deleteAll.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Reusable statement with four parameters for a date-range delete; used by deleteBetweenDates.
   */
  public final SharedSQLiteStatement deleteBetweenStatement;

  /**
   * Reusable statement that updates upload_status on every row; used by resetUploadStatus.
   */
  public final SharedSQLiteStatement markUploadedStatement;

  /**
   * Only stores the adapters and statements; none of them runs SQL until a method below uses it.
   */
  public CalfDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Calf>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id, while a nonzero id
        // is kept and, through OR REPLACE, overwrites the row already holding it. Example: id 0
        // gives a new row; id 7 with a row 7 present replaces row 7.
        return "INSERT OR REPLACE INTO `calf` (`id`,`value`,`upload_status`,`create_time`,`update_time`,`delete_flag`,`date`,`remark`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Calf value) {
        // Parameter positions must follow the column list in createQuery: 1 id, 2 value, 3
        // upload_status, 4 create_time, 5 update_time, 6 delete_flag, 7 date, 8 remark.
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.value);
        stmt.bindLong(3, value.uploadStatus);
        stmt.bindLong(4, value.createTime);
        stmt.bindLong(5, value.updateTime);
        stmt.bindLong(6, value.deleteFlag);
        // Nullable string fields are bound as SQL NULL instead of being passed to bindString.
        if (value.date == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.date);
        }
        if (value.remark == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.remark);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Calf>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `calf` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Calf value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Calf>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and throw, so the enclosing
        // transaction is not marked successful.
        return "UPDATE OR ABORT `calf` SET `id` = ?,`value` = ?,`upload_status` = ?,`create_time` = ?,`update_time` = ?,`delete_flag` = ?,`date` = ?,`remark` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Calf value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.value);
        stmt.bindLong(3, value.uploadStatus);
        stmt.bindLong(4, value.createTime);
        stmt.bindLong(5, value.updateTime);
        stmt.bindLong(6, value.deleteFlag);
        if (value.date == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.date);
        }
        if (value.remark == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.remark);
        }
        // Ninth parameter fills the WHERE clause with the same id as parameter 1, so the row keeps
        // its id and every other column is overwritten.
        stmt.bindLong(9, value.id);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM calf";
        return _query;
      }
    };
    this.deleteBetweenStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each bound is written twice so that a NULL bound switches its comparison off. Both
        // bounds are compared as strings and are inclusive.
        final String _query = "DELETE FROM calf WHERE (? IS NULL OR date >= ?) AND (? IS NULL OR date <= ?)";
        return _query;
      }
    };
    this.markUploadedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table gets upload_status 0.
        final String _query = "UPDATE calf SET upload_status = 0";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room guard that throws if this blocking call is made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction in
    // the finally, so it returns for reuse even when the delete throws.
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
  public void insertAll(final List<Calf> inserts) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in one transaction: a failure on any element rolls back the elements
      // already inserted.
      insertionAdapter.insert(inserts);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public RxSingle<List<Calf>> loadAll() {
    // Returns every row, including rows with a nonzero delete_flag, with the newest create_time
    // first.
    final String _sql = "SELECT * FROM calf order by create_time desc";
    // Takes a pooled query with 0 arguments. It is released in finalize, not after the query runs,
    // so the same Single can run the query more than once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxSingle.fromCallable(new Callable<List<Calf>>() {
      @Override
      public List<Calf> call() throws Exception {
        // Runs on whatever thread invokes the callable, not on the thread that called loadAll.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Each column index is looked up by name once per run; a missing column throws here
          // rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          // Presized to the row count; an empty table yields an empty list, not an error.
          final List<Calf> _result = new ArrayList<Calf>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Calf _item;
            _item = new Calf();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.value = _cursor.getFloat(_cursorIndexOfValue);
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            // The isNull checks keep NULL date and remark as Java null rather than reading them as
            // strings.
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
          // Closed in finally so the cursor is freed even when mapping a row throws.
          _cursor.close();
        }
      }

      // Returns the pooled query when this callable is garbage collected, which ties the query's
      // lifetime to the Single that holds it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void replaceAll(final List<Calf> calves) {
    // Wraps the interface's default replaceAll in one transaction, so all of its database work
    // commits together or rolls back together; transactions it opens nest inside this one.
    database.beginTransaction();
    try {
      CalfDao.super.replaceAll(calves);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final Calf calf) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the UPDATE from updateAdapter: the row with calf's id is overwritten with all of
      // calf's current field values and stays in the table. An id that matches no row changes
      // nothing.
      updateAdapter.handle(calf);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void resetUploadStatus() {
    database.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as deleteAll.
    final SupportSQLiteStatement _stmt = markUploadedStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      markUploadedStatement.release(_stmt);
    }
  }

  @Override
  public RxSingle<List<Calf>> getPendingUpload() {
    // Keeps rows whose upload_status is anything other than 2, newest create_time first, with no
    // delete_flag filter.
    final String _sql = "SELECT * FROM calf WHERE upload_status <> 2 order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxSingle.fromCallable(new Callable<List<Calf>>() {
      @Override
      public List<Calf> call() throws Exception {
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
          final List<Calf> _result = new ArrayList<Calf>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Calf _item;
            _item = new Calf();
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
  public void deleteBetweenDates(final String start, final String end) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteBetweenStatement.acquire();
    // start fills slots 1 and 2 and end fills slots 3 and 4, matching the IS NULL test and the
    // comparison for each bound. Example: start null and end "m" bind NULL, NULL, "m", "m", which
    // deletes every row whose date is <= "m". Rows with a NULL date stay, because a comparison
    // with NULL is never true. If both bounds are null, both conditions are true and every row is
    // deleted.
    int _argIndex = 1;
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
      // The count of deleted rows is returned by executeUpdateDelete and dropped here.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteBetweenStatement.release(_stmt);
    }
  }

  @Override
  public RxSingle<List<Calf>> getAll() {
    // Only rows with delete_flag 0, newest create_time first.
    final String _sql = "SELECT * FROM calf WHERE delete_flag = 0 order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxSingle.fromCallable(new Callable<List<Calf>>() {
      @Override
      public List<Calf> call() throws Exception {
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
          final List<Calf> _result = new ArrayList<Calf>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Calf _item;
            _item = new Calf();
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
  public RxSingle<List<Calf>> getByDate(final String date) {
    // Matches date exactly and orders by id descending instead of create_time.
    final String _sql = "SELECT * FROM calf WHERE delete_flag = 0 AND date = ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, and date = NULL is never true in SQL, so that query always returns
    // an empty list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    return RxSingle.fromCallable(new Callable<List<Calf>>() {
      @Override
      public List<Calf> call() throws Exception {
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
          final List<Calf> _result = new ArrayList<Calf>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Calf _item;
            _item = new Calf();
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
  public void remove(final Calf calf) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by id; an id with no row deletes nothing and raises no error.
      deletionAdapter.handle(calf);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(final Calf calf) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id written. With OR REPLACE on an existing id that is the same id; with id
      // 0 it is the newly assigned one. The transaction is marked successful before the return so
      // the finally block commits it.
      final long _result = insertionAdapter.insertAndReturnId(calf);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public RxSingle<Calf> getById(final long id) {
    // A row that exists but has a nonzero delete_flag counts as missing and leads to the exception
    // below.
    final String _sql = "SELECT * FROM calf WHERE delete_flag = 0 AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxSingle.fromCallable(new Callable<Calf>() {
      @Override
      public Calf call() throws Exception {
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
          final Calf _result;
          // Only the first row is read, since id is expected to match at most one row.
          if (_cursor.moveToFirst()) {
            _result = new Calf();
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
          // An empty result becomes EmptyResultSetException carrying the SQL, so the Single fails
          // instead of emitting null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  /**
   * Empty list: every Calf field maps straight to a number or string column, with no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
