/*
 * Implements PeriodDailyDao on Room for the period_daily table, mapping each PeriodDaily field to
 * one column. The constructor builds the insert, update and delete adapters and the shared
 * statements once, and the write methods reuse them, each inside a database transaction that
 * commits only after setTransactionSuccessful. The read methods acquire a pooled query, put the
 * cursor-to-entity mapping in a Callable and hand it to RxSingle or Maybe, so the database is read
 * when that callable runs. Writes to upload_status, delete_flag and date decide which rows the
 * filtered reads getAll, getNotUploaded and getByDate return.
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

import com.kproduce.weight.model.PeriodDaily;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Created with the RoomDatabase it serves; every field is final and set in the constructor, so one
 * instance serves repeated calls without rebuilding its SQL.
 */
public final class PeriodDailyDaoImpl implements PeriodDailyDao {
   /**
    * Every method opens its transactions and runs its queries on this database, and the adapters
    * and shared statements below are bound to the same instance.
    */
   public final RoomDatabase __db;
   /**
    * Writes one entity or a whole list with INSERT OR REPLACE; insert and insertAll both use it.
    */
   public final EntityInsertionAdapter<PeriodDaily> __insertionAdapterOfPeriodDaily;
   /**
    * Matches a row by id alone, so every other field of the entity passed in is ignored.
    */
   public final EntityDeletionOrUpdateAdapter<PeriodDaily> __deletionAdapterOfPeriodDaily;
   /**
    * Overwrites all nine columns of the row whose id equals the entity's id; update uses it.
    */
   public final EntityDeletionOrUpdateAdapter<PeriodDaily> __updateAdapterOfPeriodDaily;
   /**
    * Shared statements are compiled from fixed SQL and handed out by acquire; each caller releases
    * its statement in a finally block so it can be reused by the next call.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   /**
    * Takes four parameters because each date is bound twice, once for its IS NULL test and once
    * for its comparison.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteByDateRange;
   /**
    * Has no WHERE clause, so it resets upload_status to 0 on every row.
    */
   public final SharedSQLiteStatement __preparedStmtOfClearUploadStatus;

   /**
    * Building these objects does not touch the database; each createQuery text is compiled when
    * its statement is first acquired.
    */
   public PeriodDailyDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfPeriodDaily = new EntityInsertionAdapter<PeriodDaily>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL and leaves any other id unchanged, e.g. id 0
            // binds as NULL while id 7 stays 7; OR REPLACE means a row whose key already exists is
            // replaced instead of the insert failing.
            return "INSERT OR REPLACE INTO `period_daily` (`id`,`date`,`note_content`,`note_image`,`create_time`,`update_time`,`delete_flag`,`upload_status`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final PeriodDaily entity) {
            // Parameter indexes 1 to 9 follow the column order in the INSERT text; changing one
            // side without the other writes values into the wrong columns.
            statement.bindLong(1, entity.id);
            // Null strings go through bindNull and only non-null ones through bindString; the long
            // and int fields further down are primitives and always bind a number.
            if (entity.date == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.date);
            }

            if (entity.noteContent == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.noteContent);
            }

            if (entity.noteImage == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.noteImage);
            }

            statement.bindLong(5, entity.createTime);
            statement.bindLong(6, entity.updateTime);
            statement.bindLong(7, entity.deleteFlag);
            statement.bindLong(8, entity.uploadStatus);
            if (entity.extra == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.extra);
            }
         }
      };
      this.__deletionAdapterOfPeriodDaily = new EntityDeletionOrUpdateAdapter<PeriodDaily>(__db) {
         @Override
         public String createQuery() {
            // Only the id is bound, so two entities with the same id delete the same row.
            return "DELETE FROM `period_daily` WHERE `id` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final PeriodDaily entity) {
            statement.bindLong(1, entity.id);
         }
      };
      this.__updateAdapterOfPeriodDaily = new EntityDeletionOrUpdateAdapter<PeriodDaily>(__db) {
         @Override
         public String createQuery() {
            // OR ABORT makes a constraint violation fail this statement with an error; the SET
            // also writes id, bound to the same value as the WHERE, so the key stays the same.
            return "UPDATE OR ABORT `period_daily` SET `id` = ?,`date` = ?,`note_content` = ?,`note_image` = ?,`create_time` = ?,`update_time` = ?,`delete_flag` = ?,`upload_status` = ?,`extra` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final PeriodDaily entity) {
            // Binds the same nine values in the same order as the insert adapter, and index 10
            // then repeats the id for the WHERE.
            statement.bindLong(1, entity.id);
            if (entity.date == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.date);
            }

            if (entity.noteContent == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.noteContent);
            }

            if (entity.noteImage == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.noteImage);
            }

            statement.bindLong(5, entity.createTime);
            statement.bindLong(6, entity.updateTime);
            statement.bindLong(7, entity.deleteFlag);
            statement.bindLong(8, entity.uploadStatus);
            if (entity.extra == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.extra);
            }

            // WHERE `id` = ?
            statement.bindLong(10, entity.id);
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM period_daily";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteByDateRange = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Example: start S with end NULL deletes every row whose date is S or later, and both
            // NULL deletes every row. A row whose date is NULL is deleted only when both bounds
            // are NULL, because any comparison with NULL is not true.
            String _query = "DELETE FROM period_daily WHERE (? IS NULL OR date >= ?) AND (? IS NULL OR date <= ?)";
            return _query;
         }
      };
      this.__preparedStmtOfClearUploadStatus = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE period_daily SET upload_status = 0";
            return _query;
         }
      };
   }

   @Override
   public long insert(final PeriodDaily daily) {
      // The guard runs before beginTransaction, so if it throws there is no open transaction to
      // clean up.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long _id;
      try {
         long _result = this.__insertionAdapterOfPeriodDaily.insertAndReturnId(daily);
         // Marking the transaction successful before endTransaction is what makes it commit;
         // without this call endTransaction rolls the insert back.
         this.__db.setTransactionSuccessful();
         _id = _result;
      } finally {
         // Runs on both success and exception, so the transaction is never left open.
         this.__db.endTransaction();
      }

      return _id;
   }

   @Override
   public void update(final PeriodDaily daily) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfPeriodDaily.handle(daily);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void deleteAll() {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Released after endTransaction in the same finally block, so the statement goes back for
         // reuse even when the delete throws.
         this.__preparedStmtOfDeleteAll.release(_stmt);
      }

   }

   @Override
   public void insertAll(final List<PeriodDaily> dailyList) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfPeriodDaily.insert(dailyList);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public RxSingle<List<PeriodDaily>> loadAll() {
      String _sql = "SELECT * FROM period_daily ORDER BY date DESC";
      int _argCount = 0;
      // The pooled query is released only in finalize, when the Callable is garbage-collected,
      // because call() needs the statement for as long as the returned object can run it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      return RxSingle.fromCallable((new Callable<List<PeriodDaily>>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<PeriodDaily> call() throws Exception {
            // The false and null arguments run the query without copying the cursor and without a
            // cancellation signal.
            Cursor _cursor = DBUtil.query(PeriodDailyDaoImpl.this.__db, _statement, false, null);

            List<PeriodDaily> _list;
            try {
               // Column indexes are looked up by name once per query rather than once per row;
               // getColumnIndexOrThrow throws if a column is missing, so such a schema fails here
               // before any row is read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               int _cursorIndexOfNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "note_content");
               int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "note_image");
               int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
               int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
               int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
               int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
               int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
               // Sized to the row count so the list does not grow while rows are added.
               List<PeriodDaily> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  PeriodDaily _item = new PeriodDaily();
                  _item.id = _cursor.getLong(_cursorIndexOfId);
                  // Text columns are checked with isNull so that SQL NULL becomes Java null;
                  // numeric columns are read straight into primitive fields.
                  if (_cursor.isNull(_cursorIndexOfDate)) {
                     _item.date = null;
                  } else {
                     _item.date = _cursor.getString(_cursorIndexOfDate);
                  }

                  if (_cursor.isNull(_cursorIndexOfNoteContent)) {
                     _item.noteContent = null;
                  } else {
                     _item.noteContent = _cursor.getString(_cursorIndexOfNoteContent);
                  }

                  if (_cursor.isNull(_cursorIndexOfNoteImage)) {
                     _item.noteImage = null;
                  } else {
                     _item.noteImage = _cursor.getString(_cursorIndexOfNoteImage);
                  }

                  _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
                  _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                  if (_cursor.isNull(_cursorIndexOfExtra)) {
                     _item.extra = null;
                  } else {
                     _item.extra = _cursor.getString(_cursorIndexOfExtra);
                  }

                  _result.add(_item);
               }

               _list = _result;
            } finally {
               // Closed in finally so the cursor is freed even when mapping fails; the exception
               // then propagates out of call().
               _cursor.close();
            }

            return _list;
         }
      }));
   }

   @Override
   public void saveAll(final List<PeriodDaily> dailyList) {
      this.__db.beginTransaction();

      try {
         PeriodDailyDao.super.saveAll(dailyList);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void deleteByDateRange(final String startDate, final String endDate) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByDateRange.acquire();
      // startDate fills parameters 1 and 2 and endDate fills 3 and 4, matching the doubled
      // placeholders; all binding happens before the transaction begins.
      if (startDate == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, startDate);
      }

      if (startDate == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, startDate);
      }

      if (endDate == null) {
         _stmt.bindNull(3);
      } else {
         _stmt.bindString(3, endDate);
      }

      if (endDate == null) {
         _stmt.bindNull(4);
      } else {
         _stmt.bindString(4, endDate);
      }

      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Released in finally whatever the outcome, so the statement stays reusable after a
         // failed delete.
         this.__preparedStmtOfDeleteByDateRange.release(_stmt);
      }

   }

   @Override
   public void clearUploadStatus() {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfClearUploadStatus.acquire();
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfClearUploadStatus.release(_stmt);
      }

   }

   @Override
   public RxSingle<List<PeriodDaily>> getAll() {
      String _sql = "SELECT * FROM period_daily WHERE delete_flag = 0 ORDER BY date DESC";
      int _argCount = 0;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      return RxSingle.fromCallable((new Callable<List<PeriodDaily>>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<PeriodDaily> call() throws Exception {
            // Each run of call() re-executes the query, so it reflects the table as it is at that
            // moment.
            Cursor _cursor = DBUtil.query(PeriodDailyDaoImpl.this.__db, _statement, false, null);

            List<PeriodDaily> _list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               int _cursorIndexOfNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "note_content");
               int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "note_image");
               int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
               int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
               int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
               int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
               int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
               List<PeriodDaily> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  PeriodDaily _item = new PeriodDaily();
                  _item.id = _cursor.getLong(_cursorIndexOfId);
                  if (_cursor.isNull(_cursorIndexOfDate)) {
                     _item.date = null;
                  } else {
                     _item.date = _cursor.getString(_cursorIndexOfDate);
                  }

                  if (_cursor.isNull(_cursorIndexOfNoteContent)) {
                     _item.noteContent = null;
                  } else {
                     _item.noteContent = _cursor.getString(_cursorIndexOfNoteContent);
                  }

                  if (_cursor.isNull(_cursorIndexOfNoteImage)) {
                     _item.noteImage = null;
                  } else {
                     _item.noteImage = _cursor.getString(_cursorIndexOfNoteImage);
                  }

                  _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
                  _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                  if (_cursor.isNull(_cursorIndexOfExtra)) {
                     _item.extra = null;
                  } else {
                     _item.extra = _cursor.getString(_cursorIndexOfExtra);
                  }

                  _result.add(_item);
               }

               _list = _result;
            } finally {
               // Closed in finally, as in loadAll, so a mapping failure cannot leak the cursor.
               _cursor.close();
            }

            return _list;
         }
      }));
   }

   @Override
   public RxSingle<List<PeriodDaily>> getNotUploaded() {
      String _sql = "SELECT * FROM period_daily WHERE upload_status <> 2 ORDER BY date DESC";
      int _argCount = 0;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      return RxSingle.fromCallable((new Callable<List<PeriodDaily>>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<PeriodDaily> call() throws Exception {
            Cursor _cursor = DBUtil.query(PeriodDailyDaoImpl.this.__db, _statement, false, null);

            List<PeriodDaily> _list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               int _cursorIndexOfNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "note_content");
               int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "note_image");
               int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
               int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
               int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
               int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
               int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
               // The count reflects only rows that passed the upload_status filter.
               List<PeriodDaily> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  PeriodDaily _item = new PeriodDaily();
                  _item.id = _cursor.getLong(_cursorIndexOfId);
                  if (_cursor.isNull(_cursorIndexOfDate)) {
                     _item.date = null;
                  } else {
                     _item.date = _cursor.getString(_cursorIndexOfDate);
                  }

                  if (_cursor.isNull(_cursorIndexOfNoteContent)) {
                     _item.noteContent = null;
                  } else {
                     _item.noteContent = _cursor.getString(_cursorIndexOfNoteContent);
                  }

                  if (_cursor.isNull(_cursorIndexOfNoteImage)) {
                     _item.noteImage = null;
                  } else {
                     _item.noteImage = _cursor.getString(_cursorIndexOfNoteImage);
                  }

                  _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
                  _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                  if (_cursor.isNull(_cursorIndexOfExtra)) {
                     _item.extra = null;
                  } else {
                     _item.extra = _cursor.getString(_cursorIndexOfExtra);
                  }

                  _result.add(_item);
               }

               _list = _result;
            } finally {
               _cursor.close();
            }

            return _list;
         }
      }));
   }

   @Override
   public RxMaybe<PeriodDaily> getByDate(final String date) {
      String _sql = "SELECT * FROM period_daily WHERE date = ? LIMIT 1";
      int _argCount = 1;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      // A null date binds NULL, and date = NULL is never true in SQL, so a null argument never
      // finds a row.
      if (date == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, date);
      }

      // Maybe.fromCallable treats a null return as completion with no item, so a date with no row
      // gives an empty result rather than an error.
      return RxMaybe.wrap(Maybe.fromCallable(new Callable<PeriodDaily>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public PeriodDaily call() throws Exception {
            Cursor _cursor = DBUtil.query(PeriodDailyDaoImpl.this.__db, _statement, false, null);

            PeriodDaily _result = null;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               int _cursorIndexOfNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "note_content");
               int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "note_image");
               int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
               int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
               int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_flag");
               int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
               int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
               // moveToFirst is false on an empty cursor, which leaves _result null.
               if (_cursor.moveToFirst()) {
                  _result = new PeriodDaily();
                  _result.id = _cursor.getLong(_cursorIndexOfId);
                  if (_cursor.isNull(_cursorIndexOfDate)) {
                     _result.date = null;
                  } else {
                     _result.date = _cursor.getString(_cursorIndexOfDate);
                  }

                  if (_cursor.isNull(_cursorIndexOfNoteContent)) {
                     _result.noteContent = null;
                  } else {
                     _result.noteContent = _cursor.getString(_cursorIndexOfNoteContent);
                  }

                  if (_cursor.isNull(_cursorIndexOfNoteImage)) {
                     _result.noteImage = null;
                  } else {
                     _result.noteImage = _cursor.getString(_cursorIndexOfNoteImage);
                  }

                  _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  _result.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
                  _result.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                  if (_cursor.isNull(_cursorIndexOfExtra)) {
                     _result.extra = null;
                  } else {
                     _result.extra = _cursor.getString(_cursorIndexOfExtra);
                  }
               }
            } finally {
               // Closed in finally; an exception thrown during mapping still reaches the Maybe as
               // an error.
               _cursor.close();
            }

            return _result;
         }
      }));
   }

   /**
    * Returns an empty list because every field maps directly to a long, int or string column, so
    * no type converters are needed.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
