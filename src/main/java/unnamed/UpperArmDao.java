/*
 * Room data access for the upper_arm table. Each read has a synchronous query and a matching
 * RxSingle built from a callable around it. getAll, getById and getByDate skip rows whose
 * delete_flag is nonzero, while the create-time listing and the not-uploaded listing return every
 * row. Inserts replace rows on conflict, and replaceAll clears the table and then inserts inside
 * one transaction.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.kproduce.weight.model.UpperArm;

import java.util.List;

@Dao
public interface UpperArmDao {
    @Query("SELECT * FROM upper_arm order by create_time desc")
    List<UpperArm> getAllByCreateTimeSync();

    /**
     * Unlike getAll, this listing ignores delete_flag.
     */
    default RxSingle<List<UpperArm>> getAllByCreateTime() {
        return RxSingle.fromCallable(() -> getAllByCreateTimeSync());
    }
    @Query("SELECT * FROM upper_arm WHERE delete_flag = 0 order by create_time desc")
    List<UpperArm> getAllSync();

    default RxSingle<List<UpperArm>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }
    /**
     * Room returns null when no row with this id has delete_flag 0.
     */
    @Query("SELECT * FROM upper_arm WHERE delete_flag = 0 AND id = :id")
    UpperArm getByIdSync(long id);

    default RxSingle<UpperArm> getById(long id) {
        return RxSingle.fromCallable(() -> getByIdSync(id));
    }

    default RxSingle<UpperArm> findById(long id) {
        return getById(id);
    }
    /**
     * The date is compared by exact string equality, and rows within the day come newest id first.
     */
    @Query("SELECT * FROM upper_arm WHERE delete_flag = 0 AND date = :date order by id desc")
    List<UpperArm> getByDateSync(String date);

    default RxSingle<List<UpperArm>> getByDate(String date) {
        return RxSingle.fromCallable(() -> getByDateSync(date));
    }
    /**
     * With REPLACE, an existing row clashing on a key is removed and the new one inserted; the
     * returned long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(UpperArm weight);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<UpperArm> users);

    @Query("DELETE FROM upper_arm")
    void deleteAll();

    /**
     * Atomically replace the full upper_arm table.
     */
    @Transaction
    default void replaceAll(List<UpperArm> users) {
        deleteAll();
        // A null or empty list leaves the table empty instead of calling insertAll.
        if (users != null && !users.isEmpty()) {
            insertAll(users);
        }
    }

    /**
     * Any status other than 2 counts as not uploaded, including the 0 that resetUploadStatus
     * writes to every row.
     */
    @Query("SELECT * FROM upper_arm WHERE upload_status <> 2 order by create_time desc")
    List<UpperArm> getNotUploadedSync();

    default RxSingle<List<UpperArm>> getNotUploaded() {
        return RxSingle.fromCallable(() -> getNotUploadedSync());
    }

    default RxSingle<List<UpperArm>> loadRecords() {
        return getNotUploaded();
    }

    @Query("UPDATE upper_arm SET upload_status = 0")
    void resetUploadStatus();

    @Update
    void delete(UpperArm weight);

    @Delete
    void remove(UpperArm weight);

    /**
     * A null bound removes that side of the range, so two nulls delete every row; dates are
     * compared as text, so the bounds must match the stored format.
     */
    @Query("DELETE FROM upper_arm WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteBetweenDates(String startDate, String endDate);

    default void deleteByDateRange(String startDate, String endDate) {
        deleteBetweenDates(startDate, endDate);
    }
}
