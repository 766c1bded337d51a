/*
 * Fragment base for the fragmentation stack: most lifecycle and visibility callbacks run the
 * framework super method and then pass the same arguments to a private SupportFragmentDelegate,
 * keeping it in step with the fragment. onAttach stores the host activity, read back from the
 * delegate, in the activity field used by subclasses and getProxyActivity. onCreateView builds the
 * view from getLayout(), binds ButterKnife to it and calls initView, and onDestroyView releases
 * that binding. Methods guarded by PatchProxy use the static quickRedirect and return early with
 * the patch's result when it is supported.
 */
package velvilin.dalralio.com.velvilin.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.activities.ProxyActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

public abstract class BaseFragment extends me.yokeyword.fragmentation.e {
    /**
     * Static, so a patch registered here applies to every instance; each guarded method passes its
     * own index (110 to 136).
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Must return an Integer layout id or a View; onCreateView calls it up to three times per
     * view, so it should give the same value on each call.
     */
    public abstract Object getLayout();

    /**
     * Runs inside onCreateView after ButterKnife binding, so bound fields are already set;
     * savedState is the bundle given to onCreateView.
     */
    public abstract void initView(@Nullable Bundle savedState, View view);

    /**
     * Made once per fragment and returned by both c() and getFragmentDelegate().
     */
    private final SupportFragmentDelegate delegate = new SupportFragmentDelegate(
            this);
    /**
     * Null until onAttach; subclasses such as StatusBarFragment pass it to StatusBarUtil.
     */
    protected FragmentActivity activity = null;
    /**
     * Binding from the latest onCreateView, released in onDestroyView.
     */
    private Unbinder unbinder = null;

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{
                context}, this, quickRedirect, false, 110,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each lifecycle override from onAttach to setUserVisibleHint, except onCreateView, calls
        // super before the delegate; the fragmentation callbacks from a(Bundle) down call only the
        // delegate.
        super.onAttach(context);
        // The cast requires the attaching context to be an Activity; any other Context throws
        // ClassCastException.
        delegate.a((Activity) context);
        activity = delegate.o();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{
                savedInstanceState}, this, quickRedirect, false, 111,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        delegate.a(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy
                .proxy(new Object[]{savedInstanceState}, this,
                        quickRedirect, false, 112,
                        new Class[]{Bundle.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        delegate.c(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{
                outState}, this, quickRedirect, false, 113,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        delegate.b(outState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Arguments are packed in parameter order to match the Class array, so a patch for index
        // 114 receives inflater, container and bundle.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                inflater, container, savedInstanceState}, this,
                quickRedirect, false, 114,
                new Class[]{LayoutInflater.class,
                        ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View contentView;
        // Example: an Integer id is inflated with attachToRoot false, leaving the attach to the
        // fragment manager; a View is returned as is; anything else, null included, throws.
        if (getLayout() instanceof Integer) {
            contentView = inflater
                    .inflate((Integer) getLayout(), container, false);
        } else if (getLayout() instanceof View) {
            contentView = (View) getLayout();
        } else {
            throw new ClassCastException(
                    "setLayout() type must be int or view!");
        }
        if (contentView != null) {
            unbinder = ButterKnife.bind(this, contentView);
            initView(savedInstanceState, contentView);
        }
        return contentView;
    }

    /**
     * Unchecked downcast: it returns null before onAttach and throws ClassCastException if the
     * host is not a ProxyActivity.
     */
    public final ProxyActivity getProxyActivity() {
        return (ProxyActivity) activity;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 115,
                    new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        delegate.a();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 116, new Class[0],
                    Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        delegate.b();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // hidden is boxed as a Byte of 1 or 0 for the argument array while the declared type stays
        // boolean.class; setUserVisibleHint does the same.
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 117,
                    new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        delegate.a(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 118,
                    new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        delegate.b(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 119, new Class[0],
                    Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Null if onCreateView never ran; unbind clears the fields ButterKnife bound so they do
        // not outlive the view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public SupportFragmentDelegate c() {
        return delegate;
    }

    public SupportFragmentDelegate getFragmentDelegate() {
        return delegate;
    }

    /**
     * No PatchProxy check and nothing forwarded to the delegate, unlike onSupportInvisible below.
     */
    @Override
    public void onSupportVisible() {
    }

    /**
     * Forwards the bundle to the delegate without a super call.
     */
    @Override
    public void a(@Nullable Bundle savedInstanceState) {
        if (PatchProxy
                .proxy(new Object[]{savedInstanceState}, this,
                        quickRedirect, false, 122,
                        new Class[]{Bundle.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        delegate.d(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        if (PatchProxy
                .proxy(new Object[]{savedInstanceState}, this,
                        quickRedirect, false, 123,
                        new Class[]{Bundle.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        delegate.e(savedInstanceState);
    }

    @Override
    public void onSupportInvisible() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 124, new Class[0],
                    Void.TYPE).isSupported) {
            return;
        }

        delegate.f();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 125, new Class[0],
                    FragmentAnimator.class);
        if (result.isSupported) {
            return (FragmentAnimator) result.result;
        }
        return delegate.h();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode,
            Bundle data) {
        // requestCode and resultCode are autoboxed to Integer in the argument array while the
        // declared types stay int.class.
        if (PatchProxy
                .proxy(
                        new Object[]{requestCode, resultCode,
                                data}, this,
                        quickRedirect, false, 129,
                        new Class[]{int.class, int.class,
                                Bundle.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        delegate.a(requestCode, resultCode, data);
    }

    @Override
    public void a(me.yokeyword.fragmentation.c_2 toFragment) {
        if (PatchProxy
                .proxy(new Object[]{toFragment}, this,
                        quickRedirect, false, 131,
                        new Class[]{me.yokeyword.fragmentation.c_2.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        delegate.b(toFragment);
    }

    @Override
    public void c(Bundle fragmentBundleByTag) {
        if (PatchProxy
                .proxy(new Object[]{fragmentBundleByTag},
                        this, quickRedirect, false, 132,
                        new Class[]{Bundle.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        delegate.f(fragmentBundleByTag);
    }

    @Override
    public boolean onBackPressedSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 134, new Class[0],
                    boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unless a patch answers, the delegate alone decides whether the back press counts as
        // handled.
        return delegate.j();
    }

    @Override
    public void h() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 136, new Class[0],
                    Void.TYPE).isSupported) {
            return;
        }
        delegate.k();
    }

}
