/*
 * Room DAO for custom measure rows. Each read is a blocking ...Sync query that Room generates,
 * plus a default method that wraps it in RxSingle.fromCallable so the query runs when the callable
 * is invoked rather than at the call. Several wrappers (all, getAllByTagId, getByMeasureId) only
 * forward to getByTagId. delete is an @Update that writes the object's own flags. remove,
 * deleteByTagId, deleteAll and deleteByDateRange drop rows for good.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.kproduce.weight.model.CustomMeasure;

import java.util.List;

/**
 * Room access to the custom_measure table; each row belongs to a MeasureTag through tag_id.
 */
@Dao
public interface CustomMeasureDao {
    /**
     * Rows not flagged as deleted, newest first.
     */
    @Query("SELECT * FROM custom_measure WHERE delete_flag = 0 ORDER BY create_time DESC")
    List<CustomMeasure> getAllSync();

    /**
     * The blocking query is not run here; it only becomes the callable of the returned RxSingle.
     */
    default RxSingle<List<CustomMeasure>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    @Query("SELECT * FROM custom_measure WHERE delete_flag = 0 AND tag_id = :tagId ORDER BY create_time DESC")
    List<CustomMeasure> getByTagIdSync(long tagId);

    default RxSingle<List<CustomMeasure>> getByTagId(long tagId) {
        return RxSingle.fromCallable(() -> getByTagIdSync(tagId));
    }

    default RxSingle<List<CustomMeasure>> all(long tagId) {
        return getByTagId(tagId);
    }

    default RxSingle<List<CustomMeasure>> getAllByTagId(long tagId) {
        return getByTagId(tagId);
    }

    /**
     * The argument is a tag id matched against tag_id, not a row id, so this returns every live
     * row of that tag.
     */
    default RxSingle<List<CustomMeasure>> getByMeasureId(long tagId) {
        return getByTagId(tagId);
    }

    /**
     * The newest row of one tag; the RxSingle fails when the tag has none.
     */
    @Query("SELECT * FROM custom_measure WHERE delete_flag = 0 AND tag_id = :tagId ORDER BY create_time DESC LIMIT 1")
    CustomMeasure getLatestByTagIdSync(long tagId);

    default RxSingle<CustomMeasure> getLatestByTagId(long tagId) {
        return RxSingle.fromCallable(() -> getLatestByTagIdSync(tagId));
    }

    /**
     * Matches the date text exactly; rows of that day come back newest id first.
     */
    @Query("SELECT * FROM custom_measure WHERE delete_flag = 0 AND tag_id = :tagId AND date = :date ORDER BY id DESC")
    List<CustomMeasure> getByTagAndDateSync(long tagId, String date);

    default RxSingle<List<CustomMeasure>> getByTagAndDate(long tagId, String date) {
        return RxSingle.fromCallable(() -> getByTagAndDateSync(tagId, date));
    }

    /**
     * A soft-deleted row reads as absent, so this gives the same result for a flagged row as for
     * an id that does not exist.
     */
    @Query("SELECT * FROM custom_measure WHERE delete_flag = 0 AND id = :id")
    CustomMeasure getByIdSync(long id);

    default RxSingle<CustomMeasure> getById(long id) {
        return RxSingle.fromCallable(() -> getByIdSync(id));
    }

    default RxSingle<CustomMeasure> findById(long id) {
        return getById(id);
    }

    /**
     * Rows not yet uploaded (upload_status other than 2), deleted ones included.
     */
    @Query("SELECT * FROM custom_measure WHERE upload_status <> 2 ORDER BY create_time DESC")
    List<CustomMeasure> getAllUnsyncedSync();

    default RxSingle<List<CustomMeasure>> getAllUnsynced() {
        return RxSingle.fromCallable(() -> getAllUnsyncedSync());
    }

    /**
     * REPLACE removes any row with the same primary key and inserts this one; the returned value
     * is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CustomMeasure measure);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CustomMeasure> list);

    @Update
    void update(CustomMeasure measure);

    /**
     * Despite its name this is an update: the row stays, and it only counts as deleted if the
     * caller set delete_flag on the object first.
     */
    @Update
    void delete(CustomMeasure measure);

    /**
     * Hard delete by primary key, unlike delete above.
     */
    @Delete
    void remove(CustomMeasure measure);

    /**
     * Drops every row of the tag, whether soft-deleted or not.
     */
    @Query("DELETE FROM custom_measure WHERE tag_id = :tagId")
    void deleteByTagId(long tagId);

    /**
     * Moves every row under oldId to newId; rows already under newId stay, so the two sets end up
     * merged.
     */
    @Query("UPDATE custom_measure SET tag_id = :newId WHERE tag_id = :oldId")
    void updateTagId(long oldId, long newId);

    @Query("DELETE FROM custom_measure")
    void deleteAll();

    /**
     * A null bound leaves that side open; dates compare as text.
     */
    @Query("DELETE FROM custom_measure WHERE (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate)")
    void deleteByDateRange(String startDate, String endDate);
}
