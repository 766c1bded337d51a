/*
 * Connects a ShopDelegate to its inflated layout. The constructor looks up each required view by
 * id, stores it in the delegate's fields, and wires the clickable ones to the delegate's handler
 * methods; unbind later reverses all of it. The six click views are also kept in this object's own
 * fields so that unbind can detach their listeners. Construction happens on the UI thread once the
 * layout exists. unbind may run only once per binding, because it clears target and a second call
 * throws. Each method and click handler first offers the call to the Robust patch proxy and
 * returns early when the proxy reports it as handled.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.widget.CustomViewPager;

public class ShopDelegate_ViewBinding implements Unbinder {
    /**
     * Patch hook consulted by the proxy check at the top of unbind.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The delegate whose fields are filled in. unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private ShopDelegate target;
    /**
     * These six references are held only so unbind can remove their listeners. The text and image
     * views are also stored on the target, but back and search have no target field.
     */
    private View collectionView;
    private View homeIndexView;
    private View allGoodsView;
    private View customerServiceView;
    private View backView;
    private View searchView;

    /**
     * Each required lookup throws if its id is missing from source, so a layout that lacks any of
     * these views fails here rather than at first use. The description strings only feed those
     * error messages.
     */
    @UiThread
    public ShopDelegate_ViewBinding(final ShopDelegate target, View source) {
        this.target = target;

        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_title_name, "field 'mTvShopName'",
                AppCompatTextView.class);
        // Each clickable view is found once as a plain View and then cast for the typed field, so
        // the same reference can carry the listener and be kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_shop_collection, "field 'mShopCollection' and method 'onCollectionClickListener'");
        target.mShopCollection = Utils.castView(view, R.id.tv_shop_collection, "field 'mShopCollection'", AppCompatTextView.class);
        collectionView = view;
        // ButterKnife's debouncing listener drops a click that follows one still being handled, so
        // a quick double tap calls the delegate method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    public static ChangeQuickRedirect patchRedirect;

                                    @Override
                                    public void doClick(View p0){
                                        // If the patch proxy reports this click as handled, the
                                        // delegate method is skipped.
                                        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3759, new Class[]{View.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        target.onCollectionClickListener();
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.tv_shop_home_index, "field 'mShopHomeIndex' and method 'onShopHomeClickListener'");
        target.mShopHomeIndex = Utils.castView(view, R.id.tv_shop_home_index, "field 'mShopHomeIndex'", AppCompatTextView.class);
        homeIndexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    public static ChangeQuickRedirect patchRedirect;
                                    @Override
                                    public void doClick(View p0){
                                        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3760, new Class[]{View.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        target.onShopHomeClickListener();
                                    }
                                });
        // Both cursor views are bound as plain View, with no cast and no listener.
        target.mShopHomeCursor = Utils.findRequiredView(source, R.id.view_shop_home_cursor, "field 'mShopHomeCursor'");
        target.mShopAllCursor = Utils.findRequiredView(source, R.id.view_shop_all_cursor, "field 'mShopAllCursor'");
        view = Utils.findRequiredView(source, R.id.tv_shop_all_goods, "field 'mTvShopAllGoods' and method 'onShopAllGoodsClickListener'");
        target.mTvShopAllGoods = Utils.castView(view, R.id.tv_shop_all_goods, "field 'mTvShopAllGoods'", AppCompatTextView.class);
        allGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View p0){
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3761, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopAllGoodsClickListener();
            }
        });
        // The view must be the app's CustomViewPager, not a plain ViewPager, or the typed lookup
        // fails.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_shop, "field 'mViewPager'",
                CustomViewPager.class);
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'",
                AppCompatTextView.class);
        target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'",
                AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_shop_customer_service, "field 'mIvService' and method 'onCustomerServiceClickListener'");
        target.mIvService = Utils.castView(view, R.id.iv_shop_customer_service, "field 'mIvService'",
                AppCompatImageView.class);
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View p0){
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3762, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onCustomerServiceClickListener();
            }
        });
        // Back and search bind only a method, so no target field is written. backView and
        // searchView are their only references here.
        view = Utils.findRequiredView(source, R.id.icon_goods_back, "method 'onClickListener'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View p0){
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3763, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_search, "method 'onShopSearchClickListener'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    public static ChangeQuickRedirect patchRedirect;
                                    @Override
                                    public void doClick(View p0){
                                        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3764, new Class[]{View.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        target.onShopSearchClickListener();
                                    }
                                });

    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3758, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ShopDelegate target = this.target;
        // A null target means unbind already ran; throwing makes a double unbind visible instead
        // of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvShopName = null;
        target.mShopCollection = null;
        target.mShopHomeIndex = null;
        target.mShopHomeCursor = null;
        target.mShopAllCursor = null;
        target.mTvShopAllGoods = null;
        target.mViewPager = null;
        target.mTvPhoneNumber = null;
        target.mTvShopAddress = null;
        target.mIvService = null;
        // The anonymous listeners capture target, so removing them before dropping the view
        // references stops the views from keeping the delegate reachable.
        collectionView.setOnClickListener(null);
        collectionView = null;
        homeIndexView.setOnClickListener(null);
        homeIndexView = null;
        allGoodsView.setOnClickListener(null);
        allGoodsView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
