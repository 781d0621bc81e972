/*
 * Robolectric tests cover weight entry from the trend tab, the goal and home screens opened from
 * tab popups, and several plain helpers: tab config parsing, record layout, goal progress, one
 * weight per day and period day marking. The other test classes share the static helpers here.
 * waitFor polls while running the main looper, savedWeights reads the database on a worker thread,
 * enterWeight taps the number pad, popupRow reaches a fragment's private popup by reflection, and
 * shownTexts collects text only from views that are visible and laid out. Any test that reads
 * shown texts must first lay the screen out with GalleryCalendarTest.layout.
 */
package com.kproduce.weight.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.TargetManageActivity;
import com.kproduce.weight.ui.activity.UserUpdateActiviy;
import com.kproduce.weight.ui.fragment.main.HomeOldFragment;
import com.kproduce.weight.ui.fragment.main.SelectTargetFragment;
import com.kproduce.weight.util.WeightGoalHelper;
import com.kproduce.weight.widget.dialog.DateRangePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import unnamed.AppUtil;
import unnamed.KeyListProvider;
import unnamed.PeriodDayMarker;
import unnamed.WeightListUtils;

@RunWith(RobolectricTestRunner.class)
public class WeightJobsTest {

    @Before
    public void freshDatabases() {
        // Clears the static database instances so that no database object from an earlier test is
        // reused here.
        WeightDatabase.instances.clear();
    }

    /**
     * Polls up to 100 times with a 30 ms sleep each, about three seconds, and idles the main
     * looper every round so that posted results and UI updates run. On timeout it returns quietly,
     * so the caller's assertions report the failure.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<Weight> savedWeights() throws Exception {
        // Runs the query on a new single-thread executor and blocks on both the Future and
        // blockingGet, so the caller gets the whole list or an ExecutionException.
        return Executors.newSingleThreadExecutor()
                .submit(() -> WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet()).get();
    }

    static Activity enterWeight(Activity main, String... words) {
        // Reaching the input depends on the trend tab showing its ll_no_data view, which is tapped
        // to open it.
        Activity activity = StartAppRun.act(main, "tab:trend");
        activity = StartAppRun.act(activity, "id:ll_no_data");
        // Each word is a view id name: for example, tv_six then tv_five types 65. Passing no words
        // leaves the input empty before confirm.
        for (String word : words) {
            activity = StartAppRun.act(activity, "id:" + word);
        }
        // Returns whatever activity StartAppRun reports after the confirm tap.
        return StartAppRun.act(activity, "id:tv_confirm");
    }

    @Test
    public void weightEnteredFromTheTrendTabIsSaved() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        enterWeight(main, "tv_six", "tv_five");
        waitFor(() -> !savedWeights().isEmpty());
        List<Weight> weights = savedWeights();
        assertEquals(1, weights.size());
        // The stored value is compared after toDisplayWeight, so the check holds whatever unit the
        // database keeps.
        assertEquals(65f, AppUtil.toDisplayWeight(weights.get(0).weight).floatValue(), 0.01f);
    }

    @Test
    public void trendChartShowsAndPickDatesOpensTheRangePicker() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity activity = enterWeight(main, "tv_six", "tv_five");
        View chart = activity.findViewById(R.id.line_chart);
        // Waits until StartAppRun.unseen has nothing to report for the chart, once the new entry
        // lets it draw.
        waitFor(() -> StartAppRun.unseen(chart) == null);
        assertEquals(null, StartAppRun.unseen(chart));
        StartAppRun.act(activity, "id:ll_filter_time");
        assertTrue(ShadowDialog.getLatestDialog() instanceof DateRangePickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyWeightIsNotSaved() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        enterWeight(main);
        // With no save expected there is nothing to poll for, so a fixed sleep and an idle give
        // any save started by confirm time to land before the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(savedWeights().isEmpty());
    }

    @Test
    public void recordTabOpensTheGoalScreen() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity activity = StartAppRun.act(main, "tab:record");
        // The goal card is found by its view tag, not by an id.
        StartAppRun.click(StartAppRun.find(activity.getWindow().getDecorView(), v -> "goal".equals(v.getTag())), "goal");
        // getNextStartedActivity returns the intent the tap started, which is enough to check the
        // target class without launching it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TargetManageActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Taps a row of the home tab's more menu and follows the screen it opens. */
    static Activity homeMenu(Activity main, String row) {
        StartAppRun.act(main, "id:iv_more");
        return popupRow(main, HomeOldFragment.class, row);
    }

    /** Taps a row of the popup menu that a main tab fragment keeps in its morePopup field. */
    static Activity popupRow(Activity main, Class<?> tab, String row) {
        // Takes the first attached fragment of the given class; get throws if there is none.
        Object fragment = ((FragmentActivity) main).getSupportFragmentManager().getFragments()
                .stream().filter(tab::isInstance).findFirst().get();
        try {
            // morePopup is a private field, so it is read by reflection. The popup must already
            // exist, which the caller's more-button tap arranges.
            java.lang.reflect.Field field = tab.getDeclaredField("morePopup");
            field.setAccessible(true);
            View menu = ((android.widget.PopupWindow) field.get(fragment)).getContentView();
            StartAppRun.click(StartAppRun.find(menu, v -> row.equals(StartAppRun.idName(v))), row);
        } catch (ReflectiveOperationException e) {
            // Wrapping reflection failures in AssertionError fails the test without the helper
            // having to declare a checked exception.
            throw new AssertionError(e);
        }
        // Hands back the screen that the row tap opened, as StartAppRun.follow finds it.
        return StartAppRun.follow(main);
    }

    /** The texts shown (laid out, visible) under the view. */
    static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectShown(root, texts);
        return texts;
    }

    private static void collectShown(View v, List<String> texts) {
        // A view that is hidden or has zero size ends the walk there, so its children count as
        // unshown even if they are visible themselves.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) {
            return;
        }
        if (v instanceof TextView) {
            // Any TextView subclass, such as a Button or an EditText, adds its text; a TextView is
            // not a ViewGroup, so each view is added at most once.
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectShown(((android.view.ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void homeGridShowsTheDashboardCards() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        homeMenu(main, "ll_option_grid");
        RecyclerView list = main.findViewById(R.id.rv_list_home);
        // The list's rows only exist after measure and layout, so the texts are read after this
        // call.
        GalleryCalendarTest.layout(main);
        List<String> shown = shownTexts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(main.getString(R.string.diet),
                main.getString(R.string.home_card_drink), main.getString(R.string.exercise), main.getString(R.string.sleep_title))));
        // The measurements card must appear exactly once in the shown texts.
        assertEquals(1, Collections.frequency(shown, main.getString(R.string.measurements_title)));
    }

    @Test
    public void goalTargetPickedInANewPhaseIsSavedAndListed() throws Exception {
        // One record from a day earlier is stored before the goals screen opens.
        WeightScreensTest.save(130f, System.currentTimeMillis() - 86_400_000L);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity goals = homeMenu(main, "ll_target");
        assertTrue(goals instanceof TargetManageActivity);
        Thread.sleep(100);
        StartAppRun.act(goals, "id:btn_add");
        Activity picker = StartAppRun.act(goals, "id:row_target_pick");
        assertTrue(picker instanceof UserUpdateActiviy);
        SelectTargetFragment target = (SelectTargetFragment) ((UserUpdateActiviy) picker).targetFragment;
        // The wheel positions start at minWeight, so 60 - minWeight selects 60; for example, a
        // minWeight of 30 gives position 30.
        target.weightWheel.setSelectedItemPosition(60 - (int) target.minWeight);
        StartAppRun.click(picker.findViewById(R.id.tv_save), "save"); // the sheet stays open under the picker
        // Passes the picker's result code and intent to the goals screen by hand through
        // receiveResult, which delivers them to its onActivityResult.
        shadowOf(goals).receiveResult(new Intent(goals, UserUpdateActiviy.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The phase sheet is expected to show the picked target as the text 60.
        assertEquals("60", ((TextView) sheet.findViewById(R.id.tv_phase_target_value)).getText().toString());
        ((EditText) sheet.findViewById(R.id.et_phase_name)).setText("Spring");
        StartAppRun.act(goals, "id:btn_phase_save");
        // Waits until the new phase name shows in the list, then lays the screen out again and
        // checks that it still shows.
        waitFor(() -> shownTexts(goals.findViewById(R.id.phase_recycler)).contains("Spring"));
        GalleryCalendarTest.layout(goals);
        assertTrue(shownTexts(goals.findViewById(R.id.phase_recycler)).contains("Spring"));
        // The saved phase target must equal 60 converted with the current weight scale, within
        // 0.01.
        assertEquals(AppUtil.convertWeight(60f, AppUtil.getWeightScale()).doubleValue(),
                WeightGoalHelper.loadConfig().phases.get(0).targetWeightJin, 0.01);
    }

    @Test
    public void tabConfigGivesOrderAndVisibility() {
        // The order puts record before trend and hides calendar; allTabs then places home first
        // and mine last, giving home, record, trend, mine.
        assertEquals(Arrays.asList("home", "record", "trend", "mine"), MainActivity.allTabs(MainActivity.readMiddleTabs(
                "{\"order\":[\"record\",\"calendar\",\"trend\"],\"visible\":{\"calendar\":false}}")));
        // A broken config keeps every middle tab in the default order.
        assertEquals(3, MainActivity.readMiddleTabs("{not json").size());
    }

    @Test
    public void recreatedMainShowsOneTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void recordLayoutKeepsSavedOrderAndHidesPeriodForMen() {
        // The saved visible keys must lead in their saved order, and goal must stay in the hidden
        // set.
        KeyListProvider.Result saved = KeyListProvider.buildLayout("{\"visible\":[\"drink\",\"diet\"],\"hidden\":[\"goal\"]}", 2);
        assertEquals(Arrays.asList("drink", "diet"), saved.keys.subList(0, 2));
        assertTrue(saved.hidden.contains("goal"));
        // A second argument of 1 leaves the period key out and 2 keeps it, as the two checks below
        // show.
        assertFalse(KeyListProvider.buildLayout(null, 1).keys.contains("period"));
        assertTrue(KeyListProvider.buildLayout(null, 2).keys.contains("period"));
    }

    @Test
    public void goalProgressFollowsTheDirectionOfTheGoal() {
        // The expected ratios fit (start - current) / (start - target). Losing from 140 toward 120
        // at 130 gives 10 / 20 = 0.5; gaining from 100 toward 120 at 105 gives 5 / 20 = 0.25.
        assertEquals(0.5, WeightGoalHelper.progressRatio(140, 120, 130), 1e-9);
        // Going past the target, 118 against 120, is expected to give exactly 1.0.
        assertEquals(1.0, WeightGoalHelper.progressRatio(140, 120, 118), 1e-9);
        assertEquals(0.25, WeightGoalHelper.progressRatio(100, 120, 105), 1e-9);
        // When start equals target the ratio is expected to be 0.
        assertEquals(0.0, WeightGoalHelper.progressRatio(120, 120, 118), 1e-9);
    }

    @Test
    public void oneWeightPerDayByTheChosenRule() {
        Weight morning = weight("2024/03/01", 1000L, 130f);
        Weight evening = weight("2024/03/01", 2000L, 128f);
        Weight next = weight("2024/03/02", 3000L, 131f);
        // Rule 2 keeps the 128 record, the lower and later of the shared day; the next day keeps
        // its only record, and the order follows the dates.
        List<Weight> lowest = WeightListUtils.dedupeByDate(Arrays.asList(morning, evening, next), 2);
        assertEquals(Arrays.asList(evening, next), lowest);
        // The evening record is listed first, yet rule 0 expects the record with the earlier
        // createTime, so the pick does not follow list order.
        List<Weight> earliest = WeightListUtils.dedupeByDate(Arrays.asList(evening, morning, next), 0);
        assertEquals(Arrays.asList(morning, next), earliest);
    }

    @Test
    public void periodMarksEveryDayFromStartToEnd() {
        Period period = new Period();
        period.startDate = "2024/02/28";
        period.endDate = "2024/03/01";
        Map<String, Period> days = new HashMap<>();
        PeriodDayMarker.mark(period, days);
        // The range crosses a leap day, so three days are expected, counting both start and end
        // and including the 29th.
        assertEquals(3, days.size());
        assertTrue(days.containsKey("2024/02/29"));
    }

    static Weight weight(String date, long time, float value) {
        // Only date, createTime and weight are set; every other field keeps the value a new Weight
        // has.
        Weight w = new Weight();
        w.date = date;
        w.createTime = time;
        w.weight = value;
        return w;
    }
}
