/*
 * Loads one tab's balance records from v1/member/balance, one page at a time, and shows them
 * through a BalanceDetailsAdapter. Each request sends the token, the tab index as type, the page
 * number and a page size of 20. The shared fields page, refreshing and totalCount drive the flow.
 * A response that arrives while refreshing is set replaces the list; otherwise it is appended.
 * Each successful non-empty page advances page. Once the adapter holds totalCount records, a
 * no-data footer is shown and no further page is requested. Failures and empty results go through
 * showMessage, which shows a toast and swaps the adapter's empty view.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailsListDelegate extends StatusBarFragment
        implements com.scwang.smartrefresh.layout.c.b_2, com.scwang.smartrefresh.layout.c.d {


    @BindView(R2.id.rv_order_recyclerview)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout = null;
    private BalanceDetailsAdapter adapter;
    /**
     * True when the next response should replace the list rather than be appended. It also decides
     * which refresh-layout call showMessage makes.
     */
    private boolean refreshing = true;
    /**
     * 1-based page number sent with the next request; only onDataLoaded advances it.
     */
    private int page = 1;
    private int pageSize = 20;
    private View emptyView;
    private View loadingView;
    private View errorView;
    private View noDataView;
    private String token;
    /**
     * Count from data.count in the last response. Loading stops once the adapter's data size
     * equals it.
     */
    private int totalCount;
    private int tabIndex;




    @Override
    public Object getLayout() {
        return R.layout.refresh_order_list_layout;
    }
    /**
     * The arguments must contain the int tab, which setUserVisibleHint reads.
     */
    public static BalanceDetailsListDelegate newInstance(Bundle args) {
        BalanceDetailsListDelegate fragment = new BalanceDetailsListDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The token and tab index are read again on every visibility change. Each time the page
     * becomes visible, it reloads from page 1 with refreshing set, so switching back to a tab
     * always fetches its data again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        token = PersonalInfo.getInstance().getToken();
        tabIndex = getArguments().getInt("tab");
        if (isVisibleToUser) {
            page = 1;
            refreshing = true;
            loadData();
        }
    }

    private void loadData() {
        ApiRequest.newBuilder()
                .url("v1/member/balance")
                .params("token", token)
                .params("type", tabIndex)
                .params("page", page)
                .params("size", pageSize)
                .success(this::onWithdraw)
                .error((code, msg) -> onRequestError(code, msg))
                .failure(this::showNetworkError)
                .build()
                .execute();
    }

    private void onWithdraw(String response) {
        Log.e("BalanceDetailsListDeleg","response======"+response);
        // errorCode must be present, since a missing key unboxes null into an int and throws. A
        // nonzero code shows a toast with msg and sets emptyView. A success with no records does
        // the same after calling b(false) on the refresh layout. The count is read before
        // conversion, so onDataLoaded compares against the newest total.
        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
        String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
        if (errorCode == 0) {
            JSONObject countData = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
            if(countData!=null){
                totalCount = countData.getInteger("count");
            }
            BalanceRecordConverter converter = new BalanceRecordConverter();
            converter.setJsonData(response);
            ArrayList<MultipleItemEntity> feeds = converter.convert();
            if (feeds != null && feeds.size() > 0) {
                onDataLoaded(refreshing, feeds);
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                showMessage(msg, refreshing, emptyView);
            }
        } else {
           showMessage(msg, refreshing, emptyView);
        }


    }
    /**
     * Every error callback gets the same fixed message and the error view, whatever code and msg
     * are.
     */
    private void onRequestError(int code, String msg) {
        showMessage("网络繁忙,请稍后再试!", refreshing, errorView);
    }
    private void showNetworkError() {
        showMessage("网络异常,请检查网络状态!", refreshing, errorView);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // The casts choose between the two overloads of a, registering this fragment once under
        // each interface it implements.
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.d) this);
        // Passing the RecyclerView's parent with false gives these views layout params without
        // attaching them; they are later handed to the adapter as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        noDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // Retries with the current page and refreshing values, which failures leave unchanged, so
        // it repeats the request that last failed.
        errorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data. loadingView serves as its empty view until the first
        // response brings records, the empty view or the error view.
        adapter = new BalanceDetailsAdapter(null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.getItemAnimator().setAddDuration(300);
        mRecyclerView.getItemAnimator().setMoveDuration(300);
        mRecyclerView.addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.b_2.a_2(activity)
                        .b(1)
                        .a(activity.getResources().getColor(R.color.app_line))
                        .a()
                        .c());
        adapter.setEmptyView(loadingView);
    }

    /**
     * page is advanced first, so the next request asks for the following page. A refresh replaces
     * the list; otherwise a non-empty page is appended. If the adapter's size then equals
     * totalCount, b(false) is called and noDataView becomes the footer. An existing footer is
     * removed first so noDataView is not added twice. For example, with a count of 45, loads of
     * 20, 20 and 5 leave 20, 40 and 45 records, and the footer appears only after the third.
     */
    private void onDataLoaded(boolean refresh, List data) {
        page++;
        int size = data==null?0:data.size();
        if (refresh) {
            mRefreshLayout.g();
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
            mRefreshLayout.h();
        }
        if (size < pageSize) {
            if (totalCount == adapter.getData().size()) {
                mRefreshLayout.b(false);
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(noDataView);
                }
                adapter.setFooterView(noDataView);
            }
        } else {
            if (totalCount == adapter.getData().size()) {
                mRefreshLayout.b(false);
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(noDataView);
                }
                adapter.setFooterView(noDataView);
            }
        }
    }

    /**
     * Starts over from page 1 with refreshing set and calls b(true) on the layout before
     * requesting, so the response replaces the list.
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        page = 1;
        refreshing = true;
        mRefreshLayout.b(true);
        loadData();
    }

    /**
     * Clears refreshing so the next response is appended. If every record is already held, no
     * request is made: h() and b(false) are called and the footer is shown. Otherwise the current
     * page is fetched.
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        refreshing = false;
        if (totalCount == adapter.getData().size()) {
            mRefreshLayout.h();
            mRefreshLayout.b(false);
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(noDataView);
            }
            adapter.setFooterView(noDataView);
        } else {
            loadData();
        }
    }
    /**
     * The refreshing parameter shadows the field, and every caller passes the field. So g() runs
     * after a first-page load and h() after a later page.
     */
    private void showMessage(String msg, boolean refreshing, View view) {
        ToastUtil.showToast(activity, msg);
        if (refreshing) {
            mRefreshLayout.g();
        } else {
            mRefreshLayout.h();
        }
        adapter.setEmptyView(view);
    }
}
