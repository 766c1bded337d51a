/*
 * Shows one category of the user's orders as a paged, pull-to-refresh list, swapping the adapter's
 * placeholder between the loading, empty and error views. initView builds the views, the recycler
 * and the refresh listeners; onLazyInitView reads the category and makes the first request, except
 * for category 24, which only shows a placeholder. requestOrderList sends token, size and page to
 * the order list endpoint and passes converted items to onDataLoaded, which replaces or appends
 * them according to the shared refreshing flag. The refresh and load-more callbacks reset or
 * advance pageIndex before requesting again, and totalCount from the last response decides when
 * the end-of-list footer appears.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class OrderListDelegate extends StatusBarFragment
        implements com.scwang.smartrefresh.layout.c.b_2, com.scwang.smartrefresh.layout.c.d {
    @BindView(R2.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView = null;
    private OrderListAdapter adapter;
    private View loadingView;
    private View errorView;
    private View bottomNoDataView;
    private View emptyView;
    private String token;
    /**
     * Sent as "size"; a response holding fewer items than this is treated as the last page in
     * onDataLoaded.
     */
    private int pageSize = 20;
    /**
     * One-based page number: b resets it to 1 and a increments it before each load-more request.
     */
    private int pageIndex = 1;
    /**
     * Server-reported total from the last successful response; it starts at 0 and is compared with
     * the adapter's item count to decide whether anything is left to load.
     */
    private int totalCount;
    private int orderType;
    /**
     * True for the first load and for pull refresh, false for load-more; the response handlers
     * read it to choose between replacing and appending, and it starts true so the first page
     * replaces the placeholder.
     */
    private boolean refreshing = true;
    private static final String TAG = OrderListDelegate.class.getSimpleName();

    /**
     * The arguments should carry an int under "type"; onLazyInitView reads it as the order
     * category.
     */
    public static final OrderListDelegate newInstance(Bundle args) {
        OrderListDelegate fragment = new OrderListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.refresh_order_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View v) {
        // Must be found before initViews, which inflates the placeholders against this view's
        // parent.
        recyclerView = v.findViewById(R.id.rv_order_recyclerview);
        initViews();
        // Read once; every later request reuses this token.
        token = PersonalInfo.getInstance().getToken();
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        // Runs after initViews because it installs loadingView as the adapter's first empty view.
        setupRecycler();
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current category, page and refreshing flag, so a failed
                // load-more retries the same page.
                requestOrderList(buildParams(orderType));
            }
        });
    }

    private void initViews() {
        //初始化loading view
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) recyclerView.getParent(), false);
        //初始化error View
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        //初始化empty view
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        // Inflated without a parent, unlike the placeholders above; it is only used as the adapter
        // footer.
        bottomNoDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        AppCompatImageView imageHint = emptyView.findViewById(R.id.iv_image_hint);
        AppCompatTextView noDataText = emptyView.findViewById(R.id.tv_no_data);
        AppCompatTextView noDataHint = emptyView.findViewById(R.id.tv_no_data_hint_content);
        imageHint.setImageResource(R.mipmap.defaultpage_order);
        noDataText.setText(R.string.no_order);
        // These defaults are replaced in onLazyInitView for category 24.
        noDataHint.setText("快去下单吧，老铁! ");
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starting with no data makes the empty view, here the loading view, visible until the
        // first response.
        adapter = new OrderListAdapter(null, this.getParentDelegate());
        recyclerView.setAdapter(adapter);
        //初始化显示loading view
        adapter.setEmptyView(loadingView);
        // Spacing of 10 dp is converted to pixels for the decoration.
        recyclerView.addItemDecoration(BaseDecoration.create(activity, ContextCompat.getColor(activity, R.color.app_background), DensityUtils.dipToPx(activity, 10)));
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Values 20 to 24 map to server types in buildParams.
        orderType = getArguments().getInt("type");
        // Category 24 sends no request: it shows the coming-soon placeholder and calls b(false)
        // and c(false) on the refresh layout.
        if (orderType == 24) {
            AppCompatImageView imageHint = emptyView.findViewById(R.id.iv_image_hint);
            imageHint.setImageResource(R.mipmap.defaultpage_comingsoon);
            AppCompatTextView noDataText = emptyView.findViewById(R.id.tv_no_data);
            noDataText.setText("更多精彩,敬请期待!");
            emptyView.findViewById(R.id.tv_no_data_hint_content).setVisibility(View.GONE);
            adapter.setEmptyView(emptyView);
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
                mRefreshLayout.c(false);
            }
        } else {
            requestOrderList(buildParams(orderType));
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //监听item移除事件
        CallbackRegistry.getInstance().register(CallbackType.REMOVE_ADAPTER_POSITION, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                //取消订单/或收货后，通知adapter移除当前项
                if (adapter.getItemCount() > 1) {
                    adapter.remove((Integer) args);
                }
                if (adapter.getItemCount() == 1) {
                    adapter.setEmptyView(emptyView);
                }
            }
        });
    }

    private void requestOrderList(WeakHashMap<String, Object> params) {
        ApiRequest.newBuilder().url("v1/order/orderList").params(params).success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                // An errorCode of 0 is the success case; any other value shows the server's msg.
                int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                LogUtil.logDebug(TAG, "response:" + response);
                if (errorCode == 0) {
                    com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
                    if (data != null) {
                        // Updated only when data is present, otherwise the previous total stays.
                        totalCount = data.getInteger("count");
                    }
                    // The converter parses the whole response itself, using orderType to build the
                    // entities.
                    ArrayList<MultipleItemEntity> orderList1 = new OrderListConverter(orderType).setJsonData(response).convert();
                    if (orderList1 != null && orderList1.size() > 0) {
                        onDataLoaded(refreshing, orderList1);
                    } else {
                        // An empty page during refresh clears the list; during load-more the
                        // loaded items stay and only the toast and placeholder change.
                        if (refreshing) adapter.setNewData(null);
                        showEmptyMessage("暂无数据!", emptyView);
                    }
                } else {
                    // A non-zero errorCode clears the list whether refreshing or loading more.
                    adapter.setNewData(null);
                    showEmptyMessage(msg, emptyView);
                }
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // Both network outcomes show errorView, whose click listener repeats the request.
                showEmptyMessage("网络繁忙,请稍后再试!", errorView);
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                showEmptyMessage("网络连接异常,请检查网络状态!", errorView);
            }
        }).build().get();
    }

    /**
     * The parameter shadows the errorView field; callers pass either emptyView or errorView as the
     * placeholder.
     */
    private void showEmptyMessage(String msg, View errorView) {
        ToastUtil.showToast(activity, msg);
        adapter.setEmptyView(errorView);
        if (mRefreshLayout != null) {
            // Which call ends the pending action depends on the refreshing flag; b(false) follows
            // in both cases.
            if (refreshing) mRefreshLayout.g();//下拉刷新
            else mRefreshLayout.h();//上拉加载
            mRefreshLayout.b(false);//关闭加载事件
        }

    }

    /**
     * Callers pass the refreshing field, so the parameter matches its current value.
     */
    private void onDataLoaded(boolean refreshing, List data) {
        int size = 0;
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (refreshing) {//刷新
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            adapter.setNewData(data);
        } else {//加载更多
            if (size > 0) {
                adapter.addData(data);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }
        // A short page means the server has no more; for example pageSize 20 and 7 items returned
        // with totalCount 27 and 27 items counted shows the footer.
        if (size < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (totalCount <= adapter.getItemCount()) {//并且当前显示条目等于数据总数
                // Removed before being set so the footer view is not added twice.
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(bottomNoDataView);
                }
                adapter.setFooterView(bottomNoDataView);
            }
        } else {//数据的条数等于pageSize,判断是否到达底部
            // A full page still ends the list when the total is reached; for example totalCount 40
            // after two pages of 20 gives 40 items and the footer.
            if (totalCount <= adapter.getItemCount()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(bottomNoDataView);
                }
                adapter.setFooterView(bottomNoDataView);
            }
        }
    }

    /**
     * The id is the order category: 20 sends "all", 21 sends 0, 22 sends 2, 23 sends 3, 24 sends
     * 4, and any other value sends no type; token, size and page are added in every case.
     */
    private WeakHashMap<String, Object> buildParams(int id) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        switch (id) {
            case 20:
                params.put("type", "all");
                break;
            case 21:
                params.put("type", 0);
                break;
            case 22:
                params.put("type", 2);
                break;
            case 23:
                params.put("type", 3);
                break;
            case 24:
                params.put("type", 4);
                break;
            default:
                break;
        }
        params.put("token", token);
        params.put("size", pageSize);
        params.put("page", pageIndex);
        return params;
    }


    //刷新
    @Override
    public void b(@NonNull j refreshLayout) {
        // Pull refresh restarts from page 1, calls b(true) and drops the end footer before
        // requesting.
        pageIndex = 1;
        refreshing = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        if (adapter.getFooterLayout() != null) {
            adapter.removeFooterView(bottomNoDataView);
        }
        requestOrderList(buildParams(orderType));
    }

    //加载更多
    @Override
    public void a(@NonNull j refreshLayout) {
        // When the loaded items already reach totalCount no request is made and the footer is
        // shown; otherwise the next page is requested.
        refreshing = false;
        if (totalCount <= adapter.getItemCount()) {//并且当前显示条目等于数据总数
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(bottomNoDataView);
            }
            adapter.setFooterView(bottomNoDataView);
        } else {
            pageIndex++;
            requestOrderList(buildParams(orderType));
        }
    }

}
