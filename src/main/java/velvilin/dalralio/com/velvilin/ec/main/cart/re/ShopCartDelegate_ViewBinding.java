/*
 * Wires ShopCartDelegate's view fields and click handlers to the views under a root view, and
 * undoes that wiring in unbind. The constructor looks up each view by id, checks its type and
 * assigns it to a field of the target. For the six clickable views it also installs a debouncing
 * listener that forwards to the target's handler method and keeps the view in a field here. unbind
 * nulls the target's fields, detaches those six listeners and clears mTarget, so a second call
 * throws. Every method and listener first gives PatchProxy a chance to run a patch in place of its
 * body.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart.re;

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

public class ShopCartDelegate_ViewBinding implements Unbinder {
    /**
     * Static hook for the patch library; when a patch claims a method's index, PatchProxy.proxy
     * reports isSupported and that method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Non-null only while the bindings are live; unbind uses it to detect a repeated call.
     */
    private ShopCartDelegate mTarget;

    /**
     * Only views that got a click listener are kept, so that unbind can detach those listeners
     * later; views bound only to fields are not stored here.
     */
    private View mSettlementView;
    private View mManagerView;
    private View mAllGoodsView;
    private View mAllSelectView;
    private View mCollectionView;
    private View mDeleteView;

    /**
     * Runs on the UI thread; source is the root view under which every id below is looked up.
     */
    @UiThread
    public ShopCartDelegate_ViewBinding(final ShopCartDelegate target, View source) {
        this.mTarget = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_index,
                "field 'mToolbar'", Toolbar.class);
        target.mTVTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'mTVTitleName'", AppCompatTextView.class);
        target.mShopCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shop_cart,
                "field 'mShopCartRecyclerView'", RecyclerView.class);
        target.mShopCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_total,
                "field 'mShopCartTotal'", AppCompatTextView.class);
        // A view that is both a field and a click target is found once as a plain View, then
        // type-checked by castView, and that same View also receives the listener.
        View settlementView = Utils.findRequiredView(source, R.id.tv_goods_total_count,
                "field 'mTvTotalCount' and method 'onSettlementOrderClick'");
        target.mTvTotalCount = Utils.castView(settlementView,
                R.id.tv_goods_total_count, "field 'mTvTotalCount'",
                AppCompatTextView.class);
        mSettlementView = settlementView;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to doClick.
        settlementView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // Patch index 603: if a patch takes the click, onSettlementOrderClick is not
                // called.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 603, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // target is the constructor's final parameter captured here, so clearing mTarget
                // in unbind does not stop this call; only detaching the listener does.
                target.onSettlementOrderClick();
            }
        });
        target.mTvISFreight = Utils.findRequiredViewAsType(source, R.id.tv_is_freight,
                "field 'mTvISFreight'", AppCompatTextView.class);
        // tv_right_edit serves both as the mShopCartManager text view and as the toggle for manage
        // mode.
        View managerView = Utils.findRequiredView(source, R.id.tv_right_edit,
                "field 'mShopCartManager' and method 'onManageClickListener'");
        target.mShopCartManager = Utils.castView(managerView,
                R.id.tv_right_edit,
                "field 'mShopCartManager'",
                AppCompatTextView.class);
        mManagerView = managerView;
        managerView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 604, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onManageClickListener();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout,
                "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mShopCartManagerLayout = Utils.findRequiredViewAsType(source, R.id.rl_manager_layout,
                "field 'mShopCartManagerLayout'", RelativeLayout.class);
        // The all-goods image is a field and also a click target that forwards to
        // onManagerAllGoodsClick.
        View allGoodsView = Utils.findRequiredView(source, R.id.iv_shop_cart_all_goods,
                "field 'mIvShopCartAllGoodsManager' and method 'onManagerAllGoodsClick'");
        target.mIvShopCartAllGoodsManager = Utils.castView(allGoodsView,
                R.id.iv_shop_cart_all_goods,
                "field 'mIvShopCartAllGoodsManager'",
                AppCompatImageView.class);
        mAllGoodsView = allGoodsView;
        allGoodsView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 605, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onManagerAllGoodsClick();
            }
        });
        // This image is bound as a field only; clicks for select-all are handled through
        // ll_all_select below.
        target.mIvAllSelected = Utils.findRequiredViewAsType(source, R.id.iv_all_selecct,
                "field 'mIvAllSelected'", AppCompatImageView.class);
        View allSelectView = Utils.findRequiredView(source, R.id.ll_all_select,
                "field 'mLLAllSelect' and method 'onAllSelectClicKListener'");
        target.mLLAllSelect = Utils.castView(allSelectView,
                R.id.ll_all_select,
                "field 'mLLAllSelect'",
                LinearLayoutCompat.class);
        mAllSelectView = allSelectView;
        allSelectView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 606, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onAllSelectClicKListener();
            }
        });
        // Bound only for its click, so no target field receives this view and unbind clears only
        // mCollectionView for it.
        View collectionView = Utils.findRequiredView(source, R.id.tv_shop_cart_collection,
                "method 'onShopCartCollectionClick'");
        mCollectionView = collectionView;
        collectionView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 607, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopCartCollectionClick();
            }
        });

        // Like the collection view, the delete view is bound only for its click handler.
        View deleteView = Utils.findRequiredView(source, R.id.tv_shop_car_delete,
                "method 'onShopCartDeleteClick'");
        mDeleteView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 608, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopCartDeleteClick();
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The target is copied into a local before mTarget is cleared, so its fields can still be
        // nulled below.
        ShopCartDelegate target = this.mTarget;
        // A second unbind finds mTarget already null and fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.mTarget = null;
        // Nulling the target's view fields stops the fragment from holding views of a layout that
        // is being torn down.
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
        // Removing each listener drops the views' references to listeners that capture target; the
        // fields are then cleared too.
        mSettlementView.setOnClickListener((View.OnClickListener)null);
        mSettlementView = null;
        mManagerView.setOnClickListener((View.OnClickListener)null);
        mManagerView = null;
        mAllGoodsView.setOnClickListener((View.OnClickListener)null);
        mAllGoodsView = null;
        mAllSelectView.setOnClickListener((View.OnClickListener)null);
        mAllSelectView = null;
        mCollectionView.setOnClickListener((View.OnClickListener)null);
        mCollectionView = null;
        mDeleteView.setOnClickListener((View.OnClickListener)null);
        mDeleteView = null;
    }
}
