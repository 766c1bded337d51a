/*
 * Binds FeedBackDelegate2's back arrow, title, pager and tab layout by view id, and wires the back
 * arrow's clicks to onBackClick. unbind nulls those fields and detaches the click listener. A
 * second unbind call throws IllegalStateException, because target is cleared on the first call.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.widget.CustomViewPager;

public class FeedBackDelegate2_ViewBinding implements Unbinder {
  private FeedBackDelegate2 target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backClickView;

  @UiThread
  public FeedBackDelegate2_ViewBinding(final FeedBackDelegate2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", AppCompatImageView.class);
    backClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Each lookup throws if its view is missing or has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_feed_back, "field 'mViewPager'", CustomViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_feed_back_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDelegate2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTvTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Removing the listener stops the view from holding a reference to the target after unbind.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
