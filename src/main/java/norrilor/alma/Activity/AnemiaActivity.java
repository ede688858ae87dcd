/*
 * Shows the anemia screen with two tappable images: one opens AccesoActivity, and the other opens
 * a popup navigation menu whose item titles are restyled in code before it is shown. Most popup
 * and action-bar entries finish this activity and then start the target, so only one of these
 * screens stays on the back stack. The action-bar options menu repeats part of the same
 * navigation: the entry with id mensaje, and sections 1 to 5. onCreate wires both image listeners
 * first and then builds the database helper.
 */
package norrilor.alma.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Method;

import norrilor.alma.DbHelper.PrinciDbHelper;
import norrilor.alma.R;

public class AnemiaActivity extends AppCompatActivity {
    /**
     * Built at the end of onCreate with this activity as its context.
     */
    private PrinciDbHelper mPrinciDbHelper;
    private Cursor vCursor;
    private ImageView vLivAccN02;
    private ImageView vLivLogCam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView, and the layout must be set before either
        // findViewById call below can find the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anemia_layout);
        // anemia_layout must contain LivLogCam. Otherwise findViewById gives null and the next
        // line throws on setOnClickListener.
        this.vLivLogCam = (ImageView) findViewById(R.id.LivLogCam);
        this.vLivLogCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the menu entries, this does not call finish. This activity stays under
                // AccesoActivity and is reached again with Back.
                Intent Menu_Acceso = new Intent(AnemiaActivity.this, AccesoActivity.class);
                AnemiaActivity.this.startActivity(Menu_Acceso);
            }
        });
        this.vLivAccN02 = (ImageView) findViewById(R.id.LivAccN02);
        this.vLivAccN02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup, anchored on vLivAccN02, is built on every tap, so the font load,
                // title styling and listener below all run again each time.
                PopupMenu popup = new PopupMenu(AnemiaActivity.this, AnemiaActivity.this.vLivAccN02);
                // Force the popup menu to show item icons
                try {
                    // getDeclaredMethod looks only on the menu's runtime class. If that class does
                    // not declare the method, or the call fails, the catch below logs the trace
                    // and the popup still opens, just without forced icons.
                    Method setOptionalIcons = popup.getMenu().getClass()
                            .getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    setOptionalIcons.setAccessible(true);
                    setOptionalIcons.invoke(popup.getMenu(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Inflation fills the same Menu object whose flag was just set, so the flag set
                // before inflation still applies to the items added here.
                popup.getMenuInflater().inflate(R.menu.menu_items, popup.getMenu());
                // Read from the app's assets on every tap. The same Typeface object is attached to
                // all seven titles below.
                Typeface StyFont_Menu_Selecc = Typeface.createFromAsset(AnemiaActivity.this.getAssets(), "fonts/calibrib.ttf");
                // rgb(255, 255, 255) is opaque white (0xFFFFFFFF). This one span instance is
                // shared by every title.
                ForegroundColorSpan SColorMenu_Selecc = new ForegroundColorSpan(Color.rgb(255, 255, 255));
                // Each block wraps a string resource, attaches the typeface and color objects over
                // the whole range with flags 0, and sets the result as the item title. For
                // example, a six-character title gets both objects over indices 0 to 6.
                SpannableStringBuilder strMenu__Selecc2 = new SpannableStringBuilder(AnemiaActivity.this.getString(R.string.menu_01));
                strMenu__Selecc2.setSpan(StyFont_Menu_Selecc, 0, strMenu__Selecc2.length(), 0);
                strMenu__Selecc2.setSpan(SColorMenu_Selecc, 0, strMenu__Selecc2.length(), 0);
                // findItem returns null if menu_items has no item with this id, and setTitle would
                // then throw. Each of the seven ids styled here must exist in that menu resource.
                MenuItem IdMenu_Opc_Selecc2 = popup.getMenu().findItem(R.id.menu_seccion_1);
                IdMenu_Opc_Selecc2.setTitle(strMenu__Selecc2);
                SpannableStringBuilder strMenu__Selecc3 = new SpannableStringBuilder(AnemiaActivity.this.getString(R.string.menu_02));
                strMenu__Selecc3.setSpan(StyFont_Menu_Selecc, 0, strMenu__Selecc3.length(), 0);
                strMenu__Selecc3.setSpan(SColorMenu_Selecc, 0, strMenu__Selecc3.length(), 0);
                MenuItem IdMenu_Opc_Selecc3 = popup.getMenu().findItem(R.id.menu_seccion_2);
                IdMenu_Opc_Selecc3.setTitle(strMenu__Selecc3);
                SpannableStringBuilder strMenu__Selecc4 = new SpannableStringBuilder(AnemiaActivity.this.getString(R.string.menu_03));
                strMenu__Selecc4.setSpan(StyFont_Menu_Selecc, 0, strMenu__Selecc4.length(), 0);
                strMenu__Selecc4.setSpan(SColorMenu_Selecc, 0, strMenu__Selecc4.length(), 0);
                MenuItem IdMenu_Opc_Selecc4 = popup.getMenu().findItem(R.id.menu_seccion_3);
                IdMenu_Opc_Selecc4.setTitle(strMenu__Selecc4);
                SpannableStringBuilder strMenu__Selecc5 = new SpannableStringBuilder(AnemiaActivity.this.getString(R.string.menu_04));
                strMenu__Selecc5.setSpan(StyFont_Menu_Selecc, 0, strMenu__Selecc5.length(), 0);
                strMenu__Selecc5.setSpan(SColorMenu_Selecc, 0, strMenu__Selecc5.length(), 0);
                MenuItem IdMenu_Opc_Selecc5 = popup.getMenu().findItem(R.id.menu_seccion_4);
                IdMenu_Opc_Selecc5.setTitle(strMenu__Selecc5);
                SpannableStringBuilder strMenu__Selecc6 = new SpannableStringBuilder(AnemiaActivity.this.getString(R.string.menu_05));
                strMenu__Selecc6.setSpan(StyFont_Menu_Selecc, 0, strMenu__Selecc6.length(), 0);
                strMenu__Selecc6.setSpan(SColorMenu_Selecc, 0, strMenu__Selecc6.length(), 0);
                MenuItem IdMenu_Opc_Selecc6 = popup.getMenu().findItem(R.id.menu_seccion_5);
                IdMenu_Opc_Selecc6.setTitle(strMenu__Selecc6);
                SpannableStringBuilder strMenu__Selecc7 = new SpannableStringBuilder(AnemiaActivity.this.getString(R.string.menu_06));
                strMenu__Selecc7.setSpan(StyFont_Menu_Selecc, 0, strMenu__Selecc7.length(), 0);
                strMenu__Selecc7.setSpan(SColorMenu_Selecc, 0, strMenu__Selecc7.length(), 0);
                MenuItem IdMenu_Opc_Selecc7 = popup.getMenu().findItem(R.id.menu_seccion_6);
                IdMenu_Opc_Selecc7.setTitle(strMenu__Selecc7);
                SpannableStringBuilder strMenu__Selecc8 = new SpannableStringBuilder(AnemiaActivity.this.getString(R.string.menu_07));
                strMenu__Selecc8.setSpan(StyFont_Menu_Selecc, 0, strMenu__Selecc8.length(), 0);
                strMenu__Selecc8.setSpan(SColorMenu_Selecc, 0, strMenu__Selecc8.length(), 0);
                MenuItem IdMenu_Opc_Selecc8 = popup.getMenu().findItem(R.id.menu_seccion_7);
                IdMenu_Opc_Selecc8.setTitle(strMenu__Selecc8);
                // The string menu_09 pairs with item menu_seccion_9, which is the entry handled
                // without finish in the listener below.
                SpannableStringBuilder strMenu__Selecc9 = new SpannableStringBuilder(AnemiaActivity.this.getString(R.string.menu_09));
                strMenu__Selecc9.setSpan(StyFont_Menu_Selecc, 0, strMenu__Selecc9.length(), 0);
                strMenu__Selecc9.setSpan(SColorMenu_Selecc, 0, strMenu__Selecc9.length(), 0);
                MenuItem IdMenu_Opc_Selecc9 = popup.getMenu().findItem(R.id.menu_seccion_9);
                IdMenu_Opc_Selecc9.setTitle(strMenu__Selecc9);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each case logs its section number as both tag and message, then finishes
                        // this activity before starting the target. The started screen therefore
                        // replaces this one rather than stacking on it.
                        switch (item.getItemId()) {
                            case R.id.menu_seccion_1:
                                Log.i("1", "1");
                                AnemiaActivity.this.finish();
                                Intent Menu_Acceso = new Intent(AnemiaActivity.this, AccesoActivity.class);
                                AnemiaActivity.this.startActivity(Menu_Acceso);
                                break;
                            // The target here is this same class, so the popup entry closes the
                            // current instance and opens a fresh one that runs onCreate again.
                            case R.id.menu_seccion_2:
                                Log.i("2", "2");
                                AnemiaActivity.this.finish();
                                Intent Menu_Anemia = new Intent(AnemiaActivity.this, AnemiaActivity.class);
                                AnemiaActivity.this.startActivity(Menu_Anemia);
                                break;
                            case R.id.menu_seccion_3:
                                Log.i("3", "3");
                                AnemiaActivity.this.finish();
                                Intent Menu_Precep = new Intent(AnemiaActivity.this, PrevenActivity.class);
                                AnemiaActivity.this.startActivity(Menu_Precep);
                                break;
                            case R.id.menu_seccion_4:
                                Log.i("4", "4");
                                AnemiaActivity.this.finish();
                                Intent Menu_Trata = new Intent(AnemiaActivity.this, TratamActivity.class);
                                AnemiaActivity.this.startActivity(Menu_Trata);
                                break;
                            case R.id.menu_seccion_5:
                                Log.i("5", "5");
                                AnemiaActivity.this.finish();
                                Intent Menu_Receta = new Intent(AnemiaActivity.this, RecetaActivity.class);
                                AnemiaActivity.this.startActivity(Menu_Receta);
                                break;
                            case R.id.menu_seccion_6:
                                Log.i("6", "6");
                                AnemiaActivity.this.finish();
                                Intent Menu_Hijos = new Intent(AnemiaActivity.this, HijosaActivity.class);
                                AnemiaActivity.this.startActivity(Menu_Hijos);
                                break;
                            case R.id.menu_seccion_7:
                                Log.i("7", "7");
                                AnemiaActivity.this.finish();
                                Intent Menu_Inicio = new Intent(AnemiaActivity.this, InicioActivity.class);
                                AnemiaActivity.this.startActivity(Menu_Inicio);
                                break;
                            // This is the only popup entry that skips finish, so Back from
                            // TamizaActivity returns here.
                            case R.id.menu_seccion_9:
                                Log.i("9", "9");
                                Intent Tamiza_Anemia = new Intent(AnemiaActivity.this, TamizaActivity.class);
                                AnemiaActivity.this.startActivity(Tamiza_Anemia);
                                break;
                        }
                        // True is returned for every item, including ids not listed in the switch,
                        // so the popup consumes those clicks without doing anything.
                        return true;
                    }
                });
                // Shown only after the titles and the listener are in place, so the first render
                // already has the styled text.
                popup.show();
            }
        });
        // Created after both listeners are registered. The click handlers above do not read it.
        this.mPrinciDbHelper = new PrinciDbHelper(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_navview supplies the action-bar items whose ids onOptionsItemSelected switches on.
        getMenuInflater().inflate(R.menu.menu_navview, menu);
        // An empty title leaves the action bar showing only the inflated menu items.
        getSupportActionBar().setTitle("");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for every handled id. Only the default branch replaces it with the superclass
        // result.
        boolean returnValue = true;
        switch (item.getItemId()) {
            // Finishes this activity and opens InicioActivity, the same target as popup section 7.
            case R.id.mensaje:
                Log.i("0", "0");
                finish();
                Intent Menu_Mensaj = new Intent(this, InicioActivity.class);
                startActivity(Menu_Mensaj);
                break;
            case R.id.menu_seccion_1:
                Log.i("1", "1");
                finish();
                Intent Menu_Acceso = new Intent(this, AccesoActivity.class);
                startActivity(Menu_Acceso);
                break;
            // As in the popup, this relaunches AnemiaActivity itself after finishing the current
            // instance.
            case R.id.menu_seccion_2:
                Log.i("2", "2");
                finish();
                Intent Menu_Anemia = new Intent(this, AnemiaActivity.class);
                startActivity(Menu_Anemia);
                break;
            case R.id.menu_seccion_3:
                Log.i("3", "3");
                finish();
                Intent Menu_Precep = new Intent(this, PrevenActivity.class);
                startActivity(Menu_Precep);
                break;
            case R.id.menu_seccion_4:
                Log.i("4", "4");
                finish();
                Intent Menu_Trata = new Intent(this, TratamActivity.class);
                startActivity(Menu_Trata);
                break;
            case R.id.menu_seccion_5:
                Log.i("5", "5");
                finish();
                Intent Menu_Receta = new Intent(this, RecetaActivity.class);
                startActivity(Menu_Receta);
                break;
            // Ids not matched here, including sections 6, 7 and 9 that the popup handles, fall
            // through to the superclass.
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    public void MConsuHijo_a() {
    }
}
