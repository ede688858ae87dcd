/*
 * Robolectric tests for moving between screens through the popup menu, the action-bar menu and the
 * per-screen buttons. Each check builds a new activity, triggers one control, and passes the
 * activity to abrio. abrio reads the intent that Robolectric recorded, compares its target class,
 * and checks whether the screen called finish(). abrirPopup is package-visible so that other tests
 * can open the same popup.
 */
package norrilor.alma;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.view.menu.MenuBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import norrilor.alma.Activity.AccesoActivity;
import norrilor.alma.Activity.AnemiaActivity;
import norrilor.alma.Activity.HijosaActivity;
import norrilor.alma.Activity.InicioActivity;
import norrilor.alma.Activity.PrevenActivity;
import norrilor.alma.Activity.RecetaActivity;
import norrilor.alma.Activity.RegistActivity;
import norrilor.alma.Activity.TamizaActivity;
import norrilor.alma.Activity.TratamActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavegacionTest {

    /** Presses LivAccN02 and gives the list that the popup menu shows. */
    static ListView abrirPopup(Activity activity) {
        activity.findViewById(R.id.LivAccN02).performClick();
        // Draining the main looper lets the posted popup show before Robolectric is asked for the
        // latest popup window.
        ShadowLooper.idleMainLooper();
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The activity that the screen started, checked against the expected class and finish(). */
    static void abrio(Activity activity, Class<?> destino, boolean termina) {
        // Taking the intent removes it from Robolectric's queue. If nothing was started the intent
        // is null, and getComponent throws, which fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(destino.getName(), intent.getComponent().getClassName());
        assertEquals(termina, activity.isFinishing());
    }

    @Test
    public void elMenuEmergenteAbreCadaSeccion() {
        // destinos and titulos are paired by index: entry i of the popup must carry titulos[i] and
        // open destinos[i].
        Class<?>[] destinos = {AccesoActivity.class, AnemiaActivity.class, PrevenActivity.class, TratamActivity.class,
                RecetaActivity.class, HijosaActivity.class, InicioActivity.class, TamizaActivity.class};
        int[] titulos = {R.string.menu_01, R.string.menu_02, R.string.menu_03, R.string.menu_04, R.string.menu_05,
                R.string.menu_06, R.string.menu_07, R.string.menu_09};
        for (int i = 0; i < destinos.length; i++) {
            // A new activity is built on each pass because a click may finish the screen, and the
            // started intent has already been consumed.
            Activity activity = Robolectric.buildActivity(AnemiaActivity.class).setup().get();
            ListView lista = abrirPopup(activity);
            assertEquals(8, lista.getAdapter().getCount());
            // Item titles are styled Spanned text, checked for a single Typeface span and a white
            // foreground colour over the text.
            Spanned titulo = (Spanned) ((MenuItem) lista.getAdapter().getItem(i)).getTitle();
            assertEquals(activity.getString(titulos[i]), titulo.toString());
            assertEquals(1, titulo.getSpans(0, titulo.length(), Typeface.class).length);
            assertEquals(Color.WHITE, titulo.getSpans(0, titulo.length(), ForegroundColorSpan.class)[0].getForegroundColor());

            lista.performItemClick(null, i, 0);
            // Every entry finishes the menu screen except the one that opens TamizaActivity, which
            // keeps it in the back stack.
            abrio(activity, destinos[i], destinos[i] != TamizaActivity.class);
        }
    }

    @Test
    public void laBarraDeAccionAbreCadaSeccion() {
        int[] ids = {R.id.mensaje, R.id.menu_seccion_1, R.id.menu_seccion_2, R.id.menu_seccion_3, R.id.menu_seccion_4,
                R.id.menu_seccion_5};
        Class<?>[] destinos = {InicioActivity.class, AccesoActivity.class, AnemiaActivity.class, PrevenActivity.class,
                TratamActivity.class, RecetaActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Activity activity = Robolectric.buildActivity(TratamActivity.class).setup().get();
            // The options menu is inflated into a MenuBuilder by hand so that each id can be shown
            // to exist before Robolectric clicks it by id.
            MenuBuilder menu = new MenuBuilder(activity);
            activity.onCreateOptionsMenu(menu);
            assertNotNull(menu.findItem(ids[i]));
            shadowOf(activity).clickMenuItem(ids[i]);
            // Every action-bar entry, including mensaje, which opens the home screen, finishes the
            // current screen.
            abrio(activity, destinos[i], true);
        }
    }

    @Test
    public void lasPantallasDeInformacionAbrenConSusBotones() {
        // All three information screens show the popup button, and their LivLogCam button opens
        // AccesoActivity without finishing.
        for (Class<? extends Activity> clase : new Class[]{AnemiaActivity.class, PrevenActivity.class, TratamActivity.class}) {
            Activity activity = Robolectric.buildActivity(clase).setup().get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.LivAccN02).getVisibility());
            activity.findViewById(R.id.LivLogCam).performClick();
            abrio(activity, AccesoActivity.class, false);
        }
    }

    @Test
    public void atrasLlevaAlInicio() {
        // RegistActivity is started with the vLetNombre extra that the test supplies; its back
        // button opens the home screen and finishes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class).putExtra("vLetNombre", "Rosa");
        Activity activity = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        activity.findViewById(R.id.LivAccN01).performClick();
        abrio(activity, InicioActivity.class, true);
    }
}
