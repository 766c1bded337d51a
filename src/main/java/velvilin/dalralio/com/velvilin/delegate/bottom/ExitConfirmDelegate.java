/*
 * Base for tab content fragments that always consumes the back key, finishing the activity only on
 * a quick second press and otherwise showing a toast.
 */
package velvilin.dalralio.com.velvilin.delegate.bottom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

public abstract class ExitConfirmDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect redirect;

    /**
     * Time of the last press that showed the toast. Starting at 0 makes the first press always
     * show it.
     */
    private long lastBackPressTime = 0;


    @Override
    public boolean onBackPressedSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 188, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            //两秒内连按两次返回则退出
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                activity.finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.showToast(activity, "双击退出示例商城");
            }
            return true;
        }

    }

}
