/*
 * Binds the details delegate's views and click handling in the Butter Knife style. The constructor
 * finds each required view by id in the source tree, casts it and stores it in the target's field.
 * It also gives the back arrow a debouncing click listener that calls onBackClick. unbind undoes
 * this by clearing those fields and detaching the listener. It may be called once per binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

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
   * Kept so that unbind can remove the click listener it installed.
   */
  private View viewTitleBack;

  @UiThread
  public PurchaseOrderDetailsDelegate_ViewBinding(final PurchaseOrderDetailsDelegate target,
                                                  View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", AppCompatImageView.class);
    viewTitleBack = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // The target is cleared first, so any second call to unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mIvLogo = null;
    target.mIvCode = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
