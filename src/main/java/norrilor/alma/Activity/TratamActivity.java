/*
 * Shows the tratam_layout screen and routes the user to other screens from two image buttons and
 * from the action bar. One image opens AccesoActivity directly. The other builds a popup from
 * menu_items, rebuilds each section title as spannable text carrying a typeface object and a white
 * color span, and shows it. Picking a popup or action-bar entry logs the section number and starts
 * the target activity. Every picked entry except popup section 9 first finishes this screen, so it
 * leaves the back stack. The action-bar menu comes from menu_navview; onOptionsItemSelected covers
 * the mensaje item and sections 1 to 5 and passes other items to the superclass.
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

public class TratamActivity extends AppCompatActivity {

    /**
     * Both are wired in onCreate: LivLogCam opens AccesoActivity, and LivAccN02 opens the section
     * popup anchored to itself.
     */
    private ImageView vLivLogCam,vLivAccN02;
    private Cursor vCursor;
    /**
     * Created at the end of onCreate with this activity as context; neither click listener reads
     * it.
     */
    private PrinciDbHelper mPrinciDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tratam_layout);

        vLivLogCam = (ImageView) findViewById(R.id.LivLogCam);
        // Starts AccesoActivity without finishing this screen, so back returns here, unlike popup
        // section 1, which finishes first.
        vLivLogCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(TratamActivity.this, AccesoActivity.class);
                startActivity(intent);
            }
        });


        vLivAccN02 = (ImageView) findViewById(R.id.LivAccN02);
        vLivAccN02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on every click, so the inflation and title styling below
                // run each time the menu is opened.
                PopupMenu popup = new PopupMenu(TratamActivity.this, vLivAccN02);

                // setOptionalIconsVisible is not public on the menu class, so it is looked up and
                // invoked reflectively; if lookup or invocation fails, the exception is only
                // printed and the menu still opens without the forced icons.
                try {
                    //Forzar que el menú muestre los iconos mediante setOptionalIconsVisible(true).
                    Method method = popup.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    method.setAccessible(true);
                    method.invoke(popup.getMenu(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Inflation must come before the findItem calls below, or the section items would
                // not exist yet.
                popup.getMenuInflater().inflate(R.menu.menu_items, popup.getMenu());

                // Created once per popup and attached to every title below instead of once per
                // title.
                Typeface face = Typeface.createFromAsset(getAssets(), "fonts/calibrib.ttf");

                // One color span instance, rgb(255,255,255), is shared by all eight titles.
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 255, 255));

                // Each span covers the whole string, from 0 to length(), with flags 0; the same
                // three steps repeat for sections 1 to 7 and 9.
                SpannableStringBuilder title1 = new SpannableStringBuilder(getString(R.string.menu_01));
                title1.setSpan(face, 0, title1.length(), 0);
                title1.setSpan(fcs, 0, title1.length(), 0);
                // findItem returns null when menu_items has no item with this id, and setTitle
                // would then throw, so every id used here must exist in that menu resource.
                MenuItem item01 = popup.getMenu().findItem(R.id.menu_seccion_1);
                item01.setTitle(title1);

                SpannableStringBuilder title2 = new SpannableStringBuilder(getString(R.string.menu_02));
                title2.setSpan(face, 0, title2.length(), 0);
                title2.setSpan(fcs, 0, title2.length(), 0);
                MenuItem item02 = popup.getMenu().findItem(R.id.menu_seccion_2);
                item02.setTitle(title2);

                SpannableStringBuilder title3 = new SpannableStringBuilder(getString(R.string.menu_03));
                title3.setSpan(face, 0, title3.length(), 0);
                title3.setSpan(fcs, 0, title3.length(), 0);
                MenuItem item03 = popup.getMenu().findItem(R.id.menu_seccion_3);
                item03.setTitle(title3);

                SpannableStringBuilder title4 = new SpannableStringBuilder(getString(R.string.menu_04));
                title4.setSpan(face, 0, title4.length(), 0);
                title4.setSpan(fcs, 0, title4.length(), 0);
                MenuItem item04 = popup.getMenu().findItem(R.id.menu_seccion_4);
                item04.setTitle(title4);

                SpannableStringBuilder title5 = new SpannableStringBuilder(getString(R.string.menu_05));
                title5.setSpan(face, 0, title5.length(), 0);
                title5.setSpan(fcs, 0, title5.length(), 0);
                MenuItem item05 = popup.getMenu().findItem(R.id.menu_seccion_5);
                item05.setTitle(title5);

                SpannableStringBuilder title6 = new SpannableStringBuilder(getString(R.string.menu_06));
                title6.setSpan(face, 0, title6.length(), 0);
                title6.setSpan(fcs, 0, title6.length(), 0);
                MenuItem item06 = popup.getMenu().findItem(R.id.menu_seccion_6);
                item06.setTitle(title6);

                SpannableStringBuilder title7 = new SpannableStringBuilder(getString(R.string.menu_07));
                title7.setSpan(face, 0, title7.length(), 0);
                title7.setSpan(fcs, 0, title7.length(), 0);
                MenuItem item07 = popup.getMenu().findItem(R.id.menu_seccion_7);
                item07.setTitle(title7);

                SpannableStringBuilder title9 = new SpannableStringBuilder(getString(R.string.menu_09));
                title9.setSpan(face, 0, title9.length(), 0);
                title9.setSpan(fcs, 0, title9.length(), 0);
                MenuItem item09 = popup.getMenu().findItem(R.id.menu_seccion_9);
                item09.setTitle(title9);

                // Every branch ends at return true, so the click counts as handled even when the
                // id matches no case.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.menu_seccion_1:

                                Log.i("1","1");
                                // finish is called before startActivity; the new screen still
                                // starts because finish only schedules this activity's
                                // destruction.
                                finish();
                                Intent intent1 = new Intent(TratamActivity.this, AccesoActivity.class);
                                startActivity(intent1);

                                break;

                            case R.id.menu_seccion_2:

                                Log.i("2","2");
                                finish();
                                Intent intent2 = new Intent(TratamActivity.this, AnemiaActivity.class);
                                startActivity(intent2);

                                break;

                            case R.id.menu_seccion_3:

                                Log.i("3","3");
                                finish();
                                Intent intent3 = new Intent(TratamActivity.this, PrevenActivity.class);
                                startActivity(intent3);

                                break;

                            case R.id.menu_seccion_4:

                                Log.i("4","4");
                                finish();
                                // Section 4 targets this same class, so choosing it replaces the
                                // screen with a fresh instance that rebuilds its layout.
                                Intent intent4 = new Intent(TratamActivity.this, TratamActivity.class);
                                startActivity(intent4);

                                break;

                            case R.id.menu_seccion_5:

                                Log.i("5","5");
                                finish();
                                Intent intent5 = new Intent(TratamActivity.this, RecetaActivity.class);
                                startActivity(intent5);

                                break;

                            case R.id.menu_seccion_6:

                                Log.i("6","6");
                                finish();
                                Intent intent6 = new Intent(TratamActivity.this, HijosaActivity.class);
                                startActivity(intent6);

                                break;

                            case R.id.menu_seccion_7:

                                Log.i("7","7");
                                finish();
                                Intent intent7 = new Intent(TratamActivity.this, InicioActivity.class);
                                startActivity(intent7);
                                break;

                            case R.id.menu_seccion_9:

                                Log.i("9","9");
                                // The only entry that does not finish this screen, so pressing
                                // back from TamizaActivity returns here.
                                Intent intent9 = new Intent(TratamActivity.this, TamizaActivity.class);
                                startActivity(intent9);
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
        // Assigned after both listeners are registered; the listeners only run on later clicks.
        mPrinciDbHelper = new PrinciDbHelper(this);
    }

    public void MConsuHijo_a()
    {

    }

    /**
     * getSupportActionBar returns null when the theme provides no action bar, so this screen
     * depends on a theme that has one; the title is blanked so only the menu icons show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_navview, menu);

        getSupportActionBar().setTitle("");
        return true;
    }
    /**
     * Each handled item finishes this screen, starts its target and returns true; section 4
     * restarts this class. Popup-only entries such as sections 6, 7 and 9 fall to default, where
     * the superclass decides the result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean APP;
        switch (item.getItemId()) {

            case R.id.mensaje:

                Log.i("0","0");
                finish();
                Intent intent = new Intent(TratamActivity.this, InicioActivity.class);
                startActivity(intent);

                APP = true;

                break;

            case R.id.menu_seccion_1:

                Log.i("1","1");
                finish();
                intent = new Intent(TratamActivity.this, AccesoActivity.class);
                startActivity(intent);

                APP = true;

                break;

            case R.id.menu_seccion_2:

                Log.i("2","2");
                finish();
                intent = new Intent(TratamActivity.this, AnemiaActivity.class);
                startActivity(intent);

                APP = true;

                break;

            case R.id.menu_seccion_3:

                Log.i("3","3");
                finish();
                intent = new Intent(TratamActivity.this, PrevenActivity.class);
                startActivity(intent);

                APP = true;

                break;

            case R.id.menu_seccion_4:

                Log.i("4","4");
                finish();
                intent = new Intent(TratamActivity.this, TratamActivity.class);
                startActivity(intent);

                APP = true;

                break;

            case R.id.menu_seccion_5:

                Log.i("5","5");
                finish();
                intent = new Intent(TratamActivity.this, RecetaActivity.class);
                startActivity(intent);

                APP = true;

                break;

            default:

                APP = super.onOptionsItemSelected(item);
        }

        return APP;
    }
}
