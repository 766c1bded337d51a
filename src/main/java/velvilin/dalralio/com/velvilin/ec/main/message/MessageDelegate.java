/*
 * Shows the member's messages as a paged list of pageSize items per request, with refresh and
 * load-more, plus three entry rows that open a details page. initView wires the refresh callbacks,
 * inflates the empty, error and end-of-list views, attaches a MessageAdapter with no data, reads
 * the token and requests page 1. onWithdraw parses the reply and passes the converted items to
 * updateData, which replaces or appends them and compares totalCount with the adapter's item count
 * to decide whether to show the end-of-list footer. pageIndex, isRefresh and totalCount are shared
 * by the request, the callbacks and updateData, so b and a set them before requesting.
 */
package velvilin.dalralio.com.velvilin.ec.main.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageDelegate extends StatusBarFragment implements com.scwang.smartrefresh.layout.c.b_2, d {
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;

    /**
     * 每页要加载的数据数目
     */
    private int pageSize = 20;
    /**
     * 要加载的数据页码索引
     */
    private int pageIndex = 1;
    /**
     * True when the latest request is for page 1 and false for a load-more. onWithdraw,
     * showMessage and updateData read it when the reply arrives to choose between replacing and
     * appending.
     */
    private boolean isRefresh = true;
    /**
     * 服务器返回的数据总数目
     */
    private int totalCount;

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;

    @BindView(R2.id.tv_order_message_number)
    AppCompatTextView mTvOrderMessageNumber = null;

    @BindView(R2.id.tv_platform_message_number)
    AppCompatTextView mTvPlatformMessageNumber = null;

    @BindView(R2.id.tv_feedback_message_number)
    AppCompatTextView mTvFeedbackMessageNumber = null;

    @BindView(R2.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout = null;

    @BindView(R2.id.rv_order_recyclerview)
    RecyclerView mRecyclerView = null;

    /**
     * Rv的adapter
     */
    private MessageAdapter adapter;

    /**
     * 空布局
     */
    private View emptyView;
    /**
     * 错误布局
     */
    private View networkErrorView;
    private View retryErrorView;

    /**
     * 底部没有数据时的View
     */
    private  View bottomNoDataView;

    /**
     * Read once in initView and reused by every later request.
     */
    private String token ;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }

    /**
     * The views of this page are ButterKnife-bound and BaseFragment.onDestroyView unbinds them;
     * nothing else outlives the view, so there is nothing more to release.
     */
    private void releaseResources() {
    }


    @OnClick(R2.id.iv_title_back)
    void onBackClick(){
        getSupportDelegate().l();
    }

    /**
     * The numbers passed to openDetails are the message_type codes 1 for platform, 2 for order and
     * 4 for feedback. They are separate from the adapter's view types 48 to 50.
     */
    @OnClick(R2.id.ll_platform_notice_layout)
    void onPlatformNoticeClick(){
        openDetails(getResources().getString(R.string.platform_notice),1);
    }

    @OnClick(R2.id.ll_order_message_layout)
    void onOrderMessageClick(){
        openDetails(getResources().getString(R.string.order_message),2);
    }

    @OnClick(R2.id.ll_feedback_message_layout)
    void onFeedbackClick(){
        openDetails(getResources().getString(R.string.feedback),4);
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_message;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.message));
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        // Both init calls must come before requestMessages. Every reply path uses the adapter and
        // one of the inflated views, which would still be null otherwise.
        initHeaderViews();
        initRecyclerView();

        token = PersonalInfo.getInstance().getToken();
        requestMessages();
    }

    /**
     * 初始化Recyclerview的布局管理器
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with null data; the first successful reply supplies the rows through setNewData.
        adapter = new MessageAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化各种状态下的布局
     */
    private void initHeaderViews() {
        // These views are inflated against the RecyclerView's parent with attachToRoot false. They
        // take that parent's layout params without being added to it, and the adapter attaches
        // them later as the empty view.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(),false);
        networkErrorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        retryErrorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Inflated with a null root, so the layout params on its root element are dropped.
        bottomNoDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view asks for the first page again.
                pageIndex = 1;
                requestMessages();
            }
        });
    }

    /**
     * 请求消息
     */
    private void requestMessages() {
        // Each request sends the token, type 0, pageSize and pageIndex to v1/member/message.
        // onWithdraw, onRequestFailed and onNetworkError are passed to the builder as method
        // references. The paging fields are read at this point, so callers set them first.
        ApiRequest.newBuilder()
                .a("v1/member/message")
                .a("token", token)
                .a("type", 0)
                .a("size", pageSize)
                .a("page", pageIndex)
                .a(this::onWithdraw)
                .a(this::onRequestFailed)
                .a(this::onNetworkError)
                .a()
                .b();
    }

    /**
     * Only errorCode 0 fills the list. Any other code shows the server msg with the empty view. A
     * body that does not parse only ends the refresh or load-more and shows nothing.
     */
    private void onWithdraw(String response) {
        JSONObject resultJson = com.alibaba.fastjson.JSON.parseObject(response);
        if (resultJson != null) {
            // errorCode and msg are both read before the branch, but msg is used only when
            // errorCode is not 0.
            int errorCode = resultJson.getInteger("errorCode");
            String msg = resultJson.getString("msg");
            if(errorCode == 0){
                final JSONObject jsonData = resultJson.getJSONObject("data");
                if (jsonData != null) {
                    // count is the server's total across all pages and keeps its last value when
                    // data is absent. updateData and a compare it with the adapter's item count to
                    // decide whether more pages remain.
                    totalCount = jsonData.getInteger("count");
                }
                // The converter is given the whole response string, not jsonData, and parses it
                // again.
                final ArrayList<MultipleItemEntity> messageItemList = new MessageDataConverter().setJsonData(response).convert();
                updateData(isRefresh, messageItemList);
            }else {
                showMessage(msg,emptyView);
            }
        } else if (mRefreshLayout != null) {
            if (isRefresh) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
        }
    }

    private void onRequestFailed(int code, String msg) {
        // Both failure paths show networkErrorView, whose click handler requests page 1 again.
        // code and msg are not shown to the user.
        showMessage("网络繁忙,请稍后再试!",networkErrorView);
    }

    private void onNetworkError() {
        showMessage("网络异常,请检查网络状态!",networkErrorView);
    }

    /**
     * 提示信息,显示无数据界面
     */
    private void showMessage(String message, View view) {
        ToastUtil.showToast(activity,message);
        // Passing the view to setEmptyView lets an empty list show either the empty layout or the
        // error layout, depending on the caller.
        adapter.setEmptyView(view);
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
     * 打开详情页面
     */
    private void openDetails(String title, int messageType) {
        // The title and type go into the fragment's arguments Bundle under the keys title and
        // message_type.
        final MessageDetailsDelegate messageDetailsDelegate = new MessageDetailsDelegate();
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("message_type", messageType);
        messageDetailsDelegate.setArguments(args);
        getSupportDelegate().a(messageDetailsDelegate);
    }

    /**
     * 更新mData 用于RecyclerView加载更多
     *
     * @param data 数据集合
     */
    private void updateData(boolean isRefresh, List data) {
        // A null list counts as zero items, which takes the fewer-than-pageSize branch below.
        int dataSize = data == null ? 0 : data.size();
        if (isRefresh) {
            //刷新完成
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            // On refresh the empty view is reset to emptyView, which replaces any error view a
            // failed request set. The end-of-list footer is removed before the new page replaces
            // the old rows.
            adapter.setEmptyView(emptyView);
            // The footer is removed only when one exists. The same check comes before every
            // setFooterView so bottomNoDataView is never added while it still has a parent, which
            // Android rejects.
            if (adapter.getFooterLayout() != null) adapter.removeFooterView(bottomNoDataView);
            adapter.setNewData(data);
        } else {
            // Load-more appends only when the page has items; an empty page leaves the list as it
            // is.
            if (dataSize > 0) {
                adapter.addData(data);
            }
            //加载更多完成
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }
        // Example with totalCount 45: pages 1 and 2 bring 20 items each and skip this branch. Page
        // 3 brings 5, so dataSize 5 is below 20, and because 45 <= 45 items the footer is shown.
        if (dataSize < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            //没有更多数据了
            if (totalCount <= adapter.getItemCount()) {
                Log.e("MessageDelegate", "mAdapter.getFooterLayout():" + adapter.getFooterLayout());
                if (adapter.getFooterLayout() != null) adapter.removeFooterView(bottomNoDataView);
                adapter.setFooterView(bottomNoDataView);
            }
        } else {
            //如果本次数据恰好填满，也要考虑是否基础没有了
            if (totalCount <= adapter.getItemCount()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                //没有更多数据了
                if (adapter.getFooterLayout() != null) adapter.removeFooterView(bottomNoDataView);
                adapter.setFooterView(bottomNoDataView);
            }
        }
    }

    @Override
    public void b(@NonNull j refreshLayout) {
        // Resets to page 1 and marks the request as a refresh before requesting, so the reply
        // replaces the list instead of appending to it.
        pageIndex = 1;
        isRefresh = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        requestMessages();

    }

    @Override
    public void a(@NonNull j refreshLayout) {
        isRefresh = false;
        // When all totalCount items are already loaded, no request is made and only the footer is
        // shown; otherwise the next page is requested. totalCount is 0 until the first successful
        // reply, so a call before then takes the first branch.
        if(totalCount <= adapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            //没有更多数据了
            if (adapter.getFooterLayout() != null) adapter.removeFooterView(bottomNoDataView);
            adapter.setFooterView(bottomNoDataView);
        }else {
            // pageIndex is advanced before the request and is not rolled back if the request
            // fails.
            pageIndex++;
            requestMessages();
        }
    }
}
