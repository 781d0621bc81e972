/*
 * Completes a thigh merge once the loadRecords list arrives. That list only feeds the next free
 * id. Each pending record left in source is stored with uploadStatus 2 and target is adjusted to
 * match. target is emitted after the pass, or unchanged on error.
 */
package unnamed;

import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.model.Thigh;

import java.util.Iterator;
import java.util.List;

/**
 * 将待同步的大腿记录合并到结果列表的回调。
 */
public class ThighMergeCallback implements p64<List<Thigh>> {
    public final ThighSyncCallback outer;
    public final List target;
    public final List source;
    public final q62 emitter;

    public ThighMergeCallback(ThighSyncCallback outer, List target, List source, q62 emitter) {
        this.outer = outer;
        this.target = target;
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<Thigh> value) {
        long maxId = 0L;

        Thigh one;
        // The update clause runs after each element, so each id is folded in; an empty list keeps
        // its maximum at 0.
        for (Iterator targetIterator = target.iterator(); targetIterator.hasNext(); maxId = one.id > maxId ? one.id : maxId) {
            one = (Thigh) targetIterator.next();
        }

        long maxId4 = 0L;

        Thigh two;
        for (Iterator sourceIterator = source.iterator(); sourceIterator.hasNext(); maxId4 = two.id > maxId4 ? two.id : maxId4) {
            two = (Thigh) sourceIterator.next();
        }

        long maxId2 = 0L;

        Thigh three;
        for (Iterator valueIterator = value.iterator(); valueIterator.hasNext(); maxId2 = three.id > maxId2 ? three.id : maxId2) {
            three = (Thigh) valueIterator.next();
        }

        // 下一个不与现有记录冲突的 id
        long maxId3 = Math.max(maxId, maxId4);
        maxId3 = Math.max(maxId3, maxId2);
        // Example: target ids 2 and 4, source id 6 and loaded id 8 give 9, so two renumbered
        // records get 9 and 10.
        ++maxId3;
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            Thigh thigh = (Thigh) iterator.next();
            if (thigh.deleteFlag == 1) {
                // A deleted record is written and dropped from target only when uploadStatus is 1;
                // other deleted records stay as they are.
                if (thigh.uploadStatus == 1) {
                    thigh.uploadStatus = 2;
                    ThighDatabase.getInstance().getThighDao().insert(thigh);
                    target.remove(thigh);
                }
            } else if (thigh.uploadStatus == 1) {
                // A live record with uploadStatus 1 keeps its id; removing then adding moves it to
                // the end of target.
                thigh.uploadStatus = 2;
                ThighDatabase.getInstance().getThighDao().insert(thigh);
                target.remove(thigh);
                target.add(thigh);
            } else {
                target.remove(thigh);
                // The row is deleted permanently under the old id before the record is renumbered
                // and inserted again.
                ThighDatabase.getInstance().getThighDao().deletePermanently(thigh);
                thigh.id = maxId3++;
                thigh.uploadStatus = 2;
                ThighDatabase.getInstance().getThighDao().insert(thigh);
                target.add(thigh);
            }
        }

        emitter.onNext(target);
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(target);
    }
}
