package velvilin.dalralio.com.velvilin.ec.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import velvilin.dalralio.com.velvilin.util.DensityUtil;

/**
 * Shows an agreement web page above agree/decline buttons. The buttons only report to the
 * listener, which closes the dialog; an empty button text hides that button.
 */
public class UserAgreeDialog extends Dialog {
    private final WebView webView;
    private final TextView negativeView;
    private final TextView positiveView;
    private UserAgreeListener listener;

    public UserAgreeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = CommonDialog.column(context);
        webView = new WebView(context);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(context, 360)));
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        negativeView = CommonDialog.addButton(buttons, "");
        positiveView = CommonDialog.addButton(buttons, "");
        negativeView.setOnClickListener(v -> {
            if (listener != null) listener.onNegative();
        });
        positiveView.setOnClickListener(v -> {
            if (listener != null) listener.onPositive();
        });
        setContentView(root);
    }

    public UserAgreeDialog setUrl(String url) {
        webView.loadUrl(url);
        return this;
    }

    public UserAgreeDialog setPositiveText(String text) {
        CommonDialog.setShownText(positiveView, text);
        return this;
    }

    public UserAgreeDialog setNegativeText(String text) {
        CommonDialog.setShownText(negativeView, text);
        return this;
    }

    public UserAgreeDialog setListener(UserAgreeListener listener) {
        this.listener = listener;
        return this;
    }

    public interface UserAgreeListener {
        void onPositive();

        void onNegative();
    }
}
