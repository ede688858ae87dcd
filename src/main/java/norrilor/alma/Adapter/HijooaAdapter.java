/*
 * Fills a ListView with HijooaDataSet items, one hijooa_list row each, showing name, sex and birth
 * date, plus a cancel image. Clicking cancel deletes the matching record through
 * PrinciDbHelper.deletePrinci on table hijo, keyed by id_hijo with the item's code. It then passes
 * the row position to the HijooaAdapterInteface callback, so the owner can update the list, since
 * the adapter never removes items itself.
 */
package norrilor.alma.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import norrilor.alma.DataSet.HijooaDataSet;
import norrilor.alma.DbHelper.PrinciDbHelper;
import norrilor.alma.R;

public class HijooaAdapter extends BaseAdapter
{
	/**
	 * The owner's list is kept by reference; getCount and getView read it live, so the owner must
	 * call notifyDataSetChanged after changing it.
	 */
	private List<HijooaDataSet> DataList_Hijooa;
	private Activity activity;
	private LayoutInflater inflater;

	private HijooaAdapterInteface callback;
	private int Selecto = -1;
	private String Colors;
	private PrinciDbHelper mPrinciDbHelper;

	/**
	 * Constructor
	 * @param activity
	 * @param dataitem
	 */
	public HijooaAdapter(Activity activity, List<HijooaDataSet> dataitem, HijooaAdapterInteface call)
	{
		this.activity = activity;
		this.callback = call;
		this.DataList_Hijooa = dataitem;
	}

	/**
	 * Cantidad de Elementos
	 */
	@Override
	public int getCount() {
		return DataList_Hijooa.size();
	}

	@Override
	public Object getItem(int location) {
		return DataList_Hijooa.get(location);
	}

	/**
	 * Recuperar Valor de Elemento
	 * @param position
	 * @return
	 */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when earlier items are removed.
		return position;
	}

	/**
	 * Rellenar Campos
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched once, on the first getView, and reused for every later row.
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Recycled rows skip inflation, so each field set below must be set again for every
		// position.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.hijooa_list, null);

		// A new helper is created on every getView and stored in the shared field; a cancel click
		// uses whatever helper the latest getView stored.
		mPrinciDbHelper = new PrinciDbHelper(convertView.getContext());

		/**
		 * Obtener Campos
		 */
		final TextView AtvNombre = (TextView) convertView.findViewById(R.id.LtvNombre);
		final TextView AtvSexoPe = (TextView) convertView.findViewById(R.id.LtvSexoPe);
		final TextView AtvFecNac = (TextView) convertView.findViewById(R.id.LtvFecNac);
		final ImageView AivCancel = (ImageView) convertView.findViewById(R.id.LivCancel);
		final HijooaDataSet PPosition = DataList_Hijooa.get(position);

		/** Obteniendo la asociación del elemento con el campo respectiva**/
		AtvNombre.setText(String.valueOf(PPosition.getHijooaNombre()));
		AtvSexoPe.setText(String.valueOf(PPosition.getHijooaSexoHi()));
		AtvFecNac.setText(String.valueOf(PPosition.getHijooaFecNac()));

		AivCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Log.i("test",String.valueOf(PPosition.getHijooaNombre()));
				Log.i("test",String.valueOf("hijo"));
				Log.i("test",String.valueOf("id_hijo"));
				Log.i("test",String.valueOf(PPosition.getHijooaCodigo()));
				mPrinciDbHelper.deletePrinci("hijo", "id_hijo", PPosition.getHijooaCodigo());
				// Runs after the delete, passing the position this row was bound with.
				callback.selected(position);
			}
		});

		return convertView;
	}

	//Interfaz
	public interface HijooaAdapterInteface{
		public void selected(int id);
	}
}
