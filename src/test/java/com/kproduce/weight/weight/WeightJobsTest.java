package com.kproduce.weight.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.TargetManageActivity;
import com.kproduce.weight.util.WeightGoalHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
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

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<Weight> savedWeights() throws Exception {
        return Executors.newSingleThreadExecutor()
                .submit(() -> WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet()).get();
    }

    static Activity enterWeight(Activity main, String... words) {
        Activity activity = StartAppRun.act(main, "tab:trend");
        activity = StartAppRun.act(activity, "id:ll_no_data");
        for (String word : words) {
            activity = StartAppRun.act(activity, "id:" + word);
        }
        return StartAppRun.act(activity, "id:tv_confirm");
    }

    @Test
    public void weightEnteredFromTheTrendTabIsSaved() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        enterWeight(main, "tv_six", "tv_five");
        waitFor(() -> !savedWeights().isEmpty());
        List<Weight> weights = savedWeights();
        assertEquals(1, weights.size());
        assertEquals(65f, AppUtil.toDisplayWeight(weights.get(0).weight).floatValue(), 0.01f);
    }

    @Test
    public void emptyWeightIsNotSaved() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        enterWeight(main);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(savedWeights().isEmpty());
    }

    @Test
    public void recordTabOpensTheGoalScreen() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity activity = StartAppRun.act(main, "tab:record");
        StartAppRun.click(StartAppRun.find(activity.getWindow().getDecorView(), v -> "goal".equals(v.getTag())), "goal");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TargetManageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tabConfigGivesOrderAndVisibility() {
        assertEquals(Arrays.asList("home", "record", "trend", "mine"), MainActivity.allTabs(MainActivity.readMiddleTabs(
                "{\"order\":[\"record\",\"calendar\",\"trend\"],\"visible\":{\"calendar\":false}}")));
        // A broken config keeps every middle tab in the default order.
        assertEquals(3, MainActivity.readMiddleTabs("{not json").size());
    }

    @Test
    public void recordLayoutKeepsSavedOrderAndHidesPeriodForMen() {
        KeyListProvider.Result saved = KeyListProvider.buildLayout("{\"visible\":[\"drink\",\"diet\"],\"hidden\":[\"goal\"]}", 2);
        assertEquals(Arrays.asList("drink", "diet"), saved.keys.subList(0, 2));
        assertTrue(saved.hidden.contains("goal"));
        assertFalse(KeyListProvider.buildLayout(null, 1).keys.contains("period"));
        assertTrue(KeyListProvider.buildLayout(null, 2).keys.contains("period"));
    }

    @Test
    public void goalProgressFollowsTheDirectionOfTheGoal() {
        assertEquals(0.5, WeightGoalHelper.progressRatio(140, 120, 130), 1e-9);
        assertEquals(1.0, WeightGoalHelper.progressRatio(140, 120, 118), 1e-9);
        assertEquals(0.25, WeightGoalHelper.progressRatio(100, 120, 105), 1e-9);
        assertEquals(0.0, WeightGoalHelper.progressRatio(120, 120, 118), 1e-9);
    }

    @Test
    public void oneWeightPerDayByTheChosenRule() {
        Weight morning = weight("2024/03/01", 1000L, 130f);
        Weight evening = weight("2024/03/01", 2000L, 128f);
        Weight next = weight("2024/03/02", 3000L, 131f);
        List<Weight> lowest = WeightListUtils.dedupeByDate(Arrays.asList(morning, evening, next), 2);
        assertEquals(Arrays.asList(evening, next), lowest);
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
        assertEquals(3, days.size());
        assertTrue(days.containsKey("2024/02/29"));
    }

    static Weight weight(String date, long time, float value) {
        Weight w = new Weight();
        w.date = date;
        w.createTime = time;
        w.weight = value;
        return w;
    }
}
