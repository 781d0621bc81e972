/*
 * Exercises the Record tab under Robolectric: card order in the layout setting, meal and exercise
 * entry, the energy overview, steps history, and the calorie formulas called directly. Tests seed
 * Room rows through onWorker, which blocks while a worker thread does the work, drive screens
 * through StartAppRun, and poll with waitFor while idling the main looper until asynchronous loads
 * show up. Before each test the five database caches are cleared, so every test opens its own
 * databases.
 */
package com.kproduce.weight.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.ui.activity.DietInputActivity;
import com.kproduce.weight.ui.activity.EnergyOverviewActivity;
import com.kproduce.weight.ui.activity.ExerciseInputActivity;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.fragment.EnergyPageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import unnamed.CalendarUtils;
import unnamed.CalorieCalculator;
import unnamed.CalorieUtils;
import unnamed.InputLauncher;

/**
 * Robolectric lets screens, dialogs and popup windows be driven and inspected without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyRecordsTest {

    static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 100 rounds of 30 ms, about three seconds. The condition may itself query the
        // database; an exception from it ends the test at once, while a timeout returns quietly.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Room refuses the main thread, so the test reads and writes on a worker. */
    static <T> T onWorker(Callable<T> work) {
        // Blocks until a new single-thread executor finishes the work; failures come back as
        // unchecked exceptions.
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Drops the cached databases, so the next use opens new ones in this test's own data directory.
     * They are not closed: the last test's threads may still be using them, and Room's close()
     * waits on every such use.
     */
    static void reset(Map<String, ? extends androidx.room.RoomDatabase> instances) {
        instances.clear();
    }

    /** The databases are app-wide singletons that outlive each test's application; start empty. */
    @Before
    public void freshDatabases() {
        reset(DietDatabase.instances);
        reset(ExerciseDatabase.instances);
        reset(ExerciseTagDatabase.instances);
        reset(StepRecordDatabase.instances);
        reset(WeightDatabase.instances);
    }

    /** Taps the show/hide button of the row labelled {@code label} on the record layout screen. */
    static void toggleRow(Activity setting, String label) {
        View root = setting.getWindow().getDecorView();
        StartAppRun.unseen(root);
        // The row's label and its toggle share a parent, so the toggle is looked up from the
        // label's parent; a label not on screen leaves name null and ends the test with an
        // exception.
        View name = StartAppRun.find(root, v -> v.getId() == R.id.tv_type_name && label.equals(StartAppRun.shownText(v)));
        StartAppRun.click(((View) name.getParent()).findViewById(R.id.tv_toggle), label);
        // Runs the work the toggle posts before the next toggle or navigation.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardHiddenAndShownAgainInTheLayoutSettingMovesToTheEndOfTheRecordTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppRun.act(main, "tab:record");
        // The layout button opens a popup window rather than a screen, so its menu is read from
        // the latest popup Robolectric recorded.
        StartAppRun.act(main, "id:iv_record_layout_setting");
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StartAppRun.click(menu.findViewById(R.id.ll_custom_layout), "record layout");
        Activity setting = StartAppRun.follow(main);
        String goal = setting.getString(R.string.target);
        // Toggled twice: hidden, then shown again.
        toggleRow(setting, goal);
        toggleRow(setting, goal);
        StartAppRun.act(setting, "back");
        View root = main.getWindow().getDecorView();
        StartAppRun.unseen(root);
        // The card container is found as the parent of the view tagged diet, so the check assumes
        // all cards share that container.
        ViewGroup cards = (ViewGroup) StartAppRun.find(root, v -> "diet".equals(v.getTag())).getParent();
        // The re-shown goal card must now be the container's last child, with the goal label and
        // visible.
        View last = cards.getChildAt(cards.getChildCount() - 1);
        assertEquals(goal, StartAppRun.shownText(last));
        assertNull(StartAppRun.unseen(last));
    }

    /** The Record tab of a fresh start, as a user opens it from the bottom bar. */
    static Activity recordTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return StartAppRun.act(main, "tab:record");
    }

    /** Waits until the screen shows a view with exactly this text, and returns it once a user can see it. */
    static View shownOnScreen(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A one-slot array, because the lambda may capture only effectively final locals but has
        // to hand the match back.
        View[] found = new View[1];
        waitFor(() -> {
            // Requests a layout pass each round, so views added by an asynchronous load are laid
            // out before the search.
            root.requestLayout();
            StartAppRun.unseen(root);
            found[0] = StartAppRun.find(root, v -> text.equals(StartAppRun.shownText(v)));
            return found[0] != null;
        });
        // If the wait ran out, fails with the missing text in the message.
        assertNotNull("Nothing on screen shows " + text, found[0]);
        assertNull(StartAppRun.unseen(found[0]));
        return found[0];
    }

    @Test
    public void mealAddedFromTheRecordTabIsListedForTheDay() throws Exception {
        Activity list = StartAppRun.act(recordTab(), "tab:diet");
        Activity input = StartAppRun.act(list, "id:a");
        ((EditText) input.findViewById(R.id.b)).setText("450");
        StartAppRun.act(input, "id:m");
        // The meal is saved asynchronously, so the test polls the stored rows before checking that
        // the first row holds 450.
        waitFor(() -> !onWorker(() -> DietDatabase.getInstance().getDietDao().getAllSync()).isEmpty());
        assertEquals(450, onWorker(() -> DietDatabase.getInstance().getDietDao().getAllSync()).get(0).value, 0);
        // The diet list must then show the value with its unit, as 450kcal.
        shownOnScreen(list, "450kcal");
    }

    @Test
    public void energyInputForAnotherDayOpensTheDietScreenAtThatTime() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 24 × 60 × 60 × 1000 = 86,400,000 ms back; the 24L keeps the product in long arithmetic.
        long yesterday = System.currentTimeMillis() - 24L * 60 * 60 * 1000;
        InputLauncher.openEnergyInput(main, yesterday);
        shadowOf(Looper.getMainLooper()).idle();
        // Opening energy input is expected to show an AlertDialog list that asks which kind of
        // entry to add.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View diet = StartAppRun.find(items, v -> main.getString(R.string.diet).equals(StartAppRun.shownText(v)));
        assertNull(StartAppRun.unseen(diet));
        items.performItemClick(diet, 0, 0);
        DietInputActivity input = (DietInputActivity) StartAppRun.follow(main);
        // The exact instant passed to openEnergyInput must reach the diet screen, not only its
        // day.
        assertEquals(yesterday, input.dateMillis);
    }

    @Test
    public void exercisePickedWithDurationIsListedWithItsKcal() throws Exception {
        Activity exercises = StartAppRun.act(recordTab(), "tab:exercise");
        ExerciseInputActivity input = (ExerciseInputActivity) StartAppRun.act(exercises, "id:a");
        Activity picker = StartAppRun.act(input, "id:i");
        String popular = picker.getString(R.string.workout_picker_popular);
        // The section is found by its label and clicked through the label's parent view.
        View section = StartAppRun.find(picker.getWindow().getDecorView(), v -> popular.equals(StartAppRun.shownText(v)));
        StartAppRun.click((View) section.getParent(), popular);
        RecyclerView workouts = picker.findViewById(R.id.rv_workout);
        // Workouts load asynchronously; each round requests layout so loaded items become child
        // views before counting.
        waitFor(() -> {
            workouts.requestLayout();
            StartAppRun.unseen(workouts);
            return workouts.getChildCount() > 0;
        });
        View firstWorkout = workouts.getChildAt(0);
        String title = StartAppRun.shownText(firstWorkout.findViewById(R.id.tv_name));
        StartAppRun.click(firstWorkout, title);
        // Robolectric does not hand a finished screen's result back by itself.
        shadowOf(input).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) input.findViewById(R.id.c)).setText("45");
        // The MET the picker returned under result_met gives the expected burn, which is rounded
        // to whole kcal because the stored value is compared exactly.
        double met = shadowOf(picker).getResultIntent().getDoubleExtra("result_met", 0);
        long expected = Math.round(CalorieCalculator.calculateCalories(input.bodyWeight, met, 45));
        StartAppRun.act(input, "id:k");
        waitFor(() -> !onWorker(() -> ExerciseDatabase.getInstance().getExerciseDao().getAllSync()).isEmpty());
        Exercise stored = onWorker(() -> ExerciseDatabase.getInstance().getExerciseDao().getAllSync()).get(0);
        // The stored row must keep the picked title, the 45 minute duration and the rounded burn.
        assertEquals(title, stored.title);
        assertEquals(45, stored.duration);
        assertEquals(expected, stored.value, 0);
        shownOnScreen(exercises, title);
    }

    @Test
    public void exerciseQuickPickReadsInTheAppLanguageUnderItsCategory() throws Exception {
        Activity exercises = StartAppRun.act(recordTab(), "tab:exercise");
        ExerciseInputActivity input = (ExerciseInputActivity) StartAppRun.act(exercises, "id:a");
        String running = input.getString(R.string.exercise_running);
        ViewGroup picks = input.mBinding.u;
        waitFor(() -> StartAppRun.find(picks, v -> running.equals(StartAppRun.shownText(v))) != null);
        // Expected layout: the first child is a group whose first child shows the category name,
        // and child 1 is the first chip.
        View category = ((ViewGroup) picks.getChildAt(0)).getChildAt(0);
        View chip = picks.getChildAt(1);
        assertEquals(input.getString(R.string.exercise_category_running), StartAppRun.shownText(category));
        assertEquals(running, StartAppRun.shownText(chip.findViewById(R.id.tv_tag_title)));
        // The chip's frame takes the tap; its text inside does not.
        StartAppRun.click(chip, running);
        // Tapping the chip must set workoutTitle to the chip's label.
        assertEquals(running, input.workoutTitle);
    }

    @Test
    public void energyOverviewShowsTheDaysIntakeAndBurn() throws Exception {
        long now = System.currentTimeMillis();
        Diet diet = new Diet();
        diet.value = 600;
        diet.createTime = now;
        // Both rows carry the same slash date so the day's page counts them together.
        diet.date = CalendarUtils.formatSlashDate(now);
        Exercise exercise = new Exercise();
        exercise.value = 250;
        exercise.createTime = now;
        exercise.date = diet.date;
        onWorker(() -> DietDatabase.getInstance().getDietDao().insert(diet));
        onWorker(() -> ExerciseDatabase.getInstance().getExerciseDao().insert(exercise));
        EnergyOverviewActivity activity = (EnergyOverviewActivity) StartAppRun.act(recordTab(), "tab:energy");
        // Reads the fragment at the adapter's current position, the page the screen shows.
        EnergyPageFragment page = activity.pageAdapter.getFragment(activity.currentPosition);
        // contentEquals compares the CharSequence from getText() without converting it; the wait
        // ends once the intake has loaded.
        waitFor(() -> "600".contentEquals(page.binding.tvIntake.getText()));
        assertNull(StartAppRun.unseen(page.binding.tvIntake));
        assertEquals("250", page.binding.tvBurn.getText().toString());
        assertNull(StartAppRun.unseen(page.binding.tvBurn));
    }

    @Test
    public void stepsHistoryListsAStoredDay() throws Exception {
        StepRecord record = new StepRecord();
        // Dated today so the history's first load includes the row.
        record.date = CalendarUtils.formatSlashDate(System.currentTimeMillis());
        record.steps = 8123;
        onWorker(() -> StepRecordDatabase.getInstance().getStepRecordDao().insert(record));
        // The stored count must appear on the steps screen as plain digits.
        shownOnScreen(StartAppRun.act(recordTab(), "tab:steps"), "8123");
    }

    @Test
    public void caloriesFollowWeightTimesMetTimesHoursAndRefuseBadInput() {
        // 70 × 8 × 45/60 hours = 70 × 8 × 0.75 = 420.
        assertEquals(420, CalorieCalculator.calculateCalories(70.0, 8.0, 45), 0.001);
        // Zero minutes, a null weight and a zero MET each give null rather than zero.
        assertNull(CalorieCalculator.calculateCalories(70.0, 8.0, 0));
        assertNull(CalorieCalculator.calculateCalories(null, 8.0, 30));
        assertNull(CalorieCalculator.calculateCalories(70.0, 0, 30));
    }

    @Test
    public void energyBalanceIsTargetMinusIntakePlusCountedBurn() {
        int counted = CalorieUtils.getScaledValue(200);
        // 2000 target minus 300 intake plus the scaled burn; using getScaledValue(200) rather than
        // 200 ties the two methods together.
        assertEquals(2000 - 300 + counted, CalorieUtils.getAdjustedPosition(2000, 300, 200));
        // A negative burn scales to 0, so it adds nothing to the balance.
        assertEquals(0, CalorieUtils.getScaledValue(-50));
    }
}
