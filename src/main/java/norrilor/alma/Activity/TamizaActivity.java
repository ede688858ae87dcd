/*
 * Shows a screen that checks whether a child has an anemia screening on record. The user picks a
 * document type, types the document number and picks a birth date. The start button then sends two
 * chained Volley requests. ServTamizaje posts form credentials to obtain an access token, and only
 * its success callback calls ServTamizajePersona. That method builds a lookup URL from the type
 * code, the number and the birth date, and writes the service's message into the result text. The
 * fields vLetNroDoc and vFechaNac are shared state: the spinner and date picker listeners write
 * them and the request code reads them later. A popup menu and the options menu switch to other
 * screens, and most of their choices finish this one first.
 */
package norrilor.alma.Activity;

import android.app.DatePickerDialog;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import norrilor.alma.Controller.AplicaController;
import norrilor.alma.DataSet.DirWebDataSet;
import norrilor.alma.DbHelper.PrinciDbHelper;
import norrilor.alma.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate wires every listener on the screen; the two request methods are reached only from the
 * start button's click handler.
 */
public class TamizaActivity extends AppCompatActivity {

    private ImageView vLivLogCam, vLivFBoton, vLivAccN02;
    private TextView vLtvRespue;
    /**
     * vLetNroDoc is not a view of its own: it points at whichever of vLetNroDoc1 or vLetNroDoc2
     * the spinner made visible, and it stays null until the spinner's first selection callback
     * runs.
     */
    private EditText vLetNroDoc, vLetNroDoc1, vLetNroDoc2, vLetFecNac;
    private Cursor vCursor;
    private Spinner vLspTipDoc;
    private ArrayAdapter<CharSequence> adapterTipDoc;
    private PrinciDbHelper mPrinciDbHelper;
    private DatePickerDialog vAdpFecNac;
    /**
     * The date the birth date picker opens on; mMonth is zero-based, as Calendar returns it.
     */
    private int mDay, mMonth, mYear;
    /**
     * vAvaDirWeb supplies the base web address used by both requests and the Authorization value
     * sent with the token request.
     */
    private DirWebDataSet vAvaDirWeb;
    /**
     * vFechaNac holds the chosen birth date as year, month and day digits with no separators,
     * ready to go into the lookup URL; vAvaWebUrl keeps the last lookup URL built.
     */
    private String vAvaWebUrl, vFechaNac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls find no views.
        setContentView(R.layout.tamiza_layout);

        /*----------------------------------------------------------------------------------------------
        -- Boton Camara
        ----------------------------------------------------------------------------------------------*/
        vLivLogCam = (ImageView) findViewById(R.id.LivLogCam);
        vLivLogCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera button opens AccesoActivity on top of this screen without finishing
                // it, so Back returns here.
                Intent intent = new Intent(TamizaActivity.this, AccesoActivity.class);
                startActivity(intent);
            }
        });

        /*----------------------------------------------------------------------------------------------
        -- Asignacion de directorios WEB
        ----------------------------------------------------------------------------------------------*/
        vAvaDirWeb = DirWebDataSet.getInstance();

        /*----------------------------------------------------------------------------------------------
        -- Informacion desplegada en pantalla
        ----------------------------------------------------------------------------------------------*/
        vLtvRespue = (TextView) findViewById(R.id.LtvRespue);

        /*----------------------------------------------------------------------------------------------
        -- Documento
        ----------------------------------------------------------------------------------------------*/
        vLspTipDoc = (Spinner) findViewById(R.id.LspTipDoc);
        vLetNroDoc1 = (EditText) findViewById(R.id.LetNroDoc1);
        vLetNroDoc2 = (EditText) findViewById(R.id.LetNroDoc2);

        /*----------------------------------------------------------------------------------------------
        -- Fecha de Naciento
        ----------------------------------------------------------------------------------------------*/
        vLetFecNac = (EditText) findViewById(R.id.LetFecNac);
        // The picker is seeded with today's date, so it opens on the current day until the user
        // picks another.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // One dialog is built here and reused on every tap of the date field, so it reopens on the
        // date it last showed rather than on a fresh default.
        vAdpFecNac = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                        String selectedMonthOfYear;
                        // DatePicker reports months from 0, so one is added; both month and day
                        // are then padded to two digits, so monthOfYear 2 and dayOfMonth 5 become
                        // "03" and "05".
                        final int ImonthOfYear = monthOfYear + 1;
                        if (ImonthOfYear < 10) {
                            selectedMonthOfYear = "0" + ImonthOfYear;
                        } else {
                            selectedMonthOfYear = ImonthOfYear + "";
                        }
                        String selectedDayOfMonth;
                        if (dayOfMonth < 10) {
                            selectedDayOfMonth = "0" + dayOfMonth;
                        } else {
                            selectedDayOfMonth = dayOfMonth + "";
                        }
                        // The same pick is kept in two forms: the field shows day/month/year, for
                        // example 05/03/ followed by the year, while vFechaNac gets the year
                        // followed by 0305 for the URL.
                        vLetFecNac.setText(selectedDayOfMonth + "/" + selectedMonthOfYear + "/" + year);
                        vFechaNac = year + selectedMonthOfYear + selectedDayOfMonth;
                    }
                }, mYear, mMonth, mDay);

        // The spinner's labels come from R.array.tdoc_name; ServTamizajePersona maps the selected
        // label back to R.array.tdoc_code by position, so both arrays must keep the same order and
        // length.
        adapterTipDoc = ArrayAdapter.createFromResource(this, R.array.tdoc_name, R.layout.model_spinner_selected1);
        adapterTipDoc.setDropDownViewResource(R.layout.model_spinner_item);
        vLspTipDoc.setAdapter(adapterTipDoc);
        vLspTipDoc.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Position 0 shows the first number field and position 1 the second; any other
                // position changes neither field and leaves vLetNroDoc pointing where it did
                // before.
                switch (position) {
                    case 0:
                        vLetNroDoc1.setVisibility(View.VISIBLE);
                        vLetNroDoc2.setVisibility(View.GONE);
                        vLetNroDoc = vLetNroDoc1;
                        break;
                    case 1:
                        vLetNroDoc1.setVisibility(View.GONE);
                        vLetNroDoc2.setVisibility(View.VISIBLE);
                        vLetNroDoc = vLetNroDoc2;
                        break;
                }
                // The active field is cleared on every selection, including the first callback
                // Android sends once the spinner is laid out, so switching type never carries a
                // number into the other field.
                vLetNroDoc.setText("");
            }

            public void onNothingSelected(AdapterView parent) {
            }
        });

        /*----------------------------------------------------------------------------------------------
        -- Fecha de Nacimioento
        ----------------------------------------------------------------------------------------------*/
        vLetFecNac.setInputType(InputType.TYPE_NULL);
        // With input type set to TYPE_NULL above, no keyboard appears, so in the shown code the
        // date field is filled only through the picker, which also sets vFechaNac.
        vLetFecNac.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                vAdpFecNac.show();
            }
        });

        /*----------------------------------------------------------------------------------------------
        -- Boton Iniciar Programa
        ----------------------------------------------------------------------------------------------*/
        vLivFBoton = (ImageView) findViewById(R.id.LivFBoton);
        vLivFBoton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the number field and the date field must be non-empty before any request is
                // sent; the result text is cleared first, so an old answer is not shown while the
                // new one is pending, and it stays blank if no callback writes to it.
                if ((vLetNroDoc.getText().length() != 0) && (vLetFecNac.getText().length() != 0)) {
                    vLtvRespue.setText("");
                    ServTamizaje();
                } else {
                    Toast.makeText(v.getContext(), "Debe Ingresar Nombre y Fecha de Nacimiento", Toast.LENGTH_SHORT).show();
                }
            }
        });

        vLivAccN02 = (ImageView) findViewById(R.id.LivAccN02);
        vLivAccN02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(TamizaActivity.this, vLivAccN02);
                //Inflating the Popup using xml file

                try {
                    // setOptionalIconsVisible is a hidden method of the menu class, reached by
                    // reflection so that item icons appear; if it cannot be found or called, the
                    // exception is only printed and the menu still opens without icons.
                    Method method = popup.getMenu().getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", boolean.class);
                    method.setAccessible(true);
                    method.invoke(popup.getMenu(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The menu must be inflated before the findItem calls below, because findItem
                // returns null for ids that are not yet in the menu and setTitle would then throw.
                popup.getMenuInflater().inflate(R.menu.menu_items, popup.getMenu());

                Typeface face = Typeface.createFromAsset(TamizaActivity.this.getAssets(), "fonts/calibrib.ttf");
                // A single white foreground span is shared by all the menu titles built below.
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 255, 255));

                // Each item title is rebuilt the same way: the string resource is wrapped in a
                // builder, the spans are applied over its full length and the result replaces the
                // item's title; each menu_seccion id used here must exist in R.menu.menu_items.
                SpannableStringBuilder title1 = new SpannableStringBuilder(TamizaActivity.this.getString(R.string.menu_01));
                title1.setSpan(face, 0, title1.length(), 0);
                title1.setSpan(fcs, 0, title1.length(), 0);

                MenuItem item01 = popup.getMenu().findItem(R.id.menu_seccion_1);
                item01.setTitle(title1);

                SpannableStringBuilder title2 = new SpannableStringBuilder(TamizaActivity.this.getString(R.string.menu_02));
                title2.setSpan(face, 0, title2.length(), 0);
                title2.setSpan(fcs, 0, title2.length(), 0);

                MenuItem item02 = popup.getMenu().findItem(R.id.menu_seccion_2);
                item02.setTitle(title2);

                SpannableStringBuilder title3 = new SpannableStringBuilder(TamizaActivity.this.getString(R.string.menu_03));
                title3.setSpan(face, 0, title3.length(), 0);
                title3.setSpan(fcs, 0, title3.length(), 0);

                MenuItem item03 = popup.getMenu().findItem(R.id.menu_seccion_3);
                item03.setTitle(title3);

                SpannableStringBuilder title4 = new SpannableStringBuilder(TamizaActivity.this.getString(R.string.menu_04));
                title4.setSpan(face, 0, title4.length(), 0);
                title4.setSpan(fcs, 0, title4.length(), 0);

                MenuItem item04 = popup.getMenu().findItem(R.id.menu_seccion_4);
                item04.setTitle(title4);

                SpannableStringBuilder title5 = new SpannableStringBuilder(TamizaActivity.this.getString(R.string.menu_05));
                title5.setSpan(face, 0, title5.length(), 0);
                title5.setSpan(fcs, 0, title5.length(), 0);

                MenuItem item05 = popup.getMenu().findItem(R.id.menu_seccion_5);
                item05.setTitle(title5);

                SpannableStringBuilder title6 = new SpannableStringBuilder(TamizaActivity.this.getString(R.string.menu_06));
                title6.setSpan(face, 0, title6.length(), 0);
                title6.setSpan(fcs, 0, title6.length(), 0);

                MenuItem item06 = popup.getMenu().findItem(R.id.menu_seccion_6);
                item06.setTitle(title6);

                SpannableStringBuilder title7 = new SpannableStringBuilder(TamizaActivity.this.getString(R.string.menu_07));
                title7.setSpan(face, 0, title7.length(), 0);
                title7.setSpan(fcs, 0, title7.length(), 0);

                MenuItem item07 = popup.getMenu().findItem(R.id.menu_seccion_7);
                item07.setTitle(title7);

                SpannableStringBuilder title9 = new SpannableStringBuilder(TamizaActivity.this.getString(R.string.menu_09));
                title9.setSpan(face, 0, title9.length(), 0);
                title9.setSpan(fcs, 0, title9.length(), 0);

                MenuItem item09 = popup.getMenu().findItem(R.id.menu_seccion_9);
                item09.setTitle(title9);

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    // Most choices finish this screen and then start the target, so Back does not
                    // return here; every choice also writes its number to the log.
                    public boolean onMenuItemClick(android.view.MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_seccion_1:
                                Log.i("1", "1");
                                finish();
                                Intent intent01 = new Intent(TamizaActivity.this, AccesoActivity.class);
                                startActivity(intent01);
                                break;

                            case R.id.menu_seccion_2:
                                Log.i("2", "2");
                                finish();
                                Intent intent02 = new Intent(TamizaActivity.this, AnemiaActivity.class);
                                startActivity(intent02);
                                break;

                            case R.id.menu_seccion_3:
                                Log.i("3", "3");
                                finish();
                                Intent intent03 = new Intent(TamizaActivity.this, PrevenActivity.class);
                                startActivity(intent03);
                                break;

                            case R.id.menu_seccion_4:
                                Log.i("4", "4");
                                finish();
                                Intent intent04 = new Intent(TamizaActivity.this, TratamActivity.class);
                                startActivity(intent04);
                                break;

                            case R.id.menu_seccion_5:
                                Log.i("5", "5");
                                finish();
                                Intent intent05 = new Intent(TamizaActivity.this, RecetaActivity.class);
                                startActivity(intent05);
                                break;

                            case R.id.menu_seccion_6:
                                Log.i("6", "6");
                                finish();
                                Intent intent06 = new Intent(TamizaActivity.this, HijosaActivity.class);
                                startActivity(intent06);
                                break;

                            case R.id.menu_seccion_7:
                                Log.i("7", "7");
                                finish();
                                Intent intent07 = new Intent(TamizaActivity.this, InicioActivity.class);
                                startActivity(intent07);
                                break;

                            case R.id.menu_seccion_9:
                                Log.i("9", "9");
                                // Section 9 starts a fresh TamizaActivity without finishing this
                                // one, so the old instance, with whatever it showed, stays below
                                // it on the back stack.
                                Intent intent09 = new Intent(TamizaActivity.this, TamizaActivity.class);
                                startActivity(intent09);
                                break;
                        }

                        // True is returned for every item, including ids that match no case, so
                        // the menu always treats the click as handled.
                        return true;
                    }
                });

                popup.show(); //showing popup menu
            }
        });

        /*----------------------------------------------------------------------------------------------
        -- Acceso a la Base de Datos
        ----------------------------------------------------------------------------------------------*/
        mPrinciDbHelper = new PrinciDbHelper(this);
    }

    /**
     * First of the two request stages: it obtains an access token and hands it to
     * ServTamizajePersona, which runs only after the token reply arrives.
     */
    private void ServTamizaje() {
        String[] Atdoc_name = getResources().getStringArray(R.array.tdoc_name);
        String[] Atdoc_code = getResources().getStringArray(R.array.tdoc_code);
        String vTipoDocu = "";
        int i = 0;

        for (String db : Atdoc_name) {
            if (db.equals(String.valueOf(vLspTipDoc.getSelectedItem()))) {
                vTipoDocu = Atdoc_code[i];
            }
            i++;
        }

        // The token endpoint is the base address from DirWebDataSet with "token" appended, sent as
        // a POST.
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, vAvaDirWeb.getDirWebTokens() + "token",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply body that is not valid JSON also throws JSONException and
                            // lands in the same catch as a missing access_token.
                            JSONObject jObject = new JSONObject(response);
                            // If the reply has no access_token, the lookup never runs and the result
                            // text says that the service is not available.
                            String Tokens = jObject.getString("access_token");
                            ServTamizajePersona(Tokens);
                        } catch (JSONException e) {
                            vLtvRespue.setText("El servicio de consulta no se encuentra disponible, por favor vuelva a intentar en unos minutos.");
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed token request shows the same message as a failed lookup.
                VolleyLog.d("volley", "Error: " + error.getMessage());
                vLtvRespue.setText("El servicio de consulta no se encuentra disponible, por favor vuelva a intentar en unos minutos.");
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The token request carries the Authorization value held by DirWebDataSet and
                // declares a form-encoded body.
                params.put("Authorization", vAvaDirWeb.getTokensAcceso());
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley encodes this map as the form body, using the password grant type with a
                // username and password.
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", "YOUR_USERNAME");
                params.put("password", "YOUR_PASSWORD");
                params.put("grant_type", "password");
                return params;
            }
        };

        // The request goes onto the queue held by the AplicaController singleton; Volley delivers
        // its callbacks on the main thread, which is why they can update vLtvRespue directly.
        AplicaController.getInstance().addToRequestQueue(jsonObjRequest);
    }

    /**
     * Second stage: builds the lookup URL from the current screen values and sends it with the
     * token received from ServTamizaje.
     */
    private void ServTamizajePersona(final String Tokens) {
        String vTipoDocu = "";
        String[] Atdoc_name = getResources().getStringArray(R.array.tdoc_name);
        String[] Atdoc_code = getResources().getStringArray(R.array.tdoc_code);

        int i = 0;
        // Each label in tdoc_name is compared with the selected spinner item, and the code at the
        // same index is kept; if two labels match, the last one wins, and if none matches
        // vTipoDocu stays empty, leaving an empty path segment in the URL.
        for (String db : Atdoc_name) {
            if (db.equals(String.valueOf(vLspTipDoc.getSelectedItem()))) {
                vTipoDocu = Atdoc_code[i];
            }
            i++;
        }

        // The path is base + "tamizaje/v1.0/consulta-tamizaje/" + type code + "/" + number as
        // typed + "/" + vFechaNac; for a code A and a number 123 it ends in "/A/123/" followed by
        // the year, month and day digits.
        vAvaWebUrl = vAvaDirWeb.getDirWebTokens() + "tamizaje/v1.0/consulta-tamizaje/" + vTipoDocu + "/" + vLetNroDoc.getText() + "/" + vFechaNac;
        Log.i("vAvaWebUrl", vAvaWebUrl);

        // The token goes in a standard Bearer authorization header.
        final String TokenTamizaje = "Bearer " + Tokens;
        Log.i("vAvaWebUrl", vAvaWebUrl);

        // An empty JSON object is passed as the request body for the GET.
        final JSONObject request = new JSONObject();

        // prepare the Request
        JsonObjectRequest jsonObjReq = new JsonObjectRequest
                (Request.Method.GET, vAvaWebUrl, request, new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            // estado is read as a string and compared with "0", "1" and "2"; each
                            // of those ends with the service's mensaje in the result text, any
                            // other value leaves it blank, and a missing key throws JSONException,
                            // which is only printed.
                            if (response.getString("estado").equals("0")) {
                                vLtvRespue.setText(response.getString("mensaje"));
                            }

                            if (response.getString("estado").equals("1")) {
                                vLtvRespue.setText("El niño(a) SI tiene tamizaje de Anemia con fecha última al " + response.getString("descripion"));
                                vLtvRespue.setText(response.getString("mensaje"));
                            }

                            if (response.getString("estado").equals("2")) {
                                vLtvRespue.setText("No posee ningun tamizaje");
                                vLtvRespue.setText(response.getString("mensaje"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        // A failure of the lookup shows a message that asks the user to retry
                        // later.
                        vLtvRespue.setText("El servicio de consulta no se encuentra disponible, por favor vuelva a intentar en unos minutos.");
                        error.printStackTrace();
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The lookup sends only the Bearer authorization header, with no extra headers.
                params.put("Authorization", TokenTamizaje);
                return params;
            }
        };
        AplicaController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /*----------------------------------------------------------------------------------------------
    -- Barra Lateral con las opciones del menu
    ----------------------------------------------------------------------------------------------*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        // Seccion 0 Mensaje Principal
        getMenuInflater().inflate(R.menu.menu_navview, menu);
        // The action bar title is emptied once the menu_navview items have been inflated.
        getSupportActionBar().setTitle("");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            // The mensaje item finishes this screen and opens InicioActivity; sections 1 to 5
            // below finish and open the same screens as the popup menu.
            case R.id.mensaje:
                Log.i("0", "0");
                finish();
                Intent intent00 = new Intent(TamizaActivity.this, InicioActivity.class);
                startActivity(intent00);
                break;

            case R.id.menu_seccion_1:
                Log.i("1", "1");
                finish();
                Intent intent01 = new Intent(TamizaActivity.this, AccesoActivity.class);
                startActivity(intent01);
                break;

            case R.id.menu_seccion_2:
                Log.i("2", "2");
                finish();
                Intent intent02 = new Intent(TamizaActivity.this, AnemiaActivity.class);
                startActivity(intent02);
                break;

            case R.id.menu_seccion_3:
                Log.i("3", "3");
                finish();
                Intent intent03 = new Intent(TamizaActivity.this, PrevenActivity.class);
                startActivity(intent03);
                break;

            case R.id.menu_seccion_4:
                Log.i("4", "4");
                finish();
                Intent intent04 = new Intent(TamizaActivity.this, TratamActivity.class);
                startActivity(intent04);
                break;

            case R.id.menu_seccion_5:
                Log.i("5", "5");
                finish();
                Intent intent05 = new Intent(TamizaActivity.this, RecetaActivity.class);
                startActivity(intent05);
                break;

            default:
                // Ids not listed above, such as Home/Up, are passed on to the superclass.
                return super.onOptionsItemSelected(item);
        }

        // Reached only by the cases above, so true marks the click as handled.
        return true;
    }
}
