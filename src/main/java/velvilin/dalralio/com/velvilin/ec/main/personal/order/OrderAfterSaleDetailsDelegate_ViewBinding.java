/*
 * Connects OrderAfterSaleDetailsDelegate to its inflated layout. The constructor finds each
 * required view in source, casts it and stores it in the delegate's package-visible field, then
 * wires the back icon to onBackClick. unbind reverses this by nulling every field and removing the
 * click listener, and it may run only once per binding. Both the click handler and unbind first
 * ask PatchProxy whether a patch takes over the call, and they skip their own body when it does.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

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

public class OrderAfterSaleDetailsDelegate_ViewBinding implements Unbinder {
  /**
   * Static hook that PatchProxy.proxy reads in unbind to decide whether a patch replaces that
   * method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private OrderAfterSaleDetailsDelegate target;

  /**
   * Held apart from target.ivBack so that unbind can still reach the view and detach its listener
   * after this.target is cleared.
   */
  private View ivBackView;

  @UiThread
  public OrderAfterSaleDetailsDelegate_ViewBinding(final OrderAfterSaleDetailsDelegate target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is missing from source, so a
    // layout without the back icon fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a repeated click posted before it re-enables
    // itself, so one quick double tap pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // When the patch reports isSupported, it has already handled the click and onBackClick is
        // skipped.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2674, new Class[]{View.class}, void.class).isSupported)
          return;
        target.onBackClick();
      }
    });
    // Finds and casts in one step; a view of another type fails with IllegalStateException, and
    // the message uses the field description.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_after_sale_details, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvOrderStateDetails = Utils.findRequiredViewAsType(source, R.id.tv_order_state_details, "field 'mTvOrderStateDetails'", AppCompatTextView.class);
    target.mIvOrderStateDetailsImage = Utils.findRequiredViewAsType(source, R.id.iv_order_state_details, "field 'mIvOrderStateDetailsImage'", AppCompatImageView.class);
    target.mTvTimeDetails = Utils.findRequiredViewAsType(source, R.id.tv_time_details, "field 'mTvTimeDetails'", AppCompatTextView.class);
    target.mTvRefundTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_total_price, "field 'mTvRefundTotalPrice'", AppCompatTextView.class);
    target.mTvReturnTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_return_total_price, "field 'mTvReturnTotalPrice'", AppCompatTextView.class);
    target.mTvRefundReasons = Utils.findRequiredViewAsType(source, R.id.tv_refund_reasons, "field 'mTvRefundReasons'", AppCompatTextView.class);
    target.mTvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'mTvRefundAmount'", AppCompatTextView.class);
    target.mTvRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_counts, "field 'mTvRefundCount'", AppCompatTextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", AppCompatTextView.class);
    target.mTvRefundNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'mTvRefundNumber'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2673, new Class[0], void.class).isSupported) return;
    OrderAfterSaleDetailsDelegate target = this.target;
    // A second unbind call fails fast here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference before anything else is what makes the check above reject any later
    // call.
    this.target = null;

    target.ivBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvOrderStateDetails = null;
    target.mIvOrderStateDetailsImage = null;
    target.mTvTimeDetails = null;
    target.mTvRefundTotalPrice = null;
    target.mTvReturnTotalPrice = null;
    target.mTvRefundReasons = null;
    target.mTvRefundAmount = null;
    target.mTvRefundCount = null;
    target.mTvApplyTime = null;
    target.mTvRefundNumber = null;

    // The anonymous listener captured target, so removing it stops the back icon from keeping the
    // delegate reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

  }
}
