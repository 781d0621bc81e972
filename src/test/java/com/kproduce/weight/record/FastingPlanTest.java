package com.kproduce.weight.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.FastingSessionDatabase;
import com.kproduce.weight.model.FastingSession;
import com.kproduce.weight.model.IFPlanBean;
import com.kproduce.weight.ui.activity.IntermittentFastingActiveActivity;
import com.kproduce.weight.ui.activity.IntermittentFastingHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import unnamed.AppStateHolder;
import unnamed.FastingPlans;
import unnamed.PlanStorage;

@RunWith(RobolectricTestRunner.class)
public class FastingPlanTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<FastingSession> sessions() {
        try {
            return Executors.newSingleThreadExecutor()
                    .submit(() -> FastingSessionDatabase.getInstance().sessionDao().getAll()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.MARCH, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void startedFastShowsRemainingTimeAndEndsIntoTheHistory() throws Exception {
        // A 16 h single fast started two hours ago, stored as the plan screen stores it.
        long start = System.currentTimeMillis() - 2 * 3600_000L;
        PlanStorage.save(new Gson().toJson(FastingPlans.createSinglePlan(start, 16)));

        IntermittentFastingActiveActivity activity =
                Robolectric.buildActivity(IntermittentFastingActiveActivity.class).setup().get();
        String remaining = activity.binding.remainingText.getText().toString();
        assertTrue(remaining, remaining.equals("14:00:00") || remaining.startsWith("13:59:5"));
        assertEquals("12%", activity.binding.percentText.getText().toString());

        activity.binding.fastingActionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_if_mood_confirm).performClick();
        waitFor(() -> !sessions().isEmpty());

        List<FastingSession> sessions = sessions();
        assertEquals(1, sessions.size());
        assertEquals(start, sessions.get(0).startedAt);
        assertEquals("completed", sessions.get(0).status);
        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntermittentFastingHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", PlanStorage.load());
    }

    @Test
    public void phasesCrossMidnightOnTheWallClock() {
        assertEquals(at(6, 3, 15), FastingPlans.addHours(at(5, 22, 15), 5));
        // 16:8 eating from 12:00: fasting runs 20:00 to 12:00 the next day.
        FastingPlans.PhaseSpan phase = FastingPlans.findPhase(at(5, 23, 30), 12 * 60, 16, 8);
        assertEquals("fasting", phase.phase);
        assertEquals(at(5, 20, 0), phase.startMs);
        assertEquals(at(6, 12, 0), phase.endMs);
        // A single 16 h fast from 21:00 ends at 13:00 the next day.
        assertEquals(at(6, 13, 0), FastingPlans.createSinglePlan(at(5, 21, 0), 16).phaseEndsAtMs);
    }

    @Test
    public void endBeforeTheStartIsRejected() {
        long start = System.currentTimeMillis() - 3600_000L;
        IFPlanBean plan = FastingPlans.createSinglePlan(start, 16);
        PlanStorage.save(new Gson().toJson(plan));
        AppStateHolder.FastingResult result = AppStateHolder.endFasting(
                AppStateHolder.FastingParams.fromPlan(plan), start - 60_000L, 0);
        assertFalse(result.success);
        assertNotNull(AppStateHolder.getState().plan);
        assertEquals(start, AppStateHolder.getState().plan.phaseStartedAtMs);
    }
}
