/*
 * Lets the user edit one stored record of the hijo table, chosen by the key passed in the
 * launching intent, and write it back. onCreate wires the views, then MConsuUsuar loads the row
 * into the name field, sex spinner and birth-date field. The loaded date text is then parsed to
 * seed the date picker, so that load must run first. The save image checks both text fields, calls
 * MActualizarHijos to update the row through PrinciDbHelper and finishes with RESULT_OK. The other
 * images and a styled popup menu navigate to other screens, most of them finishing this one first.
 */
package norrilor.alma.Activity;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import norrilor.alma.DataSet.SelectDataSet;
import norrilor.alma.DbHelper.PrinciDbHelper;
import norrilor.alma.R;

public class ModifiActivity extends AppCompatActivity {

    /**
     * Cursor over the matching hijo rows; it is opened and closed inside MConsuUsuar only.
     */
    private Cursor vCursor;
    /**
     * Shared selection holder; only its user name is read here, for the greeting shown in
     * vLtvNombre.
     */
    private SelectDataSet vDsSelect = SelectDataSet.getInstance();
    private ImageView vLivFBoton;
    private ImageView vLivLogCam;
    private ImageView vLivAccN01;
    private ImageView vLivAccN02;

    /**
     * Extras of the launching intent, which must hold the record key under AtvCodigoA.
     */
    private Bundle AvaBundle;
    private EditText vLetNomHij;
    private EditText vLetNacHij;
    private Spinner vLspSexHij;
    private PrinciDbHelper mPrinciDbHelper;
    /**
     * Key of the hijo row that is both loaded and updated, matched against column id_hijo.
     */
    private String vCodigoHijo;

    /**
     * Birth date parsed from the loaded text; it stays null when that text does not parse as
     * yyyy-MM-dd.
     */
    private Date vDateFecNac;
    private  DatePickerDialog vAdpFechaX;
    /**
     * Initial picker date. mMonth is Calendar's zero-based month, which is what DatePickerDialog
     * expects.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private TextView vLtvNombre;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifi_layout);

        vLtvNombre = (TextView) findViewById(R.id.LtvNombre);
        vLtvNombre.setText("Hola "+ vDsSelect.getSelectUsuari());

        vLetNomHij = (EditText) findViewById(R.id.LetNomHij);
        vLetNacHij = (EditText) findViewById(R.id.LetNacHij);

        // TYPE_NULL means the field is not set up for typed text, so the date is meant to be
        // filled through the picker dialog opened on click.
        vLetNacHij.setInputType(InputType.TYPE_NULL);
        vLetNacHij.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vAdpFechaX is assigned later in onCreate; clicks can only arrive after onCreate
                // returns, so it is set by then.
                vAdpFechaX.show();
            }
        });
        vLspSexHij = (Spinner) findViewById(R.id.LspSexHij);

        // Entries come from the sexo_name array. MConsuUsuar selects by position, so positions 0
        // and 1 must match that array's order for Masculino and Femenino.
        ArrayAdapter<CharSequence> adapterTurn = ArrayAdapter.createFromResource(this,
                R.array.sexo_name, R.layout.model_spinner_selected1);
        adapterTurn.setDropDownViewResource(R.layout.model_spinner_item);
        vLspSexHij.setAdapter(adapterTurn);

        mPrinciDbHelper = new PrinciDbHelper(this);
        AvaBundle = this.getIntent().getExtras();
        vCodigoHijo = AvaBundle.getString("AtvCodigoA");

        // Must run before the parse below, which reads the birth date this call writes into
        // vLetNacHij.
        MConsuUsuar();

        SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A parse failure is only logged; vDateFecNac then stays null and dateToCalendar makes
            // the picker start on today.
            vDateFecNac = formateador.parse(String.valueOf(vLetNacHij.getText()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = dateToCalendar(vDateFecNac);
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // The listener rewrites the field in yyyy-MM-dd, the same format parsed above and stored
        // by MActualizarHijos.
        vAdpFechaX = new DatePickerDialog(this,android.R.style.Theme_Holo_Light_Dialog,new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // DatePicker months run from 0, so one is added before zero-padding to two digits.
                // For example, month 2 and day 7 become 03 and 07.
                int ImonthOfYear=monthOfYear+1;
                String  sMonthOfYear;
                if(ImonthOfYear<10){
                    sMonthOfYear="0"+ImonthOfYear;
                }else {
                    sMonthOfYear="" +ImonthOfYear;
                }
                String sDayOfMonth = dayOfMonth<10?"0"+dayOfMonth:""+dayOfMonth;
                vLetNacHij.setText(year+"-"+sMonthOfYear+"-"+sDayOfMonth);
            }
        },mYear,mMonth,mDay);

        vLivFBoton=(ImageView) findViewById(R.id.LivFBoton);
        vLivFBoton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. This also gives MActualizarHijos at least one
                // character for its substring(0, 1).
                if(vLetNomHij.getText().length() != 0 && vLetNacHij.getText().length() != 0 ){
                    MActualizarHijos();
                    vLetNomHij.setText("");
                    vLetNacHij.setText("");
                    // RESULT_OK lets the caller tell that the row was updated.
                    setResult(RESULT_OK,null);
                    finish();

                }else{
                    Toast.makeText(v.getContext(),"Debe Ingresar Nombre y Fecha de Nacimiento",Toast.LENGTH_SHORT).show();
                }


            }
        });
        vLivLogCam = (ImageView) findViewById(R.id.LivLogCam);
        vLivLogCam.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Opens AccesoActivity without finishing, so back returns to this screen.
                Intent intent = new Intent(ModifiActivity.this, AccesoActivity.class);
                startActivity(intent);
            }
        });

        vLivAccN01 = (ImageView) findViewById(R.id.LivAccN01);
        vLivAccN01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Finishing before starting InicioActivity removes this screen from the back
                // stack. finish takes effect only after the handler returns, so startActivity
                // still runs.
                finish();
                Intent intent = new Intent(ModifiActivity.this, InicioActivity.class);
                startActivity(intent);
            }
        });
        vLivAccN02 = (ImageView) findViewById(R.id.LivAccN02);
        vLivAccN02.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(ModifiActivity.this, vLivAccN02);
                // Force the menu icons to be shown
                try {
                    // The method is looked up by reflection on the menu's runtime class. If the
                    // lookup or the call fails, the exception is only logged and the popup is
                    // still built and shown.
                    Method method = popup.getMenu().getClass()
                            .getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    method.setAccessible(true);
                    method.invoke(popup.getMenu(), true);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                popup.getMenuInflater().inflate(R.menu.menu_items, popup.getMenu());

                // One face and one white colour span are made per click, and the same two objects
                // are attached over the full length of every restyled title below.
                Typeface face = Typeface.createFromAsset(ModifiActivity.this.getAssets(), "fonts/calibrib.ttf");
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 255, 255));
                SpannableStringBuilder str;

                String ListName01 = getString(R.string.menu_01);
                str = new SpannableStringBuilder(ListName01);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                // findItem looks the id up in the inflated menu_items, so each id used here has to
                // exist in that menu.
                MenuItem item01 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_1);
                item01.setTitle(str);

                String ListName02 = getString(R.string.menu_02);
                str = new SpannableStringBuilder(ListName02);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item02 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_2);
                item02.setTitle(str);

                String ListName03 = getString(R.string.menu_03);
                str = new SpannableStringBuilder(ListName03);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item03 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_3);
                item03.setTitle(str);

                String ListName04 = getString(R.string.menu_04);
                str = new SpannableStringBuilder(ListName04);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item04 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_4);
                item04.setTitle(str);

                String ListName05 = getString(R.string.menu_05);
                str = new SpannableStringBuilder(ListName05);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item05 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_5);
                item05.setTitle(str);

                String ListName06 = getString(R.string.menu_06);
                str = new SpannableStringBuilder(ListName06);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item06 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_6);
                item06.setTitle(str);

                String ListName07 = getString(R.string.menu_07);
                str = new SpannableStringBuilder(ListName07);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item07 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_7);
                item07.setTitle(str);


                String ListName09 = getString(R.string.menu_09);
                str = new SpannableStringBuilder(ListName09);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item09 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_9);
                item09.setTitle(str);

                // Every entry except menu_seccion_9 finishes this screen before starting its
                // target; item 9 leaves it on the stack. Returning true marks each click as
                // handled, including unmatched ids.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_seccion_1:
                                Log.i("1","1");
                                finish();
                                Intent intent = new Intent(ModifiActivity.this, AccesoActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.menu_seccion_2:
                                Log.i("2","2");
                                finish();
                                intent = new Intent(ModifiActivity.this, AnemiaActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.menu_seccion_3:
                                Log.i("3","3");
                                finish();
                                intent = new Intent(ModifiActivity.this, PrevenActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.menu_seccion_4:
                                Log.i("4","4");
                                finish();
                                intent = new Intent(ModifiActivity.this, TratamActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.menu_seccion_5:
                                Log.i("5","5");
                                finish();
                                intent = new Intent(ModifiActivity.this, RecetaActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.menu_seccion_6:
                                Log.i("6","6");
                                finish();
                                intent = new Intent(ModifiActivity.this, HijosaActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.menu_seccion_7:
                                Log.i("7","7");
                                finish();
                                intent = new Intent(ModifiActivity.this, InicioActivity.class);
                                startActivity(intent);
                                break;


                            case R.id.menu_seccion_9:
                                Log.i("9","9");
                                intent = new Intent(ModifiActivity.this, TamizaActivity.class);
                                startActivity(intent);
                                break;

                            default:
                                break;
                        }
                        return true;

                    }
                });
                popup.show();
            }
        });

    }
    /**
     * Builds the new column values from the form and updates the hijo row keyed by vCodigoHijo.
     * letra is the first character of the name, so Ana gives A; the name must therefore be
     * non-empty, which the save click ensures. fecha_cre is overwritten with today's date in
     * yyyy-MM-dd on every save.
     */
    public void MActualizarHijos() {

        SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd");
        Calendar PvaCalenh = Calendar.getInstance();
        Date PvaDiaCah = PvaCalenh.getTime();
        String PvaFechaD = (formateador.format(PvaDiaCah));

        ContentValues HijooaValues = new ContentValues();
        HijooaValues.put("letra", vLetNomHij.getText().toString().substring(0, 1));
        HijooaValues.put("nombre", vLetNomHij.getText().toString());
        HijooaValues.put("sexo", vLspSexHij.getSelectedItem().toString());
        HijooaValues.put("fecha_nac", vLetNacHij.getText().toString());
        HijooaValues.put("fecha_cre", PvaFechaD);

        // Table name, key column and key value are handed to the helper along with the new values
        // for the matching row.
        this.mPrinciDbHelper.updatePrinci("hijo", HijooaValues, "id_hijo", vCodigoHijo);

    }

    /**
     * Wraps a Date in a Calendar in the default zone so that its year, month and day fields can be
     * read.
     */
    private Calendar dateToCalendar(Date date){
        Calendar calendar = Calendar.getInstance();
        // Without a valid date the calendar stays on today
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * Fills the form from the hijo rows whose id_hijo equals vCodigoHijo. With several matches
     * each row overwrites the previous one, so the last row wins. With none, the fields stay empty
     * and the spinner keeps its initial entry.
     */
    public void MConsuUsuar() {
        vCursor = mPrinciDbHelper.getAllPrinciEs("hijo", "id_hijo", vCodigoHijo);
        if (vCursor.getCount() != 0) {
            while (vCursor.moveToNext()) {
                vLetNomHij.setText(vCursor.getString(vCursor.getColumnIndex("nombre")));
                String vSexo = vCursor.getString(vCursor.getColumnIndex("sexo"));
                // A sex value other than these two leaves the spinner selection as it was.
                if (vSexo.equals("Masculino")) {
                    vLspSexHij.setSelection(0);
                }
                if (vSexo.equals("Femenino")) {
                    vLspSexHij.setSelection(1);
                }
                vLetNacHij.setText(vCursor.getString(vCursor.getColumnIndex("fecha_nac")));
            }
        }
        // Closed on both the empty and non-empty paths, since the cursor is not kept beyond this
        // call.
        vCursor.close();
    }
}
