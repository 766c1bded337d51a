/*
 * Assigns BalanceDetailsDelegate's annotated fields from views in its root layout and routes
 * back-button taps to onBackClick; unbind reverses this, once only. Each lookup throws if the id
 * is missing or the view has the wrong type.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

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

public class BalanceDetailsDelegate_ViewBinding implements Unbinder {
  private BalanceDetailsDelegate target;

  /**
   * Kept so that unbind can remove the click listener set on the back button.
   */
  private View view2131493318;

  @UiThread
  public BalanceDetailsDelegate_ViewBinding(final BalanceDetailsDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    view2131493318 = view;
    // DebouncingOnClickListener ignores a tap that arrives while the previous one is still being
    // handled, so a quick double tap pops the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.balance_details_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.balance_details_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailsDelegate target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing the listener drops the view's reference to the anonymous listener, which holds the
    // target fragment.
    view2131493318.setOnClickListener(null);
    view2131493318 = null;
  }
}
