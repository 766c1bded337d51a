// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the time picker, obfuscated as f.b_2.
package com.bigkoo.pickerview.f;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class b_2 extends TimePickerView {
    public b_2(Context context, OnTimeSelectListener listener, int submitColor, int cancelColor) {
        super(context, listener, submitColor, cancelColor);
    }
}
