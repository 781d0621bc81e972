/*
 * Room queries for the indulge table: a blocking read of rows not flagged deleted, newest first,
 * which getAll wraps in an RxSingle via fromCallable, plus a replacing insert and a full wipe.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.kproduce.weight.model.Indulge;

import java.util.List;

/**
 * Room access to the indulge table.
 */
@Dao
public interface IndulgeDao {
    @Query("SELECT * FROM indulge WHERE delete_flag = 0 ORDER BY create_time DESC")
    List<Indulge> getAllSync();

    default RxSingle<List<Indulge>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    /**
     * A row with a clashing primary key is replaced, and the returned long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Indulge indulge);

    @Query("DELETE FROM indulge")
    void deleteAll();
}
