/*
 * Declares the weight status table's reads and writes. The default methods give softDelete,
 * hideAllCustom, unhide, updateSortAndHidden and getAll the names some callers use. Each default
 * passes its arguments through unchanged, so its behaviour is whatever the implementation gives
 * the abstract method.
 */
package unnamed;

import com.kproduce.weight.model.WeightStatus;

import java.util.List;

/**
 * Access to the weight_status table (main profile); WeightStatusDaoImpl is the Room implementation.
 * All calls run on the calling thread.
 */
public interface WeightStatusDao {
    void insertAll(List<WeightStatus> list);

    long insert(WeightStatus status);

    void update(WeightStatus status);

    List<WeightStatus> getAll();

    List<WeightStatus> getAllIncludingDeleted();

    int count();

    void softDelete(String id, long time);

    void updateSortAndHidden(String id, int sortOrder, int isHidden, long updateTime);

    void hideAllCustom(long updateTime);

    void unhide(String id, int sortOrder, long updateTime);

    int countCustom();

    void deleteById(String id);

    default List<WeightStatus> queryAll() {
        return getAll();
    }

    default void markDeleted(String id, long time) {
        softDelete(id, time);
    }

    /**
     * Forwards the same timestamp to hideAllCustom; there is no separate reset step.
     */
    default void resetCustomStatuses(long updateTime) {
        hideAllCustom(updateTime);
    }

    /**
     * Same argument order as unhide: id, then sort order, then update time.
     */
    default void restoreBuiltIn(String id, int sortOrder, long updateTime) {
        unhide(id, sortOrder, updateTime);
    }

    /**
     * Argument order matches updateSortAndHidden: id, sort order, hidden flag, then update time.
     */
    default void updateSortOrder(String id, int sortOrder, int isHidden, long updateTime) {
        updateSortAndHidden(id, sortOrder, isHidden, updateTime);
    }
}
