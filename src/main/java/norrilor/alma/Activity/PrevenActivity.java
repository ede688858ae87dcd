/*
 * Shows the preven_layout screen and offers two ways to reach other screens: a popup menu opened
 * from the LivAccN02 image and the action-bar options menu. The popup is rebuilt from menu_items
 * on each click, with icons enabled by reflection and restyled titles. Its handler, like
 * onOptionsItemSelected, finishes this screen before starting the chosen one, except for item 9.
 * The LivLogCam image opens AccesoActivity and leaves this screen underneath. Choosing section 3
 * from either menu replaces this screen with a fresh instance of itself.
 */
package norrilor.alma.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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

public class PrevenActivity extends AppCompatActivity  {

    private Cursor vCursor;
    private PrinciDbHelper mPrinciDbHelper;

    private ImageView vLivLogCam;
    private ImageView vLivAccN02;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preven_layout);

        vLivLogCam = (ImageView) findViewById(R.id.LivLogCam);
        // No finish here, so back returns to this screen.
        vLivLogCam.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PrevenActivity.this, AccesoActivity.class);
                startActivity(intent);
            }
        });

        // The popup is anchored to this same image.
        vLivAccN02 = (ImageView) findViewById(R.id.LivAccN02);
        vLivAccN02.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A new popup is built on every click, so the inflation and styling below run each
                // time it opens.
                PopupMenu popup = new PopupMenu(PrevenActivity.this, vLivAccN02);

                // Force the menu icons to be shown
                try {
                    // The method is looked up on the menu's runtime class and made accessible.
                    // When the lookup or the call fails, the exception is only logged and the menu
                    // opens anyway.
                    Method method = popup.getMenu().getClass()
                            .getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    method.setAccessible(true);
                    method.invoke(popup.getMenu(), true);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // Inflation must come before the findItem calls below, which look items up in this
                // menu.
                popup.getMenuInflater().inflate(R.menu.menu_items, popup.getMenu());

                // Loaded from the app assets on each click. The same face and white
                // ForegroundColorSpan objects are then attached across the full length of every
                // title below.
                Typeface face = Typeface.createFromAsset(PrevenActivity.this.getAssets(), "fonts/calibrib.ttf");
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 255, 255));
                SpannableStringBuilder str;

                String ListName01 = getString(R.string.menu_01);
                str = new SpannableStringBuilder(ListName01);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                // findItem returns the inflated item with this id, and its title is then replaced
                // by the spanned copy of the menu_01 string.
                MenuItem item01 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_1);

                item01.setTitle(str);

                String ListName02 = getString(R.string.menu_02);
                str = new SpannableStringBuilder(ListName02);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item02 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_2);
                item02.setTitle(str);

                String ListName03 = getString(R.string.menu_03);
                str = new SpannableStringBuilder(ListName03);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item03 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_3);
                item03.setTitle(str);

                String ListName04 = getString(R.string.menu_04);
                str = new SpannableStringBuilder(ListName04);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item04 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_4);
                item04.setTitle(str);

                String ListName05 = getString(R.string.menu_05);
                str = new SpannableStringBuilder(ListName05);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item05 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_5);
                item05.setTitle(str);

                String ListName06 = getString(R.string.menu_06);
                str = new SpannableStringBuilder(ListName06);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item06 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_6);
                item06.setTitle(str);

                String ListName07 = getString(R.string.menu_07);
                str = new SpannableStringBuilder(ListName07);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item07 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_7);
                item07.setTitle(str);

                String ListName09 = getString(R.string.menu_09);
                str = new SpannableStringBuilder(ListName09);
                str.setSpan(face, 0, str.length(), 0);
                str.setSpan(fcs, 0, str.length(), 0);

                MenuItem item09 = (MenuItem) popup.getMenu().findItem(R.id.menu_seccion_9);
                item09.setTitle(str);

                // Returns true for every id, matched or not, so this listener always consumes the
                // click.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_seccion_1:
                                Log.i("1","1");
                                finish();
                                Intent intent = new Intent(PrevenActivity.this, AccesoActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.menu_seccion_2:
                                Log.i("2","2");
                                finish();
                                intent = new Intent(PrevenActivity.this, AnemiaActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.menu_seccion_3:
                                Log.i("3","3");
                                finish();
                                // Finishing and then starting PrevenActivity replaces this
                                // instance with a new one, which runs onCreate again.
                                intent = new Intent(PrevenActivity.this, PrevenActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.menu_seccion_4:
                                Log.i("4","4");
                                finish();
                                intent = new Intent(PrevenActivity.this, TratamActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.menu_seccion_5:
                                Log.i("5","5");
                                finish();
                                intent = new Intent(PrevenActivity.this, RecetaActivity.class);
                                startActivity(intent);
                                break;

                            case R.id.menu_seccion_6:
                                Log.i("6","6");
                                finish();
                                intent = new Intent(PrevenActivity.this, HijosaActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.menu_seccion_7:
                                Log.i("7","7");
                                finish();

                                intent = new Intent(PrevenActivity.this, InicioActivity.class);
                                startActivity(intent);
                                break;

                            // Unlike the other entries, this one does not finish, so
                            // TamizaActivity opens on top and back returns here.
                            case R.id.menu_seccion_9:
                                Log.i("9","9");
                                intent = new Intent(PrevenActivity.this, TamizaActivity.class);
                                startActivity(intent);
                                break;

                            default:
                                break;
                        }
                        return true;

                    }
                });
                popup.show();
            }
        });

        mPrinciDbHelper = new PrinciDbHelper(this);


    }

    public void MConsuHijo_a() {

    }




    // ***** OPCIONES DE MENUS SUPERIORES ***** //
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items come from menu_navview, not from the menu_items used by the popup. Returning true
        // lets the menu be shown, and onOptionsItemSelected handles its ids.
        getMenuInflater().inflate(R.menu.menu_navview, menu);

        ActionBar actionBar = getSupportActionBar();
        // The title is set to empty text, so the bar shows no screen name.
        actionBar.setTitle("");

        // Inflate the menu; this adds items to the action bar if it is present.
        return true;
    }


    /**
     * Handles the action-bar items. mensaje goes to InicioActivity, and sections 1 to 5 go to the
     * same targets as the popup, each finishing this screen first. Handled ids return true; any
     * other id falls through to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.mensaje:
                Log.i("0","0");
                finish();
                // finish is called before startActivity, and both still run because finish takes
                // effect only after this handler returns.
                Intent intent = new Intent(this, InicioActivity.class);
                startActivity(intent);
                break;

            case R.id.menu_seccion_1:
                Log.i("1","1");
                finish();
                intent = new Intent(this, AccesoActivity.class);
                startActivity(intent);
                break;

            case R.id.menu_seccion_2:
                Log.i("2","2");
                finish();
                intent = new Intent(this, AnemiaActivity.class);
                startActivity(intent);
                break;

            case R.id.menu_seccion_3:
                Log.i("3","3");
                finish();
                // As in the popup, this finishes the current instance and starts a fresh
                // PrevenActivity in its place.
                intent = new Intent(this, PrevenActivity.class);
                startActivity(intent);
                break;

            case R.id.menu_seccion_4:
                Log.i("4","4");
                finish();
                intent = new Intent(this, TratamActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_seccion_5:
                Log.i("5","5");
                finish();
                intent = new Intent(this, RecetaActivity.class);
                startActivity(intent);
                break;

            default:
                return super.onOptionsItemSelected(item);

        }
        return true;

    }




}
