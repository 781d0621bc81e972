package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.kproduce.weight.model.Waist;

import java.util.List;

/**
 * Room access to the waist table. Reads run when the returned RxSingle is subscribed.
 */
@Dao
public interface WaistDao {
    /**
     * Rows not flagged as deleted, newest first.
     */
    @Query("SELECT * FROM waist WHERE delete_flag = 0 ORDER BY create_time DESC")
    List<Waist> getAllSync();

    default RxSingle<List<Waist>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    @Query("SELECT * FROM waist WHERE delete_flag = 0 AND id = :id")
    Waist getByIdSync(long id);

    default RxSingle<Waist> getById(long id) {
        return RxSingle.fromCallable(() -> getByIdSync(id));
    }

    default RxSingle<Waist> findById(long id) {
        return getById(id);
    }

    @Query("SELECT * FROM waist WHERE delete_flag = 0 AND date = :date ORDER BY id DESC")
    List<Waist> getByDateSync(String date);

    default RxSingle<List<Waist>> getByDate(String date) {
        return RxSingle.fromCallable(() -> getByDateSync(date));
    }

    /**
     * Rows not yet uploaded (upload_status other than 2), deleted ones included.
     */
    @Query("SELECT * FROM waist WHERE upload_status <> 2 ORDER BY create_time DESC")
    List<Waist> loadAllSync();

    default RxSingle<List<Waist>> loadAll() {
        return RxSingle.fromCallable(() -> loadAllSync());
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Waist waist);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Waist> list);

    @Update
    void delete(Waist waist);

    @Delete
    void remove(Waist waist);

    @Query("DELETE FROM waist")
    void deleteAll();

    /**
     * A null bound leaves that side open; dates compare as text.
     */
    @Query("DELETE FROM waist WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteByDateRange(String startDate, String endDate);

    @Query("UPDATE waist SET upload_status = 0")
    void resetUploadStatus();
}
