/*
 * Serves calendar URIs from three in-memory SQLite tables and answers only query and insert.
 */
package calendario;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the phone's calendar provider (CalendarContract, authority com.android.calendar),
 * which belongs to the host: Calendars, Events and Reminders, stored in an SQLite database of its
 * own. A Robolectric run registers it with instalar(account), which adds that account's one
 * "com.google" calendar.
 */
public class CalendarioProvider extends ContentProvider {
    private SQLiteDatabase db;

    public static CalendarioProvider instalar(String cuenta) {
        CalendarioProvider provider = Robolectric.setupContentProvider(CalendarioProvider.class, CalendarContract.AUTHORITY);
        ContentValues calendario = new ContentValues();
        calendario.put(Calendars.ACCOUNT_NAME, cuenta);
        calendario.put(Calendars.ACCOUNT_TYPE, "com.google");
        calendario.put(Calendars.OWNER_ACCOUNT, cuenta);
        calendario.put(Calendars.CALENDAR_DISPLAY_NAME, cuenta);
        // The real calendar provider accepts a new calendar only from a caller marked as a sync
        // adapter; this stub takes the insert from anyone.
        RuntimeEnvironment.getApplication().getContentResolver().insert(Calendars.CONTENT_URI, calendario);
        return provider;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (" + Calendars._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Calendars.ACCOUNT_NAME + ", " + Calendars.ACCOUNT_TYPE + ", " + Calendars.OWNER_ACCOUNT + ", "
                + Calendars.CALENDAR_DISPLAY_NAME + ")");
        db.execSQL("CREATE TABLE events (" + Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Events.CALENDAR_ID + " INTEGER, " + Events.TITLE + ", " + Events.DESCRIPTION + ", "
                + Events.DTSTART + " INTEGER, " + Events.DTEND + " INTEGER, " + Events.EVENT_TIMEZONE + ", "
                + Events.RRULE + ", " + Events.HAS_ALARM + " INTEGER)");
        db.execSQL("CREATE TABLE reminders (" + Reminders._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Reminders.EVENT_ID + " INTEGER, " + Reminders.MINUTES + " INTEGER, " + Reminders.METHOD + " INTEGER)");
        return true;
    }

    /** calendars, events or reminders: the table is the URI's first path segment. */
    private static String tabla(Uri uri) {
        // Any further path segment, such as a row id, is ignored here, while the real provider
        // limits the operation to that row.
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(tabla(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(tabla(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The real calendar provider supports update and delete, but this stub throws for both.
        throw new UnsupportedOperationException("update");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
