package velvilin.dalralio.com.velvilin.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import velvilin.dalralio.com.velvilin.ui.R;

import java.util.ArrayList;

/**
 * Shows the request loading dialog and dismisses every one still showing when a request ends.
 */
public final class DialogHelper {

    private static final ArrayList<Dialog> DIALOGS = new ArrayList<>();

    private DialogHelper() {
    }

    /**
     * @param theme a dialog theme, or -1 for the app's transparent dialog theme
     */
    public static void show(Activity activity, DialogStyle style, String text, int theme) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, theme == -1 ? R.style.iOSDialog : theme);
        final float density = activity.getResources().getDisplayMetrics().density;
        final int padding = (int) (16 * density);

        final LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        final GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(activity));
        if (text != null) {
            final TextView textView = new TextView(activity);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, padding / 2, 0, 0);
            content.addView(textView);
        }
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
        DIALOGS.add(dialog);
        dialog.show();
    }

    public static void dismissLoading() {
        for (Dialog dialog : DIALOGS) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        DIALOGS.clear();
    }
}
