/*
 * Binds the goods-detail screen's views and click handlers to a PurchaseGoodsDetailDelegate. The
 * constructor looks up each view by id in the source view and writes it straight into the
 * delegate's fields. For clickable views it installs a debouncing listener that forwards to a
 * handler method on the delegate, and it keeps those views here. unbind reverses this: it clears
 * the delegate's view fields, then detaches and drops each stored listener view, and it can
 * succeed only once per binding. unbind and every listener's doClick first offer the call to
 * PatchProxy and return early if a patch handles it.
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

/**
 * Holds the delegate only between construction and unbind; the stored click views exist so unbind
 * can remove their listeners.
 */
public class PurchaseGoodsDetailDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Set in the constructor and nulled at the start of unbind; a null value marks the binding as
   * already cleared.
   */
  private PurchaseGoodsDetailDelegate target;

  /**
   * Each of the sixteen view fields keeps a view that received a click listener, so unbind can
   * find it again. This includes views with no matching field on the delegate, such as back,
   * share, add-to-cart and buy-now.
   */
  private View viewAllEvaluate;

  private View viewCollection;

  private View viewService;

  private View viewGoodEvaluate;

  private View viewCententEvaluate;

  private View viewNegativeEvaluate;

  private View viewBack;

  private View viewShare;

  private View viewGoIntoShop;

  private View viewShopper;

  private View viewShareCommission;

  private View viewAddShopCar;

  private View viewBuyNow;

  private View viewShopPhone;

  private View viewFullEvaluation;

  private View viewGoodsParameter;

  /**
   * Must run on the UI thread. The listeners capture the target parameter directly rather than
   * reading this.target, so they keep calling the delegate until unbind removes them. Each
   * required lookup throws if the id is missing from source, and the quoted description names the
   * field or method in the error message.
   */
  @UiThread
  public PurchaseGoodsDetailDelegate_ViewBinding(PurchaseGoodsDetailDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, so a view of the wrong class fails here
    // rather than later inside the delegate.
    target.mScroolView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScroolView'", IdeaScrollView.class);
    target.mGoodsLayout = Utils.findRequiredView(source, R.id.ll_goods_layout, "field 'mGoodsLayout'");
    target.mGoodsEvaluateLayout = Utils.findRequiredView(source, R.id.ll_goods_evaluate_layout, "field 'mGoodsEvaluateLayout'");
    target.mGoodsDetailLayout = Utils.findRequiredView(source, R.id.ll_goods_detail_layout, "field 'mGoodsDetailLayout'");
    // For a view that is both a field and a click target, it is found once untyped, cast
    // separately for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_all_evaluate, "field 'mTvAllEvaluate' and method 'onAllEvaluateClick'");
    target.mTvAllEvaluate = Utils.castView(view, R.id.tv_goods_details_all_evaluate, "field 'mTvAllEvaluate'", AppCompatTextView.class);
    // Kept so unbind can clear this listener later.
    viewAllEvaluate = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched, and otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        // A supported patch replaces the click handling entirely; otherwise the delegate handler
        // below runs.
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 463, new Class[]{View.class}, void.class).isSupported) return;
        // Handler for the all-evaluate text; it is distinct from onAllEvaluationClick, which is
        // bound to the full-evaluation row further down.
        target.onAllEvaluateClick();
      }
    });
    // Field-only views like this one get no listener and so are not kept in this class.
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
    // Favourite view: it is cast into the delegate's field and also forwards clicks to
    // onCollectionGoodsClick.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvCollectionGoods' and method 'onCollectionGoodsClick'");
    target.mTvCollectionGoods = Utils.castView(view, R.id.tv_collection, "field 'mTvCollectionGoods'", AppCompatTextView.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 471, new Class[]{View.class}, void.class).isSupported) return;
        target.onCollectionGoodsClick();
      }
    });
    // Service view, bound both as a field and to onServiceClick.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onServiceClick'");
    target.mTvService = Utils.castView(view, R.id.tv_service, "field 'mTvService'", AppCompatTextView.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 472, new Class[]{View.class}, void.class).isSupported) return;
        target.onServiceClick();
      }
    });
    // The good, centent and negative evaluate views that follow each forward to their own handler.
    // The names must match the delegate's declarations exactly, e.g. onCententEvalutateClick.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_good_evaluate, "field 'mTvGoodsEvaluate' and method 'onGoodEvaluateClick'");
    target.mTvGoodsEvaluate = Utils.castView(view, R.id.tv_goods_details_good_evaluate, "field 'mTvGoodsEvaluate'", AppCompatTextView.class);
    viewGoodEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 473, new Class[]{View.class}, void.class).isSupported) return;
        target.onGoodEvaluateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_centent_evaluate, "field 'mTvCententEvaluate' and method 'onCententEvalutateClick'");
    target.mTvCententEvaluate = Utils.castView(view, R.id.tv_goods_details_centent_evaluate, "field 'mTvCententEvaluate'", AppCompatTextView.class);
    viewCententEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 474, new Class[]{View.class}, void.class).isSupported) return;
        target.onCententEvalutateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_negative_evaluate, "field 'mTvNegativeEvaluate' and method 'onNegativeEvaluateClick'");
    target.mTvNegativeEvaluate = Utils.castView(view, R.id.tv_goods_details_negative_evaluate, "field 'mTvNegativeEvaluate'", AppCompatTextView.class);
    viewNegativeEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 475, new Class[]{View.class}, void.class).isSupported) return;
        target.onNegativeEvaluateClick();
      }
    });
    // These are the last field-only views. The rest of the constructor binds views that exist only
    // as click targets.
    target.mTvShareMsg = Utils.findRequiredViewAsType(source, R.id.tv_share_msg, "field 'mTvShareMsg'", AppCompatTextView.class);
    target.mGoodsBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_layout, "field 'mGoodsBottomLayout'", LinearLayoutCompat.class);
    target.mTvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'mTvGoodsStatus'", AppCompatTextView.class);
    target.mRlGoodsRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_goods_root_layout, "field 'mRlGoodsRootLayout'", RelativeLayout.class);
    // Method-only binding: the view is found but neither cast nor stored on the delegate, only
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_goods_details_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 476, new Class[]{View.class}, void.class).isSupported) return;
        target.onBackClick();
      }
    });
    // Title share icon, handled by onShareClick; the share view bound further down calls a
    // different method.
    view = Utils.findRequiredView(source, R.id.iv_goods_title_details_share, "method 'onShareClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 477, new Class[]{View.class}, void.class).isSupported) return;
        target.onShareClick();
      }
    });
    // Two different views, the go-into-shop text and the shopper view below, call two separate
    // delegate methods, onStarShopDelegateClick and onStarShopDelegateClickListener.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_go_into_the_shop, "method 'onStarShopDelegateClick'");
    viewGoIntoShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 478, new Class[]{View.class}, void.class).isSupported) return;
        target.onStarShopDelegateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopper, "method 'onStarShopDelegateClickListener'");
    viewShopper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 464, new Class[]{View.class}, void.class).isSupported) return;
        target.onStarShopDelegateClickListener();
      }
    });
    // This share view calls onShareClickListener, while the title share icon above calls
    // onShareClick.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_share_make_a_commission, "method 'onShareClickListener'");
    viewShareCommission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 465, new Class[]{View.class}, void.class).isSupported) return;
        target.onShareClickListener();
      }
    });
    // Add-to-cart and buy-now views each call their own delegate method.
    view = Utils.findRequiredView(source, R.id.tv_add_shop_car_btn, "method 'onAddShopCarBtnClick'");
    viewAddShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 466, new Class[]{View.class}, void.class).isSupported) return;
        target.onAddShopCarBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now_btn, "method 'onBuyNowBtnClick'");
    viewBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 467, new Class[]{View.class}, void.class).isSupported) return;
        target.onBuyNowBtnClick();
      }
    });
    // Shop phone icon, forwarding to onCallPhoneClick.
    view = Utils.findRequiredView(source, R.id.iv_shop_phone, "method 'onCallPhoneClick'");
    viewShopPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 468, new Class[]{View.class}, void.class).isSupported) return;
        target.onCallPhoneClick();
      }
    });
    // Full-evaluation row, handled by onAllEvaluationClick, which is separate from the
    // onAllEvaluateClick bound earlier.
    view = Utils.findRequiredView(source, R.id.rl_goods_details_look_at_the_full_evaluation, "method 'onAllEvaluationClick'");
    viewFullEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 469, new Class[]{View.class}, void.class).isSupported) return;
        target.onAllEvaluationClick();
      }
    });
    // Last binding; after it, all sixteen click views are stored here and thirty delegate fields
    // are set.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_parameter, "method 'onShowGoodsParameterClick'");
    viewGoodsParameter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 470, new Class[]{View.class}, void.class).isSupported) return;
        target.onShowGoodsParameterClick();
      }
    });
  }

  /**
   * Because of CallSuper, subclasses that override unbind must call this one. Calling it a second
   * time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A supported patch skips the whole teardown, including the already-cleared check.
    if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 462, new Class[0], void.class).isSupported) return;
    PurchaseGoodsDetailDelegate target = this.target;
    // Copying target into a local and nulling the field right after means a second unbind fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the delegate's fields drops its references to the views, so the delegate no longer
    // holds the view tree after unbind.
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

    // Each listener has to be removed because it holds the delegate through the captured
    // constructor parameter. Nulling this.target alone would leave clicks still reaching the
    // delegate. Each stored view is then dropped as well.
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
    viewGoodsParameter.setOnClickListener(null);
    viewGoodsParameter = null;
  }
}
