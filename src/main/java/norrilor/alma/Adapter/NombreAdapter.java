/*
 * Binds the caller's list of HijooaDataSet to list rows that show a letter and a name. ChangeColor
 * records the chosen position and copies that child's name and dates into the SelectDataSet
 * singleton, then tells the callback. It does not redraw anything itself, so the selected colour
 * appears only when getView next binds the rows.
 */
package norrilor.alma.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import norrilor.alma.DataSet.HijooaDataSet;
import norrilor.alma.DataSet.SelectDataSet;
import norrilor.alma.R;

/**
 * The children's letters and names beside the history. Keeps the caller's list by reference.
 */
public class NombreAdapter extends BaseAdapter
{
	private List<HijooaDataSet> DataList_Nombre;
	private Activity activity;
	private LayoutInflater inflater;

	private NombreAdapterInteface callback;
	/**
	 * -1 matches no position, so no row is coloured until ChangeColor is called.
	 */
	private int Selecto = -1;
	private SelectDataSet vDsSelect;

	public NombreAdapter(Activity activity, List<HijooaDataSet> dataitem, NombreAdapterInteface call)
	{
		this.activity = activity;
		this.callback = call;
		this.DataList_Nombre = dataitem;
		this.vDsSelect = SelectDataSet.getInstance();
	}

	@Override
	public int getCount() {
		return DataList_Nombre.size();
	}

	@Override
	public Object getItem(int location) {
		return DataList_Nombre.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched once, on the first getView, and reused afterwards.
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null)
			convertView = inflater.inflate(R.layout.nombre_list, null);

		final TextView AtvLetras = (TextView) convertView.findViewById(R.id.LtvLetras);
		final TextView AtvNombre = (TextView) convertView.findViewById(R.id.LtvNombre);
		final HijooaDataSet PPosition = DataList_Nombre.get(position);

		AtvLetras.setText(PPosition.getHijooaLetras());
		AtvNombre.setText(PPosition.getHijooaNombre());

		// The selected row keeps a colour of its own; recycled rows lose it.
		if (position == Selecto) {
			convertView.setBackgroundResource(R.color.colorSelect);
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;
	}

	/**
	 * Marks the row, makes its child the selected one and reports the position.
	 */
	public void ChangeColor(int position) {
		// The position must be a valid index into the list, otherwise get throws
		// IndexOutOfBoundsException, and that happens only after Selecto has changed.
		Selecto = position;
		HijooaDataSet PPosition = DataList_Nombre.get(position);
		vDsSelect.setSelectHijooa(PPosition.getHijooaNombre());
		vDsSelect.setSelectFecNac(PPosition.getHijooaFecNac());
		vDsSelect.setSelectFecCre(PPosition.getHijooaFecCre());
		// The callback runs after the shared selection has been updated, so its listener already
		// sees the new child.
		callback.selected(position);
	}

	//Interfaz
	public interface NombreAdapterInteface{
		public void selected(int position);
	}
}
