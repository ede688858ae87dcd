/*
 * Lets the user pick a start date, an end date, a time of day, a repeat frequency and weekdays,
 * then writes one recurring event with a reminder into a calendar of a chosen Google account. The
 * picker callbacks store the picked values in the fields ending in "x", and the repeat checkboxes
 * set vFREQ. The save button builds vBYDAY, checks the calendar permissions and launches the
 * account chooser, either directly or from onRequestPermissionsResult once writing is granted.
 * onActivityResult stores the chosen account and calls addToCalendarX, which reads all of those
 * shared fields, so the pickers must have been used before saving. Side icons and a popup menu
 * lead to the app's other screens.
 */
package norrilor.alma.Activity;

import android.Manifest;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Calendar;

import norrilor.alma.Dialog.RangeTimePickerDialog;
import norrilor.alma.R;

/**
 * Screen state lives in fields shared by the anonymous listeners, the picker callbacks and the
 * calendar code, rather than being passed between them.
 */
public class PrograActivity extends AppCompatActivity {
    //declaración de componentes de programación
    private EditText vLetFechaI,vLetFechaF,vLetHoraTo;
    /**
     * The three repeat-frequency boxes, kept mutually exclusive by their listeners; the last one
     * ticked decides vFREQ.
     */
    private CheckBox vLcbRepN01,vLcbRepN02,vLcbRepN03;
    /**
     * Weekday boxes, read in order N01 to N07 and mapped to MO through SU when the save button
     * builds vBYDAY.
     */
    private CheckBox vLcbDiaN01,vLcbDiaN02,vLcbDiaN03,vLcbDiaN04,vLcbDiaN05,vLcbDiaN06,vLcbDiaN07;
    /**
     * The X dialog picks the start date and the Y dialog picks the end date; both are built in
     * setDateField1 and setDateField2.
     */
    private DatePickerDialog vAdpFechaX, vAdpFechaY;
    private RangeTimePickerDialog vAdpHorasX;
    /**
     * These are the lowest selectable dates for the two pickers; calendar2 is moved to the picked
     * start date so the end date cannot fall before it.
     */
    private Calendar calendar1,calendar2;
    /**
     * Today's date, used only as the first selection of the start picker, with a zero-based month
     * as Calendar returns it.
     */
    private int mYear1,mMonth1,mDay1;
    private int mYear2,mMonth2,mDay2;
    /**
     * Initial hour and minute shown by the time dialog, set to 8 and 0 in setTimeField2.
     */
    private int mHour,mMinute;
    //variables de conversión
    private int mYear1x,mMonth1x,mDay1x;
    /**
     * End date as picked, with a one-based month, used only to build the UNTIL part of the
     * recurrence rule.
     */
    private int mYear2x,mMonth2x,mDay2x;
    /**
     * Picked hour (0 to 23) and minute, applied to the start of the event.
     */
    private int mHourx, mMinutex;
    /**
     * vFREQ holds the frequency keyword of the last ticked repeat box and keeps it even after that
     * box is unticked; vBYDAY is the comma-separated weekday list rebuilt on every save.
     */
    private String vFREQ,vBYDAY;
    //botones generales
    private ImageView vLivFBoton,vLivAccN01,vLivAccN02,vLivLogCam;
    //identificador de etiqueta
    private String account = "";
    private String accountType = "com.google";
    /**
     * Account name returned by the chooser; it is copied into account, which filters the calendar
     * query.
     */
    private String useremail;

    /**
     * Columns requested from the calendars table; their order must match the index constants
     * below.
     */
    public static final String[] EVENT_PROJECTION = new String[]{
            Calendars._ID,                           // 0
            Calendars.ACCOUNT_NAME,                  // 1
            Calendars.CALENDAR_DISPLAY_NAME,         // 2
            Calendars.OWNER_ACCOUNT                  // 3
    };
    /**
     * Positions into EVENT_PROJECTION; only the ID and account-name positions are read by
     * addToCalendarX.
     */
    private static final int PROJECTION_ID_INDEX = 0;
    private static final int PROJECTION_ACCOUNT_NAME_INDEX = 1;
    private static final int PROJECTION_DISPLAY_NAME_INDEX = 2;
    private static final int PROJECTION_OWNER_ACCOUNT_INDEX = 3;

    /**
     * Request code matched in onActivityResult to recognise the account chooser's reply.
     */
    private static final int PICK_ACCOUNT_REQUEST = 10;
    /**
     * The two permission codes are passed to requestPermissions, but onRequestPermissionsResult
     * does not look at requestCode, so both end in the same handling.
     */
    private static final int MY_CAL_READ_REQ = 1;
    private static final int MY_CAL_WRITE_REQ = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progra_layout);

        //seteo de componentes
        vLetFechaI=(EditText) findViewById(R.id.LetFechaI);
        vLetFechaF=(EditText) findViewById(R.id.LetFechaF);
        vLetHoraTo=(EditText) findViewById(R.id.LetHoraTo);
        vLcbRepN01=(CheckBox) findViewById(R.id.LcbRepN01);
        vLcbRepN02=(CheckBox) findViewById(R.id.LcbRepN02);
        vLcbRepN03=(CheckBox) findViewById(R.id.LcbRepN03);
        vLcbDiaN01=(CheckBox) findViewById(R.id.LcbDiaN01);
        vLcbDiaN02=(CheckBox) findViewById(R.id.LcbDiaN02);
        vLcbDiaN03=(CheckBox) findViewById(R.id.LcbDiaN03);
        vLcbDiaN04=(CheckBox) findViewById(R.id.LcbDiaN04);
        vLcbDiaN05=(CheckBox) findViewById(R.id.LcbDiaN05);
        vLcbDiaN06=(CheckBox) findViewById(R.id.LcbDiaN06);
        vLcbDiaN07=(CheckBox) findViewById(R.id.LcbDiaN07);
        vLivFBoton=(ImageView) findViewById(R.id.LivFBoton);
        vLivLogCam=(ImageView) findViewById(R.id.LivLogCam);
        //redirección
        vLivLogCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the screen without finishing this one, so going back returns here.
                Intent myIntent = new Intent(PrograActivity.this, AccesoActivity.class);
                PrograActivity.this.startActivity(myIntent);
            }
        });


        //menú lateral
        vLivAccN01=(ImageView) findViewById(R.id.LivAccN01);
        // Home icon: opens InicioActivity and keeps this screen on the back stack.
        vLivAccN01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(PrograActivity.this, InicioActivity.class);
                PrograActivity.this.startActivity(myIntent);
            }
        });
        vLivAccN02=(ImageView) findViewById(R.id.LivAccN02);
        vLivAccN02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored to the menu icon itself, so it opens next to it.
                PopupMenu popup = new PopupMenu(PrograActivity.this, vLivAccN02);
                // The reflection call reaches a non-public method of the menu class to show item
                // icons; any failure is only printed, and the menu still opens without icons.
                try {
                    // mostrar los íconos del menú emergente
                    Method m = popup.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible",boolean.class);
                    m.setAccessible(true);
                    m.invoke(popup.getMenu(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Inflation must come before the findItem calls below, because the items exist
                // only once R.menu.menu_items is loaded into the menu.
                popup.getMenuInflater().inflate(R.menu.menu_items, popup.getMenu());
                //MENU
                Typeface face = Typeface.createFromAsset(PrograActivity.this.getAssets(), "fonts/calibrib.ttf");
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 255, 255));

                // The same styling is repeated for items 1 to 7 and 9, and the click handler below
                // routes exactly those ids.
                SpannableStringBuilder sb01x = new SpannableStringBuilder(PrograActivity.this.getString(R.string.menu_01));
                sb01x.setSpan(face,0,sb01x.length(), 0);
                sb01x.setSpan(fcs,0,sb01x.length(), 0);
                MenuItem item01 = popup.getMenu().findItem(R.id.menu_seccion_1);
                item01.setTitle(sb01x);
                SpannableStringBuilder sb02x = new SpannableStringBuilder(PrograActivity.this.getString(R.string.menu_02));
                sb02x.setSpan(face,0,sb02x.length(), 0);
                sb02x.setSpan(fcs,0,sb02x.length(), 0);
                MenuItem item02 = popup.getMenu().findItem(R.id.menu_seccion_2);
                item02.setTitle(sb02x);
                SpannableStringBuilder sb03x = new SpannableStringBuilder(PrograActivity.this.getString(R.string.menu_03));
                sb03x.setSpan(face,0,sb03x.length(), 0);
                sb03x.setSpan(fcs,0,sb03x.length(), 0);
                MenuItem item03 = popup.getMenu().findItem(R.id.menu_seccion_3);
                item03.setTitle(sb03x);
                SpannableStringBuilder sb04x = new SpannableStringBuilder(PrograActivity.this.getString(R.string.menu_04));
                sb04x.setSpan(face,0,sb04x.length(), 0);
                sb04x.setSpan(fcs,0,sb04x.length(), 0);
                MenuItem item04 = popup.getMenu().findItem(R.id.menu_seccion_4);
                item04.setTitle(sb04x);
                SpannableStringBuilder sb05x = new SpannableStringBuilder(PrograActivity.this.getString(R.string.menu_05));
                sb05x.setSpan(face,0,sb05x.length(), 0);
                sb05x.setSpan(fcs,0,sb05x.length(), 0);
                MenuItem item05 = popup.getMenu().findItem(R.id.menu_seccion_5);
                item05.setTitle(sb05x);
                SpannableStringBuilder sb06x = new SpannableStringBuilder(PrograActivity.this.getString(R.string.menu_06));
                sb06x.setSpan(face,0,sb06x.length(), 0);
                sb06x.setSpan(fcs,0,sb06x.length(), 0);
                MenuItem item06 = popup.getMenu().findItem(R.id.menu_seccion_6);
                item06.setTitle(sb06x);
                SpannableStringBuilder sb07x = new SpannableStringBuilder(PrograActivity.this.getString(R.string.menu_07));
                sb07x.setSpan(face,0,sb07x.length(), 0);
                sb07x.setSpan(fcs,0,sb07x.length(), 0);
                MenuItem item07 = popup.getMenu().findItem(R.id.menu_seccion_7);
                item07.setTitle(sb07x);
                SpannableStringBuilder sb09x = new SpannableStringBuilder(PrograActivity.this.getString(R.string.menu_09));
                sb09x.setSpan(face,0,sb09x.length(), 0);
                sb09x.setSpan(fcs,0,sb09x.length(), 0);
                MenuItem item09 = popup.getMenu().findItem(R.id.menu_seccion_9);
                item09.setTitle(sb09x);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each id opens one screen; items 6 and 7 call finish() first, so this
                        // screen leaves the back stack, while the other items keep it.
                        int id = item.getItemId();
                        switch (id){
                            case R.id.menu_seccion_1:
                                Log.i("1", "1");
                                Intent myIntent1x = new Intent(PrograActivity.this, AccesoActivity.class);
                                startActivity(myIntent1x);
                                break;
                            case R.id.menu_seccion_2:
                                Log.i("2", "2");
                                Intent myIntent2x = new Intent(PrograActivity.this, AnemiaActivity.class);
                                startActivity(myIntent2x);
                                break;
                            case R.id.menu_seccion_3:
                                Log.i("3", "3");
                                Intent myIntent3x = new Intent(PrograActivity.this, PrevenActivity.class);
                                startActivity(myIntent3x);
                                break;
                            case R.id.menu_seccion_4:
                                Log.i("4", "4");
                                Intent myIntent4x = new Intent(PrograActivity.this, TratamActivity.class);
                                startActivity(myIntent4x);
                                break;
                            case R.id.menu_seccion_5:
                                Log.i("5", "5");
                                Intent myIntent5x = new Intent(PrograActivity.this, RecetaActivity.class);
                                startActivity(myIntent5x);
                                break;
                            case R.id.menu_seccion_6:
                                Log.i("6", "6");
                                PrograActivity.this.finish();
                                Intent myIntent6x = new Intent(PrograActivity.this, HijosaActivity.class);
                                startActivity(myIntent6x);
                                break;
                            case R.id.menu_seccion_7:
                                Log.i("7", "7");
                                PrograActivity.this.finish();
                                Intent myIntent7x = new Intent(PrograActivity.this, InicioActivity.class);
                                startActivity(myIntent7x);
                                break;
                            case R.id.menu_seccion_9:
                                Log.i("9", "9");
                                Intent myIntent9x = new Intent(PrograActivity.this, TamizaActivity.class);
                                startActivity(myIntent9x);
                                break;
                        }

                        // Returns true for every item, including ids not in the switch, so the
                        // click always counts as handled.
                        return true;
                    }
                });
                popup.show();

            }
        });

        // Seteo de fechas por defecto
        vBYDAY="";
        vFREQ="";
        // Restar un minuto a la fecha inicial
        calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.MINUTE, -1);
        // Restar un minuto a la fecha final
        calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.MINUTE, -1);

        // Seteo fecha inicio
        // Seteo de los picker de fecha
        vLetFechaI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Configuración de seteo de fecha, previniendo que no se tome minutos anteriores a la actual
                vAdpFechaX.getDatePicker().setMinDate(calendar1.getTimeInMillis());
                vAdpFechaX.show();
            }
        });
        // Seteo final de fecha
        vLetFechaF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Configuración de seteo de fecha, previniendo que no se tome minutos anteriores a la actual
                vAdpFechaY.getDatePicker().setMinDate(calendar2.getTimeInMillis());
                vAdpFechaY.show();
            }
        });
        // Seteo de las horas
        vLetHoraTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // vAdpHorasX exists by now because setTimeField2 runs at the end of onCreate,
                // before any click can arrive.
                vAdpHorasX.show();
            }
        });
        // ########################## REGLAS CHECKBOX ######################################
        // repetición
        vLcbRepN01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            // Only a change to checked is acted on, so unticking leaves vFREQ as it was; the
            // setChecked(false) calls fire the other listeners with false, which do nothing, so
            // the calls do not loop.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    vLcbRepN02.setChecked(false);
                    vLcbRepN03.setChecked(false);
                    // Diario
                    vFREQ="DAILY";
                }
            }
        });
        vLcbRepN02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    vLcbRepN01.setChecked(false);
                    vLcbRepN03.setChecked(false);
                    // Semanal
                    vFREQ="WEEKLY";
                }
            }
        });
        vLcbRepN03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    vLcbRepN01.setChecked(false);
                    vLcbRepN02.setChecked(false);
                    // Mensual
                    vFREQ="MONTHLY";
                }
            }
        });

        //boton para grabar programación
        vLivFBoton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dates and the time are kept only when picked, so all three are needed.
                if (vLetFechaI.getText().length() == 0 || vLetFechaF.getText().length() == 0 || vLetHoraTo.getText().length() == 0) {
                    Toast.makeText(v.getContext(), "Debe Ingresar Fecha de Inicio, Fecha Final y Hora", Toast.LENGTH_SHORT).show();
                    return;
                }
                //formación del vector vBYDAY

                vBYDAY="";
                // Codes are added in the fixed order MO to SU, with a comma before every code but
                // the first; for example, ticking boxes 2 and 5 gives "TU,FR", and ticking none
                // leaves an empty string.
                if(vLcbDiaN01.isChecked()!=false){
                    vBYDAY = vBYDAY + "MO";
                }
                if(vLcbDiaN02.isChecked()!=false){
                    if(vBYDAY.isEmpty() == true){
                        vBYDAY = vBYDAY + "TU";
                    }else{
                        vBYDAY = vBYDAY + ",TU";
                    }
                }
                if(vLcbDiaN03.isChecked()!=false){
                    if(vBYDAY.isEmpty() == true){
                        vBYDAY = vBYDAY + "WE";
                    }else{
                        vBYDAY = vBYDAY + ",WE";
                    }
                }
                if(vLcbDiaN04.isChecked()!=false){
                    if(vBYDAY.isEmpty() == true){
                        vBYDAY = vBYDAY + "TH";
                    }else{
                        vBYDAY = vBYDAY + ",TH";
                    }
                }
                if(vLcbDiaN05.isChecked()!=false){
                    if(vBYDAY.isEmpty() == true){
                        vBYDAY = vBYDAY + "FR";
                    }else{
                        vBYDAY = vBYDAY + ",FR";
                    }
                }
                if(vLcbDiaN06.isChecked()!=false){
                    if(vBYDAY.isEmpty() == true){
                        vBYDAY = vBYDAY + "SA";
                    }else{
                        vBYDAY = vBYDAY + ",SA";
                    }
                }
                if(vLcbDiaN07.isChecked()!=false){
                    if(vBYDAY.isEmpty() == true){
                        vBYDAY = vBYDAY + "SU";
                    }else{
                        vBYDAY = vBYDAY + ",SU";
                    }
                }

                Log.i("vBYDAY",vBYDAY);
                Log.i("vFREQ",vFREQ);

                // Write permission is checked first, then read; only when both are granted is the
                // chooser started here, and otherwise onRequestPermissionsResult starts it after
                // the user answers.
                if (ActivityCompat.checkSelfPermission(PrograActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PrograActivity.this,
                            new String[]{Manifest.permission.WRITE_CALENDAR},
                            MY_CAL_WRITE_REQ);
                } else if (ActivityCompat.checkSelfPermission(PrograActivity.this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PrograActivity.this,
                            new String[]{Manifest.permission.READ_CALENDAR},
                            MY_CAL_READ_REQ);
                }else{
                    try {
                        // Create an intent to prompt the user to choose a Google account.
                        Intent googlePicker = AccountManager.newChooseAccountIntent(
                                null, null,
                                new String[]{"com.google"}, true, null, null, null, null);
                        // The chosen account comes back in onActivityResult under
                        // PICK_ACCOUNT_REQUEST; if no chooser activity exists, the exception is
                        // caught and nothing further happens.
                        startActivityForResult(googlePicker, PICK_ACCOUNT_REQUEST);
                    } catch (ActivityNotFoundException ex) {
                    }
                }

            }
        });
        // FInalmente se llaman los seteos de calendario
        setDateField1();
        // Together with setDateField1 just above, these calls build the three dialogs that the
        // click listeners dereference; this works because clicks arrive only after onCreate
        // returns.
        setDateField2();
        setTimeField2();
    }

    /**
     * Finds the calendars whose account name and owner equal account and whose type is Google,
     * then inserts one recurring event and one reminder into the last calendar returned. It relies
     * on the picked start date, time and end date and on vFREQ and vBYDAY having been set
     * beforehand. With no matching calendar nothing is inserted, and without read permission it
     * returns at once.
     */
    private void addToCalendarX(Context ctx, String eventName, long startTimeInMillis, long endTimeInMillis) {
        ContentResolver cr = ctx.getContentResolver();
        Uri uri = Calendars.CONTENT_URI;
        // The ? placeholders are filled in order from selArgs, which supplies account twice: once
        // for the name and once for the owner.
        String selection = "((" + Calendars.ACCOUNT_NAME + " = ?) AND (" + Calendars.ACCOUNT_TYPE + " = ?) AND ("
                + Calendars.OWNER_ACCOUNT + " = ?))";
        String[] selArgs = new String[]{account, "com.google", account};

        // If user hasn't granted READ_CALENDAR permission
        if (ActivityCompat.checkSelfPermission(PrograActivity.this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Read permission was confirmed just above, which is what allows this query of the
        // calendars provider.
        Cursor cursor = cr.query(uri, EVENT_PROJECTION, selection, selArgs, null);

        // Use the cursor to step through the returned records
        String[] calNames = null;
        int[] calId = null;
        int s = 0;
        // moveToFirst is false when no calendar matches, and in that case the method skips
        // straight to closing the cursor.
        if (cursor.moveToFirst()) {

            calNames = new String[cursor.getCount()];
            calId = new int[cursor.getCount()];

            // The loop walks every row, and s counts them, so s ends equal to getCount() and
            // calId[s-1] is the ID of the last row.
            for (int i = 0; i < calNames.length; i++) {

                calId[i] = cursor.getInt(PROJECTION_ID_INDEX);

                calNames[i] = cursor.getString(PROJECTION_ACCOUNT_NAME_INDEX);
                cursor.moveToNext();
                s++;
            }
            ContentValues event = new ContentValues();

            // los meses guardados empiezan en 1 y Calendar los cuenta desde 0
            Calendar beginTime = Calendar.getInstance();
            // set() with year, month, day, hour and minute leaves the seconds and milliseconds
            // from getInstance(); for example, a picked month of 3 is passed as 2, which Calendar
            // reads as March.
            beginTime.set(mYear1x, mMonth1x - 1, mDay1x,mHourx,mMinutex);
            long startMillis = beginTime.getTimeInMillis();

            Calendar endTime = Calendar.getInstance();
            // The end is built from the same start fields, so DTEND equals DTSTART.
            endTime.set(mYear1x, mMonth1x - 1, mDay1x,mHourx,mMinutex);
            long endMillis = endTime.getTimeInMillis();

            //Inicializa el calendario frecuencia
            String vRRULEx = "";
            // Builds the recurrence rule from the checkbox state and the end date. For example,
            // WEEKLY with Monday and Wednesday ticked and an end of 15 December 2024 gives
            // FREQ=WEEKLY;BYDAY=MO,WE;UNTIL=20241215. The month and day are padded to two digits,
            // since UNTIL is a yyyyMMdd date.
            vRRULEx = "FREQ=" + vFREQ + ";BYDAY=" + vBYDAY + ";UNTIL=" + String.format("%d%02d%02d", mYear2x, mMonth2x, mDay2x);
            Log.i("vRRULEx",vRRULEx);

            Log.i("beginTime",beginTime.toString());
            Log.i("endTime",endTime.toString());

            // el evento se guarda en el último calendario de la cuenta
            event.put(Events.DTSTART, startMillis);
            event.put(Events.DTEND, endMillis);
            // Title and description are fixed texts, the same for every event this screen creates.
            event.put(Events.TITLE, "Alerta del Aplicativo ALMA");
            event.put(Events.DESCRIPTION, "Buenos días no se olvide de revisar las alertas para el cuidado de la salud de sus hijos");
            event.put(Events.CALENDAR_ID, calId[s-1]);
            // Event times are interpreted in the named IANA time zone, whatever the device's zone
            // is.
            event.put(Events.EVENT_TIMEZONE, "America/Lima");
            event.put(Events.RRULE, vRRULEx);
            // Marks the event as having an alarm, which matches the reminder row inserted below.
            event.put(Events.HAS_ALARM, 1);

            // If write permission is missing, it is requested and the method returns; a grant
            // leads through onRequestPermissionsResult to the chooser again and then back here.
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_CALENDAR},
                        MY_CAL_WRITE_REQ);
                cursor.close();
                return;
            }
            // The provider returns the new event's URI, whose last path segment is the numeric
            // event ID parsed next.
            Uri newEvent = cr.insert(Events.CONTENT_URI, event);
            int id = Integer.parseInt(newEvent.getLastPathSegment());
            Toast.makeText(this, "Created Calendar Event " + id, Toast.LENGTH_SHORT).show();

            ContentValues reminders = new ContentValues();
            // One alert reminder, 10 minutes before each occurrence, is tied to the new event
            // through EVENT_ID.
            reminders.put(Reminders.MINUTES, 10);
            reminders.put(Reminders.EVENT_ID, id);
            reminders.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            cr.insert(Reminders.CONTENT_URI, reminders);
        }
        cursor.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and grantResults are not inspected; the outcome depends only on the current
        // write permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If user hasn't granted WRITE_CALENDAR permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            Log.i("Pruebas","True");
            try {
                // Create an intent to prompt the user to choose a Google account.
                Intent googlePicker = AccountManager.newChooseAccountIntent(
                        null, null,
                        new String[]{"com.google"}, true, null, null, null, null);
                startActivityForResult(googlePicker, PICK_ACCOUNT_REQUEST);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "Error de sincronización: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.i("Pruebas","False");
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser or any other request code leaves account unchanged, and no event is
        // written.
        if (requestCode == PICK_ACCOUNT_REQUEST && resultCode == RESULT_OK) {
            useremail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            account = useremail;
            // A raw 3000 is passed as the toast duration, which is why WrongConstant is suppressed
            // on this method.
            Toast.makeText(this, "Cuenta sincronizada con éxito: " + useremail,3000).show();
            Calendar cal = Calendar.getInstance();
            // The event name and the times passed here are not what gets stored; addToCalendarX
            // builds the event from the picked fields.
            addToCalendarX(PrograActivity.this, "Hola", cal.getTimeInMillis(), cal.getTimeInMillis() + 60 * 60 * 1000);

        }


    }

    /**
     * Builds the start-date dialog with today preselected; picking a date fills the text field,
     * the start fields and calendar2.
     */
    private void setDateField1(){
        Calendar c = Calendar.getInstance();
        mYear1 = c.get(Calendar.YEAR);
        mMonth1 = c.get(Calendar.MONTH);
        mDay1 = c.get(Calendar.DAY_OF_MONTH);

        vAdpFechaX = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                String selectedMonthOfYear;
                String selectedDayOfMonth;
                int ImonthOfYear;
                // DatePicker months are zero-based, so 1 is added and both parts are zero-padded;
                // for example, monthOfYear 2 and day 7 give "07-03-" plus the year, with mMonth1x
                // 3 and mDay1x 7.
                ImonthOfYear = monthOfYear + 1;
                if (ImonthOfYear<10) { selectedMonthOfYear = "0" + ImonthOfYear; } else { selectedMonthOfYear = ImonthOfYear + ""; }
                if (dayOfMonth<10) { selectedDayOfMonth = "0" + dayOfMonth; } else { selectedDayOfMonth = dayOfMonth + ""; }
                vLetFechaI.setText(selectedDayOfMonth + "-" + selectedMonthOfYear + "-" + year);

                mYear1x = year;
                mMonth1x = Integer.parseInt(selectedMonthOfYear);
                mDay1x = Integer.parseInt(selectedDayOfMonth);
                // calendar2 takes the start date with a zero-based month again and keeps its time
                // of day; this becomes the end picker's lower limit.
                calendar2.set(year, Integer.parseInt(selectedMonthOfYear)-1, Integer.parseInt(selectedDayOfMonth));

            }
        }, mYear1, mMonth1, mDay1);
    }

    /**
     * Builds the end-date dialog with today preselected; picking a date fills only the end text
     * field and the end fields.
     */
    private void setDateField2(){
        Calendar c = Calendar.getInstance();
        mYear2 = c.get(Calendar.YEAR);
        mMonth2 = c.get(Calendar.MONTH);
        mDay2 = c.get(Calendar.DAY_OF_MONTH);

        vAdpFechaY = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                String selectedMonthOfYear;
                String selectedDayOfMonth;
                int ImonthOfYear;
                ImonthOfYear = monthOfYear + 1;
                if (ImonthOfYear<10) { selectedMonthOfYear = "0" + ImonthOfYear; } else { selectedMonthOfYear = ImonthOfYear + ""; }
                if (dayOfMonth<10) { selectedDayOfMonth = "0" + dayOfMonth; } else { selectedDayOfMonth = dayOfMonth + ""; }
                vLetFechaF.setText(selectedDayOfMonth + "-" + selectedMonthOfYear + "-" + year);

                // These values feed only the UNTIL date of the recurrence rule.
                mYear2x = year;
                mMonth2x = Integer.parseInt(selectedMonthOfYear);
                mDay2x = Integer.parseInt(selectedDayOfMonth);

            }
        }, mYear2, mMonth2, mDay2);
    }

    /**
     * Builds the 24-hour time dialog starting at 08:00; a picked time fills the text field and the
     * hour and minute fields.
     */
    private void setTimeField2(){
        Calendar c = Calendar.getInstance();
        mHour = 8;
        mMinute = 0;

        // RangeTimePickerDialog receives the listener, the starting hour and minute, and true for
        // 24-hour display.
        vAdpHorasX = new RangeTimePickerDialog(this,android.R.style.Theme_Holo_Light_Dialog, new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                String min;
                String hour;

                // The values are padded for display, then parsed back; for example, 9 and 5 give
                // "09:05", with mHourx 9 and mMinutex 5.
                if (hourOfDay<10) { hour = "0" + hourOfDay; } else { hour = hourOfDay + ""; }
                if (minutes <10) { min = "0" + minutes; } else { min = minutes + ""; }
                vLetHoraTo.setText(hour + ":" + min);

                mHourx = Integer.parseInt(hour);
                mMinutex = Integer.parseInt(min);
            }
        }, mHour,mMinute, true);
    }

}
