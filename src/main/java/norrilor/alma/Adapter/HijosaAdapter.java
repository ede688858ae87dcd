/*
 * Binds five parallel string lists (code, name, sex, birth date, state) to hijosa_list rows of a
 * RecyclerView; all five are read at the same index. A row whose state is "0" shows only an insert
 * image, which opens RegistActivity. Other rows show name, sex and birth date with images to
 * delete or edit. Delete asks for confirmation, calls PrinciDbHelper.deletePrinci on table hijo by
 * id_hijo, then passes the position to the HijosaAdapterInteface callback. Edit and insert start
 * ModifiActivity or RegistActivity for result from the host activity, so results arrive in its
 * onActivityResult.
 */
package norrilor.alma.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import norrilor.alma.Activity.ModifiActivity;
import norrilor.alma.Activity.RegistActivity;
import norrilor.alma.DbHelper.PrinciDbHelper;
import norrilor.alma.R;

public class HijosaAdapter extends RecyclerView.Adapter<HijosaAdapter.ViewHolder> {

    private static final String TAG = "RecyclerViewAdapter";
    /**
     * Used as the request code for both the edit and the insert screen, so the host cannot tell
     * their results apart by code alone.
     */
    private static final int CODIGO_ACTIVIDAD = 1;
    private Cursor vCursor;
    private ArrayList<String> AtvCodigoA = new ArrayList<>();
    private ArrayList<String> AtvNombreA = new ArrayList<>();
    private ArrayList<String> AtvSexoPeA = new ArrayList<>();
    private ArrayList<String> AtvFecNacA = new ArrayList<>();
    private ArrayList<String> AtvEstadoA = new ArrayList<>();
    /**
     * Scratch value rewritten at the start of every bind.
     */
    String Asexo;
    private Date vDateFecNac;
    private Context mContext;
    private Activity mActivity;
    private PrinciDbHelper mPrinciDbHelper;

    private HijosaAdapterInteface callback;


    public HijosaAdapter(Activity activity, Context context, ArrayList<String> Codigo, ArrayList<String> Nombre, ArrayList<String> SexoPe
    , ArrayList<String> FecNac, ArrayList<String> Estado, HijosaAdapterInteface call) {
        AtvCodigoA = Codigo;
        AtvNombreA = Nombre;
        AtvSexoPeA = SexoPe;
        AtvFecNacA = FecNac;
        AtvEstadoA = Estado;
        mContext = context;
        mActivity = activity;

        this.callback = call;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hijosa_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: called.");

        // Starts as the raw code, so a value other than M or F is shown unchanged: "M" becomes
        // Masculino, "F" becomes Femenino, and "X" stays X.
        Asexo = AtvSexoPeA.get(position);

        holder.AtvNombre.setText(AtvNombreA.get(position));
        if (AtvSexoPeA.get(position).equals("M")) {Asexo = "Masculino";}
        if (AtvSexoPeA.get(position).equals("F")) {Asexo = "Femenino";}
        holder.AtvSexoPe.setText(Asexo);

        // Stored dates are read as year-month-day and shown as day/month/year.
        SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formateadorX = new SimpleDateFormat("dd/MM/yyyy");

        // On a parse error only the stack trace is printed, and vDateFecNac keeps the value it
        // held before.
        try {
            vDateFecNac = formateador.parse(AtvFecNacA.get(position));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String strDate = formateadorX.format(vDateFecNac);
        holder.AtvFecNac.setText(strDate);

        /////////////////////Elimina Hijo\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(mContext, R.style.Dialog);
        // The builder is prepared on every bind but only turned into a dialog on a cancel click;
        // its message and the code it deletes come from this bind's position.
        dialogo1.setTitle(Html.fromHtml("<font color='#000000'>Aviso</font>"));
        dialogo1.setMessage(Html.fromHtml("<font color='#000000'>¿ Está Seguro que Desea Eliminar a " + AtvNombreA.get(position) + " ?</font>"));
        // Back and outside touches do not close it; only Sí or No does.
        dialogo1.setCancelable(false);
        dialogo1.setPositiveButton(Html.fromHtml("<font color='#000000'>Sí</font>"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                Log.i("Press", "Sí");
                // mPrinciDbHelper is set in the ViewHolder constructor, and a holder exists before
                // any bind, so the field is set by the time this runs.
                mPrinciDbHelper.deletePrinci("hijo","id_hijo", AtvCodigoA.get(position));
                callback.selected(position);
            }
        });
        dialogo1.setNegativeButton(Html.fromHtml("<font color='#000000'>No</font>"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                Log.i("Press", "No");
            }
        });


        /////////////////////Elimina Hijo\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

        holder.AivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: clicked on an image: " + AtvNombreA.get(position));

                // A fresh dialog is built on each click. The button colors are set after show()
                // because getButton only returns the buttons once the dialog is shown.
                AlertDialog dialog = dialogo1.create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            }
        });
        holder.AivUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: Prueba: " + AtvNombreA.get(position));
                Intent intent = new Intent(mContext, ModifiActivity.class);
                intent.putExtra("AtvCodigoA",AtvCodigoA.get(position));
                // Started through the host activity, not the context, so the result returns to
                // that activity; the row's code travels in extra AtvCodigoA.
                mActivity.startActivityForResult(intent,CODIGO_ACTIVIDAD);

            }
        });
        holder.AivInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up usuario rows with id_usuario "1" and starts RegistActivity once per
                // row, passing its nombre as extra vLetNombre; with no rows nothing starts. The
                // cursor is closed in both cases.
                vCursor = mPrinciDbHelper.getAllPrinciEs("usuario","id_usuario","1");
                if (vCursor.getCount() != 0)
                {
                    while(vCursor.moveToNext())
                    {
                        String Nombre = vCursor.getString(vCursor.getColumnIndex("nombre"));
                        Intent intent = new Intent(mContext, RegistActivity.class);
                        intent.putExtra("vLetNombre",Nombre);
                        Log.i("Nombre",Nombre);
                        mActivity.startActivityForResult(intent,CODIGO_ACTIVIDAD);

                    }
                }
                vCursor.close();
            }
        });

        // Both branches set every view's visibility, because holders are recycled and would
        // otherwise keep the last row's layout.
        if (AtvEstadoA.get(position).equals("0"))
        {
            holder.AtvNombre.setVisibility(View.GONE);
            holder.AtvSexoPe.setVisibility(View.GONE);
            holder.AtvFecNac.setVisibility(View.GONE);
            holder.AivCancel.setVisibility(View.GONE);
            holder.AivUpdate.setVisibility(View.GONE);
            holder.AivFondos.setVisibility(View.GONE);
            holder.AivInsert.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.AivInsert.setVisibility(View.GONE);
            holder.AtvNombre.setVisibility(View.VISIBLE);
            holder.AtvSexoPe.setVisibility(View.VISIBLE);
            holder.AtvFecNac.setVisibility(View.VISIBLE);
            holder.AivCancel.setVisibility(View.VISIBLE);
            holder.AivUpdate.setVisibility(View.VISIBLE);
            holder.AivFondos.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the name list alone, so the other four lists must be at least as
        // long, or the get calls in onBindViewHolder throw.
        return AtvNombreA.size();
    }

    /**
     * Non-static inner class, so its constructor can reach mContext and assign the adapter's
     * helper field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView AtvNombre, AtvSexoPe, AtvFecNac;
        ImageView AivCancel,AivUpdate,AivInsert,AivFondos;

        public ViewHolder(View itemView) {
            super(itemView);
            AtvNombre = (TextView) itemView.findViewById(R.id.LtvNombre);
            AtvSexoPe = (TextView) itemView.findViewById(R.id.LtvSexoPe);
            AtvFecNac = (TextView) itemView.findViewById(R.id.LtvFecNac);
            AivCancel = (ImageView) itemView.findViewById(R.id.LivCancel);
            AivUpdate = (ImageView) itemView.findViewById(R.id.LivUpdate);
            AivInsert = (ImageView) itemView.findViewById(R.id.LivInsert);
            AivFondos = (ImageView) itemView.findViewById(R.id.LivFondos);

            // Each new holder replaces the adapter's helper with a new instance; the listeners
            // read the field at click time.
            mPrinciDbHelper = new PrinciDbHelper(mContext);



        }
    }

    //Interfaz
    public interface HijosaAdapterInteface{
        public void selected(int id);
    }
}
