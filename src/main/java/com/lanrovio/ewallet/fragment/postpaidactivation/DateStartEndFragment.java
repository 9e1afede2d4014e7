/*
 * Shows a date picker dialog and writes the chosen date into a TextView of the host activity. The
 * picker opens on the "yyyy-MM-dd" date passed in its arguments. The "DateStartEnd" argument
 * chooses the start or the end field, and the presence of "ClassName" chooses which pair of view
 * IDs is used. Arguments must be set before the dialog is shown, and no date later than the moment
 * the dialog is built can be picked.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrovio.ewallet.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateStartEndFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Read from the "DateStartEnd" argument; 1 targets the start field, and any other value
     * (including the default 0 when there are no arguments) targets the end field.
     */
    private int type;
    /**
     * Locale.US keeps the digits ASCII on any device, and the same pattern both parses the
     * incoming date and formats the outgoing one.
     */
    SimpleDateFormat sdf_Server = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    String strDate;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (getArguments() != null) {
            type = getArguments().getInt("DateStartEnd");
            strDate = getArguments().getString("DateSet");
        }

        final Calendar c = Calendar.getInstance();

        try {
            // On a null or unparseable string the calendar keeps today, so the picker opens on the
            // current date; "2019-09-13" opens on 13 September, month index 8.
            if (strDate != null) c.setTime(sdf_Server.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);
        // The upper limit is taken when the dialog is created, so future dates are greyed out.
        dialog.getDatePicker().setMaxDate(new Date().getTime());

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        final Calendar c = Calendar.getInstance();
        // Clearing to epoch zeroes the milliseconds, which the set call below leaves alone; the
        // month arrives zero-based, so (2019, 8, 13) formats as "2019-09-13".
        c.setTimeInMillis(0);
        c.set(year, month, dayOfMonth, 0, 0, 0);
        Date chosenDate = c.getTime();

        String strDateSet = sdf_Server.format(chosenDate);

        // The result is written straight into the host activity's TextView, not passed back
        // through a callback.
        // The list screens that pass "ClassName" name their fields edtActivationList_DateFrom/To.
        boolean listScreen = getArguments() != null && getArguments().getString("ClassName") != null;
        if(type == 1){
            ((TextView) getActivity().findViewById(listScreen ? R.id.edtActivationList_DateFrom : R.id.txtActiveList_DateStart)).setText(strDateSet);
        }else{
            ((TextView) getActivity().findViewById(listScreen ? R.id.edtActivationList_DateTo : R.id.txtActiveList_DateEnd)).setText(strDateSet);
        }

    }

}
