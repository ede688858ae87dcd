/*
 * Robolectric tests for PrograActivity, which writes a repeating reminder into the phone's
 * calendar. Before each test, the calendar provider is installed with one account and the form is
 * filled in: start tomorrow, end on March 5 of the following year, time 08:30, one frequency and
 * two weekdays. The tests press the save button, answer the permission request and then the
 * account chooser, and read the stored Events and Reminders rows back through the ContentResolver.
 */
package norrilor.alma;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import calendario.CalendarioProvider;
import norrilor.alma.Activity.PrograActivity;

import static norrilor.alma.HijosTest.elegirFecha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgramaTest {
    /**
     * One account name serves twice: it seeds the provider's only calendar and is returned from
     * the chooser, so the event lands in calendar 1.
     */
    private static final String CUENTA = "rosa@example.com";
    private Application app;
    private Activity activity;
    private Calendar inicio;
    /**
     * The end date's year, reused to build the expected UNTIL part of the rule.
     */
    private int anioFinal;

    @Before
    public void programar() {
        app = RuntimeEnvironment.getApplication();
        // The framework's clock runs on Robolectric's time; the pickers compare it with the app's.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Registers the provider under the CalendarContract authority, so the app's own
        // ContentResolver calls reach it.
        CalendarioProvider.instalar(CUENTA);
        activity = Robolectric.buildActivity(PrograActivity.class).setup().get();
        inicio = Calendar.getInstance();
        // The start date is one day after now, at the current time of day, so it is always in the
        // future whenever the test runs.
        inicio.add(Calendar.DAY_OF_YEAR, 1);
        elegirFecha(activity, R.id.LetFechaI, inicio.get(Calendar.YEAR), inicio.get(Calendar.MONTH), inicio.get(Calendar.DAY_OF_MONTH));
        anioFinal = inicio.get(Calendar.YEAR) + 1;
        // Calendar months start at 0, so month 2 with day 5 is March 5, which appears as 0305 in
        // the rule.
        elegirFecha(activity, R.id.LetFechaF, anioFinal, 2, 5);
        activity.findViewById(R.id.LetHoraTo).performClick();
        // The time field opens a TimePickerDialog. Setting 8:30 and pressing OK fires its time-set
        // listener, and idling the looper runs whatever that listener posted.
        TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
        hora.updateTime(8, 30);
        hora.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The assertions below show what these choices produce: this frequency gives FREQ=WEEKLY,
        // and the two day boxes give MO and WE.
        marcar(R.id.LcbRepN02);
        marcar(R.id.LcbDiaN01);
        marcar(R.id.LcbDiaN03);
    }

    private void marcar(int id) {
        ((CheckBox) activity.findViewById(id)).setChecked(true);
    }

    private Cursor eventos() {
        // Every Events row, with all columns and no filter or order.
        return app.getContentResolver().query(Events.CONTENT_URI, null, null, null, null);
    }

    @Test
    public void unRecordatorioSemanalQuedaEnElCalendario() {
        activity.findViewById(R.id.LivFBoton).performClick();
        // The first press only asks for WRITE_CALENDAR and writes nothing yet.
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drops the intents recorded so far, so the next one read is the one started once
        // permission is granted.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // Request code 2 and a granted result simulate the user's answer; the app then opens the
        // account chooser for a result.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult selector = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser answers with the same account name the provider was seeded with.
        shadowOf(activity).receiveResult(selector.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, CUENTA));

        Cursor evento = eventos();
        assertEquals(1, evento.getCount());
        assertTrue(evento.moveToFirst());
        long id = evento.getLong(evento.getColumnIndex(Events._ID));
        // The toast quotes the new event's row id, the same id read from the cursor.
        assertEquals("Created Calendar Event " + id, ShadowToast.getTextOfLatestToast());
        assertEquals("Alerta del Aplicativo ALMA", evento.getString(evento.getColumnIndex(Events.TITLE)));
        assertEquals(1, evento.getLong(evento.getColumnIndex(Events.CALENDAR_ID)));
        // With anioFinal as Y, the rule must read FREQ=WEEKLY;BYDAY=MO,WE;UNTIL=Y0305.
        assertEquals("FREQ=WEEKLY;BYDAY=MO,WE;UNTIL=" + anioFinal + "0305", evento.getString(evento.getColumnIndex(Events.RRULE)));
        assertEquals("America/Lima", evento.getString(evento.getColumnIndex(Events.EVENT_TIMEZONE)));
        Calendar inicioEsperado = (Calendar) inicio.clone();
        inicioEsperado.set(Calendar.HOUR_OF_DAY, 8);
        inicioEsperado.set(Calendar.MINUTE, 30);
        inicioEsperado.set(Calendar.SECOND, 0);
        inicioEsperado.set(Calendar.MILLISECOND, 0);
        // DTSTART is compared with tomorrow at 08:30:00.000 local time and must be that instant or
        // up to 59,999 ms later.
        long desfase = evento.getLong(evento.getColumnIndex(Events.DTSTART)) - inicioEsperado.getTimeInMillis();
        assertTrue(desfase >= 0 && desfase < 60000);

        // Looks up the reminders linked to the new event by its id; exactly one is expected,
        // alerting 10 minutes before.
        Cursor aviso = app.getContentResolver().query(Reminders.CONTENT_URI, null, Reminders.EVENT_ID + " = ?",
                new String[]{String.valueOf(id)}, null);
        assertTrue(aviso.moveToFirst());
        assertEquals(1, aviso.getCount());
        assertEquals(10, aviso.getInt(aviso.getColumnIndex(Reminders.MINUTES)));
        assertEquals(Reminders.METHOD_ALERT, aviso.getInt(aviso.getColumnIndex(Reminders.METHOD)));
    }

    @Test
    public void sinFechasNiHoraNoSeAbreLaCuenta() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // Permissions are already granted, so this untouched form reaches its own input check,
        // shows the toast, and opens no chooser.
        Activity vacia = Robolectric.buildActivity(PrograActivity.class).setup().get();
        vacia.findViewById(R.id.LivFBoton).performClick();
        assertEquals("Debe Ingresar Fecha de Inicio, Fecha Final y Hora", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(vacia).getNextStartedActivityForResult());
    }

    @Test
    public void unaFrecuenciaDesmarcaLasOtras() {
        // The frequency boxes act as a single choice: checking one clears the one checked before.
        marcar(R.id.LcbRepN01);
        assertFalse(((CheckBox) activity.findViewById(R.id.LcbRepN02)).isChecked());
        marcar(R.id.LcbRepN03);
        assertFalse(((CheckBox) activity.findViewById(R.id.LcbRepN01)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.LcbRepN03)).isChecked());
    }

    @Test
    public void sinPermisosNoSeEscribeNada() {
        activity.findViewById(R.id.LivFBoton).performClick();
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // A denied result leaves no chooser and no event rows.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_CALENDAR},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(0, eventos().getCount());
    }
}
