/*
 * Room data access for the food_combo table. Writes run inside a transaction that commits only
 * after setTransactionSuccessful, so an exception rolls the change back in endTransaction. Reads
 * map each cursor row to a new FoodCombo by column name. getAll returns a lazy RxSingle that skips
 * rows with a nonzero delete_flag, while getAllIncludingDeleted runs at once and returns every
 * row. replaceAll wraps the interface's default implementation in one transaction.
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

import com.kproduce.weight.model.FoodCombo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FoodComboDaoImpl implements FoodComboDao {
  // Database shared by the adapters, the delete statement and both queries.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FoodCombo> __insertionAdapterOfFoodCombo;

  public final EntityDeletionOrUpdateAdapter<FoodCombo> __updateAdapterOfFoodCombo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FoodComboDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFoodCombo = new EntityInsertionAdapter<FoodCombo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL and leaves any other id as given; OR REPLACE replaces
        // a row whose unique key conflicts with the new one instead of failing.
        return "INSERT OR REPLACE INTO `food_combo` (`id`,`uuid`,`name`,`items`,`upload_status`,`create_time`,`update_time`,`delete_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoodCombo value) {
        // Parameters 1 to 8 follow the column order above, and the three string fields bind NULL
        // when unset.
        stmt.bindLong(1, value.id);
        if (value.uuid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uuid);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.items == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.items);
        }
        stmt.bindLong(5, value.uploadStatus);
        stmt.bindLong(6, value.createTime);
        stmt.bindLong(7, value.updateTime);
        stmt.bindLong(8, value.deleteFlag);
      }
    };
    this.__updateAdapterOfFoodCombo = new EntityDeletionOrUpdateAdapter<FoodCombo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement; parameter 9 is the WHERE id.
        return "UPDATE OR ABORT `food_combo` SET `id` = ?,`uuid` = ?,`name` = ?,`items` = ?,`upload_status` = ?,`create_time` = ?,`update_time` = ?,`delete_flag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoodCombo value) {
        stmt.bindLong(1, value.id);
        if (value.uuid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uuid);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.items == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.items);
        }
        stmt.bindLong(5, value.uploadStatus);
        stmt.bindLong(6, value.createTime);
        stmt.bindLong(7, value.updateTime);
        stmt.bindLong(8, value.deleteFlag);
        // Same id as parameter 1, so the row is matched by id and its id is rewritten to itself.
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, including those with delete_flag set; the statement object is reused
        // across calls.
        final String _query = "DELETE FROM food_combo";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FoodCombo combo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row.
      long _result = __insertionAdapterOfFoodCombo.insertAndReturnId(combo);
      // Marks success before endTransaction so the insert commits; without it endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<FoodCombo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so an exception leaves none of them inserted.
      __insertionAdapterOfFoodCombo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FoodCombo combo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A combo whose id matches no row changes nothing and raises no error.
      __updateAdapterOfFoodCombo.handle(combo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<FoodCombo> list) {
    __db.beginTransaction();
    try {
      // Whatever steps the default method performs commit or roll back together.
      FoodComboDao.super.replaceAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RxSingle<List<FoodCombo>> getAll() {
    // Newest first by create_time, with soft-deleted rows left out.
    final String _sql = "SELECT * FROM food_combo WHERE delete_flag = 0 ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until the single is subscribed. Each subscription runs the query again and
    // closes its own cursor, and the statement is released only in finalize, when the callable is
    // collected.
    return RxSingle.<List<FoodCombo>>fromCallable(new Callable<List<FoodCombo>>() {
      @Override
      public List<FoodCombo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per query, so the column order of SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          // The row count sizes the list up front; an empty table yields an empty list, never
          // null.
          final List<FoodCombo> _result = new ArrayList<FoodCombo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FoodCombo _item;
            _item = new FoodCombo();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            // Nullable text columns are checked first so absent values stay null, while the
            // numeric fields are read directly.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.uuid = null;
            } else {
              _item.uuid = _cursor.getString(_cursorIndexOfUuid);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _item.items = null;
            } else {
              _item.items = _cursor.getString(_cursorIndexOfItems);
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<FoodCombo> getAllIncludingDeleted() {
    // Unlike getAll, this runs synchronously on the caller's thread and keeps rows with any
    // delete_flag.
    final String _sql = "SELECT * FROM food_combo ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
      final List<FoodCombo> _result = new ArrayList<FoodCombo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FoodCombo _item;
        _item = new FoodCombo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.uuid = null;
        } else {
          _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _item.items = null;
        } else {
          _item.items = _cursor.getString(_cursorIndexOfItems);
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
      // Released here together with the cursor because the query runs only once.
      _statement.release();
    }
  }

  // Empty, since every mapped field is a string or an integer type that the cursor reads directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
