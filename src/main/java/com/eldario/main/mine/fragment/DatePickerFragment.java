/*
 * Shows a DatePickerDialog that opens at a "yyyy-MM-dd" date kept in the fragment's arguments and
 * reports the picked date back through DateSelectListener in the same format. The date is stored
 * in the arguments bundle, so it survives the fragment being recreated. The listener is held only
 * in a field, and after recreation onCreateDialog recovers it from the hosting activity. onDateSet
 * is the dialog's callback and does the formatting.
 */
package com.eldario.main.mine.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.eldario.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date (a birthday), opening at the given "yyyy-MM-dd" date or today, and hands the chosen
 * date in the same format to its DateSelectListener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface DateSelectListener {
        void onDateSelected(String date);
    }

    private static final String KEY_DATE = "date";

    private DateSelectListener listener;

    public DatePickerFragment() {
    }

    /**
     * The date goes into the arguments rather than a field, so a recreated fragment still opens at
     * it.
     */
    public DatePickerFragment(String date, DateSelectListener listener) {
        this.listener = listener;
        Bundle args = new Bundle();
        args.putString(KEY_DATE, date);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (listener == null && getActivity() instanceof DateSelectListener) {
            // restored by the system with the no-argument constructor
            listener = (DateSelectListener) getActivity();
        }
        Calendar calendar = Calendar.getInstance();
        // Missing arguments, a missing date or an empty date all leave the calendar at today.
        String date = getArguments() == null ? null : getArguments().getString(KEY_DATE);
        if (!StringUtils.isEmpty(date)) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            } catch (ParseException e) {
                // an unreadable date opens at today
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Capping the picker at the current moment means a future date can't be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (listener != null) {
            // DatePicker months are zero-based, hence month + 1: picking 5 March 2020 arrives as
            // month 2 and is sent as "2020-03-05".
            listener.onDateSelected(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
        }
    }
}
