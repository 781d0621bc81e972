/*
 * Declares the calf table operations. Default methods build whole-table replacement and older
 * method names on top of the abstract ones, so an implementation supplies only the abstract
 * methods.
 */
package unnamed;

import com.kproduce.weight.model.Calf;

import java.util.List;

/**
 * Access to the calf table; CalfDaoImpl is the Room implementation.
 */
public interface CalfDao {
    void deleteAll();

    void insertAll(List<Calf> inserts);

    RxSingle<List<Calf>> loadAll();

    /**
     * deleteAll runs first, so a null or empty list still leaves the table empty.
     */
    default void replaceAll(List<Calf> calves) {
        deleteAll();
        if (calves != null && !calves.isEmpty()) {
            insertAll(calves);
        }
    }

    void delete(Calf calf);

    void resetUploadStatus();

    RxSingle<List<Calf>> getPendingUpload();

    void deleteBetweenDates(String start, String end);

    RxSingle<List<Calf>> getAll();

    RxSingle<List<Calf>> getByDate(String date);

    void remove(Calf calf);

    long insert(Calf calf);

    RxSingle<Calf> getById(long id);

    default RxSingle<Calf> findById(long id) {
        return getById(id);
    }

    /**
     * Rows for sync are exactly the ones getPendingUpload returns.
     */
    default RxSingle<List<Calf>> getAllForSync() {
        return getPendingUpload();
    }

    default void deleteByDateRange(String start, String end) {
        deleteBetweenDates(start, end);
    }
}
