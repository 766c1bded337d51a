/*
 * Binds OrderApplyExchangeDelegate to its inflated layout and undoes that binding. The constructor
 * looks up every required view in source, stores the seven field views in the delegate and
 * attaches six debouncing click listeners. Three of those listeners sit on views that are also
 * fields, and three sit on views that exist only as click targets. unbind nulls the fields and
 * detaches every listener. A PatchProxy check at the start of each click handler and of unbind
 * lets a patch take over the call.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class OrderApplyExchangeDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private OrderApplyExchangeDelegate target;

  /**
   * Each of these six views is kept only so unbind can remove its listener; three of them have no
   * field in the delegate to reach them through.
   */
  private View ivBackView;

  private View refundGoodsView;

  private View exchangeGoodsView;

  private View refundReasonView;

  private View photoLayoutView;

  private View submitView;

  @UiThread
  public OrderApplyExchangeDelegate_ViewBinding(final OrderApplyExchangeDelegate target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // Listeners call through the final constructor parameter target, not this.target, so they keep
    // working as long as they stay attached; this is why unbind must remove them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2687, new Class[]{View.class}, void.class).isSupported)
          return;
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    // Binding fails here with IllegalStateException if tv_refund_goods is absent. The description
    // names both the field and the method, so the message shows what needs the view.
    view = Utils.findRequiredView(source, R.id.tv_refund_goods, "field 'mTvRefundGoods' and method 'onRefundGoodsClick'");
    target.mTvRefundGoods = Utils.castView(view, R.id.tv_refund_goods, "field 'mTvRefundGoods'", AppCompatTextView.class);
    refundGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2688, new Class[]{View.class}, void.class).isSupported)
          return;
        target.onRefundGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchage_goods, "field 'mTvExchageGoods' and method 'onExchageGoodsClick'");
    target.mTvExchageGoods = Utils.castView(view, R.id.tv_exchage_goods, "field 'mTvExchageGoods'", AppCompatTextView.class);
    exchangeGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2689, new Class[]{View.class}, void.class).isSupported)
          return;
        target.onExchageGoodsClick();
      }
    });
    // These three views have no click handler, so a typed lookup is enough and nothing is kept for
    // unbind.
    target.mLLMondyLayout = Utils.findRequiredViewAsType(source, R.id.ll_money_layout, "field 'mLLMondyLayout'", LinearLayoutCompat.class);
    target.mEtRefunMoney = Utils.findRequiredViewAsType(source, R.id.et_refund_money, "field 'mEtRefunMoney'", AppCompatEditText.class);
    target.mEtRefundExplain = Utils.findRequiredViewAsType(source, R.id.et_refund_explain, "field 'mEtRefundExplain'", AppCompatEditText.class);
    // tv_refund_reason, the photo row and the submit button are looked up only to receive clicks.
    // The description mentions just the method because the delegate holds no field for them.
    view = Utils.findRequiredView(source, R.id.tv_refund_reason, "method 'onRefundReasonClick'");
    refundReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2690, new Class[]{View.class}, void.class).isSupported)
          return;
        target.onRefundReasonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_layout, "method 'onSelectPhotoClick'");
    photoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2691, new Class[]{View.class}, void.class).isSupported)
          return;
        target.onSelectPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_exchange_submit, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2692, new Class[]{View.class}, void.class).isSupported)
          return;
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // If a patch reports isSupported, it has done the unbinding itself, and nothing below runs,
    // including the already-cleared check.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2686, new Class[0], void.class).isSupported) return;
    OrderApplyExchangeDelegate target = this.target;
    // Calling unbind twice throws rather than touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTvTitle = null;
    target.mTvRefundGoods = null;
    target.mTvExchageGoods = null;
    target.mLLMondyLayout = null;
    target.mEtRefunMoney = null;
    target.mEtRefundExplain = null;

    // Every listener captured target, so all six must be removed. Leaving one attached would let
    // its view keep calling into a delegate whose fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    refundGoodsView.setOnClickListener(null);
    refundGoodsView = null;
    exchangeGoodsView.setOnClickListener(null);
    exchangeGoodsView = null;
    refundReasonView.setOnClickListener(null);
    refundReasonView = null;
    photoLayoutView.setOnClickListener(null);
    photoLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;

  }
}
