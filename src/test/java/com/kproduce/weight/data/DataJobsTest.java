/*
 * Runs the app's data jobs end to end under Robolectric: export to zip or Markdown, paste-import,
 * clearing data from Settings, and the home-screen widgets. Records are inserted straight through
 * the Room DAOs on one background thread, then the UI is driven through StartAppRun from the
 * launcher. Results appear on background threads, so tests poll with waitFor, which sleeps and
 * drains the main looper, and then read the output files, the databases, toasts or widget views.
 * The database singletons are shared by all tests and are dropped before each one.
 */
package com.kproduce.weight.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.room.RoomDatabase;

import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.notes.NotesTest;
import com.kproduce.weight.ui.activity.DataClearActivity;
import com.kproduce.weight.ui.activity.ImportExportActivity;
import com.kproduce.weight.ui.activity.ImportPreviewActivity;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.SplashActivity;
import com.kproduce.weight.ui.fragment.ExportFragment;
import com.kproduce.weight.ui.fragment.ImportFragment;
import com.kproduce.weight.ui.widget.DietWidget;
import com.kproduce.weight.ui.widget.ExerciseWidget;
import com.kproduce.weight.ui.widget.TargetWidget;
import com.kproduce.weight.ui.widget.WeightWidget;
import com.kproduce.weight.widget.dialog.WeightInputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import unnamed.AppInitializer;
import unnamed.AppPreferences;
import unnamed.ExportFileStore;
import unnamed.UserSettings;

@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

    /**
     * One thread for all database work in every test, so inserts and reads run in submission
     * order.
     */
    static final ExecutorService DB = Executors.newSingleThreadExecutor();

    /** Room refuses the main (test) thread; database work runs here. */
    static <T> T db(Callable<T> work) throws Exception {
        // get() blocks until the work is done, and any failure comes back wrapped in an
        // ExecutionException.
        return DB.submit(work).get();
    }

    static void dbRun(Runnable work) throws Exception {
        DB.submit(work).get();
    }

    /**
     * Wraps the checked exceptions so a database query can serve as a BooleanSupplier for waitFor.
     */
    static boolean dbCheck(Callable<Boolean> check) {
        try {
            return db(check);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The databases are app-wide singletons; each test starts from empty ones. */
    @Before
    public void freshDatabases() {
        // Each map holds a database's open instances; emptying them keeps an instance from an
        // earlier test from being reused.
        for (Map<String, ? extends RoomDatabase> open : java.util.Arrays.asList(WeightDatabase.instances,
                DietDatabase.instances, DrinkDatabase.instances, ExerciseDatabase.instances,
                BustDatabase.instances, PeriodDatabase.instances, NoteDatabase.instances, CustomMeasureDatabase.instances)) {
            open.clear();
        }
    }

    /**
     * Polls up to 300 times, 20 ms apart, so about 6 s, draining the main looper each round so
     * results posted from background work reach the UI. On timeout it returns quietly, which is
     * why callers still assert after it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Idling first lets pending fragment transactions commit before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** From the launcher: Mine, then its export row. */
    static ImportExportActivity openImportExport() {
        // Launch, accept the privacy dialog, switch to the Mine tab, then tap its export row,
        // which opens ImportExportActivity.
        Activity main = StartAppRun.act(StartAppRun.act(StartAppRun.launch(), "accept"), "tab:mine");
        return (ImportExportActivity) StartAppRun.act(main, "id:export_layout");
    }

    static String toast() {
        // Reads the text of the custom toast layout; callers first wait until a toast exists.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    static Weight weight(float value, long time) {
        Weight w = new Weight();
        w.weight = value;
        w.createTime = time;
        // The date string is made from the same timestamp, so a record's date and createTime
        // always agree.
        w.date = unnamed.CalendarUtils.formatSlashDate(time);
        return w;
    }

    /** Every text cell of every sheet, per file name, from the exported zip. */
    static Map<String, byte[]> unzip(File zip) throws Exception {
        // Keys are base names with the zip's folders stripped, so sheets are found by file name
        // alone; if two entries share a name, the later one wins.
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                files.put(new File(e.getName()).getName(), out.toByteArray());
            }
        }
        return files;
    }

    static Set<String> cells(byte[] xls) throws Exception {
        // A set of cell texts, so a test can only check whether a value appears, not where it is;
        // numbers come back as formatted text, for example drink value 250 reads as "250.0".
        Set<String> texts = new HashSet<>();
        try (InputStream in = new java.io.ByteArrayInputStream(xls)) {
            Workbook book = Workbook.getWorkbook(in);
            for (Sheet sheet : book.getSheets()) {
                for (int r = 0; r < sheet.getRows(); r++) {
                    for (Cell cell : sheet.getRow(r)) {
                        texts.add(cell.getContents());
                    }
                }
            }
        }
        return texts;
    }

    @Test
    public void exportWritesEachRecordTypeToItsSpreadsheetAndNotesToText() throws Exception {
        long now = System.currentTimeMillis();
        dbRun(() -> WeightDatabase.getUserInstance().getWeightDao().insert(weight(70.5f, now)));
        Diet diet = new Diet();
        diet.title = "Oatmeal";
        diet.value = 320;
        diet.createTime = now;
        dbRun(() -> DietDatabase.getInstance().getDietDao().insert(diet));
        Drink drink = new Drink();
        drink.value = 250;
        drink.remark = "after run";
        drink.createTime = now;
        dbRun(() -> DrinkDatabase.getInstance().getDrinkDao().insert(drink));
        Exercise exercise = new Exercise();
        exercise.title = "Swimming";
        exercise.createTime = now;
        dbRun(() -> ExerciseDatabase.getInstance().getExerciseDao().insert(exercise));
        Bust bust = new Bust();
        bust.value = 88.5f;
        bust.createTime = now;
        dbRun(() -> BustDatabase.getInstance().getBustDao().insert(bust));
        Period period = new Period();
        period.startDate = "2024/03/01";
        period.endDate = "2024/03/05";
        period.createTime = now;
        dbRun(() -> PeriodDatabase.getInstance().getPeriodDao().insert(period));
        Note note = new Note();
        note.content = "Felt great today";
        note.createTime = now;
        dbRun(() -> NoteDatabase.getInstance().getNoteDao().insert(note));

        ImportExportActivity activity = openImportExport();
        ExportFragment export = page(activity, ExportFragment.class);
        // Clicks the six category keys; weight is not in the list, yet its sheet is still checked
        // below.
        for (String key : new String[]{"diet", "drink", "exercise", "measure", "period", "note"}) {
            StartAppRun.click(export.categoryViews.get(key), key);
        }
        StartAppRun.act(activity, "id:sv_include_image"); // without images
        StartAppRun.act(activity, "id:tv_export");
        // The export runs off the main thread; a written file shows up as a path in
        // ExportFileStore.
        waitFor(() -> !ExportFileStore.getPaths().isEmpty());

        File zip = new File(ExportFileStore.getPaths().get(0));
        assertTrue(zip.getName().endsWith(".zip"));
        waitFor(() -> NotesTest.shown(activity, zip.getName()) != null); // listed under the exported files
        assertNotNull(NotesTest.shown(activity, zip.getName()));
        Map<String, byte[]> files = unzip(zip);
        // File names inside the zip are localized strings, so they are built from the same
        // resources the export uses.
        String weightName = activity.getString(R.string.home_weight) + ".xlsx";
        assertTrue(cells(files.get(weightName)).contains("70.5"));
        assertTrue(cells(files.get(activity.getString(R.string.diet) + ".xlsx")).contains("Oatmeal"));
        Set<String> drinkCells = cells(files.get(activity.getString(R.string.export_category_drink) + ".xlsx"));
        assertTrue(drinkCells.contains("250.0") && drinkCells.contains("after run"));
        assertTrue(cells(files.get(activity.getString(R.string.exercise) + ".xlsx")).contains("Swimming"));
        assertTrue(cells(files.get(activity.getString(R.string.data_girth_data_title) + ".xlsx")).contains("88.5"));
        Set<String> periodCells = cells(files.get(activity.getString(R.string.body_status_menstrual) + ".xlsx"));
        assertTrue(periodCells.contains("2024/03/01") && periodCells.contains("2024/03/05"));
        String notes = new String(files.get(activity.getString(R.string.note) + ".txt"), StandardCharsets.UTF_8);
        assertTrue(notes.contains("Felt great today"));
        // Unhooks the page from the app-wide event bus so later tests don't receive its events.
        NotesTest.leave(activity); // its page leaves the app-wide event bus
    }

    @Test
    public void markdownExportOfOneTypeIsOneMarkdownFile() throws Exception {
        dbRun(() -> WeightDatabase.getUserInstance().getWeightDao().insert(weight(68.2f, System.currentTimeMillis())));
        ImportExportActivity activity = openImportExport();
        ExportFragment export = page(activity, ExportFragment.class);
        // Segment 1 of the format control is Markdown; with only weight data, the export is a
        // single .md file.
        NotesTest.tapSegment(export.binding.segmentedControlFormat, 1); // Markdown
        StartAppRun.act(activity, "id:sv_include_image");
        StartAppRun.act(activity, "id:tv_export");
        waitFor(() -> !ExportFileStore.getPaths().isEmpty());

        File md = new File(ExportFileStore.getPaths().get(0));
        assertTrue(md.getName().endsWith(".md"));
        waitFor(() -> NotesTest.shown(activity, md.getName()) != null);
        assertNotNull(NotesTest.shown(activity, md.getName()));
        String text = new String(java.nio.file.Files.readAllBytes(md.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("68.2"));
        NotesTest.leave(activity);
    }

    @Test
    public void importAddsTheGoodLinesAndReportsTheBadOne() throws Exception {
        ImportExportActivity activity = openImportExport();
        NotesTest.tapSegment(activity.binding.segmentedControl, 1); // Import
        ImportFragment importPage = page(activity, ImportFragment.class);
        // Three lines, and the middle one has no weight: the preview should report 1 skipped line
        // and 2 entries.
        importPage.binding.etInput.setText("2024-01-05 70.5kg\nno weight here\n2024-01-06 70.1kg");
        ImportPreviewActivity preview = (ImportPreviewActivity) StartAppRun.act(activity, "id:tv_parse");
        String skipped = preview.getString(R.string.import_skipped_lines_format, 1);
        assertNotNull(NotesTest.shown(preview, skipped));
        assertNotNull(NotesTest.shown(preview, preview.getString(R.string.import_preview_count_format, 2)));

        StartAppRun.act(preview, "id:btn_import");
        // Waits until both rows are stored; the assert that follows fails if the wait timed out.
        waitFor(() -> dbCheck(() -> WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet().size() == 2));
        assertEquals(2, (int) db(() -> WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet().size()));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(preview.getString(R.string.import_done_format, 2), toast());
        NotesTest.leave(activity);
    }

    @Test
    public void clearingWeightsKeepsOtherRecords() throws Exception {
        dbRun(() -> WeightDatabase.getUserInstance().getWeightDao().insert(weight(70f, System.currentTimeMillis())));
        Drink drink = new Drink();
        drink.value = 300;
        drink.createTime = System.currentTimeMillis();
        dbRun(() -> DrinkDatabase.getInstance().getDrinkDao().insert(drink));

        // Only the weight item is picked, so drink rows must survive the clear.
        DataClearActivity activity = clearFromSettings("ll_weight");
        waitFor(() -> dbCheck(() -> WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet().isEmpty()));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.data_sync_clear_success), toast());

        assertTrue(db(() -> WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet().isEmpty()));
        assertEquals(1, (int) db(() -> DrinkDatabase.getInstance().getDrinkDao().getAllSync().size()));
    }

    @Test
    public void clearingGirthWithNoRangeRemovesCustomMeasures() throws Exception {
        CustomMeasure measure = new CustomMeasure();
        // Tag 1 is an arbitrary custom tag; the clear should remove rows under any tag.
        measure.tagId = 1;
        measure.value = 30f;
        measure.date = "2024/01/01";
        measure.createTime = System.currentTimeMillis();
        dbRun(() -> CustomMeasureDatabase.getInstance().getCustomMeasureDao().insert(measure));

        // The girth clear is confirmed with no date range, and the test expects custom measures to
        // go too.
        DataClearActivity activity = clearFromSettings("ll_girth");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.data_sync_clear_success), toast());
        assertTrue(db(() -> CustomMeasureDatabase.getInstance().getCustomMeasureDao().getAllSync().isEmpty()));
    }

    /** Opens Mine, Settings, Clear data, picks the item and confirms the clear. */
    static DataClearActivity clearFromSettings(String item) {
        // Launch, accept the dialog, Mine, Settings, then the Clear data row, which opens
        // DataClearActivity.
        Activity main = StartAppRun.act(StartAppRun.act(StartAppRun.launch(), "accept"), "tab:mine");
        DataClearActivity activity = (DataClearActivity) StartAppRun.act(StartAppRun.act(main, "id:setting_layout"), "id:ll_clear_data");
        StartAppRun.act(activity, "id:" + item);
        StartAppRun.act(activity, "id:tv_clear");
        // "accept" confirms the dialog that tv_clear opens; the clear itself runs in the
        // background.
        StartAppRun.act(activity, "accept");
        return activity;
    }

    /** Robolectric's widget manager lacks the update by provider that the widgets use. */
    @Implements(AppWidgetManager.class)
    public static class WidgetManagerShadow extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards to the overload that takes an array of ids, using the ids the shadow has
            // registered for that provider.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    @Config(shadows = WidgetManagerShadow.class)
    public void weightWidgetShowsTheLatestWeightAndItsAddButtonOpensWeightInput() throws Exception {
        dbRun(() -> WeightDatabase.getUserInstance().getWeightDao().insert(weight(72.4f, System.currentTimeMillis())));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Creating the widget triggers its update, which reads the database in the background.
        int id = widgets.createWidget(WeightWidget.class, R.layout.widget_weight);
        // Worked value: 72.4 kg shows as "72" in the main text view.
        waitFor(() -> "72".contentEquals(((TextView) widgets.getViewFor(id).findViewById(R.id.tv_weight_main)).getText()));
        View view = widgets.getViewFor(id);
        assertEquals("72", ((TextView) view.findViewById(R.id.tv_weight_main)).getText().toString());

        StartAppRun.click(view.findViewById(R.id.fl_widget_add), "add weight");
        // peek does not remove the intent, so StartAppRun.follow can still pick it up.
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The tap goes through SplashActivity with this extra, and the target is used once
        // MainActivity is reached.
        assertEquals("record_weight_input", tap.getStringExtra("widget_nav_target"));

        AppPreferences.setShowPrivateDialog(true);
        // Consent and init come before following the intent, so the splash runs as it would on a
        // later launch.
        AppInitializer.init(RuntimeEnvironment.getApplication()); // what the app starts once consent was given
        Activity splash = StartAppRun.follow(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // no ad comes; the splash moves on
        assertTrue(StartAppRun.follow(splash) instanceof MainActivity);
        // The nav target ends with the weight input dialog shown over MainActivity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WeightInputDialog);
    }

    @Test
    @Config(shadows = WidgetManagerShadow.class)
    public void targetWidgetShowsAnUnchangedWeightWithNoDecimalPlaces() throws Exception {
        // All three unit precisions are 0 decimal places, so a zero change must read "0", not
        // "0.0".
        UserSettings.setFirstUnitPoint(0);
        UserSettings.setSecondUnitPoint(0);
        UserSettings.setThirdUnitPoint(0);
        UserSettings.setTargetWeight(120f);
        // Only one weight record and a target of 120 kg, so there is nothing to compare against:
        // the change shown is 0.
        dbRun(() -> WeightDatabase.getUserInstance().getWeightDao().insert(weight(140f, System.currentTimeMillis())));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(TargetWidget.class, R.layout.widget_target);
        // The update reads the database, so it runs on the DB thread; idle() then lets the views
        // refresh.
        dbRun(() -> TargetWidget.updateWidgetsFromDb(RuntimeEnvironment.getApplication()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_weight_change)).getText().toString());
    }

    @Test
    public void oldestFirstWidgetOrderShowsTodaysMealsAndExerciseOldestFirst() throws Exception {
        long now = System.currentTimeMillis();
        String today = unnamed.CalendarUtils.formatSlashDate(now);
        for (String title : new String[]{"Oatmeal", "Salad"}) {
            Diet diet = new Diet();
            diet.title = title;
            diet.value = 300;
            diet.date = today;
            // Oatmeal is one minute older than Salad, so oldest-first order puts it first.
            diet.createTime = "Oatmeal".equals(title) ? now - 60_000 : now;
            dbRun(() -> DietDatabase.getInstance().getDietDao().insert(diet));
            Exercise exercise = new Exercise();
            exercise.title = title;
            exercise.date = today;
            exercise.createTime = diet.createTime;
            dbRun(() -> ExerciseDatabase.getInstance().getExerciseDao().insert(exercise));
        }
        AppPreferences.setWidgetDietExerciseAsc(true); // "Oldest first" in the settings
        // Both loads store their rows as JSON in AppPreferences, which the asserts read back.
        dbRun(() -> DietWidget.loadAndUpdateWidgets(RuntimeEnvironment.getApplication()));
        dbRun(() -> ExerciseWidget.loadAndUpdateWidgets(RuntimeEnvironment.getApplication()));
        assertEquals("Oatmeal", DietWidget.parseDietList(AppPreferences.getWidgetLastDietRowsJson()).get(0).title);
        assertTrue(AppPreferences.getWidgetLastExerciseRowsJson().indexOf("Oatmeal") < AppPreferences.getWidgetLastExerciseRowsJson().indexOf("Salad"));
    }
}
