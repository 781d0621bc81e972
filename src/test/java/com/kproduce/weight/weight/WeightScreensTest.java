package com.kproduce.weight.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.activity.AnnualPreviewActivity;
import com.kproduce.weight.ui.activity.GoalCreateActivity;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.ShareOldActivity;
import com.kproduce.weight.ui.activity.TargetManageActivity;
import com.kproduce.weight.ui.activity.WeightCompareActivity;
import com.kproduce.weight.ui.activity.WeightDetailActivity;
import com.kproduce.weight.util.WeightGoalHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;

/** The weight screens the app opens by Intent: detail, annual overview, share, compare, goals, trend. */
@RunWith(RobolectricTestRunner.class)
public class WeightScreensTest {

    @Before
    public void freshDatabases() {
        WeightDatabase.instances.values().forEach(RoomDatabase::close);
        WeightDatabase.instances.clear();
    }

    /** Like WeightJobsTest.waitFor, with more time for a loaded machine. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T> T db(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static Weight save(float value, long time) throws Exception {
        Weight w = WeightJobsTest.weight(CalendarUtils.formatSlashDate(time), time, value);
        w.id = db(() -> WeightDatabase.getUserInstance().getWeightDao().insert(w));
        return w;
    }

    static long day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day, 9, 0, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void deletingInTheDetailScreenRemovesTheWeight() throws Exception {
        Weight kept = save(130f, day(2024, 3, 1));
        Weight gone = save(128f, day(2024, 3, 2));
        WeightDetailActivity detail = Robolectric.buildActivity(WeightDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeightDetailActivity.class).putExtra("data", gone))
                .setup().get();
        detail.findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.item_delete, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> detail.isFinishing());
        List<Weight> left = WeightJobsTest.savedWeights();
        assertEquals(1, left.size());
        assertEquals(kept.createTime, left.get(0).createTime);
    }

    @Test
    public void annualPreviewShowsTheYearsRecordedDays() throws Exception {
        save(130f, day(2023, 5, 1));
        save(129f, day(2023, 5, 1) + 3600_000L);
        save(128f, day(2023, 6, 2));
        AnnualPreviewActivity annual = Robolectric.buildActivity(AnnualPreviewActivity.class).setup().get();
        waitFor(() -> annual.years != null);
        assertEquals(Arrays.asList(2023), annual.years);
        assertEquals(2023, annual.currentYear);
        assertEquals(2, annual.yearAdapter.weightsByYear.get(2023).size());
        assertTrue(((TextView) annual.findViewById(R.id.e)).getText().toString().contains("2023"));
    }

    @Test
    public void shareScreenBuildsTheTextOfTheDay() throws Exception {
        AppPreferences.setShowOldVersion(true);
        save(130f, System.currentTimeMillis());
        ShareOldActivity share = Robolectric.buildActivity(ShareOldActivity.class,
                new Intent().putExtra("shareImgType", 10003)).setup().get();
        TextView text = share.findViewById(R.id.share_text);
        waitFor(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString(), text.getText().toString().contains(CalendarUtils.formatSlashDate(System.currentTimeMillis())));
        assertEquals("1", ((TextView) share.findViewById(R.id.record_day_text)).getText().toString());
    }

    @Test
    public void compareShowsTheTwoChosenWeighIns() throws Exception {
        save(130f, day(2024, 3, 1));
        save(128f, day(2024, 3, 5));
        save(126f, day(2024, 3, 9));
        WeightCompareActivity compare = Robolectric.buildActivity(WeightCompareActivity.class).setup().get();
        TextView end = compare.findViewById(R.id.tv_end_date);
        waitFor(() -> end.getText().length() > 0);
        assertEquals(CalendarUtils.formatSlashDate(day(2024, 3, 9)), end.getText().toString());
        // Pick the 5th as the later weigh-in: one day back in the sheet, then its only record.
        compare.findViewById(R.id.btn_pick_now).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_previous_day).performClick();
        ((ViewGroup) sheet.findViewById(R.id.ll_picker_records)).getChildAt(0).performClick();
        assertEquals(CalendarUtils.formatSlashDate(day(2024, 3, 1)),
                ((TextView) compare.findViewById(R.id.tv_start_date)).getText().toString());
        assertEquals(CalendarUtils.formatSlashDate(day(2024, 3, 5)), end.getText().toString());
    }

    @Test
    public void goalPhaseSavedIsListed() throws Exception {
        save(130f, System.currentTimeMillis() - 86_400_000L);
        // The goal screen's add path: GoalCreateActivity opens the new-phase sheet once weights load.
        Robolectric.buildActivity(GoalCreateActivity.class, new Intent().putExtra("open_create_goal", true)).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_phase_name)).setText("Spring");
        sheet.findViewById(R.id.btn_phase_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spring", WeightGoalHelper.loadConfig().phases.get(0).name);
        TargetManageActivity goals = Robolectric.buildActivity(TargetManageActivity.class).setup().get();
        RecyclerView list = goals.findViewById(R.id.phase_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void trendTabShowsTheEntriesOfTheChosenRange() throws Exception {
        long now = System.currentTimeMillis();
        save(130f, now - 10 * 86_400_000L);
        save(120f, now - 200 * 86_400_000L);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity activity = StartAppRun.act(main, "tab:trend");
        LineChart chart = activity.findViewById(R.id.line_chart);
        waitFor(() -> chart.getLineData() != null);
        assertEquals(Arrays.asList(shown(120f), shown(130f)), values(chart));
        StartAppRun.act(activity, "id:tv_filter_one_month");
        assertEquals(Arrays.asList(shown(130f)), values(chart));
    }

    static float shown(float stored) {
        return AppUtil.toDisplayWeight(stored).floatValue();
    }

    static List<Float> values(LineChart chart) {
        List<Float> values = new ArrayList<>();
        for (Entry e : chart.getLineData().getDataSetByIndex(0).getEntries()) {
            values.add(e.getY());
        }
        return values;
    }
}
