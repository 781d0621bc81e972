/*
 * Handles a loaded list of UpperArm records by giving each uploadStatus 2, appending them to the
 * shared target list and saving them with insertAll. target is then emitted and the emitter
 * completed. On error, target goes out unchanged and the emitter still completes.
 */
package unnamed;

import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.model.UpperArm;

import java.util.Iterator;
import java.util.List;

/**
 * 从本地数据库加载上臂记录的回调。
 */
public class UpperArmFetchCallback implements p64<List<UpperArm>> {
    public final UpperArmSyncCallback outer;
    public final List target;
    public final q62 emitter;

    public UpperArmFetchCallback(UpperArmSyncCallback outer, List target, q62 emitter) {
        this.outer = outer;
        this.target = target;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<UpperArm> value) {
        // Null or empty input skips marking and saving, but target is still emitted, so the merge
        // gets a list either way.
        if (value != null && value.size() > 0) {
            Iterator iterator = value.iterator();

            while (iterator.hasNext()) {
                UpperArm upperArm = (UpperArm) iterator.next();
                upperArm.uploadStatus = 2;
            }

            target.addAll(value);
            UpperArmDatabase.getInstance().getUpperArmDao().insertAll(value);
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
