/*
 * Shows the user's shared goods as a paged list, with a commission total and a share count above
 * it. initView reads the user token, wires the refresh layout listeners and the state views,
 * creates the adapter, and requests the first page. Each request sends the token, size and page.
 * On success, the callback updates the totals from page 1, converts the rows with
 * ShareDataConverter, and either replaces or appends them according to the shared refreshing flag.
 * The overrides b and a set that flag and the page counter before requesting. Empty results and
 * errors go through showMessage.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.share;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShareDelegate extends StatusBarFragment implements b_2, d {

    @BindView(R.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @OnClick(R.id.iv_title_back)
    void onBackClick(){
        c().l();
    }
    /**
     * Read once in initView and sent with every page request.
     */
    private String userToken;
    private ShareAdapter shareAdapter;
    /**
     * The item count the server reports in data.count. It is compared with the adapter's item
     * count to decide whether more pages remain.
     */
    private int totalCount;
    /**
     * 1-based page number sent with each request. b resets it to 1 and a increments it.
     */
    private int page = 1;
    /**
     * Rows requested per page. A response with fewer rows than this is taken as the last page.
     */
    private int pageSize = 20;
    /**
     * Becomes the adapter's empty view after an error or failure. Tapping it requests the current
     * page again.
     */
    private View errorView;
    /**
     * True when the next response should replace the rows, false when it should append them. It
     * starts true so the first load from initView replaces.
     */
    private boolean refreshing = true;
    private View emptyView;
    private View loadingView;
    private View footerView;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.tv_commission_total_money)
    AppCompatTextView mTvCommissionTotalMoney = null;
    @BindView(R.id.tv_share_count)
    AppCompatTextView mTvShareCount = null;
    @BindView(R.id.rv_share)
    RecyclerView mRecyclerView = null;
    @BindView(R.id.recyclerrefreshlayout)
    SmartRefreshLayout mRefreshLayout = null;

    @Override
    public Object getLayout() {
        return R.layout.delegate_share;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.share_goods));
        // The token must be available here, because every later request, including load-more,
        // reuses this value.
        userToken = PersonalInfo.getInstance().getToken();
        initRefreshAndViews();
        initRecyclerView();
        // The request comes last because its callbacks write into shareAdapter and the bound text
        // views.
        requestShareList();
    }

    /**
     * 初始化 recyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data. Rows arrive through setNewData or addData once a
        // request succeeds.
        shareAdapter = new ShareAdapter(null);
        mRecyclerView.setAdapter(shareAdapter);
    }

    /**
     * 初始化SmartRefreshLayout和加载出现的loading空数据和error
     */
    private void initRefreshAndViews() {

        // The fragment is registered under both listener interfaces it implements, which is why it
        // overrides both b and a below.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((b_2) this);
        //loading view
        loadingView = getLayoutInflater().inflate(
                R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        //empty view
        emptyView = getLayoutInflater().inflate(
                R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        //error view
        errorView = getLayoutInflater().inflate(
                R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        //check no more data view
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // The retry reuses the current page and refreshing values, so a failed load-more asks for
        // the same page it had just advanced to.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新请求
                requestShareList();
            }
        });
    }

    /**
     * Sends token, size and page to the share-list endpoint. The callbacks below share page,
     * refreshing and totalCount with b, a and setShareList.
     */
    private void requestShareList() {
        ApiRequest
                .builder()
                .url("v1/goods/getShareList")
                .params("token",userToken)
                .params("size",pageSize)
                .params("page",page)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject != null) {
                            final Integer errorCode = jsonObject.getInteger("errorCode");
                            final String msg = jsonObject.getString("msg");
                            // A nonzero errorCode skips all row handling and shows the server's
                            // msg with the empty view.
                            if (errorCode.intValue() == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    // totalCount is refreshed on every successful page, not only
                                    // the first.
                                    totalCount = data.getInteger("count");
                                }
                                // The summary header is set only from page 1, so a load-more
                                // response never overwrites it. sum_money is formatted to two
                                // decimals, e.g. 12.5 shows as 12.50.
                                if (page == 1 && data != null) {
                                    final double sumMoney = data.getDouble("sum_money");
                                    final int shareCount = data.getInteger("share_count");
                                    mTvCommissionTotalMoney.setText(new DecimalFormat("0.00").format(sumMoney));
                                    mTvShareCount.setText(String.valueOf(shareCount));
                                }
                                // The converter parses the same response string again and reads
                                // only the nested data array.
                                final ShareDataConverter converter = new ShareDataConverter();
                                converter.setJsonData(response);
                                final ArrayList<MultipleItemEntity> shareList = converter.convert();
                                // An empty page toasts and shows the empty view; a refresh also
                                // clears the old rows.
                                if (shareList.size() > 0){
                                    setShareList(refreshing, shareList);
                                } else {
                                    if (refreshing) {
                                        shareAdapter.setNewData(null);
                                    }
                                    showMessage("暂无数据!",emptyView);
                                }
                            } else {
                                showMessage(msg, emptyView);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    // Server errors and transport failures both swap in errorView; they differ
                    // only in the toast text.
                    @Override
                    public void onError(int code, String msg) {
                        showMessage("网络繁忙,请稍后再试!",errorView);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showMessage("网络异常,请检查网络状态!",errorView);
                    }
                }).build().request();
    }

    /**
     * @param refreshing 是不是下拉刷新如果是就直接替换数据 不是就添加数据
     * @param data       data
     */
    private void setShareList(boolean refreshing, List data) {
        // A null list counts as size 0, so in append mode nothing is added.
        final int size = data == null ? 0 : data.size();
        if (refreshing) { //如果是下拉刷新就直接替换数据
            if (mRefreshLayout != null) {
                mRefreshLayout.g();//关闭刷新
            }
            shareAdapter.setNewData(data); //刷新数据
        } else {
            if (size > 0) {
                shareAdapter.addData(data);
            }
            if (mRefreshLayout != null)
                mRefreshLayout.h();//关闭加载
        }
        // A short page means the server has no more rows. With pageSize 20, a page of 7 calls
        // b(false) on the layout. If totalCount, say 27, is no more than the adapter's item count,
        // the no-more-data footer is shown.
        if (size < pageSize) {//小于分页数量
            if (mRefreshLayout != null)
                mRefreshLayout.b(false);
            if (totalCount <= shareAdapter.getItemCount()) {
                // The footer view is removed before being set again, so repeated end-of-list
                // checks do not add the same view a second time.
                if (shareAdapter.getFooterLayout() != null)
                    shareAdapter.removeFooterView(footerView);
                shareAdapter.setFooterView(footerView);
            }
        } else {
            // A full page can still be the last one, e.g. totalCount 40 after two pages of 20. The
            // same end-of-list handling then applies, and only then is b(false) called.
            if (totalCount <= shareAdapter.getItemCount()) {
                if (mRefreshLayout != null)
                    mRefreshLayout.b(false);
                if (shareAdapter.getFooterLayout() != null)
                    shareAdapter.removeFooterView(footerView);
                shareAdapter.setFooterView(footerView);
            }
        }
    }

    /**
     * Toasts msg and makes the given view the adapter's empty view. It then ends the refresh or
     * the load using the same g and h calls as setShareList, chosen by refreshing, and finally
     * calls b(false) on the layout.
     */
    private void showMessage(String msg, View view) {
        ToastUtil.showToast(activity, msg);
        shareAdapter.setEmptyView(view);
        if (mRefreshLayout != null) {
            if (refreshing)
                mRefreshLayout.g();//关闭刷新
            else {
                mRefreshLayout.h();//关闭加载
            }
            mRefreshLayout.b(false);
        }
    }

    /**
     * Resets page to 1 and marks the next response as a replacement before requesting. It passes
     * true to b on the layout, where the end-of-list paths pass false.
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        //下拉刷新  从第一页开始 然后请求数据之后直接替换
        page = 1;
        refreshing = true;
        mRefreshLayout.b(true);
        requestShareList();
    }

    /**
     * Marks the next response for appending, then compares totalCount with the adapter's item
     * count. When everything is loaded, it ends the load and shows the footer without a request.
     * Otherwise it advances page and requests it, e.g. totalCount 45 with 40 rows loaded requests
     * page 3.
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        //上拉加载 就查看下一页数据
        refreshing = false;
        if (totalCount <= shareAdapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            if (shareAdapter.getFooterLayout() != null)
                shareAdapter.removeFooterView(footerView);
            shareAdapter.setFooterView(footerView);
        } else {
            page++;
            requestShareList();
        }
    }
}
