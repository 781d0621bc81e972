package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.kproduce.weight.model.Defecate;

import java.util.List;

/**
 * Room access to the defecate table. Reads run when the returned RxSingle is subscribed.
 */
@Dao
public interface DefecateDao {
    /**
     * Rows not flagged as deleted, newest first.
     */
    @Query("SELECT * FROM defecate WHERE delete_flag = 0 ORDER BY create_time DESC")
    List<Defecate> getAllSync();

    default RxSingle<List<Defecate>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    @Query("SELECT * FROM defecate WHERE delete_flag = 0 AND date = :date ORDER BY create_time DESC")
    List<Defecate> getByDateSync(String date);

    default RxSingle<List<Defecate>> getByDate(String date) {
        return RxSingle.fromCallable(() -> getByDateSync(date));
    }

    default RxSingle<List<Defecate>> getDefecatesByDate(String date) {
        return getByDate(date);
    }

    default RxSingle<List<Defecate>> h(String date) {
        return getByDate(date);
    }

    /**
     * Rows not yet uploaded (upload_status other than 2), deleted ones included.
     */
    @Query("SELECT * FROM defecate WHERE upload_status <> 2 ORDER BY create_time DESC")
    List<Defecate> queryAllSync();

    default RxSingle<List<Defecate>> queryAll() {
        return RxSingle.fromCallable(() -> queryAllSync());
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Defecate defecate);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Defecate> list);

    @Update
    void delete(Defecate defecate);

    @Delete
    void remove(Defecate defecate);

    @Query("DELETE FROM defecate")
    void deleteAll();

    /**
     * A null bound leaves that side open; dates compare as text.
     */
    @Query("DELETE FROM defecate WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteByDateRange(String startDate, String endDate);
}
