/*
 * Shows short messages through a single Toast that lives in a static field and is reused by every
 * call.
 */
package velvilin.dalralio.com.velvilin.util;

import android.content.Context;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ToastUtil {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 工具类内部只定义一个Toast，避免过多的Toast显示，提升用户体验
     */
    private static Toast toast;

    /**
     * 根据实际情况封装一个short的showToast，或其他的
     */
    public static void showToast(Context context, String content) {
        if (PatchProxy.proxy(new Object[]{context, content}, null, patchRedirect, true, 4551, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context makes the call do nothing.
        if (context != null) {
            try {
                if (toast == null) {
                    // The Toast is created from the application context so the stored instance
                    // holds no Activity. Contexts passed in later calls are not used.
                    toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(content);
                    // 0 is the value of Toast.LENGTH_SHORT, so a reused toast keeps the short
                    // duration.
                    toast.setDuration(0);
                }
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
