// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a date picker dialog that reports the chosen date.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final DatePickerDialog dialog;
    private final int submitColor;
    private final int cancelColor;

    public TimePickerView(Context context, final OnTimeSelectListener listener, int submitColor, int cancelColor) {
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        Calendar now = Calendar.getInstance();
        // This stub shows the platform date dialog instead of the library's wheel picker, so only
        // a day can be chosen; clear() before set() makes the reported Date midnight of that day
        // in the default time zone.
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, day);
                listener.onTimeSelect(chosen.getTime(), picker);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    /** Sets the date the picker opens on. */
    public void a(Calendar date) {
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    /** Shows the picker. */
    public void c() {
        dialog.show();
        if (submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }
}
