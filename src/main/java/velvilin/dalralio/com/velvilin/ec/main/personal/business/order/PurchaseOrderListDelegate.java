/*
 * Shows a business user's purchase orders as a paged list with pull-down refresh and load-more.
 * The fragment arguments supply an order type: type 24 shows a fixed empty page and makes no
 * request, and any other type calls fetchOrders with parameters built by onItemClick2. Responses
 * become items through OrderListConverter and reach the adapter through setOrderData, which adds a
 * bottom footer once totalCount is reached. Errors and empty results go through showStatus. The
 * refreshing flag and pageNo, set by the b and a handlers, decide whether a response replaces the
 * list or is appended to it.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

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
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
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
 * 企业--我的订单界面
 */

public class PurchaseOrderListDelegate extends StatusBarFragment
        implements com.scwang.smartrefresh.layout.c.d, com.scwang.smartrefresh.layout.c.b_2 {

    private static final String TAG = PurchaseOrderListDelegate.class.getSimpleName();

    /**
     * Filled by PurchaseOrderListDelegate_ViewBinding and set back to null by its unbind(), which
     * is why each use below checks for null.
     */
    @BindView(R.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout = null;
    private RecyclerView recyclerView;
    private PurchaseOrderListAdapter adapter;
    private int orderType;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View bottomNoDataView;
    private String token;


    /**
     * Rows asked for per page; a response with fewer rows than this is treated as the last page.
     */
    private int pageSize = 20;
    /**
     * Page index starting at 1; b resets it to 1 and a raises it by one before each load-more
     * request.
     */
    private int pageNo = 1;
    /**
     * Total order count read from data.count; compared with the adapter's item count to tell
     * whether more pages remain.
     */
    private int totalCount;

    /**
     * true means the next response replaces the list, false means it is appended; it starts true
     * so the first load replaces the loading view.
     */
    private boolean refreshing = true;

    /**
     * Callers pass a Bundle that must hold an int "type", which onLazyInitView reads as orderType.
     */
    public static final PurchaseOrderListDelegate newInstance(Bundle bundle) {
        PurchaseOrderListDelegate fragment = new PurchaseOrderListDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 让子类自己决定自己的布局ID
     */
    @Override
    public Object getLayout() {
        return R.layout.refresh_order_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // The RecyclerView must be found before initStatusViews, which inflates the status views
        // against its parent.
        recyclerView = rootView.findViewById(R.id.rv_order_recyclerview);
        initStatusViews();

        // The token is read once here and reused by every parameter map built in onItemClick2.
        token = PersonalInfo.getInstance().getToken();
        //触发刷新事件
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);

        initRecyclerView();

        //监听网络连接异常时的刷新按钮
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchOrders(onItemClick2(orderType));
            }
        });
    }

    /**
     * 添加所有的状态布局
     */
    private void initStatusViews() {

        // Each of these three is inflated with the RecyclerView's parent for its layout params but
        // not attached (false); the adapter shows one of them as its empty view when needed.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) recyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        // Inflated without a parent; it is only ever used as the adapter footer.
        bottomNoDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        AppCompatImageView imageView = emptyView.findViewById(R.id.iv_image_hint);
        AppCompatTextView noData = emptyView.findViewById(R.id.tv_no_data);
        AppCompatTextView hint = emptyView.findViewById(R.id.tv_no_data_hint_content);
        // These are the default empty-page texts for orders; onLazyInitView overwrites the image
        // and message for type 24.
        imageView.setImageResource(R.mipmap.defaultpage_order);
        noData.setText(R.string.no_order);
        hint.setText("快去下单吧，老铁! ");

    }

    /**
     * 初始化RecyclerView列表数据
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The adapter starts with no data, so the loading view shows as its empty view until the
        // first response swaps it out.
        adapter = new PurchaseOrderListAdapter(null, getParentDelegate());
        recyclerView.setAdapter(adapter);
        //设置空布局加载中样式
        adapter.setEmptyView(loadingView);
        //分割线
        final BaseDecoration decoration = BaseDecoration.create(activity,
                ContextCompat.getColor(activity,R.color.app_background),
                DensityUtils.dipToPx(activity,10));
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * 懒加载初始化View
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // orderType is read here, before the first fetch, because onItemClick2 needs it to build
        // the request type.
        orderType = getArguments().getInt("type");
        // Type 24 never goes to the network: the empty view gets another image and message, its
        // hint line is hidden, and b(false) and c(false) are called on the refresh layout.
        if(orderType == 24){
            AppCompatImageView imageView = emptyView.findViewById(R.id.iv_image_hint);
            imageView.setImageResource(R.mipmap.defaultpage_comingsoon);
            AppCompatTextView noData = emptyView.findViewById(R.id.tv_no_data);
            noData.setText("更多精彩,敬请期待!");
            emptyView.findViewById(R.id.tv_no_data_hint_content).setVisibility(View.GONE);
            adapter.setEmptyView(emptyView);
            if(mRefreshLayout != null) {
                mRefreshLayout.b(false);
                mRefreshLayout.c(false);
            }
        }else {
            fetchOrders(onItemClick2(orderType));
        }
    }

    @Override
    public void onSupportVisible() {
        // A new REMOVE_ADAPTER_POSITION callback is registered each time the fragment becomes
        // visible; its args must be an Integer position.
        super.onSupportVisible();

        //移除Adapter中的Item
        CallbackRegistry.getInstance().register(CallbackType.REMOVE_ADAPTER_POSITION,
                new EventCallback() {
                    @Override
                    public void executeCallback(@Nullable Object args) {
                        //判断Adapter的Item数
                        if (adapter.getItemCount() > 1) {
                            int position = (int) args;
                            adapter.remove(position);
                        }
                        if(adapter.getItemCount() == 1) {
                            adapter.setEmptyView(emptyView);
                        }
                    }
                });

    }

    /**
     * 加载网络数据
     */
    private void fetchOrders(WeakHashMap<String, Object> params) {

        // One GET per call to the purchase store order list endpoint, using the page and type
        // already set in params.
        ApiRequest.
                newBuilder().
                url("v1/purchase/storeOrderList").
                params(params).
                success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed again for each field. errorCode 0 means success;
                        // any other code clears the list and shows msg over the empty view.
                        final int code = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        final String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                        LogUtil.logDebug(TAG,"response:"+ response);
                        if (code == 0) {
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
                            //订单总数
                            if (jsonObject != null ) {
                                // count is read only when data is present; otherwise totalCount
                                // keeps the value from an earlier response.
                                totalCount = jsonObject.getInteger("count");
                            }
                            //得到json数据，并将其转换成列表所需要的数据集合
                            final ArrayList<MultipleItemEntity> data = new OrderListConverter(orderType).setJsonData(response).convert();
                            //有数据则显示,无数据显示空白页面
                            if(data != null && data.size() > 0){
                                setOrderData(refreshing,data);
                            }else {
                                // An empty page during load-more keeps the rows already shown; an
                                // empty page on refresh clears them first.
                                if (refreshing) adapter.setNewData(null);
                                showStatus("暂无数据!",emptyView);
                            }
                        } else {
                            adapter.setNewData(null);
                            showStatus(msg,emptyView);
                        }

                    }
                }).
                error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Server errors and connection failures both show the error view, and
                        // tapping it sends the request again.
                        showStatus("网络繁忙,请稍后再试!",errorView);
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                showStatus("网络连接异常,请检查网络状态!",errorView);
            }
        }).build().get();
    }

    /**
     * 显示加载返回的状态
     */
    private void showStatus(String msg,View view){

        // After the toast, the refreshing flag selects g() after a refresh and h() after a
        // load-more, then b(false) is called in both cases.
        ToastUtil.showToast(activity,msg);
        adapter.setEmptyView(view);

        if(mRefreshLayout != null){
            if(refreshing){
                mRefreshLayout.g();
            }else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
    }
    /**
     * 放置数据
     */
    private void setOrderData(boolean refreshing, List imageList) {
        // count is the size of this page only, not of the whole list.
        int count;
        if (imageList == null) {
            count = 0;
        } else {
            count = imageList.size();
        }
        // A refresh replaces all rows; a load-more appends only when the page has rows.
        if (refreshing) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            adapter.setNewData(imageList);
        } else {
            if (count > 0) {
                adapter.addData(imageList);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }
        // A short page is the last one. E.g. with pageSize 20 and 45 orders, page 3 brings 5 rows,
        // 5 < 20, and with 45 items shown the footer is added because totalCount is no larger than
        // the item count.
        if (count < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (totalCount <= adapter.getItemCount()) {
                // Any existing footer copy is removed before the footer is set again.
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(bottomNoDataView);
                }
                adapter.setFooterView(bottomNoDataView);
            }

        } else {
            // A full page can still be the last one once totalCount is reached, e.g. exactly 40
            // orders arriving as two pages of 20.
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
     * Maps the screen's order type to the request's type value: 25→0, 26→1, 27→2, 28→3. Any other
     * value, such as 24, sends no type at all. token, size and the current pageNo are always
     * added.
     */
    private WeakHashMap<String,Object> onItemClick2(int itemType) {
        final WeakHashMap<String,Object> params = new WeakHashMap<>();
        switch (itemType) {
            case 25:
                params.put("type",0);
                break;
            case 26:
                params.put("type", 1);
                break;
            case 27:
                params.put("type", 2);
                break;
            case 28:
                params.put("type", 3);
                break;
            default:
                break;
        }
        params.put("token",token);
        params.put("size",pageSize);
        params.put("page", pageNo);
        return params;
    }

    /*---------刷新或加载-----------*/

    // 下拉刷新
    @Override
    public void b(@NonNull final j refreshLayout) {
        // Pull-down handler: goes back to page 1 and marks the next response as a replacement, and
        // drops the footer so it can be added again if the first page turns out to be the last.
        pageNo = 1;
        refreshing = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        if (adapter.getFooterLayout() != null) {
            adapter.removeFooterView(bottomNoDataView);
        }
        fetchOrders(onItemClick2(orderType));
    }

    // 上拉加载更多
    @Override
    public void a(@NonNull j refreshLayout) {
        // Load-more handler: it first checks whether all totalCount orders are already shown, and
        // if so makes no request and only places the footer. Otherwise pageNo goes up, e.g. from 1
        // to 2, and that page is fetched and appended.
        refreshing = false;
        if (totalCount <= adapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(bottomNoDataView);
            }
            adapter.setFooterView(bottomNoDataView);
        } else {
            pageNo += 1;
            fetchOrders(onItemClick2(orderType));
        }

    }

}
