/*
 * Builds its whole layout in code. A title bar frame holds the close icon at the start and the
 * title centred over it. A password grid from the GridPasswordView library sits below, and a
 * right-aligned forgot text sits at the bottom. The title and forgot text come from pv_title and
 * pv_forget_text, falling back to built-in Chinese strings. The view sets no listeners itself: the
 * getters hand the child views to the caller, and getPassword reads the grid's current input.
 */
package velvilin.dalralio.com.velvilin.ui.widget.board;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;

import velvilin.dalralio.com.velvilin.ui.R;

/**
 * The payment-password panel: a title bar with a close button, the six-digit password boxes and a
 * "forgot password" link. The screen showing it wires the three parts.
 */
public class PasswordView extends LinearLayout {

    private final ImageView closeImageView;
    private final TextView forgetTextView;
    private final GridPasswordView pswView;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 16dp in pixels. It is reused as the padding of the close icon and forgot link, as the
        // grid's side and top margins, and, tripled, as the grid's 48dp height.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordView);
        final String title = a.getString(R.styleable.PasswordView_pv_title);
        final String forgetText = a.getString(R.styleable.PasswordView_pv_forget_text);
        a.recycle();

        final FrameLayout titleBar = new FrameLayout(context);
        // The child fields are final and assigned during construction, so the getters return the
        // same views for the life of this panel.
        closeImageView = new ImageView(context);
        closeImageView.setImageResource(R.mipmap.ic_title_back_x);
        closeImageView.setPadding(padding, padding, padding, padding);
        titleBar.addView(closeImageView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        final TextView titleView = new TextView(context);
        titleView.setText(title == null ? "请输入支付密码" : title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The title is centred in the whole bar frame, independent of the icon's width.
        titleBar.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pswView = new GridPasswordView(context);
        final LayoutParams pswParams = new LayoutParams(LayoutParams.MATCH_PARENT, padding * 3);
        pswParams.setMargins(padding, padding, padding, 0);
        addView(pswView, pswParams);

        forgetTextView = new TextView(context);
        forgetTextView.setText(forgetText == null ? "忘记密码?" : forgetText);
        forgetTextView.setTextColor(0xFF3F8CFF);
        forgetTextView.setPadding(padding, padding, padding, padding);
        final LayoutParams forgetParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // In a vertical LinearLayout, END gravity places the link at the trailing edge, which is
        // the right side in left-to-right layouts.
        forgetParams.gravity = Gravity.END;
        addView(forgetTextView, forgetParams);
    }

    public ImageView getCloseImageView() {
        return closeImageView;
    }

    public TextView getForgetTextView() {
        return forgetTextView;
    }

    public GridPasswordView getPswView() {
        return pswView;
    }

    public String getPassword() {
        // Returns whatever the library's getPassWord gives for the grid's current input.
        return pswView.getPassWord();
    }
}
