package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.kproduce.weight.model.StepRecord;

import java.util.List;

/**
 * Room access to the step_record table (one row per date).
 */
@Dao
public interface StepRecordDao {
    @Query("SELECT * FROM step_record WHERE delete_flag = 0 ORDER BY date DESC")
    List<StepRecord> getAllSync();

    default RxSingle<List<StepRecord>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    /**
     * The row of that day whatever its delete_flag, or null. Runs on the calling thread.
     */
    @Query("SELECT * FROM step_record WHERE date = :date LIMIT 1")
    StepRecord getByDate(String date);

    default StepRecord queryByDate(String date) {
        return getByDate(date);
    }

    /**
     * Runs on the calling thread.
     */
    @Query("SELECT * FROM step_record WHERE delete_flag = 0 AND date >= :startDate AND date <= :endDate ORDER BY date ASC")
    List<StepRecord> queryByDateRange(String startDate, String endDate);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(StepRecord record);

    @Query("DELETE FROM step_record")
    void deleteAll();
}
