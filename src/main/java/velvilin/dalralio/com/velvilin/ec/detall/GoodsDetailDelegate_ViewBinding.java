/*
 * Wires a GoodsDetailDelegate to its inflated layout. The constructor looks up each required view
 * under source by resource id and stores typed references into the delegate's fields. It also
 * attaches debounced click listeners that forward to the delegate's handler methods. Views that
 * carry a listener are kept in this object's own fields, because unbind needs them to detach those
 * listeners after it clears the delegate's references. unbind may run once per instance; a second
 * call throws. Each method and listener body first offers the call to PatchProxy and skips its own
 * work when a patch reports the call as supported.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.widget.goods.IdeaScrollView;

public class GoodsDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Read by the PatchProxy check in unbind. Each listener class below has its own slot of the same
   * name, so this one covers only the outer class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Delegate whose fields are filled in. unbind sets it to null, and that null is the
   * already-unbound marker that makes a second unbind throw.
   */
  private GoodsDetailDelegate target;

  /**
   * Each of these view fields holds a view that was given a click listener. It is kept only so
   * unbind can remove that listener and drop the reference.
   */
  private View viewAllEvaluate;

  private View viewCollection;

  private View viewService;

  private View viewGoodEvaluate;

  private View viewCententEvaluate;

  private View viewNegativeEvaluate;

  /**
   * The views from here down to viewParameter have no matching field on the target, so this object
   * holds the only reference kept from binding.
   */
  private View viewBack;

  private View viewShare;

  private View viewGoIntoShop;

  private View viewShopper;

  private View viewShareCommission;

  private View viewAddShopCar;

  private View viewBuyNow;

  private View viewShopPhone;

  private View viewFullEvaluation;

  private View viewParameter;

  @UiThread
  public GoodsDetailDelegate_ViewBinding(final GoodsDetailDelegate target, View source) {
    this.target = target;

    // Scratch local reused for each view that needs a listener, whether or not it also fills a
    // target field.
    View view;
    // The quoted third argument is used only to build the error message when R.id.scroll_view is
    // absent or is not an IdeaScrollView.
    target.mScroolView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScroolView'", IdeaScrollView.class);
    // These three are stored as plain View, so no class check is made on them.
    target.mGoodsLayout = Utils.findRequiredView(source, R.id.ll_goods_layout, "field 'mGoodsLayout'");
    target.mGoodsEvaluateLayout = Utils.findRequiredView(source, R.id.ll_goods_evaluate_layout, "field 'mGoodsEvaluateLayout'");
    target.mGoodsDetailLayout = Utils.findRequiredView(source, R.id.ll_goods_detail_layout, "field 'mGoodsDetailLayout'");
    // Looked up untyped first so the same instance can be both cast into the target field and
    // given a listener. The description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_all_evaluate, "field 'mTvAllEvaluate' and method 'onAllEvaluateClick'");
    // castView checks that the found view is an AppCompatTextView and reports the field name if it
    // is not, rather than failing with a bare cast error.
    target.mTvAllEvaluate = Utils.castView(view, R.id.tv_goods_details_all_evaluate, "field 'mTvAllEvaluate'", AppCompatTextView.class);
    viewAllEvaluate = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on the
    // main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        // If the listener's redirect holds a patch that reports this click as supported, the patch
        // has handled it and the delegate handler is not called.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 354, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        // This uses the final constructor parameter target, not this.target, so the call still
        // reaches the delegate after unbind has cleared this.target. unbind removes the listener
        // to stop that.
        target.onAllEvaluateClick();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods_image, "field 'mViewPager'", ViewPager.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_goods_name, "field 'mTvGoodsName'", AppCompatTextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", AppCompatTextView.class);
    target.mTvGoodsFee = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_express_fee, "field 'mTvGoodsFee'", AppCompatTextView.class);
    target.mTvGoodsSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_month_sales_volume, "field 'mTvGoodsSales'", AppCompatTextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_shop_address, "field 'mTvStoreAddress'", AppCompatTextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head_portrait, "field 'ivUserHead'", CircleImageView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name, "field 'mTvCommentName'", AppCompatTextView.class);
    target.mTvEvaluateConent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'mTvEvaluateConent'", AppCompatTextView.class);
    target.mTvStoreDetialsAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_address, "field 'mTvStoreDetialsAddress'", AppCompatTextView.class);
    target.mTvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_distance, "field 'mTvStoreDistance'", AppCompatTextView.class);
    target.mIvStoreHead = Utils.findRequiredViewAsType(source, R.id.iv_shop_head_icon, "field 'mIvStoreHead'", CircleImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_goods_store_name, "field 'mTvStoreName'", AppCompatTextView.class);
    target.mGoodsWebview = Utils.findRequiredViewAsType(source, R.id.web_view_goods, "field 'mGoodsWebview'", WebView.class);
    target.mTvCurrentIndexImage = Utils.findRequiredViewAsType(source, R.id.tv_current_index_image_number, "field 'mTvCurrentIndexImage'", AppCompatTextView.class);
    target.mTvTotalImageNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_image_number, "field 'mTvTotalImageNumber'", AppCompatTextView.class);
    // Collection, service and the three evaluate filters below follow the all-evaluate pattern:
    // one lookup, a cast into the target field, a saved copy and a listener.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvCollectionGoods' and method 'onCollectionGoodsClick'");
    target.mTvCollectionGoods = Utils.castView(view, R.id.tv_collection, "field 'mTvCollectionGoods'", AppCompatTextView.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 362, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onCollectionGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onServiceClick'");
    target.mTvService = Utils.castView(view, R.id.tv_service, "field 'mTvService'", AppCompatTextView.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 363, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_good_evaluate, "field 'mTvGoodsEvaluate' and method 'onGoodEvaluateClick'");
    target.mTvGoodsEvaluate = Utils.castView(view, R.id.tv_goods_details_good_evaluate, "field 'mTvGoodsEvaluate'", AppCompatTextView.class);
    viewGoodEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 364, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onGoodEvaluateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_centent_evaluate, "field 'mTvCententEvaluate' and method 'onCententEvalutateClick'");
    target.mTvCententEvaluate = Utils.castView(view, R.id.tv_goods_details_centent_evaluate, "field 'mTvCententEvaluate'", AppCompatTextView.class);
    viewCententEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 365, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onCententEvalutateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_negative_evaluate, "field 'mTvNegativeEvaluate' and method 'onNegativeEvaluateClick'");
    target.mTvNegativeEvaluate = Utils.castView(view, R.id.tv_goods_details_negative_evaluate, "field 'mTvNegativeEvaluate'", AppCompatTextView.class);
    viewNegativeEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 366, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onNegativeEvaluateClick();
      }
    });
    // Field-only bindings with no listener, so unbind only has to null the target field.
    target.mTvShareMsg = Utils.findRequiredViewAsType(source, R.id.tv_share_msg, "field 'mTvShareMsg'", AppCompatTextView.class);
    target.mGoodsBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_layout, "field 'mGoodsBottomLayout'", LinearLayoutCompat.class);
    target.mTvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'mTvGoodsStatus'", AppCompatTextView.class);
    target.mRlGoodsRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_goods_root_layout, "field 'mRlGoodsRootLayout'", RelativeLayout.class);
    // Back and every view after it are looked up for a listener only. Their descriptions name just
    // the method, and no cast is done.
    view = Utils.findRequiredView(source, R.id.iv_goods_details_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 367, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_title_details_share, "method 'onShareClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 368, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_go_into_the_shop, "method 'onStarShopDelegateClick'");
    viewGoIntoShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 369, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onStarShopDelegateClick();
      }
    });
    // This view and the go-into-shop view above call two distinct delegate methods. What each one
    // does is decided in the delegate.
    view = Utils.findRequiredView(source, R.id.tv_shopper, "method 'onStarShopDelegateClickListener'");
    viewShopper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 355, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onStarShopDelegateClickListener();
      }
    });
    // Separate from the title share icon: that one calls onShareClick, this one calls
    // onShareClickListener.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_share_make_a_commission, "method 'onShareClickListener'");
    viewShareCommission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 356, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onShareClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shop_car_btn, "method 'onAddShopCarBtnClick'");
    viewAddShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 357, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onAddShopCarBtnClick();
      }
    });
    // Add-to-cart and buy-now are listener-only views, so after binding the delegate cannot reach
    // them through any field.
    view = Utils.findRequiredView(source, R.id.tv_buy_now_btn, "method 'onBuyNowBtnClick'");
    viewBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 358, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onBuyNowBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_phone, "method 'onCallPhoneClick'");
    viewShopPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 359, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onCallPhoneClick();
      }
    });
    // The target here is a layout, not a text view. No cast is needed because only its click
    // listener is used.
    view = Utils.findRequiredView(source, R.id.rl_goods_details_look_at_the_full_evaluation, "method 'onAllEvaluationClick'");
    viewFullEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 360, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onAllEvaluationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_parameter, "method 'onShowGoodsParameterClick'");
    viewParameter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 361, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onShowGoodsParameterClick();
      }
    });
  }

  /**
   * Releases the bindings and throws IllegalStateException if called again. CallSuper requires any
   * subclass override to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A patch that reports support replaces the whole of unbind, including the state check and all
    // the clearing below.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 353, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Copied to a local before this.target is cleared, so the lines below can still reach the
    // delegate.
    GoodsDetailDelegate target = this.target;
    // A null target means unbind has already run on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field work, so if a later step throws, a repeat call still reports that
    // the bindings are already cleared.
    this.target = null;

    // Drops every view reference the delegate holds, in binding order, so the delegate no longer
    // pins the old view tree.
    target.mScroolView = null;
    target.mGoodsLayout = null;
    target.mGoodsEvaluateLayout = null;
    target.mGoodsDetailLayout = null;
    target.mTvAllEvaluate = null;
    target.mViewPager = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsFee = null;
    target.mTvGoodsSales = null;
    target.mTvStoreAddress = null;
    target.ivUserHead = null;
    target.mTvCommentName = null;
    target.mTvEvaluateConent = null;
    target.mTvStoreDetialsAddress = null;
    target.mTvStoreDistance = null;
    target.mIvStoreHead = null;
    target.mTvStoreName = null;
    target.mGoodsWebview = null;
    target.mTvCurrentIndexImage = null;
    target.mTvTotalImageNumber = null;
    target.mTvCollectionGoods = null;
    target.mTvService = null;
    target.mTvGoodsEvaluate = null;
    target.mTvCententEvaluate = null;
    target.mTvNegativeEvaluate = null;
    target.mTvShareMsg = null;
    target.mGoodsBottomLayout = null;
    target.mTvGoodsStatus = null;
    target.mRlGoodsRootLayout = null;

    // Each listener captured the delegate directly. Without this step, a click on a still-attached
    // view would call into a delegate whose view fields are now null.
    viewAllEvaluate.setOnClickListener(null);
    viewAllEvaluate = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewGoodEvaluate.setOnClickListener(null);
    viewGoodEvaluate = null;
    viewCententEvaluate.setOnClickListener(null);
    viewCententEvaluate = null;
    viewNegativeEvaluate.setOnClickListener(null);
    viewNegativeEvaluate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewGoIntoShop.setOnClickListener(null);
    viewGoIntoShop = null;
    viewShopper.setOnClickListener(null);
    viewShopper = null;
    viewShareCommission.setOnClickListener(null);
    viewShareCommission = null;
    viewAddShopCar.setOnClickListener(null);
    viewAddShopCar = null;
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewShopPhone.setOnClickListener(null);
    viewShopPhone = null;
    viewFullEvaluation.setOnClickListener(null);
    viewFullEvaluation = null;
    // Last listener view. After this, neither the delegate nor this binding holds any of the bound
    // views.
    viewParameter.setOnClickListener(null);
    viewParameter = null;
  }
}
