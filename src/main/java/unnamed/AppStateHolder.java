/*
 * Stores one intermittent-fasting plan as Gson JSON through PlanStorage and turns screen actions
 * into checked writes. Every read goes through load, which first advances the plan past elapsed
 * phases and queues each fast it passed over for recording on the single-thread recorder. Writers
 * take the class lock, reload, and compare the stored phase and its start time with the
 * FastingParams or PlanHandle snapshot the screen held. When they differ, the writer fails without
 * writing. Ended fasts become FastingSession rows through record, which skips spans already
 * stored.
 */
package unnamed;

import com.google.gson.Gson;
import com.kproduce.weight.cache.db.FastingSessionDatabase;
import com.kproduce.weight.model.FastingSession;
import com.kproduce.weight.model.IFPlanBean;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The intermittent-fasting plan kept in PlanStorage: read (moving an auto-advancing plan past its
 * ended phases), started, ended and edited; each ended fast is written to the session history.
 */
public class AppStateHolder {
    public static final Gson gson = new Gson();
    /**
     * A single worker thread, so queued history writes and edited-plan saves run one at a time, in
     * submission order, off the caller's thread.
     */
    public static final ExecutorService recorder = Executors.newSingleThreadExecutor();

    public IFPlanBean plan;
    public IFPlanBean currentPlan;

    public static class PlanState {
        public final boolean success;
        public final IFPlanBean plan;

        public PlanState(boolean success, IFPlanBean plan) {
            this.success = success;
            this.plan = plan;
        }
    }

    public static class FastingResult {
        public final boolean success;
        public final IFPlanBean plan;

        public FastingResult(boolean success, IFPlanBean plan) {
            this.success = success;
            this.plan = plan;
        }
    }

    /** The phase a screen saw; an action on it fails if the stored plan has moved on since. */
    public static class FastingParams {
        public final String phase;
        public final long phaseStartedAtMs;

        public FastingParams(IFPlanBean plan) {
            this.phase = plan.currentPhase;
            this.phaseStartedAtMs = plan.phaseStartedAtMs;
        }

        public static FastingParams fromPlan(IFPlanBean plan) {
            return new FastingParams(plan);
        }

        /**
         * Both the phase name and its start time must match, and a null plan never matches, so
         * callers can reject a missing plan before reading its fields.
         */
        public boolean matches(IFPlanBean plan) {
            return plan != null && plan.phaseStartedAtMs == phaseStartedAtMs
                    && (phase == null ? plan.currentPhase == null : phase.equals(plan.currentPhase));
        }
    }

    public static class PlanHandle extends FastingParams {
        public PlanHandle(IFPlanBean plan) {
            super(plan);
        }

        public static PlanHandle of(IFPlanBean plan) {
            return new PlanHandle(plan);
        }
    }

    public interface ResultCallback {
        void onResult(FastingResult result);
    }

    /**
     * Builds a new holder and reloads storage on every call, so two calls give separate objects
     * that share nothing.
     */
    public static AppStateHolder getInstance() {
        AppStateHolder holder = new AppStateHolder();
        holder.plan = load();
        holder.currentPlan = holder.plan;
        return holder;
    }

    public static AppStateHolder getState() {
        return getInstance();
    }

    /**
     * success only tells whether a plan is stored; any exception while loading, such as unparsable
     * JSON, is reported as no plan.
     */
    public static PlanState currentPlanState() {
        try {
            IFPlanBean plan = load();
            return new PlanState(plan != null, plan);
        } catch (Exception e) {
            return new PlanState(false, null);
        }
    }

    /** The stored plan, moved past every phase that ended; null when there is none. */
    public static synchronized IFPlanBean load() {
        String json = PlanStorage.load();
        // The end methods below clear the plan by saving an empty string, which reads here as no
        // plan.
        if (json == null || json.isEmpty()) return null;
        IFPlanBean plan = gson.fromJson(json, IFPlanBean.class);
        if (plan == null) return null;
        FastingPlans.PlanResult result = FastingPlans.advancePhases(plan, System.currentTimeMillis());
        if (result.advanced) {
            // The advanced plan is written back so that the next load does not advance and queue
            // the same phases again.
            PlanStorage.save(gson.toJson(plan));
            // Values are copied into locals before queuing because the same plan object is
            // returned and may be handed to FastingPlans methods such as startFastingPhase before
            // the task runs.
            List<FastingPlans.PhaseSpan> fasts = result.phases;
            String mode = plan.mode;
            String presetKey = plan.presetKey;
            int fastingHours = plan.fastingHours;
            int eatingHours = plan.eatingHours;
            // Spans found while advancing are recorded as recurring and with no mood.
            recorder.execute(() -> {
                for (FastingPlans.PhaseSpan span : fasts) {
                    record(span.startMs, span.endMs, mode, fastingHours, eatingHours, true, presetKey, null);
                }
            });
        }
        return plan;
    }

    public static synchronized FastingResult startFasting(FastingParams params, long effectiveAtMs) {
        IFPlanBean plan = load();
        // matches is false for a null plan, so a missing plan fails here and the result carries
        // null.
        if (!params.matches(plan)) return new FastingResult(false, plan);
        FastingPlans.startFastingPhase(plan, effectiveAtMs);
        return new FastingResult(PlanStorage.save(gson.toJson(plan)), plan);
    }

    /** Ends the running fast at effectiveAtMs; the plan goes on eating, or is done (null). */
    public static synchronized FastingResult endFasting(FastingParams params, long effectiveAtMs, int feeling) {
        IFPlanBean plan = load();
        // The match test comes first, so plan is non-null before phaseStartedAtMs is read. An end
        // before the fast began is refused: with a start at 1000 ms, an effectiveAtMs of 900 fails
        // without recording.
        if (!params.matches(plan) || effectiveAtMs < plan.phaseStartedAtMs) return new FastingResult(false, plan);
        // Recorded before startEatingPhase runs, while plan still holds the fast's start time and
        // settings; a negative feeling is stored as no mood.
        record(plan.phaseStartedAtMs, effectiveAtMs, plan.mode, plan.fastingHours, plan.eatingHours,
                plan.recurring, plan.presetKey, feeling < 0 ? null : feeling);
        FastingPlans.startEatingPhase(plan, effectiveAtMs);
        // When the plan has no further phase, it is cleared by saving an empty string and the
        // result carries a null plan.
        if ("completed_pending".equals(plan.currentPhase)) {
            return new FastingResult(PlanStorage.save(""), null);
        }
        return new FastingResult(PlanStorage.save(gson.toJson(plan)), plan);
    }

    /** Ends the whole plan; a fast under way is kept in the history up to endAt. */
    public static synchronized FastingResult endPlan(Integer feel, long endAt) {
        IFPlanBean plan = load();
        if (plan == null) return new FastingResult(false, null);
        // Only a fast in progress is kept, and only if endAt is after its start; the stored plan
        // is cleared either way.
        boolean fasting = "fasting".equals(plan.currentPhase) || "single_fast".equals(plan.currentPhase);
        if (fasting && endAt > plan.phaseStartedAtMs) {
            record(plan.phaseStartedAtMs, endAt, plan.mode, plan.fastingHours, plan.eatingHours,
                    plan.recurring, plan.presetKey, feel);
        }
        return new FastingResult(PlanStorage.save(""), null);
    }

    /** Writes an edited plan unless the stored one left the phase the editor opened with. */
    public static void save(PlanHandle handle, IFPlanBean target, ResultCallback callback) {
        // Runs on the recorder thread after any history writes already queued; records that load
        // queues inside this task run after it.
        recorder.execute(() -> {
            FastingResult result;
            // Locks the same monitor as the synchronized static methods, so this check and write
            // cannot interleave with a start, an end or another load.
            synchronized (AppStateHolder.class) {
                IFPlanBean stored = load();
                result = handle.matches(stored)
                        ? new FastingResult(PlanStorage.save(gson.toJson(target)), target)
                        : new FastingResult(false, stored);
            }
            // The alarm follows whatever plan is now stored: the edited target on success,
            // otherwise the plan found in storage. The alarm update and the callback run outside
            // the lock, on the recorder thread rather than the main thread.
            FastingNotificationHelper.updateNotificationAlarm(AppUtil.getContext(), result.success ? target : result.plan);
            callback.onResult(result);
        });
    }

    public static void record(long startedAt, long endedAt, String mode, int fastingHours, int eatingHours,
                              boolean recurring, String presetKey, Integer mood) {
        FastingSessionDao dao = FastingSessionDatabase.getInstance().sessionDao();
        // Skips the insert when a session with the same start, end and mode is already counted, so
        // recording one span twice leaves a single row.
        if (dao.countMatching(startedAt, endedAt, mode, 0) > 0) return;
        FastingSession session = new FastingSession();
        session.startedAt = startedAt;
        session.endedAt = endedAt;
        session.mode = mode;
        session.fastingHours = fastingHours;
        session.eatingHours = eatingHours;
        session.status = "completed";
        session.presetKey = presetKey;
        session.mood = mood;
        session.recurring = recurring ? 1 : 0;
        session.createTime = System.currentTimeMillis();
        session.updateTime = session.createTime;
        dao.insert(session);
    }
}
