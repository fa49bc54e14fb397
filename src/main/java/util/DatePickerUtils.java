/*
 * Shows a DatePickerDialog opened at the given calendar's date, with today as the latest day that
 * can be chosen. The picked day is handed to the listener as a Date at local midnight, together
 * with the picker's view.
 */
package util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog (birthdays): starts on the given date and allows no future date.
 */
public class DatePickerUtils {

    public interface OnDateSelectedListener {
        void onDateSelected(Date date, View view);
    }

    public static void showDatePicker(Activity activity, Calendar selected, OnDateSelectedListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar calendar = Calendar.getInstance();
            // Clearing the calendar makes the Date midnight of the chosen day instead of carrying
            // the current time of day.
            calendar.clear();
            // DatePicker and Calendar both count months from zero, so no conversion is needed.
            calendar.set(year, month, day);
            listener.onDateSelected(calendar.getTime(), view);
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // The limit is set before show, so future days are never offered.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
