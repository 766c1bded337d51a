package velvilin.dalralio.com.velvilin.delegate;

import com.jaeger.library.StatusBarUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Adds status-bar helpers on top of PhotoPermissionFragment.
 */
public abstract class StatusBarFragment extends PhotoPermissionFragment {
    /**
     * A separate patch field from BaseFragment.quickRedirect.
     */
    public static ChangeQuickRedirect quickRedirect3;
    @SuppressWarnings("unchecked")
    public <T extends StatusBarFragment> T getParentDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect3, false, 140, new Class[0],
                    StatusBarFragment.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Unchecked cast: the parent must be a StatusBarFragment of the caller's type T, or the
        // call site throws ClassCastException. A screen on the activity's own stack (no parent
        // fragment) is its own parent, so its pop() and start() act on that stack.
        return (T) (getParentFragment() == null ? this : getParentFragment());
    }

    public void setStatusBarTransparent() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect3, false, 141, new Class[0],
                    Void.TYPE).isSupported) {
            return;
        }
        // activity is set in onAttach, so call these only while attached.
        StatusBarUtil.a(activity);
    }

    public void restoreStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect3, false, 142, new Class[0],
                    Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtil.b(activity);
    }
}
