/*
 * Runs the waist step of a body-record import. The waists loaded by the caller are merged with the
 * waists in the cloud Data on an io thread, and the result is written back into Data on the main
 * thread. Afterwards importBodyRecords continues the import and onDone runs, on success and on
 * every error path alike. mergeWaists hands off to WaistLoadObserver when Data has no waists, and
 * to WaistMergeObserver when passed waists remain unmatched; both feed the same emitter.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.model.Waist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WaistSyncObserver implements SingleObserver<java.util.List<Waist>> {
    private final Data data;
    private final Context context;
    private final RecordSync.SyncState state;
    private final RecordSync.SyncCallback callback;
    private final Runnable onDone;

    public WaistSyncObserver(Data data, Context context, RecordSync.SyncState state, RecordSync.SyncCallback callback, Runnable onDone) { this.data = data; this.context = context; this.state = state; this.callback = callback; this.onDone = onDone; }

    @Override public void onSubscribe(Disposable d) {}
    @Override
    public void onSuccess(java.util.List<Waist> list) {
        // The merge runs inside Observable.create so its emitter can be handed to the load
        // observers, which emit later from DAO callbacks.
        Observable.<java.util.List<Waist>>create(emitter -> mergeWaists(data, list, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<java.util.List<Waist>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override public void onNext(java.util.List<Waist> list) {
                // A null emission, sent when no stored waists were passed in, leaves the waists
                // field in Data as it was.
                if (list != null) {
                    java.util.List<Waist> waistList = RecordSync.normalizeWaists(list);
                    data.setWaists(RecordSync.serializeWaists(waistList));
                }
                // importBodyRecords runs for every emitted value, so the import continues even
                // when the waist list was not changed.
                RecordSync.importBodyRecords(context, data, state, callback);
                if (onDone != null) onDone.run();
            }
            @Override public void onError(Throwable e) { RecordSync.importBodyRecords(context, data, state, callback); if (onDone != null) onDone.run(); }
            @Override public void onComplete() {}
        });
    }
    /**
     * If loading the stored waists fails, the merge is skipped and the import continues with Data
     * untouched.
     */
    @Override public void onError(Throwable e) { RecordSync.importBodyRecords(context, data, state, callback); if (onDone != null) onDone.run(); }
    private void mergeWaists(Data data, List storedWaistList, ObservableEmitter emitter) throws Exception {
        // storedList becomes the merged result: it starts as a copy of the remote waists, and it
        // is either emitted or handed to the observers.
        List storedList = new ArrayList();
        java.util.List<Waist> remote = RecordSync.parseWaists(data.getWaists());
        // remote waistList is empty
        if (remote == null || remote.size() <= 0) {
            // take all local records and sync them in
            WaistDatabase.getInstance().getWaistDao().getAll().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(new WaistLoadObserver(this, storedList, emitter));
            return;
        }

        // no stored records were passed in
        if (storedWaistList == null || storedWaistList.size() <= 0) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }

        // waist list exists both local and remote
        // check if remote record contains which are exist
        storedList.addAll(remote);
        for (int i=0; i<storedList.size(); i++) {
            Waist waist = (Waist)(storedList.get(i));
            // contains and indexOf use Waist.equals, so the match rule is whatever that method
            // defines.
            if (storedWaistList.contains(waist)) {
                Waist existItem = (Waist)(storedWaistList.get(storedWaistList.indexOf(waist)));
                // merge back to remote list
                if (waist.createTime == existItem.createTime && existItem.uploadStatus == 0) {
                    Iterator iterator = storedList.iterator();
                    // A remote waist with a stored match is replaced by the stored copy, or
                    // removed if that copy is flagged deleted. A remote waist without a stored
                    // match is removed. Each matched stored waist is saved as status 2 and taken
                    // out of storedWaistList.
                    while (iterator.hasNext()) {
                        Waist w1 = (Waist)(iterator.next());
                        if (storedWaistList.contains(w1)) {
                            Waist w2 = (Waist)(storedWaistList.get(storedWaistList.indexOf(w1)));
                            if (w2.deleteFlag == 1) {
                                iterator.remove();
                            } else {
                                storedList.set(storedList.indexOf(w1), w2);
                            }
                            w2.uploadStatus = 2;
                            WaistDatabase.getInstance().getWaistDao().insert(w2);
                            storedWaistList.remove(w2);
                        } else {
                            iterator.remove();
                        }
                    }
                    // One pass over storedList does all the merging, so the outer loop stops here.
                    break;
                }
            }
        }

        // If every passed waist was matched, the merged list is emitted with no further load.
        // Otherwise the leftovers go to WaistMergeObserver along with all local rows.
        if (storedWaistList.size() <= 0) {
            emitter.onNext(storedList);
            return;
        }

        // some stored records were not merged yet, merge the rest
        WaistDatabase.getInstance().getWaistDao().loadAll().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new WaistMergeObserver(this, storedList, storedWaistList, emitter));
    }
}
