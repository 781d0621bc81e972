/*
 * Room data access for the period table. Each read is a synchronous query plus a default method
 * that passes a lambda calling it to RxSingle.fromCallable, so the query runs only when that
 * callable is invoked. Most reads skip rows whose delete_flag is nonzero; the DELETE queries
 * remove rows outright.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.kproduce.weight.model.Period;

import java.util.List;

@Dao
public interface PeriodDao {
    @Query("SELECT * FROM period WHERE delete_flag = 0 order by create_time desc")
    List<Period> getAllSync();

    default RxSingle<List<Period>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    default RxSingle<List<Period>> getAllRecords() {
        return getAll();
    }

    /**
     * Includes soft-deleted rows; rows whose upload_status is NULL are also excluded, since SQL's
     * <> is not true for NULL.
     */
    @Query("SELECT * FROM period WHERE upload_status <> 2 order by create_time desc")
    List<Period> loadPendingUploadSync();

    default RxSingle<List<Period>> loadPendingUpload() {
        return RxSingle.fromCallable(() -> loadPendingUploadSync());
    }

    /**
     * Dates compare as strings, so stored dates must sort in date order, such as zero-padded
     * year-month-day; a NULL end_date never matches.
     */
    @Query("SELECT * FROM period WHERE (:date >= start_date AND :date <= end_date) AND delete_flag = 0 ORDER BY create_time DESC")
    List<Period> findByDateSync(String date);

    default RxSingle<List<Period>> findByDate(String date) {
        return RxSingle.fromCallable(() -> findByDateSync(date));
    }

    /**
     * Unlike getAllSync, this keeps soft-deleted rows.
     */
    @Query("SELECT * FROM period order by create_time desc")
    List<Period> loadAllSortedSync();

    default RxSingle<List<Period>> loadAllSorted() {
        return RxSingle.fromCallable(() -> loadAllSortedSync());
    }

    /**
     * With REPLACE, a row whose key conflicts is deleted and the new one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Period> records);

    @Query("DELETE FROM period")
    void deleteAll();

    /**
     * Room runs this in one transaction, so the delete and insert commit together; a null or empty
     * list just empties the table.
     */
    @Transaction
    default void replaceAll(List<Period> records) {
        deleteAll();
        if (records != null && !records.isEmpty()) {
            insertAll(records);
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Period record);

    @Update
    void update(Period record);

    @Update
    void delete(Period record);

    @Query("SELECT * FROM period WHERE create_time >= :time AND delete_flag = 0 ORDER BY create_time DESC LIMIT 1")
    Period findLatestSinceSync(long time);

    default RxSingle<Period> findLatestSince(long time) {
        return RxSingle.fromCallable(() -> findLatestSinceSync(time));
    }

    /**
     * Returns the same newest row as findLatestSince.
     */
    default RxSingle<Period> getEarliestPeriod(long time) {
        return findLatestSince(time);
    }

    /**
     * Deletes rows whose start_date, or non-empty end_date, lies within the bounds; a null bound
     * is open, so two nulls delete every row, while a period starting before and ending after the
     * range stays.
     */
    @Query("DELETE FROM period WHERE " +
            "((:startDate IS NULL OR start_date >= :startDate) AND (:endDate IS NULL OR start_date <= :endDate)) " +
            "OR " +
            "(end_date IS NOT NULL AND end_date != '' AND (:startDate IS NULL OR end_date >= :startDate) AND (:endDate IS NULL OR end_date <= :endDate))")
    void deleteInDateRange(String startDate, String endDate);

    /**
     * Affects every row, soft-deleted ones included.
     */
    @Query("UPDATE period SET upload_status = 0")
    void resetUploadStatus();

    @Query("SELECT * FROM period WHERE start_date = :startDate AND delete_flag = 0 ORDER BY create_time DESC")
    List<Period> getPeriodsByStartDateSync(String startDate);

    default RxSingle<List<Period>> getPeriodsByStartDate(String startDate) {
        return RxSingle.fromCallable(() -> getPeriodsByStartDateSync(startDate));
    }

    default void deleteByDateRange(String startDate, String endDate) {
        deleteInDateRange(startDate, endDate);
    }
}
