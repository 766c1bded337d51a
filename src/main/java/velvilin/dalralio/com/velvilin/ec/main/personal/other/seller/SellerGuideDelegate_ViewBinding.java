/*
 * Connects the views of a SellerGuideDelegate layout to the fragment's fields and wires the back
 * arrow. The constructor looks up each required view in the inflated source, stores it on the
 * target and attaches a click listener that calls onBackClickListener. unbind reverses this: it
 * clears the fields and the listener. It may run only once per binding, because a second call
 * throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.other.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class SellerGuideDelegate_ViewBinding implements Unbinder {
  private SellerGuideDelegate target;

  /**
   * The back view is kept here so unbind can detach its listener after the target's own field has
   * been cleared.
   */
  private View backView;

  @UiThread
  public SellerGuideDelegate_ViewBinding(final SellerGuideDelegate target, View source) {
    this.target = target;

    View view;
    // The same view fills the mIvBack field and carries the click handler. The description string
    // names both in the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClickListener'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    backView = view;
    // A debouncing listener ignores taps that arrive before the previous one has been handled, so
    // a double tap pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClickListener();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_seller_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerGuideDelegate target = this.target;
    // Because target is nulled below, a second unbind lands here and fails fast instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mRecyclerView = null;

    // Detaching the listener stops the anonymous class from holding the fragment after the view is
    // gone.
    backView.setOnClickListener(null);
    backView = null;
  }
}
