/*
 * Runs the Mine tab's settings, app lock, toolbox and reminder screens in Robolectric. Settings
 * changes are followed through the restart: the picker's result is delivered back by hand, the
 * settings screen must finish, and a new MainActivity is checked for its locale or font scale and
 * its shown labels. The lock, toolbox and reminder tests first set stored user state, such as
 * role, weight unit or email, and then act only through on-screen controls. The nested Calendar
 * provider answers calendar queries with one calendar and keeps inserted events in a static list
 * that a reminder test reads back.
 */
package com.kproduce.weight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.adapter.weight.holder.RemindHolder;
import com.kproduce.weight.model.Remind;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.OpenPasswordActivity;
import com.kproduce.weight.ui.activity.RemindActivity;
import com.kproduce.weight.ui.activity.VipAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.LoginStore;
import unnamed.PrefsUtils;
import unnamed.ReminderStore;
import unnamed.UserSettings;

/** J35 settings, J2 app lock, J38 toolbox, J34 reminders, each reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static Activity mine() {
        // Builds a fresh MainActivity through its full lifecycle and opens the Mine tab on it.
        return StartAppRun.act(Robolectric.buildActivity(MainActivity.class).setup().get(), "tab:mine");
    }

    /** The system hands a finished screen's result back to the one that opened it. */
    static Activity deliver(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        // The finished screen's intent and result code are fed to from as its activity result.
        // Whatever from starts in reply, here the restarted main screen, is what gets returned.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), null);
        return StartAppRun.follow(from);
    }

    /** Mine -> Settings -> the row -> the choice; the MainActivity that the restart shows. */
    static Activity chooseInSettings(Activity main, String row, String choice) {
        Activity settings = StartAppRun.act(StartAppRun.act(main, "tab:mine"), "id:setting_layout");
        Activity picker = StartAppRun.act(settings, "id:" + row);
        StartAppRun.act(picker, "id:" + choice);
        // Some choices finish the picker at once, while others need the back button to finish it;
        // deliver requires a finishing screen either way.
        if (!picker.isFinishing()) {
            StartAppRun.act(picker, "id:back");
        }
        Activity restarted = deliver(settings, picker);
        // The restart replaces settings, so settings must be finishing and the new screen must be
        // a MainActivity.
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.class, restarted.getClass());
        return restarted;
    }

    /** The Mine tab's title and its settings row, as shown. */
    static String mineLabels(Activity main) {
        StartAppRun.act(main, "tab:mine");
        TextView title = main.findViewById(R.id.collapsing_toolbar);
        // The first TextView inside the settings row is taken as its label.
        View row = StartAppRun.find(main.findViewById(R.id.setting_layout), v -> v instanceof TextView);
        assertNull(StartAppRun.unseen(title));
        assertNull(StartAppRun.unseen(row));
        return title.getText() + " / " + StartAppRun.shownText(row);
    }

    @Test
    public void languageChosenAppliesAfterTheRestart() {
        Activity main = chooseInSettings(mine(), "ll_language", "ll_japanese");
        // The locale of the restarted activity's resources shows that the choice took effect.
        assertEquals("ja", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("\u30de\u30a4\u30da\u30fc\u30b8 / \u8a2d\u5b9a", mineLabels(main)); // "My page / Settings"
        Activity settings = StartAppRun.act(main, "id:setting_layout");
        TextView value = settings.findViewById(R.id.tv_language_value);
        assertNull(StartAppRun.unseen(value));
        // The settings row then shows the chosen language's name as its value.
        assertEquals(settings.getString(R.string.language_ja), value.getText().toString());

        main = chooseInSettings(main, "ll_language", "ll_simplified_chinese");
        assertEquals("zh", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("\u6211\u7684 / \u8bbe\u7f6e", mineLabels(main)); // "Mine / Settings"
    }

    @Test
    public void fontScaleChosenAppliesAfterTheRestart() {
        Activity main = chooseInSettings(mine(), "ll_font_scale", "row_scale120");
        assertEquals(1.2f, main.getResources().getConfiguration().fontScale, 0.001f);
        TextView title = StartAppRun.act(main, "tab:mine").findViewById(R.id.collapsing_toolbar);
        assertNull(StartAppRun.unseen(title));
        android.util.DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        // 20 sp at font scale 1.2 is 1.2 × 20 × density pixels, so a title still at 20 × density
        // would mean the scale was not applied.
        assertTrue(title.getTextSize() > 20 * metrics.density);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, metrics), title.getTextSize(), 0.5f);
    }

    @Test
    public void hiddenTabLeavesTheMainTabOrder() {
        Activity settings = StartAppRun.act(mine(), "id:setting_layout");
        Activity tabs = StartAppRun.act(settings, "id:ll_bottom_tab_custom");
        StartAppRun.act(tabs, "id:tv_toggle");
        // Toggling one tab off leaves two middle tabs in the stored config and one row in the
        // hidden list.
        assertEquals(2, MainActivity.readMiddleTabs(AppPreferences.getMainTabConfig()).size());
        RecyclerView hidden = tabs.findViewById(R.id.hidden_recycler_view);
        StartAppRun.unseen(hidden);
        assertEquals(1, hidden.getChildCount());
        assertNull(StartAppRun.unseen(hidden.getChildAt(0).findViewById(R.id.tv_tab_name)));
    }

    @Test
    public void tabOrderSavedWithTwoEntriesStillListsEveryTab() {
        // The saved order names only two tabs, yet the screen must still list all three in the
        // visible list instead of dropping the missing one.
        AppPreferences.setMainTabConfig("{\"order\":[\"record\",\"trend\"],\"visible\":{}}");
        Activity settings = StartAppRun.act(mine(), "id:setting_layout");
        Activity tabs = StartAppRun.act(settings, "id:ll_bottom_tab_custom");
        RecyclerView visible = tabs.findViewById(R.id.visible_recycler_view);
        assertEquals(3, visible.getAdapter().getItemCount());
    }

    /** Presses the lock screen's keys as a finger does: each key must be on screen. */
    static void type(Activity lock, String pin) {
        int[] keys = {R.id.tv_num0, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4,
                R.id.tv_num5, R.id.tv_num6, R.id.tv_num7, R.id.tv_num8, R.id.tv_num9};
        for (char c : pin.toCharArray()) {
            // c - '0' maps a digit character to its key, so the PIN may hold only the digits 0 to
            // 9.
            StartAppRun.touch(lock.findViewById(keys[c - '0']), 0.5f, "key " + c);
        }
    }

    static VipAccountActivity vipAccount() {
        // The role is stored before the Mine tab opens, so the account screen starts with it.
        UserSettings.setRole(1);
        return (VipAccountActivity) StartAppRun.act(mine(), "id:vip_layout");
    }

    @Test
    public void pinSetLocksTheAppAndOnlyTheRightPinOpensIt() {
        LoginStore.setUserEmail("me@mail.example");
        Activity setup = StartAppRun.act(vipAccount(), "id:password_switch");
        assertEquals(OpenPasswordActivity.class, setup.getClass());
        // After a mismatched confirmation the setup screen stays open. The next entry of 1234 then
        // finishes it and stores that PIN.
        type(setup, "1234");
        type(setup, "1243");
        assertFalse(setup.isFinishing());
        type(setup, "1234");
        assertTrue(setup.isFinishing());
        assertEquals("1234", PrefsUtils.getOpenPassword());

        // Back from the background the app shows the lock screen in verify mode.
        Intent verify = new Intent(RuntimeEnvironment.getApplication(), OpenPasswordActivity.class).putExtra("type", 0);
        OpenPasswordActivity lock = Robolectric.buildActivity(OpenPasswordActivity.class, verify).setup().get();
        // Pressing back must not close the lock screen. The typing that follows still reaches it,
        // and only the stored PIN finishes it.
        lock.onBackPressed();
        type(lock, "4321");
        assertFalse(lock.isFinishing());
        type(lock, "1234");
        assertTrue(lock.isFinishing());
    }

    static Activity tool(String entry) {
        // The weight unit is set before the tool opens, so the expected results below are in a
        // known unit.
        UserSettings.setWeightUnit(2);
        return StartAppRun.act(StartAppRun.act(mine(), "id:toolbox_layout"), "id:" + entry);
    }

    static String shown(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        // A result is read only if its view is shown, so a hidden result fails the test.
        assertNull(StartAppRun.unseen(view));
        return view.getText().toString();
    }

    @Test
    public void toolboxComputesBmiAndBmr() {
        Activity bmi = tool("first_tool");
        ((EditText) bmi.findViewById(R.id.input_height)).setText("170");
        ((EditText) bmi.findViewById(R.id.input_weight)).setText("65");
        // 65 kg over 1.70 m squared is 65 / 2.89 = 22.49, and the screen must show 22.4.
        assertEquals("22.4", shown(bmi, R.id.tv_result));

        Activity bmr = tool("second_tool");
        StartAppRun.touch(bmr.findViewById(R.id.sex_toggle), 0.1f, "sex");
        ((EditText) bmr.findViewById(R.id.input_height)).setText("170");
        ((EditText) bmr.findViewById(R.id.input_weight)).setText("65");
        ((EditText) bmr.findViewById(R.id.input_age)).setText("30");
        // 1568 is 10 × 65 + 6.25 × 170 − 5 × 30 + 5 = 1567.5 rounded up, with the sex toggle
        // touched near its start.
        assertEquals("1568", shown(bmr, R.id.tv_result));
    }

    @Test
    public void toolboxConvertsEnergyAndWeight() {
        Activity energy = tool("third_tool");
        ((EditText) energy.findViewById(R.id.et_calorie)).setText("100");
        // 100 × 4.184 = 418.4.
        assertEquals("418.4", shown(energy, R.id.et_joule));

        Activity units = tool("fourth_tool");
        ((EditText) units.findViewById(R.id.input_weight_kg)).setText("60");
        assertEquals("120", shown(units, R.id.input_weight_jin));
        // 60 kg is 120 jin at 2 jin per kg, and 132.3 lb at about 2.2046 lb per kg.
        assertEquals("132.3", shown(units, R.id.input_weight_pound));
    }

    /** The system calendar, keeping the events the app writes. */
    public static class Calendar extends ContentProvider {
        static final List<ContentValues> events = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query returns one calendar with id 7, whatever the uri or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{7L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().startsWith("/events")) events.add(values);
            // The returned uri ends in the event count, so the first event inserted gets id 1.
            // Inserts outside /events are not kept but still get an id.
            return ContentUris.withAppendedId(uri, events.size());
        }
        /**
         * Deletes always report one row and updates report none.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 1; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void reminderAddedIsStoredAndListed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR);
        RemindActivity remind = (RemindActivity) StartAppRun.act(vipAccount(), "id:remind_layout");
        // Counting first lets the test work whatever reminders already exist; the new one is
        // expected at index before.
        int before = ReminderStore.loadReminders().size();
        StartAppRun.act(remind, "id:fab_add");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 5);
        // Pressing OK on the picker is what saves, and 9 and 5 must be stored zero-padded.
        StartAppRun.click(picker.getButton(AlertDialog.BUTTON_POSITIVE), "OK");

        List<Remind> saved = ReminderStore.loadReminders();
        assertEquals(before + 1, saved.size());
        assertEquals("09:05", saved.get(before).time);
        RecyclerView list = remind.findViewById(R.id.rv_list);
        StartAppRun.unseen(list);
        // The row at the new reminder's index must show its padded time.
        TextView row = list.getChildAt(before).findViewById(R.id.tv_time);
        assertNull(StartAppRun.unseen(row));
        assertEquals("09:05", row.getText().toString());
    }

    @Test
    public void reminderTimesAreStoredPaddedAndRescheduledDaily() {
        // Registers the nested provider under the calendar authority, so the app's calendar reads
        // and writes reach it.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        List<Remind> reminders = ReminderStore.loadReminders();
        // With nothing stored, the two default reminders are at 08:00 and 20:00.
        assertEquals("08:00", reminders.get(0).time);
        assertEquals("20:00", reminders.get(1).time);
        // Giving the first reminder an event id makes onTimeSet write a new calendar event. After
        // the call its event id is 1, the id the provider gave the first insert.
        reminders.get(0).event = "3";
        RemindHolder.onTimeSet(reminders, 0, null, 9, 5);
        Remind saved = ReminderStore.loadReminders().get(0);
        assertEquals("09:05", saved.time);
        assertEquals("1", saved.event);
        ContentValues event = Calendar.events.get(0);
        // The new event repeats daily and starts at the chosen time of day.
        assertEquals("FREQ=DAILY", event.getAsString(CalendarContract.Events.RRULE));
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(9, start.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(5, start.get(java.util.Calendar.MINUTE));
        // The second reminder was given no event id here, and the event count stays at 1, so
        // changing its time writes only to the store.
        RemindHolder.onTimeSet(ReminderStore.loadReminders(), 1, null, 21, 30);
        assertEquals("21:30", ReminderStore.loadReminders().get(1).time);
        assertEquals(1, Calendar.events.size());
    }
}
