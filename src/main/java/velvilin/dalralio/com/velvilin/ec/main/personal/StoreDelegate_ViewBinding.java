/*
 * Connects a StoreDelegate to its inflated layout. The constructor looks up each required view by
 * id. It stores the text views, the settings RecyclerView and the round logo in the target's
 * fields, and it attaches debounced click listeners that forward to the target's handler methods.
 * It keeps its own reference to every clickable view so that unbind() can detach the listeners.
 * The constructor runs once after the layout exists, and unbind() runs once when the views go
 * away; a second unbind() throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;

public class StoreDelegate_ViewBinding implements Unbinder {
    /**
     * This is the Robust patch hook for unbind(); each anonymous listener below has its own hook
     * for doClick.
     */
    public static ChangeQuickRedirect patchRedirect;
  /**
   * This field is non-null from construction until unbind(), and unbind() treats null here as a
   * sign of a repeated call.
   */
  private StoreDelegate target;

  /**
   * Clickable views are held here because all of them except the logo are never stored on the
   * target, yet unbind() must still clear their listeners.
   */
  private View viewStoreLogo;

  private View viewShopMyBalance;

  private View viewShopToVip;

  private View viewShopAllOrder;

  private View viewShopPay;

  private View viewShopDeliverGoods;

  private View viewShopReceive;

  private View viewShopCompleted;

  private View viewShopAfterMarket;

  private View viewShopSetup;

  /**
   * This must run on the main thread, since it touches views and sets listeners; source is the
   * root whose subtree contains every id below.
   */
  @UiThread
  public StoreDelegate_ViewBinding(final StoreDelegate target, View source) {
    this.target = target;

    // This variable is reused for each clickable lookup, and each value is copied into its own
    // field before the next lookup overwrites it.
    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is absent
    // from source, so a layout missing any of these ids fails here rather than later with a null
    // field.
    target.mTvStoreMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance_money, "field 'mTvStoreMyBalance'", AppCompatTextView.class);
    target.mTvShopFans = Utils.findRequiredViewAsType(source, R.id.tv_shop_fans, "field 'mTvShopFans'", AppCompatTextView.class);
    target.mTvShopClinchOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_clinch_order_count, "field 'mTvShopClinchOrderCount'", AppCompatTextView.class);
    target.mTvStorePayNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_pay_number, "field 'mTvStorePayNumber'", AppCompatTextView.class);
    target.mTvStoreDeliverNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_deliver_number, "field 'mTvStoreDeliverNumber'", AppCompatTextView.class);
    target.mTvStoreReceivingNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_receiving_number, "field 'mTvStoreReceivingNumber'", AppCompatTextView.class);
    target.mRecyclerShopSetting = Utils.findRequiredViewAsType(source, R.id.rv_personal_shop_setting, "field 'mRecyclerShopSetting'", RecyclerView.class);
    // The logo is both a field and a click target, so it is fetched once as a plain View and cast
    // to CircleImageView for the field, and that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.img_store_logo, "field 'mStoreLogo' and method 'onShopEditClickListener'");
    target.mStoreLogo = Utils.castView(view, R.id.img_store_logo, "field 'mStoreLogo'", CircleImageView.class);
    viewStoreLogo = view;
    // ButterKnife's debouncing ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, across all debounced views, so a fast double tap fires only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1208, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onShopEditClickListener();
      }
    });
    target.mTvStoreNickName = Utils.findRequiredViewAsType(source, R.id.tv_store_nick_name, "field 'mTvStoreNickName'", AppCompatTextView.class);
    // This view is only a click target: it is not stored on StoreDelegate and is kept here just
    // for unbind().
    view = Utils.findRequiredView(source, R.id.tv_shop_to_vip, "method 'onShopToVipClickListener'");
    viewShopToVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1210, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onShopToVipClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_all_order, "method 'onShopAllOrderClickListener'");
    viewShopAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1211, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onShopAllOrderClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_pay, "method 'onShopPayClickListener'");
    viewShopPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1212, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onShopPayClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_deliver_goods, "method 'onShopDeliverGoodsClickListener'");
    viewShopDeliverGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1213, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onShopDeliverGoodsClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_receive, "method 'onShopReceiveClickListener'");
    viewShopReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1214, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onShopReceiveClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_completed, "method 'onShopCompletedClickListener'");
    viewShopCompleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1215, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onShopCompletedClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_after_market, "method 'onShopAfterMarketClickListener'");
    viewShopAfterMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1216, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onShopAfterMarketClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_app_setup, "method 'onShopSetupClickListener'");
    viewShopSetup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1217, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onShopSetupClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_my_balance, "method 'onClickShopMyBalance'");
    viewShopMyBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1209, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onClickShopMyBalance();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The Robust hook runs first; a patch that supports unbind() skips all of the clearing below,
    // including the repeat-call check.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1207, new Class[0], Void.TYPE).isSupported) return;
    StoreDelegate target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the repeat check still holds even if a later step
    // throws.
    this.target = null;

    // Dropping the target's view references means the fragment no longer holds the old view tree.
    target.mTvStoreMyBalance = null;
    target.mTvShopFans = null;
    target.mTvShopClinchOrderCount = null;
    target.mTvStorePayNumber = null;
    target.mTvStoreDeliverNumber = null;
    target.mTvStoreReceivingNumber = null;
    target.mRecyclerShopSetting = null;
    target.mStoreLogo = null;
    target.mTvStoreNickName = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target, and leaving them attached would keep the fragment reachable from the views.
    viewStoreLogo.setOnClickListener(null);
    viewStoreLogo = null;
    viewShopToVip.setOnClickListener(null);
    viewShopToVip = null;
    viewShopAllOrder.setOnClickListener(null);
    viewShopAllOrder = null;
    viewShopPay.setOnClickListener(null);
    viewShopPay = null;
    viewShopDeliverGoods.setOnClickListener(null);
    viewShopDeliverGoods = null;
    viewShopReceive.setOnClickListener(null);
    viewShopReceive = null;
    viewShopCompleted.setOnClickListener(null);
    viewShopCompleted = null;
    viewShopAfterMarket.setOnClickListener(null);
    viewShopAfterMarket = null;
    viewShopSetup.setOnClickListener(null);
    viewShopSetup = null;
    viewShopMyBalance.setOnClickListener(null);
    viewShopMyBalance = null;
  }
}
