/*
 * Declares the weight table's operations: the abstract methods are left to an implementation, and
 * the default methods only forward to them. Reads come back as RxSingle streams, while writes
 * return directly. The status queries take a statusKey plus a status number, except
 * getAllByUserId, which derives the number from the key.
 */
package unnamed;

import com.kproduce.weight.model.Weight;

import java.util.List;

/**
 * Access to the weight table; WeightRoomDao is the Room implementation. statusKey/status pick the
 * weights recorded under one weight status (see SysEventKeys.idOf).
 */
public interface WeightDao {
    void deleteAll();

    void insertAll(List<Weight> list);

    RxSingle<List<Weight>> observeAll();

    default void upsertAll(List<Weight> itemList) {
        // insert replaces rows whose id already exists.
        insertAll(itemList);
    }

    void delete(Weight weight);

    void resetUploadStatus();

    RxSingle<List<Weight>> observeNotUploaded();

    void deleteByDateRange(String dateStart, String dateEnd);

    RxSingle<List<Weight>> getAll();

    RxSingle<Weight> observeLatest();

    RxSingle<List<Weight>> observeByStatusKey(String statusKey, int status);

    long insert(Weight item);

    RxSingle<List<Weight>> observeByCreateTimeRange(long createTimeStart, long createTimeEnd);

    RxSingle<List<Weight>> observeByCreateTimeRangeAndStatusKey(long createTimeStart, long createTimeEnd, String statusKey, int status);

    void removeWeight(Weight weight);

    RxSingle<List<Weight>> observeByDateAndStatusKey(String date, String statusKey, int status);

    RxSingle<List<Weight>> observeByDate(String date);

    /**
     * getAllForUser, getByUser and getByStatus are three names for the same status query, so a
     * change in behaviour belongs in observeByStatusKey.
     */
    default RxSingle<List<Weight>> getAllForUser(String statusKey, int status) {
        return observeByStatusKey(statusKey, status);
    }

    default RxSingle<List<Weight>> getByUser(String statusKey, int status) {
        return observeByStatusKey(statusKey, status);
    }

    default RxSingle<List<Weight>> getByStatus(String statusKey, int status) {
        return observeByStatusKey(statusKey, status);
    }

    /**
     * Only the key is given; the status number comes from SysEventKeys.idOf, so this equals
     * observeByStatusKey(key, SysEventKeys.idOf(key)).
     */
    default RxSingle<List<Weight>> getAllByUserId(String statusKey) {
        return observeByStatusKey(statusKey, SysEventKeys.idOf(statusKey));
    }

    /**
     * getLatest, getLatestWeight and queryLatest all share observeLatest.
     */
    default RxSingle<Weight> getLatest() {
        return observeLatest();
    }

    default RxSingle<Weight> getLatestWeight() {
        return observeLatest();
    }

    default RxSingle<Weight> queryLatest() {
        return observeLatest();
    }

    /**
     * Local weights here means the ones observeNotUploaded returns.
     */
    default RxSingle<List<Weight>> getLocalWeights() {
        return observeNotUploaded();
    }
}
