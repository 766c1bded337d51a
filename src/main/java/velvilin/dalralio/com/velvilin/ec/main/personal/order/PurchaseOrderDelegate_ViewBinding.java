/*
 * Connects PurchaseOrderDelegate's four annotated fields to views under a given root. Only the
 * back button gets a click handler, and that handler runs onBackClick through PatchProxy in the
 * same way as the pay-success binding. unbind clears everything once, and a second call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class PurchaseOrderDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    private PurchaseOrderDelegate target;

    /**
     * Kept so that unbind can remove the back button listener.
     */
    private View backView;

    @UiThread
    public PurchaseOrderDelegate_ViewBinding(final PurchaseOrderDelegate target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing from source. The same view is both stored as mIvBack and
        // given the click handler.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View clickedView) {
                // onBackClick runs only when the proxy does not report the call as supported.
                if (!PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect,false,2810,new Class[]{View.class},Void.TYPE).isSupported){
                target.onBackClick();}
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    public void unbind() {
        // When a patch claims the call, it returns early and nothing is cleared.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect,false,2809,new Class[0],Void.TYPE ).isSupported) {
            return;
        }
        final PurchaseOrderDelegate target = this.target;
        // A null target means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Detaching the listener stops later clicks from reaching the fragment.
        backView.setOnClickListener(null);
        backView = null;
    }
}
