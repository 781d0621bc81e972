package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.kproduce.weight.model.Exercise;

import java.util.List;

/**
 * Room access to the exercise table. Reads run when the returned RxSingle is subscribed.
 */
@Dao
public interface ExerciseDao {
    /**
     * Rows not flagged as deleted, newest first.
     */
    @Query("SELECT * FROM exercise WHERE delete_flag = 0 ORDER BY create_time DESC")
    List<Exercise> getAllSync();

    default RxSingle<List<Exercise>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    @Query("SELECT * FROM exercise WHERE delete_flag = 0 AND date = :date ORDER BY create_time ASC")
    List<Exercise> getByDateSync(String date);

    default RxSingle<List<Exercise>> getByDate(String date) {
        return RxSingle.fromCallable(() -> getByDateSync(date));
    }

    default RxSingle<List<Exercise>> getExercisesByDate(String date) {
        return getByDate(date);
    }

    default RxSingle<List<Exercise>> queryByDate(String date) {
        return getByDate(date);
    }

    /**
     * Rows not yet uploaded (upload_status other than 2), deleted ones included.
     */
    @Query("SELECT * FROM exercise WHERE upload_status <> 2 ORDER BY create_time DESC")
    List<Exercise> queryAllSync();

    default RxSingle<List<Exercise>> queryAll() {
        return RxSingle.fromCallable(() -> queryAllSync());
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Exercise exercise);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Exercise> list);

    @Update
    void update(List<Exercise> list);

    @Update
    void delete(Exercise exercise);

    @Delete
    void remove(Exercise exercise);

    @Query("DELETE FROM exercise")
    void deleteAll();

    /**
     * A null bound leaves that side open; dates compare as text.
     */
    @Query("DELETE FROM exercise WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteByDateRange(String startDate, String endDate);
}
