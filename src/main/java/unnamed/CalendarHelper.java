/*
 * Creates and removes daily repeating reminder events through the Android calendar provider.
 * insert first resolves a target calendar with getCalendarId, which picks the first visible
 * calendar or registers a local one as a sync adapter. It then inserts the event and a reminder
 * row tied to the new event id. delete takes the id string that insert returned. Both insert and
 * delete swallow exceptions, so a failure shows only as "" or as no effect.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.TimeZone;

/**
 * Reminders as daily repeating events in the system calendar (needs READ/WRITE_CALENDAR). An
 * event is named by its id as a string; "" means none.
 */
public class CalendarHelper {
    /**
     * Serves as the local calendar's name, display name, account name and owner. The same account
     * name and type also go into the creation URI's query parameters.
     */
    public static final String ACCOUNT_NAME = "weight";

    /** Adds a daily event starting at startMillis with an alert at its start; returns its id or "". */
    public static String insert(String title, String description, String location, long startMillis) {
        try {
            ContentResolver resolver = AppUtil.getContext().getContentResolver();
            long calendarId = getCalendarId(resolver);
            // A negative id means no calendar was found or created, so no event is written.
            if (calendarId < 0) return "";
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.EVENT_LOCATION, location);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            // A repeating event carries a DURATION instead of an end time; PT10M is ten minutes in
            // iCalendar form.
            event.put(CalendarContract.Events.DURATION, "PT10M");
            event.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) return "";
            // The provider returns the new row's URI, whose last segment is the event id. That id
            // links the reminder row and is the value the caller stores.
            long eventId = Long.parseLong(uri.getLastPathSegment());
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            // Zero minutes fires the alert at the event's start time.
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return String.valueOf(eventId);
        } catch (Exception e) {
            // Any exception, such as a denied calendar permission or a non-numeric path segment,
            // ends here as "". That is the same value that means no event.
            return "";
        }
    }

    public static void delete(String event) {
        // Null or empty is the "none" value from insert, so no provider call is made.
        if (TextUtils.isEmpty(event)) return;
        try {
            // Appending the id as the last path segment addresses that single event row.
            Uri uri = Uri.withAppendedPath(CalendarContract.Events.CONTENT_URI, event);
            AppUtil.getContext().getContentResolver().delete(uri, null, null);
        } catch (Exception ignored) {
        }
    }

    /** The first visible calendar, or a local one added for the app when there is none. */
    public static long getCalendarId(ContentResolver resolver) {
        // try-with-resources closes the cursor and skips the close when query returns null. The
        // null check below covers that case before moveToFirst.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.VISIBLE + " = ?",
                new String[]{"1"}, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider accepts a new calendar row only from a sync adapter. It therefore needs the
        // caller-is-syncadapter flag together with the matching account name and type on the URI.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // -1 when no row was created; insert treats any negative id as failure.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
