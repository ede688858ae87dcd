/*
 * Shows the tutor form at launch and keeps it tied to the usuario row whose id_usuario is 1.
 * onCreate fills the name field and the sex spinner from that row when it exists. The button
 * checks the name, writes the row through MGrabaUsuar and then opens HijosaActivity. Both the load
 * and the save query the same row through PrinciDbHelper, so this screen only ever inserts id 1
 * and later updates it.
 */
package norrilor.alma.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import norrilor.alma.DbHelper.PrinciDbHelper;
import norrilor.alma.R;

/**
 * The launcher: the tutor's name and sex, kept as the usuario row with id_usuario 1.
 */
public class AccesoActivity extends AppCompatActivity {

    private EditText vLetNomUsu;
    private Spinner vLspSexUsu;
    private ImageView vLivFBoton;

    /**
     * Shared by onCreate and MGrabaUsuar, and each of them closes the cursor it opened before
     * returning.
     */
    private Cursor vCursor;

    private PrinciDbHelper mPrinciDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.acceso_layout);

        mPrinciDbHelper = new PrinciDbHelper(this);

        vLetNomUsu = (EditText)findViewById(R.id.LetNomUsu);

        //AQUI CARGAMOS EL SPINNER CON EL ARRAY DE SEXOS
        vLspSexUsu = (Spinner)findViewById(R.id.LspSexUsu);

        // The spinner's entries come from the sexo_name array, so the stored sexo text is matched
        // back to a position through this same adapter below.
        ArrayAdapter<CharSequence> adapterTurn = ArrayAdapter.createFromResource(this,R.array.sexo_name, R.layout.model_spinner_selected1);
        adapterTurn.setDropDownViewResource(R.layout.model_spinner_item);
        vLspSexUsu.setAdapter(adapterTurn);

        // A stored tutor fills the form.
        vCursor = mPrinciDbHelper.getAllPrinciEs("usuario", "id_usuario", "1");
        if (vCursor.moveToFirst()) {
            vLetNomUsu.setText(vCursor.getString(vCursor.getColumnIndex("nombre")));
            // getPosition gives -1 when the stored text is not one of the array's entries, and
            // Math.max turns that into 0. For example, a stored value of "X" gives -1, then 0, so
            // the first entry is selected instead of the call failing.
            vLspSexUsu.setSelection(Math.max(0, adapterTurn.getPosition(vCursor.getString(vCursor.getColumnIndex("sexo")))));
        }
        vCursor.close();

        vLivFBoton = (ImageView)findViewById(R.id.LivFBoton);

        vLivFBoton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty field is rejected: a name of only spaces has length above 0 and is
                // saved.
                if(vLetNomUsu.getText().length() == 0){
                    Toast.makeText(v.getContext(),"Debe Ingresar Nombre",Toast.LENGTH_SHORT).show();
                }else {
                    // The row is written before HijosaActivity is started, so it is already stored
                    // when the next screen opens.
                    MGrabaUsuar();

                    Intent intentActivity = new Intent(AccesoActivity.this, HijosaActivity.class);
                    startActivity(intentActivity);
                }

            }
        });
    }

    /**
     * Writes the usuario row 1: inserted the first time, updated after.
     */
    public void MGrabaUsuar() {

        ContentValues UsuariValues = new ContentValues();
        UsuariValues.put("nombre", vLetNomUsu.getText().toString());
        UsuariValues.put("sexo", vLspSexUsu.getSelectedItem().toString());

        vCursor = mPrinciDbHelper.getAllPrinciEs("usuario", "id_usuario", "1");
        // A count above 0 means the row exists and is updated. On insert the id is put in
        // explicitly, because the table's key has no autoincrement and every later lookup here
        // asks for id 1.
        if (vCursor.getCount() != 0) {
            mPrinciDbHelper.updatePrinci("usuario", UsuariValues, "id_usuario", "1");
        } else {
            UsuariValues.put("id_usuario", 1);
            mPrinciDbHelper.savePrinci("usuario", UsuariValues);
        }
        vCursor.close();
    }
}
