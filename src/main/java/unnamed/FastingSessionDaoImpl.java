/*
 * Stores and reads fasting session rows in the if_session table through a Room database, mapping
 * its fifteen columns to fields of FastingSession. Writers are built once in the constructor and
 * kept in final fields. Each write method except saveSessions first checks it is not inside a
 * suspending transaction, then runs in its own transaction that is marked successful before it
 * ends in finally, so a thrown error rolls the change back. Readers bind arguments into a pooled
 * query, map each cursor row by column name into a new FastingSession, then close the cursor and
 * release the query. markDeleted only flags a row, while the delete methods remove rows outright.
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

import com.kproduce.weight.model.FastingSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the FastingSessionDao interface over one RoomDatabase; the adapters and statements
 * below are tied to that database and are reused by every call rather than rebuilt.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FastingSessionDaoImpl implements FastingSessionDao {
  // Database that every method queries and that opens and ends the transactions; also passed to
  // each adapter and shared statement.
  public final RoomDatabase __db;

  // Writes a whole session with INSERT OR REPLACE; used only by insert.
  public final EntityInsertionAdapter<FastingSession> __insertionAdapterOfFastingSession;

  // Rewrites every column of the row whose id equals the session's id; used only by update.
  public final EntityDeletionOrUpdateAdapter<FastingSession> __updateAdapterOfFastingSession;

  // Pooled soft-delete statement; acquire and release must stay paired, as in markDeleted, or
  // later calls cannot reuse it.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

  // Pooled statement that removes a single row by id.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Pooled statement that empties the table; it has no parameters to bind.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Pooled statement for deleting by an optional ended_at range; its four placeholders take each
  // bound twice.
  public final SharedSQLiteStatement __preparedStmtOfDeleteEndedBetween;

  // Only builds the adapters and statement holders; no SQL runs until a DAO method is called.
  public FastingSessionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binding positions must follow the column list in createQuery below: position 1 is id and
    // position 15 is health_uuid.
    this.__insertionAdapterOfFastingSession = new EntityInsertionAdapter<FastingSession>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, FastingSession value) {
        // Primitive fields are bound directly; the object fields below need a null branch because
        // bindString and bindLong take no null.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.startedAt);
        statement.bindLong(3, value.endedAt);
        // A null mode is stored as SQL NULL, and readers turn that NULL back into a null field.
        if (value.mode == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.mode);
        }
        statement.bindLong(5, value.fastingHours);
        statement.bindLong(6, value.eatingHours);
        statement.bindLong(7, value.recurring);
        if (value.status == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.status);
        }
        if (value.presetKey == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.presetKey);
        }
        statement.bindLong(10, value.createTime);
        // mood is a boxed value, so it has its own null branch; a non-null value is unboxed into
        // bindLong.
        if (value.mood == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.mood);
        }
        statement.bindLong(12, value.updateTime);
        statement.bindLong(13, value.deleteFlag);
        statement.bindLong(14, value.uploadStatus);
        if (value.healthUuid == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.healthUuid);
        }
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a session that still has id 0 is not stored
        // under key 0. OR REPLACE deletes any row that conflicts on a unique key before inserting.
        return "INSERT OR REPLACE INTO `if_session` (`id`,`started_at`,`ended_at`,`mode`,`fasting_hours`,`eating_hours`,`recurring`,`status`,`preset_key`,`create_time`,`mood`,`update_time`,`delete_flag`,`upload_status`,`health_uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds the same fifteen values as the insertion adapter, plus the id again for the WHERE
    // clause.
    this.__updateAdapterOfFastingSession = new EntityDeletionOrUpdateAdapter<FastingSession>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, FastingSession value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.startedAt);
        statement.bindLong(3, value.endedAt);
        if (value.mode == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.mode);
        }
        statement.bindLong(5, value.fastingHours);
        statement.bindLong(6, value.eatingHours);
        statement.bindLong(7, value.recurring);
        if (value.status == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.status);
        }
        if (value.presetKey == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.presetKey);
        }
        statement.bindLong(10, value.createTime);
        if (value.mood == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.mood);
        }
        statement.bindLong(12, value.updateTime);
        statement.bindLong(13, value.deleteFlag);
        statement.bindLong(14, value.uploadStatus);
        if (value.healthUuid == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.healthUuid);
        }
        // Position 16 feeds WHERE id = ?; the id is both the row to find and the value written
        // back, so it cannot be changed through update.
        statement.bindLong(16, value.id);
      }

      @Override
      protected String createQuery() {
        // OR ABORT stops the statement on a constraint violation and throws, which update's
        // finally block then turns into a rollback.
        return "UPDATE OR ABORT `if_session` SET `id` = ?,`started_at` = ?,`ended_at` = ?,`mode` = ?,`fasting_hours` = ?,`eating_hours` = ?,`recurring` = ?,`status` = ?,`preset_key` = ?,`create_time` = ?,`mood` = ?,`update_time` = ?,`delete_flag` = ?,`upload_status` = ?,`health_uuid` = ? WHERE `id` = ?";
      }
    };
    // Soft delete: the row stays in the table, so getAll still returns it, but getActiveInRange
    // skips it because delete_flag becomes 1.
    this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the update time and placeholder 2 the id; markDeleted binds them in
        // that order.
        return "UPDATE if_session SET delete_flag = 1, upload_status = 1, update_time = ? WHERE id = ?";
      }
    };
    // Removes the row for good, unlike the soft delete above; a missing id affects 0 rows.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM if_session WHERE id = ?";
      }
    };
    // Removes every row, soft-deleted or not.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM if_session";
      }
    };
    // Each bound is sent twice, once for the IS NULL test and once for the comparison, so a null
    // bound leaves that side of the range open.
    this.__preparedStmtOfDeleteEndedBetween = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ended_at > 0 means rows whose ended_at is 0 or below are never deleted here, whatever
        // bounds are given.
        return "DELETE FROM if_session WHERE ended_at > 0 AND (? IS NULL OR ended_at >= ?) AND (? IS NULL OR ended_at <= ?)";
      }
    };
  }

  // No type converters are needed; every column maps to a long, int, boxed int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the row id reported for the written row; with a replaced row the new insert still gets
  // an id.
  @Override
  public long insert(final FastingSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the session through the adapter and runs the INSERT OR REPLACE inside the
      // transaction opened above.
      long _result = __insertionAdapterOfFastingSession.insertAndReturnId(session);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows changed: 1 when a row with the session's id exists, 0 when none does.
  @Override
  public int update(final FastingSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds and runs the UPDATE and returns its changed-row count, which is added to the
      // starting total of 0.
      _total += __updateAdapterOfFastingSession.handle(session);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside a transaction.
  @Override
  public void saveSessions(final List<FastingSession> sessions, final long time) {
    // Every write made by the default method joins this one transaction, so either all of them
    // commit or, on an exception, none do.
    __db.beginTransaction();
    try {
      // An exception thrown here skips setTransactionSuccessful, and endTransaction in finally
      // then rolls everything back.
      FastingSessionDao.super.saveSessions(sessions, time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 if a row with that id was flagged, 0 if none exists; the row itself is kept.
  @Override
  public int markDeleted(final long id, final long updateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
    int _argIndex = 1;
    // updateTime is placeholder 1 and id is placeholder 2, matching the SET and WHERE order in the
    // SQL.
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // Arguments are bound before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends so the pool can hand it to the next
      // caller.
      __preparedStmtOfMarkDeleted.release(_stmt);
    }
  }

  // Returns the number of rows removed, 0 or 1 for one id.
  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Returns how many rows were removed; 0 on an empty table.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Both bounds are inclusive and either may be null. With from = 100 and to = null, rows with
  // ended_at 100, 150 or 9000 are deleted, while 99 and 0 are kept.
  @Override
  public int deleteEndedBetween(final Long fromInclusive, final Long toInclusive) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEndedBetween.acquire();
    // Placeholders 1 and 2 both carry fromInclusive; binding only one would leave the other NULL
    // and change the test.
    int _argIndex = 1;
    if (fromInclusive == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, fromInclusive);
    }
    _argIndex = 2;
    // Same null check as above, because the second placeholder is the value compared with
    // ended_at.
    if (fromInclusive == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, fromInclusive);
    }
    _argIndex = 3;
    if (toInclusive == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, toInclusive);
    }
    _argIndex = 4;
    if (toInclusive == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, toInclusive);
    }
    // With both bounds null, the statement deletes every row whose ended_at is above 0.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEndedBetween.release(_stmt);
    }
  }

  // Returns all rows, including soft-deleted ones, newest ended_at first; an empty table gives an
  // empty list.
  @Override
  public List<FastingSession> getAll() {
    final String _sql = "SELECT * FROM if_session ORDER BY ended_at DESC";
    // The query has no arguments, so it is acquired with 0 bind slots; it must be released in
    // finally to return to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not wrapped for cancellation-aware reading, and no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name because SELECT * gives no fixed order; a missing column
      // throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfFastingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "fasting_hours");
      final int _cursorIndexOfEatingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "eating_hours");
      final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPresetKey = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_key");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfHealthUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "health_uuid");
      // The list is sized from the cursor's row count so it does not grow while filling.
      final List<FastingSession> _result = new ArrayList<FastingSession>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is read inside
      // the loop.
      while (_cursor.moveToNext()) {
        final FastingSession _item;
        _item = new FastingSession();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.startedAt = _cursor.getLong(_cursorIndexOfStartedAt);
        _item.endedAt = _cursor.getLong(_cursorIndexOfEndedAt);
        // Nullable text and integer columns are checked with isNull first, so a NULL comes back as
        // null rather than a default value.
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.mode = null;
        } else {
          _item.mode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.fastingHours = _cursor.getInt(_cursorIndexOfFastingHours);
        _item.eatingHours = _cursor.getInt(_cursorIndexOfEatingHours);
        _item.recurring = _cursor.getInt(_cursorIndexOfRecurring);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPresetKey)) {
          _item.presetKey = null;
        } else {
          _item.presetKey = _cursor.getString(_cursorIndexOfPresetKey);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        // mood is read as an int only when not NULL; otherwise the boxed field stays null.
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _item.mood = null;
        } else {
          _item.mood = _cursor.getInt(_cursorIndexOfMood);
        }
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        if (_cursor.isNull(_cursorIndexOfHealthUuid)) {
          _item.healthUuid = null;
        } else {
          _item.healthUuid = _cursor.getString(_cursorIndexOfHealthUuid);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws, in that order.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the matching session with the highest id, or null when none matches.
  @Override
  public FastingSession findLatestMatch(final long startedAt, final String status,
      final String mode, final long minCreateTime) {
    // Plain = comparisons never match NULL in SQL, so a null status or mode finds no row. LIMIT 1
    // after ORDER BY id DESC keeps only the newest match.
    final String _sql = "SELECT * FROM if_session WHERE started_at = ? AND status = ? AND mode = ? AND create_time >= ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startedAt);
    _argIndex = 2;
    // A null status is bound as NULL; under the = test above that makes the result null.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 3;
    if (mode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mode);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, minCreateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfFastingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "fasting_hours");
      final int _cursorIndexOfEatingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "eating_hours");
      final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPresetKey = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_key");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfHealthUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "health_uuid");
      final FastingSession _result;
      // moveToFirst is false when no row matched, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        _result = new FastingSession();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.startedAt = _cursor.getLong(_cursorIndexOfStartedAt);
        _result.endedAt = _cursor.getLong(_cursorIndexOfEndedAt);
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _result.mode = null;
        } else {
          _result.mode = _cursor.getString(_cursorIndexOfMode);
        }
        _result.fastingHours = _cursor.getInt(_cursorIndexOfFastingHours);
        _result.eatingHours = _cursor.getInt(_cursorIndexOfEatingHours);
        _result.recurring = _cursor.getInt(_cursorIndexOfRecurring);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPresetKey)) {
          _result.presetKey = null;
        } else {
          _result.presetKey = _cursor.getString(_cursorIndexOfPresetKey);
        }
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _result.mood = null;
        } else {
          _result.mood = _cursor.getInt(_cursorIndexOfMood);
        }
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _result.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        if (_cursor.isNull(_cursorIndexOfHealthUuid)) {
          _result.healthUuid = null;
        } else {
          _result.healthUuid = _cursor.getString(_cursorIndexOfHealthUuid);
        }
      } else {
        // No match is reported as null, not as an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like findLatestMatch, but status may be either 'completed' or 'cancelled', so the caller
  // passes no status.
  @Override
  public FastingSession findLatestCompleted(final long startedAt, final String mode,
      final long minCreateTime) {
    // The status values are fixed in the SQL, so only three placeholders are bound: started_at,
    // mode and create_time.
    final String _sql = "SELECT * FROM if_session WHERE started_at = ? AND status IN ('completed', 'cancelled') AND mode = ? AND create_time >= ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startedAt);
    _argIndex = 2;
    if (mode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mode);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, minCreateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfFastingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "fasting_hours");
      final int _cursorIndexOfEatingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "eating_hours");
      final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPresetKey = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_key");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfHealthUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "health_uuid");
      final FastingSession _result;
      if (_cursor.moveToFirst()) {
        _result = new FastingSession();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.startedAt = _cursor.getLong(_cursorIndexOfStartedAt);
        _result.endedAt = _cursor.getLong(_cursorIndexOfEndedAt);
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _result.mode = null;
        } else {
          _result.mode = _cursor.getString(_cursorIndexOfMode);
        }
        _result.fastingHours = _cursor.getInt(_cursorIndexOfFastingHours);
        _result.eatingHours = _cursor.getInt(_cursorIndexOfEatingHours);
        _result.recurring = _cursor.getInt(_cursorIndexOfRecurring);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPresetKey)) {
          _result.presetKey = null;
        } else {
          _result.presetKey = _cursor.getString(_cursorIndexOfPresetKey);
        }
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _result.mood = null;
        } else {
          _result.mood = _cursor.getInt(_cursorIndexOfMood);
        }
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _result.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        if (_cursor.isNull(_cursorIndexOfHealthUuid)) {
          _result.healthUuid = null;
        } else {
          _result.healthUuid = _cursor.getString(_cursorIndexOfHealthUuid);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts only 'completed' rows with exactly this start and end; cancelled rows are not counted.
  @Override
  public int countMatching(final long startedAt, final long endedAt, final String mode,
      final long minCreateTime) {
    // All four conditions must hold at once. For example, start 10, end 20 and create_time 5 with
    // minCreateTime 5 counts, but create_time 4 does not.
    final String _sql = "SELECT COUNT(*) FROM if_session WHERE started_at = ? AND ended_at = ? AND status = 'completed' AND mode = ? AND create_time >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startedAt);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endedAt);
    _argIndex = 3;
    if (mode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mode);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, minCreateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields a single row whose first column, index 0, holds the count; an empty cursor
      // gives 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows not soft-deleted whose ended_at lies in the half-open range from inclusive to
  // exclusive, newest first.
  @Override
  public List<FastingSession> getActiveInRange(final long from, final long to) {
    // With from = 100 and to = 200, ended_at 100 and 199 are included and 200 is not, so ranges
    // that follow each other do not overlap.
    final String _sql = "SELECT * FROM if_session WHERE delete_flag = 0 AND ended_at >= ? AND ended_at < ? ORDER BY ended_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfFastingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "fasting_hours");
      final int _cursorIndexOfEatingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "eating_hours");
      final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPresetKey = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_key");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfHealthUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "health_uuid");
      // Mapping matches getAll, so each returned session carries all fifteen columns, with
      // deleteFlag always 0 here.
      final List<FastingSession> _result = new ArrayList<FastingSession>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FastingSession _item;
        _item = new FastingSession();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.startedAt = _cursor.getLong(_cursorIndexOfStartedAt);
        _item.endedAt = _cursor.getLong(_cursorIndexOfEndedAt);
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.mode = null;
        } else {
          _item.mode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.fastingHours = _cursor.getInt(_cursorIndexOfFastingHours);
        _item.eatingHours = _cursor.getInt(_cursorIndexOfEatingHours);
        _item.recurring = _cursor.getInt(_cursorIndexOfRecurring);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPresetKey)) {
          _item.presetKey = null;
        } else {
          _item.presetKey = _cursor.getString(_cursorIndexOfPresetKey);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _item.mood = null;
        } else {
          _item.mood = _cursor.getInt(_cursorIndexOfMood);
        }
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        if (_cursor.isNull(_cursorIndexOfHealthUuid)) {
          _item.healthUuid = null;
        } else {
          _item.healthUuid = _cursor.getString(_cursorIndexOfHealthUuid);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
