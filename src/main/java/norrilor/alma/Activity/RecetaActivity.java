/*
 * Shows a screen of collapsible sections and rows, and lets the user move to the app's other
 * screens. onCreate binds four section headers with their group panels and thirty-eight row
 * headers with their body panels. It hides every panel, sets one Boolean flag per panel to false,
 * and attaches a click listener that flips that flag, the panel's visibility and the header's
 * background drawable together. Two image views open other activities: one starts AccesoActivity
 * directly, and the other builds a styled popup menu whose items start a chosen activity, most of
 * them after closing this one. The action-bar menu routes a second set of item ids the same way.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import norrilor.alma.DbHelper.PrinciDbHelper;
import norrilor.alma.R;

/**
 * Each panel's open or closed state lives in a Boolean field. The field is paired by its number
 * suffix with a header view and a panel view, and that suffix is the only link between the three.
 * Adding a row therefore means adding all three fields, a lookup, a hide call, a flag reset and a
 * listener, all with the same number.
 */
public class RecetaActivity extends AppCompatActivity {
    /**
     * Both image views are found in onCreate: vLivLogCam opens AccesoActivity on tap, and
     * vLivAccN02 opens the popup menu and also serves as its anchor.
     */
    private ImageView vLivLogCam,vLivAccN02;
    /**
     * Header text views whose background drawable shows the open or closed state. vLtvTitu01 to 04
     * belong to the four sections, and vLtvDeta01 to 38 belong to the thirty-eight rows.
     */
    private TextView vLtvTitu01,vLtvTitu02,vLtvTitu03,vLtvTitu04,vLtvDeta01,vLtvDeta02,vLtvDeta03,vLtvDeta04,vLtvDeta05,vLtvDeta06,vLtvDeta07,
            vLtvDeta08,vLtvDeta09,vLtvDeta10,vLtvDeta11,vLtvDeta12,vLtvDeta13,vLtvDeta14,vLtvDeta15,vLtvDeta16,vLtvDeta17,vLtvDeta18,vLtvDeta19,
            vLtvDeta20,vLtvDeta21,vLtvDeta22,vLtvDeta23,vLtvDeta24,vLtvDeta25,vLtvDeta26,vLtvDeta27,vLtvDeta28,vLtvDeta29,vLtvDeta30,vLtvDeta31,
            vLtvDeta32,vLtvDeta33, vLtvDeta34,vLtvDeta35,vLtvDeta36,vLtvDeta37,vLtvDeta38;

    /**
     * Tap targets for the thirty-eight rows; a click on a vLllTitN container toggles the vLllRecN
     * body with the same number and repaints the vLtvDeta header with that number.
     */
    private LinearLayout vLllTitN01,vLllTitN02,vLllTitN03,vLllTitN04,vLllTitN05,vLllTitN06,vLllTitN07,vLllTitN08,vLllTitN09,vLllTitN10,vLllTitN11,
            vLllTitN12,vLllTitN13,vLllTitN14,vLllTitN15,vLllTitN16,vLllTitN17,vLllTitN18,vLllTitN19,vLllTitN20,vLllTitN21,vLllTitN22,vLllTitN23,
            vLllTitN24,vLllTitN25,vLllTitN26,vLllTitN27,vLllTitN28,vLllTitN29,vLllTitN30,vLllTitN31,vLllTitN32,vLllTitN33,vLllTitN34,vLllTitN35,
            vLllTitN36,vLllTitN37,vLllTitN38;

    /**
     * Row bodies; each starts GONE and is switched between GONE and VISIBLE only by the listener
     * on the matching vLllTitN container.
     */
    private LinearLayout vLllRecN01,vLllRecN02,vLllRecN03,vLllRecN04,vLllRecN05,vLllRecN06,vLllRecN07,vLllRecN08,vLllRecN09,vLllRecN10,vLllRecN11,
            vLllRecN12,vLllRecN13,vLllRecN14,vLllRecN15,vLllRecN16,vLllRecN17,vLllRecN18,vLllRecN19,vLllRecN20,vLllRecN21,vLllRecN22,vLllRecN23,
            vLllRecN24,vLllRecN25,vLllRecN26,vLllRecN27,vLllRecN28,vLllRecN29,vLllRecN30,vLllRecN31,vLllRecN32,vLllRecN33,vLllRecN34,vLllRecN35,
            vLllRecN36,vLllRecN37,vLllRecN38;

    /**
     * vLllSecN01 to 04 receive the section clicks, and vLllGruN01 to 04 are the group panels those
     * clicks open and close.
     */
    private LinearLayout vLllSecN01,vLllSecN02,vLllSecN03,vLllSecN04,vLllGruN01,vLllGruN02,vLllGruN03,vLllGruN04;
    /**
     * Open-state flags: vBSecGru01 to 04 for sections and vBTitRec01 to 38 for rows. They are
     * boxed Booleans, so each is null until onCreate assigns false, and the listeners unbox them
     * in their if tests. A listener running before that assignment would throw a
     * NullPointerException; the order in onCreate prevents this, because the listeners are
     * attached only after every flag is set.
     */
    private Boolean vBSecGru01,vBSecGru02,vBSecGru03,vBSecGru04,vBTitRec01,vBTitRec02,vBTitRec03,vBTitRec04,vBTitRec05,vBTitRec06,vBTitRec07,
            vBTitRec08,vBTitRec09,vBTitRec10,vBTitRec11,vBTitRec12,vBTitRec13,vBTitRec14,vBTitRec15,vBTitRec16,vBTitRec17,vBTitRec18,vBTitRec19,
            vBTitRec20,vBTitRec21,vBTitRec22,vBTitRec23,vBTitRec24,vBTitRec25,vBTitRec26,vBTitRec27,vBTitRec28,vBTitRec29,vBTitRec30,vBTitRec31,
            vBTitRec32,vBTitRec33,vBTitRec34,vBTitRec35,vBTitRec36,vBTitRec37,vBTitRec38;

    private Cursor vCursor;
    private PrinciDbHelper mPrinciDbHelper;

    /**
     * Builds the whole screen in one pass: bind views, hide panels, reset flags, attach listeners,
     * then create the database helper. The later steps rely on the earlier ones, since hiding a
     * view or attaching a listener to it needs its field already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below, because the lookups search the
        // view tree this layout creates; run earlier, they would find nothing and return null.
        setContentView(R.layout.receta_layout);
        // Each lookup is cast to the type its field declares, so a view of another type under that
        // id throws ClassCastException here. An id absent from receta_layout gives null, which
        // fails later at the first setVisibility or setOnClickListener call on that field.
        vLtvTitu01 = (TextView) findViewById(R.id.LtvTitu01);
        vLtvTitu02 = (TextView) findViewById(R.id.LtvTitu02);
        vLtvTitu03 = (TextView) findViewById(R.id.LtvTitu03);
        vLtvTitu04 = (TextView) findViewById(R.id.LtvTitu04);
        // Section click targets; these four receive the toggling listeners attached further down.
        vLllSecN01 = (LinearLayout) findViewById(R.id.LllSecN01);
        vLllSecN02 = (LinearLayout) findViewById(R.id.LllSecN02);
        vLllSecN03 = (LinearLayout) findViewById(R.id.LllSecN03);
        vLllSecN04 = (LinearLayout) findViewById(R.id.LllSecN04);
        // Group panels that the section clicks open and close; all four are hidden below, before
        // any listener is attached.
        vLllGruN01 = (LinearLayout) findViewById(R.id.LllGruN01);
        vLllGruN02 = (LinearLayout) findViewById(R.id.LllGruN02);
        vLllGruN03 = (LinearLayout) findViewById(R.id.LllGruN03);
        vLllGruN04 = (LinearLayout) findViewById(R.id.LllGruN04);
        // Row header text views; after this, code here changes only their backgrounds, never their
        // text.
        vLtvDeta01 = (TextView) findViewById(R.id.LtvDeta01);
        vLtvDeta02 = (TextView) findViewById(R.id.LtvDeta02);
        vLtvDeta03 = (TextView) findViewById(R.id.LtvDeta03);
        vLtvDeta04 = (TextView) findViewById(R.id.LtvDeta04);
        vLtvDeta05 = (TextView) findViewById(R.id.LtvDeta05);
        vLtvDeta06 = (TextView) findViewById(R.id.LtvDeta06);
        vLtvDeta07 = (TextView) findViewById(R.id.LtvDeta07);
        vLtvDeta08 = (TextView) findViewById(R.id.LtvDeta08);
        vLtvDeta09 = (TextView) findViewById(R.id.LtvDeta09);
        vLtvDeta10 = (TextView) findViewById(R.id.LtvDeta10);
        vLtvDeta11 = (TextView) findViewById(R.id.LtvDeta11);
        vLtvDeta12 = (TextView) findViewById(R.id.LtvDeta12);
        vLtvDeta13 = (TextView) findViewById(R.id.LtvDeta13);
        vLtvDeta14 = (TextView) findViewById(R.id.LtvDeta14);
        vLtvDeta15 = (TextView) findViewById(R.id.LtvDeta15);
        vLtvDeta16 = (TextView) findViewById(R.id.LtvDeta16);
        vLtvDeta17 = (TextView) findViewById(R.id.LtvDeta17);
        vLtvDeta18 = (TextView) findViewById(R.id.LtvDeta18);
        vLtvDeta19 = (TextView) findViewById(R.id.LtvDeta19);
        vLtvDeta20 = (TextView) findViewById(R.id.LtvDeta20);
        vLtvDeta21 = (TextView) findViewById(R.id.LtvDeta21);
        vLtvDeta22 = (TextView) findViewById(R.id.LtvDeta22);
        vLtvDeta23 = (TextView) findViewById(R.id.LtvDeta23);
        vLtvDeta24 = (TextView) findViewById(R.id.LtvDeta24);
        vLtvDeta25 = (TextView) findViewById(R.id.LtvDeta25);
        vLtvDeta26 = (TextView) findViewById(R.id.LtvDeta26);
        vLtvDeta27 = (TextView) findViewById(R.id.LtvDeta27);
        vLtvDeta28 = (TextView) findViewById(R.id.LtvDeta28);
        vLtvDeta29 = (TextView) findViewById(R.id.LtvDeta29);
        vLtvDeta30 = (TextView) findViewById(R.id.LtvDeta30);
        vLtvDeta31 = (TextView) findViewById(R.id.LtvDeta31);
        vLtvDeta32 = (TextView) findViewById(R.id.LtvDeta32);
        vLtvDeta33 = (TextView) findViewById(R.id.LtvDeta33);
        vLtvDeta34 = (TextView) findViewById(R.id.LtvDeta34);
        vLtvDeta35 = (TextView) findViewById(R.id.LtvDeta35);
        vLtvDeta36 = (TextView) findViewById(R.id.LtvDeta36);
        vLtvDeta37 = (TextView) findViewById(R.id.LtvDeta37);
        vLtvDeta38 = (TextView) findViewById(R.id.LtvDeta38);
        // Row click containers, matched by number to the header views above and to the row bodies
        // looked up next.
        vLllTitN01 = (LinearLayout) findViewById(R.id.LllTitN01);
        vLllTitN02 = (LinearLayout) findViewById(R.id.LllTitN02);
        vLllTitN03 = (LinearLayout) findViewById(R.id.LllTitN03);
        vLllTitN04 = (LinearLayout) findViewById(R.id.LllTitN04);
        vLllTitN05 = (LinearLayout) findViewById(R.id.LllTitN05);
        vLllTitN06 = (LinearLayout) findViewById(R.id.LllTitN06);
        vLllTitN07 = (LinearLayout) findViewById(R.id.LllTitN07);
        vLllTitN08 = (LinearLayout) findViewById(R.id.LllTitN08);
        vLllTitN09 = (LinearLayout) findViewById(R.id.LllTitN09);
        vLllTitN10 = (LinearLayout) findViewById(R.id.LllTitN10);
        vLllTitN11 = (LinearLayout) findViewById(R.id.LllTitN11);
        vLllTitN12 = (LinearLayout) findViewById(R.id.LllTitN12);
        vLllTitN13 = (LinearLayout) findViewById(R.id.LllTitN13);
        vLllTitN14 = (LinearLayout) findViewById(R.id.LllTitN14);
        vLllTitN15 = (LinearLayout) findViewById(R.id.LllTitN15);
        vLllTitN16 = (LinearLayout) findViewById(R.id.LllTitN16);
        vLllTitN17 = (LinearLayout) findViewById(R.id.LllTitN17);
        vLllTitN18 = (LinearLayout) findViewById(R.id.LllTitN18);
        vLllTitN19 = (LinearLayout) findViewById(R.id.LllTitN19);
        vLllTitN20 = (LinearLayout) findViewById(R.id.LllTitN20);
        vLllTitN21 = (LinearLayout) findViewById(R.id.LllTitN21);
        vLllTitN22 = (LinearLayout) findViewById(R.id.LllTitN22);
        vLllTitN23 = (LinearLayout) findViewById(R.id.LllTitN23);
        vLllTitN24 = (LinearLayout) findViewById(R.id.LllTitN24);
        vLllTitN25 = (LinearLayout) findViewById(R.id.LllTitN25);
        vLllTitN26 = (LinearLayout) findViewById(R.id.LllTitN26);
        vLllTitN27 = (LinearLayout) findViewById(R.id.LllTitN27);
        vLllTitN28 = (LinearLayout) findViewById(R.id.LllTitN28);
        vLllTitN29 = (LinearLayout) findViewById(R.id.LllTitN29);
        vLllTitN30 = (LinearLayout) findViewById(R.id.LllTitN30);
        vLllTitN31 = (LinearLayout) findViewById(R.id.LllTitN31);
        vLllTitN32 = (LinearLayout) findViewById(R.id.LllTitN32);
        vLllTitN33 = (LinearLayout) findViewById(R.id.LllTitN33);
        vLllTitN34 = (LinearLayout) findViewById(R.id.LllTitN34);
        vLllTitN35 = (LinearLayout) findViewById(R.id.LllTitN35);
        vLllTitN36 = (LinearLayout) findViewById(R.id.LllTitN36);
        vLllTitN37 = (LinearLayout) findViewById(R.id.LllTitN37);
        vLllTitN38 = (LinearLayout) findViewById(R.id.LllTitN38);
        // Row bodies, the panels whose visibility the row listeners flip.
        vLllRecN01 = (LinearLayout) findViewById(R.id.LllRecN01);
        vLllRecN02 = (LinearLayout) findViewById(R.id.LllRecN02);
        vLllRecN03 = (LinearLayout) findViewById(R.id.LllRecN03);
        vLllRecN04 = (LinearLayout) findViewById(R.id.LllRecN04);
        vLllRecN05 = (LinearLayout) findViewById(R.id.LllRecN05);
        vLllRecN06 = (LinearLayout) findViewById(R.id.LllRecN06);
        vLllRecN07 = (LinearLayout) findViewById(R.id.LllRecN07);
        vLllRecN08 = (LinearLayout) findViewById(R.id.LllRecN08);
        vLllRecN09 = (LinearLayout) findViewById(R.id.LllRecN09);
        vLllRecN10 = (LinearLayout) findViewById(R.id.LllRecN10);
        vLllRecN11 = (LinearLayout) findViewById(R.id.LllRecN11);
        vLllRecN12 = (LinearLayout) findViewById(R.id.LllRecN12);
        vLllRecN13 = (LinearLayout) findViewById(R.id.LllRecN13);
        vLllRecN14 = (LinearLayout) findViewById(R.id.LllRecN14);
        vLllRecN15 = (LinearLayout) findViewById(R.id.LllRecN15);
        vLllRecN16 = (LinearLayout) findViewById(R.id.LllRecN16);
        vLllRecN17 = (LinearLayout) findViewById(R.id.LllRecN17);
        vLllRecN18 = (LinearLayout) findViewById(R.id.LllRecN18);
        vLllRecN19 = (LinearLayout) findViewById(R.id.LllRecN19);
        vLllRecN20 = (LinearLayout) findViewById(R.id.LllRecN20);
        vLllRecN21 = (LinearLayout) findViewById(R.id.LllRecN21);
        vLllRecN22 = (LinearLayout) findViewById(R.id.LllRecN22);
        vLllRecN23 = (LinearLayout) findViewById(R.id.LllRecN23);
        vLllRecN24 = (LinearLayout) findViewById(R.id.LllRecN24);
        vLllRecN25 = (LinearLayout) findViewById(R.id.LllRecN25);
        vLllRecN26 = (LinearLayout) findViewById(R.id.LllRecN26);
        vLllRecN27 = (LinearLayout) findViewById(R.id.LllRecN27);
        vLllRecN28 = (LinearLayout) findViewById(R.id.LllRecN28);
        vLllRecN29 = (LinearLayout) findViewById(R.id.LllRecN29);
        vLllRecN30 = (LinearLayout) findViewById(R.id.LllRecN30);
        vLllRecN31 = (LinearLayout) findViewById(R.id.LllRecN31);
        vLllRecN32 = (LinearLayout) findViewById(R.id.LllRecN32);
        vLllRecN33 = (LinearLayout) findViewById(R.id.LllRecN33);
        vLllRecN34 = (LinearLayout) findViewById(R.id.LllRecN34);
        vLllRecN35 = (LinearLayout) findViewById(R.id.LllRecN35);
        vLllRecN36 = (LinearLayout) findViewById(R.id.LllRecN36);
        vLllRecN37 = (LinearLayout) findViewById(R.id.LllRecN37);
        vLllRecN38 = (LinearLayout) findViewById(R.id.LllRecN38);
        // Every group panel and row body starts hidden, whatever the layout declares, so the
        // screen opens with only headers showing. This must agree with the false flags set next: a
        // panel left visible here with its flag false would take two taps to close, because the
        // first tap would take the opening branch.
        vLllGruN01.setVisibility(View.GONE);
        vLllGruN02.setVisibility(View.GONE);
        vLllGruN03.setVisibility(View.GONE);
        vLllGruN04.setVisibility(View.GONE);
        vLllRecN01.setVisibility(View.GONE);
        vLllRecN02.setVisibility(View.GONE);
        vLllRecN03.setVisibility(View.GONE);
        vLllRecN04.setVisibility(View.GONE);
        vLllRecN05.setVisibility(View.GONE);
        vLllRecN06.setVisibility(View.GONE);
        vLllRecN07.setVisibility(View.GONE);
        vLllRecN08.setVisibility(View.GONE);
        vLllRecN09.setVisibility(View.GONE);
        vLllRecN10.setVisibility(View.GONE);
        vLllRecN11.setVisibility(View.GONE);
        vLllRecN12.setVisibility(View.GONE);
        vLllRecN13.setVisibility(View.GONE);
        vLllRecN14.setVisibility(View.GONE);
        vLllRecN15.setVisibility(View.GONE);
        vLllRecN16.setVisibility(View.GONE);
        vLllRecN17.setVisibility(View.GONE);
        vLllRecN18.setVisibility(View.GONE);
        vLllRecN19.setVisibility(View.GONE);
        vLllRecN20.setVisibility(View.GONE);
        vLllRecN21.setVisibility(View.GONE);
        vLllRecN22.setVisibility(View.GONE);
        vLllRecN23.setVisibility(View.GONE);
        vLllRecN24.setVisibility(View.GONE);
        vLllRecN25.setVisibility(View.GONE);
        vLllRecN26.setVisibility(View.GONE);
        vLllRecN27.setVisibility(View.GONE);
        vLllRecN28.setVisibility(View.GONE);
        vLllRecN29.setVisibility(View.GONE);
        vLllRecN30.setVisibility(View.GONE);
        vLllRecN31.setVisibility(View.GONE);
        vLllRecN32.setVisibility(View.GONE);
        vLllRecN33.setVisibility(View.GONE);
        vLllRecN34.setVisibility(View.GONE);
        vLllRecN35.setVisibility(View.GONE);
        vLllRecN36.setVisibility(View.GONE);
        vLllRecN37.setVisibility(View.GONE);
        vLllRecN38.setVisibility(View.GONE);
        // All flags start false to mirror the hidden panels above. The listeners trust the flag
        // alone and never read the panel's actual visibility, so flag and panel must always be
        // changed together.
        vBSecGru01 = false;
        vBSecGru02 = false;
        vBSecGru03 = false;
        vBSecGru04 = false;
        vBTitRec01 = false;
        vBTitRec02 = false;
        vBTitRec03 = false;
        vBTitRec04 = false;
        vBTitRec05 = false;
        vBTitRec06 = false;
        vBTitRec07 = false;
        vBTitRec08 = false;
        vBTitRec09 = false;
        vBTitRec10 = false;
        vBTitRec11 = false;
        vBTitRec12 = false;
        vBTitRec13 = false;
        vBTitRec14 = false;
        vBTitRec15 = false;
        vBTitRec16 = false;
        vBTitRec17 = false;
        vBTitRec18 = false;
        vBTitRec19 = false;
        vBTitRec20 = false;
        vBTitRec21 = false;
        vBTitRec22 = false;
        vBTitRec23 = false;
        vBTitRec24 = false;
        vBTitRec25 = false;
        vBTitRec26 = false;
        vBTitRec27 = false;
        vBTitRec28 = false;
        vBTitRec29 = false;
        vBTitRec30 = false;
        vBTitRec31 = false;
        vBTitRec32 = false;
        vBTitRec33 = false;
        vBTitRec34 = false;
        vBTitRec35 = false;
        vBTitRec36 = false;
        vBTitRec37 = false;
        vBTitRec38 = false;

        // Section toggle. With vBSecGru01 false, the first tap takes the else branch: it swaps
        // vLtvTitu01 to spinner1x, shows vLllGruN01 and sets the flag true. The next tap takes the
        // first branch: it restores spinner1, hides the panel and clears the flag. The three
        // changes in a branch belong together, so editing one without the others leaves header,
        // panel and flag out of step.
        vLllSecN01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBSecGru01) {
                    vLtvTitu01.setBackgroundResource(R.drawable.spinner1);
                    vLllGruN01.setVisibility(View.GONE);
                    vBSecGru01 = false;
                } else {
                    vLtvTitu01.setBackgroundResource(R.drawable.spinner1x);
                    vLllGruN01.setVisibility(View.VISIBLE);
                    vBSecGru01 = true;
                };
            }
        });
        // Same toggle for the second section, touching only vLtvTitu02, vLllGruN02 and vBSecGru02,
        // so opening one section leaves the other sections as they are.
        vLllSecN02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBSecGru02) {
                    vLtvTitu02.setBackgroundResource(R.drawable.spinner1);
                    vLllGruN02.setVisibility(View.GONE);
                    vBSecGru02 = false;
                } else {
                    vLtvTitu02.setBackgroundResource(R.drawable.spinner1x);
                    vLllGruN02.setVisibility(View.VISIBLE);
                    vBSecGru02 = true;
                };
            }
        });
        // Third section toggle; like the other sections, it pairs spinner1 for closed with
        // spinner1x for open.
        vLllSecN03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBSecGru03) {
                    vLtvTitu03.setBackgroundResource(R.drawable.spinner1);
                    vLllGruN03.setVisibility(View.GONE);
                    vBSecGru03 = false;
                } else {
                    vLtvTitu03.setBackgroundResource(R.drawable.spinner1x);
                    vLllGruN03.setVisibility(View.VISIBLE);
                    vBSecGru03 = true;
                };
            }
        });
        // Fourth and last section toggle, bound to vLllSecN04.
        vLllSecN04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBSecGru04) {
                    vLtvTitu04.setBackgroundResource(R.drawable.spinner1);
                    vLllGruN04.setVisibility(View.GONE);
                    vBSecGru04 = false;
                } else {
                    vLtvTitu04.setBackgroundResource(R.drawable.spinner1x);
                    vLllGruN04.setVisibility(View.VISIBLE);
                    vBSecGru04 = true;
                };
            }
        });
        // Row toggle: the closed state uses spinner0 and the open state uses spinner0x on the
        // header text view. Tracing row 1 from the start: the flag is false, so a tap sets
        // spinner0x, makes vLllRecN01 VISIBLE and stores true; a second tap sets spinner0, hides
        // the body and stores false. No row listener touches another row's flag, so any number of
        // rows can be open at once.
        vLllTitN01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec01) {
                    vLtvDeta01.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN01.setVisibility(View.GONE);
                    vBTitRec01 = false;
                } else {
                    vLtvDeta01.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN01.setVisibility(View.VISIBLE);
                    vBTitRec01 = true;
                };
            }
        });
        // Row 2 follows the same two-state pattern, using its own flag vBTitRec02.
        vLllTitN02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec02) {
                    vLtvDeta02.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN02.setVisibility(View.GONE);
                    vBTitRec02 = false;
                } else {
                    vLtvDeta02.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN02.setVisibility(View.VISIBLE);
                    vBTitRec02 = true;
                };
            }
        });
        // Row 3 uses the plain spinner0 and spinner0x pair, as do all rows from 1 to 9.
        vLllTitN03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec03) {
                    vLtvDeta03.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN03.setVisibility(View.GONE);
                    vBTitRec03 = false;
                } else {
                    vLtvDeta03.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN03.setVisibility(View.VISIBLE);
                    vBTitRec03 = true;
                };
            }
        });
        vLllTitN04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec04) {
                    vLtvDeta04.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN04.setVisibility(View.GONE);
                    vBTitRec04 = false;
                } else {
                    vLtvDeta04.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN04.setVisibility(View.VISIBLE);
                    vBTitRec04 = true;
                };
            }
        });
        vLllTitN05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec05) {
                    vLtvDeta05.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN05.setVisibility(View.GONE);
                    vBTitRec05 = false;
                } else {
                    vLtvDeta05.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN05.setVisibility(View.VISIBLE);
                    vBTitRec05 = true;
                };
            }
        });
        // Row 6 changes only vLtvDeta06, vLllRecN06 and vBTitRec06.
        vLllTitN06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec06) {
                    vLtvDeta06.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN06.setVisibility(View.GONE);
                    vBTitRec06 = false;
                } else {
                    vLtvDeta06.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN06.setVisibility(View.VISIBLE);
                    vBTitRec06 = true;
                };
            }
        });
        vLllTitN07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec07) {
                    vLtvDeta07.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN07.setVisibility(View.GONE);
                    vBTitRec07 = false;
                } else {
                    vLtvDeta07.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN07.setVisibility(View.VISIBLE);
                    vBTitRec07 = true;
                };
            }
        });
        vLllTitN08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec08) {
                    vLtvDeta08.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN08.setVisibility(View.GONE);
                    vBTitRec08 = false;
                } else {
                    vLtvDeta08.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN08.setVisibility(View.VISIBLE);
                    vBTitRec08 = true;
                };
            }
        });
        // Row 9 is the last of the first run of rows that all use the plain pair.
        vLllTitN09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec09) {
                    vLtvDeta09.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN09.setVisibility(View.GONE);
                    vBTitRec09 = false;
                } else {
                    vLtvDeta09.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN09.setVisibility(View.VISIBLE);
                    vBTitRec09 = true;
                };
            }
        });

        // Row 10 uses the spinner0a and spinner0xa pair instead of spinner0 and spinner0x. The
        // same pair appears on rows 12, 13, 15, 18, 30, 31, 32 and 35, so changing drawables means
        // checking which pair each row uses rather than editing every row alike.
        vLllTitN10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec10) {
                    vLtvDeta10.setBackgroundResource(R.drawable.spinner0a);
                    vLllRecN10.setVisibility(View.GONE);
                    vBTitRec10 = false;
                } else {
                    vLtvDeta10.setBackgroundResource(R.drawable.spinner0xa);
                    vLllRecN10.setVisibility(View.VISIBLE);
                    vBTitRec10 = true;
                };
            }
        });
        // Row 11 returns to the plain spinner0 pair.
        vLllTitN11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec11) {
                    vLtvDeta11.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN11.setVisibility(View.GONE);
                    vBTitRec11 = false;
                } else {
                    vLtvDeta11.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN11.setVisibility(View.VISIBLE);
                    vBTitRec11 = true;
                };
            }
        });
        // Row 12 uses the a-suffixed drawables, like row 10.
        vLllTitN12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec12) {
                    vLtvDeta12.setBackgroundResource(R.drawable.spinner0a);
                    vLllRecN12.setVisibility(View.GONE);
                    vBTitRec12 = false;
                } else {
                    vLtvDeta12.setBackgroundResource(R.drawable.spinner0xa);
                    vLllRecN12.setVisibility(View.VISIBLE);
                    vBTitRec12 = true;
                };
            }
        });
        // Row 13 also uses the a-suffixed pair, keeping spinner0a for closed and spinner0xa for
        // open.
        vLllTitN13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec13) {
                    vLtvDeta13.setBackgroundResource(R.drawable.spinner0a);
                    vLllRecN13.setVisibility(View.GONE);
                    vBTitRec13 = false;
                } else {
                    vLtvDeta13.setBackgroundResource(R.drawable.spinner0xa);
                    vLllRecN13.setVisibility(View.VISIBLE);
                    vBTitRec13 = true;
                };
            }
        });
        // Row 14 uses the plain pair.
        vLllTitN14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec14) {
                    vLtvDeta14.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN14.setVisibility(View.GONE);
                    vBTitRec14 = false;
                } else {
                    vLtvDeta14.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN14.setVisibility(View.VISIBLE);
                    vBTitRec14 = true;
                };
            }
        });
        // Row 15 uses the a-suffixed pair.
        vLllTitN15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec15) {
                    vLtvDeta15.setBackgroundResource(R.drawable.spinner0a);
                    vLllRecN15.setVisibility(View.GONE);
                    vBTitRec15 = false;
                } else {
                    vLtvDeta15.setBackgroundResource(R.drawable.spinner0xa);
                    vLllRecN15.setVisibility(View.VISIBLE);
                    vBTitRec15 = true;
                };
            }
        });
        // Rows 16 and 17 use the plain pair.
        vLllTitN16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec16) {
                    vLtvDeta16.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN16.setVisibility(View.GONE);
                    vBTitRec16 = false;
                } else {
                    vLtvDeta16.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN16.setVisibility(View.VISIBLE);
                    vBTitRec16 = true;
                };
            }
        });
        vLllTitN17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec17) {
                    vLtvDeta17.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN17.setVisibility(View.GONE);
                    vBTitRec17 = false;
                } else {
                    vLtvDeta17.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN17.setVisibility(View.VISIBLE);
                    vBTitRec17 = true;
                };
            }
        });
        // Row 18 uses the a-suffixed pair; rows 19 through 29, which follow, all use the plain
        // pair.
        vLllTitN18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec18) {
                    vLtvDeta18.setBackgroundResource(R.drawable.spinner0a);
                    vLllRecN18.setVisibility(View.GONE);
                    vBTitRec18 = false;
                } else {
                    vLtvDeta18.setBackgroundResource(R.drawable.spinner0xa);
                    vLllRecN18.setVisibility(View.VISIBLE);
                    vBTitRec18 = true;
                };
            }
        });
        vLllTitN19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec19) {
                    vLtvDeta19.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN19.setVisibility(View.GONE);
                    vBTitRec19 = false;
                } else {
                    vLtvDeta19.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN19.setVisibility(View.VISIBLE);
                    vBTitRec19 = true;
                };
            }
        });
        vLllTitN20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec20) {
                    vLtvDeta20.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN20.setVisibility(View.GONE);
                    vBTitRec20 = false;
                } else {
                    vLtvDeta20.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN20.setVisibility(View.VISIBLE);
                    vBTitRec20 = true;
                };
            }
        });
        vLllTitN21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec21) {
                    vLtvDeta21.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN21.setVisibility(View.GONE);
                    vBTitRec21 = false;
                } else {
                    vLtvDeta21.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN21.setVisibility(View.VISIBLE);
                    vBTitRec21 = true;
                };
            }
        });
        vLllTitN22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec22) {
                    vLtvDeta22.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN22.setVisibility(View.GONE);
                    vBTitRec22 = false;
                } else {
                    vLtvDeta22.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN22.setVisibility(View.VISIBLE);
                    vBTitRec22 = true;
                };
            }
        });
        vLllTitN23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec23) {
                    vLtvDeta23.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN23.setVisibility(View.GONE);
                    vBTitRec23 = false;
                } else {
                    vLtvDeta23.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN23.setVisibility(View.VISIBLE);
                    vBTitRec23 = true;
                };
            }
        });
        vLllTitN24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec24) {
                    vLtvDeta24.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN24.setVisibility(View.GONE);
                    vBTitRec24 = false;
                } else {
                    vLtvDeta24.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN24.setVisibility(View.VISIBLE);
                    vBTitRec24 = true;
                };
            }
        });
        vLllTitN25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec25) {
                    vLtvDeta25.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN25.setVisibility(View.GONE);
                    vBTitRec25 = false;
                } else {
                    vLtvDeta25.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN25.setVisibility(View.VISIBLE);
                    vBTitRec25 = true;
                };
            }
        });
        vLllTitN26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec26) {
                    vLtvDeta26.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN26.setVisibility(View.GONE);
                    vBTitRec26 = false;
                } else {
                    vLtvDeta26.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN26.setVisibility(View.VISIBLE);
                    vBTitRec26 = true;
                };
            }
        });
        vLllTitN27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec27) {
                    vLtvDeta27.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN27.setVisibility(View.GONE);
                    vBTitRec27 = false;
                } else {
                    vLtvDeta27.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN27.setVisibility(View.VISIBLE);
                    vBTitRec27 = true;
                };
            }
        });
        vLllTitN28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec28) {
                    vLtvDeta28.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN28.setVisibility(View.GONE);
                    vBTitRec28 = false;
                } else {
                    vLtvDeta28.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN28.setVisibility(View.VISIBLE);
                    vBTitRec28 = true;
                };
            }
        });
        vLllTitN29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec29) {
                    vLtvDeta29.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN29.setVisibility(View.GONE);
                    vBTitRec29 = false;
                } else {
                    vLtvDeta29.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN29.setVisibility(View.VISIBLE);
                    vBTitRec29 = true;
                };
            }
        });

        // Row 30 begins a run of three rows, 30 to 32, that use the a-suffixed drawables.
        vLllTitN30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec30) {
                    vLtvDeta30.setBackgroundResource(R.drawable.spinner0a);
                    vLllRecN30.setVisibility(View.GONE);
                    vBTitRec30 = false;
                } else {
                    vLtvDeta30.setBackgroundResource(R.drawable.spinner0xa);
                    vLllRecN30.setVisibility(View.VISIBLE);
                    vBTitRec30 = true;
                };
            }
        });
        vLllTitN31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec31) {
                    vLtvDeta31.setBackgroundResource(R.drawable.spinner0a);
                    vLllRecN31.setVisibility(View.GONE);
                    vBTitRec31 = false;
                } else {
                    vLtvDeta31.setBackgroundResource(R.drawable.spinner0xa);
                    vLllRecN31.setVisibility(View.VISIBLE);
                    vBTitRec31 = true;
                };
            }
        });
        vLllTitN32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec32) {
                    vLtvDeta32.setBackgroundResource(R.drawable.spinner0a);
                    vLllRecN32.setVisibility(View.GONE);
                    vBTitRec32 = false;
                } else {
                    vLtvDeta32.setBackgroundResource(R.drawable.spinner0xa);
                    vLllRecN32.setVisibility(View.VISIBLE);
                    vBTitRec32 = true;
                };
            }
        });
        // Rows 33 and 34 go back to the plain pair.
        vLllTitN33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec33) {
                    vLtvDeta33.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN33.setVisibility(View.GONE);
                    vBTitRec33 = false;
                } else {
                    vLtvDeta33.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN33.setVisibility(View.VISIBLE);
                    vBTitRec33 = true;
                };
            }
        });
        vLllTitN34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec34) {
                    vLtvDeta34.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN34.setVisibility(View.GONE);
                    vBTitRec34 = false;
                } else {
                    vLtvDeta34.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN34.setVisibility(View.VISIBLE);
                    vBTitRec34 = true;
                };
            }
        });
        // Row 35 is the last row that uses the a-suffixed pair; rows 36 to 38 use the plain one.
        vLllTitN35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec35) {
                    vLtvDeta35.setBackgroundResource(R.drawable.spinner0a);
                    vLllRecN35.setVisibility(View.GONE);
                    vBTitRec35 = false;
                } else {
                    vLtvDeta35.setBackgroundResource(R.drawable.spinner0xa);
                    vLllRecN35.setVisibility(View.VISIBLE);
                    vBTitRec35 = true;
                };
            }
        });
        vLllTitN36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec36) {
                    vLtvDeta36.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN36.setVisibility(View.GONE);
                    vBTitRec36 = false;
                } else {
                    vLtvDeta36.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN36.setVisibility(View.VISIBLE);
                    vBTitRec36 = true;
                };
            }
        });
        vLllTitN37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec37) {
                    vLtvDeta37.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN37.setVisibility(View.GONE);
                    vBTitRec37 = false;
                } else {
                    vLtvDeta37.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN37.setVisibility(View.VISIBLE);
                    vBTitRec37 = true;
                };
            }
        });

        // Last row toggle, using the plain pair; nothing here loops over the rows, so each row's
        // wiring exists only in its own numbered block.
        vLllTitN38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vBTitRec38) {
                    vLtvDeta38.setBackgroundResource(R.drawable.spinner0);
                    vLllRecN38.setVisibility(View.GONE);
                    vBTitRec38 = false;
                } else {
                    vLtvDeta38.setBackgroundResource(R.drawable.spinner0x);
                    vLllRecN38.setVisibility(View.VISIBLE);
                    vBTitRec38 = true;
                };
            }
        });
        // This image view is looked up here, after the toggles are wired. Its tap starts
        // AccesoActivity without calling finish, so this screen stays on the back stack and Back
        // returns to it.
        vLivLogCam = (ImageView) findViewById(R.id.LivLogCam);
        vLivLogCam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(RecetaActivity.this, AccesoActivity.class);
                startActivity(i);
            }
        });

        // The menu button. All popup work happens inside its click handler, so the menu, font and
        // titles are rebuilt on every tap rather than once.
        vLivAccN02 = (ImageView) findViewById(R.id.LivAccN02);
        vLivAccN02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchoring on vLivAccN02 places the popup next to the tapped image. A new
                // PopupMenu is created on each tap, so no menu state carries over between
                // openings.
                PopupMenu popup = new PopupMenu(RecetaActivity.this, vLivAccN02);

                // set menu icons
                try {
                    // Reflection looks up setOptionalIconsVisible on the menu's runtime class, a
                    // method that is not part of the public Menu interface, and calls it with true
                    // so item icons are drawn. If the method is missing or cannot be called, the
                    // exception is caught and printed, and the popup still gets its titles and
                    // listener.
                    Method method = popup.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    // setAccessible lets the invoke call reach the method even if it is not
                    // public.
                    method.setAccessible(true);
                    method.invoke(popup.getMenu(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // set menu texts
                popup.getMenuInflater().inflate(R.menu.menu_items, popup.getMenu());

                // The font is loaded from the app's assets on every tap, so the path must name an
                // existing asset file. The items styled next come from the menu inflated just
                // above, so inflation must stay before the findItem calls.
                Typeface tf01 = Typeface.createFromAsset(getAssets(), "fonts/calibrib.ttf");
                // A single ForegroundColorSpan with RGB 255, 255, 255, which is white, is attached
                // to all eight styled titles.
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 255, 255));

                // Each title is built the same way. The code reads the string resource and wraps
                // it in a SpannableStringBuilder. It then covers the text from index 0 to its
                // length with the typeface and the colour span, using flags 0, and sets the result
                // as the item's title. For a 6-character title, both spans run from 0 to 6; an
                // empty string gives zero-length spans.
                SpannableStringBuilder ss01 = new SpannableStringBuilder(getResources().getString(R.string.menu_01));
                ss01.setSpan(tf01, 0, ss01.length(), 0);
                ss01.setSpan(fcs,0, ss01.length(), 0);
                // findItem returns null if menu_items lacks this id, so every id looked up here
                // must exist in that menu resource, or setTitle throws a NullPointerException.
                MenuItem item01 = popup.getMenu().findItem(R.id.menu_seccion_1);
                item01.setTitle(ss01);

                SpannableStringBuilder ss02 = new SpannableStringBuilder(getResources().getString(R.string.menu_02));
                ss02.setSpan(tf01, 0, ss02.length(), 0);
                ss02.setSpan(fcs, 0, ss02.length(), 0);
                MenuItem item02 = popup.getMenu().findItem(R.id.menu_seccion_2);
                item02.setTitle(ss02);

                SpannableStringBuilder ss03 = new SpannableStringBuilder(getResources().getString(R.string.menu_03));
                ss03.setSpan(tf01, 0, ss03.length(), 0);
                ss03.setSpan(fcs, 0, ss03.length(), 0);
                MenuItem item03 = popup.getMenu().findItem(R.id.menu_seccion_3);
                item03.setTitle(ss03);

                SpannableStringBuilder ss04 = new SpannableStringBuilder(getResources().getString(R.string.menu_04));
                ss04.setSpan(tf01, 0, ss04.length(), 0);
                ss04.setSpan(fcs, 0, ss04.length(), 0);
                MenuItem item04 = popup.getMenu().findItem(R.id.menu_seccion_4);
                item04.setTitle(ss04);

                SpannableStringBuilder ss05 = new SpannableStringBuilder(getResources().getString(R.string.menu_05));
                ss05.setSpan(tf01, 0, ss05.length(), 0);
                ss05.setSpan(fcs, 0, ss05.length(), 0);
                MenuItem item05 = popup.getMenu().findItem(R.id.menu_seccion_5);
                item05.setTitle(ss05);

                SpannableStringBuilder ss06 = new SpannableStringBuilder(getResources().getString(R.string.menu_06));
                ss06.setSpan(tf01, 0, ss06.length(), 0);
                ss06.setSpan(fcs, 0, ss06.length(), 0);
                MenuItem item06 = popup.getMenu().findItem(R.id.menu_seccion_6);
                item06.setTitle(ss06);

                SpannableStringBuilder ss07 = new SpannableStringBuilder(getResources().getString(R.string.menu_07));
                ss07.setSpan(tf01, 0, ss07.length(), 0);
                ss07.setSpan(fcs, 0, ss07.length(), 0);
                MenuItem item07 = popup.getMenu().findItem(R.id.menu_seccion_7);
                item07.setTitle(ss07);

                // The ninth item is styled the same way; its string and its id both use the 9
                // suffix.
                SpannableStringBuilder ss09 = new SpannableStringBuilder(getResources().getString(R.string.menu_09));
                ss09.setSpan(tf01, 0, ss09.length(), 0);
                ss09.setSpan(fcs, 0, ss09.length(), 0);
                MenuItem item09 = popup.getMenu().findItem(R.id.menu_seccion_9);
                item09.setTitle(ss09);

                // set item listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    // Each handled case logs its own number under a tag of the same number, starts
                    // the chosen activity and returns true to mark the click consumed.
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // Cases 1 to 7 call finish before startActivity, so this screen is
                            // closed rather than left under the new one. finish only marks the
                            // activity to end, so the startActivity call that follows still runs.
                            case R.id.menu_seccion_1:
                                Log.i("1", "1");
                                finish();
                                Intent Menu1 = new Intent(RecetaActivity.this, AccesoActivity.class);
                                startActivity(Menu1);
                                return true;
                            // Item 2 finishes this screen and opens AnemiaActivity.
                            case R.id.menu_seccion_2:
                                Log.i("2", "2");
                                finish();
                                Intent Menu2 = new Intent(RecetaActivity.this, AnemiaActivity.class);
                                startActivity(Menu2);
                                return true;
                            // Item 3 opens PrevenActivity after finish.
                            case R.id.menu_seccion_3:
                                Log.i("3", "3");
                                finish();
                                Intent Menu3 = new Intent(RecetaActivity.this, PrevenActivity.class);
                                startActivity(Menu3);
                                return true;
                            // Item 4 opens TratamActivity after finish.
                            case R.id.menu_seccion_4:
                                Log.i("4", "4");
                                finish();
                                Intent Menu4 = new Intent(RecetaActivity.this, TratamActivity.class);
                                startActivity(Menu4);
                                return true;
                            // Choosing this screen's own entry finishes the current instance and
                            // starts a fresh RecetaActivity, so every panel comes back hidden and
                            // every flag comes back false.
                            case R.id.menu_seccion_5:
                                Log.i("5", "5");
                                finish();
                                Intent Menu5 = new Intent(RecetaActivity.this, RecetaActivity.class);
                                startActivity(Menu5);
                                return true;
                            // Item 6 opens HijosaActivity; the action-bar handler below has no
                            // case for this id.
                            case R.id.menu_seccion_6:
                                Log.i("6", "6");
                                finish();
                                Intent Menu6 = new Intent(RecetaActivity.this, HijosaActivity.class);
                                startActivity(Menu6);
                                return true;
                            // Item 7 leads to InicioActivity, the same target the action bar's
                            // mensaje item uses.
                            case R.id.menu_seccion_7:
                                Log.i("7", "7");
                                finish();
                                Intent Menu7 = new Intent(RecetaActivity.this, InicioActivity.class);
                                startActivity(Menu7);
                                return true;
                            // Item 9 skips finish, unlike the other cases, so this screen remains
                            // below TamizaActivity and Back returns here.
                            case R.id.menu_seccion_9:
                                Log.i("9", "9");
                                Intent Menu9 = new Intent(RecetaActivity.this, TamizaActivity.class);
                                startActivity(Menu9);
                                return true;
                            // Unknown ids also return true, so the popup reports them as handled
                            // even though nothing happens.
                            default:
                                return true;
                        }
                    }
                });

                // show is called only after the titles and the listener are set, so the first
                // display already has styled text and working items.
                popup.show(); // showing popup menu
            }
        });
        // The database helper is created last, with this activity as its context, and is held in a
        // field for the activity's lifetime.
        mPrinciDbHelper = new PrinciDbHelper(this);
    }

    /**
     * Inflates menu_navview into the action bar and returns true so that the menu is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_navview, menu);
        // Blanks the action-bar title. getSupportActionBar returns null when the theme supplies no
        // support action bar, so this line requires one.
        getSupportActionBar().setTitle("");
        return true;
    }

    /**
     * Routes action-bar items. mensaje goes to InicioActivity, and menu_seccion_1 to 5 go to the
     * same activities as in the popup, each after finish. Ids 6, 7 and 9 have no case here, so
     * they reach the default branch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // The mensaje item closes this screen and opens InicioActivity, logged under tag 0.
            case R.id.mensaje:
                Log.i("0", "0");
                finish();
                Intent Menu0 = new Intent(RecetaActivity.this, InicioActivity.class);
                startActivity(Menu0);
                return true;
            // Same route as popup item 1; the two switch statements have to be edited together to
            // keep their destinations matching.
            case R.id.menu_seccion_1:
                Log.i("1", "1");
                finish();
                Intent Menu1 = new Intent(RecetaActivity.this, AccesoActivity.class);
                startActivity(Menu1);
                return true;
            case R.id.menu_seccion_2:
                Log.i("2", "2");
                finish();
                Intent Menu2 = new Intent(RecetaActivity.this, AnemiaActivity.class);
                startActivity(Menu2);
                return true;
            case R.id.menu_seccion_3:
                Log.i("3", "3");
                finish();
                Intent Menu3 = new Intent(RecetaActivity.this, PrevenActivity.class);
                startActivity(Menu3);
                return true;
            case R.id.menu_seccion_4:
                Log.i("4", "4");
                finish();
                Intent Menu4 = new Intent(RecetaActivity.this, TratamActivity.class);
                startActivity(Menu4);
                return true;
            // As in the popup, picking this screen again replaces it with a new instance, which
            // resets every toggle.
            case R.id.menu_seccion_5:
                Log.i("5", "5");
                finish();
                Intent Menu5 = new Intent(RecetaActivity.this, RecetaActivity.class);
                startActivity(Menu5);
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public void MConsuHijo_a() {
    }
}
