package velvilin.dalralio.com.velvilin.ec.util;

import android.graphics.Color;
import android.view.View;

/**
 * Helpers for the goods-detail title bar, whose colours fade in with the scroll (alpha 0..1).
 */
public class ViewUtils {

    /**
     * Height the view wants when unconstrained; works before the first layout pass.
     */
    public static int measureViewHeight(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredHeight();
    }

    public static int whiteWithAlpha(float alpha) {
        return withAlpha(alpha, 0xFF, 0xFF, 0xFF);
    }

    public static int coralWithAlpha(float alpha) {
        return withAlpha(alpha, 0xFF, 0x7F, 0x50);
    }

    public static int grayWithAlpha(float alpha) {
        return withAlpha(alpha, 0x80, 0x80, 0x80);
    }

    private static int withAlpha(float alpha, int red, int green, int blue) {
        return Color.argb((int) (Math.max(0f, Math.min(1f, alpha)) * 255), red, green, blue);
    }
}
