package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.kproduce.weight.model.Sleep;

import java.util.List;

/**
 * Room access to the sleep table. Reads run when the returned RxSingle is subscribed.
 */
@Dao
public interface SleepDao {
    /**
     * Rows not flagged as deleted, latest sleep first.
     */
    @Query("SELECT * FROM sleep WHERE delete_flag = 0 ORDER BY start_time DESC")
    List<Sleep> getAllSync();

    default RxSingle<List<Sleep>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    @Query("SELECT * FROM sleep WHERE delete_flag = 0 AND date = :date ORDER BY start_time ASC")
    List<Sleep> getByDateSync(String date);

    default RxSingle<List<Sleep>> getByDate(String date) {
        return RxSingle.fromCallable(() -> getByDateSync(date));
    }

    default RxSingle<List<Sleep>> getSleepsByDate(String date) {
        return getByDate(date);
    }

    /**
     * The first sleep of that day; the RxSingle fails when the day has none.
     */
    @Query("SELECT * FROM sleep WHERE delete_flag = 0 AND date = :date ORDER BY start_time ASC LIMIT 1")
    Sleep getFirstByDateSync(String date);

    default RxSingle<Sleep> getFirstByDate(String date) {
        return RxSingle.fromCallable(() -> getFirstByDateSync(date));
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Sleep sleep);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Sleep> list);

    @Update
    void update(Sleep sleep);

    @Delete
    void remove(Sleep sleep);

    @Query("DELETE FROM sleep")
    void deleteAll();

    /**
     * A null bound leaves that side open; dates compare as text.
     */
    @Query("DELETE FROM sleep WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteByDateRange(String startDate, String endDate);
}
