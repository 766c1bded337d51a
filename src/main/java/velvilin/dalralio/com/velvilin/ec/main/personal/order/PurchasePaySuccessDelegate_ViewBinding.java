/*
 * Connects a PurchasePaySuccessDelegate to its views: it assigns the back-arrow and title fields
 * and routes clicks on the arrow to onBackClick. backView keeps the arrow so that unbind can
 * detach the listener after clearing the fields.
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

public class PurchasePaySuccessDelegate_ViewBinding implements Unbinder {
  private PurchasePaySuccessDelegate target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View backView;

  @UiThread
  public PurchasePaySuccessDelegate_ViewBinding(final PurchasePaySuccessDelegate target,
      View source) {
    this.target = target;

    View view;
    // The arrow view is fetched once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so quick taps do not run
    // onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasePaySuccessDelegate target = this.target;
    // Throws on a second unbind because the first sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
