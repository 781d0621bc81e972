package unnamed;

import com.kproduce.weight.model.Weight;

import java.util.List;

/**
 * A weight query run on the calling thread (widgets read through it).
 */
public class RecordQuery {
    public final i64<List<Weight>> single;

    public RecordQuery(i64<List<Weight>> single) {
        this.single = single;
    }

    public static RecordQuery filterByDate(WeightDao dao, String date) {
        return new RecordQuery(dao.observeByDate(date));
    }

    public List<Weight> getResult() {
        return single.blockingGet();
    }
}
