/*
 * Binds FeedBackDelegate's back arrow, title, pager and tab layout by view id, and routes
 * back-arrow clicks through a debouncing listener to onBackClick. unbind clears the fields and the
 * listener, and throws if it is called a second time.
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

public class FeedBackDelegate_ViewBinding implements Unbinder {
  private FeedBackDelegate target;

  /**
   * Remembered so that unbind can detach the listener.
   */
  private View backClickView;

  @UiThread
  public FeedBackDelegate_ViewBinding(final FeedBackDelegate target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the ivBack field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", AppCompatImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment's package-private onBackClick, which pops the current fragment.
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_feed_back, "field 'mViewPager'", CustomViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_feed_back_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is null after a first unbind, so a repeated call fails fast.
    FeedBackDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTvTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Detaching the listener releases the fragment from the view.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
