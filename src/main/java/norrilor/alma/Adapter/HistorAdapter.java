/*
 * Fills a ListView with HistorDataSet items as histor_list rows showing a date and a description.
 * The date is the birth date held in the SelectDataSet singleton plus the item's day offset, shown
 * as dd/MM/yyyy. The description is the item's text with [Tutor] and [Hijo] replaced by the
 * singleton's user and child names, rendered as HTML. The singleton must hold a yyyy-MM-dd birth
 * date and both names before rows are drawn.
 */
package norrilor.alma.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import norrilor.alma.DataSet.HistorDataSet;
import norrilor.alma.DataSet.SelectDataSet;
import norrilor.alma.R;

public class HistorAdapter extends BaseAdapter
{
	private List<HistorDataSet> DataList_Histor;
	private Activity activity;
	private LayoutInflater inflater;
	private Date vDateFecNac, vDateFecHoy;

	private int Selecto = -1;
	private String Colors;
	private SelectDataSet vDsSelect;


	public HistorAdapter(Activity activity, List<HistorDataSet> dataitem)
	{
		this.activity = activity;
		this.DataList_Histor = dataitem;
		// Taken once, but its values are read again in every getView, so a changed selection shows
		// on the next redraw.
		this.vDsSelect = SelectDataSet.getInstance();
	}

	/**
	 * Cantidad de Elementos
	 */
	@Override
	public int getCount() {
		return DataList_Histor.size();
	}

	@Override
	public Object getItem(int location) {
		return DataList_Histor.get(location);
	}

	/**
	 * Recuperar Valor de Elemento
	 * @param position
	 * @return
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rellenar Campos
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null)
			convertView = inflater.inflate(R.layout.histor_list, null);

		/**
		 * Obtener Campos
		 */
		final TextView AtvFechas = (TextView) convertView.findViewById(R.id.LtvFechas);
		final TextView AtvDescri = (TextView) convertView.findViewById(R.id.LtvDescri);
		final HistorDataSet PPosition = DataList_Histor.get(position);

		SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat formateadorX = new SimpleDateFormat("dd/MM/yyyy");
		try {
			// Parsed again for every row; on a parse error only the stack trace is printed, and
			// the previous value is kept.
			vDateFecNac = formateador.parse(vDsSelect.getSelectFecNac());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar PvaCalenh = Calendar.getInstance();
		vDateFecHoy = PvaCalenh.getTime();

		/** Obteniendo la asociación del elemento con el campo respectiva**/
		int valores = Integer.parseInt(PPosition.getHistorDiasTo()); //Se convierte String a entero

		Date fechaFinal = variarFecha(vDateFecNac, Calendar.DAY_OF_YEAR, valores);

		String strDate = formateadorX.format(fechaFinal);
		Log.i("getSelectUsuari()",vDsSelect.getSelectUsuari());
		Log.i("getSelectHijooa()",vDsSelect.getSelectHijooa());
		AtvFechas.setText(strDate);

		// String.valueOf turns a null text into "null"; each replace swaps every occurrence of its
		// tag.
		String Detalle = String.valueOf(PPosition.getHistorMascul()).replace("[Tutor]", vDsSelect.getSelectUsuari()).replace("[Hijo]", vDsSelect.getSelectHijooa());
		AtvDescri.setText(Html.fromHtml(Detalle));

		Log.i("getSelectUsuari",vDsSelect.getSelectUsuari());
		Log.i("getSelectHijooa",vDsSelect.getSelectHijooa());

		return convertView;

	}

	//Sumar días a una fecha
	public static Date variarFecha(Date fecha, int campo, int valor) {
		//set the time of the date
		if (valor != 0) {
			//set the calendar to operate
			Calendar calendar = Calendar.getInstance();
			//Set the old date
			calendar.setTime(fecha);
			//operate
			calendar.add(campo, valor);
			//instance the date with the calendar
			fecha = calendar.getTime();
		}
		// A zero offset returns the very same Date object. Otherwise a new Date is built from the
		// calendar and the input is left untouched. For example, adding 30 with DAY_OF_YEAR lands
		// 30 days later, rolling over months and years as needed.
		return fecha;
	}
}
