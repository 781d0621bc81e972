/*
 * Drives the period screen from the Record tab. Switching today on stores a period that starts
 * today and opens its details. A day in the next month shows the future-day panel. The presenter's
 * nearest-period search is also checked on its own. Views are found by id name over the whole
 * window because the calendar and panel lay them out after loading, and waitFor idles the main
 * looper between polls so those loads can finish.
 */
package com.kproduce.weight.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.widget.period.PeriodCalendarWidget;
import com.kproduce.weight.widget.period.PeriodPanelPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import unnamed.DateUtils;
import unnamed.i64;

@RunWith(RobolectricTestRunner.class)
public class PeriodRecordTest {

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<Period> periods() throws Exception {
        // Runs the DAO read on a worker thread; the caller's throws clause carries any failure.
        return Executors.newSingleThreadExecutor().submit(() -> PeriodDatabase.getInstance().periodDao().getAllSync()).get();
    }

    static View byId(Activity activity, String id) {
        // Searches the whole decor view, so views inside fragments and the calendar pager are
        // found too.
        return StartAppRun.find(activity.getWindow().getDecorView(), v -> StartAppRun.idName(v).equals(id));
    }

    @Test
    public void periodMarkedTodayShowsItsDetailsAndTakesTheFlow() throws Exception {
        Activity main = StartAppRun.act(StartAppRun.launch(), "accept");
        Activity period = StartAppRun.act(StartAppRun.act(main, "tab:record"), "tab:period");
        waitFor(() -> byId(period, "segmented_control") != null);
        // The touch on the switch stores a period that starts today; the tracking card appears
        // once that save finishes.
        StartAppRun.touch(byId(period, "segmented_control"), 0.5f, "period switch");
        waitFor(() -> byId(period, "ll_period_tracking_card") != null);
        List<Period> stored = periods();
        assertEquals(1, stored.size());
        // startDate is stored in the same slash format that formatSlashDate gives for the current
        // time.
        assertEquals(DateUtils.formatSlashDate(System.currentTimeMillis()), stored.get(0).startDate);

        // A new period asks for its details at once.
        StartAppRun.act(period, "click:" + period.getString(R.string.period_tracking_flow_medium));
        StartAppRun.act(period, "id:btn_confirm");
        TextView flow = (TextView) byId(period, "tv_period_tracking_flow");
        waitFor(() -> period.getString(R.string.period_tracking_flow_medium).contentEquals(flow.getText()));
        assertEquals(period.getString(R.string.period_tracking_flow_medium), flow.getText().toString());
        assertNull(StartAppRun.unseen(flow));
    }

    @Test
    public void aFutureDayShowsNoSwitch() throws Exception {
        Activity main = StartAppRun.act(StartAppRun.launch(), "accept");
        Activity period = StartAppRun.act(StartAppRun.act(main, "tab:record"), "tab:period");
        // Swipe to next month and tap its 15th.
        ViewPager pager = (ViewPager) byId(period, "vp_calendar");
        // Passing false skips the scroll animation. The looper is then idled so the next month's
        // cells are laid out before the search.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 15);
        String key = DateUtils.formatSlashDate(next.getTimeInMillis());
        // The match requires a clickable, shown cell with that date, so a hidden or disabled cell
        // for the same day is not picked.
        View day = StartAppRun.find(period.getWindow().getDecorView(), v -> v instanceof PeriodCalendarWidget.DayCell
                && v.isClickable() && StartAppRun.unseen(v) == null
                && key.equals(DateUtils.formatSlashDate(((PeriodCalendarWidget.DayCell) v).date.getTimeInMillis())));
        StartAppRun.click(day, key);
        shadowOf(Looper.getMainLooper()).idle();
        // A future day shows its empty panel and offers no period switch.
        assertNull(StartAppRun.unseen(byId(period, "ll_period_future_empty")));
        assertNull(byId(period, "segmented_control"));
    }

    @Test
    public void aDayJustAfterAPeriodFindsThatPeriodToAdjust() throws Exception {
        // A start marked today, three days after a period ended, adjusts that period rather than
        // adding one beside it.
        Period period = new Period();
        period.id = 7;
        // The period runs from 7 days ago to 3 days ago, so today is 3 days past its end.
        period.startDate = DateUtils.formatSlashDate(System.currentTimeMillis() - 7 * 86400000L);
        period.endDate = DateUtils.formatSlashDate(System.currentTimeMillis() - 3 * 86400000L);
        Period found = i64.wrap(PeriodPanelPresenter.findNearestPeriod(
                Calendar.getInstance(), 5, Collections.singletonList(period))).b();
        assertEquals(7, found.id);
    }
}
