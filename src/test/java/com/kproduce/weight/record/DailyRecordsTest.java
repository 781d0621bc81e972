package com.kproduce.weight.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.ui.activity.DefecateActivity;
import com.kproduce.weight.ui.activity.DietInputActivity;
import com.kproduce.weight.ui.activity.DietListActivity;
import com.kproduce.weight.ui.activity.EnergyOverviewActivity;
import com.kproduce.weight.ui.activity.ExerciseInputActivity;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.SleepCalendarActivity;
import com.kproduce.weight.ui.activity.StepsHistoryActivity;
import com.kproduce.weight.ui.fragment.DietPageFragment;
import com.kproduce.weight.ui.fragment.EnergyPageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import unnamed.CalendarUtils;
import unnamed.CalorieCalculator;
import unnamed.CalorieUtils;

@RunWith(RobolectricTestRunner.class)
public class DailyRecordsTest {

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Room refuses the main thread, so the test reads and writes on a worker. */
    static <T> T onWorker(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void reset(Map<String, ? extends androidx.room.RoomDatabase> instances) {
        instances.values().forEach(androidx.room.RoomDatabase::close);
        instances.clear();
    }

    /** The databases are app-wide singletons that outlive each test's application; start empty. */
    @Before
    public void freshDatabases() {
        reset(DietDatabase.instances);
        reset(ExerciseDatabase.instances);
        reset(ExerciseTagDatabase.instances);
        reset(SleepDatabase.instances);
        reset(StepRecordDatabase.instances);
        reset(DefecateDatabase.instances);
        reset(WeightDatabase.instances);
    }

    /** Taps the show/hide button of the row labelled {@code label} on the record layout screen. */
    static void toggleRow(Activity setting, String label) {
        View root = setting.getWindow().getDecorView();
        StartAppRun.unseen(root);
        View name = StartAppRun.find(root, v -> v.getId() == R.id.tv_type_name && label.equals(StartAppRun.shownText(v)));
        StartAppRun.click(((View) name.getParent()).findViewById(R.id.tv_toggle), label);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardHiddenAndShownAgainInTheLayoutSettingMovesToTheEndOfTheRecordTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppRun.act(main, "tab:record");
        StartAppRun.act(main, "id:iv_record_layout_setting");
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StartAppRun.click(menu.findViewById(R.id.ll_custom_layout), "record layout");
        Activity setting = StartAppRun.follow(main);
        String goal = setting.getString(R.string.target);
        toggleRow(setting, goal);
        toggleRow(setting, goal);
        StartAppRun.act(setting, "back");
        View root = main.getWindow().getDecorView();
        StartAppRun.unseen(root);
        ViewGroup cards = (ViewGroup) StartAppRun.find(root, v -> "diet".equals(v.getTag())).getParent();
        View last = cards.getChildAt(cards.getChildCount() - 1);
        assertEquals(goal, StartAppRun.shownText(last));
        assertNull(StartAppRun.unseen(last));
    }

    @Test
    public void dietSavedThroughInputIsListedForTheDay() throws Exception {
        DietListActivity list = Robolectric.buildActivity(DietListActivity.class).setup().get();
        list.binding.a.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        DietInputActivity input = Robolectric.buildActivity(DietInputActivity.class, started).setup().get();
        input.binding.b.setText("450");
        input.binding.m.performClick();
        waitFor(() -> !onWorker(() -> DietDatabase.getInstance().getDietDao().getAllSync()).isEmpty());
        List<Diet> diets = onWorker(() -> DietDatabase.getInstance().getDietDao().getAllSync());
        assertEquals(1, diets.size());
        assertEquals(450, diets.get(0).value, 0);
        DietPageFragment page = list.dietPageAdapter.getFragment(list.binding.l.getCurrentItem());
        waitFor(() -> page.diets != null && page.diets.size() == 1);
        assertEquals(1, page.diets.size());
    }

    @Test
    public void exercisePickedWithDurationIsStoredWithItsKcal() throws Exception {
        ExerciseInputActivity activity = Robolectric.buildActivity(ExerciseInputActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.mBinding.i.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("result_title", "Running").putExtra("result_met", 8.0));
        activity.mBinding.c.setText("45");
        long expected = Math.round(CalorieCalculator.calculateCalories(activity.bodyWeight, 8.0, 45));
        activity.mBinding.k.performClick();
        waitFor(() -> !onWorker(() -> ExerciseDatabase.getInstance().getExerciseDao().getAllSync()).isEmpty());
        Exercise stored = onWorker(() -> ExerciseDatabase.getInstance().getExerciseDao().getAllSync()).get(0);
        assertEquals("Running", stored.title);
        assertEquals(45, stored.duration);
        assertEquals(expected, stored.value, 0);
    }

    @Test
    public void energyOverviewShowsTheDaysIntakeAndBurn() throws Exception {
        long now = System.currentTimeMillis();
        Diet diet = new Diet();
        diet.value = 600;
        diet.createTime = now;
        diet.date = CalendarUtils.formatSlashDate(now);
        Exercise exercise = new Exercise();
        exercise.value = 250;
        exercise.createTime = now;
        exercise.date = diet.date;
        onWorker(() -> DietDatabase.getInstance().getDietDao().insert(diet));
        onWorker(() -> ExerciseDatabase.getInstance().getExerciseDao().insert(exercise));
        EnergyOverviewActivity activity = Robolectric.buildActivity(EnergyOverviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EnergyPageFragment page = activity.pageAdapter.getFragment(activity.currentPosition);
        waitFor(() -> "600".contentEquals(page.binding.tvIntake.getText()));
        assertEquals("600", page.binding.tvIntake.getText().toString());
        assertEquals("250", page.binding.tvBurn.getText().toString());
    }

    @Test
    public void stepsHistoryListsAStoredDay() throws Exception {
        StepRecord record = new StepRecord();
        record.date = CalendarUtils.formatSlashDate(System.currentTimeMillis());
        record.steps = 8123;
        onWorker(() -> StepRecordDatabase.getInstance().getStepRecordDao().insert(record));
        StepsHistoryActivity activity = Robolectric.buildActivity(StepsHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.monthAdapter.getFragment(activity.binding.viewPager.getCurrentItem()).requireView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void sleepSavedThroughTheEditDialogIsListed() throws Exception {
        SleepCalendarActivity activity = Robolectric.buildActivity(SleepCalendarActivity.class,
                new Intent().putExtra("auto_show_input", true)).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        waitFor(() -> !onWorker(() -> SleepDatabase.getInstance().getSleepDao().getAllSync()).isEmpty());
        List<Sleep> sleeps = onWorker(() -> SleepDatabase.getInstance().getSleepDao().getAllSync());
        assertEquals(1, sleeps.size());
        RecyclerView list = activity.findViewById(R.id.rv_records);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void bowelMovementRecordedFromTheDialogIsStored() throws Exception {
        Robolectric.buildActivity(DefecateActivity.class, new Intent().putExtra("auto_show_input", true)).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !onWorker(() -> DefecateDatabase.getInstance().getDefecateDao().getAllSync()).isEmpty());
        List<Defecate> stored = onWorker(() -> DefecateDatabase.getInstance().getDefecateDao().getAllSync());
        assertEquals(1, stored.size());
        assertEquals(0, stored.get(0).type);
    }

    @Test
    public void caloriesFollowWeightTimesMetTimesHoursAndRefuseBadInput() {
        assertEquals(420, CalorieCalculator.calculateCalories(70.0, 8.0, 45), 0.001);
        assertNull(CalorieCalculator.calculateCalories(70.0, 8.0, 0));
        assertNull(CalorieCalculator.calculateCalories(null, 8.0, 30));
        assertNull(CalorieCalculator.calculateCalories(70.0, 0, 30));
    }

    @Test
    public void energyBalanceIsTargetMinusIntakePlusCountedBurn() {
        int counted = CalorieUtils.getScaledValue(200);
        assertEquals(2000 - 300 + counted, CalorieUtils.getAdjustedPosition(2000, 300, 200));
        assertEquals(0, CalorieUtils.getScaledValue(-50));
    }
}
