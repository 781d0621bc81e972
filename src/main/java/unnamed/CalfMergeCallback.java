/*
 * Finishes a merge once a list of Calf records arrives. The arrived list is used only to find the
 * next free id. Each pending record in source is then stored with uploadStatus 2 and target is
 * adjusted to match. target is emitted after the pass, or unchanged on error.
 */
package unnamed;

import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.model.Calf;

import java.util.Iterator;
import java.util.List;

/**
 * 将待同步的小腿记录合并到结果列表的回调。
 */
public class CalfMergeCallback implements p64<List<Calf>> {
    public final CalfSyncObserver outer;
    public final List target;
    public final List source;
    public final q62 emitter;

    public CalfMergeCallback(CalfSyncObserver outer, List target, List source, q62 emitter) {
        this.outer = outer;
        this.target = target;
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<Calf> value) {
        long maxId = 0L;

        Calf one;
        // The update clause runs after each element, so every id is folded in; an empty list
        // leaves its maximum at 0.
        for (Iterator targetIterator = target.iterator(); targetIterator.hasNext(); maxId = one.id > maxId ? one.id : maxId) {
            one = (Calf) targetIterator.next();
        }

        long maxId4 = 0L;

        Calf two;
        for (Iterator sourceIterator = source.iterator(); sourceIterator.hasNext(); maxId4 = two.id > maxId4 ? two.id : maxId4) {
            two = (Calf) sourceIterator.next();
        }

        long maxId2 = 0L;

        Calf three;
        for (Iterator valueIterator = value.iterator(); valueIterator.hasNext(); maxId2 = three.id > maxId2 ? three.id : maxId2) {
            three = (Calf) valueIterator.next();
        }

        // 下一个不与现有记录冲突的 id
        long maxId3 = Math.max(maxId, maxId4);
        maxId3 = Math.max(maxId3, maxId2);
        // Example: target ids 3 and 7, source id 5 and arrived id 9 give 10, and two renumbered
        // records then get 10 and 11.
        ++maxId3;
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            Calf calf = (Calf) iterator.next();
            // A deleted record is written and dropped from target only when its uploadStatus is 1;
            // other deleted records are left alone.
            if (calf.deleteFlag == 1) {
                if (calf.uploadStatus == 1) {
                    calf.uploadStatus = 2;
                    CalfDatabase.getInstance().calfDao().insert(calf);
                    target.remove(calf);
                }
            } else if (calf.uploadStatus == 1) {
                calf.uploadStatus = 2;
                CalfDatabase.getInstance().calfDao().insert(calf);
                target.remove(calf);
                target.add(calf);
            } else {
                target.remove(calf);
                // Any other live record loses its row under the old id before it takes the next
                // fresh id and is inserted again.
                CalfDatabase.getInstance().calfDao().remove(calf);
                calf.id = maxId3++;
                calf.uploadStatus = 2;
                CalfDatabase.getInstance().calfDao().insert(calf);
                target.add(calf);
            }
        }

        emitter.onNext(target);
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(target);
    }
}
