/*
 * Connects OrderEvaluateDelegate's annotated fields and click handlers to views in an inflated
 * layout, then releases them. The constructor looks up each required view by id, casts it into the
 * matching field and, for the back, anonymous and release views, installs a debouncing listener
 * that forwards to the delegate's click method. unbind clears those fields and listeners and may
 * succeed only once per binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.widget.StarRatingBar;

public class OrderEvaluateDelegate_ViewBinding implements Unbinder {
  /**
   * Static redirect consulted by PatchProxy in unbind.
   */
  public static ChangeQuickRedirect quickRedirect;
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private OrderEvaluateDelegate target;
  
  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View backClickView;
  
  private View anonymousClickView;
  
  private View releaseClickView;
  
  @UiThread
  public OrderEvaluateDelegate_ViewBinding(final OrderEvaluateDelegate target, View source) {
    this.target = target;
    
    View view;
    // The description text names the field and method for the error raised when this id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mBack' and method 'onBackClick'");
    target.mBack = Utils.castView(view, R.id.iv_title_back, "field 'mBack'", AppCompatImageView.class);
    backClickView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
    // reaches onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect quickRedirect;
        @Override
        public void doClick(View p0) {
            // A supported PatchProxy result skips forwarding the click; the other two listeners
            // use the same guard.
            if (PatchProxy.proxy(new Object[]{p0}, this, quickRedirect, false, 3121, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
          target.onBackClick();
        }
      });
    // Views without click handlers are found and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_evaluate_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLogisticsStar = Utils.findRequiredViewAsType(source, R.id.logistics_service_star, "field 'mLogisticsStar'", StarRatingBar.class);
    target.mServiceStar = Utils.findRequiredViewAsType(source, R.id.service_attitude_star, "field 'mServiceStar'", StarRatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_anonymous_evaluation, "field 'mAnonymousEvaluation' and method 'onAnonymousEvaluationClick'");
    target.mAnonymousEvaluation = Utils.castView(view, R.id.tv_anonymous_evaluation, "field 'mAnonymousEvaluation'", AppCompatTextView.class);
    anonymousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect quickRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, quickRedirect, false, 3122, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
          target.onAnonymousEvaluationClick();
        }
      });
    // The release button has no field, so it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onReleaseClick'");
    releaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect quickRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, quickRedirect, false, 3123, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
          target.onReleaseClick();
        }
      });
  }
  
  @Override
  @CallSuper
  public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3120, new Class[0], void.class).isSupported) {
            return;
        }
    OrderEvaluateDelegate target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails at the check above.
    this.target = null;
    
    target.mBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mLogisticsStar = null;
    target.mServiceStar = null;
    target.mAnonymousEvaluation = null;
    
    // Removing the listeners stops these views from holding references to the delegate through the
    // forwarding closures.
    backClickView.setOnClickListener(null);
    backClickView = null;
    anonymousClickView.setOnClickListener(null);
    anonymousClickView = null;
    releaseClickView.setOnClickListener(null);
    releaseClickView = null;
  }
}
