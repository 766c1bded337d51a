/*
 * Binds a SearchListDelegate's views from its root view and wires two click handlers. The
 * constructor looks up each required view by id and casts it into the matching target field. It
 * attaches debounced listeners that forward clicks on the back icon and on the search layout to
 * onBackClickListener and onSearchClickListener. It keeps the target and the two clicked views so
 * that unbind can undo exactly this: unbind nulls every bound field, removes both listeners and
 * drops its own references. unbind may run once; a second call finds the target cleared and
 * throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class SearchListDelegate_ViewBinding implements Unbinder {
  /**
   * Every method here passes its call through PatchProxy with this field. When a call is reported
   * as supported, the method returns without running its own body.
   */
  public static ChangeQuickRedirect patchRedirect;

  private SearchListDelegate target;

  /**
   * Kept only so that unbind can remove the listener set on the back icon.
   */
  private View backView;

  /**
   * The search layout has no field in the target. This reference exists only so unbind can clear
   * its listener.
   */
  private View searchLayoutView;

  @UiThread
  public SearchListDelegate_ViewBinding(final SearchListDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClickListener'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
    // onBackClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3671, new Class[]{View.class}, void.class).isSupported) {
          return;
        }

        target.onBackClickListener();
      }
    });
    // Each findRequiredViewAsType call both finds and casts the view. A wrong view class in the
    // layout fails here, at bind time, rather than later in the delegate.
    target.mEdSearchView = Utils.findRequiredViewAsType(source, R.id.ed_search_view, "field 'mEdSearchView'", AppCompatEditText.class);
    target.mTvSearchView = Utils.findRequiredViewAsType(source, R.id.tv_search_view, "field 'mTvSearchView'", AppCompatTextView.class);
    target.mTitleSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTitleSearch'", AppCompatTextView.class);
    target.mTvIntelligentSorting = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_sorting, "field 'mTvIntelligentSorting'", AppCompatTextView.class);
    target.mTvPraisePriority = Utils.findRequiredViewAsType(source, R.id.tv_praise_priority, "field 'mTvPraisePriority'", AppCompatTextView.class);
    target.mTvClosestToMe = Utils.findRequiredViewAsType(source, R.id.tv_closest_to_me, "field 'mTvClosestToMe'", AppCompatTextView.class);
    target.mTvDistributionMode = Utils.findRequiredViewAsType(source, R.id.tv_distribution_mode, "field 'mTvDistributionMode'", AppCompatTextView.class);
    target.mIcCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'mIcCursor'", AppCompatImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_search_shop, "field 'mViewPager'", ViewPager.class);
    target.mLLTitleClassifyLayout = Utils.findRequiredViewAsType(source, R.id.ll_classify_layout, "field 'mLLTitleClassifyLayout'", LinearLayoutCompat.class);
    target.mLLTitleLineLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_line_layout, "field 'mLLTitleLineLayout'", LinearLayoutCompat.class);
    // Reuses the local view variable. The back icon is already stored in backView, so overwriting
    // view loses nothing.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onSearchClickListener'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3672, new Class[]{View.class}, void.class).isSupported) {
          return;
        }

        target.onSearchClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3670, new Class[0], void.class).isSupported) {
      return;
    }

    SearchListDelegate target = this.target;
    // Guards against a second unbind. this.target is cleared right after, so the check fails on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the delegate test a view for null to tell that its layout is gone.
    target.mIvBack = null;
    target.mEdSearchView = null;
    target.mTvSearchView = null;
    target.mTitleSearch = null;
    target.mTvIntelligentSorting = null;
    target.mTvPraisePriority = null;
    target.mTvClosestToMe = null;
    target.mTvDistributionMode = null;
    target.mIcCursor = null;
    target.mViewPager = null;
    target.mLLTitleClassifyLayout = null;
    target.mLLTitleLineLayout = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to the target.
    backView.setOnClickListener(null);
    backView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
