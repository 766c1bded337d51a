/*
 * Activity base that hands lifecycle, touch and back-press events to a fragmentation
 * SupportActivityDelegate and binds ButterKnife to the View returned by getLayout(). Each override
 * first calls PatchProxy with the shared quickRedirect and its own index (90 to 94). When the
 * result is supported, the method returns at once, giving the patch's value where one is expected.
 * In onCreate the super call runs before the delegate sees the saved state, and only then is the
 * layout bound and passed to initView.
 */
package velvilin.dalralio.com.velvilin.delegate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BaseActivity extends AppCompatActivity implements me.yokeyword.fragmentation.ISupportActivity {
    public static ChangeQuickRedirect quickRedirect;
    final me.yokeyword.fragmentation.SupportActivityDelegate fragmentationDelegate = new me.yokeyword.fragmentation.SupportActivityDelegate(this);
    /**
     * butterKnife unbinder.
     */
    private Unbinder unbinder = null;

    public abstract Object getLayout();

    public abstract void initView(@Nullable Bundle savedState, View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 90,
                    new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        fragmentationDelegate.a(savedInstanceState);
        // getLayout() must return a View here; an Integer layout id, which BaseFragment accepts,
        // throws instead.
        if (!(getLayout() instanceof View)) {
            throw new ClassCastException("setLayout() type must be int or view!");
        }
        View finalContentView = (View) getLayout();
        if (finalContentView != null) {
            unbinder = ButterKnife.bind(this, finalContentView);
            initView(savedInstanceState, finalContentView);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 91,
                    new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
        fragmentationDelegate.b(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 92, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // The delegate is told before super.onDestroy(), while onCreate runs super first.
        fragmentationDelegate.g();

        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, quickRedirect, false, 93,
                    new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The delegate sees the event first; a true result from it consumes the event and skips
        // normal dispatch.
        return fragmentationDelegate.a(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 94, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // super.onBackPressed() is never called, so the delegate alone handles every back press,
        // and final keeps subclasses from changing that.
        fragmentationDelegate.e();
    }
}
