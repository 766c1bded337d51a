/*
 * Binds the shop cart screen's views to fields of a ShopCartDelegate and routes clicks on six
 * views to its handler methods. The constructor finds each view by id in the given source view and
 * assigns it to the target field. Each clickable view is also kept in a field of this binding and
 * gets a debouncing listener that calls the matching target method. unbind() undoes all of this:
 * it nulls every target field, then removes and drops each kept listener view, and it works only
 * once per binding. Each listener and unbind first offer the call to PatchProxy and skip their own
 * body when it reports the call as supported.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * 购物车模块类
 */

public class ShopCartDelegate_ViewBinding implements Unbinder {
    /**
     * Patch hook for unbind; each anonymous listener below has its own separate static hook.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ShopCartDelegate target;

    /**
     * Kept only so unbind can remove the listener attached in the constructor; the five view
     * fields below serve the same purpose for their views.
     */
    private View totalCountView;

    private View manageView;

    private View allGoodsView;

    private View allSelectView;

    private View collectionView;

    private View deleteView;

    @UiThread
    public ShopCartDelegate_ViewBinding(final ShopCartDelegate target, View source) {
        this.target = target;

        // view is reused for each clickable lookup, so each result is saved into its own field
        // before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mToolbar'", Toolbar.class);
        target.mTVTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitleName'", AppCompatTextView.class);
        target.mShopCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shop_cart, "field 'mShopCartRecyclerView'", RecyclerView.class);
        target.mShopCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_total, "field 'mShopCartTotal'", AppCompatTextView.class);
        // For a view that is both a field and a click target, the view is found untyped first, so
        // the same reference can take the listener, and is then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_goods_total_count, "field 'mTvTotalCount' and method 'onSettlementOrderClick'");
        target.mTvTotalCount = Utils.castView(view, R.id.tv_goods_total_count, "field 'mTvTotalCount'", AppCompatTextView.class);
        totalCountView = view;
        // The debouncing listener ignores repeated taps that come in quick succession, so a fast
        // double tap starts settlement only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void doClick(View p0) {
                // When the patch hook reports the call as supported, the delegate handler is not
                // called at all.
                if (PatchProxy.proxy(new Object[]{p0}, this, quickRedirect, false, 555, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onSettlementOrderClick();
            }
        });
        target.mTvISFreight = Utils.findRequiredViewAsType(source, R.id.tv_is_freight, "field 'mTvISFreight'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_edit, "field 'mShopCartManager' and method 'onManageClickListener'");
        target.mShopCartManager = Utils.castView(view, R.id.tv_right_edit, "field 'mShopCartManager'", AppCompatTextView.class);
        manageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, quickRedirect, false, 556, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onManageClickListener();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mShopCartManagerLayout = Utils.findRequiredViewAsType(source, R.id.rl_manager_layout, "field 'mShopCartManagerLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shop_cart_all_goods, "field 'mIvShopCartAllGoodsManager' and method 'onManagerAllGoodsClick'");
        target.mIvShopCartAllGoodsManager = Utils.castView(view, R.id.iv_shop_cart_all_goods, "field 'mIvShopCartAllGoodsManager'", AppCompatImageView.class);
        allGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, quickRedirect, false, 557, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onManagerAllGoodsClick();
            }
        });
        // mIvAllSelected gets no listener; select-all clicks are bound on mLLAllSelect instead.
        target.mIvAllSelected = Utils.findRequiredViewAsType(source, R.id.iv_all_selecct, "field 'mIvAllSelected'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'mLLAllSelect' and method 'onAllSelectClicKListener'");
        target.mLLAllSelect = Utils.castView(view, R.id.ll_all_select, "field 'mLLAllSelect'", LinearLayoutCompat.class);
        allSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, quickRedirect, false, 558, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onAllSelectClicKListener();
            }
        });
        // The collection and delete views have no target field, so this binding holds the only
        // stored reference to each of them.
        view = Utils.findRequiredView(source, R.id.tv_shop_cart_collection, "method 'onShopCartCollectionClick'");
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, quickRedirect, false, 559, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onShopCartCollectionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_car_delete, "method 'onShopCartDeleteClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, quickRedirect, false, 560, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onShopCartDeleteClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 554, new Class[0], void.class).isSupported) {
            return;
        }
        ShopCartDelegate target = this.target;
        // A second call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even a partly finished unbind cannot be
        // repeated.
        this.target = null;

        target.mToolbar = null;
        target.mTVTitleName = null;
        target.mShopCartRecyclerView = null;
        target.mShopCartTotal = null;
        target.mTvTotalCount = null;
        target.mTvISFreight = null;
        target.mShopCartManager = null;
        target.mRefreshLayout = null;
        target.mShopCartManagerLayout = null;
        target.mIvShopCartAllGoodsManager = null;
        target.mIvAllSelected = null;
        target.mLLAllSelect = null;

        // Each listener captures target, so removing it stops the view tree from keeping the
        // delegate reachable after unbind.
        totalCountView.setOnClickListener(null);
        totalCountView = null;
        manageView.setOnClickListener(null);
        manageView = null;
        allGoodsView.setOnClickListener(null);
        allGoodsView = null;
        allSelectView.setOnClickListener(null);
        allSelectView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
