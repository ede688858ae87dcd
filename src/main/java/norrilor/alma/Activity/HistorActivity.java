/*
 * Shows a message history for the currently selected child, a list of all children stored in the
 * local database, and navigation to other screens. onCreate wires two ListViews to adapters backed
 * by AliLetras and AliHistor. It fills the history once, sets up the image buttons and popup menu,
 * and fills the child list last. MCompleHistor reads the selected child's birth and
 * session-creation dates from the shared SelectDataSet instance, turns them into a day window, and
 * loads the matching rows from the mensaje table, followed by a fixed welcome entry. Choosing a
 * child through the NombreAdapter callback reloads both lists. The database cursor is kept in one
 * field reused by every query method, and each of those methods closes it when done.
 */
package norrilor.alma.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import norrilor.alma.Adapter.HistorAdapter;
import norrilor.alma.Adapter.NombreAdapter;
import norrilor.alma.DataSet.HijooaDataSet;
import norrilor.alma.DataSet.HistorDataSet;
import norrilor.alma.DataSet.SelectDataSet;
import norrilor.alma.DbHelper.PrinciDbHelper;
import norrilor.alma.R;

public class HistorActivity extends AppCompatActivity {
    // -------------------------------------------------------------------------------------------DECLARACION DE VARIABLES
    private ImageView vLivLogCam ;
    private ImageView vLivSiguie ;
    private ListView vLlvLetras;
    private ListView vLlvHistor;
    private ImageView vLivAccN01;
    private ImageView vLivAccN02;

    /**
     * AadHistor is built over AliHistor in onCreate. MCompleHistor clears and refills this same
     * list object and then notifies the adapter, so the field is never reassigned.
     */
    private HistorAdapter AadHistor ;
    private List<HistorDataSet> AliHistor = new ArrayList<>();

    /**
     * AadNombre is built over AliLetras in onCreate. MCompleHijooa clears and refills this same
     * list object and then notifies AadNombre.
     */
    private NombreAdapter AadNombre ;
    private List<HijooaDataSet> AliLetras = new ArrayList<>();

    private PrinciDbHelper mPrinciDbHelper ;
    /**
     * MCompleHijooa, MConsuHijo_a and MCompleHistor each open a fresh query into this shared field
     * and close it before returning, so no cursor outlives the method that opened it.
     */
    private Cursor vCursor;
    private Cursor vCursor2;
    /**
     * These are the lower and upper bounds passed to getAllBetween for the dias column.
     * MCompleHistor overwrites both with the computed window before it queries.
     */
    private int valor1;
    private int valor2;
    // variable clase date para la fechas nacimiento de nino(a) y creacion de Sesion
    private Date vDateFecNac;
    private Date vDateFecCre;
    /**
     * Captured again on each MCompleHistor call, so the upper end of the window moves forward as
     * days pass.
     */
    private Date vDateFecHoy;

    /**
     * Shared singleton that supplies the selected child's birth-date and creation-date strings
     * read by MCompleHistor.
     */
    private SelectDataSet vDsSelect = SelectDataSet.getInstance();


    // -------------------------------------------------------------------------------------------FUNCION DEL LAYOUT
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.histor_layout);

        // Private princi DB Helper Creation
        mPrinciDbHelper = new PrinciDbHelper(this);

        // -------------------------------------------------------------------------------------AQUI ESTA LA LISTA ESTATICA NOMBRE
        AadNombre = new NombreAdapter(this, AliLetras, new NombreAdapter.NombreAdapterInteface() {
            @Override
            public void selected(int position) {
                // Callback from the adapter when a child is picked. Both lists are rebuilt, and
                // MCompleHistor re-reads the dates from vDsSelect, so the history follows whatever
                // selection that instance now holds.
                Log.i("position",String.valueOf(position));

                MCompleHistor();
                MCompleHijooa();
            }
        });

        vLlvLetras = (ListView) findViewById(R.id.LlvLetras);
        vLlvLetras.setAdapter(AadNombre);

        vLlvLetras.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // A row tap here only asks the adapter to recolor that position and redraw.
                // Reloading happens through the selected callback above.
                AadNombre.ChangeColor(position);
                AadNombre.notifyDataSetChanged();
            }
        });



        // -------------------------------------------------------------------------------------AQUI ESTA LA LISTA ESTATICA HISTORIAL
        AadHistor = new HistorAdapter(this, AliHistor);
        vLlvHistor = (ListView) findViewById(R.id.LlvHistor);
        vLlvHistor.setAdapter(AadHistor);
        // These are starting bounds only. MCompleHistor replaces both when both dates parse, and
        // returns without querying when either parse fails.
        valor1 = 1;
        valor2 = 20;
        // Needs AadHistor and mPrinciDbHelper to be set already, since it queries the helper and
        // then notifies that adapter.
        MCompleHistor();


        // -------------------------------------------------------------------------------------AQUI ESTA EL MANEJO DE IMAGEN DE LOGO CAMEA
        vLivLogCam = (ImageView)findViewById(R.id.LivLogCam);
        vLivLogCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AccesoActivity without finishing, so this screen stays on the back stack.
                Intent intent = new Intent(HistorActivity.this,AccesoActivity.class);
                startActivity(intent);
            }
        });
        // -------------------------------------------------------------------------------------AQUI ESTA EL MANEJO DE IMAGENES NUEVO NINIO(A)
        vLivAccN01 = (ImageView)findViewById(R.id.LivAccN01);
        vLivAccN01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only marks the activity to close, so the startActivity call after it
                // still runs from this context.
                finish();
                Intent intent = new Intent(HistorActivity.this,InicioActivity.class);
                startActivity(intent);
            }
        });
        // -------------------------------------------------------------------------------------AQUI ESTA EL MANEJO DEL MENU DESPLEGABLE
        vLivAccN02 = (ImageView)findViewById(R.id.LivAccN02);
        vLivAccN02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(HistorActivity.this, vLivAccN02);

                // Force the menu icons to be shown through reflection
                try
                {
                    // Looks up setOptionalIconsVisible by reflection on the menu's runtime class.
                    // If the method is absent or access is refused, the exception is printed and
                    // the popup still shows, only without icons.
                    Method m = popup.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    m.setAccessible(true);
                    m.invoke(popup.getMenu(), true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.menu_items, popup.getMenu());
                // Loaded again on every click of the menu button, together with the white color
                // span below.
                Typeface face = Typeface.createFromAsset(HistorActivity.this.getAssets(), "fonts/calibrib.ttf");
                // The same face and fcs objects are set on each of the eight titles below, each
                // span running from 0 to that title's length with flags 0.
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 255, 255));

                SpannableStringBuilder title1 = new SpannableStringBuilder(getString(R.string.menu_01));
                title1.setSpan(face, 0, title1.length(), 0);
                title1.setSpan(fcs, 0, title1.length(), 0);
                // findItem looks up the item inflated from menu_items, and its title is replaced
                // by the spanned text.
                MenuItem item01 = popup.getMenu().findItem(R.id.menu_seccion_1);
                item01.setTitle(title1);

                SpannableStringBuilder title2 = new SpannableStringBuilder(getString(R.string.menu_02));
                title2.setSpan(face,0,title2.length(),0);
                title2.setSpan(fcs, 0, title2.length(), 0);
                MenuItem item02 = popup.getMenu().findItem(R.id.menu_seccion_2);
                item02.setTitle(title2);

                SpannableStringBuilder title3 = new SpannableStringBuilder(getString(R.string.menu_03));
                title3.setSpan(face,0,title3.length(),0);
                title3.setSpan(fcs, 0, title3.length(), 0);
                MenuItem item03 = popup.getMenu().findItem(R.id.menu_seccion_3);
                item03.setTitle(title3);


                SpannableStringBuilder title4 = new SpannableStringBuilder(getString(R.string.menu_04));
                title4.setSpan(face,0,title4.length(),0);
                title4.setSpan(fcs, 0, title4.length(), 0);
                MenuItem item04 = popup.getMenu().findItem(R.id.menu_seccion_4);
                item04.setTitle(title4);


                SpannableStringBuilder title5 = new SpannableStringBuilder(getString(R.string.menu_05));
                title5.setSpan(face,0,title5.length(),0);
                title5.setSpan(fcs, 0, title5.length(), 0);
                MenuItem item05 = popup.getMenu().findItem(R.id.menu_seccion_5);
                item05.setTitle(title5);

                SpannableStringBuilder title6 = new SpannableStringBuilder(getString(R.string.menu_06));
                title6.setSpan(face,0,title6.length(),0);
                title6.setSpan(fcs, 0, title6.length(), 0);
                MenuItem item06 = popup.getMenu().findItem(R.id.menu_seccion_6);
                item06.setTitle(title6);

                SpannableStringBuilder title7 = new SpannableStringBuilder(getString(R.string.menu_07));
                title7.setSpan(face,0,title7.length(),0);
                title7.setSpan(fcs, 0, title7.length(), 0);
                MenuItem item07 = popup.getMenu().findItem(R.id.menu_seccion_7);
                item07.setTitle(title7);

                SpannableStringBuilder title9 = new SpannableStringBuilder(getString(R.string.menu_09));
                title9.setSpan(face,0,title9.length(),0);
                title9.setSpan(fcs, 0, title9.length(), 0);
                MenuItem item09 = popup.getMenu().findItem(R.id.menu_seccion_9);
                item09.setTitle(title9);

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // Sections 1 to 7 finish this activity before opening their target. Every
                        // id returns true, so the click counts as handled even when no case
                        // matches.
                        switch(item.getItemId()){
                            case R.id.menu_seccion_1:
                                Log.i("1","1");
                                finish();
                                Intent intent1 = new Intent(HistorActivity.this, AccesoActivity.class);
                                startActivity(intent1);
                                break;
                            case R.id.menu_seccion_2:
                                Log.i("2","2");
                                finish();
                                Intent intent2 = new Intent(HistorActivity.this, AnemiaActivity.class);
                                startActivity(intent2);
                                break;
                            case R.id.menu_seccion_3:
                                Log.i("3","3");
                                finish();
                                Intent intent3 = new Intent(HistorActivity.this,PrevenActivity.class);
                                startActivity(intent3);
                                break;
                            case R.id.menu_seccion_4:
                                Log.i("4","4");
                                finish();
                                Intent intent4 = new Intent(HistorActivity.this,TratamActivity.class);
                                startActivity(intent4);
                                break;
                            case R.id.menu_seccion_5:
                                Log.i("5","5");
                                finish();
                                Intent intent5 = new Intent(HistorActivity.this,RecetaActivity.class);
                                startActivity(intent5);
                                break;
                            case R.id.menu_seccion_6:
                                Log.i("6","6");
                                finish();
                                Intent intent6 = new Intent(HistorActivity.this,HijosaActivity.class);
                                startActivity(intent6);
                                break;
                            case R.id.menu_seccion_7:
                                Log.i("7","7");
                                finish();
                                Intent intent7 = new Intent(HistorActivity.this,InicioActivity.class);
                                startActivity(intent7);
                                break;
                            // Unlike the other cases, this one does not call finish(), so
                            // returning from TamizaActivity lands back on this screen.
                            case R.id.menu_seccion_9:
                                Log.i("9","9");
                                Intent intent9 = new Intent(HistorActivity.this,TamizaActivity.class);
                                startActivity(intent9);
                                break;
                        }

                        return true;
                    }
                });

                popup.show();//showing popup menu
            }
        });

        // Runs after AadNombre was created, so the notifyDataSetChanged at the end of
        // MCompleHijooa has an adapter to refresh.
        MCompleHijooa();


    }

    // -------------------------------------------------------------------------------------------FUNCION COMPLETAR LISTVIEW yya

    public void MCompleHijooa(){

            // Clearing first makes repeated calls (from onCreate and from every selection) rebuild
            // the list instead of appending duplicates.
            AliLetras.clear();

            // Reads every row of the hijo table. With no rows the loop body never runs and the
            // list stays empty.
            vCursor = mPrinciDbHelper.getAllPrinci("hijo");
            while (vCursor.moveToNext()) {
                HijooaDataSet AdsHijooa = new HijooaDataSet();


                // Each column is looked up by name on every row, so the column order of the query
                // does not matter. All values, including the ids and dates, are stored as strings.
                AdsHijooa.setHijooaCodigo(vCursor.getString(vCursor
                        .getColumnIndex("id_hijo")));
                AdsHijooa.setHijooaLetras(vCursor.getString(vCursor
                        .getColumnIndex("letra")));
                AdsHijooa.setHijooaNombre(vCursor.getString(vCursor
                        .getColumnIndex("nombre")));
                AdsHijooa.setHijooaSexoHi(vCursor.getString(vCursor
                        .getColumnIndex("sexo")));
                AdsHijooa.setHijooaFecNac(vCursor.getString(vCursor
                        .getColumnIndex("fecha_nac")));
                AdsHijooa.setHijooaFecCre(vCursor.getString(vCursor
                        .getColumnIndex("fecha_cre")));


                AliLetras.add(AdsHijooa);

            }
            vCursor.close();

            // Without this notification the ListView would keep drawing the old rows after the
            // list was refilled.
            AadNombre.notifyDataSetChanged();
    }


    // -------------------------------------------------------------------------------------------FUNCION MOSTRAR ACCESO SEGUN EXISTAN HIJOS
    public void MConsuHijo_a() {

        // Shows the new-child button only when the hijo table has at least one row. An empty
        // result has count 0 and hides the button with GONE, so it takes no layout space.
        vCursor = mPrinciDbHelper.getAllPrinci("hijo");
        if(vCursor.getCount() != 0 ){ vLivAccN01.setVisibility(View.VISIBLE); }
        else                        { vLivAccN01.setVisibility(View.GONE); }
        vCursor.close();
    }

        // -------------------------------------------------------------------------------------------FUNCION COMPLETAR LISTVIEW HISTORIAL

    public void MCompleHistor(){

        Log.i("holas", "holas");
        // date1 fecha nacimiento
        SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If parsing fails, the exception is logged and the history is left as it is, since
            // no day window can be computed without both dates.
            vDateFecNac =  formateador.parse(vDsSelect.getSelectFecNac());
        } catch (ParseException ex) {
            ex.printStackTrace();
            return;
        }

        // date2 Fecha de creacion
        try {
            // If this parse fails, vDateFecNac has already been updated, but the early return
            // leaves the list and bounds untouched.
            vDateFecCre = formateador.parse(vDsSelect.getSelectFecCre());
        } catch (ParseException ex) {
            ex.printStackTrace();
            return;
        }

        // --------------------------------------------------------------------------------------hoy
        Calendar PvaCalenh = Calendar.getInstance();
        // Holds the current instant including the time of day, while the two parsed dates fall at
        // midnight in the default time zone.
        vDateFecHoy = PvaCalenh.getTime();

        // ------------------------------------------------------------------------------------- date 1 y dato 2
        // Date1  fecha creacion -  Fecha Nacimiento
        int dias1 = (int) ((vDateFecCre.getTime()-vDateFecNac.getTime())/DateUtils.DAY_IN_MILLIS);
        Log.i("dias1",String.valueOf(dias1));
        // Date2 Fecha actual    -  Fecha Creacion
        int dias2 = (int) ((vDateFecHoy.getTime()-vDateFecCre.getTime())/DateUtils.DAY_IN_MILLIS);
        Log.i("dias2",String.valueOf(dias2));

        // The query window runs from the child's age in days at session creation to the age today.
        // For example, 60 days at creation and 2 days since then give the window 60 to 62.
        valor1 = dias1;
        valor2 = dias1+dias2;


         // Queries the mensaje table on its dias column with the two bounds. Entries are added in
         // the order the cursor returns them.
         vCursor = mPrinciDbHelper.getAllBetween("mensaje","dias",valor1,valor2);
        // Clearing here means each call replaces the history of the previous selection instead of
        // adding to it.
        AliHistor.clear();

        while (vCursor.moveToNext()) {
            HistorDataSet AdsHistor = new HistorDataSet();

            AdsHistor.setHistorCodigo(vCursor.getString(vCursor
                    .getColumnIndex("id_mensaje")));

            // The dias value is kept as a string like every other field. The entry stores both the
            // male and female message text, and the two are never merged.
            AdsHistor.setHistorDiasTo(vCursor.getString(vCursor
                    .getColumnIndex("dias")));

            AdsHistor.setHistorMascul(vCursor.getString(vCursor
                    .getColumnIndex("mensaje_masculino")));

            AdsHistor.setHistorFemeni(vCursor.getString(vCursor
                    .getColumnIndex("mensaje_femenino")));


            AliHistor.add(AdsHistor);

        }
        vCursor.close();



        // A fixed welcome entry with code 100000 and day 0 is appended after the query results on
        // every successful call, so after both dates parse the list always holds at least one row.
        HistorDataSet AdsHistorX = new HistorDataSet();
        AdsHistorX.setHistorCodigo("100000");
        AdsHistorX.setHistorDiasTo("0");
        AdsHistorX.setHistorMascul("Bienvenido");
        AdsHistorX.setHistorFemeni("Bienvenido");
        AliHistor.add(AdsHistorX);


        // Refreshes the history view only after both the query rows and the welcome entry are in
        // the list.
        AadHistor.notifyDataSetChanged();
    }

    // -------------------------------------------------------------------------------------------BARRA DE MENU NAVIGATION
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_navview, menu);
        // Blanks the action bar title after inflating the navigation menu. Returning true makes
        // the menu show.
        getSupportActionBar().setTitle("");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles the mensaje item and sections 1 to 5 by finishing and opening the matching
        // screen. Any other id goes to the superclass, whose result is returned as is.
        switch (item.getItemId()){
            case R.id.mensaje:
                Log.i("0","0");
                finish();
                Intent intent0 = new Intent(HistorActivity.this,InicioActivity.class);
                startActivity(intent0);
                break;
            case R.id.menu_seccion_1:
                Log.i("1","1");
                finish();
                Intent intent1 = new Intent(HistorActivity.this, AccesoActivity.class);
                startActivity(intent1);
                break;
            case R.id.menu_seccion_2:
                Log.i("2","2");
                finish();
                Intent intent2 = new Intent(HistorActivity.this, AnemiaActivity.class);
                startActivity(intent2);
                break;

            case R.id.menu_seccion_3:
                Log.i("3","3");
                finish();
                Intent intent3 = new Intent(HistorActivity.this,PrevenActivity.class);
                startActivity(intent3);
                break;
            case R.id.menu_seccion_4:
                Log.i("4","4");
                finish();
                Intent intent4 = new Intent(HistorActivity.this,TratamActivity.class);
                startActivity(intent4);
                break;

            case R.id.menu_seccion_5:
                Log.i("5","5");
                finish();
                Intent intent5 = new Intent(HistorActivity.this,RecetaActivity.class);
                startActivity(intent5);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
