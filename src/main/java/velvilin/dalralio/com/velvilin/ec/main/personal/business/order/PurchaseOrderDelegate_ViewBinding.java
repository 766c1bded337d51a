/*
 * Binds views from the inflated root to PurchaseOrderDelegate's fields and sends back-icon clicks
 * to its onBackClick. The constructor looks up each required view by id and throws if one is
 * missing or has the wrong type. unbind reverses this: it clears every field and the click
 * listener, and it can run only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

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

import velvilin.dalralio.com.velvilin.ec.R;

public class PurchaseOrderDelegate_ViewBinding implements Unbinder {
  private PurchaseOrderDelegate target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View backView;

  @UiThread
  public PurchaseOrderDelegate_ViewBinding(final PurchaseOrderDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_business_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_business_back, "field 'mIvBack'", AppCompatImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not pop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderDelegate target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching the listener stops the anonymous class from keeping the fragment reachable through
    // the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
