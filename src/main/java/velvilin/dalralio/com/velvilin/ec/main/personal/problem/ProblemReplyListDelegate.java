/*
 * Shows the feedback entries fetched with the user's token, and their replies, as a paged list
 * that can be reloaded from the first page or extended page by page. initView reads the token,
 * inflates the loading, empty, error and footer views, builds the adapter and registers this
 * fragment with the refresh layout. Each request sends token, size and page; the success callback
 * converts the response with ProblemReplyConverter and either replaces or appends rows. pageNo,
 * isRefreshing and total are shared state set by the b and a handlers and read by the callbacks,
 * and every callback path ends in finishRefresh.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.api.ApiConfig;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

public class ProblemReplyListDelegate extends StatusBarFragment
        implements com.scwang.smartrefresh.layout.c.b_2, com.scwang.smartrefresh.layout.c.d {

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.rfl_reply_list)
    SmartRefreshLayout mRefreshLayout = null;
    @BindView(R.id.rv_reply_list)
    RecyclerView mRecyclerView = null;

    private String token;
    /**
     * Sent as the "size" parameter and also the threshold for a short page in showReplies.
     */
    private int pageSize = 20;
    /**
     * Starts at 1: b resets it to 1 and a adds 1 before each load-more request; failed load-more
     * paths subtract 1 again.
     */
    private int pageNo = 1;
    /**
     * The server's "count" from the last response with errorCode 0; showReplies compares it with
     * the adapter's item count.
     */
    private int total = 0;
    private boolean isRefreshing = true; // 是否是下拉刷新

    private ProblemReplyListAdapter adapter;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View footerView;

    @OnClick(R.id.iv_title_back)
    void onBackClickListener(){
        getParentDelegate().pop();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_problem_reply_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters: initViews inflates the views that initEmptyView, initRecyclerView and
        // initRefreshAndListeners then use.
        initToken();
        initViews();
        initEmptyView();
        initRecyclerView();
        initRefreshAndListeners();
    }

    private void initRefreshAndListeners() {
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2)this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.d)this);
        mRefreshLayout.i();
        // Retrying reuses the current pageNo, which a failed load-more has already stepped back.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    private void requestData(){
        ApiRequest.newBuilder()
                .url(ApiConfig.PROBLEM_REPLY_LIST)
                .params("token",token)
                .params("size",pageSize)
                .params("page",pageNo)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                        LogUtil.logDebug("ProblemReplyListDelegate","response:" + response);
                        if (jsonObject != null) {
                            int errorCode = jsonObject.getInteger("errorCode");
                            if (errorCode == 0) {
                                total = jsonObject.getInteger("count");
                                // The raw response is parsed a second time by the converter, which
                                // reads its "data" array.
                                ArrayList<MultipleItemEntity> repliesList = new ProblemReplyConverter().setJsonData(response).convert();
                                if (repliesList != null && repliesList.size() > 0) {
                                    showReplies(repliesList);
                                } else {
                                    // An empty result clears the list only on refresh; an empty
                                    // load-more page keeps the rows already shown.
                                    if (isRefreshing) adapter.setNewData(null);
                                    adapter.setEmptyView(emptyView);
                                }
                            } else {
                                // On a non-zero errorCode or an unparsable body a load-more steps
                                // pageNo back, so page 3 failing leaves pageNo at 2 and the next
                                // load-more asks for 3 again.
                                if (!isRefreshing) pageNo--;
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            if (!isRefreshing) pageNo--;
                            adapter.setEmptyView(emptyView);
                        }

                        finishRefresh();
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                if (!isRefreshing) pageNo--;
                // Network errors show errorView instead of emptyView, and its click handler sends
                // the request again.
                adapter.setEmptyView(errorView);
                finishRefresh();
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                ToastUtil.showToast(activity, "网络连接异常,请检查网络状态!");
                if (!isRefreshing) pageNo--;
                adapter.setEmptyView(errorView);
                finishRefresh();
            }
        }).build().get();
    }

    private void showReplies(ArrayList<MultipleItemEntity> repliesList){
        int dataLength = repliesList == null ? 0 : repliesList.size();
        // The view binding's unbind sets mRefreshLayout to null, so a response arriving after the
        // views are released changes nothing here.
        if (mRefreshLayout != null) {
            if (isRefreshing) {
                adapter.setNewData(repliesList);
            } else {
                adapter.addData(repliesList);
            }

            // A page shorter than pageSize, for example 7 rows when 20 were asked for, triggers
            // mRefreshLayout.b(false).
            if (dataLength < pageSize) {
                mRefreshLayout.b((boolean) false);
            }

            // Once the adapter holds at least total items, for example 20 + 5 rows against a count
            // of 25, footerView is attached; removing it first keeps one copy when a later page or
            // refresh reaches this again.
            if (total <= adapter.getItemCount()) {
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }
    }

    private void finishRefresh(){
        if (mRefreshLayout == null)
            return;
        // isRefreshing, set by the handler that started the request, picks g after a refresh and h
        // after a load-more.
        if (isRefreshing)
            mRefreshLayout.g();
        else
            mRefreshLayout.h();
    }

    private void initRecyclerView() {
        // The adapter starts with null data and loadingView as its empty view, which stays until
        // the first response sets emptyView or errorView.
        adapter = new ProblemReplyListAdapter(this,null);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(loadingView);
    }

    private void initEmptyView(){
        // Configures the inflated empty_layout once: its image, its title text, and an empty hint.
        AppCompatImageView ivImageHint = emptyView.findViewById(R.id.iv_image_hint);
        ivImageHint.setImageResource(R.mipmap.defaultpage_collection);
        AppCompatTextView tvNoData = emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText("暂无反馈");
        AppCompatTextView tvNoDataHintContent = emptyView.findViewById(R.id.tv_no_data_hint_content);
        tvNoDataHintContent.setText("");
    }

    private void initViews() {
        mTvTitle.setText(getResources().getString(R.string.problem_collection_list));
        // The three state views take layout params from the RecyclerView's parent without being
        // attached to it; footerView is inflated with no parent.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(),false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(),false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(),false);
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initToken(){
        boolean signTag = SignTagHelper.getSignTag();
        // When the sign tag is false, a SignInDelegate is started on the parent fragment and token
        // keeps its null value.
        if (signTag) {
            token = PersonalInfo.getInstance().getToken();
        } else {
            getParentDelegate().start(new SignInDelegate());
        }
    }

    // pull-down refresh: reload from the first page
    @Override
    public void b(@NonNull j refreshLayout) {
        // Setting isRefreshing before the request makes the callbacks replace the rows and skip
        // the pageNo rollback.
        isRefreshing = true;
        pageNo = 1;
        requestData();
    }

    // load more: request the next page
    @Override
    public void a(@NonNull j refreshLayout) {
        // With isRefreshing false, the results are appended and any failed request undoes this
        // increment.
        isRefreshing = false;
        pageNo++;
        requestData();
    }
}
