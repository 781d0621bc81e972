package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.kproduce.weight.model.Note;

import java.util.List;

/**
 * Room access to the note table. Reads run when the returned RxSingle is subscribed.
 */
@Dao
public interface NoteDao {
    /**
     * Rows not flagged as deleted, pinned first, then newest first.
     */
    @Query("SELECT * FROM note WHERE delete_flag = 0 ORDER BY top DESC, create_time DESC")
    List<Note> getAllSync();

    default RxSingle<List<Note>> getAll() {
        return RxSingle.fromCallable(() -> getAllSync());
    }

    /**
     * Rows not yet uploaded (upload_status other than 2), deleted ones included.
     */
    @Query("SELECT * FROM note WHERE upload_status <> 2 ORDER BY create_time DESC")
    List<Note> getAllUnsyncedSync();

    default RxSingle<List<Note>> getAllUnsynced() {
        return RxSingle.fromCallable(() -> getAllUnsyncedSync());
    }

    @Query("SELECT * FROM note WHERE delete_flag = 0 AND content LIKE '%' || :keyword || '%' ORDER BY create_time DESC")
    List<Note> searchNotesSync(String keyword);

    default RxSingle<List<Note>> searchNotes(String keyword) {
        return RxSingle.fromCallable(() -> searchNotesSync(keyword));
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Note note);

    @Update
    void updateAll(List<Note> list);

    @Update
    void delete(Note note);

    @Delete
    void remove(Note note);

    @Query("DELETE FROM note")
    void deleteAll();

    /**
     * A null bound leaves that side open.
     */
    @Query("DELETE FROM note WHERE (:startTs IS NULL OR create_time >= :startTs) AND (:endTs IS NULL OR create_time <= :endTs)")
    void deleteByTimeRange(Long startTs, Long endTs);
}
