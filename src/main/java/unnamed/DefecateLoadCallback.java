/*
 * Copies the stored defecate rows into the shared merged list when the payload had no defecate
 * records, first setting each row to upload status 2 and saving them back. Success and failure
 * both emit merged once and then complete, so DefecateSyncTask always gets a list back, which may
 * be empty.
 */
package unnamed;

import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.model.Defecate;

import java.util.List;

public class DefecateLoadCallback implements p64<List<Defecate>> {
    public final DefecateSyncTask task;
    public final List<Defecate> merged;
    public final q62<List<Defecate>> emitter;

    public DefecateLoadCallback(DefecateSyncTask task, List<Defecate> merged, q62<List<Defecate>> emitter) {
        this.task = task;
        this.merged = merged;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onSuccess(List<Defecate> data) {
        if (data != null && !data.isEmpty()) {
            for (Defecate defecate : data) {
                defecate.uploadStatus = 2;
            }
            merged.addAll(data);
            DefecateDatabase.getInstance().getDefecateDao().insertAll(data);
        }
        emitter.onNext(merged);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(merged);
        emitter.onComplete();
    }
}
