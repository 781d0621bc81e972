/*
 * Merges the diets stored in data with the local diet list given to onSuccess, stores the merged
 * list back into data, and then runs RecordSync.importBodyRecords. mergeDiets does the work on an
 * io scheduler and delivers to the Android main thread. It may defer to DietLoadObserver or
 * DietMergeObserver, which emit on the same emitter. Whether the merge succeeds or fails,
 * importBodyRecords runs, followed by completion if it is not null.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.model.Diet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DietSyncObserver implements p64<List<Diet>> {
    public final Data data;
    public final Context context;
    public final RecordSync.SyncState syncState;
    public final RecordSync.SyncCallback syncCallback;
    public final Runnable completion;

    public DietSyncObserver(Data data, Context context, RecordSync.SyncState syncState, RecordSync.SyncCallback syncCallback, Runnable completion) {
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
    public void onSuccess(final List<Diet> localCorpList) {
        m62.b(emitter -> mergeDiets(data, localCorpList, emitter))
                .y(Schedulers.io())//在子线程执行解析list的工作。
                .q(AndroidSchedulers.mainThread())//在主线程接收结果。
                .subscribe(new a72<List<Diet>>() {
                    @Override
                    public void onNext(List<Diet> corpList) {
                        // The list goes through RecordSync.dedupeDiets and dietsToString before
                        // setDiet; a null list skips this step and keeps the diets in data.
                        if (corpList != null) {
                            List<Diet> dietList = RecordSync.dedupeDiets(corpList);
                            data.setDiet(RecordSync.dietsToString(dietList));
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
        // Reached when the local diets could not be loaded; the import still runs so the sync
        // sequence continues.
        RecordSync.importBodyRecords(context, data, syncState, syncCallback);
        if (completion != null) {
            completion.run();
        }
    }
    /**
     * local is the list from onSuccess; it is edited in place and then reused as the pending list
     * of DietMergeObserver.
     */
    private void mergeDiets(Data data, List<Diet> local, q62 emitter) throws Exception {
        List<Diet> merged = new ArrayList<>();//合并后的列表
        List<Diet> fetched = RecordSync.parseDiets(data.getDiet());
        // With no diets in data, the result is every database diet, and local is not consulted.
        if (fetched == null || fetched.size() <= 0) {//服务器上没有列表
            DietDatabase.getInstance().getDietDao().getAll()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new DietLoadObserver(this, merged, emitter));
        } else {//服务器上有列表
            if (local != null && local.size() > 0) {//本地也有数据合并保存
                merged.addAll(fetched);
                // Finds the first diet from data whose equal in local (via contains and indexOf)
                // has the same createTime and uploadStatus 0. Only then does the iterator pass
                // below reconcile all of merged, after which break ends the scan. Otherwise merged
                // is just the diets from data and local is left whole.
                for (int i = 0; i < merged.size(); i++) {
                    Diet corp = merged.get(i);
                    if (local.contains(corp)) {
                        Diet localCorp = local.get(local.indexOf(corp));
                        if ((corp.createTime == localCorp.createTime) && (localCorp.uploadStatus == 0)) {
                            // Matched diets are replaced by their local copy, or dropped when
                            // deleteFlag is 1. Unmatched diets are kept. Matched local diets
                            // are saved with uploadStatus 2 and removed from local, leaving only
                            // diets data lacked.
                            Iterator<Diet> iterator = merged.iterator();
                            while (iterator.hasNext()) {
                                Diet localCorp1 = iterator.next();
                                if (local.contains(localCorp1)) {
                                    Diet localCorp2 = local.get(local.indexOf(localCorp1));
                                    if (localCorp2.deleteFlag == 1) {
                                        //本地数据在同步时被删除
                                        iterator.remove();
                                    } else {
                                        //更新本地数据
                                        merged.set(merged.indexOf(localCorp1), localCorp2);
                                    }
                                    // Applied to dropped and kept diets alike; removing the diet
                                    // from local takes it out of the later contains checks and out
                                    // of the leftovers.
                                    localCorp2.uploadStatus = 2;
                                    DietDatabase.getInstance().getDietDao().insert(localCorp2);
                                    local.remove(localCorp2);
                                }
                            }
                            break;
                        }
                    }
                }
                // An empty local means there are no leftovers and no query is needed; otherwise
                // fetched, local and merged go to DietMergeObserver, which assigns ids past all
                // three sources.
                if (local.size() <= 0) {
                    emitter.onNext(merged);
                } else {
                    DietDatabase.getInstance().getDietDao().getAllForSync()
                            .o(Schedulers.io())
                            .j(Schedulers.io())
                            .a(new DietMergeObserver(this, fetched, local, merged, emitter));
                }
            } else {//本地没有数据
                // Null, because local is empty, so onNext leaves the diets in data alone.
                emitter.onNext(null);
                emitter.onComplete();
            }
        }
    }
}
