package unnamed;

import com.kproduce.weight.model.Weight;

import java.util.List;

/**
 * Weights of one day, optionally only those recorded under one weight status.
 */
public class WeightQueries {
    public static RxSingle<List<Weight>> getByDate(WeightDao dao, String date) {
        return dao.observeByDate(date);
    }

    public static RxSingle<List<Weight>> getByDateForUser(WeightDao dao, String date, String statusKey, int status) {
        return dao.observeByDateAndStatusKey(date, statusKey, status);
    }
}
