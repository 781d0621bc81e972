/*
 * Checks shared helper rules by calling them directly: a logical-date cutoff hour, weight unit
 * conversion, a preference default, main-thread delivery of posted events, and an asynchronous
 * chain that must work off the main thread and deliver on it. Robolectric's main looper runs its
 * queued tasks only when idled, so the tests that post work call idle() before they assert.
 */
package com.kproduce.weight.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.DateUtils;
import unnamed.EventBus;
import unnamed.Subscribe;
import unnamed.UserSettings;
import unnamed.i64;
import unnamed.p64;
import unnamed.vn0;
import unnamed.yg0;

/** The rules the screens rest on in the shared helpers: day cutoff, units, settings, bus, Rx. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    /**
     * Builds a local-time instant from a one-based month. Calendar months are zero-based, so March
     * is passed as 2, and clear() zeroes seconds and milliseconds so equal arguments give equal
     * millis.
     */
    public static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void dayCutoffCountsEarlyHoursAsThePreviousDay() {
        long early = at(2024, 3, 10, 2, 30);
        // Under the default cutoff, 02:30 on 10 March falls on the same logical day as noon of
        // that day.
        assertEquals(DateUtils.formatLogicalDate(at(2024, 3, 10, 12, 0)), DateUtils.formatLogicalDate(early));

        // With a cutoff at hour 4, 02:30 moves back to 9 March, while 04:00 exactly already
        // belongs to 10 March, so the cutoff hour itself starts the new day.
        AppPreferences.setDayCutoffOffsetHour(4);
        assertEquals(DateUtils.formatLogicalDate(at(2024, 3, 9, 12, 0)), DateUtils.formatLogicalDate(early));
        assertEquals(DateUtils.formatLogicalDate(at(2024, 3, 10, 12, 0)),
                DateUtils.formatLogicalDate(at(2024, 3, 10, 4, 0)));
    }

    @Test
    public void weightsAreStoredInJinAndShownInTheChosenUnit() {
        // With unit 2 the stored 120 is shown as 60, and converting 60 with unit 1 gives 120
        // again; unit 1 leaves 120 unchanged.
        UserSettings.setWeightUnit(2);
        assertEquals(60.0, AppUtil.convertWeightDefaultScale(120f).doubleValue(), 1e-9);
        assertEquals(120.0, AppUtil.convertWeight(60f, 1).doubleValue(), 1e-9);
        UserSettings.setWeightUnit(1);
        assertEquals(120.0, AppUtil.convertWeightDefaultScale(120f).doubleValue(), 1e-9);
    }

    @Test
    public void settingsKeepTheirDefaultUntilWrittenThenReadBack() {
        // -1 is what the getter returns before anything is written.
        assertEquals(-1, AppPreferences.getDietTarget());
        AppPreferences.setDietTarget(1800);
        assertEquals(1800, AppPreferences.getDietTarget());
    }

    public static class Listener {
        /**
         * An AtomicReference, because the handler may write it on a different thread from the one
         * that asserts.
         */
        public final AtomicReference<Thread> thread = new AtomicReference<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(String event) {
            thread.set(Thread.currentThread());
        }
    }

    @Test
    public void eventPostedThroughAnyBusNameReachesSubscriberOnMainThread() throws Exception {
        Listener listener = new Listener();
        // Registered through the imported EventBus, yet the later post through greenrobot's
        // default bus must also reach it, so both names have to share one subscriber list.
        EventBus.getDefault().register(listener);
        // Sent from a new thread, so a MAIN-mode handler cannot run in place; the delivery waits
        // on the main looper until idle() runs it.
        Thread poster = new Thread(() -> vn0.c().l("weight saved"));
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), listener.thread.get());

        // Cleared so the next assertion proves the second post on its own. Greenrobot runs a MAIN
        // handler at once when the post comes from the main thread, so no idle() is needed here.
        listener.thread.set(null);
        org.greenrobot.eventbus.EventBus.getDefault().post("weight deleted");
        assertEquals(Looper.getMainLooper().getThread(), listener.thread.get());
        // The default bus outlives the test, so the listener is removed before the test ends.
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void rxChainWorksOffTheMainThreadAndDeliversOnIt() throws Exception {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> delivered = new AtomicReference<>();
        // The callable records its thread; the assertions require it to run off the main thread
        // and onSuccess to run on it.
        i64.g(() -> {
            worker.set(Thread.currentThread());
            return 42;
        }).o(Schedulers.io()).j(AndroidSchedulers.mainThread()).a(new p64<Integer>() {
            @Override
            public void onSubscribe(yg0 d) {
            }

            @Override
            public void onSuccess(Integer value) {
                delivered.set(Thread.currentThread());
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        // Polls for at most 100 rounds of 20 ms, about two seconds, idling the main looper each
        // round so a delivery queued there can run. On timeout delivered stays null and the last
        // assertion fails.
        for (int i = 0; i < 100 && delivered.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(worker.get());
        assertNotEquals(Looper.getMainLooper().getThread(), worker.get());
        assertEquals(Looper.getMainLooper().getThread(), delivered.get());
    }
}
