/*
 * Room data-access interface for body-fat records that pairs each blocking query with an RxSingle
 * wrapper, which runs that query lazily through fromCallable. Most reads skip soft-deleted rows
 * (delete_flag = 0), but the pending-upload and full ordered queries do not. The method named
 * delete is an @Update, so soft deletion relies on the caller setting the flag first, while remove
 * performs the physical delete. Upload tracking treats status 2 as done: any other status counts
 * as pending, and resetUploadStatus sets every row back to 0.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.kproduce.weight.model.BodyFat;

import java.util.List;

@Dao
public interface BodyFatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(BodyFat entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<BodyFat> list);

    /**
     * 查询所有未删除的记录
     */
    @Query(value = "SELECT * FROM body_fats WHERE delete_flag = 0 order by create_time desc")
    List<BodyFat> getAllSync();

    default RxSingle<List<BodyFat>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    /**
     * 查询最新的体脂记录
     */
    @Query(value = "SELECT * FROM body_fats WHERE delete_flag = 0 order by create_time desc limit 1")
    BodyFat getLatestSync();

    default RxSingle<BodyFat> getLatest() {
        return RxSingle.fromCallable(() -> getLatestSync());
    }

    @Delete
    void remove(BodyFat entity);

    @Update
    void delete(BodyFat entity);

    /**
     * Runs in one transaction, so the wipe and the reinsert commit together; a null or empty list
     * leaves the table empty.
     */
    @Transaction
    default void replaceAll(List<BodyFat> list) {
        // 先删除所有数据
        deleteAll();
        // 如果列表为空，则不设置新数据
        if (list == null || list.isEmpty()) {
            return;
        }
        insertList(list);
    }
    @Query("DELETE FROM body_fats")
    void deleteAll();

    @Query("SELECT * FROM body_fats WHERE delete_flag = 0 AND id = :id")
    BodyFat getByIdSync(long id);

    default RxSingle<BodyFat> getById(long id) {
        return RxSingle.fromCallable(() -> getByIdSync(id));
    }

    /**
     * Alias of getById, with the same query and soft-delete filter.
     */
    default RxSingle<BodyFat> findById(long id) {
        return getById(id);
    }

    @Query("SELECT * FROM body_fats WHERE delete_flag = 0 AND date = :date order by id desc")
    List<BodyFat> getByDateSync(String date);

    default RxSingle<List<BodyFat>> getByDate(String date) {
        return RxSingle.fromCallable(() -> getByDateSync(date));
    }


    /**
     * A null bound removes that side of the range, so null for both deletes every row,
     * soft-deleted ones included; dates are compared as stored values, not parsed.
     */
    @Query("DELETE FROM body_fats WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteByDateRange(String startDate, String endDate);

    @Query("UPDATE body_fats SET upload_status = 0")
    void resetUploadStatus();

    @Query("SELECT * FROM body_fats WHERE upload_status <> 2 order by create_time desc")
    List<BodyFat> getPendingUploadSync();

    default RxSingle<List<BodyFat>> getPendingUpload() {
        return RxSingle.fromCallable(() -> getPendingUploadSync());
    }

    default RxSingle<List<BodyFat>> getAllForSync() {
        return getPendingUpload();
    }

    @Query("SELECT * FROM body_fats order by create_time desc")
    List<BodyFat> getAllOrderedSync();

    default RxSingle<List<BodyFat>> getAllOrdered() {
        return RxSingle.fromCallable(() -> getAllOrderedSync());
    }

    @Update
    void update(List<BodyFat> list);
}
