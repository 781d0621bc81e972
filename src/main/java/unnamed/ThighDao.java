/*
 * Room access to the thigh table, returning queries as RxSingle. Normal reads keep only rows with
 * delete_flag 0 and sort by create_time or id, newest first. getAllIncludingDeleted and
 * getNotUploaded skip that filter. deletePermanently removes a row, whereas delete is an @Update
 * that only writes the passed entity back. saveAll replaces the whole table in one transaction.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.kproduce.weight.model.Thigh;

import java.util.List;

@Dao

public interface ThighDao {
    @Query("SELECT * FROM thigh WHERE delete_flag = 0 order by create_time desc")
    RxSingle<List<Thigh>> getAll();

    /**
     * REPLACE removes a row with the same primary key and inserts the new one, returning its row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Thigh info);

    @Delete
    void deletePermanently(Thigh info);

    @Query("SELECT * FROM thigh WHERE delete_flag = 0 AND id = :id")
    RxSingle<Thigh> getById(long id);

    @Query("SELECT * FROM thigh WHERE delete_flag = 0 AND date = :date order by id desc")
    RxSingle<List<Thigh>> getByDate(String date);

    @Query("SELECT * FROM thigh order by create_time desc")
    RxSingle<List<Thigh>> getAllIncludingDeleted();

    /**
     * Only filters on upload_status, so rows flagged as deleted are returned too.
     */
    @Query("SELECT * FROM thigh WHERE upload_status <> 2 order by create_time desc")
    RxSingle<List<Thigh>> getNotUploaded();

    @Query("DELETE FROM thigh")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Thigh> infoList);

    @Transaction
    default void saveAll(List<Thigh> infoList) {
        // Clearing and refilling run in one transaction, so a failure in insertAll rolls back the
        // deletion. A null or empty list leaves the table empty.
        deleteAll();
        if (infoList != null && !infoList.isEmpty()) {
            insertAll(infoList);
        }
    }

    @Update
    void delete(Thigh info);

    /**
     * A null bound leaves that side open, and two nulls delete every row. date is compared as
     * text, which orders zero-padded yyyy/MM/dd keys by date.
     */
    @Query("DELETE FROM thigh WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteByDateRange(String startDate, String endDate);

    /**
     * Afterwards getNotUploaded returns every row, since it selects upload_status <> 2.
     */
    @Query("UPDATE thigh SET upload_status = 0")
    void resetUploadStatus();

    default RxSingle<Thigh> findById(long id) {
        return getById(id);
    }

    default RxSingle<List<Thigh>> loadRecords() {
        // Returns getNotUploaded's result, so it includes rows flagged as deleted.
        return getNotUploaded();
    }
}
