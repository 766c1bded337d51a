/*
 * Shows one page of income and expenditure records, fetched from "v1/store/balanceList" page by
 * page into a RecyclerView inside a SmartRefreshLayout. The "tab" argument chooses the record
 * type; tabType, token, pageSize, pageIndex and refreshing are shared state that requestData reads
 * when it builds each request. Becoming visible or a pull-to-refresh resets pageIndex to 1 and
 * sets refreshing, so setData replaces the list; loading more clears refreshing, so results are
 * appended. Non-empty successes go to setData, which advances pageIndex and adds the end footer
 * once the adapter holds totalCount items; empty results, server errors and network failures go to
 * showError.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.transaction;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalanceDetailsAdapter;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalanceRecordConverter;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsListDelegate extends StatusBarFragment implements d, b_2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.rv_order_recyclerview)
    RecyclerView mRecyclerView = null;

    @BindView(R.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout = null;

    /**
     * Placeholders handed to the adapter as its empty view: loadingView at start, emptyView for no
     * records or a nonzero errorCode, errorView for network problems.
     */
    private View emptyView;
    private View errorView;
    private View loadingView;
    /**
     * Footer added once every record is shown.
     */
    private View footerView;

    private String token;
    /**
     * Sent as "size" and compared with the returned page's length in setData.
     */
    private int pageSize = 20;
    /**
     * One-based page number sent as "page"; setData increments it after each non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Server's "count" from the last response whose data object was present; compared with the
     * adapter's item count to detect the end.
     */
    private int totalCount;
    private int tabType;
    /**
     * True means the next result replaces the list, false means it is appended.
     */
    private boolean refreshing = true;

    private BalanceDetailsAdapter adapter;

    /**
     * The arguments must carry the "tab" int that initView and setUserVisibleHint read with
     * getInt.
     */
    public static TransactionDetailsListDelegate newInstance(Bundle args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null,changeQuickRedirect,true, 2097, new Class[]{Bundle.class}, TransactionDetailsListDelegate.class);
        if (result.isSupported) {
            return (TransactionDetailsListDelegate) result.result;
        }
        TransactionDetailsListDelegate delegate = new TransactionDetailsListDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 2098, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.refresh_order_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState,rootView}, this,changeQuickRedirect,false, 2099, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        tabType = getArguments().getInt("tab");
        token = PersonalInfo.getInstance().getToken();
        // Registers this fragment under both refresh-layout listener interfaces it implements,
        // whose callbacks are b and a below.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((b_2) this);
        // Inflated against the RecyclerView's parent for layout params but not attached, since the
        // adapter places them itself.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // Tapping the error view retries with pageIndex and refreshing as they stand, so it
        // repeats the request that failed.
        errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 2107, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                requestData();
            }
        });
        initRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this,changeQuickRedirect,false, 2100, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Token and tab are read again here, so each time the page becomes visible the request
        // uses the current token.
        super.setUserVisibleHint(isVisibleToUser);
        token = PersonalInfo.getInstance().getToken();
        tabType = getArguments().getInt("tab");
        if (isVisibleToUser){
            // Each time the tab becomes visible the list reloads from the first page and replaces
            // its contents.
            pageIndex = 1;
            refreshing = true;
            requestData();
        }
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 2101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BalanceDetailsAdapter(null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity, ContextCompat.getColor(getContext(), R.color.app_background), 2));
        // The loading view stays until data arrives or showError swaps in another placeholder.
        adapter.setEmptyView(loadingView);
    }

    private void requestData() {
        if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 2102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A GET whose parameters are the current token, tabType, pageSize and pageIndex; the three
        // callbacks below handle a parsed response, a server error code and a network failure.
        ApiRequest.newBuilder()
                .url("v1/store/balanceList")
                .param("token",token)
                .param("type",tabType)
                .param("size",pageSize)
                .param("page",pageIndex)
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this,changeQuickRedirect,false, 2110, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        int errorCode = JSON.parseObject(response).getInteger("errorCode");
                        String msg = JSON.parseObject(response).getString("msg");
                        // errorCode 0 means success; any other value shows the server's msg with
                        // emptyView.
                        if (errorCode == 0){
                            JSONObject data = JSON.parseObject(response).getJSONObject("data");
                            // Without a data object, totalCount keeps its previous value.
                            if (data != null){
                                totalCount = data.getInteger("count");
                            }
                            ArrayList<MultipleItemEntity> entity = new BalanceRecordConverter()
                                    .setJsonData(response)
                                    .convert();
                            // A success with no records, such as errorCode 0 and an empty first
                            // page, is treated like an error and shows emptyView.
                            if (entity != null && entity.size() > 0){
                                setData(refreshing,entity);
                            }else {
                                showError(msg,refreshing,emptyView);
                            }
                        }else {
                            showError(msg,refreshing,emptyView);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{code, msg}, this,changeQuickRedirect,false, 2109, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The code and msg from the server are not shown; a fixed message and the
                        // retryable errorView are used instead.
                        showError("网络繁忙,请稍后再试!",refreshing,errorView);
                    }
                })
                .failure(new FailureCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 2108, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Failure also uses errorView, so a tap can retry.
                        showError("网络异常,请检查网络状态!",refreshing,errorView);
                    }
                })
                .build()
                .get();
    }

    private void setData(boolean refresh, List data) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0),data}, this,changeQuickRedirect,false, 2103, new Class[]{boolean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Incremented on refresh too: a refresh loads page 1 and leaves pageIndex at 2, the page
        // the next load-more asks for.
        pageIndex++;
        final int size = data == null ? 0 : data.size();
        if (refresh){
            // unbind sets mRefreshLayout to null, so a response arriving after that skips the
            // layout calls.
            if (mRefreshLayout != null){
                mRefreshLayout.g();
            }
            adapter.setNewData(data);
        }else {
            // An empty page appends nothing; the footer check below still runs.
            if (size > 0){
                adapter.addData(data);
            }
            if (mRefreshLayout != null){
                mRefreshLayout.h();
            }
        }
        // Both branches end with the same totalCount check, so a full page can still be the last:
        // with a count of 40, two pages of 20 reach it.
        if (size < pageSize){
            // The list counts as complete when the adapter's data size equals the server's count.
            // For example, 45 is reached after pages of 20, 20 and 5. The footer is removed before
            // being set, so it is never added twice.
            if (totalCount == adapter.getData().size()){
                if (mRefreshLayout != null){
                    mRefreshLayout.b(false);
                }
                if (adapter.getFooterLayout() != null){
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }else {
            if (totalCount == adapter.getData().size()){
                if (mRefreshLayout != null){
                    mRefreshLayout.b(false);
                }
                if (adapter.getFooterLayout() != null){
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }
    }

    // Pull to refresh: restart from the first page
    @Override
    public void b(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this,changeQuickRedirect,false, 2104, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }
        // requestData sends whatever pageIndex and refreshing hold, so both are reset before it is
        // called.
        pageIndex = 1;
        refreshing = true;
        // Undoes the b(false) call made when the list ended or a request failed.
        mRefreshLayout.b(true);
        requestData();
    }

    // Load more: fetch the next page unless all records are shown
    @Override
    public void a(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this,changeQuickRedirect,false, 2105, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared so the next page's records are appended instead of replacing the list.
        refreshing = false;
        // When every record is already shown, for example 45 of a count of 45, no request is sent
        // and only the footer is set.
        if (totalCount == adapter.getData().size()){
            if (mRefreshLayout != null){
                mRefreshLayout.b(false);
            }
            if (adapter.getFooterLayout() != null){
                adapter.removeFooterView(footerView);
            }
            adapter.setFooterView(footerView);
        }else {
            requestData();
        }
    }

    private void showError(String msg, boolean refresh, View view){
        if (PatchProxy.proxy(new Object[]{msg, new Byte(refresh ? (byte) 1 : (byte) 0), view}, this,changeQuickRedirect,false, 2106, new Class[]{String.class, boolean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The toast shows msg as given, whether the server's text or a fixed message.
        ToastUtil.showToast(activity,msg);
        if (mRefreshLayout != null){
            mRefreshLayout.b(false);
            // g() after a refresh and h() after a load-more, matching the calls setData makes for
            // the same cases.
            if (refresh){
                mRefreshLayout.g();
            }else {
                mRefreshLayout.h();
            }
        }
        // view decides which placeholder appears when the adapter has no items.
        adapter.setEmptyView(view);
    }
}
