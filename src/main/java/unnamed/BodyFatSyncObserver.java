/*
 * Merges the body-fat records held in data with the local list handed to onSuccess, then writes
 * the merged result back into data and starts RecordSync.importBodyRecords. The merge runs in
 * mergeBodyFats on an io scheduler, and its results are delivered on the Android main thread. It
 * may hand off to BodyFatLoadObserver or BodyFatMergeObserver, which emit through the same
 * emitter. Every path, success or error, ends with importBodyRecords and then completion when it
 * is not null, so the next sync step runs whether or not the merge worked.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.model.BodyFat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BodyFatSyncObserver implements p64<List<BodyFat>> {
    public final Data data;
    public final Context context;
    public final RecordSync.SyncState syncState;
    public final RecordSync.SyncCallback syncCallback;
    /**
     * Optional; run after importBodyRecords on every path.
     */
    public final Runnable completion;

    public BodyFatSyncObserver(Data data, Context context, RecordSync.SyncState syncState, RecordSync.SyncCallback syncCallback, Runnable completion) {
        this.data = data;
        this.context = context;
        this.syncState = syncState;
        this.syncCallback = syncCallback;
        this.completion = completion;
    }

    @Override
    public void onSubscribe(yg0 d) {
    }

    @Override
    public void onSuccess(final List<BodyFat> localBodyFatList) {
        // Follow-up work runs only in onNext or onError; onComplete is empty.
        m62.b(emitter -> mergeBodyFats(data, localBodyFatList, emitter))
                .y(Schedulers.io())//在子线程执行解析list的工作。
                .q(AndroidSchedulers.mainThread())//在主线程接收结果。
                .subscribe(new a72<List<BodyFat>>() {
                    @Override
                    public void onNext(List<BodyFat> bodyFats) {
                        // A null list, emitted when the local list is empty, leaves the body fats
                        // in data untouched.
                        if (bodyFats != null) {
                            List<BodyFat> bodyFatList = RecordSync.toBodyFatList(bodyFats);
                            data.setBodyFats(RecordSync.serializeBodyFats(bodyFatList));
                        }
                        RecordSync.importBodyRecords(context, data, syncState, syncCallback);
                        if (completion != null) {
                            completion.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RecordSync.importBodyRecords(context, data, syncState, syncCallback);
                        if (completion != null) {
                            completion.run();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(yg0 d) {
                    }
                });
    }

    @Override
    public void onError(Throwable e) {
        // A failure to load the local list skips the merge entirely but still runs the next import
        // step.
        RecordSync.importBodyRecords(context, data, syncState, syncCallback);
        if (completion != null) {
            completion.run();
        }
    }
    /**
     * Every branch reaches emitter, either directly here or through an observer that receives a
     * database query result.
     */
    private void mergeBodyFats(Data data, List<BodyFat> localBodyFatList, q62 emitter) throws Exception {
        List<BodyFat> merged = new ArrayList<>();//合并后的列表
        List<BodyFat> remoteList = RecordSync.parseBodyFats(data.getBodyFats());
        // With nothing in data, the result is built only from every database row, and
        // localBodyFatList is ignored.
        if (remoteList == null || remoteList.size() <= 0) {//服务器上没有身体体脂肪
            BodyFatDatabase.getInstance().bodyFatDao().getAll()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new BodyFatLoadObserver(this, merged, emitter));
        } else {//服务器上有身体体脂肪
            if (localBodyFatList != null && localBodyFatList.size() > 0) {//本地也有数据,合并保存
                merged.addAll(remoteList);
                // Scans for the first record from data whose local equal (found with contains and
                // indexOf, so by equals) has the same createTime and uploadStatus 0. Only that
                // match triggers the reconciliation pass below, and break stops the scan after it.
                // If no record qualifies, merged stays a copy of the list from data and
                // localBodyFatList is left whole.
                for (int i = 0; i < merged.size(); i++) {
                    BodyFat remoteBodyFat = merged.get(i);
                    if (localBodyFatList.contains(remoteBodyFat)) {
                        BodyFat bodyFat = localBodyFatList.get(localBodyFatList.indexOf(remoteBodyFat));
                        if (((remoteBodyFat.createTime) == (bodyFat.createTime)) && (bodyFat.uploadStatus == 0)) {
                            // Matched records are replaced by their local copy, or dropped when
                            // that copy has deleteFlag 1. Unmatched records are kept. Matched
                            // local records are saved with uploadStatus 2 and removed from
                            // localBodyFatList, leaving only records data did not contain.
                            Iterator<BodyFat> iterator = merged.iterator();
                            while (iterator.hasNext()) {
                                BodyFat bodyFat1 = iterator.next();
                                if (localBodyFatList.contains(bodyFat1)) {
                                    BodyFat localBodyFat = localBodyFatList.get(localBodyFatList.indexOf(bodyFat1));
                                    if (localBodyFat.deleteFlag == 1) {
                                        //本地数据在同步时被删除
                                        iterator.remove();
                                    } else {
                                        //更新本地数据
                                        merged.set(merged.indexOf(bodyFat1), localBodyFat);
                                    }
                                    localBodyFat.uploadStatus = 2;
                                    BodyFatDatabase.getInstance().bodyFatDao().insert(localBodyFat);
                                    // This mutates the caller's list, which later goes to
                                    // BodyFatMergeObserver as waitList.
                                    localBodyFatList.remove(localBodyFat);
                                }
                            }
                            break;
                        }
                    }
                }
                // An empty local list means every local record matched one from data, so merged is
                // final and no database query is needed.
                if (localBodyFatList.size() <= 0) {
                    emitter.onNext(merged);
                } else {
                    // Leftover local records are resolved against the full sync query, with new
                    // ids where needed.
                    BodyFatDatabase.getInstance().bodyFatDao().getAllForSync()
                            .o(Schedulers.io())
                            .j(Schedulers.io())
                            .a(new BodyFatMergeObserver(this, merged, localBodyFatList, emitter));
                }
            } else {//本地没有数据
                // Null tells onNext to keep the body fats in data as they are.
                emitter.onNext(null);
                emitter.onComplete();
            }
        }
    }
}
