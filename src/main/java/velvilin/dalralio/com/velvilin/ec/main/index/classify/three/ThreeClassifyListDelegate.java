/*
 * Fragment that shows a paged list of products for one category, whose id comes from the
 * "parentId" argument. initView registers this fragment as the refresh layout's b_2 and d
 * listener, builds the placeholder views and sets up the RecyclerView. Requests come from the
 * overrides b (reload from page 1) and a (next page). Both set the page and refreshing fields and
 * then call onItemClick2. On success it parses the response with ThreeClassifyDataConverter and
 * passes the rows to bindData, which replaces or appends them and adds the noDataView footer once
 * totalCount items are shown. Failures go through showMessageAndEmpty. Every method first offers
 * the call to PatchProxy and skips its body when a patch handles it.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.three;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.index.classify.GoodsClickListener;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.config.ApiConfig;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/*
 * Description:  三级分类下的商品列表
 */
public class ThreeClassifyListDelegate extends StatusBarFragment implements b_2, d {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned by ThreeClassifyListDelegate_ViewBinding, so it is set before initView uses it.
     */
    @BindView(R.id.smart_refresh_index_classify)
    SmartRefreshLayout mRefreshLayout = null;
    private RecyclerView recyclerView = null;
    /**
     * Total item count from data.count in the last successful response. It starts at 0 and is
     * compared with the adapter's item count to decide when paging stops.
     */
    private int totalCount;
    private ThreeClassifyListAdapter adapter = null;
    /**
     * Page number sent with each request. b resets it to 1 and a increments it before requesting.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * True while the next response should replace the list (set by b) and false when it should be
     * appended (set by a). It also picks g or h in showMessageAndEmpty.
     */
    private boolean refreshing = true;
    /**
     * emptyView is shown for a server error code or a null row list, errorView for network errors
     * (tapping it retries), and noDataView becomes the footer once every item is loaded.
     */
    private View emptyView, errorView, noDataView;
    /**
     * Sent as cate_id. Bundle.getInt returns 0 if the arguments lack "parentId".
     */
    private int parentId;

    @Override
    public Object getLayout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 826, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return R.layout.delegate_three_classify_list;
    }

    public static ThreeClassifyListDelegate newInstance(Bundle args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                args
        }, null, changeQuickRedirect, true, 827, new Class[]
                {
                        Bundle.class
                }, ThreeClassifyListDelegate.class);
        if (proxy.isSupported) {
            return (ThreeClassifyListDelegate) proxy.result;
        }

        ThreeClassifyListDelegate delegate = new ThreeClassifyListDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                savedInstanceState, rootView
        }, this, changeQuickRedirect, false, 828, new Class[]
                {
                        Bundle.class, View.class
                }, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        parentId = getArguments().getInt("parentId");
        // recyclerView must be found before initPlaceholderViews, which inflates the empty and
        // error views against its parent.
        recyclerView = rootView.findViewById(R.id.rv_three_classify_goods_list);
        // The b and a methods overridden below are the callbacks declared by d and b_2, so both
        // arrive in this fragment.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((b_2) this);
        initPlaceholderViews();
        initRecycler();

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                savedInstanceState
        }, this, changeQuickRedirect, false, 829, new Class[]
                {
                        Bundle.class
                }, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onLazyInitView(savedInstanceState);
        // initView issues no request itself, so loading waits for this lazy-init hook.
        mRefreshLayout.i();
    }

    private void initPlaceholderViews() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 830, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Passing the RecyclerView's parent with attachToRoot false gives these views layout
        // params without attaching them. noDataView is inflated with no parent.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        noDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);

        errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                        view
                }, this, changeQuickRedirect, false, 837, new Class[]
                        {
                                View.class
                        }, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                //请求数据
                onItemClick2(parentId);
            }
        });
    }

    private void initRecycler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 831, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ThreeClassifyListAdapter(this, null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new GoodsClickListener(getParentDelegate()));
    }

    /**
     * description: 封装请求数据的逻辑
     */
    private void onItemClick2(int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                id
        }, this, changeQuickRedirect, false, 832, new Class[]
                {
                        int.class
                }, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // page and size come from fields rather than arguments, so callers must set page and
        // refreshing before calling this.
        ApiRequest.newBuilder().url(ApiConfig.THREE_CLASSIFY_GOODS).params(
                "cate_id", id).params(
                "level", 3).params(
                "size", pageSize).params(
                "page", page).success(
                new SuccessCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String response) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                                response
                        }, this, changeQuickRedirect, false, 840, new Class[]
                                {
                                        String.class
                                }, Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        }
                        // Only errorCode 0 counts as success. Any other code clears the list and
                        // shows the server's msg.
                        Integer errorCode = JSON.parseObject(response).getInteger("errorCode");
                        String msg = JSON.parseObject(response).getString("msg");
                        if (errorCode == 0) {
                            LogUtil.logDebug("ThreeClassifyListDelegate", "response:-->" + response);
                            // Stored before binding because bindData compares it with the
                            // adapter's item count after the rows are added.
                            totalCount = JSON.parseObject(response).getJSONObject("data").getInteger("count");//本次数据共有多少条
                            ThreeClassifyDataConverter converter = new ThreeClassifyDataConverter();
                            ArrayList<MultipleItemEntity> entityArrayList = converter.setJsonData(response).convert();
                            if (entityArrayList != null) {
                                bindData(refreshing, entityArrayList);//绑定数据
                            } else {
                                showMessageAndEmpty("暂无数据!", emptyView);
                            }
                        } else {
                            // A failed reload or page load both empty the adapter here, whatever
                            // was shown before.
                            adapter.setNewData(null);
                            showMessageAndEmpty(msg, emptyView);
                        }
                    }
                }).error(
                new ErrorCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(int code, String msg) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                                code, msg
                        }, this, changeQuickRedirect, false, 839, new Class[]
                                {
                                        int.class, String.class
                                }, Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        }
                        // onError and onFailure both show errorView, whose click listener retries.
                        // The server-error path above uses emptyView instead.
                        showMessageAndEmpty("网络繁忙,请稍后再试!", errorView);
                    }
                }).failure(
                new FailureCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure() {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 838, new Class[0], Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        }
                        showMessageAndEmpty("网络异常,请检查网络状态!", errorView);
                    }
                }).build().get();
    }

    /**
     * description: 提示信息并显示空布局或错误布局
     */
    private void showMessageAndEmpty(String msg, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                msg, view
        }, this, changeQuickRedirect, false, 833, new Class[]
                {
                        String.class, View.class
                }, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The toast is always shown. The refresh layout calls are guarded because the bound view
        // may be null.
        ToastUtil.showToast(activity, msg);
        if (mRefreshLayout != null) {
            // Like bindData, it calls g for a reload and h for a page load. b(false) follows on
            // every failure path.
            if (refreshing) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
        adapter.setEmptyView(view);//提示页面
    }

    private void bindData(boolean refresh, List data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                new Byte(refresh ? (byte) 1 : (byte) 0), data
        }, this, changeQuickRedirect, false, 834, new Class[]
                {
                        boolean.class, List.class
                }, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A null list is treated as size 0, so a load-more with no rows appends nothing.
        final int size = data == null ? 0 : data.size();
        // A reload replaces the data and drops any noDataView footer left from an earlier full
        // load, so the footer appears only when paging ends again.
        if (refresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(noDataView);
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
        // Whether or not the page came back short, paging ends only when totalCount is at most the
        // adapter's item count. In that case b(false) is called and noDataView replaces any
        // existing footer. For example, with totalCount 23 and pageSize 10, pages of 10 and 10
        // leave 20 shown, and the third page of 3 reaches 23 and ends paging.
        if (size < pageSize) {
            if (totalCount <= adapter.getData().size()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(noDataView);
                }
                adapter.setFooterView(noDataView);
            }
        } else {
            if (totalCount <= adapter.getData().size()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(noDataView);
                }
                adapter.setFooterView(noDataView);
            }
        }

    }

    /**
     * Reload: page 1 and refreshing true make bindData replace the list. This is the only place
     * that calls b(true) on the layout, before the request is sent.
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                refreshLayout
        }, this, changeQuickRedirect, false, 835, new Class[]
                {
                        j.class
                }, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        page = 1;
        refreshing = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        onItemClick2(parentId);
    }

    /**
     * Load more: if totalCount is already reached, it ends paging without a request. Because
     * totalCount starts at 0, this also happens before any successful response. Otherwise page
     * advances, for example from 2 to 3 when 20 of 23 items are shown, and the response is
     * appended.
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                refreshLayout
        }, this, changeQuickRedirect, false, 836, new Class[]
                {
                        j.class
                }, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        refreshing = false;
        if (totalCount <= adapter.getData().size()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(noDataView);
            }
            adapter.setFooterView(noDataView);
        } else {
            page += 1;
            onItemClick2(parentId);
        }
    }
}
