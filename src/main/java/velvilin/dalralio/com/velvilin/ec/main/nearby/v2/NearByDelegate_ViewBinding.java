/*
 * Binds the views of NearByDelegate from its layout, wires its three click handlers, and undoes
 * all of this in unbind. The constructor looks up each required view and casts it into the
 * matching field of the target. For the search bar, the banner and the warning text, it also keeps
 * the view so its listener can be removed later. Every click goes through a debouncing listener
 * and, like unbind, first consults PatchProxy: if that reports the call as supported, the normal
 * handler is skipped.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class NearByDelegate_ViewBinding implements Unbinder {
  /**
   * Redirect object passed to PatchProxy by unbind; each anonymous listener class declares its
   * own.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Cleared by unbind, and that cleared state is what guards against unbinding twice.
   */
  private NearByDelegate target;

  /**
   * Kept only so unbind can detach the banner's click listener; the two fields below do the same
   * for the warning text and the search bar.
   */
  private View viewAdPicture;

  private View viewWarningMsg;

  private View viewTitleSearch;

  @UiThread
  public NearByDelegate_ViewBinding(final NearByDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // handler that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_title_search, "field 'mTitleSearchLayout' and method 'onSearchClickListener'");
    target.mTitleSearchLayout = Utils.castView(view, R.id.ll_title_search, "field 'mTitleSearchLayout'", LinearLayoutCompat.class);
    viewTitleSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // If PatchProxy reports this call as supported, the search handler is not run.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1014, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onSearchClickListener();
      }
    });
    // Views without click handlers are found and cast in one step.
    target.mIvTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'mIvTitleBack'", AppCompatImageView.class);
    target.mTitleRightLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_right, "field 'mTitleRightLayout'", RelativeLayout.class);
    target.mIvTitleRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_right_icon, "field 'mIvTitleRightIcon'", AppCompatImageView.class);
    target.mTvTitleRightText = Utils.findRequiredViewAsType(source, R.id.tv_title_right_text, "field 'mTvTitleRightText'", AppCompatTextView.class);
    target.mRvNearbyClasssify = Utils.findRequiredViewAsType(source, R.id.rv_nearby_classify, "field 'mRvNearbyClasssify'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_nearby_ad_picture, "field 'mIvNearbyBanner' and method 'onClickAdPicture'");
    target.mIvNearbyBanner = Utils.castView(view, R.id.iv_nearby_ad_picture, "field 'mIvNearbyBanner'", AppCompatImageView.class);
    viewAdPicture = view;
    // Banner click, guarded the same way as the search click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1015, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClickAdPicture();
      }
    });
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar_nearby, "field 'mAppBar'", AppBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_nearby, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_warning_msg, "field 'mTvWarningMsg' and method 'onClickWarningMsg'");
    target.mTvWarningMsg = Utils.castView(view, R.id.tv_warning_msg, "field 'mTvWarningMsg'", AppCompatTextView.class);
    viewWarningMsg = view;
    // Warning text click, guarded the same way, leads to the target's settings-opening handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1016, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClickWarningMsg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A supported PatchProxy result skips all cleanup and leaves the bindings in place.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1013, new Class[0], void.class).isSupported) {
      return;
    }
    NearByDelegate target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it
    // before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the view tree, so the delegate must not
    // use these views afterwards.
    target.mTitleSearchLayout = null;
    target.mIvTitleBack = null;
    target.mTitleRightLayout = null;
    target.mIvTitleRightIcon = null;
    target.mTvTitleRightText = null;
    target.mRvNearbyClasssify = null;
    target.mIvNearbyBanner = null;
    target.mAppBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCollapsingToolbarLayout = null;
    target.mTvWarningMsg = null;

    // Listeners are removed from the kept views so they no longer reference the target.
    viewTitleSearch.setOnClickListener(null);
    viewTitleSearch = null;
    viewAdPicture.setOnClickListener(null);
    viewAdPicture = null;
    viewWarningMsg.setOnClickListener(null);
    viewWarningMsg = null;
  }
}
