/*
 * Shows a greeting for the stored user and a horizontal list of rows from the "hijo" table, and
 * sends button and menu taps to other activities. onCreate reads the "usuario" row to set the name
 * and the gender image, saves the name in the SelectDataSet instance, wires every click listener,
 * and ends by calling MConsuHijo_a. MConsuHijo_a counts "hijo" rows to choose which add button and
 * which list to show and sets vLboEstado. MCompleHijosa then rebuilds five parallel lists and a
 * new HijosaAdapter from the same table. Every query reuses the vCursor field, and a RESULT_OK
 * from RegistActivity or an adapter selection repeats the same refresh.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import norrilor.alma.Adapter.HijooaAdapter;
import norrilor.alma.Adapter.HijosaAdapter;
import norrilor.alma.DataSet.HijooaDataSet;
import norrilor.alma.DataSet.SelectDataSet;
import norrilor.alma.DbHelper.PrinciDbHelper;
import norrilor.alma.R;

public class HijosaActivity  extends AppCompatActivity {

    //Variables de control Menu
    private TextView vLtvHijooa;
    private TextView vLtvNombre;
    private TextView vLtvSiguie;

    private ImageView vLivAccN01;
    private ImageView vLivAccN02;
    private ImageView vLivLogCam;
    private ImageView vLivSiguie;
    private ImageView vLivAgrega;

    private ImageView vLivAgregs;    //boton agregar hijo

    /**
     * Shows persona02 or persona01, chosen in onCreate from the user row's "sexo" value.
     */
    private ImageView vLivBasN02;

    //Variables de Control del Acitivity
    private String vHijos;

    private EditText vLetNomHij;
    private Spinner vLspNacHij;
    private EditText vLetNacHij;

    private DatePickerDialog vAdpFechaX;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    private HijooaAdapter AadHijosa;
    private HijooaAdapter AadHijooa;
    private ListView vLlvHijooa;
    private Bundle AvaBundle;
    /**
     * Filled by MCompleHijooa with one HijooaDataSet per "hijo" row. It is cleared first, so
     * repeated calls rebuild the list instead of growing it.
     */
    private List<HijooaDataSet> AliHijooa = new ArrayList<>();

    //Base de Datos
    private PrinciDbHelper mPrinciDbHelper;
    /**
     * Shared cursor for every query in this activity. Each refresh method closes the current
     * cursor before it assigns a new one, so the last query's cursor is the one left open.
     */
    private Cursor vCursor;
    /**
     * Instance returned by SelectDataSet.getInstance; onCreate stores the greeting name in it
     * through setSelectUsuari.
     */
    private SelectDataSet vDsSelect = SelectDataSet.getInstance();

    //RecyclerView Variables
    private RecyclerView recyclerView;
    /**
     * Request code passed by both add buttons. onActivityResult refreshes only for this code.
     */
    private static final int CODIGO_ACTIVIDAD = 1;
    /**
     * True only when exactly one "hijo" row exists. MConsuHijo_a sets it before each MCompleHijosa
     * call, and MCompleHijosa then appends a blank trailing entry.
     */
    private boolean vLboEstado;

    /**
     * Five parallel lists read by HijosaAdapter. Index i in each list describes the same entry, so
     * every add or clear must touch all five or the lists fall out of step.
     */
    private ArrayList<String> AtvCodigoX = new ArrayList<>();
    private ArrayList<String> AtvNombreX = new ArrayList<>();
    private ArrayList<String> AtvSexoPeX = new ArrayList<>();
    private ArrayList<String> AtvFecNacX = new ArrayList<>();
    private ArrayList<String> AtvEstadoX = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setContentView must run before any findViewById call, because the lookups search this
        // layout.
        setContentView(R.layout.hijosa_layout);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        //Recibiendo parametros de la pagina anterior
        this.AvaBundle = getIntent().getExtras();


        // Stays empty when the query returns no rows. The greeting then reads only "Hola ", and an
        // empty name goes to the add buttons and the SelectDataSet instance.
        String Nombre ="";
        vLivBasN02 = (ImageView) findViewById(R.id.LivBasN02);  //Sexo
        mPrinciDbHelper = new PrinciDbHelper (this);
        // Fetches the user row through getAllPrinciEs with "usuario", "id_usuario" and "1". The
        // cursor is kept in vCursor, and MConsuHijo_a later closes it.
        vCursor = mPrinciDbHelper.getAllPrinciEs("usuario","id_usuario","1");
        if (vCursor.getCount() != 0) {
            // If more than one row comes back, the last row's name and image win, because each
            // pass overwrites both.
            while (vCursor.moveToNext()) {
                Nombre = vCursor.getString(vCursor.getColumnIndex("nombre"));

                //---------------------------------------------
                String SexoPe = vCursor.getString(vCursor.getColumnIndex("sexo"));
                // Only the exact strings "Masculino" and "Femenino" change the image; any other
                // value keeps the drawable set in the layout.
                if (SexoPe.equals("Masculino")) {
                    vLivBasN02.setImageResource(R.drawable.persona02);
                }
                if (SexoPe.equals("Femenino")) {
                    vLivBasN02.setImageResource(R.drawable.persona01);
                }
                //---------------------------------------------
            }
        }
        vDsSelect.setSelectUsuari(Nombre);
        vLtvNombre = (TextView)findViewById(R.id.LtvNombre);
        vLtvHijooa = (TextView)findViewById(R.id.LtvHijooa);
        // Cleared here. MCompleHijooa is the only method that writes this text view.
        vLtvHijooa.setText("");
        //Mostrando datos en pantalla
        vLtvNombre.setText("Hola " + Nombre);

        //-----------------------------------------------
        //Boton Agregar Hijo
        //-----------------------------------------------
        final String finalNombre = Nombre;
        vLivAgregs = (ImageView) findViewById(R.id.LivAgregs);
        vLivAgregs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HijosaActivity.this, RegistActivity.class);
                intent.putExtra("vLetNombre", finalNombre);
                // The request code must match the case handled in onActivityResult, or the list is
                // not refreshed on return.
                startActivityForResult(intent,CODIGO_ACTIVIDAD);
            }
        });

        //-----------------------------------------------
        //Funciones de Botones para realizar consultas
        //-----------------------------------------------
        //A) Boton Agregar <
        vLivAgrega = (ImageView) findViewById(R.id.LivAgrega);
        // Opens the same screen as vLivAgregs with the same request code. MConsuHijo_a keeps at
        // most one of the two buttons visible.
        vLivAgrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HijosaActivity.this, RegistActivity.class);
                intent.putExtra("vLetNombre", finalNombre);
                startActivityForResult(intent,CODIGO_ACTIVIDAD);
            }
        });
        //B) Boton Siguiente >>
        vLivSiguie = (ImageView) findViewById(R.id.LivSiguie);
        // Starts InicioActivity without finish, so this screen stays on the back stack below it.
        vLivSiguie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HijosaActivity.this, InicioActivity.class);
                startActivity(intent);
            }
        });
        //C) Texto Siguiente >>
        vLtvSiguie = (TextView) findViewById(R.id.LtvSiguie);
        // Does the same as the arrow button above, so either control goes to InicioActivity.
        vLtvSiguie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HijosaActivity.this, InicioActivity.class);
                startActivity(intent);
            }
        });
        //D) Boton Salir Control (Cruz)
        vLivLogCam = (ImageView) findViewById(R.id.LivLogCam);
        // Opens AccesoActivity without finish, so Back returns to this list.
        vLivLogCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HijosaActivity.this, AccesoActivity.class);
                startActivity(intent);
            }
        });
        //E) Boton Regresar (Flecha Atras)
        vLivAccN01 = (ImageView) findViewById(R.id.LivAccN01);
        vLivAccN01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only marks this activity to close. The startActivity call after it still
                // runs from this activity's context.
                finish();
                Intent intent = new Intent(HijosaActivity.this, InicioActivity.class);
                startActivity(intent);
            }
        });
        //F) Boton Opciones (Tres puntos)
        vLivAccN02 = (ImageView) findViewById(R.id.LivAccN02);
        vLivAccN02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built anew on each tap and anchored to the three-dot icon.
                final PopupMenu popup = new PopupMenu(HijosaActivity.this, vLivAccN02);
                // Forzar la visibilidad de los iconos del menu
                try {
                    // setOptionalIconsVisible is not public on the menu's class, so it is found by
                    // reflection and made accessible. If the lookup or call fails, the stack trace
                    // is printed and the menu still opens without icons.
                    Method method = popup.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    method.setAccessible(true);
                    method.invoke(popup.getMenu(), true);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // Inflate the menu from xml
                popup.getMenuInflater().inflate(R.menu.menu_items, popup.getMenu());
                // The font file is loaded from assets on every tap. The face and the white color
                // span are reused for all eight titles below.
                Typeface face = Typeface.createFromAsset(getAssets(),"fonts/calibrib.ttf");
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 255, 255));
                SpannableStringBuilder title1 = new SpannableStringBuilder(getString(R.string.menu_01));
                title1.setSpan(face, 0, title1.length(), Typeface.NORMAL);
                title1.setSpan(fcs, 0, title1.length(), 0);
                // findItem looks up the ids declared in menu_items. Each title is replaced with a
                // spannable copy of its string resource.
                MenuItem item01 = popup.getMenu().findItem(R.id.menu_seccion_1);
                item01.setTitle(title1);

                SpannableStringBuilder title2 = new SpannableStringBuilder(getString(R.string.menu_02));
                title2.setSpan(face, 0, title2.length(), Typeface.NORMAL);
                title2.setSpan(fcs, 0, title2.length(), 0);
                MenuItem item02 = popup.getMenu().findItem(R.id.menu_seccion_2);
                item02.setTitle(title2);

                SpannableStringBuilder title3 = new SpannableStringBuilder(getString(R.string.menu_03));
                title3.setSpan(face, 0, title3.length(), Typeface.NORMAL);
                title3.setSpan(fcs, 0, title3.length(), 0);
                MenuItem item03 = popup.getMenu().findItem(R.id.menu_seccion_3);
                item03.setTitle(title3);

                SpannableStringBuilder title4 = new SpannableStringBuilder(getString(R.string.menu_04));
                title4.setSpan(face, 0, title4.length(), Typeface.NORMAL);
                title4.setSpan(fcs, 0, title4.length(), 0);
                MenuItem item04 = popup.getMenu().findItem(R.id.menu_seccion_4);
                item04.setTitle(title4);

                SpannableStringBuilder title5 = new SpannableStringBuilder(getString(R.string.menu_05));
                title5.setSpan(face, 0, title5.length(), Typeface.NORMAL);
                title5.setSpan(fcs, 0, title5.length(), 0);
                MenuItem item05 = popup.getMenu().findItem(R.id.menu_seccion_5);
                item05.setTitle(title5);

                SpannableStringBuilder title6 = new SpannableStringBuilder(getString(R.string.menu_06));
                title6.setSpan(face, 0, title6.length(), Typeface.NORMAL);
                title6.setSpan(fcs, 0, title6.length(), 0);
                MenuItem item06 = popup.getMenu().findItem(R.id.menu_seccion_6);
                item06.setTitle(title6);

                SpannableStringBuilder title7 = new SpannableStringBuilder(getString(R.string.menu_07));
                title7.setSpan(face, 0, title7.length(), Typeface.NORMAL);
                title7.setSpan(fcs, 0, title7.length(), 0);
                MenuItem item07 = popup.getMenu().findItem(R.id.menu_seccion_7);
                item07.setTitle(title7);

                SpannableStringBuilder title9 = new SpannableStringBuilder(getString(R.string.menu_09));
                title9.setSpan(face, 0, title9.length(), Typeface.NORMAL);
                title9.setSpan(fcs, 0, title9.length(), 0);
                MenuItem item09 = popup.getMenu().findItem(R.id.menu_seccion_9);
                item09.setTitle(title9);


                // Every case except menu_seccion_9 finishes this activity before it starts the
                // target. menu_seccion_6 starts HijosaActivity again, so onCreate runs anew and
                // reloads the user and the list. Ids not matched fall through and still return
                // true, which consumes the click.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {    @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_seccion_1:
                            Log.i("1","1");
                            finish();
                            Intent intent = new Intent(HijosaActivity.this, AccesoActivity.class);
                            startActivity(intent);

                            return true;

                        case R.id.menu_seccion_2:
                            Log.i("2","2");
                            finish();
                            Intent intent02 = new Intent(HijosaActivity.this, AnemiaActivity.class);
                            startActivity(intent02);

                            return true;
                        case R.id.menu_seccion_3:
                            Log.i("3","3");
                            finish();
                            Intent intent03 = new Intent(HijosaActivity.this, PrevenActivity.class);
                            startActivity(intent03);
                            return true;
                        case R.id.menu_seccion_4:
                            Log.i("4","4");
                            finish();
                            Intent intent04 = new Intent(HijosaActivity.this, TratamActivity.class);
                            startActivity(intent04);
                            return true;
                        case R.id.menu_seccion_5:
                            Log.i("5","5");
                            finish();
                            Intent intent05 = new Intent(HijosaActivity.this, RecetaActivity.class);
                            startActivity(intent05);
                            return true;
                        case R.id.menu_seccion_6:
                            Log.i("6","6");
                            finish();
                            Intent intent06 = new Intent(HijosaActivity.this, HijosaActivity.class);
                            startActivity(intent06);
                            return true;
                        case R.id.menu_seccion_7:
                            Log.i("7","7");
                            finish();
                            Intent intent07 = new Intent(HijosaActivity.this, InicioActivity.class);
                            startActivity(intent07);
                            return true;
                        case R.id.menu_seccion_9:
                            Log.i("9","9");
                            // Unlike the other cases this one does not call finish, so this screen
                            // stays under TamizaActivity.
                            Intent intent08 = new Intent(HijosaActivity.this, TamizaActivity.class);
                            startActivity(intent08);
                            return true;

                    }
                    return true;
                }
                });
                popup.show();
            }
        });



        // Must run last, after recyclerView, vLivAgrega and vLivAgregs are assigned, because
        // MConsuHijo_a sets their visibility.
        MConsuHijo_a();

    }

    /**
     * Chooses the layout from the "hijo" row count. With 0 rows the list is hidden and only
     * vLivAgregs shows. With 1 row the list shows, both add buttons hide and vLboEstado becomes
     * true. With 3 rows the list and vLivAgrega show and vLboEstado is false. Each branch then
     * calls MCompleHijosa.
     */
    public void MConsuHijo_a() {
        Log.i("vCursor", String.valueOf(vCursor.getCount()));
        //Leyendo cursor
        vCursor.close();
        vCursor = mPrinciDbHelper.getAllPrinci("hijo");
        //Si es 0 hijos
        if (vCursor.getCount() == 0) {
            recyclerView.setVisibility(recyclerView.GONE);
            vLivAgrega.setVisibility(vLivAgrega.GONE);
            vLivAgregs.setVisibility(vLivAgregs.VISIBLE);
            // vLboEstado is set before MCompleHijosa in every branch, because MCompleHijosa reads
            // it to decide on the trailing blank entry.
            vLboEstado=false;
            MCompleHijosa();
        }
        //Si es 1 genera hijo sin icono de agregar
        else if (vCursor.getCount() == 1){
            recyclerView.setVisibility(recyclerView.VISIBLE);
            vLivAgrega.setVisibility(vLivAgrega.GONE);
            vLivAgregs.setVisibility(vLivAgregs.GONE);
            vLboEstado=true;
            MCompleHijosa();
        }
        //Si es mayor a 1 hijos con icono de agregar
        else {
            recyclerView.setVisibility(recyclerView.VISIBLE);
            vLivAgrega.setVisibility(vLivAgrega.VISIBLE);
            vLivAgregs.setVisibility(vLivAgregs.GONE);
            vLboEstado=false;
            MCompleHijosa();
        }
    }


    //Obteniendo el resultado
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            //Resultado
            case CODIGO_ACTIVIDAD:
                // A cancelled or failed RegistActivity leaves the list as it was.
                if (resultCode == RESULT_OK) {
                    // MCompleHijosa first runs with the old vLboEstado, then MConsuHijo_a
                    // recomputes the flag and rebuilds again. Going from 1 row to 2, the first
                    // pass appends a blank entry and the second pass drops it, so only the second
                    // pass decides what stays shown.
                    MCompleHijosa();
                    MConsuHijo_a();
                }
                break;
        }
    }

    /**
     * Reads every "hijo" row into the parallel lists, then attaches a new layout manager and a new
     * HijosaAdapter. Nothing is updated in place; each call replaces the adapter.
     */
    private void MCompleHijosa() {
        Log.d("Prueba", "initRecyclerView: init recyclerview");

        // Cleared first so a repeated refresh does not append the same rows twice.
        AtvCodigoX.clear();
        AtvNombreX.clear();
        AtvSexoPeX.clear();
        AtvFecNacX.clear();
        AtvEstadoX.clear();

        // Requeries even when MConsuHijo_a has just opened a cursor on the same table, so the
        // lists match the table at this moment.
        vCursor.close();
        vCursor = mPrinciDbHelper.getAllPrinci("hijo");
        while (vCursor.moveToNext()) {
            AtvCodigoX.add(vCursor.getString(vCursor.getColumnIndex("id_hijo")));
            AtvNombreX.add(vCursor.getString(vCursor.getColumnIndex("nombre")));
            AtvSexoPeX.add(vCursor.getString(vCursor.getColumnIndex("sexo")));
            AtvFecNacX.add(vCursor.getString(vCursor.getColumnIndex("fecha_nac")));
            // Each real row is marked "1". The optional trailing entry below is marked "0", which
            // is how the adapter can tell the blank apart from a real row.
            AtvEstadoX.add("1");
            Log.i("hijo1","hijos");
        }
        //Agregar un ultimo elemento
        if (vLboEstado)
        {
            AtvCodigoX.add("");
            AtvNombreX.add("");
            AtvSexoPeX.add("");
            AtvFecNacX.add("");
            AtvEstadoX.add("0");
        }


        // A new horizontal manager, not reversed, replaces the old one on each rebuild.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,  LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // The selection callback runs the same two-step refresh as onActivityResult, so a change
        // made from the adapter reloads the lists and the button layout.
        HijosaAdapter adapter = new HijosaAdapter(this,this, AtvCodigoX,AtvNombreX,AtvSexoPeX,AtvFecNacX,AtvEstadoX, new HijosaAdapter.HijosaAdapterInteface() {
            @Override
            public void selected(int position) {
                Log.i("position",String.valueOf(position));
                //Consulta Hijosa con la actualizacion
                MCompleHijosa();
                //Se recrea el Adapter con la actualizacion
                MConsuHijo_a();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_navview, menu);
        // Clears the action bar title so only the inflated menu items show.
        getSupportActionBar().setTitle("");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Implementación de las acciones correspondientes a las opciones del menú
        switch (item.getItemId()) {
            case R.id.mensaje:
                Log.i("0","0");
                finish();
                Intent intent00 = new Intent(HijosaActivity.this, InicioActivity.class);
                startActivity(intent00);
                return true;
            case R.id.menu_seccion_1:
                Log.i("1","1");
                finish();
                Intent intent = new Intent(HijosaActivity.this, AccesoActivity.class);

                startActivity(intent);
                return true;

            case R.id.menu_seccion_2:
                Log.i("2","2");
                finish();

                Intent intent02 = new Intent(HijosaActivity.this, AnemiaActivity.class);

                startActivity(intent02);
                return true;
            case R.id.menu_seccion_3:
                Log.i("3","3");
                finish();

                Intent intent03 = new Intent(HijosaActivity.this, PrevenActivity.class);

                startActivity(intent03);
                return true;
            case R.id.menu_seccion_4:
                Log.i("4","4");
                finish();

                Intent intent04 = new Intent(HijosaActivity.this, TratamActivity.class);

                startActivity(intent04);
                return true;
            case R.id.menu_seccion_5:
                Log.i("5","5");
                finish();

                Intent intent05 = new Intent(HijosaActivity.this, RecetaActivity.class);

                startActivity(intent05);
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }



    /**
     * Builds a "hijo" row from the name field, the spinner and the birth-date field, plus today's
     * date as four-digit year, month and day joined by hyphens. savePrinci then receives the row.
     */
    public void MGrabaHijos(){
        SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd");
        Calendar PvaCalenh = Calendar.getInstance();
        Date PvaDiaCah = PvaCalenh.getTime();
        String PvaFechaD=formateador.format(PvaDiaCah);

        ContentValues HijooaValues = new ContentValues();
        // substring(0,1) keeps the first character of the name. An empty name field throws
        // StringIndexOutOfBoundsException before anything is saved.
        HijooaValues.put("letra",vLetNomHij.getText().toString().substring(0,1));  //Inicial del nombre
        HijooaValues.put("nombre", vLetNomHij.getText().toString());
        // Stores the text of the selected spinner item; an unselected spinner returns null here,
        // and toString then throws.
        HijooaValues.put("sexo", vLspNacHij.getSelectedItem().toString());
        HijooaValues.put("fecha_nac", vLetNacHij.getText().toString());
        HijooaValues.put("fecha_cre", PvaFechaD);  //Fecha de creacion

        mPrinciDbHelper.savePrinci("hijo",HijooaValues);

    }

    /**
     * Rebuilds AliHijooa from every "hijo" row and joins the names into vHijos, one per line. For
     * rows named A and B the text is "A\nB\n", ending in a newline.
     */
    public void MCompleHijooa(){
        AliHijooa.clear();
        // Reset here so repeated calls do not append the names a second time.
        vHijos = "";

        vCursor.close();
        vCursor = mPrinciDbHelper.getAllPrinci("hijo");
        while (vCursor.moveToNext()) {
            HijooaDataSet AdsHijooa = new HijooaDataSet();
            AdsHijooa.setHijooaCodigo(vCursor.getString(vCursor.getColumnIndex("id_hijo")));
            AdsHijooa.setHijooaLetras(vCursor.getString(vCursor.getColumnIndex("letra")));
            AdsHijooa.setHijooaNombre(vCursor.getString(vCursor.getColumnIndex("nombre")));
            AdsHijooa.setHijooaSexoHi(vCursor.getString(vCursor.getColumnIndex("sexo")));
            AdsHijooa.setHijooaFecNac(vCursor.getString(vCursor.getColumnIndex("fecha_nac")));
            AdsHijooa.setHijooaFecCre(vCursor.getString(vCursor.getColumnIndex("fecha_cre")));

            AliHijooa.add(AdsHijooa);

            vHijos = vHijos+vCursor.getString(vCursor.getColumnIndex("nombre")) + "\n";
        }
        vLtvHijooa.setText(vHijos);
        // Called unconditionally, so AadHijooa must be non-null whenever this method runs.
        AadHijooa.notifyDataSetChanged();
    }


}//Final de la Activity
