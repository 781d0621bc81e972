/*
 * Merges the cloud busts held in a Data object with the local bust list, writes the result back
 * into that Data and then calls RecordSync.importBodyRecords followed by the optional onDone
 * runnable. onSuccess receives the local busts, runs mergeBusts on an io thread inside
 * Observable.create and observes on the Android main thread. mergeBusts hands off to
 * BustFetchCallback when there are no cloud busts, emits null when there are no local ones, and
 * emits merged directly when matching used up every local bust. Otherwise it finishes through
 * BustMergeCallback.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.model.Bust;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The task which call import body records after syncing Bust.
 */
public class BustSyncTask implements SingleObserver<List<Bust>> {

    public final Data data;
    public final Context context;
    public final RecordSync.SyncState state;
    public final RecordSync.SyncCallback callback;
    public final Runnable onDone;

    public BustSyncTask(Data data, Context context, RecordSync.SyncState state,
                        RecordSync.SyncCallback callback, Runnable onDone) {
        this.data = data;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.onDone = onDone;
    }

    /**
     * On the two database branches the emitter is handed to a callback, so emission can happen
     * later on another io thread after this method returns.
     */
    private void mergeBusts(Data data, List localBusts, ObservableEmitter emitter)
            throws Exception {
        List merged = new ArrayList();

        List<Bust> bl = RecordSync.parseBusts(data.getBusts());
        if (bl == null || bl.size() <= 0) {
            BustDatabase.getInstance()
                            .getBustDao()
                            .getAll()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new BustFetchCallback(this, merged, emitter));
            return;
        }

        // Cloud busts but no local ones: null is emitted, so onNext leaves data's busts untouched
        // and only imports body records.
        if (localBusts == null || localBusts.size() <= 0) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }

        merged.addAll(bl);
        // Finds the first cloud bust with an equal local bust that has the same createTime and
        // uploadStatus 0. Only that match starts the pass below, and break ends the outer loop
        // after one pass.
        for (int i = 0; i < merged.size(); i ++) {
            Bust bust = (Bust)merged.get(i);
            if (localBusts.contains(bust)) {
                Bust b = (Bust)localBusts.get(localBusts.indexOf(bust));
                if (bust.createTime == b.createTime && b.uploadStatus == 0) {
                    // The pass covers all of merged. An entry with a local counterpart is replaced
                    // by it, or removed when the counterpart's deleteFlag is 1, and the
                    // counterpart is inserted with uploadStatus 2 and taken out of localBusts. An
                    // entry without a counterpart is dropped. E.g. merged [A, B] and localBusts
                    // [A'] equal to A leave merged [A'] and localBusts empty.
                    Iterator<Bust> it = merged.iterator();
                    while (it.hasNext()) {
                        Bust bust0 = it.next();
                        if (localBusts.contains(bust0)) {
                            Bust bust1 = (Bust)localBusts.get(localBusts.indexOf(bust0));
                            if (bust1.deleteFlag == 1) {
                                it.remove();
                            } else {
                                merged.set(merged.indexOf(bust0), bust1);
                            }
                            bust1.uploadStatus = 2;
                            BustDatabase.getInstance()
                                    .getBustDao()
                                    .insert(bust1);
                            localBusts.remove(bust1);
                        } else {
                            it.remove();
                        }
                    }
                    break;
                }
            }
        }

        // If no local bust is left, merged is emitted without the id pass in BustMergeCallback.
        if (localBusts.size() <= 0) {
            emitter.onNext(merged);
            return;
        }

        BustDatabase.getInstance()
                .getBustDao()
                .getAllUnsynced()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BustMergeCallback(this, merged, localBusts, emitter));
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<Bust> localBusts) {
        Observable.<List<Bust>>create(e -> mergeBusts(data, localBusts, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer2<List<Bust>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Bust> busts) {
                        // A null list means nothing to store, so data keeps its busts; otherwise
                        // they are normalized and serialized back before import.
                        if (busts != null) {
                            busts = RecordSync.normalizeBusts(busts);
                            data.setBusts(RecordSync.serializeBusts(busts));
                        }
                        RecordSync.importBodyRecords(context, data, state, callback);
                        if (onDone != null) onDone.run();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        RecordSync.importBodyRecords(context, data, state, callback);
                        if (onDone != null) onDone.run();
                    }

                });
    }

    @Override
    public void onError(Throwable e) {
        // Failure to load local busts skips merging and goes straight to body-record import.
        RecordSync.importBodyRecords(context, data, state, callback);
        if (onDone != null) onDone.run();
    }

}
