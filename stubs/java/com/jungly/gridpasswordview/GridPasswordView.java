// Stand-in for gridPasswordView (com.jungly.gridpasswordview, not served): a row of N password cells over a hidden input.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends FrameLayout {

    /** Told of every change of the text and of a full password; a/b are the same calls under obfuscated names. */
    public interface OnPasswordChangedListener {
        /**
         * Unlike the library's listener, whose two methods are abstract, these have default bodies
         * that forward to a and b, so a listener may override either pair and leave the other.
         */
        default void onTextChanged(String psw) {
            a(psw);
        }

        default void onInputFinish(String psw) {
            b(psw);
        }

        default void a(String psw) {
        }

        default void b(String psw) {
        }
    }

    public interface a_2 extends OnPasswordChangedListener {
    }

    private final TextView[] cells;
    private final EditText input;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the password length attribute is read (default 6); the library's attributes for
        // text colour, grid and line colour, line width and password transformation are ignored,
        // and every cell gets a fixed light grey border with black dots.
        int length = attrs == null ? 6
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "gpvPasswordLength", 6);
        LinearLayout row = new LinearLayout(context);
        cells = new TextView[length];
        for (int i = 0; i < length; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.LTGRAY);
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextColor(Color.BLACK);
            cells[i].setBackground(border);
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < cells.length; i++) {
                    cells[i].setText(i < psw.length() ? "\u25CF" : "");
                }
                if (listener != null) {
                    listener.onTextChanged(psw);
                    if (psw.length() == cells.length) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /** The text typed so far. */
    public String getPassWord() {
        return input.getText().toString();
    }
}
