// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the time-select listener, obfuscated as d.e.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface e {
    /** Called with the chosen date. */
    void a(Date date, View v);
}
