/*
 * Declares writes, deletes and lookups of fasting sessions; the default methods add a batch save
 * and alternative names that pass straight through to the abstract ones.
 */
package unnamed;

import com.kproduce.weight.model.FastingSession;

import java.util.List;

/**
 * Access to the if_session table; FastingSessionDaoImpl is the Room implementation.
 */
public interface FastingSessionDao {
    long insert(FastingSession session);

    int update(FastingSession session);

    /**
     * Each session is written by its own insert with no transaction here; an empty list writes
     * nothing and a null list throws NullPointerException.
     */
    default void saveSessions(List<FastingSession> sessions, long time) {
        // Every session is stamped with the same update time and written (insert replaces by id).
        for (FastingSession session : sessions) {
            // The caller's session objects are changed in place, so they carry the new updateTime
            // afterwards.
            session.updateTime = time;
            insert(session);
        }
    }

    int markDeleted(long id, long updateTime);

    int deleteById(long id);

    int deleteAll();

    int deleteEndedBetween(Long fromInclusive, Long toInclusive);

    List<FastingSession> getAll();

    FastingSession findLatestMatch(long startedAt, String status, String mode, long minCreateTime);

    FastingSession findLatestCompleted(long startedAt, String mode, long minCreateTime);

    int countMatching(long startedAt, long endedAt, String mode, long minCreateTime);

    List<FastingSession> getActiveInRange(long from, long to);

    /**
     * Both bounds go to deleteEndedBetween unchanged, nulls included.
     */
    default int deleteByTimeRange(Long fromInclusive, Long toInclusive) {
        return deleteEndedBetween(fromInclusive, toInclusive);
    }

    default List<FastingSession> findBetween(long from, long to) {
        return getActiveInRange(from, to);
    }
}
