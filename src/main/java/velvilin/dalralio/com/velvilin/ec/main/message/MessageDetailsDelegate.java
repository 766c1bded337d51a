/*
 * Shows a paged list of member messages of one type, fetched from "v1/member/message". initView
 * reads the token and the fragment arguments, registers the fragment as both refresh-layout
 * listeners, prepares placeholder views and the recycler, then loads the first page. Each
 * requestData call sends token, type, size and page. A successful reply stores the server's total
 * count and passes converted entities to setData, while errors go to showError. The listener
 * callbacks set page and isRefresh before each request, and setData reads isRefresh when the reply
 * arrives.
 */
package velvilin.dalralio.com.velvilin.ec.main.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MessageDetailsDelegate extends StatusBarFragment implements com.scwang.smartrefresh.layout.c.b_2, d {

    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;

    private int messageType;
    private String token;
    /**
     * Sent as "size" and also used in setData to spot a short, final page.
     */
    private int pageSize = 20;
    /**
     * 1-based page number. Pull-down and the retry view reset it to 1, and load-more increments
     * it.
     */
    private int page = 1;
    /**
     * Starts true so the first load replaces the adapter data instead of appending.
     */
    private boolean isRefresh = true;
    /**
     * Taken from the reply's data.count and compared with the adapter's item count to decide
     * whether more pages remain.
     */
    private int totalCount;
    private View emptyView;
    private View errorView;
    private View footerView;
    private View retryErrorView;

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.rv_envelopes)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.refresh_envelopes_list)
    SmartRefreshLayout mRefreshLayout = null;

    private MessageAdapter adapter;

    @OnClick(R2.id.iv_title_back)
    void onBackClick(){
        getSupportDelegate().l();
    }


    @Override
    public Object getLayout() {
        return R.layout.delegate_envelopes_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // The token is read once here, so later requests from this fragment keep sending this
        // value.
        token = PersonalInfo.getInstance().getToken();
        mIvBack.setVisibility(View.VISIBLE);
        // The fragment must be created with arguments holding "title" and "message_type";
        // getArguments() returning null would throw here.
        String title = this.getArguments().getString("title");
        messageType = this.getArguments().getInt("message_type");
        mTvTitle.setText(title);

        // The casts pick which listener interface each registration call receives.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        initEmptyViews();
        initRecyclerView();
        // The first request runs only after the adapter and placeholder views exist, because its
        // callbacks use both.
        requestData();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data; setData fills it.
        adapter = new MessageAdapter(null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity,
                ContextCompat.getColor(activity, R.color.app_background),
                DensityUtils.dipToPx(activity, 14)));
    }


    private void initEmptyViews() {
        // Inflated against the recycler's parent without attaching, so layout params are resolved
        // but the adapter decides where the view goes.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(),false);
        retryErrorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(),false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(),false);
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout,null);

        // Tapping the retry view reloads starting from page 1.
        retryErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requestData();
            }
        });
    }

    /** @method: showError
     *  @describe: 加载的错误时进行的处理
     *  @param: [msg, emptyView]
     *  @return: void
     */
    private void showError(String msg, View emptyView) {
        ToastUtil.showToast(activity,msg);
        adapter.setEmptyView(emptyView);
        // This is null once the bindings are cleared, so a late network reply skips the layout
        // calls; the layout method chosen depends on isRefresh.
        if(mRefreshLayout != null){
            if(isRefresh){
                mRefreshLayout.g();
            }else{
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
    }

    /** @method: requestData
     *  @describe: 请求数据
     *  @param: []
     *  @return: void
     */
    private void requestData() {
        ApiRequest.newBuilder()
                .url("v1/member/message")
                .params("token", token)
                .params("type", messageType)
                .params("size", pageSize)
                .params("page", page)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject result = com.alibaba.fastjson.JSON.parseObject(response);
                        if(result != null){
                            // An errorCode of 0 means success; any other value shows the server's
                            // msg with the plain empty view.
                            final int errorCode = result.getInteger("errorCode");
                            final String msg = result.getString("msg");
                            if(errorCode == 0){
                                final JSONObject data = result.getJSONObject("data");
                                if(data != null){
                                    totalCount = data.getInteger("count");
                                }
                                // The converter parses the full response again and reads its
                                // data.data array.
                                final ArrayList<MultipleItemEntity> entityArrays = new MessageDataConverter().setJsonData(response).convert();
                                // The field isRefresh is passed as it stands when the reply
                                // arrives, not when the request was sent.
                                setData(isRefresh, entityArrays);
                            }else{
                                showError(msg,emptyView);
                            }
                        }else{
                            showError("暂无数据!",emptyView);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Both network paths show the retry view so the user can tap to reload. An
                        // unparseable reply uses the non-clickable empty view.
                        showError("网络繁忙,请稍后再试!",retryErrorView);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showError("网络异常,请检查网络状态!",retryErrorView);
                    }
                })
                .build()
                .execute();

    }

    /** @method: setData
     *  @describe: 设置数据
     *  @param: [isRefresh, data]
     *  @return: void
     */
    private void setData(boolean isRefresh, List data) {
        // unbind sets this field to null, so a response that arrives late may find it null.
        if(mRefreshLayout == null){
            return;
        }
        // A null list counts as zero items.
        final int size = data == null ? 0 : data.size();
        if(isRefresh){
            mRefreshLayout.g();
            adapter.setEmptyView(emptyView);
            // Any existing footer is removed before the data is replaced, so a finished-list
            // footer from an earlier pass does not linger.
            if(adapter.getFooterLayout() != null){
                adapter.removeFooterView(footerView);
            }
            adapter.setNewData(data);
        }else{
            // An empty page appends nothing.
            if(size > 0){
                adapter.addData(data);
            }
            mRefreshLayout.h();
        }
        // A page shorter than pageSize is treated as the last one. For example, with pageSize 20,
        // totalCount 47 and pages of 20, 20 and 7, the third reply has size 7. It then has 47
        // items against 47, so the footer is added.
        if(size < pageSize){
            mRefreshLayout.b(false);
            if(totalCount <= adapter.getItemCount()){
                // The footer is removed before it is set again, so only one copy is shown.
                if(adapter.getFooterLayout() != null){
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }else{
            // A full page can still be the last one. With totalCount 40, the second page of 20
            // brings the count to 40 and triggers the footer.
            if(totalCount <= adapter.getItemCount()){
                mRefreshLayout.b(false);
                if(adapter.getFooterLayout() != null){
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }
    }

    // 下拉刷新
    @Override
    public void b(@NonNull j refreshLayout) {
        // The page is reset and the refresh flag set before the request, because the reply
        // handlers read both.
        page = 1;
        isRefresh = true;
        mRefreshLayout.b(true);
        requestData();
    }

    // 加载更多
    @Override
    public void a(@NonNull j refreshLayout) {
        isRefresh = false;
        // Once every item is loaded, no request is sent and the footer is shown. Otherwise the
        // next page is requested.
        if(totalCount <= adapter.getItemCount()){
            mRefreshLayout.h();
            mRefreshLayout.b(false);
            if(adapter.getFooterLayout() != null){
                adapter.removeFooterView(footerView);
            }
            adapter.setFooterView(footerView);
        }else{
            page++;
            requestData();
        }
    }
}
