/*
 * Binds views from the inflated root to PurchaseOrderDetailsDelegate's fields and sends back-icon
 * clicks to its onBackClick. The constructor throws if a required view is missing or has the wrong
 * type. unbind clears all five fields and the click listener, and it can run only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class PurchaseOrderDetailsDelegate_ViewBinding implements Unbinder {
  private PurchaseOrderDetailsDelegate target;

  /**
   * Kept so unbind can remove the listener from the same view that received it.
   */
  private View backView;

  @UiThread
  public PurchaseOrderDetailsDelegate_ViewBinding(final PurchaseOrderDetailsDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", AppCompatImageView.class);
    backView = view;
    // Repeat clicks that arrive in quick succession are filtered, so one gesture pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", AppCompatImageView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderDetailsDelegate target = this.target;
    // Guards against a second unbind, which would otherwise silently clear already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mIvLogo = null;
    target.mIvCode = null;

    // Removing the listener breaks the view's reference to the fragment through the anonymous
    // class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
