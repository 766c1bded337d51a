/*
 * Connects a ShopAllGoodsDelegate to its inflated layout by looking up each view by id and
 * assigning it to the matching field. The four sort tabs also get debounced click listeners that
 * forward to the delegate's click handlers. The found tab views are kept so that unbind can detach
 * their listeners and clear every bound field. Each listener, and unbind itself, first asks
 * PatchProxy.proxy whether to skip its own body.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class ShopAllGoodsDelegate_ViewBinding implements Unbinder {

  /**
   * A static hook read by every PatchProxy.proxy call here; when the proxy reports a call as
   * supported, the method returns before its own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  private ShopAllGoodsDelegate target;

  /**
   * Kept only so unbind can remove the click listeners; the target's fields are cleared
   * separately.
   */
  private View defaultSortView;
  private View newShelfView;
  private View salesSortView;
  private View priceSortView;

  @UiThread
  public ShopAllGoodsDelegate_ViewBinding(final ShopAllGoodsDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the text names the field and
    // method for that error message.
    view =
        Utils.findRequiredView(
            source,
            R.id.tv_shop_all_goods_default_sort,
            "field 'mTvDefaultSort' and method 'onDefaultSortClickListener'");
    // castView checks that the found view is an AppCompatTextView before assigning it.
    target.mTvDefaultSort = Utils.castView(view, R.id.tv_shop_all_goods_default_sort, "field 'mTvDefaultSort'", AppCompatTextView.class);
    defaultSortView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, then doClick forwards to the
    // tab's handler.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3720,new Class[]{View.class},Void.TYPE).isSupported) return;
            target.onDefaultSortClickListener();
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.tv_shop_all_goods_new_shelf,
            "field 'mTvNewShelf' and method 'onNewShelfClickListener'");
    target.mTvNewShelf =
        Utils.castView(view, R.id.tv_shop_all_goods_new_shelf, "field 'mTvNewShelf'", AppCompatTextView.class);
    newShelfView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3721,new Class[]{View.class},Void.TYPE).isSupported) return;
            target.onNewShelfClickListener();
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.tv_shop_all_goods_sales_sort,
            "field 'mTvSalesSort' and method 'onSalesSortClickListener'");
    target.mTvSalesSort =
        Utils.castView(view, R.id.tv_shop_all_goods_sales_sort, "field 'mTvSalesSort'", AppCompatTextView.class);
    salesSortView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3722,new Class[]{View.class},Void.TYPE).isSupported) return;
            target.onSalesSortClickListener();
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.tv_shop_alll_goods_price_sort,
            "field 'mTvPriceSort' and method 'onPriceSortClickListener'");
    target.mTvPriceSort =
        Utils.castView(view, R.id.tv_shop_alll_goods_price_sort, "field 'mTvPriceSort'", AppCompatTextView.class);
    priceSortView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3723,new Class[]{View.class},Void.TYPE).isSupported) return;
            target.onPriceSortClickListener();
          }
        });
    // The cursor and pager get no listeners, so a typed lookup is enough and no view reference is
    // stored.
    target.mCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'mCursor'", AppCompatImageView.class);
    target.mViewPager =
        Utils.findRequiredViewAsType(source, R.id.vp_shop_all_goods, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,3719,new Class[]{},Void.TYPE).isSupported) return;
    // Nulling target before clearing anything means a second unbind hits the IllegalStateException
    // check instead of touching fields that are already cleared.
    ShopAllGoodsDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDefaultSort = null;
    target.mTvNewShelf = null;
    target.mTvSalesSort = null;
    target.mTvPriceSort = null;
    target.mCursor = null;
    target.mViewPager = null;

    // Removing the listeners stops the tab views from calling into the delegate after unbinding.
    defaultSortView.setOnClickListener(null);
    defaultSortView = null;
    newShelfView.setOnClickListener(null);
    newShelfView = null;
    salesSortView.setOnClickListener(null);
    salesSortView = null;
    priceSortView.setOnClickListener(null);
    priceSortView = null;
  }
}
