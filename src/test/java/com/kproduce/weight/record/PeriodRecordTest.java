package com.kproduce.weight.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.ui.activity.PeriodCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.Executors;

import unnamed.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class PeriodRecordTest {

    static String day(Calendar base, int offset) {
        Calendar c = (Calendar) base.clone();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return DateUtils.formatSlashDate(c.getTimeInMillis());
    }

    @Test
    public void loggedPeriodShowsAndPredictsTheNextOne() throws Exception {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -10);
        Period period = new Period();
        period.startDate = day(start, 0);
        period.endDate = day(start, 4);
        period.isEnded = true;
        period.createTime = System.currentTimeMillis();
        Executors.newSingleThreadExecutor().submit(() -> PeriodDatabase.getInstance().periodDao().insertAll(Collections.singletonList(period))).get();

        PeriodCalendarActivity activity = Robolectric.buildActivity(PeriodCalendarActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.getPredictedPeriods().isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getPeriodsByDate().containsKey(day(start, 2)));
        // Default cycle 28 days, period 5 days.
        Period next = activity.getPredictedPeriods().get(day(start, 28));
        assertNotNull(next);
        assertTrue(next.isPreview);
        assertEquals(0, next.status);
        assertFalse(activity.getPredictedPeriods().get(day(start, 33)).status == 0);
    }
}
