/*
 * Passes every constructor argument straight to TimePickerDialog and adds no behaviour of its own.
 */
package norrilor.alma.Dialog;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * The time picker of PrograActivity.
 */
public class RangeTimePickerDialog extends TimePickerDialog {

    public RangeTimePickerDialog(Context context, int themeResId, OnTimeSetListener callBack, int hourOfDay,
                                 int minute, boolean is24HourView) {
        super(context, themeResId, callBack, hourOfDay, minute, is24HourView);
    }
}
