/*
 * Connects ThreeClassifyDelegate's view fields to the views in its inflated layout and releases
 * them again. The constructor looks up each required view by id, casts it to the field's type and
 * sends clicks on the back icon to onBackClick. unbind must then run exactly once to null those
 * fields and detach the listener.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.three;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class ThreeClassifyDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    private ThreeClassifyDelegate target;
    /**
     * Kept so unbind can remove the click listener set on the back icon.
     */
    private View titleBackView;

    @UiThread
    public ThreeClassifyDelegate_ViewBinding(final ThreeClassifyDelegate target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if source lacks the id or the view has another type; the
        // quoted text names the field in that message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mToolbar'", Toolbar.class);
        View titleBackView = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClick'");
        target.mIvTitleBack = Utils.castView(titleBackView, R.id.iv_title_back, "field 'mIvTitleBack'", AppCompatImageView.class);
        this.titleBackView = titleBackView;
        // ButterKnife's debouncing listener forwards the click to target.onBackClick, which pops
        // the delegate.
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 821, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.index_three_classify_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.index_three_classify_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'mRootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ThreeClassifyDelegate target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Once these are null, the delegate's request callbacks skip their view updates, because
        // they test mRootLayout and mViewPager for null first.
        target.mToolbar = null;
        target.mIvTitleBack = null;
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mRootLayout = null;
        this.titleBackView.setOnClickListener(null);
        this.titleBackView = null;
    }
}
