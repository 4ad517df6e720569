/*
 * Stores the initial date, the year bounds, cancelability and the listener until show builds a
 * platform DatePickerDialog from them. The dialog opens on the stored day. Its picker is limited
 * from 1 January of the start year to the last second of 31 December of the end year. A chosen
 * date is passed on as a Date at local midnight.
 */
package com.sylavik.edu.common.widget.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/** A date picker dialog: the chosen day within the year range goes to the listener. */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context mContext;
    /**
     * The date the dialog opens on: it starts at the current time, and only setTime changes it;
     * picking a date does not update it.
     */
    private final Calendar mTime = Calendar.getInstance();
    private int mStartYear;
    private int mEndYear;
    private boolean mCancelable = true;
    private OnTimeSelectListener mListener;

    /**
     * The default range reaches 100 years either side of the current year.
     */
    public TimePickerView(Context context, Type type) {
        mContext = context;
        mStartYear = mTime.get(Calendar.YEAR) - 100;
        mEndYear = mTime.get(Calendar.YEAR) + 100;
    }

    /**
     * Takes effect at the next show; startYear is expected to be no later than endYear.
     */
    public void setRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;
    }

    public void setTime(Date date) {
        mTime.setTime(date);
    }

    /** Wheel pickers can wrap around; the dialog's calendar has no such mode. */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // clear resets every field, so the Date is at local midnight and not at the
                // current clock time.
                chosen.clear();
                // month is zero-based, the same in DatePicker and Calendar.
                chosen.set(year, month, dayOfMonth);
                if (mListener != null) {
                    // Cancelling the dialog never reaches this, so the listener only hears about
                    // chosen dates.
                    mListener.onTimeSelect(chosen.getTime());
                }
            }
        }, mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH), mTime.get(Calendar.DAY_OF_MONTH));
        Calendar bound = Calendar.getInstance();
        // bound is reused for both limits; clear zeroes the time so the minimum is the very start
        // of the first day.
        bound.clear();
        bound.set(mStartYear, Calendar.JANUARY, 1);
        dialog.getDatePicker().setMinDate(bound.getTimeInMillis());
        // The second set overwrites only the fields it names, so the milliseconds stay zero from
        // clear.
        bound.set(mEndYear, Calendar.DECEMBER, 31, 23, 59, 59);
        dialog.getDatePicker().setMaxDate(bound.getTimeInMillis());
        dialog.setCancelable(mCancelable);
        dialog.show();
    }
}
