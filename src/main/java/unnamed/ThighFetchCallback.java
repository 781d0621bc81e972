/*
 * Handles a loaded list of Thigh records. Each one gets uploadStatus 2, is appended to the shared
 * target list and is saved with insertAll; target is then emitted and the emitter completed. An
 * error emits target unchanged and completes.
 */
package unnamed;

import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.model.Thigh;

import java.util.Iterator;
import java.util.List;

/**
 * 从本地数据库加载大腿记录的回调。
 */
public class ThighFetchCallback implements p64<List<Thigh>> {
    public final ThighSyncCallback outer;
    public final List target;
    public final q62 emitter;

    public ThighFetchCallback(ThighSyncCallback outer, List target, q62 emitter) {
        this.outer = outer;
        this.target = target;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<Thigh> value) {
        // With null or empty input nothing is marked or saved, yet target is still emitted so the
        // merge gets a list.
        if (value != null && value.size() > 0) {
            Iterator iterator = value.iterator();

            while (iterator.hasNext()) {
                Thigh thigh = (Thigh) iterator.next();
                thigh.uploadStatus = 2;
            }

            target.addAll(value);
            ThighDatabase.getInstance().getThighDao().insertAll(value);
        }

        emitter.onNext(target);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(target);
        emitter.onComplete();
    }
}
