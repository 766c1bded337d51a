package velvilin.dalralio.com.velvilin.ec.util;

import android.content.Context;

import velvilin.dalralio.com.velvilin.util.DensityUtil;

/**
 * dp to px under the names the screens call; the conversion is DensityUtil.dpToPx.
 */
public class DensityUtils {

    public static int dipToPx(Context context, int dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtil.dpToPx(context, dp);
    }
}
