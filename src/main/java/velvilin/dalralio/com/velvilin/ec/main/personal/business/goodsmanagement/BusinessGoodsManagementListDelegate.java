/*
 * Lists one status of a merchant's goods (on sale or in warehouse) as a paged RecyclerView inside
 * a SmartRefreshLayout. Becoming visible, pulling, or tapping the error view reloads page 1; the
 * load-more path asks for the next page until totalCount is reached. All of these go through
 * loadGoodsList, which reads the shared token, status, pageNumber and pageSize fields. Its success
 * callback converts the response for setGoodsData, which replaces or appends by isRefresh and ends
 * paging with a footer. Other outcomes go to showMessage with the empty or error view.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.goodsmanagement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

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
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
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

/**
 * @Title: 商家—商品列表 Fragment
 */
public class BusinessGoodsManagementListDelegate extends StatusBarFragment implements b_2, d {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R2.id.rv_order_recyclerview)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout = null;

    private GoodsManagementListAdapter adapter;
    private int status;//1：出售中，0：仓库中
    /**
     * Items asked for per request; a response shorter than this is also taken as the last page.
     */
    private int pageSize = 20;
    /**
     * One-based. Reset to 1 on every reload and incremented only by the load-more path.
     */
    private int pageNumber = 1;
    /**
     * Comes from data.count in the last successful response, and stays unchanged when a response
     * has no data object.
     */
    private int totalCount;//总数量
    /**
     * True makes the next response replace the list, false makes it append; showMessage also reads
     * it to choose between g() and h().
     */
    private boolean isRefresh = true;
    /**
     * Read from PersonalInfo each time the page becomes visible, not at creation.
     */
    private String token;
    /**
     * All three views are inflated once in initEmptyViews and reused. footerView marks the end of
     * the list, emptyView covers no data or a server error code, and errorView covers request
     * errors and retries on tap.
     */
    private View footerView;
    private View emptyView;
    private View errorView;

    /**
     * The arguments must hold the "tab" int that setUserVisibleHint reads; getArguments() is
     * dereferenced there without a check.
     */
    public static BusinessGoodsManagementListDelegate newInstance(Bundle args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 1738, new Class[]{Bundle.class}, BusinessGoodsManagementListDelegate.class);
        if (result.isSupported)
            return (BusinessGoodsManagementListDelegate) result.result;
        BusinessGoodsManagementListDelegate fragment = new BusinessGoodsManagementListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1739, new Class[0], Object.class);
        if (result.isSupported)
            return result.result;
        return R.layout.refresh_order_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, view}, this, changeQuickRedirect, false, 1740, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported)
            return;

        initEmptyViews();
        initRecyclerView();
        // The casts pick the overload of a() for each interface, so this fragment is registered as
        // both its d and its b_2 listener.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((b_2) this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1741, new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to this tab, so each visit reloads from the first page with a
        // freshly read token.
        if (isVisibleToUser) {
            // Any tab other than 0 falls to status 0.
            if (getArguments().getInt("tab") == 0) {
                status = 1;//出售中
            } else {
                status = 0;//仓库中
            }
            token = PersonalInfo.getInstance().getToken();

            pageNumber = 1;
            isRefresh = true;
            loadGoodsList();
        }
    }

    private void initEmptyViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1742, new Class[0], Void.TYPE).isSupported)
            return;

        // Inflated against the RecyclerView's parent without attaching, so layout params come from
        // that parent while the adapter decides when to show them.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout,
                (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        // Inflated with no parent, so layout params on its root in the XML are not applied.
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1750, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // A tap restarts from page 1 with the current token and status.
                pageNumber = 1;
                loadGoodsList();
            }
        });
    }

    private void initRecyclerView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1743, new Class[0], Void.TYPE).isSupported)
            return;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null data; the first successful load fills it through setNewData.
        adapter = new GoodsManagementListAdapter(null, getParentDelegate());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity, getResources().getColor(R.color.app_background), 20));
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1744, new Class[0], Void.TYPE).isSupported)
            return;
        super.onLazyInitView(savedInstanceState);

        // The callback argument is the adapter position of the removed goods item.
        CallbackRegistry.getInstance().register(CallbackType.BUSINESS_GOODS_MANAGEMENT_ITEM_REMOVE, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1751, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                // Removes only while the adapter reports more than one item, and sets emptyView if
                // the count then reads 1. args must be a non-null Integer, since the cast unboxes
                // it. Example: with a count of 2 and position 0, the item is removed, and
                // emptyView is set if the count reads 1 afterwards.
                if (adapter.getItemCount() > 1) {
                    int position = (int) args;
                    adapter.remove(position);
                }
                if (adapter.getItemCount() == 1) {
                    adapter.setEmptyView(emptyView);
                }

            }
        });

    }

    private void loadGoodsList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1745, new Class[0], Void.TYPE).isSupported)
            return;
        // Sends token, status, size and page to v1/goods/getGoodsList with GET; each outcome below
        // ends in setGoodsData or showMessage.
        ApiRequest.newBuilder()
                .setUrl("v1/goods/getGoodsList")
                .addParam("token", token)
                .addParam("status", status)
                .addParam("size", pageSize)
                .addParam("page", pageNumber)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1754, new Class[]{String.class}, Void.TYPE).isSupported)
                            return;
                        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                        if (jsonObject != null) {
                            // errorCode 0 is success; any other code clears the list and shows the
                            // server's msg with emptyView.
                            int errorCode = jsonObject.getInteger("errorCode");
                            String msg = jsonObject.getString("msg");
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (errorCode == 0) {
                                if (data != null) {
                                    // Without a data object, the previous totalCount stays in
                                    // place.
                                    totalCount = data.getInteger("count");
                                }
                                GoodsManagementDataConverter converter = new GoodsManagementDataConverter();
                                // The converter parses the full response text itself rather than
                                // reusing jsonObject.
                                ArrayList<MultipleItemEntity> dataList = converter.setJsonData(response).convert();
                                setGoodsData(isRefresh, dataList);

                            } else {
                                adapter.setNewData(null);
                                showMessage(msg, emptyView);
                            }

                        } else {
                            // A response that parses to null is reported as no data, with
                            // emptyView.
                            showMessage("暂无数据!", emptyView);
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 1753, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
                    return;
                // Both this path and the failure path show errorView, whose tap retries page 1;
                // only the toast differs.
                showMessage("网络繁忙,请稍后再试!", errorView);
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1752, new Class[0], Void.TYPE).isSupported)
                    return;
                showMessage("网络异常,请检查网络状态!", errorView);
            }
        }).build().get();
    }

    private void setGoodsData(boolean isRefresh, List dataList) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), dataList}, this, changeQuickRedirect, false, 1746, new Class[]{boolean.class, List.class}, Void.TYPE).isSupported)
            return;
        // A null list counts as size 0.
        int size = dataList == null ? 0 : dataList.size();
        // A refresh replaces the list even with null, while a page append adds only a non-empty
        // list.
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            adapter.setNewData(dataList);
        } else {
            if (size > 0) {
                adapter.addData(dataList);
            }

            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }
        // Fewer than pageSize items means the server has nothing more, so b(false) is called
        // whatever totalCount says; the footer is added only once totalCount is reached. Example:
        // totalCount 45 and page 3 returns 5, so 5 < 20 calls b(false), and the footer is set if
        // the adapter reports at least 45 items.
        if (size < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (totalCount <= adapter.getItemCount()) {
                // footerView is removed whenever a footer layout exists before it is set, so
                // repeat calls do not set it on top of an earlier attach.
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        } else {
            // A full page can still be the last. Example: totalCount 40, and a second page of 20
            // brings the adapter to 40, so b(false) is called and the footer is set.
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

    private void showMessage(String msg, View view) {

        if (PatchProxy.proxy(new Object[]{msg, view}, this, changeQuickRedirect, false, 1747, new Class[]{String.class, View.class}, Void.TYPE).isSupported)
            return;

        ToastUtil.showToast(activity, msg);
        adapter.setEmptyView(view);
        // isRefresh picks g() or h(), as in setGoodsData; b(false) follows either way, so paging
        // stops after any error. The null check covers the field that unbind clears.
        if (mRefreshLayout != null) {
            if (isRefresh) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
    }

    // Pull to refresh: reload the first page
    @Override
    public void b(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1748, new Class[]{j.class}, Void.TYPE).isSupported)
            return;
        pageNumber = 1;
        isRefresh = true;
        // b(true) is called before loading; it is the counterpart of the b(false) that
        // setGoodsData and showMessage call when paging ends.
        mRefreshLayout.b(true);
        loadGoodsList();
    }

    // Load more: fetch the next page unless everything is loaded
    @Override
    public void a(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1749, new Class[]{j.class}, Void.TYPE).isSupported)
            return;
        // Set before the check, so a failed next-page request makes showMessage call h().
        isRefresh = false;
        // When the adapter already reports totalCount items, no request is sent and paging ends
        // locally. Example: totalCount 20 with 20 items shown calls h() and b(false) and sets the
        // footer.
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
            // Advanced before the request, so loadGoodsList sends the new page number.
            pageNumber++;
            loadGoodsList();
        }
    }
}
