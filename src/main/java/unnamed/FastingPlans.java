/*
 * Builds and steps intermittent-fasting plans held in IFPlanBean, rewriting their phase fields
 * (current phase, start and end times) in place. createPlan places a new recurring or template
 * plan in whichever eating or fasting window contains a given time, found by findPhase.
 * createSinglePlan and createUnlimitedPlan set up one-off fasts. startFastingPhase and
 * startEatingPhase switch a plan's phase, and advancePhases rolls an auto-advancing recurring plan
 * forward to the present. Phase lengths mostly go through addHours, which adds local wall-clock
 * hours rather than fixed milliseconds.
 */
package unnamed;

import com.kproduce.weight.model.IFPlanBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class FastingPlans {

    /**
     * A named phase with its start and end in epoch milliseconds, used for findPhase results and
     * for completed fasts.
     */
    public static class PhaseSpan {
        public final long endMs;
        public final String phase;
        public final long startMs;

        public PhaseSpan(String phase, long startMs, long endMs) {
            this.phase = phase;
            this.startMs = startMs;
            this.endMs = endMs;
        }
    }

    /**
     * Outcome of advancePhases: the same plan object, whether any phase was stepped, and the
     * fasting spans that ended on the way.
     */
    public static class PlanResult {
        public final IFPlanBean plan;
        public final List<PhaseSpan> phases;
        public final boolean advanced;

        public PlanResult(IFPlanBean plan, boolean advanced, List<PhaseSpan> phases) {
            this.plan = plan;
            this.advanced = advanced;
            this.phases = phases;
        }
    }

    // Moves a recurring plan past every phase that has already ended and collects the completed fasting phases.
    public static PlanResult advancePhases(IFPlanBean plan, long nowMs) {
        // Leaves the plan untouched unless it is an auto-advancing recurring plan in a fasting or
        // eating phase whose end lies after its start.
        if (plan == null || !plan.recurring || !plan.autoAdvance || !"recurring".equals(plan.mode) || plan.phaseEndsAtMs <= plan.phaseStartedAtMs || (!"fasting".equals(plan.currentPhase) && !"eating".equals(plan.currentPhase))) {
            return new PlanResult(plan, false, Collections.emptyList());
        }
        List<PhaseSpan> completedFasts = new ArrayList<>();
        boolean advanced = false;
        int i = 0;
        // Loops while the current phase has already ended, so a plan left idle for several cycles
        // catches up in one call. For a 16:8 plan whose fast ended at T, with now at T+30h, it
        // steps to eating T..T+8, then fasting T+8..T+24, then eating T+24..T+32, and records two
        // fasts.
        while (nowMs >= plan.phaseEndsAtMs) {
            int next = i + 1;
            // Bounds the catch-up at 100000 steps for plans with a very old end time.
            if (i >= 100000) {
                break;
            }
            long startedAtMs = plan.phaseStartedAtMs;
            long endsAtMs = plan.phaseEndsAtMs;
            String phase = plan.currentPhase;
            boolean fasting = "fasting".equals(phase);
            int nextHours = fasting ? plan.eatingHours : plan.fastingHours;
            // The next phase's length comes from the other hour count; a zero or negative length
            // stops stepping, because the next end would not lie after its start.
            if (nextHours <= 0) {
                break;
            }
            // Only fasting spans are collected; finished eating windows are dropped.
            if (fasting) {
                completedFasts.add(new PhaseSpan("fasting", startedAtMs, endsAtMs));
            }
            plan.currentPhase = fasting ? "eating" : "fasting";
            // Each new phase starts exactly where the last one ended, so no gaps open even when
            // now is far past the end.
            plan.phaseStartedAtMs = endsAtMs;
            plan.phaseEndsAtMs = addHours(endsAtMs, nextHours);
            advanced = true;
            i = next;
        }
        return new PlanResult(plan, advanced, completedFasts);
    }

    /**
     * Finds the window containing timeMs in a daily schedule where eating starts anchorMinutes
     * after local midnight and fasting follows it. Eating windows over the five days around timeMs
     * are checked first, so eating wins any overlap. If nothing matches, it retries one second
     * later. For example, with a noon anchor, 8 eating hours and 14 fasting hours, the gap from
     * 10:00 to 12:00 recurses forward until the noon eating window starts.
     */
    public static PhaseSpan findPhase(long timeMs, int anchorMinutes, int fastingHours, int eatingHours) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        Calendar dayStart = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are year, month and day of month, so this builds local
        // midnight of timeMs's day, with milliseconds (field 14) cleared next.
        dayStart.set(calendar.get(1), calendar.get(2), calendar.get(5), 0, 0, 0);
        dayStart.set(14, 0);
        for (int day = -2; day <= 2; day++) {
            Calendar anchor = (Calendar) dayStart.clone();
            // Field 5 shifts by whole days and field 12 adds the anchor in minutes; for example,
            // anchor 720 puts the eating window at noon.
            anchor.add(5, day);
            anchor.add(12, anchorMinutes);
            long timeInMillis = anchor.getTimeInMillis();
            long eatingEnd = addHours(timeInMillis, eatingHours);
            if (timeMs >= timeInMillis && timeMs < eatingEnd) {
                return new PhaseSpan("eating", timeInMillis, eatingEnd);
            }
        }
        for (int day = -2; day <= 2; day++) {
            Calendar anchor = (Calendar) dayStart.clone();
            anchor.add(5, day);
            anchor.add(12, anchorMinutes);
            // Fasting starts when that day's eating window ends.
            long fastingStart = addHours(anchor.getTimeInMillis(), eatingHours);
            long fastingEnd = addHours(fastingStart, fastingHours);
            if (timeMs >= fastingStart && timeMs < fastingEnd) {
                return new PhaseSpan("fasting", fastingStart, fastingEnd);
            }
        }
        return findPhase(1000 + timeMs, anchorMinutes, fastingHours, eatingHours);
    }

    public static IFPlanBean startEatingPhase(IFPlanBean plan, long phaseStartedAtMs) {
        // Single-fast modes and non-recurring plans have no eating phase to enter, so they become
        // completed_pending with the end set to the given time; recurring plans open an eating
        // window of eatingHours.
        if (!"single_custom".equals(plan.mode) && !"single_unlimited".equals(plan.mode) && plan.recurring) {
            plan.currentPhase = "eating";
            plan.phaseStartedAtMs = phaseStartedAtMs;
            plan.phaseEndsAtMs = addHours(phaseStartedAtMs, plan.eatingHours);
        } else {
            plan.currentPhase = "completed_pending";
            plan.phaseEndsAtMs = phaseStartedAtMs;
        }
        return plan;
    }

    public static IFPlanBean startFastingPhase(IFPlanBean plan, long phaseStartedAtMs) {
        // Single-fast modes use the single_fast phase, which advancePhases never steps because it
        // only accepts fasting or eating.
        plan.currentPhase = ("single_custom".equals(plan.mode) || "single_unlimited".equals(plan.mode)) ? "single_fast" : "fasting";
        plan.phaseStartedAtMs = phaseStartedAtMs;
        if (plan.isUnlimited()) {
            // Unlimited plans get an end of 0, the same value createUnlimitedPlan sets.
            plan.phaseEndsAtMs = 0L;
        } else if ("single_custom".equals(plan.mode)) {
            // Single custom fasts add exact milliseconds, for example 16 hours as 57,600,000 ms,
            // while other plans use wall-clock hours through addHours, which can differ across a
            // daylight-saving change.
            plan.phaseEndsAtMs = phaseStartedAtMs + (plan.fastingHours * 3600000L);
        } else {
            plan.phaseEndsAtMs = addHours(phaseStartedAtMs, plan.fastingHours);
        }
        return plan;
    }

    /**
     * Builds a one-off fast of fixed length starting at the given time.
     */
    public static IFPlanBean createSinglePlan(long phaseStartedAtMs, int fastingHours) {
        IFPlanBean plan = new IFPlanBean();
        plan.mode = "single_custom";
        plan.fastingHours = fastingHours;
        plan.eatingHours = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(phaseStartedAtMs);
        // Fields 11 and 12 are hour of day and minute, so this records the start's local time of
        // day; for example, 20:30 gives 1230.
        plan.anchorMinutes = (calendar.get(11) * 60) + calendar.get(12);
        plan.presetKey = "single";
        plan.currentPhase = "single_fast";
        plan.phaseStartedAtMs = phaseStartedAtMs;
        // The long multiplier makes the product long arithmetic; singleFastEndMs mirrors this end.
        plan.phaseEndsAtMs = phaseStartedAtMs + (fastingHours * 3600000L);
        plan.planConfirmedAtMs = System.currentTimeMillis();
        plan.recurring = false;
        plan.autoAdvance = false;
        plan.autoCycleEnabledAtMs = 0L;
        plan.segmentsRemaining = 0;
        plan.singleFastEndMs = Long.valueOf(plan.phaseEndsAtMs);
        return plan;
    }

    public static IFPlanBean createPlan(long timeMs, int anchorMinutes, int fastingHours, int eatingHours, boolean recurring, boolean autoAdvance, String presetKey) {
        // The plan starts in whichever phase findPhase reports for timeMs, not necessarily at the
        // anchor.
        PhaseSpan phase = findPhase(timeMs, anchorMinutes, fastingHours, eatingHours);
        IFPlanBean plan = new IFPlanBean();
        plan.mode = recurring ? "recurring" : "template_non_recurring";
        plan.fastingHours = fastingHours;
        plan.eatingHours = eatingHours;
        plan.anchorMinutes = anchorMinutes;
        plan.presetKey = presetKey;
        plan.currentPhase = phase.phase;
        plan.phaseStartedAtMs = phase.startMs;
        plan.phaseEndsAtMs = phase.endMs;
        long currentTimeMillis = System.currentTimeMillis();
        plan.planConfirmedAtMs = currentTimeMillis;
        plan.recurring = recurring;
        // Auto-advance is kept only for recurring plans, and its enable time reuses the
        // confirmation timestamp.
        boolean advances = recurring && autoAdvance;
        plan.autoAdvance = advances;
        plan.autoCycleEnabledAtMs = !advances ? 0L : currentTimeMillis;
        // Recurring plans get 999 segments and templates get 1.
        plan.segmentsRemaining = recurring ? 999 : 1;
        return plan;
    }

    /**
     * Builds a one-off fast with no set end, so both hour counts and the end time are 0 and
     * singleFastEndMs is null.
     */
    public static IFPlanBean createUnlimitedPlan(long phaseStartedAtMs) {
        IFPlanBean plan = new IFPlanBean();
        plan.mode = "single_unlimited";
        plan.fastingHours = 0;
        plan.eatingHours = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(phaseStartedAtMs);
        plan.anchorMinutes = (calendar.get(11) * 60) + calendar.get(12);
        plan.presetKey = "unlimited";
        plan.currentPhase = "single_fast";
        plan.phaseStartedAtMs = phaseStartedAtMs;
        plan.phaseEndsAtMs = 0L;
        plan.planConfirmedAtMs = System.currentTimeMillis();
        plan.recurring = false;
        plan.autoAdvance = false;
        plan.autoCycleEnabledAtMs = 0L;
        plan.segmentsRemaining = 0;
        plan.singleFastEndMs = null;
        return plan;
    }

    // Adds whole hours on the wall clock, keeping seconds and milliseconds.
    public static long addHours(long timeMs, int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        // Works in minutes of the day: 22:15 plus 16 hours is 1335 + 960 = 2295, which floorDiv
        // and floorMod split into 1 extra day and 855 minutes, that is 14:15 the next day. Floor
        // division also keeps negative hours on the correct earlier day.
        int totalMinutes = (calendar.get(11) * 60) + calendar.get(12) + (hours * 60);
        int floorDiv = Math.floorDiv(totalMinutes, 1440);
        int floorMod = Math.floorMod(totalMinutes, 1440);
        Calendar result = (Calendar) calendar.clone();
        // Setting the hour after moving the day yields a local wall-clock time, so across a
        // daylight-saving change the elapsed milliseconds differ from hours times 3600000.
        result.add(5, floorDiv);
        result.set(11, floorMod / 60);
        result.set(12, floorMod % 60);
        result.set(13, calendar.get(13));
        result.set(14, calendar.get(14));
        return result.getTimeInMillis();
    }
}
