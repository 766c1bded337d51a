/*
 * Shows a paged, pull-to-refresh grid of stores that match a search keyword near a location. When
 * the fragment becomes visible, it reads keyword, coordinates and search type from its arguments,
 * resets to page 1 and calls requestData, which posts those values to the store keyword endpoint.
 * A successful response sets totalCount and is turned into entries by ShopListConverter.
 * updateList then either replaces the list or appends to it, and uses the page size and totalCount
 * to decide whether more pages remain. Errors go to showErrorState, which swaps in the empty or
 * error view. Every request path sets pageIndex and isRefreshing before calling requestData, and
 * the response handlers read isRefreshing when they arrive.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.nearby.NearbyItemClickListener;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class SearchShopListDelegate extends StatusBarFragment implements com.scwang.smartrefresh.layout.c.b_2, d {
    /**
     * Every method here first passes its call to PatchProxy with this field. When the call is
     * reported as supported, the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R2.id.rv_order_recyclerview)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout = null;
    /**
     * These views are inflated once in initStateViews. loadingView, emptyView and errorView serve
     * in turn as the adapter's empty view; noDataFooterView becomes its footer once all results
     * are shown.
     */
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noDataFooterView;

    /**
     * Cleared and refilled at the start of every requestData call.
     */
    private WeakHashMap<String, Object> requestParams = new WeakHashMap();
    private SearchGoodsOrShopListAdapter adapter;
    /**
     * Total number of results, taken from data.count of the last successful response. It is
     * compared with the adapter's item count to tell whether another page exists.
     */
    private int totalCount;
    /**
     * Reset to 1 when the fragment becomes visible, when the mode changes and in b(). a() increments it.
     */
    private int pageIndex = 1;
    /**
     * Number of items requested per page. A page shorter than this is taken as the last one.
     */
    private int pageSize = 20;
    private int searchType;
    private int delegateType;
    /**
     * True when the next response should replace the list, false when it should be appended. It is
     * set before each request and read only when the response arrives.
     */
    private boolean isRefreshing = true;

    /**
     * Filled from the "lat" and "lng" arguments each time the visibility hint changes, then sent
     * with every request.
     */
    private double latitude;
    private double longitude;

    private String keyWord;
    private int distributionMode;// 标记用户选择的配送方式

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3673, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.refresh_order_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect, false, 3674,
                new Class[]{Bundle.class, View.class}, void.class).isSupported) {
            return;
        }
        // Passes this fragment to the refresh layout once for each listener type it implements.
        // initStateViews must run before setupRecyclerView, because setupRecyclerView installs
        // loadingView as the empty view and would get null otherwise.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        //初始化不同状态的布局
        initStateViews();
        //设置进去的对象
        setupRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 3675,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Arguments are read on every visibility change, visible or not, so they must be set
        // before the fragment is shown. A null getArguments() would throw here.
        keyWord = getArguments().getString("keyWord");
        latitude = getArguments().getDouble("lat");
        longitude = getArguments().getDouble("lng");
        searchType = getArguments().getInt("SEARCH_DELEGATE_TYPE");
        delegateType = getArguments().getInt("DELEGATE_TYPE");
        if (isVisibleToUser) {
            // Each time the fragment becomes visible, the list starts again from the first page
            // and is replaced rather than appended to.
            pageIndex = 1;
            isRefreshing = true;
            // Only search type 10 listens for distribution mode events. Every other type simply
            // requests data when it becomes visible.
            if (searchType == 10) {
                CallbackRegistry.getInstance().register(CallbackType.NEARBY_SEARCH_DISTRIBUTION_MODE, new EventCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void executeCallback(@Nullable Object o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 3683, new Class[]{Object.class},
                                void.class).isSupported) {
                            return;
                        }
                        // The event value must be an Integer, since it is cast and unboxed here.
                        // Each event restarts the list from page 1 in replace mode.
                        distributionMode = (int) o;
                        pageIndex = 1;
                        isRefreshing = true;
                        requestData();
                    }
                });
            }

            requestData();
        }
    }

    private void initStateViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3676, new Class[0], void.class).isSupported) {
            return;
        }
        // Inflating with the RecyclerView's parent and attachToRoot set to false gives each view
        // layout params from that parent without adding it to the hierarchy.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        noDataFooterView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // Tapping the error view retries with the current pageIndex and isRefreshing, so a failed
        // load-more asks for the same page again.
        errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3684, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                requestData();
            }
        });
    }

    private void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3677, new Class[0], void.class).isSupported) {
            return;
        }
        // The grid has two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new SearchGoodsOrShopListAdapter(null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity, ContextCompat.getColor(getContext(), R.color.app_background), 20));
        mRecyclerView.addOnItemTouchListener(new NearbyItemClickListener(getParentDelegate(), 12));
        // loadingView comes from initStateViews. showErrorState later replaces it with the empty
        // or error view.
        adapter.setEmptyView(loadingView);
    }

    private void requestData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3678, new Class[0], void.class).isSupported) {
            return;
        }
        // Params are rebuilt on every call. Only keyword, location, page and page size are sent.
        requestParams.clear();
        // The switch has only a default branch, so every searchType sends the same request.
        switch (searchType) {
            default:
                //以key_word搜索商店
                requestParams.put("keyword", keyWord);
                requestParams.put("lat", latitude);
                requestParams.put("lng", longitude);
                requestParams.put("page", pageIndex);
                requestParams.put("size", pageSize);
                ApiRequest.newBuilder()
                        .url("v1/store/nearbyKeyWords")
                        .params(requestParams)
                        .success(new SuccessCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onSuccess(String response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 3687, new Class[]{String.class},
                                        void.class).isSupported) {
                                    return;
                                }
                                JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
                                Integer errorCode = object.getInteger("errorCode");
                                String msg = object.getString("msg");
                                // A non-zero errorCode shows the server's msg together with the
                                // empty view. Zero updates the list even when the data holds no
                                // items.
                                if (errorCode == 0) {
                                    JSONObject dataObject = object.getJSONObject("data");
                                    if (dataObject != null) {
                                        // totalCount changes only when data is present. Otherwise
                                        // the previous value remains, and updateList compares
                                        // against that.
                                        totalCount = dataObject.getInteger("count");
                                    }
                                    // The converter parses the same response string again to build
                                    // the entries.
                                    ArrayList<MultipleItemEntity> data = new ShopListConverter().setJsonData(response).convert();
                                    // isRefreshing is read here, when the response arrives, not
                                    // when the request was sent.
                                    updateList(isRefreshing, data);
                                } else {
                                    showErrorState(msg, emptyView);
                                }
                            }
                        })
                        .error(new ErrorCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onError(int code, String msg) {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, 3686,
                                        new Class[]{int.class, String.class}, void.class).isSupported) {
                                    return;
                                }
                                // Both the error and failure callbacks show errorView, so tapping
                                // it can retry the request.
                                showErrorState("网络繁忙,请稍后再试!", errorView);
                            }
                        })
                        .failure(new FailureCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onFailure() {
                                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3685, new Class[0], void.class).isSupported) {
                                    return;
                                }
                                showErrorState("网络异常,请检查网络状态!", errorView);
                            }
                        })
                        .build()
                        .execute();
                break;
        }
    }

    /**
     * The isRefreshing parameter shadows the field of the same name. The callers pass the field's
     * current value.
     */
    private void updateList(boolean isRefreshing, List<MultipleItemEntity> dataList) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefreshing ? (byte) 1 : (byte) 0), dataList}, this, patchRedirect, false, 3679,
                new Class[]{boolean.class, List.class}, void.class).isSupported) {
            return;
        }
        // The binding nulls mRefreshLayout on unbind, so a late response leaves the list alone.
        if (mRefreshLayout == null) {
            return;
        }
        int size;
        // A null list counts as zero items.
        if (dataList == null) {
            size = 0;
        } else {
            size = dataList.size();
        }
        // A refresh replaces the adapter data; a load-more appends only non-empty pages. Each
        // branch then makes the layout call that matches the request type.
        if (isRefreshing) {
            mRefreshLayout.g();
            adapter.setNewData(dataList);
        } else {
            if (size > 0) {
                adapter.addData(dataList);
            }
            mRefreshLayout.h();
        }
        // Worked example with pageSize 20 and totalCount 45: the pages return 20, 20 and 5 items.
        // After page 3, size 5 is less than 20, so load-more is disabled, and if the adapter
        // counts 45 items the no-data footer is shown.
        if (size < pageSize) {
            //没有更多数据了  禁用加载更多
            mRefreshLayout.b(false);
            if (totalCount <= adapter.getItemCount()) {
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(noDataFooterView);
                }
                adapter.setFooterView(noDataFooterView);
            }
        } else {
            // A full page can still be the last one. With totalCount 40 and 40 items after page 2,
            // load-more stops and the footer appears, so no empty third request is made.
            if (totalCount <= adapter.getItemCount()) {
                mRefreshLayout.b(false);
                // Any existing footer is removed first, so the same footer view is not added a
                // second time.
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(noDataFooterView);
                }
                adapter.setFooterView(noDataFooterView);
            }
        }
    }

    //显示错误信息并且显示特定界面
    private void showErrorState(String msg, View errorView) {
        if (PatchProxy.proxy(new Object[]{msg, errorView}, this, patchRedirect, false, 3680, new Class[]{String.class, View.class},
                void.class).isSupported) {
            return;
        }
        ToastUtil.showToast(activity, msg);
        // The errorView parameter shadows the field. Callers pass either emptyView or the field
        // errorView, and that view is set as the adapter's empty view.
        adapter.setEmptyView(errorView);
        // mRefreshLayout is null after unbind. The toast and the empty view still run in that
        // case.
        if (mRefreshLayout != null) {
            // isRefreshing chooses the same layout call that updateList would make for this kind
            // of request. Load-more then stays off until b() turns it back on.
            if (isRefreshing) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
    }

    @Override
    public void b(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect, false, 3681, new Class[]{j.class}, void.class).isSupported) {
            return;
        }
        // Pull-to-refresh path: return to page 1 in replace mode. Load-more is re-enabled, because
        // an earlier short page or error may have switched it off.
        pageIndex = 1;
        isRefreshing = true;
        mRefreshLayout.b(true);
        requestData();
    }

    @Override
    public void a(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect, false, 3682, new Class[]{j.class}, void.class).isSupported) {
            return;
        }
        // Load-more path: if the adapter already holds totalCount items, no request is made, the
        // footer is shown and load-more stops. For example, with totalCount 45 and 40 items
        // loaded, pageIndex goes from 2 to 3 and page 3 is requested.
        isRefreshing = false;
        if (totalCount <= adapter.getItemCount()) {
            mRefreshLayout.h();
            mRefreshLayout.b(false);
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(noDataFooterView);
            }
            adapter.setFooterView(noDataFooterView);
        } else {
            pageIndex = pageIndex + 1;
            requestData();
        }
    }
}
