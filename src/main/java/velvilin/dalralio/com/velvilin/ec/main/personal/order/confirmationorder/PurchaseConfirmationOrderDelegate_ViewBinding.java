/*
 * Connects PurchaseConfirmationOrderDelegate to its inflated layout. The constructor finds each
 * required view by id, casts it into the delegate's fields, and wires the back button, the
 * no-default-address row and the pay button to the delegate's click handlers. unbind reverses
 * this: it clears those fields and detaches the three listeners. It may run only once per binding,
 * so the delegate's view fields are valid only between construction and unbind.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class PurchaseConfirmationOrderDelegate_ViewBinding implements Unbinder {

  public static ChangeQuickRedirect quickRedirect;
  /**
   * Delegate being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private PurchaseConfirmationOrderDelegate target;

  /**
   * Kept only so unbind can remove the click listener; noDefaultAddressView and
   * confirmationPayView play the same role.
   */
  private View backView;

  private View noDefaultAddressView;

  private View confirmationPayView;

  /**
   * Runs on the UI thread with source as the root of the delegate's layout. A missing id or a view
   * of the wrong class throws, and the quoted text names the field or method in that error.
   */
  @UiThread
  public PurchaseConfirmationOrderDelegate_ViewBinding(final PurchaseConfirmationOrderDelegate target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not call onBackClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;
      @Override
      public void doClick(View v) {
        // A patch installed through PatchProxy can take over this click; otherwise the delegate's
        // handler runs.
        if (PatchProxy.proxy(new Object[]{v},this, quickRedirect,false,3017,new Class[]{View.class},Void.TYPE).isSupported) {
          return;
        }
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    // Both RecyclerViews are handed to the delegate unconfigured; setting their adapters and
    // layout managers is left to the delegate.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_confirmation, "field 'mRecyclerView'", RecyclerView.class);
    target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pay_recyclerview, "field 'mPayRecyclerView'", RecyclerView.class);
    target.mTvPayTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_money, "field 'mTvPayTotalMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.no_default_address_layout, "field 'mNoDefaultAddressLayout' and method 'onNoDefaultAddressClick'");
    target.mNoDefaultAddressLayout = Utils.castView(view, R.id.no_default_address_layout, "field 'mNoDefaultAddressLayout'", RelativeLayout.class);
    noDefaultAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this, quickRedirect,false,3018,new Class[]{View.class},Void.TYPE).isSupported) {
          return;
        }
        target.onNoDefaultAddressClick();
      }
    });
    target.rlSelfLifingLayout = Utils.findRequiredViewAsType(source, R.id.under_line_consigness_layout, "field 'rlSelfLifingLayout'", RelativeLayout.class);
    target.mTvPickUpGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_confirmation_pick_up_goods_name, "field 'mTvPickUpGoodsName'", AppCompatTextView.class);
    target.mTvPickUpGoodsPhone = Utils.findRequiredViewAsType(source, R.id.tv_confirmation_pick_up_goods_phone, "field 'mTvPickUpGoodsPhone'", AppCompatTextView.class);
    // The pay button has no field on the delegate; it is looked up only to attach
    // onConfirmationPayClick.
    view = Utils.findRequiredView(source, R.id.tv_confirmation_pay, "method 'onConfirmationPayClick'");
    confirmationPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this, quickRedirect,false,3019,new Class[]{View.class},Void.TYPE).isSupported) {
          return;
        }
        target.onConfirmationPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A patch that handles unbind returns here, skipping all clearing below.
    if (PatchProxy.proxy(new Object[0],this, quickRedirect,false,3016,new Class[0],Void.TYPE).isSupported) {
      return;
    }
    PurchaseConfirmationOrderDelegate target = this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding
    // must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the delegate from holding its old views after the layout is
    // gone.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mPayRecyclerView = null;
    target.mTvPayTotalMoney = null;
    target.mNoDefaultAddressLayout = null;
    target.rlSelfLifingLayout = null;
    target.mTvPickUpGoodsName = null;
    target.mTvPickUpGoodsPhone = null;

    // Each listener captures the delegate, so it is detached before the view reference is dropped;
    // otherwise the views would keep the delegate reachable.
    backView.setOnClickListener(null);
    backView = null;
    noDefaultAddressView.setOnClickListener(null);
    noDefaultAddressView = null;
    confirmationPayView.setOnClickListener(null);
    confirmationPayView = null;
  }
}
