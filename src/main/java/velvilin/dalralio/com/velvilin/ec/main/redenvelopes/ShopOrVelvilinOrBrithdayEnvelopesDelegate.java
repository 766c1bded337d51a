/*
 * Shows a paged list of red envelopes of one type, read from the "type" argument, for a region
 * given by the province, city and area arguments. Each fetch builds parameters from the current
 * pageIndex and GETs v1/red/list. It converts the reply with ExpiredRedEnvelopeConverter and hands
 * the rows to bindPageData, which either replaces or appends the adapter data. Pull-to-refresh
 * resets to page 1, and load-more advances pageIndex. Both share the isRefreshing flag, which
 * tells bindPageData and showErrorState which gesture a reply belongs to.
 */
package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ShopOrVelvilinOrBrithdayEnvelopesDelegate extends StatusBarFragment {

    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;


    /**
     * Region ids are sent unchanged with every request. Bundle.getInt yields 0 when a key is
     * absent.
     */
    private int provinceId;
    private int cityId;
    private int areaId;

    /**
     * The page number is 1-based. Refresh resets it to 1, and load-more increments it before
     * requesting.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Set true by refresh so the reply replaces the list, and false by load-more so the reply
     * appends. The first load leaves it at its default false.
     */
    private boolean isRefreshing;
    /**
     * This is data.count from the last successful reply. It is compared with
     * adapter.getItemCount() to decide when the end footer appears.
     */
    private int totalCount;

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.rv_envelopes)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.refresh_envelopes_list)
    SmartRefreshLayout mRefreshLayout = null;

    /**
     * The value is 1, 2 or 3 after initView, and it is sent as "show".
     */
    private int envelopeType;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View footerView;
    private RedEnvelopesAdapter adapter;

    private String token;

    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        c().l();
    }


    @Override
    public Object getLayout() {
        return R.layout.delegate_envelopes_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        // Arguments are required, because getArguments() is dereferenced without a null check.
        envelopeType = getArguments().getInt("type");
        provinceId = getArguments().getInt("provinceId");
        cityId = getArguments().getInt("cityId");
        areaId = getArguments().getInt("areaId");
        token = PersonalInfo.getInstance().getToken();

        // The views must exist before initRecyclerView, which installs loadingView as the
        // adapter's first empty view.
        initLoadingViews();
        String title = "";
        if (1 == envelopeType) {
            title = "店铺红包";
        } else if (2 == envelopeType) {
            title = "平台红包";
        }else {
            title = "生日红包";
            // Any other type, including a missing one read as 0, is normalised to 3.
            envelopeType = 3;
        }
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        initRecyclerView();

        // pull to refresh: reload from the first page
        mRefreshLayout.a(new d() {
            @Override
            public void b(@NonNull j refreshLayout) {
                // Refresh restarts at page 1 and sets isRefreshing before requesting, so
                // bindPageData replaces the data instead of appending.
                pageIndex = 1;
                mRefreshLayout.b(true);
                isRefreshing = true;
                requestList();
            }
        });

        // load more: show the footer once everything is loaded
        mRefreshLayout.a(new b_2() {
            @Override
            public void a(@NonNull j refreshLayout) {
                isRefreshing = false;
                // If the adapter already reaches totalCount, no request is sent and the end footer
                // is shown. Removing the footer first keeps it from appearing twice. Otherwise,
                // with 20 rows loaded and a count of 35, page 2 is fetched.
                if (totalCount <= adapter.getItemCount()) {
                    mRefreshLayout.h();
                    mRefreshLayout.b(false);
                    if (adapter.getFooterLayout() != null) {
                        adapter.removeFooterView(footerView);
                    }
                    adapter.setFooterView(footerView);
                } else {
                    pageIndex++;
                    requestList();
                }

            }
        });
        // The first load runs with isRefreshing false, so its rows are appended to the initially
        // empty adapter.
        requestList();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RedEnvelopesAdapter(null);
        adapter.setEmptyView(loadingView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(BaseDecoration.create(b, getResources().getColor(R.color.app_background), 20));
        mRecyclerView.addOnItemTouchListener(new RedEnvelopeItemClickListener(this));
    }


    private void initLoadingViews() {
        // Each view is inflated against the RecyclerView's parent without attaching, so its layout
        // params resolve while it stays detached until used as the empty view.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);

        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        final AppCompatTextView emptyHintTv = emptyView.findViewById(R.id.tv_no_data);
        emptyHintTv.setText("暂无红包");

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Retrying reuses the current pageIndex and isRefreshing, so a failed page is requested
        // again as it was.
        errorView.setOnClickListener(view -> onErrorRetryClick(view));

        footerView =  getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
    }


    private void onErrorRetryClick(View v) {
        requestList();
    }


    /**
     * Both error and failure end in showErrorState with errorView, which turns the list into a
     * tap-to-retry view.
     */
    private void requestList() {
        // Every page sends token, type and region, with its page index and size.
        final WeakHashMap parmas = buildRequestParams();

        ApiRequest.newBuilder()
                .url("v1/red/list")
                .params(parmas)
                .success(response -> onWithdraw(response))
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        showErrorState("网络繁忙,请稍后再试!", errorView);
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                showErrorState("网络连接异常,请检查网络状态!", errorView);
            }
        }).build().get();
    }


    private void onWithdraw(String response) {
        final Integer errorCode = JSON.parseObject(response).getInteger("errorCode");
        final String msg = JSON.parseObject(response).getString("msg");
        if (errorCode == 0) {
            // totalCount is updated before bindPageData so its end checks use the new total. A
            // non-zero errorCode shows msg with the empty view.
            totalCount = JSON.parseObject(response).getJSONObject("data").getInteger("count");
            final ArrayList<MultipleItemEntity> entities =
                    new ExpiredRedEnvelopeConverter().setJsonData(response).convert();
            bindPageData(isRefreshing, entities);
        } else {
            showErrorState(msg, emptyView);
        }
    }


    /**
     * A null list counts as 0 rows. Refresh replaces the data, and other loads append only
     * non-empty pages. After either path, once adapter.getItemCount() reaches totalCount the
     * footer is reset. For example, with pageSize 20, a page of 5 rows takes the size < pageSize
     * branch.
     */
    private void bindPageData(boolean refresh, List list) {
        int size = 0;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        // mRefreshLayout is nulled by unbind, so a reply that arrives after the view is gone binds
        // nothing.
        if (mRefreshLayout == null) {
            return;
        }
        if (refresh) {
            mRefreshLayout.g();
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
            mRefreshLayout.h();
        }
        // If the list is still empty after binding, the loading view is replaced with emptyView.
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(emptyView);
        }

        if (size < pageSize) {
            mRefreshLayout.b(false);
            if (totalCount <= adapter.getItemCount()) {
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        } else {
            if (totalCount <= adapter.getItemCount()) {
                mRefreshLayout.b(false);
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }
    }


    private WeakHashMap buildRequestParams() {
        final WeakHashMap<String, Object> params = new WeakHashMap<>();
        // The token is added only when it is non-empty. The other six keys are always sent, and
        // the region ids may be 0.
        if (!("").equals(token) && !TextUtils.isEmpty(token) && token != null) {
            params.put("token", token);
        }
        params.put("show", envelopeType);
        params.put("province", provinceId);
        params.put("city", cityId);
        params.put("area", areaId);
        params.put("page", pageIndex);
        params.put("size", pageSize);
        return params;
    }


    /**
     * Shows msg, installs the given view as the adapter's empty view and ends whichever gesture
     * isRefreshing marks. Rows that are already loaded stay in the adapter.
     */
    private void showErrorState(String msg, View view) {
        ToastUtil.showToast(b, msg);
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


}
