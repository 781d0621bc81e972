/*
 * Each test starts the app, accepts the first screen and opens one Record tab card. It then adds a
 * record through that card's input screen or dialog and polls until the saved row appears in the
 * card's list. The three databases are reset before every test, so each list starts empty and the
 * single new row is the one checked. shown finds a view by id name only while it is visible, which
 * lets waitFor poll for rows that appear after a background save.
 */
package com.kproduce.weight.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.ui.activity.UserUpdateActiviy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Body records reached from the Record tab: a measurement, a bowel movement and a sleep, each shown in its list. */
@RunWith(RobolectricTestRunner.class)
public class MeasureRecordTest {

    /** The databases are app-wide singletons that outlive each test's application; start empty. */
    @Before
    public void freshDatabases() {
        DailyRecordsTest.reset(BustDatabase.instances);
        DailyRecordsTest.reset(DefecateDatabase.instances);
        DailyRecordsTest.reset(SleepDatabase.instances);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Uses the same 100 × 30 ms poll as the other tests. Taking a Callable lets the condition
        // throw, and the method returns silently on timeout.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown view with that id, or null. */
    static View shown(Activity activity, String id) {
        return StartAppRun.find(activity.getWindow().getDecorView(),
                v -> StartAppRun.idName(v).equals(id) && StartAppRun.unseen(v) == null);
    }

    static Activity recordCard(String key) {
        Activity main = StartAppRun.act(StartAppRun.launch(), "accept");
        // key picks the Record tab entry to open, as in tab:body or tab:sleep.
        return StartAppRun.act(StartAppRun.act(main, "tab:record"), "tab:" + key);
    }

    @Test
    public void bustAddedFromBodyDataShowsInItsList() throws Exception {
        Activity body = recordCard("body");
        // The Bust title appears only after the body data loads, so the test waits for it before
        // locating the card.
        waitFor(() -> StartAppRun.find(body.getWindow().getDecorView(), v -> "Bust".equals(StartAppRun.shownText(v))) != null);
        View title = StartAppRun.find(body.getWindow().getDecorView(), v -> "Bust".equals(StartAppRun.shownText(v)));
        // The card is the row that holds the title.
        StartAppRun.click((View) title.getParent().getParent(), "Bust card");
        Activity list = StartAppRun.follow(body);
        Activity input = StartAppRun.act(list, "id:fab_add");
        UserUpdateActiviy update = (UserUpdateActiviy) input;
        // The wheels fill asynchronously; a non-null selected item shows they are ready to be
        // moved.
        waitFor(() -> update.bustFragment.integerWheel.getSelectedItemData() != null);
        // With no bust stored the picker starts at 95.0; the user scrolls to 88.5.
        update.bustFragment.integerWheel.setSelectedItemPosition(87);
        update.bustFragment.decimalWheel.setSelectedItemPosition(5);
        StartAppRun.act(update, "id:tv_save");
        waitFor(() -> shown(list, "tv_value") != null);
        assertEquals("88.5", ((TextView) shown(list, "tv_value")).getText().toString());
    }

    @Test
    public void bowelMovementRecordedFromTheRecordTabIsListed() throws Exception {
        Activity page = recordCard("defecate");
        StartAppRun.act(page, "id:a");
        StartAppRun.act(page, "click:Diarrhea");
        StartAppRun.act(page, "id:tv_confirm");
        waitFor(() -> shown(page, "tv_defecate_type") != null);
        assertEquals("Diarrhea", ((TextView) shown(page, "tv_defecate_type")).getText().toString());
        // One movement of this type gives a count of 1 on its row.
        assertEquals("1", ((TextView) shown(page, "tv_count")).getText().toString());
    }

    @Test
    public void sleepSavedFromTheRecordTabIsListed() throws Exception {
        Activity sleep = recordCard("sleep");
        StartAppRun.act(sleep, "id:fab_add");
        // The add button shows the sleep dialog. The test waits until it is showing so the save
        // button is on screen when tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        StartAppRun.act(sleep, "id:btn_save");
        waitFor(() -> shown(sleep, "tv_duration") != null);
        assertNotNull(shown(sleep, "tv_duration"));
        // Once a row is listed, the empty placeholder must no longer be shown.
        assertNull(shown(sleep, "empty_view"));
    }
}
