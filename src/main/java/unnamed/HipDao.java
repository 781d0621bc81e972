/*
 * Declares the Room reads and writes on the hip table, and HipDaoImpl implements them. Reads
 * return RxSingle; all except getAllIncludingDeleted and getNotUploaded skip rows whose
 * delete_flag is not 0. Inserts replace on conflict, and saveAll swaps the whole table for a new
 * list in one transaction. findById and loadRecords just forward to getById and getNotUploaded.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.kproduce.weight.model.Hip;

import java.util.List;

@Dao

public interface HipDao {
    @Query("SELECT * FROM hip WHERE delete_flag = 0 order by create_time desc")
    RxSingle<List<Hip>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Hip info);

    @Delete
    void deletePermanently(Hip info);

    @Query("SELECT * FROM hip WHERE delete_flag = 0 AND id = :id")
    RxSingle<Hip> getById(long id);

    @Query("SELECT * FROM hip WHERE delete_flag = 0 AND date = :date order by id desc")
    RxSingle<List<Hip>> getByDate(String date);

    @Query("SELECT * FROM hip order by create_time desc")
    RxSingle<List<Hip>> getAllIncludingDeleted();

    @Query("SELECT * FROM hip WHERE upload_status <> 2 order by create_time desc")
    RxSingle<List<Hip>> getNotUploaded();

    @Query("DELETE FROM hip")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Hip> infoList);

    /**
     * A null or empty list still runs deleteAll, so the table ends up empty. The transaction means
     * a failed insert rolls back the delete, so the old rows survive.
     */
    @Transaction
    default void saveAll(List<Hip> infoList) {
        deleteAll();
        if (infoList != null && !infoList.isEmpty()) {
            insertAll(infoList);
        }
    }

    /**
     * Writes every column of the given entity over the row that has the same id.
     */
    @Update
    void delete(Hip info);

    @Query("DELETE FROM hip WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteByDateRange(String startDate, String endDate);

    /**
     * Afterwards getNotUploaded returns every row, since it selects upload_status <> 2.
     */
    @Query("UPDATE hip SET upload_status = 0")
    void resetUploadStatus();

    default RxSingle<Hip> findById(long id) {
        return getById(id);
    }

    default RxSingle<List<Hip>> loadRecords() {
        return getNotUploaded();
    }
}
