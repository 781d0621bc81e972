package com.kproduce.weight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;

import com.kproduce.weight.model.Remind;
import com.kproduce.weight.ui.activity.BottomTabSettingActivity;
import com.kproduce.weight.ui.activity.LanguageSelectActivity;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.OpenPasswordActivity;
import com.kproduce.weight.ui.activity.SettingActivity;
import com.kproduce.weight.ui.activity.ToolboxToolActivity;
import com.kproduce.weight.adapter.weight.holder.RemindHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.PrefsUtils;
import unnamed.ReminderStore;

/** J35 settings, J2 app lock, J38 toolbox, J34 reminders. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void languageChosenAppliesAfterTheRestart() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.llLanguage.performClick();
        LanguageSelectActivity languages = next(settings, LanguageSelectActivity.class);
        languages.binding.llJapanese.performClick();
        assertTrue(languages.isFinishing());
        shadowOf(settings).receiveResult(shadowOf(settings).peekNextStartedActivityForResult().intent,
                shadowOf(languages).getResultCode(), null);
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        Activity restarted = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("ja", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void hiddenTabLeavesTheMainTabOrder() {
        BottomTabSettingActivity tabs = Robolectric.buildActivity(BottomTabSettingActivity.class).setup().get();
        tabs.binding.visibleRecyclerView.measure(0, 0);
        tabs.binding.visibleRecyclerView.layout(0, 0, 1080, 1200);
        View first = tabs.binding.visibleRecyclerView.getChildAt(0);
        first.findViewById(com.kproduce.weight.R.id.tv_toggle).performClick();
        idle();
        List<String> shown = MainActivity.readMiddleTabs(AppPreferences.getMainTabConfig());
        assertEquals(2, shown.size());
    }

    static void type(OpenPasswordActivity lock, String pin) {
        View[] keys = {lock.binding.tvNum0, lock.binding.tvNum1, lock.binding.tvNum2, lock.binding.tvNum3,
                lock.binding.tvNum4, lock.binding.tvNum5, lock.binding.tvNum6, lock.binding.tvNum7,
                lock.binding.tvNum8, lock.binding.tvNum9};
        for (char c : pin.toCharArray()) {
            keys[c - '0'].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
    }

    @Test
    public void pinSetLocksTheAppAndOnlyTheRightPinOpensIt() {
        Intent set = new Intent(RuntimeEnvironment.getApplication(), OpenPasswordActivity.class).putExtra("type", 1);
        OpenPasswordActivity setup = Robolectric.buildActivity(OpenPasswordActivity.class, set).setup().get();
        type(setup, "1234");
        type(setup, "1243");
        assertFalse(setup.isFinishing());
        type(setup, "1234");
        assertTrue(setup.isFinishing());
        assertEquals("1234", PrefsUtils.getOpenPassword());

        Intent verify = new Intent(RuntimeEnvironment.getApplication(), OpenPasswordActivity.class).putExtra("type", 0);
        OpenPasswordActivity lock = Robolectric.buildActivity(OpenPasswordActivity.class, verify).setup().get();
        lock.onBackPressed();
        type(lock, "4321");
        assertFalse(lock.isFinishing());
        type(lock, "1234");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void toolboxComputesBmiAndBmr() {
        Intent bmi = new Intent(RuntimeEnvironment.getApplication(), ToolboxToolActivity.class).putExtra("extra_type", 1);
        ToolboxToolActivity tool = Robolectric.buildActivity(ToolboxToolActivity.class, bmi).setup().get();
        tool.weightUnit = 2;
        tool.binding.inputHeight.setText("170");
        tool.binding.inputWeight.setText("65");
        tool.recalculateResult();
        assertEquals("22.4", tool.binding.tvResult.getText().toString());
        tool.weightUnit = 1;
        tool.binding.inputWeight.setText("130");
        tool.recalculateResult();
        assertEquals("22.4", tool.binding.tvResult.getText().toString());

        Intent bmr = new Intent(RuntimeEnvironment.getApplication(), ToolboxToolActivity.class).putExtra("extra_type", 2);
        ToolboxToolActivity energy = Robolectric.buildActivity(ToolboxToolActivity.class, bmr).setup().get();
        energy.weightUnit = 2;
        energy.sex = 1;
        energy.binding.inputHeight.setText("170");
        energy.binding.inputWeight.setText("65");
        energy.binding.inputAge.setText("30");
        energy.recalculateResult();
        assertEquals("1568", energy.binding.tvResult.getText().toString());
    }

    /** The system calendar, keeping the events the app writes. */
    public static class Calendar extends ContentProvider {
        static final List<ContentValues> events = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{7L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().startsWith("/events")) events.add(values);
            return ContentUris.withAppendedId(uri, events.size());
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 1; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void reminderTimesAreStoredPaddedAndRescheduledDaily() {
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        List<Remind> reminders = ReminderStore.loadReminders();
        assertEquals("08:00", reminders.get(0).time);
        assertEquals("20:00", reminders.get(1).time);
        reminders.get(0).event = "3";
        RemindHolder.onTimeSet(reminders, 0, null, 9, 5);
        Remind saved = ReminderStore.loadReminders().get(0);
        assertEquals("09:05", saved.time);
        assertEquals("1", saved.event);
        ContentValues event = Calendar.events.get(0);
        assertEquals("FREQ=DAILY", event.getAsString(CalendarContract.Events.RRULE));
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(9, start.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(5, start.get(java.util.Calendar.MINUTE));
        RemindHolder.onTimeSet(ReminderStore.loadReminders(), 1, null, 21, 30);
        assertEquals("21:30", ReminderStore.loadReminders().get(1).time);
        assertEquals(1, Calendar.events.size());
    }
}
