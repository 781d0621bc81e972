/*
 * Robolectric tests open MainActivity over records written straight to the user database, then
 * follow taps through the detail, remark edit, compare, share, trend, annual overview and home
 * widget screens. Each test seeds records with save, which dates them with formatSlashDate and
 * inserts them off the main thread through db, and only then builds the screen so that it loads
 * them. Before each test the database instances are cleared, and after each the default EventBus
 * is dropped, so neither databases nor subscribers carry across tests. toast reads the latest
 * toast's custom view, while shown and values turn stored weights and chart entries into floats
 * that can be compared.
 */
package com.kproduce.weight.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightRemark;
import com.kproduce.weight.ui.activity.AnnualPreviewActivity;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.ShareOldActivity;
import com.kproduce.weight.ui.activity.WeightCompareActivity;
import com.kproduce.weight.ui.activity.WeightDetailActivity;
import com.kproduce.weight.ui.fragment.main.TrendFragment;
import com.kproduce.weight.ui.widget.TrendWidget;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.LoginStore;
import unnamed.UserSettings;

/** The weight screens reached from the main tabs: detail, share, compare, trend; the annual overview from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class WeightScreensTest {

    /**
     * The screens of an earlier test stay subscribed to the static bus. Left there, they refresh
     * the widgets of their own test on the next test's events, and Robolectric then delivers
     * those widget updates inside one another.
     */
    @After
    public void freshEventBus() throws Exception {
        // Setting the static defaultInstance to null makes the next EventBus.getDefault build a
        // new bus with no subscribers.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Before
    public void freshDatabases() {
        WeightDatabase.instances.clear();
    }

    /** Like WeightJobsTest.waitFor, with more time for a loaded machine. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Allows up to 300 rounds of 30 ms, about nine seconds, idling the main looper after each
        // sleep.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T> T db(Callable<T> work) throws Exception {
        // Uses a new single-thread executor for each call; get blocks until the work is done and
        // rethrows any failure as ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static Weight save(float value, long time) throws Exception {
        Weight w = WeightJobsTest.weight(CalendarUtils.formatSlashDate(time), time, value);
        // The value insert returns becomes the record's id, so a later insert of the same object
        // carries that id.
        w.id = db(() -> WeightDatabase.getUserInstance().getWeightDao().insert(w));
        return w;
    }

    static long day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at zero, hence month - 1. The hour 9:00:00 keeps the time well
        // inside the day, and milliseconds stay as they were when getInstance ran.
        c.set(year, month - 1, day, 9, 0, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void deletingInTheDetailScreenRemovesTheWeight() throws Exception {
        // Height, age and sex are set before the detail screen is opened.
        UserSettings.setHeight(170f);
        UserSettings.setAge(30);
        UserSettings.setSex(1);
        save(130f, day(2024, 3, 1));
        save(128f, day(2024, 3, 2));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_list_home);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        GalleryCalendarTest.layout(main);
        // Row 0 is the newest record, the 128 one dated later.
        StartAppRun.click(list.getChildAt(0).findViewById(R.id.rl_weight_card), "newest row");
        Activity detail = StartAppRun.follow(main);
        assertTrue(detail instanceof WeightDetailActivity);
        StartAppRun.act(detail, "id:iv_more");
        // Chooses the delete item directly through the popup menu that Robolectric tracked.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.item_delete, 0);
        // The test taps the dialog's negative button as the delete action.
        StartAppRun.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE), "delete");
        // Waits both for the detail screen to finish and for the home list to drop to one row.
        waitFor(() -> detail.isFinishing() && list.getAdapter().getItemCount() == 1);
        GalleryCalendarTest.layout(main);
        List<String> shown = WeightJobsTest.shownTexts(list);
        // Only the older 130 weight should still show, matched as the text of convertWeight's
        // float value.
        assertTrue(shown.toString(), shown.contains(String.valueOf(AppUtil.convertWeight(130f).floatValue())));
        assertFalse(shown.contains(String.valueOf(AppUtil.convertWeight(128f).floatValue())));
    }

    /** Changing a weight's remark text keeps the pictures stored with it. */
    @Test
    public void editingTheRemarkTextKeepsItsPictures() throws Exception {
        Weight w = save(130f, day(2024, 3, 1));
        w.remark = "{\"note\":\"before\",\"image\":\"a.jpg\"}";
        // A second insert of w, now holding its id and a remark JSON with a note and an image,
        // gives the record a picture that the edit must keep.
        db(() -> WeightDatabase.getUserInstance().getWeightDao().insert(w));
        // The record goes to the editor in the weight_remark extra, which needs Weight to be
        // Serializable or Parcelable.
        Activity edit = Robolectric.buildActivity(com.kproduce.weight.ui.activity.WeightRemarkEditActivity.class,
                new android.content.Intent().putExtra("weight_remark", w)).setup().get();
        ((TextView) edit.findViewById(R.id.content_edit)).setText("after");
        StartAppRun.act(edit, "id:correct_icon");
        waitFor(edit::isFinishing);
        // Reads the first stored record back and parses its remark with Gson to check both fields.
        String stored = db(() -> WeightDatabase.getUserInstance().getWeightDao().getAll().b()).get(0).remark;
        WeightRemark remark = new com.google.gson.Gson().fromJson(stored, WeightRemark.class);
        assertEquals("after", remark.note);
        assertEquals("a.jpg", remark.image);
    }

    @Test
    public void notUploadedMarkShowsWhenAnotherWeightOfTheDayIsUnsent() throws Exception {
        LoginStore.setUserName("tester");
        AppPreferences.setAutoUpload(false);
        // The first record keeps its default upload status, while the second, an hour later on the
        // same day, is marked 2.
        save(130f, day(2024, 3, 1));
        Weight sent = WeightJobsTest.weight(CalendarUtils.formatSlashDate(day(2024, 3, 1)), day(2024, 3, 1) + 3600_000L, 128f);
        sent.uploadStatus = 2;
        db(() -> WeightDatabase.getUserInstance().getWeightDao().insert(sent));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_list_home);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        GalleryCalendarTest.layout(main);
        // The newest row heads the day; its own record is sent, the earlier one is not.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_not_upload).getVisibility());
    }

    @Test
    public void annualPreviewShowsTheYearsRecordedDays() throws Exception {
        // Two records share one day and the third falls in a later month, so the year's list is
        // expected to hold two entries, one per recorded day.
        save(130f, day(2023, 5, 1));
        save(129f, day(2023, 5, 1) + 3600_000L);
        save(128f, day(2023, 6, 2));
        Activity main = StartAppRun.act(Robolectric.buildActivity(MainActivity.class).setup().get(), "tab:mine");
        AnnualPreviewActivity annual = (AnnualPreviewActivity) StartAppRun.act(main, "id:record_days_layout");
        // years stays null until the screen has loaded, so polling on it waits for the load.
        waitFor(() -> annual.years != null);
        assertEquals(Arrays.asList(2023), annual.years);
        assertEquals(2023, annual.currentYear);
        assertEquals(2, annual.yearAdapter.weightsByYear.get(2023).size());
        TextView year = annual.findViewById(R.id.e);
        assertTrue(year.getText().toString().contains("2023"));
        // The year label must be on screen, which StartAppRun.unseen confirms by returning null.
        assertNull(StartAppRun.unseen(year));
    }

    @Test
    public void shareScreenShowsTheDayAndSavesItsPicture() throws Exception {
        // One record dated now, so the share card is expected to show a count of 1 and the current
        // date.
        save(130f, System.currentTimeMillis());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_list_home);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Activity share = WeightJobsTest.homeMenu(main, "ll_share");
        assertTrue(share instanceof ShareOldActivity);
        TextView days = share.findViewById(R.id.record_day_text);
        // Waits for the record-day text to be filled before the screen is laid out and read.
        waitFor(() -> days.getText().length() > 0);
        GalleryCalendarTest.layout(share);
        List<String> shown = WeightJobsTest.shownTexts(share.findViewById(R.id.share_pic_content_layout));
        assertTrue(shown.toString(), shown.contains("1") && shown.contains(CalendarUtils.formatSlashDate(System.currentTimeMillis())));
        StartAppRun.act(share, "id:save_pic_layout");
        assertEquals(share.getString(R.string.save_success), toast());
    }

    /** The text of the app's latest toast, which carries it in a custom view. */
    static String toast() {
        // Returns the first text found depth-first in the toast's view, or null if there is none;
        // it throws if no toast has been shown.
        List<String> texts = new ArrayList<>();
        collectTexts(ShadowToast.getLatestToast().getView(), texts);
        return texts.isEmpty() ? null : texts.get(0);
    }

    private static void collectTexts(android.view.View v, List<String> texts) {
        // Stops at the first TextView in each branch without looking inside it. Unlike
        // collectShown, it ignores visibility and size.
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void compareShowsTheTwoChosenWeighIns() throws Exception {
        // Three records four days apart; the end date is expected to default to the latest of
        // them.
        save(130f, day(2024, 3, 1));
        save(128f, day(2024, 3, 5));
        save(126f, day(2024, 3, 9));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity compare = WeightJobsTest.homeMenu(main, "ll_weight_compare");
        assertTrue(compare instanceof WeightCompareActivity);
        TextView end = compare.findViewById(R.id.tv_end_date);
        waitFor(() -> end.getText().length() > 0);
        assertEquals(CalendarUtils.formatSlashDate(day(2024, 3, 9)), end.getText().toString());
        // Pick the 5th as the later weigh-in: one day back in the sheet, then its only record.
        StartAppRun.act(compare, "id:btn_pick_now");
        StartAppRun.act(compare, "id:btn_previous_day");
        Dialog sheet = ShadowDialog.getLatestDialog();
        StartAppRun.click(((ViewGroup) sheet.findViewById(R.id.ll_picker_records)).getChildAt(0), "record");
        GalleryCalendarTest.layout(compare);
        List<String> shown = WeightJobsTest.shownTexts(compare.getWindow().getDecorView());
        // Both the earliest record and the picked one must appear among the shown texts.
        assertTrue(shown.toString(), shown.contains(CalendarUtils.formatSlashDate(day(2024, 3, 1)))
                && shown.contains(CalendarUtils.formatSlashDate(day(2024, 3, 5))));
    }

    @Test
    public void trendTabShowsTheEntriesOfTheChosenRange() throws Exception {
        long now = System.currentTimeMillis();
        // One record 10 days back and one 200 days back; the default range is expected to chart
        // both, oldest first.
        save(130f, now - 10 * 86_400_000L);
        save(120f, now - 200 * 86_400_000L);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity activity = StartAppRun.act(main, "tab:trend");
        LineChart chart = activity.findViewById(R.id.line_chart);
        waitFor(() -> chart.getLineData() != null);
        assertEquals(Arrays.asList(shown(120f), shown(130f)), values(chart));
        // The one-month filter is expected to leave only the record from 10 days back.
        StartAppRun.act(activity, "id:tv_filter_one_month");
        assertEquals(Arrays.asList(shown(130f)), values(chart));
    }

    /** The trend widget on the home screen, as the app builds it, opens the Trend tab when tapped. */
    @Test
    public void tappingTheTrendWidgetOpensTheTrendTab() throws Exception {
        // Starts from a fresh app launch and takes the "accept" step that StartAppRun offers.
        Activity main = StartAppRun.act(StartAppRun.launch(), "accept");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(main));
        int id = widgets.createWidget(TrendWidget.class, R.layout.widget_trend);
        // Waits until the widget's chart image has a drawable, that is, until the app has drawn
        // the widget.
        waitFor(() -> ((ImageView) widgets.getViewFor(id).findViewById(R.id.iv_trend_chart)).getDrawable() != null);
        View widget = widgets.getViewFor(id);
        widget.measure(View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY), // 250x180 dp, its smallest size
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 750, 540);
        StartAppRun.click(widget.findViewById(R.id.trend_widget_container), "trend widget");
        Activity splash = StartAppRun.follow(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // no ad comes; the splash moves on
        MainActivity opened = (MainActivity) StartAppRun.follow(splash);
        // The opened main screen must both name trend as its current tab and show the trend
        // fragment.
        assertEquals("trend", opened.currentTab);
        assertTrue(opened.fragments.get("trend") instanceof TrendFragment && opened.fragments.get("trend").isVisible());
    }

    static float shown(float stored) {
        // Converts a stored weight to the display float that chart entries are compared against.
        return AppUtil.toDisplayWeight(stored).floatValue();
    }

    static List<Float> values(LineChart chart) {
        List<Float> values = new ArrayList<>();
        // Reads the y values of the first data set only, in entry order.
        for (Entry e : chart.getLineData().getDataSetByIndex(0).getEntries()) {
            values.add(e.getY());
        }
        return values;
    }
}
