/*
 * Greets the stored tutor and routes to the other screens. onCreate reads usuario row 1 for the
 * greeting and for the picture matching the tutor's sex. The history button copies the tutor name
 * and the first hijo row into the SelectDataSet singleton before starting HistorActivity. When
 * there is no hijo row it opens HijosaActivity instead. The options menu finishes this screen and
 * starts the chosen section.
 */
package norrilor.alma.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norrilor.alma.DataSet.SelectDataSet;
import norrilor.alma.DbHelper.PrinciDbHelper;
import norrilor.alma.R;

/**
 * Home screen: greets the tutor and leads to the message history and to the reminder scheduler.
 */
public class InicioActivity extends AppCompatActivity {

    private TextView vLtvNombre;
    private ImageView vLivBasN02;
    private ImageView vLivHistor;
    private ImageView vLivProgra;

    private PrinciDbHelper mPrinciDbHelper;
    private Cursor vCursor;
    /**
     * Process-wide shared state: whatever is set here stays visible to any screen that calls
     * SelectDataSet.getInstance.
     */
    private SelectDataSet vDsSelect = SelectDataSet.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inicio_layout);

        // Stays "" when no usuario row exists, and then the greeting reads just "Hola ".
        String Nombre = "";
        vLivBasN02 = (ImageView) findViewById(R.id.LivBasN02);  //Sexo
        mPrinciDbHelper = new PrinciDbHelper(this);
        vCursor = mPrinciDbHelper.getAllPrinciEs("usuario", "id_usuario", "1");
        // The lookup is by the table's primary key, so this loop runs at most once. A sexo other
        // than the two exact strings leaves the layout's own image.
        while (vCursor.moveToNext()) {
            Nombre = vCursor.getString(vCursor.getColumnIndex("nombre"));
            String SexoPe = vCursor.getString(vCursor.getColumnIndex("sexo"));
            if (SexoPe.equals("Masculino")) {
                vLivBasN02.setImageResource(R.drawable.persona02);
            }
            if (SexoPe.equals("Femenino")) {
                vLivBasN02.setImageResource(R.drawable.persona01);
            }
        }
        vCursor.close();
        vLtvNombre = (TextView) findViewById(R.id.LtvNombre);
        vLtvNombre.setText("Hola " + Nombre);
        // The listener below is an anonymous class and can only capture an effectively final
        // variable, while Nombre is reassigned in the loop, so its value is copied here.
        final String finalNombre = Nombre;

        //A) Historial del primer hijo registrado
        vLivHistor = (ImageView) findViewById(R.id.LivHistor);
        vLivHistor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAllPrinci has no ORDER BY, so the child used is simply the first row the
                // query yields.
                vCursor = mPrinciDbHelper.getAllPrinci("hijo");
                if (vCursor.moveToFirst()) {
                    vDsSelect.setSelectUsuari(finalNombre);
                    vDsSelect.setSelectHijooa(vCursor.getString(vCursor.getColumnIndex("nombre")));
                    vDsSelect.setSelectFecNac(vCursor.getString(vCursor.getColumnIndex("fecha_nac")));
                    vDsSelect.setSelectFecCre(vCursor.getString(vCursor.getColumnIndex("fecha_cre")));
                    startActivity(new Intent(InicioActivity.this, HistorActivity.class));
                } else {
                    // No child yet: the children screen lets the tutor add one.
                    startActivity(new Intent(InicioActivity.this, HijosaActivity.class));
                }
                // The shared cursor field is closed only after every value has been copied out as
                // a string.
                vCursor.close();
            }
        });

        //B) Programar recordatorio
        vLivProgra = (ImageView) findViewById(R.id.LivProgra);
        vLivProgra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InicioActivity.this, PrograActivity.class));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_navview, menu);
        // An empty title leaves only the menu's items in the action bar.
        getSupportActionBar().setTitle("");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> destino;
        // Each known menu id maps to a destination class. Any other id falls through to super and
        // returns its result without finishing this screen.
        switch (item.getItemId()) {
            case R.id.mensaje:
                destino = InicioActivity.class;
                break;
            case R.id.menu_seccion_1:
                destino = AccesoActivity.class;
                break;
            case R.id.menu_seccion_2:
                destino = AnemiaActivity.class;
                break;
            case R.id.menu_seccion_3:
                destino = PrevenActivity.class;
                break;
            case R.id.menu_seccion_4:
                destino = TratamActivity.class;
                break;
            case R.id.menu_seccion_5:
                destino = RecetaActivity.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Finishing first takes this screen off the back stack. For the mensaje item it means a
        // fresh InicioActivity replaces this one.
        finish();
        startActivity(new Intent(this, destino));
        return true;
    }
}
