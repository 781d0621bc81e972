/*
 * Room access layer for the measure_tag table: every list query orders rows newest create_time
 * first and wraps them in i64, both inserts overwrite rows whose keys clash, and upsertAll swaps
 * the whole table's contents at once.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.kproduce.weight.model.MeasureTag;

import java.util.List;

@Dao
public interface MeasureTagDao {

    /**
     * Skips soft-deleted rows (delete_flag 0). loadAll below includes them.
     */
    @Query("SELECT * FROM measure_tag WHERE delete_flag = 0 ORDER BY create_time DESC")
    i64<List<MeasureTag>> getAll();

    @Query("SELECT * FROM measure_tag ORDER BY create_time DESC")
    i64<List<MeasureTag>> loadAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MeasureTag> tags);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MeasureTag tag);

    @Update
    void update(MeasureTag tag);

    @Delete
    void delete(MeasureTag tag);

    @Query("DELETE FROM measure_tag")
    void deleteAll();

    /**
     * Runs the delete and the insert in one transaction, so a failed insert rolls the delete back;
     * a null or empty list leaves the table empty.
     */
    @Transaction
    default void upsertAll(List<MeasureTag> tags) {
        deleteAll();
        if (tags != null && !tags.isEmpty()) {
            insertAll(tags);
        }
    }

    /**
     * In SQL a NULL upload_status fails the <> test, so such rows are left out as well.
     */
    @Query("SELECT * FROM measure_tag WHERE upload_status <> 2 ORDER BY create_time DESC")
    i64<List<MeasureTag>> loadUnuploaded();

    default i64<List<MeasureTag>> getLocalTags() {
        return loadUnuploaded();
    }

    default i64<List<MeasureTag>> queryAll() {
        return getAll();
    }
}
