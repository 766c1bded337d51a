/*
 * Connects OrderDetailsDelegate to its layout. The constructor looks up every required view by id,
 * casts it to the expected widget class and stores it in the delegate: title bar, order state,
 * consignee, goods list, prices, logistics and the three detail texts. Two views get debounced
 * click listeners: the back button calls onBackClick and the copy-order-number text calls
 * onCopyOrderNumberClick. unbind undoes both steps once, and a second call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class OrderDetailsDelegate_ViewBinding implements Unbinder {

  public static ChangeQuickRedirect quickRedirect;
  /**
   * Delegate receiving the views; unbind nulls it, which makes a repeated unbind fail fast.
   */
  private OrderDetailsDelegate target;

  /**
   * Held only so unbind can detach its listener; copyOrderNumberView exists for the same reason.
   */
  private View backView;

  private View copyOrderNumberView;

  /**
   * Must run on the UI thread with source as the root of the details layout. Each lookup below
   * throws if its id is absent or its view has another class.
   */
  @UiThread
  public OrderDetailsDelegate_ViewBinding(final OrderDetailsDelegate target, View source) {
    this.target = target;

    View view;
    // mBack needs both a field and a click handler, so the view is found once and reused for the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mBack' and method 'onBackClick'");
    target.mBack = Utils.castView(view, R.id.iv_title_back, "field 'mBack'", AppCompatImageView.class);
    backView = view;
    // Debouncing ignores a click that arrives while the previous one is still being handled, so
    // onBackClick is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;
      @Override
      public void doClick(View v) {
        // A patch registered with PatchProxy can replace this click handler.
        if (PatchProxy.proxy(new Object[]{v},this, quickRedirect,false,3082,new Class[]{View.class},Void.TYPE).isSupported) {
          return;
        }
        target.onBackClick();
      }
    });
    // Lookups run in this order, so the first missing or mistyped id in the layout is the one
    // reported.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIvOrderStateDetails = Utils.findRequiredViewAsType(source, R.id.iv_order_state_details, "field 'mIvOrderStateDetails'", AppCompatImageView.class);
    target.mTvOrderStateDetails = Utils.findRequiredViewAsType(source, R.id.tv_order_state_details, "field 'mTvOrderStateDetails'", AppCompatTextView.class);
    target.mTvTimeDetails = Utils.findRequiredViewAsType(source, R.id.tv_time_details, "field 'mTvTimeDetails'", AppCompatTextView.class);
    target.mTvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_name, "field 'mTvConsigneeName'", AppCompatTextView.class);
    target.mTvConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tv_order_details_phone, "field 'mTvConsigneePhone'", AppCompatTextView.class);
    target.mTvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_details_address, "field 'mTvConsigneeAddress'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_details_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvOrderDetailsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_details_total_price, "field 'mTvOrderDetailsTotalPrice'", AppCompatTextView.class);
    target.mTvOrderDetailsFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_details_freight, "field 'mTvOrderDetailsFreight'", AppCompatTextView.class);
    target.mTvOrderDetailsNeedTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_details_need_total_price, "field 'mTvOrderDetailsNeedTotalPrice'", AppCompatTextView.class);
    target.mTvOrderDetailsNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_details_number, "field 'mTvOrderDetailsNumber'", AppCompatTextView.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", AppCompatTextView.class);
    // mLogisticsLayout and mRootLayout are typed as RelativeLayout; the layout must declare those
    // ids with that class or the lookup throws.
    target.mLogisticsLayout = Utils.findRequiredViewAsType(source, R.id.rl_logistics_layout, "field 'mLogisticsLayout'", RelativeLayout.class);
    target.mTvOrderDetailsLeft = Utils.findRequiredViewAsType(source, R.id.tv_order_left_details, "field 'mTvOrderDetailsLeft'", AppCompatTextView.class);
    target.mTvOrderDetailsCenter = Utils.findRequiredViewAsType(source, R.id.tv_order_center_details, "field 'mTvOrderDetailsCenter'", AppCompatTextView.class);
    target.mTvOrderDetailsRight = Utils.findRequiredViewAsType(source, R.id.tv_order_right_details, "field 'mTvOrderDetailsRight'", AppCompatTextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_order_details_root_layout, "field 'mRootLayout'", RelativeLayout.class);
    // The copy button is bound only for its click; the delegate keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "method 'onCopyOrderNumberClick'");
    copyOrderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;
      @Override
      public void doClick(View v) {
        // Patched clicks return here without calling onCopyOrderNumberClick.
        if (PatchProxy.proxy(new Object[]{v},this, quickRedirect,false,3083,new Class[]{View.class},Void.TYPE).isSupported) {
          return;
        }
        target.onCopyOrderNumberClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A patch that handles unbind skips the clearing and the once-only check.
    if (PatchProxy.proxy(new Object[0],this, quickRedirect,false,3081,new Class[0],Void.TYPE).isSupported) {
      return;
    }
    OrderDetailsDelegate target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so none of the delegate's view references
    // outlive the binding; a field added above needs a matching line here.
    target.mBack = null;
    target.mTvTitle = null;
    target.mIvOrderStateDetails = null;
    target.mTvOrderStateDetails = null;
    target.mTvTimeDetails = null;
    target.mTvConsigneeName = null;
    target.mTvConsigneePhone = null;
    target.mTvConsigneeAddress = null;
    target.mRecyclerView = null;
    target.mTvOrderDetailsTotalPrice = null;
    target.mTvOrderDetailsFreight = null;
    target.mTvOrderDetailsNeedTotalPrice = null;
    target.mTvOrderDetailsNumber = null;
    target.mTvOrderCreateTime = null;
    target.mLogisticsLayout = null;
    target.mTvOrderDetailsLeft = null;
    target.mTvOrderDetailsCenter = null;
    target.mTvOrderDetailsRight = null;
    target.mRootLayout = null;

    // Listeners hold the delegate, so they are removed before the view references are dropped.
    backView.setOnClickListener(null);
    backView = null;
    copyOrderNumberView.setOnClickListener(null);
    copyOrderNumberView = null;
  }
}
