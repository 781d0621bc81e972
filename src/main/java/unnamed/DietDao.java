package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.kproduce.weight.model.Diet;

import java.util.List;

/**
 * Room access to the diet table. Reads run when the returned RxSingle is subscribed.
 */
@Dao
public interface DietDao {
    /**
     * Rows not flagged as deleted, newest first.
     */
    @Query("SELECT * FROM diet WHERE delete_flag = 0 ORDER BY create_time DESC")
    List<Diet> getAllSync();

    default RxSingle<List<Diet>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    @Query("SELECT * FROM diet WHERE delete_flag = 0 AND date = :date ORDER BY create_time ASC")
    List<Diet> getByDateSync(String date);

    default RxSingle<List<Diet>> getByDate(String date) {
        return RxSingle.fromCallable(() -> getByDateSync(date));
    }

    default RxSingle<List<Diet>> getDietsByDate(String date) {
        return getByDate(date);
    }

    default RxSingle<List<Diet>> queryByDate(String date) {
        return getByDate(date);
    }

    default RxSingle<List<Diet>> h(String date) {
        return getByDate(date);
    }

    /**
     * Rows not yet uploaded (upload_status other than 2), deleted ones included.
     */
    @Query("SELECT * FROM diet WHERE upload_status <> 2 ORDER BY create_time DESC")
    List<Diet> getAllForSyncSync();

    default RxSingle<List<Diet>> getAllForSync() {
        return RxSingle.fromCallable(() -> getAllForSyncSync());
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Diet diet);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Diet> list);

    @Update
    void update(List<Diet> list);

    @Update
    void delete(Diet diet);

    @Delete
    void remove(Diet diet);

    @Query("DELETE FROM diet")
    void deleteAll();

    /**
     * A null bound leaves that side open; dates compare as text.
     */
    @Query("DELETE FROM diet WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteByDateRange(String startDate, String endDate);
}
