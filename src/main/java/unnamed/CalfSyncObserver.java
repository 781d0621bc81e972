/*
 * Merges the calves stored in data with the local calf list passed to onSuccess and writes the
 * result back into data before continuing with RecordSync.importBodyRecords. mergeCalfs runs on an
 * io scheduler, and its result arrives on the Android main thread. When it needs the database, it
 * passes calfListFinal and emitter to CalfFetchCallback or CalfMergeCallback. Both the success and
 * the failure paths run importBodyRecords and then completion if one was given, so the caller
 * always reaches its next step.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.model.Calf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CalfSyncObserver implements p64<List<Calf>> {
    public final Data data;
    public final Context context;
    public final RecordSync.SyncState syncState;
    public final RecordSync.SyncCallback syncCallback;
    /**
     * May be null; it is checked before each call.
     */
    public final Runnable completion;

    public CalfSyncObserver(Data data, Context context, RecordSync.SyncState syncState, RecordSync.SyncCallback syncCallback, Runnable completion) {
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
    public void onSuccess(List<Calf> calfList) {
        // Data changes only in onNext; onError skips the write but keeps the rest of the sequence.
        m62.b(emitter -> mergeCalfs(data, calfList, emitter))
                .y(Schedulers.io())//在子线程执行解析list的工作。
                .q(AndroidSchedulers.mainThread())//在主线程接收结果。
                .subscribe(new a72<List<Calf>>() {
                    @Override
                    public void onNext(List<Calf> vaccines) {
                        // A null list means the local list was empty, so the calves in data are
                        // not rewritten.
                        if (vaccines != null) {
                            List<Calf> calfList = RecordSync.toCalfList(vaccines);
                            data.setCalfs(RecordSync.serializeCalves(calfList));//更新小牛列表。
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
        // Used when reading the local calves fails: there is no merge, but the import still runs.
        RecordSync.importBodyRecords(context, data, syncState, syncCallback);
        if (completion != null) {
            completion.run();
        }
    }

    /**
     * calfList is the list from onSuccess and is changed in place, because matched calves are
     * removed from it.
     */
    private void mergeCalfs(Data data, List<Calf> calfList, q62 emitter) throws Exception {
        List<Calf> calfListFinal = new ArrayList<>();//最终数据
        List<Calf> dataCalfList = RecordSync.parseCalves(data.getCalfs());
        // When data holds no calves, the result is built from every calf in the database and
        // emitted by CalfFetchCallback.
        if (dataCalfList == null || dataCalfList.size() <= 0) {//当服务器没有时
            CalfDatabase.getInstance().calfDao().getAll()
                    .o(Schedulers.io())
                    .j(Schedulers.io())
                    .a(new CalfFetchCallback(this, calfListFinal, emitter));
        } else {//服务器上有列表
            // If calfList is null or empty while data has calves, the merge emits null and data
            // keeps its calves.
            if (calfList != null && calfList.size() > 0) {//本地也有数据时
                calfListFinal.addAll(dataCalfList);
                // Looks for the first calf from data with a local equal (by equals, through
                // contains and indexOf) whose createTime matches and whose uploadStatus is 0. Only
                // that case runs the pass over calfListFinal, after which break ends the scan.
                // With no such calf, calfListFinal is just the calves from data and calfList is
                // unchanged.
                for (int i = 0; i < calfListFinal.size(); i++) {
                    Calf calf = calfListFinal.get(i);
                    if (calfList.contains(calf)) {//calfList包含当前小牛
                        Calf localCalf = calfList.get(calfList.indexOf(calf));//本地小牛
                        if (calf.createTime == localCalf.createTime//当前手机的小牛和服务器的创建日期相同
                                && localCalf.uploadStatus == 0) {
                            // Each calf from data that has a local copy is replaced by that copy,
                            // or dropped if the local copy has deleteFlag 1. Calves with no local
                            // copy are kept. Every matched local calf is saved with
                            // uploadStatus 2 and removed from calfList, so calfList ends with only
                            // the calves data did not contain.
                            Iterator<Calf> iterator = calfListFinal.iterator();
                            while (iterator.hasNext()) {//不用增强for，会报错
                                Calf calf1 = iterator.next();
                                if (calfList.contains(calf1)) {
                                    Calf localCalf1 = calfList.get(calfList.indexOf(calf1));//本地小牛
                                    if (localCalf1.deleteFlag == 1) {
                                        //本地数据在同步时被删除
                                        iterator.remove();//在备份列表中删除
                                    } else {
                                        //更新本地数据
                                        calfListFinal.set(calfListFinal.indexOf(calf1), localCalf1);
                                    }
                                    // Status 2 and the insert apply whether the calf was kept or
                                    // dropped.
                                    localCalf1.uploadStatus = 2;
                                    CalfDatabase.getInstance().calfDao().insert(localCalf1);//保存到本地数据库
                                    calfList.remove(localCalf1);
                                }
                            }
                            break;
                        }
                    }
                }
                // When every local calf matched, calfListFinal is emitted directly; leftovers go
                // to CalfMergeCallback together with the full sync query result.
                if (calfList.size() <= 0) {
                    emitter.onNext(calfListFinal);//返回最终数据
                } else {
                    CalfDatabase.getInstance().calfDao().getAllForSync().o(Schedulers.io())
                            .j(Schedulers.io())
                            .a(new CalfMergeCallback(this, calfListFinal, calfList, emitter));
                }
            } else {//本地没有数据时
                emitter.onNext(null);
                emitter.onComplete();
            }
        }
    }
}
