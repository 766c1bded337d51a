/*
 * Lists the user's balance withdrawal records page by page in a pull-to-refresh list. initView
 * sets up the views, reads the login token, builds the adapter and sends the first request. Each
 * response reaches onWithdraw, which stores the server's total count and either hands converted
 * rows to showRecords or routes to showErrorState. The refreshing flag, set by the two callbacks a
 * and b, decides whether a page replaces or extends the list, and pageIndex advances after every
 * page shown.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.record;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BalancePutForwardRecordDelegate extends StatusBarFragment
        implements com.scwang.smartrefresh.layout.c.b_2, d {

    public static ChangeQuickRedirect patchRedirect21;

    private final static String logTag = BalancePutForwardRecordDelegate.class.getSimpleName();
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout = null;
    @BindView(R.id.rv_record_recyclerview)
    RecyclerView mRecyclerView = null;

    /**
     * Next page number to request; starts at 1, is reset to 1 by b and grows by one each time
     * showRecords handles a page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Record total from the last successful response's data.count; stays 0 until one arrives and
     * keeps its old value when data is absent. Compared with the adapter's item count to decide
     * when the no-more-data footer is attached.
     */
    private int totalCount ;
    /**
     * True while a response should replace the list rather than extend it; starts true so the
     * first load replaces the adapter's null data, cleared by a and set again by b.
     */
    private boolean refreshing = true;
    private BalancePutForwardRecordAdapter adapter = null;
    private String authToken;

    //空布局
    private View emptyView;
    //加载中布局
    private View loadingView;
    //请求代码错误布局
    private View errorView;
    //用户自定义脚布局---没有更多数据
    private View noDataFooterView;

    @OnClick(R.id.iv_title_back)
    void onBackClickListener() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 1596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getSupportDelegate().pop();
    }

    @Override
    public void onSupportVisible() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 1597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSupportVisible();
        setStatusBarTransparent();
    }

    @Override
    public Object getLayout() {
        // A patch result, when present, supplies the layout instead of the resource below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 1598, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_balance_put_forward_record;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect21, false, 1599, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: initViews inflates loadingView before initRecyclerView installs it as the
        // empty view, and loadAuthToken must fill authToken before requestRecords sends it.
        initViews();
        loadAuthToken();
        initRecyclerView();
        initListeners();
        requestRecords();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 1600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTvTitle.setText(getResources().getString(R.string.put_forward_record_text));
        // Registers this fragment under both listener interfaces it implements; the overrides a
        // and b below receive those callbacks.
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        mRefreshLayout.a((d) this);
        // The state views are inflated against the RecyclerView's parent for layout parameters but
        // not attached; the adapter takes them later as its empty view.
        emptyView = getLayoutInflater().inflate(
                R.layout.empty_layout,
                (ViewGroup) mRecyclerView.getParent(),
                false
        );
        errorView = getLayoutInflater().inflate(
                R.layout.error_view,
                (ViewGroup) mRecyclerView.getParent(),
                false
        );
        loadingView = getLayoutInflater().inflate(
                R.layout.loading_layout,
                (ViewGroup) mRecyclerView.getParent(),
                false
        );
        noDataFooterView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1612, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Retries with the current pageIndex and refreshing values, so the page that
                // failed is requested again the same way.
                requestRecords();
            }
        });
    }

    private void loadAuthToken() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 1601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.authToken = PersonalInfo.getInstance().getToken();
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 1602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null data; the first successful page arrives through setNewData.
        adapter = new BalancePutForwardRecordAdapter(null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.b_2.a_2(_mActivity)
                .b(1)
                .a(_mActivity.getResources().getColor(R.color.app_line))
                .a().c());
        adapter.setEmptyView(this.loadingView);
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 1603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRecyclerView.addOnItemTouchListener(new BalancePutForwardRecordClickListener(this));
    }

    private void requestRecords() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 1604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends token, page and size to the withdraw-record endpoint; a success, a server error
        // and a transport failure each go to their own handler below.
        ApiRequest.newBuilder()
                .url("v1/member/withdrawRecord")
                .params("token", this.authToken)
                .params("page", pageIndex)
                .params("size", pageSize)
                .success((json) -> this.onWithdraw(json))
                .error((code, message) -> this.onRequestError(code, message))
                .failure(() -> this.onRequestFailure())
                .build()
                .execute();
    }

    private void showRecords(boolean isRefresh, List dataList) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0), dataList}, this, patchRedirect21, false, 1605, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // pageIndex advances before the rows are shown, even on a refresh, so after page 1 is
        // reloaded the next request asks for page 2.
        this.pageIndex++;
        int pullingDataCount = 0;
        if (dataList != null) {
            pullingDataCount = dataList.size();
        }
        // A refresh replaces every row with this page; a later page is appended only when it has
        // rows.
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            this.adapter.setNewData(dataList);
        } else {
            if (pullingDataCount > 0) {
                this.adapter.addData(dataList);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }
        // A page shorter than pageSize, e.g. 7 of 20, passes false to the layout's b and a full
        // page passes true; both branches then attach the footer once totalCount equals the
        // adapter's item count, e.g. 27 after pages of 20 and 7.
        if (pullingDataCount < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }

            //数据已全部加载，显示没有更多数据的脚布局
            if (totalCount == adapter.getItemCount()) {
                // The footer is removed first when a footer layout already exists, then set again.
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(noDataFooterView);
                }
                adapter.setFooterView(noDataFooterView);
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(true);
            }

            //数据已全部加载，显示没有更多数据的脚布局
            if (totalCount == adapter.getItemCount()) {
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(noDataFooterView);
                }
                adapter.setFooterView(noDataFooterView);
            }
        }
    }

    /**
     * Shows the message as a toast, calls g or h by the same refresh flag as showRecords, and
     * installs the given view, either errorView or emptyView, as the adapter's empty view.
     */
    private void showErrorState(String message, boolean isRefresh, View errorView) {
        if (PatchProxy.proxy(new Object[]{message, new Byte(isRefresh ? (byte) 1 : 0), errorView}, this, patchRedirect21, false, 1606, new Class[]{String.class, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(_mActivity, message);
        if (isRefresh) {
            mRefreshLayout.g();
        } else {
            mRefreshLayout.h();
        }
        adapter.setEmptyView(errorView);
    }

    @Override
    public void a(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect21, false, 1607, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }
        this.refreshing = false;
        if (totalCount == adapter.getItemCount()) {
            //数据已全部加载，显示没有更多数据的脚布局
            mRefreshLayout.h();
            mRefreshLayout.b(false);
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(noDataFooterView);
            }
            adapter.setFooterView(noDataFooterView);
        } else {
            requestRecords();
        }
    }

    @Override
    public void b(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect21, false, 1608, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }
        this.pageIndex = 1;
        this.refreshing = true;
        this.mRefreshLayout.b(true);
        requestRecords();
    }

    private void onRequestFailure() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 1609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No response at all: a fixed network message is shown with the error view, whose click
        // retries.
        String errorMsg = "网络异常,请检查网络状态!";
        showErrorState(errorMsg, this.refreshing, this.errorView);
    }

    private void onRequestError(int err_code, String err_msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(err_code), err_msg}, this, patchRedirect21, false, 1610, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The code and message arguments are not used; a fixed busy message is shown with the
        // error view.
        String errorMsg = "网络繁忙,请稍后再试!";
        showErrorState(errorMsg, this.refreshing, this.errorView);
    }

    private void onWithdraw(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, patchRedirect21, false, 1611, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // errorCode is unboxed into an int, so the response must include it; 0 means success, and
        // any other code shows the server's msg with the empty view.
        int code_status = com.alibaba.fastjson.JSON.parseObject(json).getInteger("errorCode");
        String err_msg = com.alibaba.fastjson.JSON.parseObject(json).getString("msg");
        if (code_status == 0) {
            JSONObject data = com.alibaba.fastjson.JSON.parseObject(json).getJSONObject("data");
            if (data != null) {
                // count is unboxed as well, so a present data object must include it.
                totalCount = data.getInteger("count");
            }
            LogUtil.logDebug(logTag,"count:->"+totalCount);
            LogUtil.logDebug(logTag,"count:->"+data);
            BalancePutForwardRecordConverter converter = new BalancePutForwardRecordConverter();
            // The converter is given the full response text, not just the data object.
            ArrayList<MultipleItemEntity> dataList = converter.setJsonData(json).convert();
            if (dataList != null && dataList.size() > 0) {
                showRecords(this.refreshing, dataList);
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                showErrorState(err_msg, this.refreshing, this.emptyView);
            }
        } else {
            showErrorState(err_msg, this.refreshing, this.emptyView);
        }
    }
}
