/*
 * Reads and writes rows of the SQLite table weight through Room, mapping each row's twelve columns
 * to and from a Weight object. The constructor builds three entity adapters and three shared
 * statements. The adapters are insert-or-replace, delete by id, and full-row update by id. The
 * statements are delete all, delete by date range, and reset upload status. The write methods run
 * these inside a begin, mark-successful, end transaction on the same database. Each read method
 * fixes its SQL and bound arguments at once, then wraps the cursor walk in a Callable handed to
 * RxSingle.fromCallable, so the table is read only when that callable's call() runs. The same
 * column-by-column mapping is repeated in every read method and in both bind methods, so a column
 * change has to be made in each of them.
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

import com.kproduce.weight.model.Weight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightRoomDao implements WeightDao {
  // Database that every adapter, shared statement and query in this class is built on; every
  // transaction here begins and ends on it.
  public final RoomDatabase __db;

  // Insert-or-replace adapter used by insert for one entity and by insertAll for a list.
  public final EntityInsertionAdapter<Weight> __insertionAdapterOfWeight;

  // Removes a row matched on id alone; only removeWeight uses it.
  public final EntityDeletionOrUpdateAdapter<Weight> __deletionAdapterOfWeight;

  // Rewrites every column of the row whose id matches the entity's id; only delete uses it.
  public final EntityDeletionOrUpdateAdapter<Weight> __updateAdapterOfWeight;

  // Reusable statements: each is acquired before use and released in a finally block, so the next
  // caller can take it again even after a failed run.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Bound with four arguments on each call, two per date bound; see deleteByDateRange.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDateRange;

  // Takes no arguments and changes every row of the table.
  public final SharedSQLiteStatement __preparedStmtOfResetUploadStatus;

  // No SQL runs here; the constructor only defines the query text and the binding for each adapter
  // and shared statement.
  public WeightRoomDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeight = new EntityInsertionAdapter<Weight>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder numbers that bind uses, from 1 for id to 12 for
        // remark. nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is not
        // stored under key 0; for an integer primary key, SQLite then picks a fresh key. OR
        // REPLACE makes a row that clashes on a unique or primary key be replaced instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `weight` (`id`,`weight`,`status`,`status_key`,`upload_status`,`create_time`,`update_time`,`delete_flag`,`date`,`image`,`shape`,`remark`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers must follow the column list above. Each nullable string field gets an
      // explicit bindNull when it is null, while numeric fields are bound as they are.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Weight entity) {
        statement.bindLong(1, entity.id);
        statement.bindDouble(2, entity.weight);
        statement.bindLong(3, entity.status);
        if (entity.statusKey == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.statusKey);
        }
        statement.bindLong(5, entity.uploadStatus);
        statement.bindLong(6, entity.createTime);
        statement.bindLong(7, entity.updateTime);
        statement.bindLong(8, entity.deleteFlag);
        if (entity.date == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.date);
        }
        if (entity.image == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.image);
        }
        if (entity.shape == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.shape);
        }
        if (entity.remark == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.remark);
        }
      }
    };
    this.__deletionAdapterOfWeight = new EntityDeletionOrUpdateAdapter<Weight>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used, so every other field of the passed entity is ignored; an id that
        // matches no row deletes nothing.
        return "DELETE FROM `weight` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Weight entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfWeight = new EntityDeletionOrUpdateAdapter<Weight>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash stop this statement with an error instead of replacing
        // rows. The thirteenth placeholder feeds the WHERE clause, so an entity whose id matches
        // no row updates nothing.
        return "UPDATE OR ABORT `weight` SET `id` = ?,`weight` = ?,`status` = ?,`status_key` = ?,`upload_status` = ?,`create_time` = ?,`update_time` = ?,`delete_flag` = ?,`date` = ?,`image` = ?,`shape` = ?,`remark` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Weight entity) {
        // Placeholders 1 to 12 mirror the insert binding. Placeholder 1 sets id to the same value
        // that placeholder 13 matches, so the row keeps its key.
        statement.bindLong(1, entity.id);
        statement.bindDouble(2, entity.weight);
        statement.bindLong(3, entity.status);
        if (entity.statusKey == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.statusKey);
        }
        statement.bindLong(5, entity.uploadStatus);
        statement.bindLong(6, entity.createTime);
        statement.bindLong(7, entity.updateTime);
        statement.bindLong(8, entity.deleteFlag);
        if (entity.date == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.date);
        }
        if (entity.image == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.image);
        }
        if (entity.shape == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.shape);
        }
        if (entity.remark == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.remark);
        }
        // Selects which row gets rewritten; it must be the same id as placeholder 1, or the key
        // would change.
        statement.bindLong(13, entity.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, including rows whose delete_flag is nonzero.
        final String _query = "DELETE FROM weight";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDateRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each bound appears twice, and the first copy of a pair tests for NULL, so a null bound
        // switches that side off. Dates compare as text. With start "b" and end "d", a row dated
        // "c" is deleted but "da" is kept, since "da" sorts after "d". With both bounds null,
        // every row is deleted.
        final String _query = "DELETE FROM weight WHERE (? IS NULL OR date >= ?) AND (? IS NULL OR date <= ?)";
        return _query;
      }
    };
    this.__preparedStmtOfResetUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets upload_status to 0 on every row. Afterwards observeNotUploaded, which drops only
        // rows whose upload_status is 2, returns the whole table.
        final String _query = "UPDATE weight SET upload_status = 0";
        return _query;
      }
    };
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredTypes() {
    return Collections.emptyList();
  }

  // The shared statement is acquired before the transaction and released after endTransaction. If
  // the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
  // back.
  @Override
  public void deleteAll() {
    // Room's check on the calling context, done before any statement is acquired; most write
    // methods here start with it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside finally, so the statement is handed back even
      // when the delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Inserts the whole list in one transaction, so a failure on any element also undoes the
  // elements already written. Each element goes through the insert-or-replace query, so when two
  // elements clash on a key, the later one replaces the earlier. An empty list commits an empty
  // transaction.
  @Override
  public void insertAll(final List<Weight> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeight.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row, including rows with a nonzero delete_flag, with the newest create_time
  // first.
  @Override
  public RxSingle<List<Weight>> observeAll() {
    final String _sql = "SELECT * FROM weight order by create_time desc";
    // The second argument is the number of placeholders to bind. It is 0 here because this SQL has
    // none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the query is prepared at this point. The cursor work below runs each time call() is
    // invoked, and each invocation reads the table again.
    return RxSingle.fromCallable(new Callable<List<Weight>>() {
      @Override
      public List<Weight> call() throws Exception {
        // The cursor is closed in the finally block whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once before the loop, so the mapping does not
          // depend on the table's column order. A column missing from the result throws here,
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "status_key");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          // Pre-sized to the row count; when there are no rows the method returns an empty list,
          // never null.
          final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
          // moveToNext starts before the first row, so each row, the first included, is visited
          // exactly once.
          while (_cursor.moveToNext()) {
            final Weight _item;
            _item = new Weight();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            // Each nullable text column is checked with isNull and set to null explicitly; numeric
            // columns are read with no such check.
            if (_cursor.isNull(_cursorIndexOfStatusKey)) {
              _item.statusKey = null;
            } else {
              _item.statusKey = _cursor.getString(_cursorIndexOfStatusKey);
            }
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _item.shape = null;
            } else {
              _item.shape = _cursor.getString(_cursorIndexOfShape);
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

      // The pooled query is returned only when this callable is finalized, not after call(), so
      // the same query serves every call() until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the interface's default upsertAll inside one transaction, so whatever writes it makes
  // either commit together or roll back together.
  @Override
  public void upsertAll(final List<Weight> itemList) {
    __db.beginTransaction();
    try {
      WeightDao.super.upsertAll(itemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the stored row instead of removing it.
  @Override
  public void delete(final Weight weight) {
    // Every column of the row with the entity's id is overwritten from the passed object. The row
    // keeps showing in getAll and the other delete_flag = 0 queries unless the entity's deleteFlag
    // is nonzero.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update adapter, not the deletion adapter, handles the entity here; the row count it
      // reports is not used.
      __updateAdapterOfWeight.handle(weight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetUploadStatus() {
    // Same order as deleteAll: acquire the statement, run it inside a transaction, then release it
    // in finally.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetUploadStatus.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetUploadStatus.release(_stmt);
    }
  }

  // Returns rows whose upload_status is anything other than 2, with the newest create_time first.
  // There is no delete_flag filter, so rows with a nonzero delete_flag are included too.
  @Override
  public RxSingle<List<Weight>> observeNotUploaded() {
    // 2 is the only upload_status value left out; any other value, 0 included, keeps the row.
    final String _sql = "SELECT * FROM weight WHERE upload_status <> 2 order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxSingle.fromCallable(new Callable<List<Weight>>() {
      @Override
      public List<Weight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "status_key");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Weight _item;
            _item = new Weight();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfStatusKey)) {
              _item.statusKey = null;
            } else {
              _item.statusKey = _cursor.getString(_cursorIndexOfStatusKey);
            }
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _item.shape = null;
            } else {
              _item.shape = _cursor.getString(_cursorIndexOfShape);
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

      // As in observeAll, the query goes back to the pool only when this callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Each date bound is bound twice: the start to placeholders 1 and 2, the end to 3 and 4,
  // matching the paired uses in the SQL. A null bound sends NULL to both of its copies. The
  // arguments are set on the shared statement before the transaction begins.
  @Override
  public void deleteByDateRange(final String dateStart, final String dateEnd) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDateRange.acquire();
    int _argIndex = 1;
    if (dateStart == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dateStart);
    }
    _argIndex = 2;
    // Placeholder 2 carries the same start value as placeholder 1, for the date >= ? half of the
    // pair.
    if (dateStart == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dateStart);
    }
    _argIndex = 3;
    if (dateEnd == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dateEnd);
    }
    _argIndex = 4;
    // Placeholder 4 repeats the end value for the date <= ? half; a null end leaves the range open
    // at the top.
    if (dateEnd == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dateEnd);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after the transaction ends, so the bound statement is returned even if the
      // delete throws.
      __preparedStmtOfDeleteByDateRange.release(_stmt);
    }
  }

  // Unlike observeAll, keeps only rows whose delete_flag is 0, with the newest create_time first.
  @Override
  public RxSingle<List<Weight>> getAll() {
    // Any nonzero delete_flag hides the row from this query.
    final String _sql = "SELECT * FROM weight WHERE delete_flag = 0 order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxSingle.fromCallable(new Callable<List<Weight>>() {
      @Override
      public List<Weight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "status_key");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Weight _item;
            _item = new Weight();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfStatusKey)) {
              _item.statusKey = null;
            } else {
              _item.statusKey = _cursor.getString(_cursorIndexOfStatusKey);
            }
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _item.shape = null;
            } else {
              _item.shape = _cursor.getString(_cursorIndexOfShape);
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

  // Picks the single row with delete_flag 0 and the largest create_time. When several rows share
  // that create_time, SQLite decides which one comes first.
  @Override
  public RxSingle<Weight> observeLatest() {
    // limit 1 lets at most one row reach the cursor, so only moveToFirst is needed below.
    final String _sql = "SELECT * FROM weight WHERE delete_flag = 0 order by create_time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxSingle.fromCallable(new Callable<Weight>() {
      @Override
      public Weight call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "status_key");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final Weight _result;
          // moveToFirst returns false on an empty result, and that leaves _result null.
          if (_cursor.moveToFirst()) {
            _result = new Weight();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.weight = _cursor.getFloat(_cursorIndexOfWeight);
            _result.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfStatusKey)) {
              _result.statusKey = null;
            } else {
              _result.statusKey = _cursor.getString(_cursorIndexOfStatusKey);
            }
            _result.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _result.date = null;
            } else {
              _result.date = _cursor.getString(_cursorIndexOfDate);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _result.image = null;
            } else {
              _result.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _result.shape = null;
            } else {
              _result.shape = _cursor.getString(_cursorIndexOfShape);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _result.remark = null;
            } else {
              _result.remark = _cursor.getString(_cursorIndexOfRemark);
            }
          } else {
            _result = null;
          }
          // An empty table, or one where every row has a nonzero delete_flag, ends here with an
          // EmptyResultSetException carrying the SQL text. A successful call therefore never
          // yields null.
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

  // A row matches when its status_key equals statusKey, or when its status_key is NULL, status is
  // above 0 and the row's status equals it. For example, statusKey "a" with status 3 returns rows
  // keyed "a" plus unkeyed rows with status 3. With status 0, only keyed rows can match, since 0 >
  // 0 is false.
  @Override
  public RxSingle<List<Weight>> observeByStatusKey(final String statusKey, final int status) {
    final String _sql = "SELECT * FROM weight WHERE delete_flag = 0 AND (status_key = ? OR (status_key IS NULL AND ? > 0 AND status = ?)) order by create_time desc";
    // Three placeholders: the key once, then the status twice, once for the > 0 test and once for
    // the equality.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null statusKey binds NULL, and status_key = NULL is never true in SQL, so only the
    // unkeyed-row branch can match in that case.
    if (statusKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    _argIndex = 3;
    _statement.bindLong(_argIndex, status);
    return RxSingle.fromCallable(new Callable<List<Weight>>() {
      @Override
      public List<Weight> call() throws Exception {
        // The arguments were bound when observeByStatusKey was called, so each call() reuses those
        // values unchanged.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "status_key");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Weight _item;
            _item = new Weight();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfStatusKey)) {
              _item.statusKey = null;
            } else {
              _item.statusKey = _cursor.getString(_cursorIndexOfStatusKey);
            }
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _item.shape = null;
            } else {
              _item.shape = _cursor.getString(_cursorIndexOfShape);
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

  // Returns the row id that insertAndReturnId reports. The transaction is marked successful only
  // after that value is obtained, and an exception rolls back the insert and skips the return.
  @Override
  public long insert(final Weight item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    long _result;
    try {
      // Uses the insert-or-replace query, so an entity whose id clashes with an existing key
      // replaces that row instead of failing.
      _result = __insertionAdapterOfWeight.insertAndReturnId(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  // Both ends of the range are inclusive. Start 100 and end 200 match create_time values of 100,
  // 150 and 200. If the start is greater than the end, no row matches and the list is empty.
  @Override
  public RxSingle<List<Weight>> observeByCreateTimeRange(final long createTimeStart,
      final long createTimeEnd) {
    // This query orders by id descending rather than by create_time, unlike observeAll, getAll and
    // observeByStatusKey.
    final String _sql = "SELECT * FROM weight WHERE delete_flag = 0 AND create_time >= ? AND create_time <= ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createTimeStart);
    _argIndex = 2;
    _statement.bindLong(_argIndex, createTimeEnd);
    return RxSingle.fromCallable(new Callable<List<Weight>>() {
      @Override
      public List<Weight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "status_key");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Weight _item;
            _item = new Weight();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfStatusKey)) {
              _item.statusKey = null;
            } else {
              _item.statusKey = _cursor.getString(_cursorIndexOfStatusKey);
            }
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _item.shape = null;
            } else {
              _item.shape = _cursor.getString(_cursorIndexOfShape);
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

  // Combines the inclusive create_time window with the same status_key rule as observeByStatusKey.
  // Rows with a nonzero delete_flag are excluded, and results come by descending id.
  @Override
  public RxSingle<List<Weight>> observeByCreateTimeRangeAndStatusKey(final long createTimeStart,
      final long createTimeEnd, final String statusKey, final int status) {
    final String _sql = "SELECT * FROM weight WHERE delete_flag = 0 AND create_time >= ? AND create_time <= ? AND (status_key = ? OR (status_key IS NULL AND ? > 0 AND status = ?)) order by id desc";
    // Five placeholders, in SQL order: start, end, key, status, status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createTimeStart);
    _argIndex = 2;
    _statement.bindLong(_argIndex, createTimeEnd);
    _argIndex = 3;
    // A null statusKey behaves as in observeByStatusKey: only unkeyed rows whose status equals a
    // positive status can match.
    if (statusKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusKey);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, status);
    _argIndex = 5;
    _statement.bindLong(_argIndex, status);
    return RxSingle.fromCallable(new Callable<List<Weight>>() {
      @Override
      public List<Weight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "status_key");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Weight _item;
            _item = new Weight();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfStatusKey)) {
              _item.statusKey = null;
            } else {
              _item.statusKey = _cursor.getString(_cursorIndexOfStatusKey);
            }
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _item.shape = null;
            } else {
              _item.shape = _cursor.getString(_cursorIndexOfShape);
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

  // Removes the row whose id matches the entity's id outright, instead of rewriting it as delete
  // does. The row count that handle reports is not used.
  @Override
  public void removeWeight(final Weight weight) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWeight.handle(weight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Adds an exact text match on date to the status_key rule, among rows with delete_flag 0,
  // ordered by descending id.
  @Override
  public RxSingle<List<Weight>> observeByDateAndStatusKey(final String date, final String statusKey,
      final int status) {
    final String _sql = "SELECT * FROM weight WHERE delete_flag = 0 AND date = ? AND (status_key = ? OR (status_key IS NULL AND ? > 0 AND status = ?)) order by id desc";
    // Four placeholders, in SQL order: date, key, status, status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null date binds NULL, and date = NULL never holds in SQL, so a null date always gives an
    // empty list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (statusKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusKey);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, status);
    _argIndex = 4;
    _statement.bindLong(_argIndex, status);
    return RxSingle.fromCallable(new Callable<List<Weight>>() {
      @Override
      public List<Weight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "status_key");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Weight _item;
            _item = new Weight();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfStatusKey)) {
              _item.statusKey = null;
            } else {
              _item.statusKey = _cursor.getString(_cursorIndexOfStatusKey);
            }
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _item.shape = null;
            } else {
              _item.shape = _cursor.getString(_cursorIndexOfShape);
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

  // Exact text match on date among rows whose delete_flag is 0, newest id first. A null date
  // matches nothing, for the same reason as in observeByDateAndStatusKey.
  @Override
  public RxSingle<List<Weight>> observeByDate(final String date) {
    final String _sql = "SELECT * FROM weight WHERE delete_flag = 0 AND date = ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    return RxSingle.fromCallable(new Callable<List<Weight>>() {
      @Override
      public List<Weight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "status_key");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Weight _item;
            _item = new Weight();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfStatusKey)) {
              _item.statusKey = null;
            } else {
              _item.statusKey = _cursor.getString(_cursorIndexOfStatusKey);
            }
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _item.shape = null;
            } else {
              _item.shape = _cursor.getString(_cursorIndexOfShape);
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
        // Same pooled-query release on finalization as the other read methods.
        _statement.release();
      }
    });
  }
}
