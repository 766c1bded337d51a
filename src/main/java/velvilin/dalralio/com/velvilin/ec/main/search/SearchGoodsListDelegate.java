/*
 * Pages goods search results into a two-column staggered list, either from the general goods
 * search or, when the source type is 11, from one shop's goods. Becoming visible, pull-to-refresh
 * in b and a price-sort event each set page to 1 and isRefresh to true before calling
 * requestSearchData, while load-more in a advances page instead. A successful response goes to
 * setData, which replaces or appends and adds the footer once the item count reaches totalCount.
 * Errors and failures go to onRequestFailed, which also rolls back a failed page.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.nearby.NearbyItemClickListener;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.DividerGridItemDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 商品列表(销量/最新/价格)
 */
public class SearchGoodsListDelegate extends StatusBarFragment implements com.scwang.smartrefresh.layout.c.b_2,
        d {
    @BindView(R.id.rv_order_recyclerview)
    RecyclerView mRecyclerView = null;
    SmartRefreshLayout refreshLayout = null;
    private View emptyView, errorView, loadingView, footerView;
    private int page = 1;
    private int pageSize = 20;
    /**
     * Filled from data.count in the response. setData and a() compare it with
     * adapter.getItemCount() to decide whether more pages exist.
     */
    private int totalCount = 0;
    /**
     * Decides whether a response replaces the list or is appended to it. The refresh and
     * load-more callbacks, visibility and price sort changes set it.
     */
    private boolean isRefresh = true;

    /**
     * Cleared and refilled on every request, so keys from an earlier search, such as sid or price,
     * do not carry over.
     */
    private WeakHashMap<String, Object> requestParams = new WeakHashMap<>();

    private SearchGoodsOrShopListAdapter adapter;
    private String keyWord;//查询的关键字
    private int searchType;//查询分类 8: 销量 || 9: 最新 || 10: 价格,携带参数
    private int shopId;//商铺id(从商铺内查询时,需要传这个参数)
    private int goodsPrice;//商品价格排序
    private int delegateType;


    @Override
    public Object getLayout() {
        return R.layout.refresh_order_list_layout;
    }

    /**
     * Passes this fragment to the refresh layout through both a overloads, once as each listener
     * interface it implements. It then inflates the placeholders before building the list, because
     * initRecycler installs loadingView, which would otherwise still be null. mRecyclerView must
     * already be bound here, because initEmptyViews reads its parent.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout_order);
        refreshLayout.a((d) this);
        refreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        this.initEmptyViews();
        this.initRecycler();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Arguments are reread on every visibility change, visible or not, so keyWord, shopId and
        // both type codes follow the current bundle. getArguments() must be non-null here.
        keyWord = getArguments().getString("keyWord");
        shopId = getArguments().getInt("sid");
        searchType = getArguments().getInt("SEARCH_DELEGATE_TYPE");//分类
        delegateType = getArguments().getInt("DELEGATE_TYPE");//查询来源类型（11：商铺商品搜索）

        if (isVisibleToUser) {
            LogUtil.logDebug("SearchGoodsListDelegate","isVisibleToUser");
            page = 1;
            isRefresh = true;
            if (searchType == 10){
                // Only the price tab (type 10) listens for sort changes. Each event reloads page 1
                // in the new order and replaces the list.
                CallbackRegistry.getInstance().register(CallbackType.SEARCH_GOODS_PRICE_SORT,
                        new EventCallback() {
                            @Override
                            public void executeCallback(@Nullable Object args) {
                                // The event argument must be a non-null Integer, because it is
                                // cast and unboxed to int.
                                goodsPrice = (int) args;
                                page = 1;
                                isRefresh = true;
                                LogUtil.logDebug("SearchGoodsListDelegate","isVisibleToUser goodsPrice：" + goodsPrice);
                                requestSearchData();
                            }
                        });
            }

            requestSearchData();
        }
    }

    private void initEmptyViews() {
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // Tapping the error view calls requestSearchData again with whatever page and isRefresh
        // currently hold.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSearchData();
            }
        });

    }

    private void initRecycler() {
        // Two columns with vertical scrolling. The adapter starts with no data and shows
        // loadingView until the first response replaces it.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new SearchGoodsOrShopListAdapter(null);

        //给RecyclerView设置适配器
        mRecyclerView.setAdapter(adapter);
        int spacePixels = DensityUtils.dipToPx(activity, 10);

        DividerGridItemDecoration divider = new DividerGridItemDecoration(spacePixels);
        mRecyclerView.addItemDecoration(divider);//设置分割线
        adapter.setEmptyView(loadingView);
        //设置RecyclerView的条目点击事件
        mRecyclerView.addOnItemTouchListener(new NearbyItemClickListener(getParentDelegate(), 13));

    }

    /**
     * Builds one request from the current fields. For example, searchType 10, delegateType 11 and
     * goodsPrice p give url v1/store/goodsList with keyword, page, size, price=p and sid=shopId.
     * searchType 8 from the general search gives v1/index/goodsWords with sales=0 added.
     */
    private void requestSearchData() {
        requestParams.clear();
        requestParams.put("keyword", keyWord);
        requestParams.put("page", page);
        requestParams.put("size", pageSize);
        String url = "v1/index/goodsWords";

        //查询分类
        switch (searchType) {
            case 8://销量
                requestParams.put("sales", 0);
                break;
            case 9://最新
                requestParams.put("new", 0);
                break;
            case 10://价格
                requestParams.put("price", goodsPrice);
                break;
            default:
                break;

        }
        //查询来源
        if (delegateType == 11){//商铺查询
            url = "v1/store/goodsList";
            requestParams.put("sid", shopId);
        }


        LogUtil.logDebug("SearchGoodsListDelegate","getSearchData keyWord:" + keyWord);
        ApiRequest.newBuilder()
                .url(url)
                .params(requestParams)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
                        // A null parse result is treated as no data, so the toast is followed by
                        // emptyView rather than errorView.
                        if (object == null) {
                            onRequestFailed("暂无数据!", emptyView);
                            return;
                        }
                        // getInteger returns an Integer that is unboxed here, so the body must
                        // contain errorCode. A nonzero code shows the server's msg with emptyView.
                        final int errorCode = object.getInteger("errorCode");
                        final String msg = object.getString("msg");
                        if (errorCode != 0) {
                            onRequestFailed(msg, emptyView);
                            return;
                        }
                        JSONObject dataObject = object.getJSONObject("data");
                        // count is unboxed the same way, so data must carry it. When data is
                        // absent, totalCount keeps its previous value.
                        if (dataObject != null) {
                            totalCount = dataObject.getInteger("count");
                        }
                        ArrayList<MultipleItemEntity> data = new GoodsListConverter().setJsonData(response).convert();
                        if (data != null) {
                            setData(isRefresh, data);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        onRequestFailed("网络繁忙,请稍后再试!", errorView);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        onRequestFailed("网络连接失败,请检查网络状态!", errorView);

                    }
                })
                .build()
                .execute();


    }

    /**
     * Shows msg, then calls g() for a refresh or h() for a load-more, then b(false). Finally it
     * installs the given placeholder as the adapter's empty view.
     */
    private void onRequestFailed(String msg, View emptyView) {
        ToastUtil.showToast(activity, msg);
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.g();
            } else {
                refreshLayout.h();
            }
            refreshLayout.b(false);
        }
        // A failed load-more undoes the increment made in a(). If page 3 fails, page drops back to
        // 2, so the next load-more asks for page 3 again.
        if (!isRefresh && page > 1) {
            page--;
        }
        adapter.setEmptyView(emptyView);
    }

    /**
     * Replaces the list on refresh and appends on load-more; an empty append adds nothing. Then
     * totalCount is compared with adapter.getItemCount(). Example: with count 45 and pageSize 20,
     * pages of 20, 20 and 5 items bring the list to 45, so the third response attaches footerView
     * and calls b(false).
     */
    private void setData(boolean isRefresh, List data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (refreshLayout != null) {
                refreshLayout.g();
            }
            adapter.setNewData(data);

        } else {

            if (size > 0) {
                adapter.addData(data);
            }
            if (refreshLayout != null) {
                refreshLayout.h();
            }
        }

        // Both branches end the same way when totalCount is not above the item count, so a short
        // page alone does not add the footer. The footer is removed before it is set, so the same
        // View is not attached twice.
        if (size < pageSize) {//没有更多
            if (totalCount <= adapter.getItemCount()) {//判断是否获取全部数据
                refreshLayout.b(false);//不能加载
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        } else {
            if (totalCount <= adapter.getItemCount()) {//判断是否获取全部数据
                if (refreshLayout != null) {
                    refreshLayout.b(false);//不能加载
                }
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }
    }

    //下拉刷新
    @Override
    public void b(@NonNull j refreshlayout) {
        // Restarts from page 1 and passes true to b before requesting. This is the counterpart of
        // the b(false) calls made once all results are loaded.
        page = 1;
        isRefresh = true;
        if (refreshLayout != null) {
            refreshLayout.b(true);
        }
        requestSearchData();
    }

    //上拉加载更多
    @Override
    public void a(@NonNull j refreshlayout) {
        // isRefresh is set to false first, so the response is appended and a failure rolls page
        // back. If the list already holds totalCount items, no request is sent. Otherwise page
        // advances, for example from 2 to 3, before the request.
        isRefresh = false;
        if (totalCount <= adapter.getItemCount()) {
            refreshLayout.h();
            refreshLayout.b(false);
            adapter.setFooterView(footerView);
        } else {
            page++;
            requestSearchData();
        }
    }
}
