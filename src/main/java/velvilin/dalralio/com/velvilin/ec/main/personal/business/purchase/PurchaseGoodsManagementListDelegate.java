/*
 * Shows one tab of purchased goods as a paged list with pull-to-refresh. Each time the page
 * becomes visible, it picks a status from the "tab" argument, re-reads the token and requests page
 * 1. The b and a handlers set page and isRefresh before calling requestData, which sends token,
 * status, size and page to v1/purchase/goodsList. On success, data.count is stored in totalCount
 * and GoodsListConverter turns the reply into entities. updateData then installs or appends them
 * and compares totalCount with the adapter's count to decide whether to stop loading. Failures go
 * through showMessage, and a registered event callback removes rows by position.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.purchase;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购商品管理列表
 */
public class PurchaseGoodsManagementListDelegate extends StatusBarFragment implements b_2, d {

    //===========================Patch modify by Robust Start================================//
    public static ChangeQuickRedirect patchRedirect;

    //===========================Patch modify by Robust End================================//

    // 请求的商品状态
    private int status;
    // 已认证的用户的token
    private String token;
    /**
     * Created in initRecyclerView with no data. The network callbacks and the removal callback all
     * use it, so initView must have run first.
     */
    private PurchaseGoodsManagementListAdapter adapter;
    /**
     * The item count the server reports as data.count. It is compared with the adapter's count to
     * decide whether another page exists.
     */
    private int totalCount;
    /**
     * Sent as the size parameter. A reply shorter than this is treated as the last page.
     */
    private int pageSize = 20;
    @BindView(2131493653)
    RecyclerView mRecyclerView = null;
    @BindView(2131493715)
    SmartRefreshLayout mRefreshLayout = null;

    /**
     * One-based page number sent with each request. It is reset to 1 on refresh and retry, and
     * raised by one for each load-more.
     */
    private int page = 1;
    /**
     * Decides whether a reply replaces the list (true) or is appended (false), and whether
     * showMessage calls g() or h().
     */
    private boolean isRefresh = true;
    private View emptyView;
    private View footerView;
    private View errorView;

    public static PurchaseGoodsManagementListDelegate newInstance(Bundle args) {
        // In every method of this class and its inner callbacks, a hot-fix redirect installed for
        // the given id returns its own result, and the body is then skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, patchRedirect, true, 1996, new Class[]{Bundle.class}, PurchaseGoodsManagementListDelegate.class);
        if (result.isSupported) {
            return (PurchaseGoodsManagementListDelegate) result.result;
        }

        final PurchaseGoodsManagementListDelegate delegate = new PurchaseGoodsManagementListDelegate();
        // The Bundle supplies the "tab" value that is read each time the page becomes visible.
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1997, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }

        return R.layout.refresh_order_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect, false, 1998, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The order matters. The empty and error views are inflated against the RecyclerView's
        // parent, and the adapter must exist before the listeners can start requests that use it.
        initEmptyViews();
        initRecyclerView();
        // The fragment is registered once as d and once as b_2, and receives the b and a calls
        // defined below.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((b_2) this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The boolean is passed to the proxy boxed as a Byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 1999, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 刷新页面
            int orderSign = getArguments().getInt("tab");
            if (orderSign == 0) {
                status = 1;
            } else {
                status = 0;
            }
            // The token is re-read each time the page is shown, so a changed login is picked up on
            // the next visit.
            token = PersonalInfo.getInstance().getToken();
            // The request restarts from the first page and replaces the list.
            page = 1;
            isRefresh = true;
            requestData();
        }
    }

    private void initEmptyViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2000, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Inflating against the parent without attaching gives these views the parent's layout
        // parameters. The footer is inflated with no parent.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            //===========================Patch modify by Robust Start================================//
            public static ChangeQuickRedirect patchRedirect;

            //===========================Patch modify by Robust End================================//
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 2008, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A retry restarts from the first page and keeps the current isRefresh value.
                page = 1;
                requestData();
            }
        });
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2001, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with no data. Rows arrive later through setNewData or addData in
        // updateData.
        adapter = new PurchaseGoodsManagementListAdapter(null, getParentDelegate());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity, getResources().getColor(R.color.app_background), 20));
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2002, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onLazyInitView(savedInstanceState);
        // 监听商品管理列表中的商品是否被移除了
        CallbackRegistry.getInstance().register(CallbackType.BUSINESS_GOODS_MANAGEMENT_ITEM_REMOVE, new EventCallback() {
            //===========================Patch modify by Robust Start================================//
            public static ChangeQuickRedirect patchRedirect;

            //===========================Patch modify by Robust End================================//
            @Override
            public void executeCallback(@Nullable Object args) {
                if (PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 2009, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                // args is the removed row's position and must be an Integer. Rows are removed only
                // while the count is above one, and a count of one is where the empty view is
                // installed, so one counted item is treated as an empty list.
                if (adapter.getItemCount() > 1) {
                    adapter.remove((Integer) args);
                }
                if (adapter.getItemCount() == 1) {
                    adapter.setEmptyView(emptyView);
                }
            }
        });
    }

    private void requestData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2003, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Sends a GET built from the current token, status, size and page. The values are captured
        // when the builder runs, so callers must set page and isRefresh before calling.
        ApiRequest
                .newBuilder()
                .url("v1/purchase/goodsList")
                .params("token", token)
                .params("status", status)
                .params("size", pageSize)
                .params("page", page)
                .success(new SuccessCallback() {
                    //===========================Patch modify by Robust Start================================//
                    public static ChangeQuickRedirect patchRedirect;

                    //===========================Patch modify by Robust End================================//
                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 2012, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        final JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject != null) {
                            // errorCode must be present, because it is unboxed to int. A value of
                            // 0 means success; any other value clears the list and shows the
                            // server's msg over the empty view.
                            final int errorCode = jsonObject.getInteger("errorCode");
                            final String errorMsg = jsonObject.getString("msg");
                            final JSONObject data = jsonObject.getJSONObject("data");
                            if (errorCode == 0) {
                                if (data != null) {
                                    // count is refreshed only when data is present. Otherwise the
                                    // previous total stays in effect for the paging checks.
                                    totalCount = data.getInteger("count");
                                }
                                // A new converter is built for each reply, and it parses the whole
                                // response again to reach data.data.
                                final GoodsListConverter converter = new GoodsListConverter();
                                final ArrayList<MultipleItemEntity> datas = converter.setJsonData(response).convert();
                                updateData(isRefresh, datas);
                            } else {
                                adapter.setNewData(null);
                                showMessage(errorMsg, emptyView);
                            }
                        } else {
                            // A null parse result is reported as no data, over the empty view.
                            showMessage("暂无数据!", emptyView);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    //===========================Patch modify by Robust Start================================//
                    public static ChangeQuickRedirect patchRedirect;

                    //===========================Patch modify by Robust End================================//
                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, 2011, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Error replies show the error view, and clicking it retries from page 1.
                        showMessage("网络繁忙,请稍后再试!", errorView);
                    }
                })
                .failure(new FailureCallback() {
                    //===========================Patch modify by Robust Start================================//
                    public static ChangeQuickRedirect patchRedirect;

                    //===========================Patch modify by Robust End================================//
                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2010, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // Failures use the same error view as error replies, with a different
                        // toast.
                        showMessage("网络异常,请检查网络状态!", errorView);
                    }
                })
                .build()
                .get();

    }

    /**
     * Worked example with totalCount 45 and size 20. Page 1 gives 20 rows, and 45 > 20, so nothing
     * is ended. Page 2 brings the list to 40. Page 3 returns 5 rows, fewer than 20, so b(false) is
     * called, and once the adapter count reaches 45 the footer is set. A later call to a sees
     * totalCount <= count and sends no request.
     */
    private void updateData(boolean refresh, List data) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0), data}, this, patchRedirect, false, 2004, new Class[]{boolean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null list counts as zero rows, so it is also treated as the last page.
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            // A refresh replaces every row, even when the list is empty or null.
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }

            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }
        // The end is reached in one of two ways: a short page, or a full page that brings the
        // adapter count up to totalCount (for example, 40 of 40). After a short page, the footer
        // is shown only if the count has also caught up with totalCount.
        if (size < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (totalCount <= adapter.getItemCount()) {
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        } else {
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
        Log.e("BusinessGoodsManagement", "mAdapter.getItemCount()===" + adapter.getItemCount());
    }

    /**
     * The parameter shadows the emptyView field, so callers choose the empty view or the error
     * view. isRefresh picks g() or h() to match the request that failed, and then b(false) is
     * called.
     */
    private void showMessage(String msg, View emptyView) {
        if (PatchProxy.proxy(new Object[]{msg, emptyView}, this, patchRedirect, false, 2005, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        ToastUtil.showToast(activity, msg);
        adapter.setEmptyView(emptyView);
        if (mRefreshLayout != null) {
            if (isRefresh) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
    }

    // 下拉刷新
    @Override
    public void b(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect, false, 2006, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }

        // A pull-down restarts from page 1 in replace mode. It calls b(true) before requesting,
        // while the end-of-list paths call b(false).
        page = 1;
        isRefresh = true;
        mRefreshLayout.b(true);
        requestData();
    }

    // 加载更多
    @Override
    public void a(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect, false, 2007, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }

        // Load-more appends. If the adapter already holds totalCount items, no request is sent and
        // the end-of-list steps run; otherwise the next page is fetched.
        isRefresh = false;
        if (totalCount <= adapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(footerView);
            }
            adapter.setFooterView(footerView);
        } else {
            page++;
            requestData();
        }
    }
}
