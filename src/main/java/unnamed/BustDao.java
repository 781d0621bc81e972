package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.kproduce.weight.model.Bust;

import java.util.List;

/**
 * Room access to the bust table. Reads run when the returned RxSingle is subscribed.
 */
@Dao
public interface BustDao {
    /**
     * Rows not flagged as deleted, newest first.
     */
    @Query("SELECT * FROM bust WHERE delete_flag = 0 ORDER BY create_time DESC")
    List<Bust> getAllSync();

    default RxSingle<List<Bust>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    @Query("SELECT * FROM bust WHERE delete_flag = 0 AND id = :id")
    Bust getByIdSync(long id);

    default RxSingle<Bust> getById(long id) {
        return RxSingle.fromCallable(() -> getByIdSync(id));
    }

    default RxSingle<Bust> findById(long id) {
        return getById(id);
    }

    @Query("SELECT * FROM bust WHERE delete_flag = 0 AND date = :date ORDER BY id DESC")
    List<Bust> getByDateSync(String date);

    default RxSingle<List<Bust>> getByDate(String date) {
        return RxSingle.fromCallable(() -> getByDateSync(date));
    }

    /**
     * Rows not yet uploaded (upload_status other than 2), deleted ones included.
     */
    @Query("SELECT * FROM bust WHERE upload_status <> 2 ORDER BY create_time DESC")
    List<Bust> getAllUnsyncedSync();

    default RxSingle<List<Bust>> getAllUnsynced() {
        return RxSingle.fromCallable(() -> getAllUnsyncedSync());
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Bust bust);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Bust> list);

    @Update
    void delete(Bust bust);

    @Delete
    void remove(Bust bust);

    @Query("DELETE FROM bust")
    void deleteAll();

    /**
     * A null bound leaves that side open; dates compare as text.
     */
    @Query("DELETE FROM bust WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteByDateRange(String startDate, String endDate);

    @Query("UPDATE bust SET upload_status = 0")
    void resetUploadStatus();

    @Update
    void updateAll(List<Bust> list);
}
