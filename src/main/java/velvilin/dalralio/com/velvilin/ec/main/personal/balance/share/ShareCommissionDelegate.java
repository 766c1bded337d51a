/*
 * Shows the user's share-commission summary and a paged list of shared goods. initView reads the
 * arguments, sets up the views and adapter, registers this fragment as both refresh-layout
 * listeners, and then requests page 1. Each response goes through onWithdraw, which updates the
 * counters and replaces or appends list rows through setListData; errors and empty pages go
 * through showEmptyView. The paging state lives in pageIndex, isRefresh and commissionCount: b
 * resets to page 1, a moves ahead one page, and showEmptyView steps back one page after a
 * load-more fails.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.share;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;
import com.scwang.smartrefresh.layout.c.e;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShareCommissionDelegate extends StatusBarFragment implements d, e {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = ShareCommissionDelegate.class.getSimpleName();
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.srl_share_commission)
    SmartRefreshLayout mRefreshLayout = null;
    @BindView(R2.id.tv_share_commission_money)
    AppCompatTextView mTvShareCommissionMoney = null;
    @BindView(R2.id.tv_share_frequency)
    AppCompatTextView mTvShareCount = null;
    @BindView(R2.id.tv_commission_frequency)
    AppCompatTextView mTvCommissionCount = null;
    @BindView(R2.id.rv_share_commission)
    RecyclerView mRecyclerView = null;
    /**
     * Session token read once in loadArguments and sent with every list request.
     */
    private String token;
    /**
     * Commission total passed in by the caller; it is shown until the sum_money from page 1
     * replaces it.
     */
    private String shareMoney;
    private ShareCommissionAdapter adapter;
    private View loadingView;
    /**
     * Set as the adapter's empty view when the server returns no rows or a non-zero errorCode.
     */
    private View emptyView;
    /**
     * Set as the adapter's empty view for request errors and failures; tapping it retries through
     * onRetryClick.
     */
    private View errorView;
    /**
     * Marks the end of the list; setListData and a attach it once every expected row is loaded.
     */
    private View footerView;
    /**
     * 1-based page number of the most recent request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True while the current request reloads the first page and false during a load-more. It
     * decides whether setListData replaces or appends rows and whether showEmptyView steps
     * pageIndex back.
     */
    private boolean isRefresh = true;
    /**
     * Total number of records the server reports in "count"; it is compared with the adapter's
     * item count to decide whether more pages exist.
     */
    private int commissionCount;

    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1627, new Class[0], Void.TYPE).isSupported) return;
        c().l();
    }

    @Override
    public Object getLayout() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1628, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            return R.layout.delegate_share_commission;
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, changeQuickRedirect, false, 1629, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) return;
        // Order matters: initViews inflates errorView before initListeners attaches its click
        // handler, and the adapter must exist before the first response calls setListData or
        // showEmptyView.
        loadArguments();
        initViews();
        initAdapter();
        initListeners();
        requestShareList();
    }

    private void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1630, new Class[0], Void.TYPE).isSupported) return;
        final Bundle arguments = getArguments();
        // Precondition: the arguments Bundle must exist and hold "share_money" as a numeric
        // string, because initViews parses it with Double.valueOf.
        shareMoney = (String) arguments.get("share_money");
        token = PersonalInfo.getInstance().getToken();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1631, new Class[0], Void.TYPE).isSupported) return;
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.share_momey_title));
        // The "0.00" pattern always shows two decimals, for example "12.5" becomes "12.50" and "3"
        // becomes "3.00".
        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
        mTvShareCommissionMoney.setText(String.valueOf(decimalFormat.format(Double.valueOf(shareMoney))));
        mRefreshLayout.c(true);
        mRefreshLayout.b(true);

        // The loading, empty and error views are inflated against the list's parent without being
        // attached, so they get that parent's layout params before the adapter shows them.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);

        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        AppCompatTextView emptyText = emptyView.findViewById(R.id.tv_no_data);
        emptyText.setText("暂无分享!");

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1632, new Class[0], Void.TYPE).isSupported) return;
        // Created with no data; rows arrive later through setListData.
        adapter = new ShareCommissionAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1633, new Class[0], Void.TYPE).isSupported) return;
        // The fragment implements both d and e, and the casts pick the overload of a for each
        // interface, so the two interfaces are registered separately and the b and a callbacks
        // below receive the layout's calls.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((e) this);
        // Tapping the error view repeats the last request; a failed load-more asks for the same page.
        errorView.setOnClickListener(view -> onRetryClick(view));
    }

    private void onRetryClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1642, new Class[]{View.class}, Void.TYPE).isSupported) return;
        // This pairs with showEmptyView. For example, if page 3 fails during a load-more,
        // pageIndex drops to 2, and the retry raises it back to 3 before sending.
        if (!isRefresh) {
            pageIndex++;
        }
        requestShareList();
    }

    /**
     * 分享佣金列表请求
     */
    private void requestShareList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1634, new Class[0], Void.TYPE).isSupported) return;
        // Sends the token, page and size. Results are routed to onWithdraw on success,
        // onRequestError on an error result and onRequestFailure otherwise.
        ApiRequest.newBuilder()
                .url("v1/goods/getShareList")
                .params("token", token)
                .params("size", pageSize)
                .params("page", pageIndex)
                .success(s -> onWithdraw(s))
                .error((i, s) -> onRequestError(i, s))
                .failure(() -> onRequestFailure())
                .build().get();
    }

    /**
     * 分享佣金列表请求成功
     */
    private void onWithdraw(String response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1641, new Class[]{String.class}, Void.TYPE).isSupported) return;
        LogUtil.logDebug(TAG, "getShareCommissionData:" + response);
        // unbind sets the view fields to null, so a response that arrives after the view is gone
        // returns here without touching them.
        if (mRefreshLayout == null) {
            return;
        }
        final com.alibaba.fastjson.JSONObject resultObject = com.alibaba.fastjson.JSON.parseObject(response);
        if (resultObject != null) {
            final Integer errorCode = resultObject.getInteger("errorCode");
            final String msg = resultObject.getString("msg");
            // Only errorCode 0 counts as success; any other code shows the server's msg through
            // the empty view.
            switch (errorCode) {
                case 0:
                    final com.alibaba.fastjson.JSONObject data = resultObject.getJSONObject("data");
                    if (data != null) {
                        // count is refreshed on every page, so setListData and a always compare
                        // against the latest total.
                        commissionCount = data.getInteger("count");
                        mTvCommissionCount.setText(String.valueOf(commissionCount));
                    }
                    // The summary money and share count are read only from page 1 responses; later
                    // pages leave them unchanged.
                    if (pageIndex == 1 && data != null) {
                        final double sumMoney = data.getDouble("sum_money");
                        final int shareCount = data.getInteger("share_count");
                        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        mTvShareCommissionMoney.setText(String.valueOf(decimalFormat.format(sumMoney)));
                        mTvShareCount.setText(String.valueOf(shareCount));
                    }
                    // A new converter parses the same full response into row entities.
                    final ArrayList<MultipleItemEntity> data1 = new ShareGoodsConverter()
                            .setJsonData(response)
                            .convert();
                    // An empty page goes to showEmptyView, which during a load-more also steps
                    // pageIndex back.
                    if (data1.size() > 0) {
                        setListData(isRefresh, data1);
                    } else {
                        showEmptyView("暂无分享!", emptyView);
                    }
                    break;
                default:
                    showEmptyView(msg, emptyView);
                    break;
            }
        }
    }

    /**
     * 请求失败
     */
    private void onRequestError(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 1640, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) return;
        // The server's code and message are not used; a fixed message is shown together with
        // errorView, whose click handler retries.
        showEmptyView("网络繁忙,请稍后再试!", errorView);
    }

    /**
     * 请求异常
     */
    private void onRequestFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1639, new Class[0], Void.TYPE).isSupported) return;
        showEmptyView("网络异常,请检查网络状态!", errorView);
    }

    /**
     * Applies one page of rows and decides whether more pages remain. A refresh replaces every row
     * and clears any footer, while a load-more appends. If the page is shorter than pageSize, or
     * the total count is already reached, it attaches footerView and calls b(false). For example,
     * with pageSize 20 and count 45, pages of 20 and 20 leave 40 rows and no footer; a third page
     * of 5 is short, so footerView is attached.
     */
    private void setListData(boolean refresh, List data) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 1635, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) return;
        int size;
        // A null list counts as zero rows, which is treated as a short page.
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (refresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            // The footer is removed before the new data goes in, so a list that reached its end
            // earlier starts over without it.
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(footerView);
            }
            adapter.setNewData(data);
        } else {
            // An empty load-more page adds nothing, but h() is still called below.
            if (size > 0) {
                adapter.addData(data);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }
        // A short page means the server has no more rows beyond this one.
        if (size < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            // The footer is added only once the adapter's item count has caught up with
            // commissionCount; it is removed first so only one copy stays attached.
            if (commissionCount <= adapter.getItemCount()) {
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        } else {
            // A full page can still be the last one, for example count 40 with two pages of 20,
            // and this count check catches that case.
            if (commissionCount <= adapter.getItemCount()) {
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

    /**
     * Shows msg in a toast and sets view as the adapter's empty view. It then ends the current
     * request on the layout with g() for a refresh or h() for a load-more, and calls b(false).
     */
    private void showEmptyView(String msg, View view) {
        if (PatchProxy.proxy(new Object[]{msg, view}, this, changeQuickRedirect, false, 1636, new Class[]{String.class, View.class}, Void.TYPE).isSupported) return;
        ToastUtil.showToast(activity, msg);
        adapter.setEmptyView(view);
        // A failed or empty load-more steps back, so the next load-more asks for that page again.
        if (!isRefresh) {
            pageIndex--;
        }
        if (mRefreshLayout != null) {
            if (isRefresh) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1637, new Class[]{j.class}, Void.TYPE).isSupported) return;
        // Goes back to the first page, so a later load-more continues from page 2.
        pageIndex = 1;
        isRefresh = true;
        mRefreshLayout.b(true);
        requestShareList();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1638, new Class[]{j.class}, Void.TYPE).isSupported) return;
        isRefresh = false;
        // If the adapter already holds commissionCount items, no request is sent and the footer is
        // attached instead.
        if (commissionCount <= adapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(footerView);
            }
            adapter.setFooterView(footerView);
        } else {
            // pageIndex is raised before the request and stepped back if that page fails.
            pageIndex++;
            requestShareList();
        }
    }
}
