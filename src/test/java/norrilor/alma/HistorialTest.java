/*
 * Robolectric tests for the home screen and the history screen. Each test first builds children
 * through helpers shared with HijosTest, then presses home-screen buttons and checks which
 * activity the recorded intent names. In the main test that intent is fed into HistorActivity,
 * whose message list and letter list are read row by row through their adapters. Clicking a letter
 * switches the message list to that child and recolours the letters.
 */
package norrilor.alma;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import norrilor.alma.Activity.HistorActivity;
import norrilor.alma.Activity.InicioActivity;
import norrilor.alma.Activity.HijosaActivity;
import norrilor.alma.Activity.PrograActivity;
import norrilor.alma.DataSet.SelectDataSet;

import static norrilor.alma.HijosTest.agregarHijo;
import static norrilor.alma.HijosTest.hijosa;
import static norrilor.alma.HijosTest.tarjeta;
import static norrilor.alma.HijosTest.texto;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistorialTest {

    /** Presses a button of the home screen and gives the activity that it opens. */
    private static Intent inicioPulsar(int boton) {
        // setup() runs create, start and resume. The greeting check makes sure the name saved by
        // the earlier helpers is in place before any button is pressed.
        Activity inicio = Robolectric.buildActivity(InicioActivity.class).setup().get();
        assertEquals("Hola Rosa", texto(inicio, R.id.LtvNombre));
        inicio.findViewById(boton).performClick();
        // Robolectric hands back the intent the click recorded and drops it from its queue, so
        // each call sees only this click; it is null when nothing was started.
        return shadowOf(inicio).getNextStartedActivity();
    }

    /**
     * DAY_OF_YEAR arithmetic rolls across month and year boundaries and keeps the current time of
     * day; on the 3rd of a month, haceDias(7) lands on the 26th of the month before.
     */
    private static Calendar haceDias(int dias) {
        Calendar fecha = Calendar.getInstance();
        fecha.add(Calendar.DAY_OF_YEAR, -dias);
        return fecha;
    }

    private static String fila(ListView lista, int posicion, int id) {
        // A new row is built with a null convertView, so the text comes from the adapter's current
        // data and not from any row already on screen.
        return ((TextView) lista.getAdapter().getView(posicion, null, lista).findViewById(id)).getText().toString();
    }

    @Test
    public void elHistorialMuestraLosMensajesDelHijoElegido() {
        Activity hijosa = hijosa();
        Calendar ana = haceDias(7);
        Calendar luis = haceDias(30);
        // Ana is added first, from the add button, with a birth date 7 days back; the second
        // child, Luis, goes through the insert button of card 1 with a birth date 30 days back.
        agregarHijo(hijosa, hijosa.findViewById(R.id.LivAgregs), "Ana", 1,
                ana.get(Calendar.YEAR), ana.get(Calendar.MONTH), ana.get(Calendar.DAY_OF_MONTH));
        agregarHijo(hijosa, tarjeta(hijosa, 1).findViewById(R.id.LivInsert), "Luis", 0,
                luis.get(Calendar.YEAR), luis.get(Calendar.MONTH), luis.get(Calendar.DAY_OF_MONTH));

        Intent intent = inicioPulsar(R.id.LivHistor);
        assertEquals(HistorActivity.class.getName(), intent.getComponent().getClassName());
        Activity histor = Robolectric.buildActivity(HistorActivity.class, intent).setup().get();
        ListView historial = histor.findViewById(R.id.LlvHistor);
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // Ana is shown first and has two messages, newest on top: today's check-up message, then a
        // welcome dated on her birth date.
        assertEquals(2, historial.getAdapter().getCount());
        assertEquals(dia.format(Calendar.getInstance().getTime()), fila(historial, 0, R.id.LtvFechas));
        assertEquals("Rosa, lleva a Ana a su primer control para que el niño crezca sano.", fila(historial, 0, R.id.LtvDescri));
        assertEquals(dia.format(ana.getTime()), fila(historial, 1, R.id.LtvFechas));
        assertEquals("Bienvenido", fila(historial, 1, R.id.LtvDescri));

        ListView letras = histor.findViewById(R.id.LlvLetras);
        // Letter rows follow the order in which the children were added, so row 1 is Luis.
        assertEquals("L", fila(letras, 1, R.id.LtvLetras));
        // Picking row 1 reloads the history with Luis's one-month message, whose second row
        // carries his birth date.
        letras.performItemClick(null, 1, 1);
        assertEquals("Tu hijo Luis cumple un mes. Sigue con la lactancia materna, Rosa.", fila(historial, 0, R.id.LtvDescri));
        assertEquals(dia.format(luis.getTime()), fila(historial, 1, R.id.LtvFechas));
        View marcada = letras.getAdapter().getView(1, null, letras);
        // Only the picked letter gets the colorSelect background; row 0 goes back to transparent.
        assertEquals(histor.getResources().getColor(R.color.colorSelect),
                ((ColorDrawable) marcada.getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) letras.getAdapter().getView(0, null, letras).getBackground()).getColor());
    }

    @Test
    public void unaFechaIlegibleDejaElHistorialVacio() {
        Activity hijosa = hijosa();
        agregarHijo(hijosa, hijosa.findViewById(R.id.LivAgregs), "Ana", 1, 2025, 2, 5);
        // The selected child's birth date is replaced with a value that cannot be read as a date,
        // while the creation date stays valid, so no message can be dated.
        SelectDataSet.getInstance().setSelectFecNac("");
        SelectDataSet.getInstance().setSelectFecCre("05/03/2025");
        // No intent is passed, so the screen reads only what SelectDataSet already holds; the list
        // is empty but the letter A is still shown.
        Activity histor = Robolectric.buildActivity(HistorActivity.class).setup().get();
        assertEquals(0, ((ListView) histor.findViewById(R.id.LlvHistor)).getAdapter().getCount());
        assertEquals("A", fila(histor.findViewById(R.id.LlvLetras), 0, R.id.LtvLetras));
    }

    @Test
    public void sinHijosElHistorialLlevaAHijos() {
        // No child is added here, so the history button sends the user to the children screen
        // instead.
        hijosa();
        assertEquals(HijosaActivity.class.getName(), inicioPulsar(R.id.LivHistor).getComponent().getClassName());
    }

    @Test
    public void programarAbreElRecordatorio() {
        hijosa();
        assertEquals(PrograActivity.class.getName(), inicioPulsar(R.id.LivProgra).getComponent().getClassName());
    }
}
