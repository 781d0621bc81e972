/*
 * Reads and writes MeasureTag rows in the measure_tag table through a Room database. The
 * constructor builds three statement adapters (insert-or-replace, delete by id, update by id) and
 * one shared delete-all statement. Each write method runs inside a transaction that commits only
 * once setTransactionSuccessful is reached, so a thrown exception rolls the write back. The three
 * load methods differ only in their WHERE clause. Each acquires its query up front, runs it inside
 * a Callable handed to RxSingle, and maps every cursor row to a new MeasureTag.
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

import com.kproduce.weight.model.MeasureTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MeasureTagDaoImpl implements MeasureTagDao {
  /**
   * Database that every adapter, statement and query in this class is bound to; getDatabase
   * returns this same instance.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MeasureTag> __insertionAdapterOfMeasureTag;

  public final EntityDeletionOrUpdateAdapter<MeasureTag> __deletionAdapterOfMeasureTag;

  public final EntityDeletionOrUpdateAdapter<MeasureTag> __updateAdapterOfMeasureTag;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MeasureTagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeasureTag = new EntityInsertionAdapter<MeasureTag>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns the key, and OR REPLACE makes
        // an existing id overwrite its row; for example, id 0 inserts a fresh row, while id 5
        // replaces row 5 if it exists.
        return "INSERT OR REPLACE INTO `measure_tag` (`id`,`name`,`upload_status`,`create_time`,`update_time`,`delete_flag`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeasureTag value) {
        // Parameter positions follow the column list: 1 id, 2 name, 3 upload_status, 4
        // create_time, 5 update_time, 6 delete_flag.
        stmt.bindLong(1, value.id);
        // An absent name is bound as SQL NULL rather than passed to bindString.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.uploadStatus);
        stmt.bindLong(4, value.createTime);
        stmt.bindLong(5, value.updateTime);
        stmt.bindLong(6, value.deleteFlag);
      }
    };
    // Only the id is bound, so a tag with the right id deletes its row whatever its other fields
    // hold.
    this.__deletionAdapterOfMeasureTag = new EntityDeletionOrUpdateAdapter<MeasureTag>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `measure_tag` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeasureTag value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMeasureTag = new EntityDeletionOrUpdateAdapter<MeasureTag>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 7 both carry value.id, so the row keeps its key; OR ABORT fails the
        // statement on a constraint conflict instead of replacing rows.
        return "UPDATE OR ABORT `measure_tag` SET `id` = ?,`name` = ?,`upload_status` = ?,`create_time` = ?,`update_time` = ?,`delete_flag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeasureTag value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.uploadStatus);
        stmt.bindLong(4, value.createTime);
        stmt.bindLong(5, value.updateTime);
        stmt.bindLong(6, value.deleteFlag);
        stmt.bindLong(7, value.id);
      }
    };
    // One compiled DELETE that deleteAll borrows with acquire and must give back with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM measure_tag";
        return _query;
      }
    };
  }

  public static RoomDatabase getDatabase(MeasureTagDaoImpl dao) {
    return dao.__db;
  }

  /**
   * No type converters are needed, since every column is read as a long, an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room's guard against running this blocking write inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, with no filter on delete_flag or upload_status.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<MeasureTag> tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All tags go in under one transaction, so if any insert throws, none of the list is kept.
      __insertionAdapterOfMeasureTag.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RxSingle<List<MeasureTag>> loadAll() {
    // Returns every row, including those with a nonzero delete_flag, newest create_time first.
    final String _sql = "SELECT * FROM measure_tag ORDER BY create_time DESC";
    // The query takes zero bind arguments; it is released by finalize below, when the Callable is
    // garbage-collected, not after call() returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxSingle.fromCallable(new Callable<List<MeasureTag>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<MeasureTag> call() throws Exception {
        // Each invocation of call() queries the database anew and reads the table as it stands at
        // that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, and a missing column throws
          // instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final List<MeasureTag> _result = new ArrayList<MeasureTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MeasureTag _item;
            _item = new MeasureTag();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public RxSingle<List<MeasureTag>> loadUnuploaded() {
    // Rows with upload_status 2 are left out; every other status, deleted or not, comes back
    // newest first, mapped as in loadAll.
    final String _sql = "SELECT * FROM measure_tag WHERE upload_status <> 2 ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxSingle.fromCallable(new Callable<List<MeasureTag>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<MeasureTag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final List<MeasureTag> _result = new ArrayList<MeasureTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MeasureTag _item;
            _item = new MeasureTag();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public RxSingle<List<MeasureTag>> getAll() {
    // Only rows with delete_flag 0 are returned; loadAll is the variant that also includes flagged
    // rows.
    final String _sql = "SELECT * FROM measure_tag WHERE delete_flag = 0 ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxSingle.fromCallable(new Callable<List<MeasureTag>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<MeasureTag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final List<MeasureTag> _result = new ArrayList<MeasureTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MeasureTag _item;
            _item = new MeasureTag();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public long insert(MeasureTag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before the commit and returned only after finally ends the transaction;
      // if the insert throws, the transaction rolls back and nothing is returned.
      long _result = __insertionAdapterOfMeasureTag.insertAndReturnId(tag);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MeasureTag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id is bound, so a tag with no stored row deletes nothing and raises no error.
      __deletionAdapterOfMeasureTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MeasureTag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on id; if no row has that id, nothing changes and no row is created, unlike
      // insert's replace.
      __updateAdapterOfMeasureTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAll(List<MeasureTag> list) {
    // The interface's default upsertAll runs inside this transaction, so the writes it issues on
    // this database commit or roll back together.
    __db.beginTransaction();
    try {
      MeasureTagDao.super.upsertAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
