/*
 * Shows one paged list of purchase orders for the order type passed in the arguments, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. initView wires the views and adapter, and
 * onActivityCreated reads the type and sends the first request, except for type 24, which only
 * shows a coming-soon page. Each request goes through requestData, whose success handler converts
 * the response with OrderListConverter2 and hands it to setData; empty results and errors go to
 * showMessage. pageIndex, isRefreshing and totalCount are shared by the listeners and callbacks:
 * refresh goes back to page 1, load-more advances the page, and the last reported count decides
 * when the end footer appears.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class PurchaseOrderListDelegate extends StatusBarFragment
        implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG17 = PurchaseOrderListDelegate.class.getSimpleName();
    private PurchaseOrderListAdapter adapter = null;
    private String token;
    private RecyclerView recyclerView = null;
    /**
     * Total number of orders reported by the server, not a page count; it is compared with the
     * adapter's item count to decide when paging ends.
     */
    private int totalCount = 0;
    /**
     * Sent as the size parameter and compared with each page's length in setData to detect a last
     * page.
     */
    private int pageSize = 20;
    /**
     * Page number starting at 1; onRefresh resets it, and onLoadMore increments it only when more
     * orders remain.
     */
    private int pageIndex = 1;
    private int orderType;
    /**
     * Tells the shared callbacks whether the pending response replaces the list (true) or is
     * appended (false); it starts true, so the first load replaces.
     */
    private boolean isRefreshing = true;
    @BindView(R.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout = null;
    private View loadingView;
    private View errorView;
    private View emptyView;
    /**
     * Footer shown once everything is loaded; it is always removed before being set again, so it
     * is never added twice.
     */
    private View footerView;


    public static final PurchaseOrderListDelegate newInstance(Bundle bundle) {
        final PurchaseOrderListDelegate delegate = new PurchaseOrderListDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object getLayout() {
        return R.layout.refresh_order_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // recyclerView must be found before initLoadingViews, which inflates its views against
        // this view's parent.
        recyclerView = rootView.findViewById(R.id.rv_order_recyclerview);//RecyclerView 的id
        initLoadingViews();
        // Read once here; every later request from this fragment uses this cached token.
        token = PersonalInfo.getInstance().getToken();//获取token
        // Each cast selects a different overload, so this fragment is passed once as
        // OnRefreshListener and once as OnLoadMoreListener.
        mRefreshLayout.a((OnRefreshListener) this);
        mRefreshLayout.a((OnLoadMoreListener) this);
        initRecyclerView();
        // Tapping the error page sends the request again with the current page and type; pageIndex
        // and isRefreshing are left as they were.
        errorView.setOnClickListener(
                view -> {
                    WeakHashMap<String, Object> params = onItemClick2(orderType);
                    requestData(params);
                }
        );
    }

    private void initLoadingViews() {
        // Inflated against the list's parent without attaching, so the root layout params resolve
        // while the adapter decides where each view appears.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout,
                (ViewGroup) recyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view,
                (ViewGroup) recyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout,
                (ViewGroup) recyclerView.getParent(), false);
        // Inflated with no parent, so the layout's root layout params are not applied.
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // The empty view's image and texts are set here for the no-orders case; onActivityCreated
        // rewrites them for order type 24.
        AppCompatImageView ivImageHint = emptyView.findViewById(R.id.iv_image_hint);
        AppCompatTextView tvNoData = emptyView.findViewById(R.id.tv_no_data);
        AppCompatTextView tvNoDataHint = emptyView.findViewById(R.id.tv_no_data_hint_content);
        ivImageHint.setImageResource(R.mipmap.defaultpage_order);
        tvNoData.setText(R.string.no_order);
        tvNoDataHint.setText("快去下单吧，老铁! ");
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data, so the loading view acts as the empty view until the first response
        // replaces it through setData or showMessage.
        adapter = new PurchaseOrderListAdapter(null, getParentDelegate());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(loadingView);//加载进度
        //设置分割线
        recyclerView.addItemDecoration(
                BaseDecoration.create(activity,
                        ContextCompat.getColor(activity, R.color.app_background),
                        DensityUtils.dipToPx(activity, 10)));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here; a missing type key reads as 0, which falls to the
        // default branch in onItemClick2.
        orderType = getArguments().getInt("type");
        // 该类型暂未开放,只显示提示页
        if (orderType == 24) {
            ((AppCompatImageView) emptyView.findViewById(R.id.iv_image_hint))
                    .setImageResource(R.mipmap.defaultpage_comingsoon);
            ((AppCompatTextView) emptyView.findViewById(R.id.tv_no_data)).setText("更多精彩,敬请期待!");
            emptyView.findViewById(R.id.tv_no_data_hint_content).setVisibility(View.GONE);
            // For type 24 no request is sent; the empty view with the coming-soon texts replaces
            // the loading view.
            adapter.setEmptyView(emptyView);
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
                mRefreshLayout.c(false);
            }
        } else {
            requestData(onItemClick2(orderType));
        }
    }



    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registers again each time the fragment becomes visible. The callback expects an Integer
        // position. It removes that item only while the adapter counts more than 1, and shows the
        // empty view once the count is exactly 1.
        CallbackRegistry.getInstance().register(CallbackType.REMOVE_ADAPTER_POSITION, o -> {
            if (adapter.getItemCount() > 1)
                adapter.remove((Integer) o);
            if (adapter.getItemCount() == 1) {
                adapter.setEmptyView(emptyView);
            }
        }
        );
    }

    /**
     * 请求服务器获取数据
     */
    private void requestData(WeakHashMap<String, Object> hashMap) {
        ApiRequest.newBuilder()
                .url("v1/purchase/memberOrderList")
                .params(hashMap)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed once for each field read. An errorCode of 0 means
                        // success; any other code clears the list and shows msg with the empty
                        // view.
                        int errorCode = JSON.parseObject(response).getIntValue("errorCode");
                        String msg = JSON.parseObject(response).getString("msg");
                        LogUtil.logDebug(TAG17, "response:" + response);
                        if (errorCode == 0) {
                            JSONObject dataObject = JSON.parseObject(response).getJSONObject("data");
                            // count is updated only when a data object is present; otherwise the
                            // previous total stays in place.
                            if (null != dataObject) {
                                /** 这边还有总数据的count,是笔数不是页数 */
                                 totalCount = dataObject.getIntValue("count");
                            }
                            // Converts the whole response with the current orderType; setData then
                            // decides whether to replace the list or append to it.
                            ArrayList<MultipleItemEntity> data = new OrderListConverter2(orderType)
                                    .setJsonData(response).convert();
                            if (null != data && data.size() > 0) {
                                setData(isRefreshing, data);
                            } else {
                                // An empty page during refresh clears the old list; during
                                // load-more the orders already shown stay and only the message is
                                // shown.
                                if (isRefreshing) adapter.setNewData(null);
                                showMessage("暂无数据!", emptyView);
                            }
                        } else {
                            // A server-side error clears the list for both refresh and load-more.
                            adapter.setNewData(null);
                            showMessage(msg, emptyView);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Both error and failure show errorView, whose click handler in initView
                        // sends the request again.
                        showMessage("网络繁忙,请稍后再试!", errorView);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showMessage("网络连接异常,请检查网络状态!", errorView);
                    }
                })
                .build().get();
    }

    /**
     * 消息管理器
     */
    private void showMessage(String msg, View view) {
        // Which of the two layout calls runs depends on isRefreshing, matching the same choice in
        // setData.
        ToastUtil.showToast(activity, msg);
        adapter.setEmptyView(view);
        if (mRefreshLayout != null) {
            if (isRefreshing) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
    }

    @SuppressWarnings("RedundantCast")
    private void setData(boolean isRefresh, List data) {
        // A null list counts as size 0, which is also treated as a short page below.
        int size = data == null ? 0 : data.size();
        // Refresh replaces the adapter data; load-more appends only when the page has items.
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }
        // A page shorter than pageSize is treated as the last. Example: with pageSize 20, a page
        // of 7 takes this branch, and the footer is set only if totalCount is no more than the
        // adapter's item count.
        if (size < pageSize) {//每次获取20条数据,不能保证数据库就没有其他数据
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            // removeFooterView followed by setFooterView keeps exactly one footer in place.
            if (totalCount <= adapter.getItemCount()) {
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        } else {
            // A full page can still be the last one. Example: with totalCount 40, two full pages
            // of 20 bring the item count to at least 40, so the footer is shown here instead of
            // after an empty third page.
            if (totalCount <= adapter.getItemCount()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private WeakHashMap<String, Object> onItemClick2(int position) {
        // Builds the request parameters; every caller passes orderType as position.
        final WeakHashMap<String, Object> hashMap = new WeakHashMap<>();
        // 只有这几种类型带上type参数
        switch (position) {
            // Order types 25 to 28 map to type 0 to 3; every other type sends no type parameter.
            case 25:
                hashMap.put("type", 0);
                break;
            case 26:
                hashMap.put("type", 1);
                break;
            case 27:
                hashMap.put("type", 2);
                break;
            case 28:
                hashMap.put("type", 3);
                break;
            default:
                break;
        }
        // token, size and page are always sent. page is the current pageIndex, so callers must set
        // pageIndex before building the map.
        hashMap.put("token", token);
        hashMap.put("size", pageSize);
        hashMap.put("page", pageIndex);
        return hashMap;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Going back to page 1 with isRefreshing set makes the response replace the list; the
        // footer is removed so it can be set again when the new data ends.
        pageIndex = 1;
        isRefreshing = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        if (adapter.getFooterLayout() != null) {
            adapter.removeFooterView(footerView);
        }
        requestData(onItemClick2(orderType));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        isRefreshing = false;
        // When the adapter already counts at least totalCount items, no request is sent and only
        // the footer is set. Example: totalCount 35 with 20 loaded takes the else branch and
        // requests page 2.
        if (totalCount <= adapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(footerView);
            }
            adapter.setFooterView(footerView);
        } else {
            // pageIndex advances before the request and is not rolled back if the request fails.
            pageIndex++;
            requestData(onItemClick2(orderType));
        }
    }


}
