/*
 * Maps CustomFood objects to rows of the custom_food table and back through Room's SQLite
 * statements. The constructor builds three reusable statements on the shared database: an
 * insert-or-replace, an update keyed by id, and a delete of every row. Each write method runs in
 * its own transaction, which commits only after setTransactionSuccessful. The read methods rebuild
 * CustomFood objects column by column from a cursor. loadAll returns every row at once, while
 * getAll defers its query until the returned RxSingle runs it and keeps only rows with delete_flag
 * 0.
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

import com.kproduce.weight.model.CustomFood;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CustomFoodDaoImpl implements CustomFoodDao {
  /**
   * Database that owns every statement and transaction below; all methods of this DAO share it.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so a row that conflicts on a unique or primary
   * key is replaced instead of the insert failing.
   */
  public final EntityInsertionAdapter<CustomFood> __insertionAdapterOfCustomFood;

  /**
   * Rewrites every column of the row whose id matches the entity; an entity whose id matches no
   * row changes nothing.
   */
  public final EntityDeletionOrUpdateAdapter<CustomFood> __updateAdapterOfCustomFood;

  /**
   * A single DELETE statement shared across calls; each use must pair acquire with release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the statement holders; no SQL is compiled or run until a DAO method acquires a
   * statement.
   */
  public CustomFoodDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomFood = new EntityInsertionAdapter<CustomFood>(__db) {
      @Override
      public String createQuery() {
        // The 17 placeholders follow the column list, so bind must use the same order; nullif
        // turns a bound id of 0 into NULL, so an entity whose id is still 0 inserts NULL for id
        // rather than 0.
        return "INSERT OR REPLACE INTO `custom_food` (`id`,`uuid`,`name`,`calory`,`protein`,`fat`,`carb`,`fiber`,`sodium`,`image`,`serving_label`,`serving_gram`,`servings`,`upload_status`,`create_time`,`update_time`,`delete_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFood value) {
        // id is a primitive long and is always bound, so a value of 0 reaches the nullif in the
        // query.
        stmt.bindLong(1, value.id);
        // Reference fields may be null and are bound as SQL NULL; the same pattern repeats for
        // each nullable column up to parameter 13.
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
        if (value.calory == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.calory);
        }
        if (value.protein == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.protein);
        }
        if (value.fat == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.fat);
        }
        if (value.carb == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.carb);
        }
        if (value.fiber == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.fiber);
        }
        if (value.sodium == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.sodium);
        }
        if (value.image == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.image);
        }
        if (value.servingLabel == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.servingLabel);
        }
        if (value.servingGram == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.servingGram);
        }
        if (value.servings == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.servings);
        }
        // The last four fields are primitives, so they are bound directly and this adapter never
        // stores NULL in them.
        stmt.bindLong(14, value.uploadStatus);
        stmt.bindLong(15, value.createTime);
        stmt.bindLong(16, value.updateTime);
        stmt.bindLong(17, value.deleteFlag);
      }
    };
    this.__updateAdapterOfCustomFood = new EntityDeletionOrUpdateAdapter<CustomFood>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 17 set every column including id itself, and parameter 18 selects the
        // row, so the id is written back unchanged; OR ABORT makes a constraint violation fail the
        // statement.
        return "UPDATE OR ABORT `custom_food` SET `id` = ?,`uuid` = ?,`name` = ?,`calory` = ?,`protein` = ?,`fat` = ?,`carb` = ?,`fiber` = ?,`sodium` = ?,`image` = ?,`serving_label` = ?,`serving_gram` = ?,`servings` = ?,`upload_status` = ?,`create_time` = ?,`update_time` = ?,`delete_flag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFood value) {
        // Binding order must mirror the SET list in the query above.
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
        if (value.calory == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.calory);
        }
        if (value.protein == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.protein);
        }
        if (value.fat == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.fat);
        }
        if (value.carb == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.carb);
        }
        if (value.fiber == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.fiber);
        }
        if (value.sodium == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.sodium);
        }
        if (value.image == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.image);
        }
        if (value.servingLabel == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.servingLabel);
        }
        if (value.servingGram == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.servingGram);
        }
        if (value.servings == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.servings);
        }
        stmt.bindLong(14, value.uploadStatus);
        stmt.bindLong(15, value.createTime);
        stmt.bindLong(16, value.updateTime);
        stmt.bindLong(17, value.deleteFlag);
        // Binds the WHERE id; the entity's id serves both as a new column value and as the key of
        // the row to match.
        stmt.bindLong(18, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM custom_food";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid of the written row, as reported by executeInsert.
   */
  @Override
  public long insert(final CustomFood food) {
    // Room check that fails fast when this blocking call is made from a coroutine context tied to
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Every writer here follows begin, then setTransactionSuccessful, then endTransaction in
    // finally; endTransaction commits only if the success flag was set.
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and the endTransaction in
      // finally rolls the insert back.
      long _result = __insertionAdapterOfCustomFood.insertAndReturnId(food);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update in its own transaction, which commits only when handle returns normally.
   */
  @Override
  public void update(final CustomFood food) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which this method discards, so an id with no
      // matching row passes silently.
      __updateAdapterOfCustomFood.handle(food);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CustomFood> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are written in one transaction, so a failure on any element rolls back the
      // whole list; an empty list commits nothing.
      __insertionAdapterOfCustomFood.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally after the
    // transaction ends, so it is released on both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes all rows regardless of delete_flag or upload_status; the count of deleted rows is
      // ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Runs synchronously on the calling thread and, unlike getAll, returns rows whatever their
   * delete_flag, newest create_time first.
   */
  @Override
  public List<CustomFood> loadAll() {
    final String _sql = "SELECT * FROM custom_food ORDER BY create_time DESC";
    // No arguments are bound; the pooled query object is handed back to Room's pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, so rows are read straight from the database
    // cursor; null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCalory = CursorUtil.getColumnIndexOrThrow(_cursor, "calory");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarb = CursorUtil.getColumnIndexOrThrow(_cursor, "carb");
      final int _cursorIndexOfFiber = CursorUtil.getColumnIndexOrThrow(_cursor, "fiber");
      final int _cursorIndexOfSodium = CursorUtil.getColumnIndexOrThrow(_cursor, "sodium");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfServingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_label");
      final int _cursorIndexOfServingGram = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_gram");
      final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "servings");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
      // getCount presizes the list; an empty table gives an empty list, never null.
      final List<CustomFood> _result = new ArrayList<CustomFood>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFood _item;
        _item = new CustomFood();
        // Nullable columns are tested with isNull first, so that SQL NULL becomes a null field
        // instead of a value read from the cell.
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
        if (_cursor.isNull(_cursorIndexOfCalory)) {
          _item.calory = null;
        } else {
          _item.calory = _cursor.getDouble(_cursorIndexOfCalory);
        }
        if (_cursor.isNull(_cursorIndexOfProtein)) {
          _item.protein = null;
        } else {
          _item.protein = _cursor.getDouble(_cursorIndexOfProtein);
        }
        if (_cursor.isNull(_cursorIndexOfFat)) {
          _item.fat = null;
        } else {
          _item.fat = _cursor.getDouble(_cursorIndexOfFat);
        }
        if (_cursor.isNull(_cursorIndexOfCarb)) {
          _item.carb = null;
        } else {
          _item.carb = _cursor.getDouble(_cursorIndexOfCarb);
        }
        if (_cursor.isNull(_cursorIndexOfFiber)) {
          _item.fiber = null;
        } else {
          _item.fiber = _cursor.getDouble(_cursorIndexOfFiber);
        }
        if (_cursor.isNull(_cursorIndexOfSodium)) {
          _item.sodium = null;
        } else {
          _item.sodium = _cursor.getDouble(_cursorIndexOfSodium);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfServingLabel)) {
          _item.servingLabel = null;
        } else {
          _item.servingLabel = _cursor.getString(_cursorIndexOfServingLabel);
        }
        if (_cursor.isNull(_cursorIndexOfServingGram)) {
          _item.servingGram = null;
        } else {
          _item.servingGram = _cursor.getDouble(_cursorIndexOfServingGram);
        }
        if (_cursor.isNull(_cursorIndexOfServings)) {
          _item.servings = null;
        } else {
          _item.servings = _cursor.getString(_cursorIndexOfServings);
        }
        // Read without a null check into primitive fields, matching the adapters, which never bind
        // NULL for these columns.
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally frees both even when a
      // column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the interface's default replaceAll inside one transaction, so its database work commits
   * together or is rolled back together when it throws.
   */
  @Override
  public void replaceAll(final List<CustomFood> customFoodList) {
    __db.beginTransaction();
    try {
      // DAO calls made from the default method join the transaction opened here, since SQLite
      // transactions nest on the same thread.
      CustomFoodDao.super.replaceAll(customFoodList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RxSingle<List<CustomFood>> getAll() {
    // Only rows with delete_flag 0 are returned, newest create_time first; rows where the flag
    // holds any other value or NULL are left out.
    final String _sql = "SELECT * FROM custom_food WHERE delete_flag = 0 ORDER BY create_time DESC";
    // The query is acquired once here and reused by every invocation of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is read at this point; the query runs only when RxSingle invokes the callable.
    return RxSingle.fromCallable(new Callable<List<CustomFood>>() {
      @Override
      public List<CustomFood> call() throws Exception {
        // Same row mapping as loadAll, but only the cursor is closed in finally, because the
        // statement has to outlive this call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCalory = CursorUtil.getColumnIndexOrThrow(_cursor, "calory");
          final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
          final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
          final int _cursorIndexOfCarb = CursorUtil.getColumnIndexOrThrow(_cursor, "carb");
          final int _cursorIndexOfFiber = CursorUtil.getColumnIndexOrThrow(_cursor, "fiber");
          final int _cursorIndexOfSodium = CursorUtil.getColumnIndexOrThrow(_cursor, "sodium");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfServingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_label");
          final int _cursorIndexOfServingGram = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_gram");
          final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "servings");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
          final List<CustomFood> _result = new ArrayList<CustomFood>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomFood _item;
            _item = new CustomFood();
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
            if (_cursor.isNull(_cursorIndexOfCalory)) {
              _item.calory = null;
            } else {
              _item.calory = _cursor.getDouble(_cursorIndexOfCalory);
            }
            if (_cursor.isNull(_cursorIndexOfProtein)) {
              _item.protein = null;
            } else {
              _item.protein = _cursor.getDouble(_cursorIndexOfProtein);
            }
            if (_cursor.isNull(_cursorIndexOfFat)) {
              _item.fat = null;
            } else {
              _item.fat = _cursor.getDouble(_cursorIndexOfFat);
            }
            if (_cursor.isNull(_cursorIndexOfCarb)) {
              _item.carb = null;
            } else {
              _item.carb = _cursor.getDouble(_cursorIndexOfCarb);
            }
            if (_cursor.isNull(_cursorIndexOfFiber)) {
              _item.fiber = null;
            } else {
              _item.fiber = _cursor.getDouble(_cursorIndexOfFiber);
            }
            if (_cursor.isNull(_cursorIndexOfSodium)) {
              _item.sodium = null;
            } else {
              _item.sodium = _cursor.getDouble(_cursorIndexOfSodium);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfServingLabel)) {
              _item.servingLabel = null;
            } else {
              _item.servingLabel = _cursor.getString(_cursorIndexOfServingLabel);
            }
            if (_cursor.isNull(_cursorIndexOfServingGram)) {
              _item.servingGram = null;
            } else {
              _item.servingGram = _cursor.getDouble(_cursorIndexOfServingGram);
            }
            if (_cursor.isNull(_cursorIndexOfServings)) {
              _item.servings = null;
            } else {
              _item.servings = _cursor.getString(_cursorIndexOfServings);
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

      // The statement is released only when this callable is garbage collected, because every
      // invocation of call reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps to a String, Double, int or long field, so no type converter
   * is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
