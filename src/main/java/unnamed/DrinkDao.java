/*
 * Room DAO for drink rows. Default methods wrap the blocking ...Sync queries in
 * RxSingle.fromCallable, and getByDay and queryByDate only forward to getByDate. Reads by date or
 * time range return rows oldest first; the others return newest first. delete is an @Update, while
 * remove and the DELETE queries drop rows.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.kproduce.weight.model.Drink;

import java.util.List;

/**
 * Room access to the drink table. Reads run when the returned RxSingle is subscribed.
 */
@Dao
public interface DrinkDao {
    /**
     * Rows not flagged as deleted, newest first.
     */
    @Query("SELECT * FROM drink WHERE delete_flag = 0 ORDER BY create_time DESC")
    List<Drink> getAllSync();

    default RxSingle<List<Drink>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    /**
     * Within one day, oldest first, in the order the drinks were created.
     */
    @Query("SELECT * FROM drink WHERE delete_flag = 0 AND date = :date ORDER BY create_time ASC")
    List<Drink> getByDateSync(String date);

    default RxSingle<List<Drink>> getByDate(String date) {
        return RxSingle.fromCallable(() -> getByDateSync(date));
    }

    default RxSingle<List<Drink>> getByDay(String date) {
        return getByDate(date);
    }

    default RxSingle<List<Drink>> queryByDate(String date) {
        return getByDate(date);
    }

    /**
     * Rows created within [start, end] (milliseconds).
     */
    @Query("SELECT * FROM drink WHERE delete_flag = 0 AND create_time >= :start AND create_time <= :end ORDER BY create_time ASC")
    List<Drink> getBetweenSync(long start, long end);

    /**
     * Both bounds are inclusive, so a row created exactly at end is returned.
     */
    default RxSingle<List<Drink>> getBetween(long start, long end) {
        return RxSingle.fromCallable(() -> getBetweenSync(start, end));
    }

    /**
     * Rows whose upload_status is not 2; there is no delete_flag filter, so soft-deleted rows are
     * included.
     */
    @Query("SELECT * FROM drink WHERE upload_status <> 2 ORDER BY create_time DESC")
    List<Drink> getNotUploadedSync();

    default RxSingle<List<Drink>> getNotUploaded() {
        return RxSingle.fromCallable(() -> getNotUploadedSync());
    }

    /**
     * REPLACE overwrites any row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Drink drink);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Drink> list);

    /**
     * An update, not a delete: it stores whatever delete_flag the caller set on the object.
     */
    @Update
    void delete(Drink drink);

    @Delete
    void remove(Drink drink);

    /**
     * Empties the table outright, including soft-deleted rows.
     */
    @Query("DELETE FROM drink")
    void deleteAll();

    /**
     * A null bound leaves that side open; dates compare as text.
     */
    @Query("DELETE FROM drink WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteByDateRange(String startDate, String endDate);
}
