/*
 * Handles a loaded list of Calf records. Each one is marked uploadStatus 2, appended to the shared
 * target list and written back with insertAll, and then target is emitted and the emitter
 * completed. On error, target is emitted unchanged and the emitter completed.
 */
package unnamed;

import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.model.Calf;

import java.util.Iterator;
import java.util.List;

/**
 * 从本地数据库加载小腿记录的回调。
 */
public class CalfFetchCallback implements p64<List<Calf>> {
    public final CalfSyncObserver outer;
    public final List target;
    public final q62 emitter;

    public CalfFetchCallback(CalfSyncObserver outer, List target, q62 emitter) {
        this.outer = outer;
        this.target = target;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<Calf> value) {
        // Null or empty input skips the marking and the write, but target is still emitted.
        if (value != null && value.size() > 0) {
            Iterator iterator = value.iterator();

            while (iterator.hasNext()) {
                Calf calf = (Calf) iterator.next();
                calf.uploadStatus = 2;
            }

            target.addAll(value);
            CalfDatabase.getInstance().calfDao().insertAll(value);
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
