/*
 * Limits repeated actions to one per second by comparing the wall clock time with the time of the
 * previous call. The state is held in one static field shared by every caller in the process.
 */
package velvilin.dalralio.com.velvilin.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 控制点击间隔
 */

public class ClickThrottle {
    public static ChangeQuickRedirect patchRedirect;

    private static long lastClickTime = 0;

    public static boolean isIntervalElapsed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 4515, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        long now = System.currentTimeMillis();
        // Every call records its own time, even a rejected one. Calls at 5000, 5600 and 6300 ms
        // return true, false, false, because each gap is under 1000 ms from the last call.
        boolean elapsed = now - lastClickTime >= 1000;
        lastClickTime = now;
        return elapsed;
    }
}
