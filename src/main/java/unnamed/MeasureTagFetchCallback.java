/*
 * Completes the measure tag merge when the Data held no measure tags. Every tag read from the
 * database is set to status 2, appended to the shared merged list and written back with insertAll.
 * The list is then emitted once and the emitter completed, and on error the same emit and
 * completion happen with the list unchanged.
 */
package unnamed;

import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.model.MeasureTag;

import java.util.Iterator;
import java.util.List;

public class MeasureTagFetchCallback implements p64<List<MeasureTag>> {
    public final q62 emitter;
    public final List mergedTags;
    public final MeasureTagSyncObserver outer;

    public MeasureTagFetchCallback(MeasureTagSyncObserver outer,
                                    List mergedTags,
                                    q62 emitter) {
        this.outer = outer;
        this.mergedTags = mergedTags;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(List<MeasureTag> localTags) {
        // A null or empty result adds nothing, but the merged list is still emitted.
        if (localTags != null && !localTags.isEmpty()) {
            for (Iterator it = localTags.iterator(); it.hasNext(); ) {
                MeasureTag tag = (MeasureTag) it.next();
                // Only the in-memory objects change here; the insertAll below is what stores the
                // new status.
                tag.uploadStatus = 2;
            }
            mergedTags.addAll(localTags);
            MeasureTagDatabase.getInstance().getTagDao().insertAll(localTags);
        }
        emitter.onNext(mergedTags);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(mergedTags);
        emitter.onComplete();
    }
}
