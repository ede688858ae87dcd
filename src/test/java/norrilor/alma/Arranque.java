/*
 * Finds the app's launcher activity through the package manager and starts it under Robolectric.
 * It then prints the text, hints and image ids of every visible view and renders the window's
 * decor view into a PNG at target/arranque.png.
 */
package norrilor.alma;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import calendario.CalendarioProvider;

/**
 * The README's start: opens the MAIN/LAUNCHER activity that the manifest names, as Android does,
 * prints what its screen shows and writes target/arranque.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        CalendarioProvider.instalar("tutor@example.com");
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is resolved by name from the launch intent, so the test follows whatever the
        // manifest declares.
        Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window so the decor view gets a real size. A width or height of 0
        // would make Bitmap.createBitmap throw IllegalArgumentException.
        Activity activity = Robolectric.buildActivity(clase, lanzador).setup().visible().get();
        System.out.println("Pantalla: " + clase.getSimpleName());
        View raiz = activity.getWindow().getDecorView();
        imprimir(raiz);
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        // try-with-resources closes the stream even if compress fails; a missing target directory
        // makes the FileOutputStream constructor throw.
        try (FileOutputStream out = new FileOutputStream("target/arranque.png")) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Captura: target/arranque.png");
    }

    private static void imprimir(View vista) {
        // A view that is not visible is skipped together with all of its children.
        if (vista.getVisibility() != View.VISIBLE) {
            return;
        }
        if (vista instanceof TextView) {
            TextView texto = (TextView) vista;
            System.out.println("  " + texto.getText() + (texto.getHint() != null ? " [" + texto.getHint() + "]" : ""));
        } else if (vista instanceof ImageView && vista.getId() != View.NO_ID) {
            System.out.println("  (imagen " + vista.getResources().getResourceEntryName(vista.getId()) + ")");
        }
        // Depth-first recursion, so the printed order follows the order of the view tree.
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimir(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
