/*
 * Converts dp and sp values into pixels using the display metrics of the given context. Each
 * result is rounded to the nearest int.
 */
package velvilin.dalralio.com.velvilin.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 进行dp px sp 单位之间的转换
 */

public class DensityUtil {
    public static ChangeQuickRedirect patchRedirect;

    public static int dpToPx(Context context, int dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(dp)}, null, patchRedirect, true, 4516, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up for positive values. With density 1.5 and dp
        // 3: 4.5 + 0.5 = 5.0, which gives 5. Negative values round toward zero after the shift.
        return (int) (((double) (scale * ((float) dp))) + 0.5d);
    }

    public static int spToPx(Context context, int sp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(sp)}, null, patchRedirect, true, 4519, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // scaledDensity is the density multiplied by the user's font scale. With a density of 2
        // and a font scale of 1.15, it is 2.3.
        float dpi = context.getResources().getDisplayMetrics().scaledDensity;
        // With a scaledDensity of 2.3 and sp 14: 32.2 + 0.5 = 32.7, which truncates to 32.
        return (int) ((((float) sp) * dpi) + 0.5f);
    }
}
