/*
 * Connects IndexClassifyDetailsDelegate's annotated fields to the views in its layout and routes
 * back-button clicks to onBackClick. The constructor looks up each view in rootView and assigns it
 * directly to the target's package-private fields. unbind reverses this, nulling those fields and
 * removing the click listener. Once unbound, the delegate's fields are null, which is why its
 * network callbacks check mRootLayout and mViewPager before use.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class IndexClassifyDetailsDelegate_ViewBinding implements Unbinder {
    /**
     * 占位字段 by：补丁
     */
    public static ChangeQuickRedirect quickRedirect;
    private IndexClassifyDetailsDelegate target;

    /**
     * Kept so that unbind can detach the listener from the back view.
     */
    private View clickView;


    @UiThread
    public IndexClassifyDetailsDelegate_ViewBinding(IndexClassifyDetailsDelegate target, View rootView) {
        this.target = target;
        View view;
        // findRequiredView throws an exception quoting the given description when the id is absent
        // from rootView, so the layout must contain every bound id.
        view = butterknife.internal.Utils.findRequiredView(rootView, R.id.iv_title_back, "field 'mBack' and method 'onBackClick'");
        target.mBack = butterknife.internal.Utils.castView(view, R.id.iv_title_back, "field 'mBack'", AppCompatImageView.class);
        clickView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap calls onBackClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * 占位字段 by：补丁
             */
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, quickRedirect, false, 750, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
        target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(rootView, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTabLayout = butterknife.internal.Utils.findRequiredViewAsType(rootView, R.id.index_classify_details_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(rootView, R.id.index_classify_details_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mRootLayout = butterknife.internal.Utils.findRequiredViewAsType(rootView, R.id.rl_root_layout, "field 'mRootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IndexClassifyDetailsDelegate target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mRootLayout = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
