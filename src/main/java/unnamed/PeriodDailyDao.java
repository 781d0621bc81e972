/*
 * Room DAO contract for daily period records. The two default methods build on the abstract ones.
 */
package unnamed;

import com.kproduce.weight.model.PeriodDaily;

import java.util.List;

/**
 * Access to the period_daily table; PeriodDailyDaoImpl is the Room implementation.
 */
public interface PeriodDailyDao {
    long insert(PeriodDaily daily);

    void update(PeriodDaily daily);

    void deleteAll();

    void insertAll(List<PeriodDaily> dailyList);

    RxSingle<List<PeriodDaily>> loadAll();

    /**
     * Replaces the whole table. deleteAll runs first, so a null or empty list leaves the table
     * empty.
     */
    default void saveAll(List<PeriodDaily> dailyList) {
        deleteAll();
        if (dailyList != null && !dailyList.isEmpty()) {
            insertAll(dailyList);
        }
    }

    void deleteByDateRange(String startDate, String endDate);

    void clearUploadStatus();

    RxSingle<List<PeriodDaily>> getAll();

    RxSingle<List<PeriodDaily>> getNotUploaded();

    RxMaybe<PeriodDaily> getByDate(String date);

    /**
     * Runs the same query as loadAll under another name.
     */
    default RxSingle<List<PeriodDaily>> queryAll() {
        return loadAll();
    }
}
