/*
 * Abstract host activity for the Fragmentation library. It builds a bare ContentFrameLayout with
 * the delegate_container id as its whole content view, and hands the fragment from the subclass's
 * createDelegate() to its SupportActivityDelegate for that container. Lifecycle calls and the
 * ISupportActivity methods are forwarded to that same delegate field, which getSupportDelegate
 * exposes. Each method first gives an installed Robust patch the chance to replace it.
 */
package velvilin.dalralio.com.velvilin.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ContentFrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.R;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.c_2;

public abstract class ProxyActivity extends SupportActivity implements ISupportActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One delegate per activity instance, built with this activity; every forwarding method below
     * uses this field.
     */
    private final SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);

    /**
     * Subclasses supply the StatusBarFragment placed in the container when there is no saved
     * state.
     */
    public abstract StatusBarFragment createDelegate();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 54, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The delegate gets the saved state before initContainer adds any fragment.
        supportDelegate.a(savedInstanceState);
        initContainer(savedInstanceState);
    }

    @SuppressLint("RestrictedApi")
    private void initContainer(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ContentFrameLayout contentFrameLayout = new ContentFrameLayout(this);
        contentFrameLayout.setId(R.id.delegate_container);
        setContentView(contentFrameLayout);

        // 加载根Fragment

        if (savedInstanceState == null) {
            supportDelegate.a(R.id.delegate_container, createDelegate());
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The delegate is told first, while the activity is not yet destroyed; after
        // super.onDestroy the code requests a garbage collection and a finalization run.
        supportDelegate.g();
        super.onDestroy();
        System.gc();
        System.runFinalization();
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public void a(c_2 delegate) {
        if (PatchProxy.proxy(new Object[]{delegate}, this, changeQuickRedirect, false, 64, new Class[]{c_2.class}, Void.TYPE).isSupported) {
            return;
        }
        super.a(delegate);
    }

    @Override
    public FragmentAnimator f() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58, new Class[0], FragmentAnimator.class);
        if (result.isSupported) {
            return (FragmentAnimator) result.result;
        }
        return supportDelegate.b();
    }

    @Override
    public FragmentAnimator d() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60, new Class[0], FragmentAnimator.class);
        if (result.isSupported) {
            return (FragmentAnimator) result.result;
        }
        return supportDelegate.c();
    }

    @Override
    public void g() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 61, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        supportDelegate.f();
    }
}
