/*
 * Robolectric tests of the tutor and children screens, each run as a user would drive it. The
 * helpers click views and read the started intent from the shadow activity, then build the next
 * activity from that intent. Results are handed back with receiveResult. This covers the launcher
 * saving the tutor, and HijosaActivity's card list with adding, editing and deleting a child
 * through RegistActivity and ModifiActivity. It also covers HijooaAdapter, which deletes at once.
 */
package norrilor.alma;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import norrilor.alma.Activity.AccesoActivity;
import norrilor.alma.Activity.HijosaActivity;
import norrilor.alma.Activity.ModifiActivity;
import norrilor.alma.Activity.RegistActivity;
import norrilor.alma.Adapter.HijooaAdapter;
import norrilor.alma.DataSet.HijooaDataSet;
import norrilor.alma.DbHelper.PrinciDbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HijosTest {

    /**
     * A new helper on the same database file, so reads here see the rows that the activities
     * wrote.
     */
    static PrinciDbHelper db() {
        return new PrinciDbHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads EditText fields as well, since EditText is a TextView.
     */
    static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void escribir(Activity activity, int id, String texto) {
        ((EditText) activity.findViewById(id)).setText(texto);
    }

    /** Saves the tutor from the launcher and gives the intent it starts. */
    static Intent registrarTutor(String nombre, int sexo) {
        // The spinner index follows the sexo_name array, which these tests check as 0 for
        // Masculino and 1 for Femenino. The returned intent is the one that starts HijosaActivity.
        Activity acceso = Robolectric.buildActivity(AccesoActivity.class).setup().get();
        escribir(acceso, R.id.LetNomUsu, nombre);
        ((Spinner) acceso.findViewById(R.id.LspSexUsu)).setSelection(sexo);
        acceso.findViewById(R.id.LivFBoton).performClick();
        return shadowOf(acceso).getNextStartedActivity();
    }

    /** Picks a date in the dialog that the field opens. */
    static void elegirFecha(Activity activity, int campo, int anio, int mes, int dia) {
        // Clicking the field opens a DatePickerDialog, and the latest dialog is taken as that one.
        // The month is zero-based, so 2 means March.
        activity.findViewById(campo).performClick();
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialogo.updateDate(anio, mes, dia);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's button, so the field shows the date before the
        // caller reads it.
        ShadowLooper.idleMainLooper();
    }

    /** Presses a button that opens RegistActivity, fills it, saves and hands the result back. */
    static void agregarHijo(Activity hijosa, View boton, String nombre, int sexo, int anio, int mes, int dia) {
        boton.performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(hijosa).getNextStartedActivityForResult();
        // Built from the requested intent, so the extras sent by HijosaActivity arrive just as
        // they would on a device.
        Activity regist = Robolectric.buildActivity(RegistActivity.class, pedido.intent).setup().get();
        escribir(regist, R.id.LetNomHij, nombre);
        ((Spinner) regist.findViewById(R.id.LspSexHij)).setSelection(sexo);
        elegirFecha(regist, R.id.LetNacHij, anio, mes, dia);
        regist.findViewById(R.id.LivFBoton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
        // The result code goes back with null data, and the looper is idled so any refresh that
        // HijosaActivity posts has run.
        shadowOf(hijosa).receiveResult(pedido.intent, shadowOf(regist).getResultCode(), null);
        ShadowLooper.idleMainLooper();
    }

    static Activity hijosa() {
        // Every HijosaActivity test starts from a saved tutor named Rosa, with index 1, female.
        return Robolectric.buildActivity(HijosaActivity.class, registrarTutor("Rosa", 1)).setup().get();
    }

    static View tarjeta(Activity hijosa, int posicion) {
        RecyclerView lista = hijosa.findViewById(R.id.recyclerView);
        // Measured and laid out by hand so the RecyclerView creates its view holders. A position
        // outside the laid-out area gives a null holder and the call throws.
        lista.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        lista.layout(0, 0, 2000, lista.getMeasuredHeight());
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }

    static int cuenta(Activity hijosa) {
        // The count includes the placeholder card, so one child gives 2.
        return ((RecyclerView) hijosa.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void elTutorSeGuardaDesdeElLanzador() {
        Activity acceso = Robolectric.buildActivity(AccesoActivity.class).setup().get();
        // With an empty name the launcher only shows a toast and starts nothing.
        acceso.findViewById(R.id.LivFBoton).performClick();
        assertEquals("Debe Ingresar Nombre", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(acceso).getNextStartedActivity());

        assertEquals(HijosaActivity.class.getName(), registrarTutor("Rosa", 1).getComponent().getClassName());
        // A fresh launcher reloads the saved row into the form.
        Activity otra = Robolectric.buildActivity(AccesoActivity.class).setup().get();
        assertEquals("Rosa", texto(otra, R.id.LetNomUsu));
        assertEquals("Femenino", ((Spinner) otra.findViewById(R.id.LspSexUsu)).getSelectedItem());

        // A second save updates row 1 rather than adding a row, so the table keeps a single tutor.
        registrarTutor("Pedro", 0);
        Cursor usuario = db().getAllPrinciEs("usuario", "id_usuario", "1");
        assertTrue(usuario.moveToFirst());
        assertEquals("Pedro", usuario.getString(usuario.getColumnIndex("nombre")));
        assertEquals("Masculino", usuario.getString(usuario.getColumnIndex("sexo")));
        assertEquals(1, db().getAllPrinci("usuario").getCount());
    }

    @Test
    public void agregarUnHijo() {
        Activity hijosa = hijosa();
        hijosa.findViewById(R.id.LivAgregs).performClick();
        Intent pedido = shadowOf(hijosa).getNextStartedActivityForResult().intent;
        // The tutor's name reaches RegistActivity in the vLetNombre extra and appears there as
        // "Hola Rosa".
        assertEquals("Rosa", pedido.getStringExtra("vLetNombre"));
        Activity regist = Robolectric.buildActivity(RegistActivity.class, pedido).setup().get();
        assertEquals("Hola Rosa", texto(regist, R.id.LtvNombre));
        escribir(regist, R.id.LetNomHij, "Ana");
        // Saving without a birth date is refused and nothing is stored.
        regist.findViewById(R.id.LivFBoton).performClick();
        assertEquals("Debe Ingresar Nombre y Fecha de Nacimiento", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db().getAllPrinci("hijo").getCount());

        ((Spinner) regist.findViewById(R.id.LspSexHij)).setSelection(1);
        // Month 2 is March, so the field shows 2025-03-05.
        elegirFecha(regist, R.id.LetNacHij, 2025, 2, 5);
        assertEquals("2025-03-05", texto(regist, R.id.LetNacHij));
        regist.findViewById(R.id.LivFBoton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
        assertTrue(regist.isFinishing());
        Cursor hijo = db().getAllPrinci("hijo");
        assertTrue(hijo.moveToFirst());
        assertEquals("A", hijo.getString(hijo.getColumnIndex("letra")));
        assertEquals("Femenino", hijo.getString(hijo.getColumnIndex("sexo")));
        assertEquals("2025-03-05", hijo.getString(hijo.getColumnIndex("fecha_nac")));
        // The creation date is the device's current day, formatted yyyy-MM-dd at the moment of
        // saving.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), hijo.getString(hijo.getColumnIndex("fecha_cre")));
    }

    @Test
    public void losHijosSeMuestranSegunCuantosHay() {
        Activity hijosa = hijosa();
        assertEquals("Hola Rosa", texto(hijosa, R.id.LtvNombre));
        assertEquals(R.drawable.persona01,
                shadowOf(((ImageView) hijosa.findViewById(R.id.LivBasN02)).getDrawable()).getCreatedFromResId());
        // With no children only LivAgregs is shown, and the list stays hidden.
        assertEquals(View.VISIBLE, hijosa.findViewById(R.id.LivAgregs).getVisibility());
        assertEquals(View.GONE, hijosa.findViewById(R.id.recyclerView).getVisibility());

        // After one child both add buttons hide and the list holds the child plus a placeholder
        // card, so it has 2 items.
        agregarHijo(hijosa, hijosa.findViewById(R.id.LivAgregs), "Ana", 1, 2025, 2, 5);
        assertEquals(View.GONE, hijosa.findViewById(R.id.LivAgregs).getVisibility());
        assertEquals(View.GONE, hijosa.findViewById(R.id.LivAgrega).getVisibility());
        assertEquals(2, cuenta(hijosa));
        View ana = tarjeta(hijosa, 0);
        assertEquals("Ana", ((TextView) ana.findViewById(R.id.LtvNombre)).getText().toString());
        // The card shows the stored 2025-03-05 reformatted as dd/MM/yyyy.
        assertEquals("05/03/2025", ((TextView) ana.findViewById(R.id.LtvFecNac)).getText().toString());
        assertEquals(View.GONE, ana.findViewById(R.id.LivInsert).getVisibility());
        View nueva = tarjeta(hijosa, 1);
        assertEquals(View.GONE, nueva.findViewById(R.id.LtvNombre).getVisibility());
        // A card recycled from the placeholder to a child, and back, shows what its row needs.
        RecyclerView lista = hijosa.findViewById(R.id.recyclerView);
        // One holder is bound to the placeholder, then to a child, then back. This checks that
        // every bind sets the visibilities again instead of keeping the previous row's.
        RecyclerView.ViewHolder reciclada = lista.getAdapter().createViewHolder(lista, 0);
        lista.getAdapter().bindViewHolder(reciclada, 1);
        lista.getAdapter().bindViewHolder(reciclada, 0);
        assertEquals(View.VISIBLE, reciclada.itemView.findViewById(R.id.LtvNombre).getVisibility());
        assertEquals(View.GONE, reciclada.itemView.findViewById(R.id.LivInsert).getVisibility());
        lista.getAdapter().bindViewHolder(reciclada, 1);
        assertEquals(View.VISIBLE, reciclada.itemView.findViewById(R.id.LivInsert).getVisibility());

        // Added through the placeholder's LivInsert. With two children the count stays 2 and
        // LivAgrega appears, so the placeholder card shows only while there is one child.
        agregarHijo(hijosa, nueva.findViewById(R.id.LivInsert), "Luis", 0, 2024, 0, 20);
        assertEquals(2, cuenta(hijosa));
        assertEquals("Luis", ((TextView) tarjeta(hijosa, 1).findViewById(R.id.LtvNombre)).getText().toString());
        assertEquals(View.VISIBLE, hijosa.findViewById(R.id.LivAgrega).getVisibility());
    }

    @Test
    public void editarUnHijo() {
        Activity hijosa = hijosa();
        agregarHijo(hijosa, hijosa.findViewById(R.id.LivAgregs), "Ana", 1, 2025, 2, 5);
        // LivUpdate starts ModifiActivity for a result, and its form opens with the child's stored
        // values.
        tarjeta(hijosa, 0).findViewById(R.id.LivUpdate).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(hijosa).getNextStartedActivityForResult();
        Activity modifi = Robolectric.buildActivity(ModifiActivity.class, pedido.intent).setup().get();
        assertEquals("Ana", texto(modifi, R.id.LetNomHij));
        assertEquals("Femenino", ((Spinner) modifi.findViewById(R.id.LspSexHij)).getSelectedItem());
        assertEquals("2025-03-05", texto(modifi, R.id.LetNacHij));

        // Clearing the name is refused with the same message as registration.
        escribir(modifi, R.id.LetNomHij, "");
        modifi.findViewById(R.id.LivFBoton).performClick();
        assertEquals("Debe Ingresar Nombre y Fecha de Nacimiento", ShadowToast.getTextOfLatestToast());

        escribir(modifi, R.id.LetNomHij, "Anita");
        // Month 1 is February, so the card later shows 10/02/2025.
        elegirFecha(modifi, R.id.LetNacHij, 2025, 1, 10);
        modifi.findViewById(R.id.LivFBoton).performClick();
        // Handing the result back makes HijosaActivity show the edited values on the card.
        shadowOf(hijosa).receiveResult(pedido.intent, shadowOf(modifi).getResultCode(), null);
        View tarjeta = tarjeta(hijosa, 0);
        assertEquals("Anita", ((TextView) tarjeta.findViewById(R.id.LtvNombre)).getText().toString());
        assertEquals("10/02/2025", ((TextView) tarjeta.findViewById(R.id.LtvFecNac)).getText().toString());
    }

    @Test
    public void eliminarUnHijoTrasConfirmar() {
        Activity hijosa = hijosa();
        agregarHijo(hijosa, hijosa.findViewById(R.id.LivAgregs), "Ana", 1, 2025, 2, 5);
        agregarHijo(hijosa, tarjeta(hijosa, 1).findViewById(R.id.LivInsert), "Luis", 0, 2024, 0, 20);

        tarjeta(hijosa, 0).findViewById(R.id.LivCancel).performClick();
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation message names the child that is about to be deleted.
        assertEquals("¿ Está Seguro que Desea Eliminar a Ana ?", shadowOf(dialogo).getMessage().toString());
        // The negative button deletes nothing, so both rows remain.
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, db().getAllPrinci("hijo").getCount());

        tarjeta(hijosa, 0).findViewById(R.id.LivCancel).performClick();
        // The positive button removes Ana. With one child left the placeholder card returns, the
        // count is 2 again and LivAgrega hides.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, db().getAllPrinciEs("hijo", "nombre", "Ana").getCount());
        assertEquals(2, cuenta(hijosa));
        assertEquals("Luis", ((TextView) tarjeta(hijosa, 0).findViewById(R.id.LtvNombre)).getText().toString());
        assertEquals(View.GONE, hijosa.findViewById(R.id.LivAgrega).getVisibility());
    }

    @Test
    public void laListaBorraAlInstante() {
        PrinciDbHelper db = db();
        // The list is built by hand: each row is inserted with only a name, and its id comes from
        // savePrinci.
        List<HijooaDataSet> hijos = new ArrayList<>();
        for (String nombre : new String[]{"Ana", "Luis"}) {
            ContentValues values = new ContentValues();
            values.put("nombre", nombre);
            HijooaDataSet hijo = new HijooaDataSet();
            hijo.setHijooaCodigo(String.valueOf(db.savePrinci("hijo", values)));
            hijo.setHijooaNombre(nombre);
            hijo.setHijooaSexoHi("Masculino");
            hijo.setHijooaFecNac("2024-01-20");
            hijos.add(hijo);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] avisado = {-1};
        // The callback only records the position it is given, for the check after the click.
        HijooaAdapter adapter = new HijooaAdapter(activity, hijos, position -> avisado[0] = position);
        ListView lista = new ListView(activity);
        View fila = adapter.getView(1, null, lista);
        assertEquals("Luis", ((TextView) fila.findViewById(R.id.LtvNombre)).getText().toString());
        // This adapter shows the stored date unchanged, unlike the dd/MM/yyyy shown on the cards.
        assertEquals("2024-01-20", ((TextView) fila.findViewById(R.id.LtvFecNac)).getText().toString());

        // No confirmation here: the click deletes the row from the database at once and reports
        // position 1 to the callback.
        fila.findViewById(R.id.LivCancel).performClick();
        assertEquals(1, avisado[0]);
        assertEquals(0, db.getAllPrinciEs("hijo", "nombre", "Luis").getCount());
        assertEquals(1, db.getAllPrinci("hijo").getCount());
    }
}
