/*
 * Shows the invitation earnings summary and a paged list of invited members. initView reads the
 * token, registers the fragment as both refresh-layout listeners, builds the status views and the
 * adapter, then loads page 1. loadData posts the token, page and size to v1/member/inviteList. On
 * success it stores the total count, fills the summary on page 1 only and hands the converted rows
 * to populateList; server errors and network failures go to showEmptyOrError. pageIndex,
 * refreshing and recordCount are shared by these paths: b restarts at page 1 in replace mode, and
 * a switches to append mode and requests the next page while fewer rows are held than recordCount.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.code;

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
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listener interfaces handed to mRefreshLayout in initView; their callbacks are a
 * and b at the end of the class.
 */
public class InvitationRecordDelegate extends StatusBarFragment implements b_2,d {

    @BindView(R.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    //累计邀请收益
    @BindView(R.id.tv_invitation_money)
    AppCompatTextView mTvInvitationMoney = null;
    @BindView(R.id.tv_class_A_share_number)
    AppCompatTextView mTvClassAShareNumber = null;
    @BindView(R.id.tv_class_B_share_number)
    AppCompatTextView mTvClassBShareNumber = null;
    @BindView(R.id.rv_invitation_record)
    RecyclerView mRecyclerView = null;
    @BindView(R.id.invitation_refresh)
    SmartRefreshLayout mRefreshLayout = null;
    /**
     * Page number sent as "page", starting at 1. a raises it before a load-more request, and
     * showEmptyOrError lowers it again when that request fails, so the same page is asked for next
     * time.
     */
    private int pageIndex = 1;
    /**
     * Sent as "size", and also the threshold in populateList: a page returning fewer rows than
     * this counts as the last one.
     */
    private int pageSize = 20;
    /**
     * True means the next response replaces the list; false means it is appended. It also picks
     * which refresh-layout call showEmptyOrError makes.
     */
    private boolean refreshing = true;
    private String token;
    private InvitationRecordAdapter adapter;
    private View loadingView;
    private View emptyView;
    private View errorView;
    /**
     * Reused as the end-of-list footer every time the list is found complete.
     */
    private View bottomNoDataView;
    /**
     * Total from the response's data.count; it stays 0 until the first successful response with
     * data.
     */
    private int recordCount;

    @OnClick(R.id.iv_title_back)
    void onBackClick() {
        if(PatchProxy.proxy(new Object[]{}, this, patchRedirect33, false, 2136,new Class[]{},void.class).isSupported){
            return;
        }
        getSupportDelegate().l();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, patchRedirect33, false, 2137,new Class[]{},Object.class);
        if(result.isSupported){
            return (Object)result.result;
        }
        return R.layout.delegate_invitation_record;
    }

    public static ChangeQuickRedirect patchRedirect33;

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect33, false, 2138,new Class[]{Bundle.class, View.class},void.class).isSupported){
            return;
        }
        mTvTitle.setText(getResources().getString(R.string.invitation_commission));
        mIvBack.setVisibility(View.VISIBLE);
        // Read once here; later loads reuse this value.
        token = PersonalInfo.getInstance().getToken();

        // The casts select the overload of a for each interface, and the same fragment serves as
        // both listeners.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((b_2) this);

        // Order matters: the status views and the adapter must exist before loadData, because its
        // callbacks use adapter, emptyView and errorView.
        initStatusViews();
        initRecyclerView();
        loadData();
    }

    private void initStatusViews() {
        if(PatchProxy.proxy(new Object[]{}, this, patchRedirect33, false, 2139,new Class[]{},void.class).isSupported){
            return;
        }
        // Inflated against the recycler's parent with attach set to false, so they get that
        // parent's layout params without being added to it.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        bottomNoDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
    }

    private void initRecyclerView() {
        if(PatchProxy.proxy(new Object[]{}, this, patchRedirect33, false, 2141,new Class[]{},void.class).isSupported){
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the first successful response fills it through populateList.
        adapter = new InvitationRecordAdapter(null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.b_2.a_2(activity).b(20).a(activity.getResources().getColor(R.color.app_background)).c());
    }

    private void loadData() {
        if(PatchProxy.proxy(new Object[]{}, this, patchRedirect33, false, 2142,new Class[]{},void.class).isSupported){
            return;
        }
        ApiRequest
                .newBuilder()
                .url("v1/member/inviteList")
                .params("token", token)
                .params("page", pageIndex)
                .params("size", pageSize)
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if(PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 2149,new Class[]{String.class},void.class).isSupported){
                            return;
                        }
                        // The view binding nulls this field on unbind, so a response arriving
                        // after the views are gone is dropped here.
                        if (mRefreshLayout == null) {
                            return;
                        }
                        // If parsing yields null, the error view is shown as for a server error.
                        JSONObject result = com.alibaba.fastjson.JSON.parseObject(response);
                        if (result != null) {
                            int errorCode = result.getInteger("errorCode");
                            String msg = result.getString("msg");
                            if (errorCode == 0) {
                                JSONObject data = result.getJSONObject("data");
                                if (data != null) {
                                    // Read on every page, because the end-of-list checks compare
                                    // it with the adapter's data size.
                                    recordCount = data.getInteger("count");
                                    // The summary figures come only with the first page and are
                                    // not rewritten on later pages.
                                    if (pageIndex == 1) {
                                        String sumMoney = data.getString("sum_money");
                                        String countOne = data.getString("count_one");
                                        String countTwo = data.getString("count_two");
                                        mTvInvitationMoney.setText(sumMoney);
                                        mTvClassAShareNumber.setText(countOne);
                                        mTvClassBShareNumber.setText(countTwo);
                                    }
                                }

                                // The converter is given the whole response string, not the data
                                // object read above.
                                final ArrayList<MultipleItemEntity> data1 = new MemberRecordConverter().setJsonData(response).convert();
                                populateList(refreshing, data1);
                            } else {
                                // A non-zero errorCode shows the server's msg and the empty view,
                                // not the error view.
                                showEmptyOrError(msg, emptyView);
                            }
                        } else {
                            showEmptyOrError("网络繁忙,请稍后再试!", errorView);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onError(int code, String msg) {
                        if(PatchProxy.proxy(new Object[]{code, msg}, this, patchRedirect, false, 2148,new Class[]{int.class, String.class},void.class).isSupported){
                            return;
                        }
                        showEmptyOrError("网络繁忙,请稍后再试!", errorView);
                    }
                })
                .failure(new FailureCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onFailure() {
                        if(PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 2147,new Class[]{},void.class).isSupported){
                            return;
                        }
                        showEmptyOrError("网络异常,请检查网络状态!", errorView);
                    }
                })
                .build()
                .send();
    }

    /**
     * Toasts msg and sets view as the adapter's empty view. In append mode it also undoes the page
     * step taken by a: a failed load of page 3 leaves pageIndex at 2, so the next a call asks for
     * page 3 again. It then calls g or h on the refresh layout, the same pair populateList uses
     * for replace and append.
     */
    private void showEmptyOrError(String msg,View view) {
        if(PatchProxy.proxy(new Object[]{msg, view}, this, patchRedirect33, false, 2143,new Class[]{String.class, View.class},void.class).isSupported){
            return;
        }
        ToastUtil.showToast(activity,msg);
        adapter.setEmptyView(view);
        if (!refreshing) {
            pageIndex -= 1;
        }
        if(mRefreshLayout != null) {
            if (refreshing) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
        }
    }

    /**
     * A null list counts as size 0. In replace mode it calls g and replaces the data; in append
     * mode it adds only non-empty lists and calls h. A short page always passes false to b.
     * Whether the page is short or full, the footer is shown only once the adapter holds at least
     * recordCount rows. Example with recordCount 45 and pageSize 20: pages of 20 and 20 leave 40
     * rows and no footer; the last page of 5 rows passes false to b, and 45 is at most 45, so the
     * footer is set.
     */
    private void populateList(boolean clearData,List list) {
        if(PatchProxy.proxy(new Object[]{new Byte(clearData ? (byte) 1 : (byte) 0), list}, this, patchRedirect33, false, 2144,new Class[]{boolean.class, List.class},void.class).isSupported){
            return;
        }
        int listSize = list == null ? 0: list.size();
        if (clearData) {
            mRefreshLayout.g();
            adapter.setNewData(list);
        } else {
            if (listSize > 0) {
                adapter.addData(list);
            }
            mRefreshLayout.h();
        }
        if(listSize < pageSize ) {
            mRefreshLayout.b(false);
            if(recordCount <= adapter.getData().size()) {
                // When a footer layout already exists, the footer view is removed before being set
                // again.
                if(adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(bottomNoDataView);
                }
                adapter.setFooterView(bottomNoDataView);
            }
        }else {
            if(recordCount <= adapter.getData().size()) {
                mRefreshLayout.b(false);
                if(adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(bottomNoDataView);
                }
                adapter.setFooterView(bottomNoDataView);
            }
        }
    }

    @Override
    public void b(@NonNull j refreshLayout) {
        if(PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect33, false, 2145,new Class[]{j.class},void.class).isSupported){
            return;
        }
        // Passes true to b, the opposite of the false that populateList and a pass once the list
        // is complete, then reloads page 1 in replace mode.
        pageIndex =1;
        refreshing = true;
        mRefreshLayout.b(true);
        loadData();
    }

    @Override
    public void a(@NonNull j refreshLayout) {
        if(PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect33, false, 2146,new Class[]{j.class},void.class).isSupported){
            return;
        }
        // Append mode is set before the check, so a failure of the request started below rolls
        // pageIndex back.
        refreshing = false;
        // When every row is already held, no request is sent; the footer is shown and false is
        // passed to b.
        if(recordCount <= adapter.getData().size()) {
            mRefreshLayout.b(false);
            if(adapter.getFooterLayout() != null) {
                adapter.removeFooterView(bottomNoDataView);
            }
            adapter.setFooterView(bottomNoDataView);
        }else {
            pageIndex += 1;
            loadData();
        }

    }
}
