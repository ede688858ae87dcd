/*
 * Registers a child record. It greets the user by the name passed in the launching intent's
 * extras. It then collects a name, a sex from a spinner and a birth date from a date picker
 * dialog, inserts them as a row of the "hijo" table through PrinciDbHelper, returns RESULT_OK and
 * closes. Image buttons, a popup menu and the action-bar options menu open other activities, most
 * of them finishing this one first. onCreate wires every widget and listener, and MGrabaHijos
 * reads the three input widgets from fields when the save button is tapped.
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
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import norrilor.alma.DbHelper.PrinciDbHelper;
import norrilor.alma.R;

public class RegistActivity extends AppCompatActivity {

    /**
     * Shows the greeting built from the name in the launching intent's extras.
     */
    private TextView vLtvNombre;

    private EditText vLetNomHij;
    private Spinner vLspSexHij;
    private EditText vLetNacHij;

    private ImageView vLivFBoton;
    private ImageView vLivLogCam;
    private ImageView vLivAccN01;
    private ImageView vLivAccN02;

    /**
     * mYear, mMonth and mDay hold today's date as Calendar reports it, with a zero-based month,
     * and seed the date picker's initial selection.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;

    /**
     * Built once in onCreate and shown again on every tap of the birth-date field, so it keeps the
     * last date the user chose.
     */
    private DatePickerDialog vAdpFechaX;

    /**
     * Holds the current moment plus one minute, used only as the picker's upper bound.
     */
    private Calendar calendar1;

    /**
     * Filled by MConsuHijo_a with every row of the "hijo" table.
     */
    private Cursor vCursor;

    private PrinciDbHelper mPrinciDbHelper;

    /**
     * Extras of the launching intent; the key vLetNombre supplies the name for the greeting.
     */
    private Bundle AvaBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.regist_layout);

        mPrinciDbHelper = new PrinciDbHelper(this);

        vLtvNombre = (TextView)findViewById(R.id.LtvNombre);

        AvaBundle = this.getIntent().getExtras();

        String Nombre = AvaBundle.getString("vLetNombre");

        vLtvNombre.setText("Hola " + Nombre);

        vLetNomHij = (EditText)findViewById(R.id.LetNomHij);

        vLivFBoton = (ImageView)findViewById(R.id.LivFBoton);

        vLivFBoton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving needs both a name and a birth date. vLetNacHij is assigned further down
                // in onCreate, but this listener only runs on a click, after onCreate has
                // finished, so the field is set by then.
                if(vLetNomHij.getText().length() == 0 || vLetNacHij.getText().length() == 0){
                    Toast mytoast = Toast.makeText(v.getContext(),"Debe Ingresar Nombre y Fecha de Nacimiento",Toast.LENGTH_SHORT);
                    mytoast.show();
                }else {
                    // The row is written before the fields are cleared, because MGrabaHijos reads
                    // its values straight from these widgets.
                    MGrabaHijos();
                    vLetNomHij.setText("");
                    vLetNacHij.setText("");

                    // The caller learns a row was saved. Cancelling or navigating away leaves the
                    // default result.
                    setResult(RESULT_OK, null);
                    finish();
                }

            }
        });

        // Tapping the name field only writes a log line; the field behaves as normal text input.
        vLetNomHij.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("hola","213");
            }
        });

        //AQUI CARGAMOS EL SPINNER CON EL ARRAY DE SEXOS
        TypefaceSpan fontSpan = new TypefaceSpan("casual");

        vLspSexHij = (Spinner)findViewById(R.id.LspSexHij);

        // The adapter takes its entries from the sexo_name string array. The closed spinner uses
        // one layout and the dropdown list uses another.
        ArrayAdapter<CharSequence> adapterTurn = ArrayAdapter.createFromResource(this,R.array.sexo_name, R.layout.model_spinner_selected1);
        adapterTurn.setDropDownViewResource(R.layout.model_spinner_item);
        vLspSexHij.setAdapter(adapterTurn);

        //AQUI SETEA EL EDITTEX POR CLICK DEL USUARIO EL CALENDARIO 1
        vLetNacHij = (EditText) findViewById(R.id.LetNacHij);
        // TYPE_NULL keeps the soft keyboard away, so the birth date can only be entered through
        // the dialog.
        vLetNacHij.setInputType(InputType.TYPE_NULL);

        vLetNacHij.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vAdpFechaX.show();
            }
        });

        // Today's date is read once here, so the picker opens on the day the screen was created.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Date Picker Dialog, writes the date as yyyy-MM-dd
        vAdpFechaX = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String sMonthOfYear,sDayOfMonth;
                        // DatePicker months are zero-based, so one is added before padding. For
                        // example, monthOfYear 2 becomes 3 and then "03", while dayOfMonth 15
                        // stays "15".
                        int ImonthOfYear = monthOfYear + 1;

                        if (ImonthOfYear< 10) {
                            sMonthOfYear = "0" + ImonthOfYear;
                        } else {
                            sMonthOfYear = ""+ ImonthOfYear;
                        }

                        if (dayOfMonth< 10) {
                            sDayOfMonth = "0" + dayOfMonth;
                        } else {
                            sDayOfMonth = ""+ dayOfMonth;
                        }
                        // Zero-padding gives the same fixed-width yyyy-MM-dd form that MGrabaHijos
                        // uses for fecha_cre, so comparing these strings as text follows date
                        // order.
                        vLetNacHij.setText(year+"-"+sMonthOfYear+"-"+sDayOfMonth);
                    }

                }, mYear, mMonth, mDay);

        // The picker is capped at the current moment plus one minute, so no day after today can be
        // picked as a birth date.
        calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.MINUTE, 1);
        vAdpFechaX.getDatePicker().setMaxDate(calendar1.getTimeInMillis());

        vLivLogCam = (ImageView)findViewById(R.id.LivLogCam);

        vLivLogCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // This activity is not finished here, so pressing back from AccesoActivity returns to
            // this form with its contents.
            Intent intentActivity = new Intent(RegistActivity.this, AccesoActivity.class);
            startActivity(intentActivity);

            }
        });

        vLivAccN01 = (ImageView)findViewById(R.id.LivAccN01);

        vLivAccN01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish() only marks the activity to close after this handler returns, so the
                // startActivity call below still runs. InicioActivity then replaces this screen
                // instead of stacking on top of it.
                finish();

                Intent intentActivity = new Intent(RegistActivity.this, InicioActivity.class);
                startActivity(intentActivity);

            }
        });

        vLivAccN02 = (ImageView)findViewById(R.id.LivAccN02);

        vLivAccN02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is anchored to the button that opened it and is rebuilt from scratch
                // on every tap.
                PopupMenu popup = new PopupMenu(RegistActivity.this, vLivAccN02);
                // Show the menu icons through reflection
                try {

                    // Calls the menu implementation's non-public setOptionalIconsVisible so that
                    // item icons are drawn. If the method cannot be found or invoked, the
                    // exception is printed and the menu is shown without icons.
                    Method method = popup.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    method.setAccessible(true);
                    method.invoke(popup.getMenu(), true);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The menu must be inflated before the findItem calls below, because they look up
                // the items it creates.
                popup.getMenuInflater().inflate(R.menu.menu_items, popup.getMenu());

                // The font is loaded from assets again on every tap of the menu button.
                Typeface face = Typeface.createFromAsset(getAssets(), "fonts/calibrib.ttf");

                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 255, 255));

                // Every titled item below gets a white colour span over its full text length, each
                // built from its own string resource.
                SpannableStringBuilder title1 = new SpannableStringBuilder(getString(R.string.menu_01));
                title1.setSpan(face, 0, title1.length(), 0);
                title1.setSpan(fcs, 0 , title1.length(), 0);
                MenuItem item01 = popup.getMenu().findItem(R.id.menu_seccion_1);
                item01.setTitle(title1);

                SpannableStringBuilder title2 = new SpannableStringBuilder(getString(R.string.menu_02));
                title2.setSpan(face, 0, title2.length(), 0);
                title2.setSpan(fcs, 0 , title2.length(), 0);
                MenuItem item02 = popup.getMenu().findItem(R.id.menu_seccion_2);
                item02.setTitle(title2);

                SpannableStringBuilder title3 = new SpannableStringBuilder(getString(R.string.menu_03));
                title3.setSpan(face, 0, title3.length(), 0);
                title3.setSpan(fcs, 0 , title3.length(), 0);
                MenuItem item03 = popup.getMenu().findItem(R.id.menu_seccion_3);
                item03.setTitle(title3);

                SpannableStringBuilder title4 = new SpannableStringBuilder(getString(R.string.menu_04));
                title4.setSpan(face, 0, title4.length(), 0);
                title4.setSpan(fcs, 0 , title4.length(), 0);
                MenuItem item04 = popup.getMenu().findItem(R.id.menu_seccion_4);
                item04.setTitle(title4);

                SpannableStringBuilder title5 = new SpannableStringBuilder(getString(R.string.menu_05));
                title5.setSpan(face, 0, title5.length(), 0);
                title5.setSpan(fcs, 0 , title5.length(), 0);
                MenuItem item05 = popup.getMenu().findItem(R.id.menu_seccion_5);
                item05.setTitle(title5);

                SpannableStringBuilder title6 = new SpannableStringBuilder(getString(R.string.menu_06));
                title6.setSpan(face, 0, title6.length(), 0);
                title6.setSpan(fcs, 0 , title6.length(), 0);
                MenuItem item06 = popup.getMenu().findItem(R.id.menu_seccion_6);
                item06.setTitle(title6);

                SpannableStringBuilder title7 = new SpannableStringBuilder(getString(R.string.menu_07));
                title7.setSpan(face, 0, title7.length(), 0);
                title7.setSpan(fcs, 0 , title7.length(), 0);
                MenuItem item07 = popup.getMenu().findItem(R.id.menu_seccion_7);
                item07.setTitle(title7);

                SpannableStringBuilder title9 = new SpannableStringBuilder(getString(R.string.menu_09));
                title9.setSpan(face, 0, title9.length(), 0);
                title9.setSpan(fcs, 0 , title9.length(), 0);
                MenuItem item09 = popup.getMenu().findItem(R.id.menu_seccion_9);
                item09.setTitle(title9);

                    // Each handled item opens one activity, and every case except menu_seccion_9
                    // finishes this one first. The listener returns true for every item, including
                    // ids it does not match.
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {

                            switch (item.getItemId()) {
                                case R.id.menu_seccion_1:
                                    Log.i("1","1");
                                    finish();
                                    Intent intentActivity0 = new Intent(RegistActivity.this, AccesoActivity.class);
                                    startActivity(intentActivity0);
                                    break;
                                case R.id.menu_seccion_2:
                                    Log.i("2","2");
                                    finish();
                                    Intent intentActivity02 = new Intent(RegistActivity.this, AnemiaActivity.class);
                                    startActivity(intentActivity02);
                                    break;
                                case R.id.menu_seccion_3:
                                    Log.i("3","3");
                                    finish();
                                    Intent intentActivity03 = new Intent(RegistActivity.this, PrevenActivity.class);
                                    startActivity(intentActivity03);
                                    break;
                                case R.id.menu_seccion_4:
                                    Log.i("4","4");
                                    finish();
                                    Intent intentActivity04 = new Intent(RegistActivity.this, TratamActivity.class);
                                    startActivity(intentActivity04);
                                    break;
                                case R.id.menu_seccion_5:
                                    Log.i("5","5");
                                    finish();
                                    Intent intentActivity05 = new Intent(RegistActivity.this, RecetaActivity.class);
                                    startActivity(intentActivity05);
                                    break;
                                case R.id.menu_seccion_6:
                                    Log.i("6","6");
                                    finish();
                                    Intent intentActivity06 = new Intent(RegistActivity.this, HijosaActivity.class);
                                    startActivity(intentActivity06);
                                    break;
                                case R.id.menu_seccion_7:
                                    Log.i("7","7");
                                    finish();
                                    Intent intentActivity07 = new Intent(RegistActivity.this, InicioActivity.class);
                                    startActivity(intentActivity07);
                                    break;
                                case R.id.menu_seccion_9:
                                    Log.i("9","9");
                                    // TamizaActivity is started without finishing this activity,
                                    // so pressing back returns here.
                                    Intent intentActivity09 = new Intent(RegistActivity.this, TamizaActivity.class);
                                    startActivity(intentActivity09);
                                    break;
                            }

                            return true;
                        }
                    });
                    // Shown only after the titles and the click listener are set, so the first
                    // display already has the styled titles.
                    popup.show();
            }
        });

    }

    /**
     * Queries every row of "hijo" and shows the LivAccN01 button only when at least one row
     * exists; with zero rows the button is removed from the layout with GONE. The cursor stays in
     * vCursor.
     */
    public void MConsuHijo_a(){

        vCursor = mPrinciDbHelper.getAllPrinci("hijo");

        if (vCursor.getCount() != 0){
            vLivAccN01.setVisibility(View.VISIBLE);
        }else{
            vLivAccN01.setVisibility(View.GONE);
        }
    }

    public void MGrabaHijos(){

        // Today's date in yyyy-MM-dd form becomes the row's creation date, stored as fecha_cre.
        SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd");
        Calendar PvaCalenh = Calendar.getInstance();
        Date PvaDiaCah = PvaCalenh.getTime();
        String PvaFechaD = formateador.format(PvaDiaCah);

        ContentValues HijooaValues = new ContentValues();
        // letra is the first character of the name. substring(0,1) needs a non-empty name, which
        // the save button's check guarantees before this method is called.
        HijooaValues.put("letra", vLetNomHij.getText().toString().substring(0,1));
        HijooaValues.put("nombre", vLetNomHij.getText().toString());
        // The sex is stored as the text of the selected spinner entry, taken from the sexo_name
        // array.
        HijooaValues.put("sexo", vLspSexHij.getSelectedItem().toString());
        // The birth date is stored exactly as the dialog wrote it into the field.
        HijooaValues.put("fecha_nac", vLetNacHij.getText().toString());
        HijooaValues.put("fecha_cre", PvaFechaD);

        // Insert the new row
        mPrinciDbHelper.savePrinci("hijo",HijooaValues);

    }


    /**
     * The action bar gets its items from menu_navview, and its title is blanked so only the menu
     * entries appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_navview, menu);
        getSupportActionBar().setTitle("");
        return true;
    }

    /**
     * The mensaje item opens InicioActivity, and sections 1 to 5 open the same activities as the
     * popup menu. Each of these finishes this activity first and returns true; any other item is
     * passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.mensaje:
                Log.i("0","0");
                finish();
                Intent intentActivity0 = new Intent(this, InicioActivity.class);
                startActivity(intentActivity0);
                return true;
            case R.id.menu_seccion_1:
                Log.i("1","1");
                finish();
                Intent intentActivity2 = new Intent(this, AccesoActivity.class);
                startActivity(intentActivity2);
                return true;
            case R.id.menu_seccion_2:
                Log.i("2","2");
                finish();
                Intent intentActivity3 = new Intent(this, AnemiaActivity.class);
                startActivity(intentActivity3);
                return  true;
            case R.id.menu_seccion_3:
                Log.i("3","3");
                finish();
                Intent intentActivity4 = new Intent(this, PrevenActivity.class);
                startActivity(intentActivity4);
                return true;
            case R.id.menu_seccion_4:
                Log.i("4","4");
                finish();
                Intent intentActivity5 = new Intent(this, TratamActivity.class);
                startActivity(intentActivity5);
                return true;
            case R.id.menu_seccion_5:
                Log.i("5","5");
                finish();
                Intent intentActivity6 = new Intent(this, RecetaActivity.class);
                startActivity(intentActivity6);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
