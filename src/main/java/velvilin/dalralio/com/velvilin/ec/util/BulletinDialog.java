/*
 * Builds its view tree in code through CommonDialog helpers: a column with a size-17 title, a
 * size-15 content text and a row holding one button. The setters return the dialog, so calls can
 * be chained before show. A tap on the button is passed to whatever listener is set at that
 * moment.
 */
package velvilin.dalralio.com.velvilin.ec.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice: title, content and one button that reports to the listener (which closes it).
 */
public class BulletinDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView buttonView;
    private OnButtonClickListener listener;

    public BulletinDialog(Context context) {
        super(context);
        // This must come before setContentView; the window then has no title bar of its own.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = CommonDialog.column(context);
        titleView = CommonDialog.addText(root, 17);
        contentView = CommonDialog.addText(root, 15);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        buttonView = CommonDialog.addButton(buttons, "");
        // The listener is read at tap time, so one set after construction still works; with none
        // set, a tap does nothing and the dialog stays open.
        buttonView.setOnClickListener(v -> {
            if (listener != null) listener.onClick();
        });
        setContentView(root);
    }

    public BulletinDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public BulletinDialog setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public BulletinDialog setButtonText(String text) {
        buttonView.setText(text);
        return this;
    }

    public BulletinDialog setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
