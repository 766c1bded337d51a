/*
 * Renders a view to a Bitmap by measuring it at its natural size, laying it out at the origin and
 * returning its drawing cache.
 */
package velvilin.dalralio.com.velvilin.ec.util.image;

import android.graphics.Bitmap;
import android.view.View;

import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;

public class ImageUtil {

    /**
     * 测量并布局view后返回其绘制缓存Bitmap
     */
    public static Bitmap getViewBitmap(View view) {
        // UNSPECIFIED on both axes lets the view choose its own size with no limit from a parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        view.setMinimumHeight(DensityUtils.dipToPx(view.getContext(), 36));
        view.setMinimumWidth(DensityUtils.dipToPx(view.getContext(), 36));
        return view.getDrawingCache();
    }
}
