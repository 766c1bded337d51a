/*
 * Shows a shop's home page: a banner built from the arguments and a two-column goods list loaded
 * page by page from the storeGoods endpoint. initView reads sid, DELEGATE_TYPE and SHOP_BANNER
 * from the arguments and registers this fragment as both refresh-layout listeners. It then sets up
 * the banner and list before issuing the first request. pageIndex and isRefreshing are shared
 * between the listener callbacks and the response handlers. b(j) resets them to page 1 and
 * refreshing, and a(j) clears isRefreshing. Each successful load advances pageIndex and either
 * replaces or appends the adapter's data.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.main.nearby.NearbyItemClickListener;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.banner.BannerHelper;
import velvilin.dalralio.com.velvilin.ui.recycler.DividerGridItemDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeDelegate extends StatusBarFragment implements com.bigkoo.convenientbanner.c.b_2,
        com.scwang.smartrefresh.layout.c.b_2, com.scwang.smartrefresh.layout.c.d {
    public static ChangeQuickRedirect patchRedirect68;
    @BindView(R.id.rv_shop_goods)
    RecyclerView mRecyclerView = null;
    private ShopHomeGoodsAdapter goodsAdapter;
    private View emptyView;
    private View errorView;
    private int shopId;
    /**
     * The next page to request, starting at 1. It advances only after a successful response, so
     * retrying after an error requests the same page again.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as size, and compared against each response's item count.
     */
    private int pageSize = 10;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout = null;
    private View noDataView;
    @BindView(R.id.banner_recommend_shop_home)
    ConvenientBanner mBanner = null;
    private boolean bannerInitialized = false;
    /**
     * Starts true so the very first load replaces the adapter's data instead of appending. The
     * callbacks read it when the response arrives, not when the request is sent.
     */
    private boolean isRefreshing = true;
    /**
     * Banner entities from the arguments. The banner tap handler indexes into this same list, so
     * banner positions must match it.
     */
    private ArrayList<MultipleItemEntity> banners;
    /**
     * The server-side total from the last successful response, used to decide when no pages
     * remain.
     */
    private int totalCount;
    private int delegateType;

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect68, false, 3774, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        return R.layout.delegate_shop_home;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect68, false, 3775, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments must be present. Missing int keys read as 0, and a missing SHOP_BANNER reads
        // as null.
        shopId = getArguments().getInt("sid");
         delegateType=getArguments().getInt("DELEGATE_TYPE");
         banners = (ArrayList<MultipleItemEntity>) getArguments().getSerializable("SHOP_BANNER");
        // Inflated against the list's parent for its layout params but not attached; setEmptyView
        // later hands whichever one is needed to the adapter.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        noDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // Tapping the error view repeats the request with the current pageIndex and isRefreshing.
        errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view){
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 3783, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ShopHomeDelegate.this.onCameraStoragePermissionGranted(shopId);
            }
        });
        // The casts pick which listener interface each registration uses; this fragment implements
        // both.
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        initBanner();
        initRecyclerView();
        onCameraStoragePermissionGranted(shopId);
    }

    private void initBanner() {
        int bannerSize;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect68, false, 3776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<String> uriList = new ArrayList<>();
        // A null banners list leaves the banner visible and set up with no images, while an empty
        // list hides it.
        if (banners != null) {
            bannerSize = banners.size();
            if (bannerSize > 0) {
                for (int i = 0; i < bannerSize; i++) {
                    uriList.add((String) banners.get(i).getField(ShopFieldKeys.BANNER_IMG));
                }
            } else {
                mBanner.setVisibility(View.GONE);
            }
        }
        // The guard limits setupBanner to one call per fragment instance, even if initBanner runs
        // again.
        if (!bannerInitialized) {
            BannerHelper.setupBanner(mBanner, uriList, this);
            bannerInitialized = true;
        }
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect68, false, 3777, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Two vertical columns. The override turns off the list's own vertical scrolling.
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with null data; the first successful load fills it through setNewData.
        goodsAdapter = new ShopHomeGoodsAdapter(null);
        mRecyclerView.setAdapter(goodsAdapter);
        final int divider = 10;
        // The 10 passes through DensityUtils.dipToPx with the activity, and the result is the gap
        // given to the divider decoration.
        final int dividerWidth = DensityUtils.dipToPx(activity, divider);
        final DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(dividerWidth);
        mRecyclerView.addItemDecoration(itemDecoration);
        // Item taps go to NearbyItemClickListener, built with the parent delegate and this page's
        // DELEGATE_TYPE.
        mRecyclerView.addOnItemTouchListener(new NearbyItemClickListener(getParentDelegate(),delegateType));
    }

    private void onCameraStoragePermissionGranted(int sid) {
        if (PatchProxy.proxy(new Object[]{new Integer(sid)}, this, patchRedirect68, false, 3778, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Requests one page of the shop's goods, sending sid, page and size. The success, error
        // and failure callbacks each end the refresh layout's current state before showing data or
        // a fallback view.
        ApiRequest.newBuilder()
                .url("v1/purchase/storeGoods")
                .params("sid", sid)
                .params("page", pageIndex)
                .params("size", pageSize)
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 3786, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // errorCode 0 means the data can be used. Any other value ends the load
                        // and shows emptyView rather than errorView.
                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
                             // count is the total number of goods, kept for the end-of-list check
                             // in handleGoodsResult.
                             totalCount = data.getInteger("count");
                            // The converter parses the whole response again to build the item
                            // entities.
                            final ArrayList<MultipleItemEntity> storeGoods = new ShopActivityGoodsConverter()
                                    .setJsonData(response)
                                    .convert();
                            handleGoodsResult(isRefreshing, storeGoods);
                        } else {
                            // Whether g() or h() is called follows isRefreshing, the same split
                            // handleGoodsResult makes between a refresh and a load-more.
                            if (isRefreshing) {
                                mRefreshLayout.g();
                            } else {
                                mRefreshLayout.h();
                            }
                            goodsAdapter.setEmptyView(emptyView);

                        }
                    }
                })
                .error(new ErrorCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, 3785, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (isRefreshing) {
                            mRefreshLayout.g();
                        } else {
                            mRefreshLayout.h();
                        }
                        // Shows a busy-network toast, then swaps in errorView as the list's empty
                        // view.
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                        goodsAdapter.setEmptyView(errorView);
                    }
                })
                .failure(new FailureCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3784, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(activity, "网络连接异常,请检查网络状态!");
                        if (isRefreshing) {
                            mRefreshLayout.g();
                        } else {
                            mRefreshLayout.h();
                        }
                        goodsAdapter.setEmptyView(errorView);
                    }
                })
                .build()
                .request();
    }

    /**
     * The isRefreshing parameter shadows the field; the caller passes the field's value at
     * response time.
     */
    private void handleGoodsResult(boolean isRefreshing, List storeGoods) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefreshing ? (byte) 1 : (byte) 0), storeGoods}, this, patchRedirect68, false, 3779, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list counts as size 0. On refresh, setNewData still receives it; on load-more,
        // nothing is appended.
        int size = storeGoods == null ? 0 : storeGoods.size();
        // pageIndex advances on every successful response, even an empty one.
        pageIndex++;
        if (isRefreshing) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            goodsAdapter.setNewData(storeGoods);
        } else {
            if (size > 0) {
                goodsAdapter.addData(storeGoods);
            }
            if (mRefreshLayout!= null) {
                mRefreshLayout.h();
            }
        }
        // Footer views are left out, so only goods are counted against totalCount.
        int totalItems = goodsAdapter.getItemCount() - goodsAdapter.getFooterLayoutCount();
        // Whatever the page size, loading ends once the adapter holds at least totalCount goods.
        // Example: with totalCount 23 and pageSize 10, pages 1 and 2 leave 10 and 20 items. Page 3
        // returns 3, so totalItems becomes 23, b(false) is called and loadMoreEnd is signalled.
        if (size < pageSize) {
            if (totalCount <= totalItems) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                goodsAdapter.loadMoreEnd();
            }
        } else {
            if (totalCount <= totalItems) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                goodsAdapter.loadMoreEnd();
            }
        }

    }


    /**
     * Refresh callback. It calls b(true) on the layout, goes back to page 1 and requests the first
     * page again; handleGoodsResult then replaces the data.
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect68, false, 3780, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        isRefreshing = true;
        pageIndex = 1;
        onCameraStoragePermissionGranted(shopId);
    }

    /**
     * Load-more callback. It keeps pageIndex, which the previous success already advanced, so the
     * next page is fetched and appended.
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect68, false, 3781, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }
        isRefreshing = false;
        onCameraStoragePermissionGranted(shopId);
    }

    @Override
    public void a(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect68, false, 3782, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position indexes banners directly, so it relies on the banner having been built from
        // this same list.
        MultipleItemEntity itemEntity = banners.get(position);
        String name = itemEntity.getField(ShopFieldKeys.BANNER_NAME);
        String bannerLink = itemEntity.getField(ShopFieldKeys.BANNER_LINK);
        int type = itemEntity.getField(ShopFieldKeys.ORDERBY);
        int bannerType = itemEntity.getField(ShopFieldKeys.TYPE);
        // Only type 1 with a non-empty link navigates. The link is parsed as a goods id, so a
        // non-numeric link throws NumberFormatException. Other types and empty links do nothing.
        if (bannerType == 1) {
            if (bannerLink != null&&!"".equals(bannerLink)){
                int goodsId = Integer.valueOf(bannerLink);
                GoodsDetailDelegate goodsDetailDelegate = new GoodsDetailDelegate();
                Bundle arguments = new Bundle();
                arguments.putInt("id", goodsId);
                goodsDetailDelegate.setArguments(arguments);
                // The detail page is started through the parent delegate rather than through this
                // fragment.
                getParentDelegate().getSupportDelegate().start(goodsDetailDelegate);
            }
        }

    }
}
