/*
 * Checks intermittent fasting from two sides. One test runs the full UI, from choosing a plan on
 * the Record tab to ending the fast and finding it in the history. The other tests call the plan
 * arithmetic and the fasting state directly. The UI test waits on sessions read from the database
 * on a worker thread, and on text that updates once the main looper runs. The time tests build
 * local wall-clock instants with at, so phases that cross midnight can be compared exactly.
 */
package com.kproduce.weight.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.FastingSessionDatabase;
import com.kproduce.weight.model.FastingSession;
import com.kproduce.weight.model.IFPlanBean;
import com.kproduce.weight.ui.activity.IntermittentFastingActiveActivity;
import com.kproduce.weight.ui.activity.IntermittentFastingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import unnamed.AppPreferences;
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

    /**
     * Reads every stored session off the main thread. A failure surfaces as an AssertionError, so
     * a broken read fails the test directly.
     */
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
        // clear() drops the current time's seconds and milliseconds, so two calls with the same
        // arguments give equal millis and assertEquals can compare them.
        c.clear();
        c.set(2026, Calendar.MARCH, day, hour, minute);
        return c.getTimeInMillis();
    }

    /** The plan card whose title reads title, among the laid-out grid cards. */
    static View card(Activity activity, String title) {
        // Matches on both the id name and the title text, because each grid card carries the
        // card_preset id.
        return StartAppRun.find(activity.getWindow().getDecorView(), v -> StartAppRun.idName(v).equals("card_preset")
                && title.contentEquals(((TextView) v.findViewById(R.id.tv_preset_title)).getText()));
    }

    @Test
    public void planChosenFromTheRecordTabRunsAndItsFastEndsInTheHistory() throws Exception {
        // The user has allowed notifications before, so starting asks nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity main = StartAppRun.act(StartAppRun.launch(), "accept");
        Activity plans = StartAppRun.act(StartAppRun.act(main, "tab:record"), "tab:fasting");
        StartAppRun.click(card(plans, "16+8"), "16+8");
        StartAppRun.act(plans, "id:a");
        IntermittentFastingActiveActivity active =
                (IntermittentFastingActiveActivity) StartAppRun.act(plans, "id:btn_if_confirm_start");
        assertEquals("16+8", active.binding.planNameText.getText().toString());
        assertEquals(active.getString(R.string.if_state_fasting), active.binding.stateText.getText().toString());
        // unseen returning null is taken to mean the view is actually shown, so the countdown must
        // be on screen and not merely set.
        assertNull(StartAppRun.unseen(active.binding.remainingText));

        // The end button is followed by the mood dialog's confirm. Only after that is a session
        // expected in the database, which is why the wait is on the stored sessions.
        StartAppRun.act(active, "id:fasting_action_button");
        StartAppRun.act(active, "id:btn_if_mood_confirm");
        waitFor(() -> !sessions().isEmpty());
        waitFor(() -> active.getString(R.string.if_state_eating).contentEquals(active.binding.stateText.getText()));
        assertEquals(active.getString(R.string.if_state_eating), active.binding.stateText.getText().toString());
        // The stored session keeps the preset key of the plan that was chosen.
        assertEquals("16+8", sessions().get(0).presetKey);

        // The app asks for a rating after a finished fast; the user presses back on it.
        ShadowDialog.getLatestDialog().onBackPressed();
        Activity history = StartAppRun.act(active, "id:history_button");
        // History rows load asynchronously, so the test waits for a started-time view before it
        // checks that the duration is visible.
        waitFor(() -> StartAppRun.find(history.getWindow().getDecorView(), v -> StartAppRun.idName(v).equals("tv_started")) != null);
        assertNull(StartAppRun.unseen(StartAppRun.find(history.getWindow().getDecorView(),
                v -> StartAppRun.idName(v).equals("tv_duration"))));
    }

    @Test
    public void phasesCrossMidnightOnTheWallClock() {
        // 22:15 on day 5 plus 5 hours lands at 03:15 on day 6, so addHours rolls the date over
        // instead of wrapping only the hour.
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
        // The plan starts an hour ago and is saved so the app state holds it. Ending it a minute
        // before its start must fail and leave that state untouched.
        IFPlanBean plan = FastingPlans.createSinglePlan(start, 16);
        PlanStorage.save(new Gson().toJson(plan));
        AppStateHolder.FastingResult result = AppStateHolder.endFasting(
                AppStateHolder.FastingParams.fromPlan(plan), start - 60_000L, 0);
        assertFalse(result.success);
        assertNotNull(AppStateHolder.getState().plan);
        assertEquals(start, AppStateHolder.getState().plan.phaseStartedAtMs);
    }

    @Test
    public void storedEatingAnchorIsShownWhenThePlansOpen() {
        // Both preferences are written before launch, so the plans screen must read them when it
        // opens and not rely on a choice made in this run.
        AppPreferences.setIfAnchorMode(1); // chosen on an earlier visit
        AppPreferences.setPresetCount(false, 1); // 12+12
        Activity main = StartAppRun.act(StartAppRun.launch(), "accept");
        IntermittentFastingActivity plans =
                (IntermittentFastingActivity) StartAppRun.act(StartAppRun.act(main, "tab:record"), "tab:fasting");
        assertEquals(plans.getString(R.string.if_eating_start), plans.binding.r.getText().toString());
    }
}
