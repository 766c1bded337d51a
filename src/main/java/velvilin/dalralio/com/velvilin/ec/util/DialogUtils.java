package velvilin.dalralio.com.velvilin.ec.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a dialog whose whole window is the given layout, so callers find their views with
 * dialog.findViewById right after the call.
 */
public class DialogUtils {

    /**
     * Full screen width, wrapped height, placed at gravity (e.g. Gravity.CENTER or BOTTOM).
     */
    public static AlertDialog showFullWidthDialog(Context context, int layoutId, int gravity) {
        return show(context, layoutId, gravity, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Full width at the bottom, heightRatio of the screen height tall (1.0f fills it).
     */
    public static AlertDialog showBottomDialog(Context context, int layoutId, float heightRatio) {
        return showGravityDialog(context, layoutId, Gravity.BOTTOM, heightRatio);
    }

    public static AlertDialog showGravityDialog(Context context, int layoutId, int gravity, float heightRatio) {
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * heightRatio);
        return show(context, layoutId, gravity, WindowManager.LayoutParams.MATCH_PARENT, height);
    }

    /**
     * Wrapped width and height, placed at gravity.
     */
    public static AlertDialog showDialog(Context context, int layoutId, int gravity) {
        return show(context, layoutId, gravity, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private static AlertDialog show(Context context, int layoutId, int gravity, int width, int height) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layoutId);
        window.setGravity(gravity);
        window.setLayout(width, height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An AlertDialog built without an EditText blocks the keyboard; the layouts may hold one.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }
}
