/*
 * Shows the signed-in member's invitation commission screen: summary totals at the top and a paged
 * list below. initView reads the token, prepares the empty, error and footer views, installs the
 * adapter and listeners, then sends the first request. Each request sends page and pageSize to
 * v1/member/inviteList. A success goes through onWithdraw, which fills the totals on page 1,
 * converts the rows and hands them to updateList; errors and failures go to showMessage. The
 * shared fields page, isRefresh and totalCount decide whether data replaces or extends the list,
 * when paging stops, and how a failed page is rolled back.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.invitation;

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
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class InvitationCommissionDelegate extends StatusBarFragment implements d, e {
    public static ChangeQuickRedirect redirect;
    /**
     * Log tag used when onWithdraw logs the raw response.
     */
    private static final String TAG8 = InvitationCommissionDelegate.class.getSimpleName();
    @BindView(R.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;

    @BindView(R.id.tv_invitation_commission_money)
    AppCompatTextView mTvInvitationCommissionMoney = null;
    @BindView(R.id.tv_invitation_frequency)
    AppCompatTextView mTvInvitationCount = null;
    @BindView(R.id.tv_invitation_commission_frequency)
    AppCompatTextView mTvCommissionCount = null;
    @BindView(R.id.invitation_refresh)
    SmartRefreshLayout mRefreshLayout = null;
    @BindView(R.id.rv_invitation_commission)
    RecyclerView mRecyclerView = null;
    private String token;
    private InvitationCommissionAdapter adapter;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View footerView;
    /**
     * One-based. It is reset to 1 by b, advanced by a or a load-more retry just before a request
     * is sent, and stepped back when a load-more fails.
     */
    private int page = 1;
    /**
     * Sent as size with each request; in updateList, a response with fewer rows than this is
     * handled as a short, final page.
     */
    private int pageSize = 20;
    /**
     * Taken from data.count of each successful response and compared with adapter.getItemCount()
     * to decide whether another page is requested.
     */
    private int totalCount;
    /**
     * True for the first load and after b, false once a runs. It chooses between replacing and
     * appending rows, and whether a failure steps page back.
     */
    private boolean isRefresh = true;


    @OnClick(R.id.iv_title_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 1574, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        c().l();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, redirect, false, 1575, new Class[]{}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_invitation_commission;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, redirect, false, 1576, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters. The token must be read before requestInviteList sends it. errorView must
        // be inflated before initListeners attaches its click handler. The adapter must exist
        // before any response reaches updateList or showMessage.
        initToken();
        initViews();
        initAdapter();
        initListeners();
        requestInviteList();//首次加载网络数据
    }

    private void initToken() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 1577, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        token = PersonalInfo.getInstance().getToken();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 1578, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.invitation_commission));
        mRefreshLayout.c(true);
        mRefreshLayout.b(true);
        // These views are inflated against the recycler's parent but not attached; showMessage
        // later hands the empty or error view to the adapter.
        loadingView = getLayoutInflater()
                .inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = getLayoutInflater()
                .inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);

        AppCompatTextView mTvNoData = emptyView.findViewById(R.id.tv_no_data);
        mTvNoData.setText("暂无邀请!");


        errorView = getLayoutInflater()
                .inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        // The footer marks the end of the list; updateList and a add it once the shown count
        // reaches totalCount.
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 1579, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter starts with no data; rows arrive through setNewData or addData in
        // updateList.
        adapter = new InvitationCommissionAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 1580, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The fragment is passed to the refresh layout twice, once cast to d and once as itself,
        // matching the two interfaces it implements and whose b and a it overrides below.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a(this);
        // Retry resends with isRefresh, so a failed load-more asks for the same page again.
        errorView.setOnClickListener(view -> onRetryClick(view));
    }

    private void onRetryClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 1589, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a failed load-more has stepped page back in showMessage, so only then is it
        // advanced again here; a failed refresh retries page unchanged. Example: loading page 3
        // fails, page drops to 2, and retry raises it to 3 before requesting.
        if (!isRefresh) {
            page++;
        }
        requestInviteList();
    }

    private void requestInviteList() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 1581, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The response is routed by outcome: success to onWithdraw, a server error code with
        // message to onRequestError, and a failed call to onRequestFailure.
        ApiRequest.newBuilder()
                .url("v1/member/inviteList")
                .params("token", token)
                .params("page", page)
                .params("size", pageSize)
                .success(json -> onWithdraw(json))
                .error((code, msg) -> onRequestError(code, msg))
                .failure(() -> onRequestFailure())
                .build()
                .get();
    }

    private void onWithdraw(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, redirect, false, 1588, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view binding's unbind sets mRefreshLayout to null, so a response arriving after that
        // is dropped here.
        if (mRefreshLayout == null) {
            return;
        }
        ArrayList<MultipleItemEntity> entities = null;
        com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(json);
        LogUtil.logDebug(TAG8, "getInvitationCommissionData:" + json);
        if (data != null) {
            int errorCode = data.getInteger("errorCode");
            String msg = data.getString("msg");
            // A non-zero errorCode shows the server's msg and passes the empty view, not the error
            // view, to showMessage.
            if (errorCode == 0) {
                com.alibaba.fastjson.JSONObject json_data = data.getJSONObject("data");
                if (json_data != null) {
                    // totalCount is refreshed on every page, while the summary texts are set only
                    // for page 1, so loading more never changes them.
                    totalCount = json_data.getInteger("count");
                    if (page == 1) {//只在第一页的时候,记载数据
                        String sumMoney = json_data.getString("sum_money");
                        String countOne = json_data.getString("count_one");
                        String inviteCount = json_data.getString("invite_count");
                        mTvInvitationCommissionMoney.setText(sumMoney);
                        mTvCommissionCount.setText(countOne);
                        mTvInvitationCount.setText(inviteCount);
                    }
                }

                // The same response text is parsed a second time, this time by the converter,
                // which reads the rows under data.data.
                entities = new InvitationCommissionConverter()
                        .setJsonData(json)
                        .convert();
                // The isRefresh field is passed in, so a refresh replaces the rows and a load-more
                // appends them.
                updateList(isRefresh, entities);
            } else {
                showMessage(msg, emptyView);
            }
        }
    }

    private void onRequestError(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, redirect, false, 1587, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both error paths show a fixed toast and the error view, whose click runs onRetryClick.
        showMessage("网络繁忙,请稍后再试!", errorView);
    }

    private void onRequestFailure() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 1586, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        showMessage("网络异常,请检查网络状态!", errorView);
    }

    private void updateList(boolean isRefresh, List entities) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), entities}, this, redirect, false, 1582, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list counts as zero rows.
        int entitySize = entities == null ? 0 : entities.size();
        // A refresh first removes the end footer, so a new first page starts without it, then
        // replaces all rows.
        if (isRefresh) {
            mRefreshLayout.g();
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(footerView);
            }
            adapter.setNewData(entities);
        } else {
            // An empty load-more page adds nothing to the adapter.
            if (entitySize > 0)
                adapter.addData(entities);
            mRefreshLayout.h();
        }
        // After a short page, mRefreshLayout.b(false) is called, and the footer is added only when
        // the shown count has reached totalCount. Example: with pageSize 20 and totalCount 47,
        // pages of 20, 20 and 7 leave 47 items, so the third page takes this branch and shows the
        // footer.
        if (entitySize < pageSize) {
            mRefreshLayout.b(false);
            if (totalCount <= adapter.getItemCount()) {//最后一页item数量
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        } else {
            // A full page can still be the last one. With totalCount 40, the second page of 20
            // brings the count to 40, so b(false) is called and the footer is shown.
            if (totalCount <= adapter.getItemCount()) {
                mRefreshLayout.b(false);//最后一页item数量
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }
    }


    private void showMessage(String msg, View errorView) {
        if (PatchProxy.proxy(new Object[]{msg, errorView}, this, redirect, false, 1583, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(activity, msg);
        // The given view is set as the adapter's empty view: the error view for network problems,
        // the empty view for a server error code.
        adapter.setEmptyView(errorView);
        // A failed load-more steps page back to the last page that loaded, so the next a or retry
        // asks for the same page again.
        if (!isRefresh) {
            page--;
        }
        // After unbind mRefreshLayout is null, so this guard keeps a late failure from calling it.
        if (mRefreshLayout != null) {
            if (isRefresh) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
        }
    }

    // Pull to refresh: reload from the first page
    @Override
    public void b(@NonNull j refreshlayout) {
        if (PatchProxy.proxy(new Object[]{refreshlayout}, this, redirect, false, 1584, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }
        // page is reset before the request, so the page 1 branch in onWithdraw refreshes the
        // summary texts as well.
        page = 1;
        isRefresh = true;
        mRefreshLayout.b(true);
        requestInviteList();
    }

    // Load more: request the next page unless every item is already shown
    @Override
    public void a(@NonNull j refreshlayout) {
        if (PatchProxy.proxy(new Object[]{refreshlayout}, this, redirect, false, 1585, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }
        isRefresh = false;
        // When the adapter already holds totalCount items, no request is sent and the footer is
        // shown instead. Otherwise page advances first, and showMessage steps it back if the
        // request fails.
        if (totalCount <= adapter.getItemCount()) {//最后一页item数量
            mRefreshLayout.h();
            mRefreshLayout.b(false);
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(footerView);
            }
            adapter.setFooterView(footerView);
        } else {
            page++;
            requestInviteList();
        }

    }
}
