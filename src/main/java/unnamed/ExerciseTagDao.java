/*
 * Room data-access interface for the exercise_tag table, offering REPLACE inserts, full
 * replacement, update, row deletion, an upload-status reset and newest-first RxSingle queries that
 * either hide or keep rows with a nonzero delete_flag.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.kproduce.weight.model.ExerciseTag;

import java.util.List;

/**
 * ExerciseTag DAO
 */
@Dao
public interface ExerciseTagDao {
    /**
     * Under REPLACE, a row with the same primary key is overwritten, and Room returns the row id
     * of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ExerciseTag tag);

    /**
     * The delete and the insert commit together as one transaction; a null or empty list still
     * clears the table.
     */
    @Transaction
    default void replaceAll(List<ExerciseTag> tags) {
        deleteAll();
        if (tags == null || tags.isEmpty()) {
            return;
        }
        insertAll(tags);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ExerciseTag> tags);

    @Query("DELETE FROM exercise_tag")
    void deleteAll();

    @Query("SELECT * FROM exercise_tag WHERE delete_flag = 0 ORDER BY create_time DESC")
    RxSingle<List<ExerciseTag>> getAll();

    /**
     * Unlike getAll, this query keeps rows whatever their delete_flag.
     */
    @Query("SELECT * FROM exercise_tag ORDER BY create_time DESC")
    RxSingle<List<ExerciseTag>> loadAll();

    /**
     * Despite its name, this updates the stored row.
     */
    @Update
    void delete(ExerciseTag tag);

    /**
     * Removes the row matched by primary key from the table.
     */
    @Delete
    void removeTag(ExerciseTag tag);

    /**
     * Tags whose upload_status is not 2 and that are not flagged as deleted
     */
    @Query("SELECT * FROM exercise_tag WHERE upload_status <> 2 AND delete_flag = 0 ORDER BY create_time DESC")
    RxSingle<List<ExerciseTag>> loadUnsynced();

    /**
     * Mark all tags as not uploaded
     */
    @Query("UPDATE exercise_tag SET upload_status = 0")
    void markAllNotUploaded();

    /**
     * Returns the same RxSingle query as loadUnsynced and adds nothing to it.
     */
    default RxSingle<List<ExerciseTag>> getLocalTags() {
        return loadUnsynced();
    }
}
