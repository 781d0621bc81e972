/*
 * Robolectric tests drive the real MainActivity through StartAppRun taps to cover three things:
 * comparing two photos from the gallery reached by the calendar tab's share menu, adding a weight
 * from the calendar tab, and a calendar day cell that is rebound for a day without a photo.
 * Records are written straight into the user database on a worker thread through the
 * WeightScreensTest and WeightJobsTest helpers before the screen is built, so the screen finds
 * them when it loads. The static layout helper must run before rows or shown texts are read,
 * because lists create their rows, and views get a size, only after a measure and layout pass.
 */
package com.kproduce.weight.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.adapter.calendar.holder.CalendarHolder;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.activity.ImageGalleryActivity;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.ShareContrastImageActivity;
import com.kproduce.weight.ui.fragment.main.CalendarFragment;
import com.kproduce.weight.widget.dialog.WeightInputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;

/** Comparing two shape photos from the gallery (calendar -> share -> contrast), and the calendar tab. */
@RunWith(RobolectricTestRunner.class)
public class GalleryCalendarTest {

    @Before
    public void freshDatabases() {
        // Empties the static instances collection before each test so that a database object held
        // there by an earlier test does not carry into this one.
        WeightDatabase.instances.clear();
    }

    static Weight saveWithShape(float value, long time, String image) throws Exception {
        Weight w = WeightJobsTest.weight(CalendarUtils.formatSlashDate(time), time, value);
        // Gives the record a shape JSON array holding one front photo with the given file name,
        // which is what the gallery grid is expected to list.
        w.shape = "[{\"image\":\"" + image + "\",\"shape\":\"front\"}]";
        // The insert runs on a worker thread through db, and the returned id is kept on w.
        w.id = WeightScreensTest.db(() -> WeightDatabase.getUserInstance().getWeightDao().insert(w));
        return w;
    }

    @Test
    public void galleryComparesTwoChosenShapePhotos() throws Exception {
        // The two records fall in different months and carry one photo each, so the grid below is
        // expected to hold exactly two entries.
        saveWithShape(130f, WeightScreensTest.day(2024, 3, 1), "a.jpg");
        saveWithShape(126f, WeightScreensTest.day(2024, 4, 1), "b.jpg");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity calendar = StartAppRun.act(main, "tab:calendar");
        StartAppRun.act(calendar, "id:more_button");
        // The share row lives in the calendar fragment's more popup, which the more_button tap
        // above opens; its contrast entry is expected to open the gallery.
        Activity gallery = StartAppRun.act(WeightJobsTest.popupRow(main, CalendarFragment.class, "ll_share"), "id:tv_contrast_image_entry");
        assertTrue(gallery instanceof ImageGalleryActivity);
        RecyclerView grid = (RecyclerView) StartAppRun.find(gallery.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && "rv_image".equals(StartAppRun.idName(v)));
        // Polls until the photo list has an adapter with rows, so the count check does not run
        // against an empty list that is still loading.
        WeightScreensTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertEquals(2, grid.getAdapter().getItemCount());
        // This first tap comes before any photo is picked; the same button is tapped again after
        // two picks to open the share screen.
        StartAppRun.act(gallery, "id:tv_create_contrast");
        // A pick may rebind rows, so the screen is laid out again before each child is read.
        layout(gallery);
        // Each grid child is a date group that holds its own photo list; cell takes the first
        // photo of that inner list.
        StartAppRun.click(cell(grid.getChildAt(0)), "first photo");
        layout(gallery);
        StartAppRun.click(cell(grid.getChildAt(1)), "second photo");
        // Both picks are expected to land in the app-wide contrastImages list.
        assertEquals(2, com.kproduce.weight.WeightApp.instance.contrastImages.size());
        layout(gallery);
        Activity share = StartAppRun.act(gallery, "id:tv_create_contrast");
        assertTrue(share instanceof ShareContrastImageActivity);
        layout(share);
        List<String> shown = WeightJobsTest.shownTexts(share.findViewById(R.id.ll_share_pic_content));
        // The picture must show both weights as shown formats them, that is, with the display
        // scale and the unit name.
        assertTrue(shown.toString(), shown.contains(shown(130f)) && shown.contains(shown(126f)));
        StartAppRun.act(share, "id:rl_save_pic");
        assertEquals("\u4fdd\u5b58\u6210\u529f", WeightScreensTest.toast()); // the screen's own "saved" toast
    }
    @Test
    public void calendarTabShowsTheDayAndAddsItsWeight() throws Exception {
        // One record a minute before now; the calendar list below is expected to show it as its
        // only row.
        WeightScreensTest.save(130f, System.currentTimeMillis() - 60_000L);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity calendar = StartAppRun.act(main, "tab:calendar");
        RecyclerView list = calendar.findViewById(R.id.weight_list);
        WeightScreensTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        StartAppRun.act(calendar, "id:add_button");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WeightInputDialog);
        // The keys six and then five type 65 in display units, which the toDisplayWeight check at
        // the end confirms.
        StartAppRun.act(calendar, "id:tv_six");
        StartAppRun.act(calendar, "id:tv_five");
        StartAppRun.act(calendar, "id:tv_confirm");
        WeightScreensTest.waitFor(() -> WeightJobsTest.savedWeights().size() == 2);
        // The added record is the one whose stored weight differs from the seeded 130.
        Weight added = WeightJobsTest.savedWeights().stream().filter(w -> w.weight != 130f).findFirst().get();
        // The new weight is expected to take the current day's date in slash format.
        assertEquals(CalendarUtils.formatSlashDate(System.currentTimeMillis()), added.date);
        assertEquals(65f, AppUtil.toDisplayWeight(added.weight).floatValue(), 0.01f);
    }

    @Test
    public void calendarDayReusedForADayWithoutPhotoHidesThePhoto() {
        // Calendar photos are turned on, so the first bind shows its photo and the check below
        // shows whether the second bind clears it.
        AppPreferences.setShowCalendarImage(true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cell = LayoutInflater.from(main).inflate(R.layout.item_calendar_day, new FrameLayout(main), false);
        CalendarHolder holder = new CalendarHolder(cell, Calendar.getInstance(), false);
        // The first bind carries a photo name and a weight; the second, for the next day, carries
        // neither, as happens when a recycled cell is reused.
        holder.bindDayRecord(2024, 2, 1, false, true, 0f, 60f, "a.jpg", null, false, false, false, false,
                false, false, false, 0f, false, 0f);
        holder.bindDayRecord(2024, 2, 2, false, false, 0f, 0f, null, null, false, false, false, false,
                false, false, false, 0f, false, 0f);
        assertEquals(View.GONE, cell.findViewById(R.id.view_image).getVisibility());
    }

    /** Lays the screen out at phone size so the lists create their rows. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Fixed EXACTLY specs of 1080 by 2340 pixels give every view a nonzero size, which
        // shownTexts needs before it counts a view as shown.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2340);
    }

    /** The first photo cell of a date group in the gallery's dated list. */
    static View cell(View group) {
        // Takes the first RecyclerView that StartAppRun.find reports under the group and returns
        // its first child, or null if that list has laid out no rows.
        return ((RecyclerView) StartAppRun.find(group, v -> v instanceof RecyclerView)).getChildAt(0);
    }

    static String shown(float stored) {
        // Joins the default-scale conversion with the unit name, so each compared string holds
        // both the number and the unit.
        return AppUtil.convertWeightDefaultScale(stored) + AppUtil.getWeightUnitName();
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the view is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
