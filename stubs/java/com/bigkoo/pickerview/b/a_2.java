// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the time picker builder, obfuscated as b.a_2.
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.b_2;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

public class a_2 {
    private final Context context;
    private final e listener;
    private int submitColor;
    private int cancelColor;

    public a_2(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Colour of the confirm button. */
    public a_2 a(int color) {
        submitColor = color;
        return this;
    }

    /** Colour of the cancel button. */
    public a_2 b(int color) {
        cancelColor = color;
        return this;
    }

    /** Builds the picker. */
    public b_2 a() {
        return new b_2(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                listener.a(date, v);
            }
        }, submitColor, cancelColor);
    }
}
