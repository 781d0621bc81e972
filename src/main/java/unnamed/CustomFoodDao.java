/*
 * Room data-access interface for the custom_food table, with single and bulk REPLACE inserts,
 * updates, a full wipe and newest-first reads.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.kproduce.weight.model.CustomFood;

import java.util.List;

@Dao
public interface CustomFoodDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CustomFood food);

    @Update
    void update(CustomFood food);

    /**
     * Runs as one transaction, and the table is cleared first in every case, so a null or empty
     * list leaves it empty.
     */
    @Transaction
    default void replaceAll(List<CustomFood> foods) {
        deleteAll();
        if (foods == null || foods.isEmpty()) {
            return;
        }
        insertAll(foods);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CustomFood> foods);

    @Query("DELETE FROM custom_food")
    void deleteAll();

    /**
     * Blocking read that keeps rows whatever their delete_flag; getAll below keeps only
     * delete_flag = 0 and returns an RxSingle.
     */
    @Query("SELECT * FROM custom_food ORDER BY create_time DESC")
    List<CustomFood> loadAll();

    @Query("SELECT * FROM custom_food WHERE delete_flag = 0 ORDER BY create_time DESC")
    RxSingle<List<CustomFood>> getAll();
}
