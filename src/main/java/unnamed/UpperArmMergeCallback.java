/*
 * Finishes an upper-arm merge when the loadRecords list arrives. That list is used only to find
 * the next free id. Each leftover pending record in source is then stored with uploadStatus 2, and
 * target is brought in line with it. target is emitted after the pass, or unchanged on error.
 */
package unnamed;

import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.model.UpperArm;

import java.util.Iterator;
import java.util.List;

/**
 * 将待同步的上臂记录合并到结果列表的回调。
 */
public class UpperArmMergeCallback implements p64<List<UpperArm>> {
    public final UpperArmSyncCallback outer;
    public final List target;
    public final List source;
    public final q62 emitter;

    public UpperArmMergeCallback(UpperArmSyncCallback outer, List target, List source, q62 emitter) {
        this.outer = outer;
        this.target = target;
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<UpperArm> value) {
        long maxId = 0L;

        UpperArm one;
        // Each loop's update clause folds in the element just read, starting from 0, so an empty
        // list contributes 0 and negative ids never win.
        for (Iterator targetIterator = target.iterator(); targetIterator.hasNext(); maxId = one.id > maxId ? one.id : maxId) {
            one = (UpperArm) targetIterator.next();
        }

        long maxId4 = 0L;

        UpperArm two;
        for (Iterator sourceIterator = source.iterator(); sourceIterator.hasNext(); maxId4 = two.id > maxId4 ? two.id : maxId4) {
            two = (UpperArm) sourceIterator.next();
        }

        long maxId2 = 0L;

        UpperArm three;
        for (Iterator valueIterator = value.iterator(); valueIterator.hasNext(); maxId2 = three.id > maxId2 ? three.id : maxId2) {
            three = (UpperArm) valueIterator.next();
        }

        // 下一个不与现有记录冲突的 id
        long maxId3 = Math.max(maxId, maxId4);
        maxId3 = Math.max(maxId3, maxId2);
        // Example: target ids 1 and 5, source id 3 and loaded id 4 give 6, so two renumbered
        // records get 6 and then 7.
        ++maxId3;
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            UpperArm upperArm = (UpperArm) iterator.next();
            // A deleted record is saved and removed from target only when uploadStatus is 1;
            // deleted records with any other status are skipped.
            if (upperArm.deleteFlag == 1) {
                if (upperArm.uploadStatus == 1) {
                    upperArm.uploadStatus = 2;
                    UpperArmDatabase.getInstance().getUpperArmDao().insert(upperArm);
                    target.remove(upperArm);
                }
            } else if (upperArm.uploadStatus == 1) {
                // A live record with uploadStatus 1 keeps its id; the remove and add replace the
                // equal entry and move it to the end of target.
                upperArm.uploadStatus = 2;
                UpperArmDatabase.getInstance().getUpperArmDao().insert(upperArm);
                target.remove(upperArm);
                target.add(upperArm);
            } else {
                target.remove(upperArm);
                // The old row is removed before the id changes, and the record is then inserted
                // again under the fresh id.
                UpperArmDatabase.getInstance().getUpperArmDao().remove(upperArm);
                upperArm.id = maxId3++;
                upperArm.uploadStatus = 2;
                UpperArmDatabase.getInstance().getUpperArmDao().insert(upperArm);
                target.add(upperArm);
            }
        }

        emitter.onNext(target);
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(target);
    }
}
