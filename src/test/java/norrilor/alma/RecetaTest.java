/*
 * Robolectric test for the expand-and-collapse headers of RecetaActivity. A header's state is read
 * from the drawable resource its background was created from and from the visibility of its
 * content block. The test opens section 2, then section 4, and checks two recipe headers inside
 * section 4, each using its own pair of closed and open drawables.
 */
package norrilor.alma;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import norrilor.alma.Activity.RecetaActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecetaTest {

    private static void estado(Activity activity, int cabecera, int fondo, int contenido, int visible) {
        // Robolectric's drawable shadow remembers which resource id built the background, so it
        // can be compared with R.drawable ids.
        assertEquals(fondo, shadowOf(activity.findViewById(cabecera).getBackground()).getCreatedFromResId());
        assertEquals(visible, activity.findViewById(contenido).getVisibility());
    }

    /** Taps a header twice: open, then closed, with the given backgrounds. */
    private static void abrirYCerrar(Activity activity, int toque, int cabecera, int contenido, int cerrado, int abierto) {
        // The header starts closed, and the same tap toggles it open and then closed again.
        estado(activity, cabecera, cerrado, contenido, View.GONE);
        activity.findViewById(toque).performClick();
        estado(activity, cabecera, abierto, contenido, View.VISIBLE);
        activity.findViewById(toque).performClick();
        estado(activity, cabecera, cerrado, contenido, View.GONE);
    }

    @Test
    public void seccionesYRecetasSeAbrenYSeCierran() {
        Activity activity = Robolectric.buildActivity(RecetaActivity.class).setup().get();
        abrirYCerrar(activity, R.id.LllSecN02, R.id.LtvTitu02, R.id.LllGruN02, R.drawable.spinner1, R.drawable.spinner1x);
        // Section 4 is opened first so that recipes 38 and 35 inside it can be tapped.
        activity.findViewById(R.id.LllSecN04).performClick();
        abrirYCerrar(activity, R.id.LllTitN38, R.id.LtvDeta38, R.id.LllRecN38, R.drawable.spinner0, R.drawable.spinner0x);
        // Recipe 35 uses the spinner0a pair, not the spinner0 pair used by recipe 38.
        abrirYCerrar(activity, R.id.LllTitN35, R.id.LtvDeta35, R.id.LllRecN35, R.drawable.spinner0a, R.drawable.spinner0xa);
    }
}
