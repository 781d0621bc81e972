/*
 * Receives every stored note when NoteSyncTask.mergeNotes found no cloud notes. It sets each one's
 * uploadStatus to 2, adds them to the shared merged list and writes them back with updateAll.
 * Success and error alike emit merged and complete, so the observer in NoteSyncTask moves on to
 * body-record import either way.
 */
package unnamed;

import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.model.Note;

import java.util.List;

/**
 * Fetching the whole note list.
 */
public class NoteFetchCallback implements SingleObserver<List<Note>> {

    public final NoteSyncTask owner;
    public final List merged;
    public final ObservableEmitter emitter;

    public NoteFetchCallback(NoteSyncTask owner, List merged,
                             ObservableEmitter emitter) {
        this.owner = owner;
        this.merged = merged;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<Note> notes) {
        // A null or empty result skips the update, and merged is still emitted, then empty.
        if (notes != null && notes.size() > 0) {
            for (Note note : notes) {
                note.uploadStatus = 2;
            }
            merged.addAll(notes);
            NoteDatabase.getInstance().getNoteDao().updateAll(notes);
        }
        emitter.onNext(merged);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        emitter.onNext(merged);
        emitter.onComplete();
    }

}
