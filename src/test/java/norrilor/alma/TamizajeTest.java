/*
 * Robolectric tests for TamizaActivity's screening lookup, run against a local HTTP server that
 * answers from a CSV file. The server is started once for the class and stopped after it.
 * consultar fills in the document type, number and birth date, presses search, and polls until the
 * response text appears. The tests also check that repeated lookups reuse the same Volley network
 * threads, and that missing input is rejected before any request is made.
 */
package norrilor.alma;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import norrilor.alma.Activity.TamizaActivity;
import tamizaje.TamizajeServer;

import static norrilor.alma.HijosTest.elegirFecha;
import static norrilor.alma.HijosTest.escribir;
import static norrilor.alma.HijosTest.texto;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TamizajeTest {
    private static HttpServer servicio;

    @BeforeClass
    public static void iniciar() throws Exception {
        // Listens on port 8089 and reads the CSV through a path relative to the working directory.
        servicio = TamizajeServer.iniciar(8089, Paths.get("stubs/tamizaje/tamizajes.csv"));
    }

    @AfterClass
    public static void detener() {
        // Stops the server at once, with no grace period for open exchanges.
        servicio.stop(0);
    }

    private static Activity tamiza(int tipo) {
        Activity activity = Robolectric.buildActivity(TamizaActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.LspTipDoc)).setSelection(tipo);
        // Idling lets the spinner's selection listener run, which swaps the visible number field.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String consultar(int tipo, String numero, int anio, int mes, int dia) throws InterruptedException {
        Activity activity = tamiza(tipo);
        // Type 0 uses the first number field; any other type uses the second.
        escribir(activity, tipo == 0 ? R.id.LetNroDoc1 : R.id.LetNroDoc2, numero);
        elegirFecha(activity, R.id.LetFecNac, anio, mes, dia);
        activity.findViewById(R.id.LivFBoton).performClick();
        TextView respuesta = activity.findViewById(R.id.LtvRespue);
        // Polls at most 500 times, 20 ms apart, for about 10 s in total. Each pass drains the main
        // looper so that Volley's response callback can update the view. If time runs out, an
        // empty string is returned and the assertion fails.
        for (int i = 0; i < 500 && respuesta.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return respuesta.getText().toString();
    }

    private static long hilosDeRed() {
        // Counts the live threads that are Volley NetworkDispatcher instances.
        return Thread.getAllStackTraces().keySet().stream().filter(hilo -> hilo instanceof NetworkDispatcher).count();
    }

    @Test
    public void laConsultaMuestraLaRespuestaDelServicio() throws Exception {
        assertEquals("El niño(a) SI tiene tamizaje de Anemia con fecha última al 20/08/2024",
                consultar(0, "45678912", 2023, 4, 14));
        // Counted after the first lookup, once the request queue exists.
        long hilos = hilosDeRed();
        assertEquals("El niño(a) no posee ningún tamizaje de Anemia", consultar(0, "71234567", 2024, 0, 2));
        assertEquals("El niño(a) SI tiene tamizaje de Anemia con fecha última al 05/12/2023",
                consultar(1, "1234567890", 2022, 10, 30));
        // Same number as the first lookup but a birth date one day later, so the child is not
        // found; months start at 0, so 4 is May.
        assertEquals("No se encontró al niño(a) con los datos ingresados", consultar(0, "45678912", 2023, 4, 15));
        // Every lookup goes through the app's one queue.
        assertEquals(hilos, hilosDeRed());
    }

    @Test
    public void unaConsultaRechazadaDiceQueElServicioNoEstaDisponible() throws Exception {
        // A number containing a letter is rejected, and the screen shows the service-unavailable
        // message.
        assertEquals("El servicio de consulta no se encuentra disponible, por favor vuelva a intentar en unos minutos.",
                consultar(0, "4567A912", 2023, 4, 14));
    }

    @Test
    public void cambiarElTipoMuestraElOtroNumeroVacio() {
        Activity activity = tamiza(0);
        // Text typed into the hidden second field while type 0 is selected is cleared when the
        // type switches to 1.
        escribir(activity, R.id.LetNroDoc2, "123");
        ((Spinner) activity.findViewById(R.id.LspTipDoc)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.LetNroDoc1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LetNroDoc2).getVisibility());
        assertEquals("", texto(activity, R.id.LetNroDoc2));
    }

    @Test
    public void sinNumeroOFechaPideLosDatos() {
        Activity activity = tamiza(0);
        escribir(activity, R.id.LetNroDoc1, "45678912");
        activity.findViewById(R.id.LivFBoton).performClick();
        assertEquals("Debe Ingresar Nombre y Fecha de Nacimiento", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes sure the next assertion reads a toast from the second
        // press, not the first.
        ShadowToast.reset();
        escribir(activity, R.id.LetNroDoc1, "");
        elegirFecha(activity, R.id.LetFecNac, 2023, 4, 14);
        activity.findViewById(R.id.LivFBoton).performClick();
        assertEquals("Debe Ingresar Nombre y Fecha de Nacimiento", ShadowToast.getTextOfLatestToast());
        // Neither incomplete press sends a request, so no response text appears.
        assertEquals("", texto(activity, R.id.LtvRespue));
    }
}
