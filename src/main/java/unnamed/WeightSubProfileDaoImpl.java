/*
 * Reads and writes rows of the weight_sub_profile table through Room, copying each of its
 * seventeen columns to or from a field of WeightSubProfileEntity. The constructor builds one
 * insert adapter, one update adapter and three shared write statements, all bound to the given
 * database. Each write method acquires its statement, runs it inside a transaction and releases it
 * in a finally block. Each read binds its parameters into a pooled RoomSQLiteQuery, runs it
 * through DBUtil.query and copies rows into new entities. It then closes the cursor before
 * returning the query to the pool. The finders and the count skip rows whose delete_flag is not 0,
 * while deleteByProfileId and resetUploadStatus act on every row regardless of that flag.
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

import com.kproduce.weight.model.WeightSubProfileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightSubProfileDaoImpl implements SubProfileDao {
  // Database that every adapter and statement is bound to; it opens and ends the transactions and
  // runs the read queries.
  public final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE; built once in the constructor and reused by
  // every insert call.
  public final EntityInsertionAdapter<WeightSubProfileEntity> __insertionAdapterOfWeightSubProfileEntity;

  // Overwrites every column of the row whose profile_id equals the entity's profileId; used only
  // by update.
  public final EntityDeletionOrUpdateAdapter<WeightSubProfileEntity> __updateAdapterOfWeightSubProfileEntity;

  // Shared compiled statement for the hard delete; callers must pair each acquire with a release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByProfileId;

  // Shared compiled statement that marks one row as uploaded, guarded by its update_time.
  public final SharedSQLiteStatement __preparedStmtOfMarkUploaded;

  // Shared compiled statement that clears upload_status on the whole table.
  public final SharedSQLiteStatement __preparedStmtOfResetUploadStatus;

  // Only builds adapters and statements; no SQL runs here, and each query text is supplied through
  // createQuery when its statement is needed.
  public WeightSubProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeightSubProfileEntity = new EntityInsertionAdapter<WeightSubProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that clashes on a unique or primary-key constraint and writes
        // the new one in its place, so insert also serves as an upsert. The 17 placeholders follow
        // the column list in order, and bind below must match it index for index.
        return "INSERT OR REPLACE INTO `weight_sub_profile` (`profile_id`,`nickname`,`avatar`,`height`,`height_precise`,`sex`,`age`,`birthday`,`target`,`record_goal`,`weight_goal`,`period_config`,`start_time`,`upload_status`,`create_time`,`update_time`,`delete_flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeightSubProfileEntity value) {
        // Nullable fields get an explicit bindNull because bindString rejects a null string, and
        // unboxing a null Integer or Double for bindLong or bindDouble would throw.
        if (value.profileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.profileId);
        }
        if (value.nickname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nickname);
        }
        if (value.avatar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.avatar);
        }
        if (value.height == null) {
          stmt.bindNull(4);
        } else {
          // height, sex, age and target are widened to long for binding and read back with getInt
          // in the finders.
          stmt.bindLong(4, value.height);
        }
        if (value.heightPrecise == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.heightPrecise);
        }
        if (value.sex == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.sex);
        }
        if (value.age == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.age);
        }
        if (value.birthday == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.birthday);
        }
        if (value.target == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.target);
        }
        if (value.recordGoal == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.recordGoal);
        }
        if (value.weightGoal == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.weightGoal);
        }
        if (value.periodConfig == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.periodConfig);
        }
        // These five fields are bound without null checks, so every written row gets values for
        // start_time, upload_status, create_time, update_time and delete_flag.
        stmt.bindLong(13, value.startTime);
        stmt.bindLong(14, value.uploadStatus);
        stmt.bindLong(15, value.createTime);
        stmt.bindLong(16, value.updateTime);
        stmt.bindLong(17, value.deleteFlag);
      }
    };
    this.__updateAdapterOfWeightSubProfileEntity = new EntityDeletionOrUpdateAdapter<WeightSubProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT undoes only this statement on a constraint violation and throws.
        // Parameter 18 is the WHERE key and comes from the same profileId that SET writes, so this
        // adapter can never change a row's profile_id, only the other columns.
        return "UPDATE OR ABORT `weight_sub_profile` SET `profile_id` = ?,`nickname` = ?,`avatar` = ?,`height` = ?,`height_precise` = ?,`sex` = ?,`age` = ?,`birthday` = ?,`target` = ?,`record_goal` = ?,`weight_goal` = ?,`period_config` = ?,`start_time` = ?,`upload_status` = ?,`create_time` = ?,`update_time` = ?,`delete_flag` = ? WHERE `profile_id` = ?";
      }

      // Positions 1 to 17 repeat the insert binding; adding or reordering a column means changing
      // both bind methods, both query texts and every cursor read below.
      @Override
      public void bind(SupportSQLiteStatement stmt, WeightSubProfileEntity value) {
        if (value.profileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.profileId);
        }
        if (value.nickname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nickname);
        }
        if (value.avatar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.avatar);
        }
        if (value.height == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.height);
        }
        if (value.heightPrecise == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.heightPrecise);
        }
        if (value.sex == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.sex);
        }
        if (value.age == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.age);
        }
        if (value.birthday == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.birthday);
        }
        if (value.target == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.target);
        }
        if (value.recordGoal == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.recordGoal);
        }
        if (value.weightGoal == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.weightGoal);
        }
        if (value.periodConfig == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.periodConfig);
        }
        stmt.bindLong(13, value.startTime);
        stmt.bindLong(14, value.uploadStatus);
        stmt.bindLong(15, value.createTime);
        stmt.bindLong(16, value.updateTime);
        stmt.bindLong(17, value.deleteFlag);
        // The key is bound a second time for the WHERE clause; a null profileId yields profile_id
        // = NULL, which SQL never treats as true, so no row is updated.
        if (value.profileId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.profileId);
        }
      }
    };
    this.__preparedStmtOfDeleteByProfileId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the row outright instead of setting delete_flag, so it also removes rows the
        // finders already hide.
        final String _query = "DELETE FROM weight_sub_profile WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // upload_status becomes 2 only while update_time still equals the value passed in. For
        // example, if a caller read update_time 100 but an edit has since written 101, the WHERE
        // clause matches nothing and the row keeps its status.
        final String _query = "UPDATE weight_sub_profile SET upload_status = 2 WHERE profile_id = ? AND update_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row, soft-deleted ones included, gets upload_status 0.
        final String _query = "UPDATE weight_sub_profile SET upload_status = 0";
        return _query;
      }
    };
  }

  // Empty because every column maps directly to a String, integer, long or double, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the insert inside a transaction, nested in the caller's if one is open, and returns the
  // row id reported by insertAndReturnId.
  @Override
  public long insert(final WeightSubProfileEntity sub) {
    // Room checks this before any blocking access, so these methods must not be called from inside
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWeightSubProfileEntity.insertAndReturnId(sub);
      // Marked successful only after the write returns; if the insert throws, endTransaction in
      // finally rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WeightSubProfileEntity sub) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that number is dropped here, so a caller
      // cannot tell whether any row matched the profileId.
      __updateAdapterOfWeightSubProfileEntity.handle(sub);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByProfileId(final String profileId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and must reach release below
    // even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProfileId.acquire();
    int _argIndex = 1;
    // A null profileId binds NULL, and profile_id = NULL never holds, so nothing is deleted.
    if (profileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileId);
    }
    // Parameters are bound before the transaction begins; binding only fills the statement and
    // touches no table.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction and also on failure, so the shared statement is handed
      // back for the next caller.
      __preparedStmtOfDeleteByProfileId.release(_stmt);
    }
  }

  // Guarded write that marks a row as uploaded only if it has not been changed since the given
  // update_time.
  @Override
  public void markUploaded(final String profileId, final long updateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploaded.acquire();
    int _argIndex = 1;
    if (profileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileId);
    }
    _argIndex = 2;
    // update_time is compared for exact equality, so the caller must pass the very value stored
    // when the upload began.
    _stmt.bindLong(_argIndex, updateTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkUploaded.release(_stmt);
    }
  }

  @Override
  public void resetUploadStatus() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetUploadStatus.acquire();
    // Runs as a single statement in one transaction, so either all rows are reset or, on failure,
    // none are.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetUploadStatus.release(_stmt);
    }
  }

  // Returns the live row with this profile_id, or null when no row matches, the row has a nonzero
  // delete_flag, or profileId is null.
  @Override
  public WeightSubProfileEntity findByProfileId(final String profileId) {
    // The delete_flag test makes a soft-deleted profile read as absent even though its row stays
    // in the table.
    final String _sql = "SELECT * FROM weight_sub_profile WHERE profile_id = ? AND delete_flag = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    __db.assertNotSuspendingTransaction();
    // false requests no cursor copy and null passes no cancellation signal; the query runs on the
    // calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so they do not depend on the table's column order;
      // a missing column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfHeightPrecise = CursorUtil.getColumnIndexOrThrow(_cursor, "height_precise");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfRecordGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "record_goal");
      final int _cursorIndexOfWeightGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_goal");
      final int _cursorIndexOfPeriodConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "period_config");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
      final WeightSubProfileEntity _result;
      // moveToFirst is false on an empty result, and that is the only path that returns null.
      if (_cursor.moveToFirst()) {
        _result = new WeightSubProfileEntity();
        // Each nullable column is checked with isNull first, so a stored NULL becomes a Java null
        // instead of whatever the getter returns for NULL.
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _result.profileId = null;
        } else {
          _result.profileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _result.nickname = null;
        } else {
          _result.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _result.avatar = null;
        } else {
          _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _result.height = null;
        } else {
          _result.height = _cursor.getInt(_cursorIndexOfHeight);
        }
        if (_cursor.isNull(_cursorIndexOfHeightPrecise)) {
          _result.heightPrecise = null;
        } else {
          _result.heightPrecise = _cursor.getDouble(_cursorIndexOfHeightPrecise);
        }
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _result.sex = null;
        } else {
          _result.sex = _cursor.getInt(_cursorIndexOfSex);
        }
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _result.age = null;
        } else {
          _result.age = _cursor.getInt(_cursorIndexOfAge);
        }
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _result.birthday = null;
        } else {
          _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _result.target = null;
        } else {
          _result.target = _cursor.getInt(_cursorIndexOfTarget);
        }
        if (_cursor.isNull(_cursorIndexOfRecordGoal)) {
          _result.recordGoal = null;
        } else {
          _result.recordGoal = _cursor.getString(_cursorIndexOfRecordGoal);
        }
        if (_cursor.isNull(_cursorIndexOfWeightGoal)) {
          _result.weightGoal = null;
        } else {
          _result.weightGoal = _cursor.getString(_cursorIndexOfWeightGoal);
        }
        if (_cursor.isNull(_cursorIndexOfPeriodConfig)) {
          _result.periodConfig = null;
        } else {
          _result.periodConfig = _cursor.getString(_cursorIndexOfPeriodConfig);
        }
        // Read with no null check, mirroring the unconditional binds that always supply these five
        // columns on write.
        _result.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to RoomSQLiteQuery's pool, and both steps
      // run even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Case-insensitive nickname lookup among live rows; returns the first match or null.
  @Override
  public WeightSubProfileEntity findByNickname(final String nickname) {
    // SQLite's built-in LOWER folds only ASCII letters, so 'ABC' finds 'abc', but other letters
    // must match case exactly. With several matches and no ORDER BY, SQLite decides which row
    // LIMIT 1 keeps. A null nickname gives LOWER(NULL), which never compares equal, so the result
    // is null.
    final String _sql = "SELECT * FROM weight_sub_profile WHERE delete_flag = 0 AND LOWER(nickname) = LOWER(?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nickname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nickname);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfHeightPrecise = CursorUtil.getColumnIndexOrThrow(_cursor, "height_precise");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfRecordGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "record_goal");
      final int _cursorIndexOfWeightGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_goal");
      final int _cursorIndexOfPeriodConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "period_config");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
      final WeightSubProfileEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new WeightSubProfileEntity();
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _result.profileId = null;
        } else {
          _result.profileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _result.nickname = null;
        } else {
          _result.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _result.avatar = null;
        } else {
          _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _result.height = null;
        } else {
          _result.height = _cursor.getInt(_cursorIndexOfHeight);
        }
        if (_cursor.isNull(_cursorIndexOfHeightPrecise)) {
          _result.heightPrecise = null;
        } else {
          _result.heightPrecise = _cursor.getDouble(_cursorIndexOfHeightPrecise);
        }
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _result.sex = null;
        } else {
          _result.sex = _cursor.getInt(_cursorIndexOfSex);
        }
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _result.age = null;
        } else {
          _result.age = _cursor.getInt(_cursorIndexOfAge);
        }
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _result.birthday = null;
        } else {
          _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _result.target = null;
        } else {
          _result.target = _cursor.getInt(_cursorIndexOfTarget);
        }
        if (_cursor.isNull(_cursorIndexOfRecordGoal)) {
          _result.recordGoal = null;
        } else {
          _result.recordGoal = _cursor.getString(_cursorIndexOfRecordGoal);
        }
        if (_cursor.isNull(_cursorIndexOfWeightGoal)) {
          _result.weightGoal = null;
        } else {
          _result.weightGoal = _cursor.getString(_cursorIndexOfWeightGoal);
        }
        if (_cursor.isNull(_cursorIndexOfPeriodConfig)) {
          _result.periodConfig = null;
        } else {
          _result.periodConfig = _cursor.getString(_cursorIndexOfPeriodConfig);
        }
        _result.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same match as findByNickname, but it skips the row whose profile_id equals excludeProfileId,
  // so checking a profile's nickname never returns that profile itself.
  @Override
  public WeightSubProfileEntity findByNicknameExcludingProfile(final String nickname,
      final String excludeProfileId) {
    // RoomSQLiteQuery.acquire is given 2 because the text has two placeholders, filled in the
    // order nickname, then excludeProfileId.
    final String _sql = "SELECT * FROM weight_sub_profile WHERE delete_flag = 0 AND LOWER(nickname) = LOWER(?) AND profile_id <> ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nickname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nickname);
    }
    _argIndex = 2;
    // A null excludeProfileId makes profile_id <> NULL, which is never true, so the query returns
    // no row at all, even when other profiles share the nickname.
    if (excludeProfileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludeProfileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfHeightPrecise = CursorUtil.getColumnIndexOrThrow(_cursor, "height_precise");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfRecordGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "record_goal");
      final int _cursorIndexOfWeightGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_goal");
      final int _cursorIndexOfPeriodConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "period_config");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
      final WeightSubProfileEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new WeightSubProfileEntity();
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _result.profileId = null;
        } else {
          _result.profileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _result.nickname = null;
        } else {
          _result.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _result.avatar = null;
        } else {
          _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _result.height = null;
        } else {
          _result.height = _cursor.getInt(_cursorIndexOfHeight);
        }
        if (_cursor.isNull(_cursorIndexOfHeightPrecise)) {
          _result.heightPrecise = null;
        } else {
          _result.heightPrecise = _cursor.getDouble(_cursorIndexOfHeightPrecise);
        }
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _result.sex = null;
        } else {
          _result.sex = _cursor.getInt(_cursorIndexOfSex);
        }
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _result.age = null;
        } else {
          _result.age = _cursor.getInt(_cursorIndexOfAge);
        }
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _result.birthday = null;
        } else {
          _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _result.target = null;
        } else {
          _result.target = _cursor.getInt(_cursorIndexOfTarget);
        }
        if (_cursor.isNull(_cursorIndexOfRecordGoal)) {
          _result.recordGoal = null;
        } else {
          _result.recordGoal = _cursor.getString(_cursorIndexOfRecordGoal);
        }
        if (_cursor.isNull(_cursorIndexOfWeightGoal)) {
          _result.weightGoal = null;
        } else {
          _result.weightGoal = _cursor.getString(_cursorIndexOfWeightGoal);
        }
        if (_cursor.isNull(_cursorIndexOfPeriodConfig)) {
          _result.periodConfig = null;
        } else {
          _result.periodConfig = _cursor.getString(_cursorIndexOfPeriodConfig);
        }
        _result.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every live row in a new list, oldest create_time first; an empty table gives an empty
  // list, never null.
  @Override
  public List<WeightSubProfileEntity> getAll() {
    // Rows with equal create_time come back in no fixed order because there is no second sort key.
    final String _sql = "SELECT * FROM weight_sub_profile WHERE delete_flag = 0 ORDER BY create_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfHeightPrecise = CursorUtil.getColumnIndexOrThrow(_cursor, "height_precise");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfRecordGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "record_goal");
      final int _cursorIndexOfWeightGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_goal");
      final int _cursorIndexOfPeriodConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "period_config");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
      // The list is sized to the cursor's row count up front, so adding the items does not grow
      // it.
      final List<WeightSubProfileEntity> _result = new ArrayList<WeightSubProfileEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once in
      // query order.
      while (_cursor.moveToNext()) {
        final WeightSubProfileEntity _item;
        _item = new WeightSubProfileEntity();
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _item.profileId = null;
        } else {
          _item.profileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _item.nickname = null;
        } else {
          _item.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.avatar = null;
        } else {
          _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _item.height = null;
        } else {
          _item.height = _cursor.getInt(_cursorIndexOfHeight);
        }
        if (_cursor.isNull(_cursorIndexOfHeightPrecise)) {
          _item.heightPrecise = null;
        } else {
          _item.heightPrecise = _cursor.getDouble(_cursorIndexOfHeightPrecise);
        }
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _item.sex = null;
        } else {
          _item.sex = _cursor.getInt(_cursorIndexOfSex);
        }
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _item.age = null;
        } else {
          _item.age = _cursor.getInt(_cursorIndexOfAge);
        }
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _item.birthday = null;
        } else {
          _item.birthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _item.target = null;
        } else {
          _item.target = _cursor.getInt(_cursorIndexOfTarget);
        }
        if (_cursor.isNull(_cursorIndexOfRecordGoal)) {
          _item.recordGoal = null;
        } else {
          _item.recordGoal = _cursor.getString(_cursorIndexOfRecordGoal);
        }
        if (_cursor.isNull(_cursorIndexOfWeightGoal)) {
          _item.weightGoal = null;
        } else {
          _item.weightGoal = _cursor.getString(_cursorIndexOfWeightGoal);
        }
        if (_cursor.isNull(_cursorIndexOfPeriodConfig)) {
          _item.periodConfig = null;
        } else {
          _item.periodConfig = _cursor.getString(_cursorIndexOfPeriodConfig);
        }
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts live rows only, so it matches the size of the list getAll would return at the same
  // moment.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM weight_sub_profile WHERE delete_flag = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the fallback to 0 only covers a cursor that
      // unexpectedly has no row.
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
}
