/*
 * Settles the local notes left unmatched by NoteSyncTask.mergeNotes, using the rows returned by
 * getAllUnsynced only to find the largest id in use. Leftovers with uploadStatus 1 are inserted
 * and then dropped from merged when deleteFlag is 1, or moved to its end otherwise. Other
 * non-deleted leftovers are removed, given a fresh id, re-inserted and appended. The resulting
 * merged list is then emitted to the main-thread observer.
 */
package unnamed;

import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.model.Note;

import java.util.List;

/**
 * Saving merged notes.
 */
public class NoteMergeCallback implements SingleObserver<List<Note>> {

    public final NoteSyncTask owner;
    public final List merged;
    public final List localNotes;
    public final ObservableEmitter emitter;

    public NoteMergeCallback(NoteSyncTask owner, List merged,
                             List localNotes, ObservableEmitter emitter) {
        this.owner = owner;
        this.merged = merged;
        this.localNotes = localNotes;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<Note> dbNotes) {
        // Scanning merged, the leftovers and the database rows keeps fresh ids clear of all of
        // them; e.g. ids 12, 4 and 9 give 12, so re-inserted notes get 13, 14 and so on.
        long maxId = 0;
        for (Note note : (List<Note>)merged) {
            if (note.id > maxId) maxId = note.id;
        }
        for (Note note : (List<Note>)localNotes) {
            if (note.id > maxId) maxId = note.id;
        }
        for (Note note : dbNotes) {
            if (note.id > maxId) maxId = note.id;
        }

        long newId = maxId + 1;

        for (Note note : (List<Note>)localNotes) {
            if (note.deleteFlag == 1) {
                // Only deleted leftovers with uploadStatus 1 are inserted and dropped from merged;
                // other deleted ones leave merged unchanged.
                if (note.uploadStatus == 1) {
                    note.uploadStatus = 2;
                    NoteDatabase.getInstance().getNoteDao().insert(note);
                    merged.remove(note);
                }
            } else {
                if (note.uploadStatus == 1) {
                    note.uploadStatus = 2;
                    NoteDatabase.getInstance().getNoteDao().insert(note);
                    merged.remove(note);
                    merged.add(note);
                } else {
                    // re-insert the local record under a fresh id
                    merged.remove(note);
                    NoteDatabase.getInstance().getNoteDao().remove(note);
                    note.id = newId;
                    note.uploadStatus = 2;
                    NoteDatabase.getInstance().getNoteDao().insert(note);
                    merged.add(note);
                    newId ++;
                }
            }
        }
        emitter.onNext(merged);
    }

    @Override
    public void onError(Throwable e) {
        // On error merged is emitted without the leftover local notes.
        emitter.onNext(merged);
    }

}
