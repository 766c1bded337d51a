/*
 * Connects the views of the order-confirmation screen to fields of a ConfirmationOrderDelegate and
 * routes four clicks to its handler methods through ButterKnife's Utils lookups. The constructor
 * finds each required view in source, casts it to the declared type and stores it on the target.
 * It also keeps private references to the views that have click listeners. unbind clears all those
 * fields and listeners so the delegate no longer holds views after teardown, and it may run only
 * once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder;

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

import velvilin.dalralio.com.velvilin.ec.R;

public class ConfirmationOrderDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private ConfirmationOrderDelegate target;

  /**
   * These fields are kept only so unbind can remove the listener from each clickable view; the pay
   * view has no field of its own on the target.
   */
  private View backView;

  private View defaultAddressLayoutView;

  private View confirmationPayView;

  private View noDefaultAddressLayoutView;

  @UiThread
  public ConfirmationOrderDelegate_ViewBinding(final ConfirmationOrderDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener lets a click through to doClick only when no other debounced click
    // was just handled, so a fast double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // need a field but no click handler.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_confirmation, "field 'mRecyclerView'", RecyclerView.class);
    target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pay_recyclerview, "field 'mPayRecyclerView'", RecyclerView.class);
    target.mTvPayTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_money, "field 'mTvPayTotalMoney'", AppCompatTextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_name, "field 'mTvName'", AppCompatTextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_details_phone, "field 'mTvPhone'", AppCompatTextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_details_address, "field 'mTvAddress'", AppCompatTextView.class);
    target.mIvSelectOtherAddressImage = Utils.findRequiredViewAsType(source, R.id.iv_select_other_address, "field 'mIvSelectOtherAddressImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_default_address_layout, "field 'mRlDefaultAddressLayout' and method 'onSelectAddressLayoutClick'");
    target.mRlDefaultAddressLayout = Utils.castView(view, R.id.rl_default_address_layout, "field 'mRlDefaultAddressLayout'", RelativeLayout.class);
    defaultAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAddressLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_default_address_layout, "field 'mNoDefaultAddressLayout' and method 'onNoDefaultAddressClick'");
    target.mNoDefaultAddressLayout = Utils.castView(view, R.id.no_default_address_layout, "field 'mNoDefaultAddressLayout'", RelativeLayout.class);
    noDefaultAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoDefaultAddressClick();
      }
    });
    target.rlSelfLifingLayout = Utils.findRequiredViewAsType(source, R.id.under_line_consigness_layout, "field 'rlSelfLifingLayout'", RelativeLayout.class);
    target.mTvPickUpGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_confirmation_pick_up_goods_name, "field 'mTvPickUpGoodsName'", AppCompatTextView.class);
    target.mTvPickUpGoodsPhone = Utils.findRequiredViewAsType(source, R.id.tv_confirmation_pick_up_goods_phone, "field 'mTvPickUpGoodsPhone'", AppCompatTextView.class);
    // The pay button only gets a click handler; the target keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_confirmation_pay, "method 'onConfirmationPayClick'");
    confirmationPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmationPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationOrderDelegate target = this.target;
    // Calling unbind a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views once the screen is torn down.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mPayRecyclerView = null;
    target.mTvPayTotalMoney = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mIvSelectOtherAddressImage = null;
    target.mRlDefaultAddressLayout = null;
    target.mNoDefaultAddressLayout = null;
    target.rlSelfLifingLayout = null;
    target.mTvPickUpGoodsName = null;
    target.mTvPickUpGoodsPhone = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the target; otherwise a view could keep the delegate reachable.
    backView.setOnClickListener(null);
    backView = null;
    defaultAddressLayoutView.setOnClickListener(null);
    defaultAddressLayoutView = null;
    noDefaultAddressLayoutView.setOnClickListener(null);
    noDefaultAddressLayoutView = null;
    confirmationPayView.setOnClickListener(null);
    confirmationPayView = null;
  }
}
