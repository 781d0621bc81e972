/*
 * Merges the cloud notes stored as JSON in a Data object with the local note list, writes the
 * deduplicated result back as JSON, then calls RecordSync.importBodyRecords and the optional
 * onDone runnable. onSuccess runs mergeNotes on an io thread inside Observable.create and observes
 * on the Android main thread. mergeNotes hands off to NoteFetchCallback when there are no cloud
 * notes, emits null when there are no local ones, and emits merged directly when matching used up
 * every local note. Otherwise it finishes through NoteMergeCallback.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.model.DataSync;
import com.kproduce.weight.model.Note;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The task which call import body records after syncing Note.
 */
public class NoteSyncTask implements SingleObserver<List<Note>> {

    public final Data data;
    public final Context context;
    public final RecordSync.SyncState state;
    public final RecordSync.SyncCallback callback;
    public final Runnable onDone;

    public NoteSyncTask(Data data, Context context, RecordSync.SyncState state,
                        RecordSync.SyncCallback callback, Runnable onDone) {
        this.data = data;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.onDone = onDone;
    }

    private void mergeNotes(Data data, List localNotes, ObservableEmitter emitter)
            throws Exception {
        List merged = new ArrayList();

        // Gson parses data.getNotes() into a DataSync. A null result, a null noteList or an empty
        // list all count as no cloud notes and load the full local table instead.
        DataSync cloudSync = new Gson().fromJson(data.getNotes(), DataSync.class);
        if (cloudSync == null || cloudSync.noteList == null || cloudSync.noteList.size() <= 0) {
            NoteDatabase.getInstance()
                    .getNoteDao()
                    .getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new NoteFetchCallback(this, merged, emitter));
            return;
        }

        // Cloud notes but no local ones: null is emitted, so onNext leaves data's notes untouched
        // and only imports body records.
        if (localNotes == null || localNotes.size() <= 0) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }

        // Cloud notes get uploadStatus 2 before merging, so entries kept from the cloud carry that
        // status in the output.
        for (Note note : cloudSync.noteList) {
            note.uploadStatus = 2;
        }
        merged.addAll(cloudSync.noteList);
        // Only the first cloud note with an equal local note of the same createTime and
        // uploadStatus 0 starts the pass below; break stops the outer loop after it.
        for (int i = 0; i < merged.size(); i ++) {
            Note note = (Note)merged.get(i);
            if (localNotes.contains(note)) {
                Note ln = (Note)localNotes.get(localNotes.indexOf(note));
                if (note.createTime == ln.createTime
                        && ln.uploadStatus == 0) {
                    // The pass covers all of merged. An entry with a local counterpart is replaced
                    // by it, or removed when the counterpart's deleteFlag is 1, and the
                    // counterpart is inserted with uploadStatus 2 and taken out of localNotes. An
                    // entry without a counterpart is removed. E.g. merged [A, B, C] with
                    // localNotes [C'] equal to C leaves [C'].
                    Iterator<Note> it = merged.iterator();
                    while (it.hasNext()) {
                        Note note_1 = it.next();
                        if (localNotes.contains(note_1)) {
                            Note ln_1 = (Note)localNotes.get(localNotes.indexOf(note_1));
                            if (ln_1.deleteFlag == 1) {
                                it.remove();
                            } else {
                                merged.set(merged.indexOf(note_1), ln_1);
                            }
                            ln_1.uploadStatus = 2;
                            NoteDatabase.getInstance().getNoteDao().insert(ln_1);
                            localNotes.remove(ln_1);
                        } else {
                            it.remove();
                        }
                    }
                    break;
                }
            }
        }

        // If no local note remains, merged is emitted without the id pass in NoteMergeCallback.
        if (localNotes.size() <= 0) {
            emitter.onNext(merged);
            return;
        }

        NoteDatabase.getInstance()
                .getNoteDao()
                .getAllUnsynced()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new NoteMergeCallback(this, merged, localNotes, emitter));
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<Note> localNotes) {
        Observable.<List<Note>>create(e -> mergeNotes(data, localNotes, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer2<List<Note>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Note> notes) {
                        if (notes != null) {
                            notes = RecordSync.dedupeNotes(notes);
                            // The deduplicated list is wrapped in a fresh DataSync so the stored
                            // JSON has the same shape that mergeNotes parses.
                            DataSync sync = new DataSync();
                            sync.noteList = notes;
                            String s = new Gson().toJson(sync);
                            data.setNotes(s);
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

    /**
     * Failure to load local notes skips merging and goes straight to body-record import.
     */
    @Override
    public void onError(Throwable e) {
        RecordSync.importBodyRecords(context, data, state, callback);
        if (onDone != null) onDone.run();
    }

}
