/*
 * Butter Knife binding for the envelope list fragment. The constructor looks up four required
 * views in source and assigns them to the fragment's fields. unbind reverses this by nulling those
 * fields and removing the back click listener, and it may run only once per binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * Binds the title, list and refresh views of ShopOrVelvilinOrBrithdayEnvelopesDelegate, and wires the
 * back button to onBackClick.
 */
public class ShopOrVelvilinOrBrithdayEnvelopesDelegate_ViewBinding implements Unbinder {
  /**
   * This reference is cleared by unbind, so a second unbind finds it null and throws.
   */
  private ShopOrVelvilinOrBrithdayEnvelopesDelegate target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View titleBackView;

  @UiThread
  public ShopOrVelvilinOrBrithdayEnvelopesDelegate_ViewBinding(
      final ShopOrVelvilinOrBrithdayEnvelopesDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and this description appears in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    titleBackView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a rapid double tap
    // calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_envelopes, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_envelopes_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrVelvilinOrBrithdayEnvelopesDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above catches any repeat call.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    // Once this is null, bindPageData returns early and showErrorState skips its refresh-layout
    // calls.
    target.mRefreshLayout = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
