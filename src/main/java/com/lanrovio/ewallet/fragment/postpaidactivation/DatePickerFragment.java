/*
 * Date picker dialog for the activation forms that reports the chosen date back to the host as a
 * yyyy-MM-dd string. Its arguments set the mode (DatePicker_DOB), an initial date
 * (DatePicker_CurrentDate), an ID type code that picks the age limit, and a field ID that is
 * passed back unchanged so the host knows which field to fill. onCreateDialog sets the allowed
 * range and the starting date, and onDateSet formats the pick and calls
 * OnDatePickerFragment_GetDate.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrovio.ewallet.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private OnDatePickerFragment mListener;

    /**
     * The same pattern is used to parse the incoming date and to format the result, so the host
     * gets dates back in the form it sent.
     */
    String strDOBFormat_Server;

    Utils utils;

    /**
     * Read from the arguments; it stays 0 when none are given.
     */
    int fieldID = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        utils = new Utils(getActivity());
        strDOBFormat_Server = "yyyy-MM-dd";

        int getActivity = 0, idTypeCode = 0;
        String strDOB = "";

        if (getArguments() != null) {
            getActivity = getArguments().getInt("DatePicker_DOB");
            strDOB = getArguments().getString("DatePicker_CurrentDate");
            fieldID = getArguments().getInt("DatePicker_FieldID");

            idTypeCode = getArguments().getInt("IDTypeCode");
        }

        // ca starts at the current time and is changed in place, so each limit below is computed
        // from the one set before it.
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int day = ca.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);

        // Example for an ID type code other than 1: if the current year is Y, the latest allowed
        // date falls in Y-18 and the earliest in Y-90, both on today's month and day.
        if (getActivity == 1) {// latest date is 12 or 18 years ago, earliest is 72 years before that
            if(idTypeCode == 1)
                ca.add(Calendar.YEAR, -12);
            else
                ca.add(Calendar.YEAR, -18);

            datePickerDialog.getDatePicker().setMaxDate(ca.getTimeInMillis());

            ca.add(Calendar.YEAR, -72);
            datePickerDialog.getDatePicker().setMinDate(ca.getTimeInMillis());

        } else if (getActivity == 2) { // for form --> can't before now
            datePickerDialog.getDatePicker().setMinDate(ca.getTimeInMillis());
        }

        // An empty or unparseable date leaves the dialog on today; a parse failure is only logged.
        if (!utils.empty(strDOB))
            try {
                Date dateDOB = new SimpleDateFormat(strDOBFormat_Server, Locale.US).parse(strDOB);
                if (dateDOB != null) {
                    Calendar calDOBFormat = Calendar.getInstance();
                    calDOBFormat.setTime(dateDOB);

                    year = calDOBFormat.get(Calendar.YEAR);
                    month = calDOBFormat.get(Calendar.MONTH);
                    day = calDOBFormat.get(Calendar.DAY_OF_MONTH);

                    datePickerDialog.updateDate(year, month, day);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Starting from epoch 0 clears the milliseconds that set() leaves untouched, giving exact
        // local midnight. Months are zero-based: year 2000, month 0, day 5 formats as 2000-01-05.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(0);
        c.set(year, month, dayOfMonth, 0, 0, 0);
        Date chosenDate = c.getTime();

        SimpleDateFormat df_Server = new SimpleDateFormat(strDOBFormat_Server, Locale.US);
        String strDate = df_Server.format(chosenDate);

        mListener.OnDatePickerFragment_GetDate(strDate, fieldID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throwing here when the host lacks the interface lets onDateSet call mListener without a
        // null check.
        if (context instanceof OnDatePickerFragment)
            mListener = (OnDatePickerFragment) context;
        else
            throw new RuntimeException(context.toString() + "must implement OnDatePickerFragment");
    }

    /**
     * fieldID is the value received in the arguments, returned so that one host can serve several
     * date fields.
     */
    public interface OnDatePickerFragment {
        void OnDatePickerFragment_GetDate(String strDate, int fieldID);
    }
}
