/*
 * Shows a paged list of the user's red envelopes fetched from the v1/red/list endpoint, plus three
 * category entries that open ShopOrVelvilinOrBrithdayEnvelopesDelegate with a type of 1, 2 or 3.
 * initView reads the token and region ids, builds the placeholder views and the recycler view,
 * registers this fragment with the refresh layout and fires the first request. Pull-to-refresh,
 * re-showing the fragment and tapping the error view all call requestRedEnvelopes. Its success
 * path hands converted items to showRedEnvelopes, and its error paths call stopRefreshAndLoad. The
 * shared pageIndex and isRefreshing fields decide which page is asked for and whether results
 * replace or extend the list, and pageIndex only advances after a successful page.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.GpsUtils;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Screen listing the user's red envelopes, with paged pull-to-refresh and load-more, and entries
 * for the shop, velvilin and birthday categories.
 */
public class RedEnvelopesDelegate extends StatusBarFragment

        implements com.scwang.smartrefresh.layout.c.b_2, com.scwang.smartrefresh.layout.c.d {
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mBack = null;
    /**
     * Next page to request, counted from 1; every refresh path resets it to 1, and
     * showRedEnvelopes increments it after each successful page.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as the page size and also used as the threshold in showRedEnvelopes: a
     * page with fewer items than this ends paging.
     */
    private int pageSize = 20;
    private RedEnvelopesAdapter adapter;
    @BindView(R2.id.iv_red_envelopes_bg)
    AppCompatImageView mIvRedBg = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.rv_red_envelopes)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.refresh_envelopes_layout)
    SmartRefreshLayout mRefreshLayout = null;
    @BindView(R2.id.tv_shop_red_envelopes_message)
    AppCompatTextView mTvShopRedEnvelopesMessage = null;
    @BindView(R2.id.tv_velvilin_red_envelopes_message)
    AppCompatTextView mTvVelvilinRedEnvelopesMessage = null;
    @BindView(R2.id.tv_birthday_red_envelopes_message)
    AppCompatTextView mTvBirthdayRedEnvelopesMessage = null;



  @OnClick(R2.id.iv_title_back)
     void onBackClick(){
        getSupportDelegate().pop();

    }

    @OnClick(R2.id.red_envelopes_rule)
     void onClickRedEnvelopesRule(){

    }

    @OnClick(R2.id.rl_shop_envelopes_layout)
    void onShopEnvelopesClick(){
      // Type 1 opens the shop category, and the unread message badge is hidden after the detail
      // screen is started.
      onItemClick2(1);
      mTvShopRedEnvelopesMessage.setVisibility(View.GONE);
    }
    @OnClick(R2.id.rl_velvilin_envelopes_layout)
    void onGoubEnvelopesClick(){
      // Type 2 opens the velvilin category.
      onItemClick2(2);
      mTvVelvilinRedEnvelopesMessage.setVisibility(View.GONE);
    }
    @OnClick(R2.id.rl_birthday_envelopes_layout)
    void onBirthdayEnvelopesClick(){
        mTvBirthdayRedEnvelopesMessage.setVisibility(View.GONE);
      // Type 3 opens the birthday category.
      onItemClick2(3);
    }

    /**
     * True while the current request is a refresh, which replaces the list, and false for
     * load-more, which appends to it. It starts false, so the first request from initView goes
     * through the append branch onto the adapter's empty data.
     */
    private boolean isRefreshing;
    /**
     * Total number of envelopes reported by the server in data.count, compared with the adapter's
     * item count to detect the last page.
     */
    private int totalCount;
    private View emptyView;
    private View errorView;
    private View loadingView;
    private View footerView;
    /**
     * Region ids read from preferences in initView, or -1 when none is stored; sent with every
     * request and forwarded to the category screen.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private String token;
    @Override
    public Object getLayout() {
        return R.layout.delegate_red_envelopes;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        GpsUtils.promptEnableGps(activity);
        // The placeholder views are inflated against the recycler view's parent without being
        // attached, so they get its layout params. loadingView must exist before initRecyclerView
        // installs it as the first empty view.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        AppCompatTextView textView = emptyView.findViewById(R.id.tv_no_data);
        textView.setText("暂无红包");
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // The footer is inflated with no parent and is only added once the last page has been
        // reached.
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        PersonalInfo personalInfo = PersonalInfo.getInstance();
        token = personalInfo.getToken();
        provinceId = PreferenceUtil.getInt(activity, "provinceId", -1);
        cityId = PreferenceUtil.getInt(activity, "cityId", -1);
        areaId = PreferenceUtil.getInt(activity, "areaId", -1);
        mBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("我的红包");
        initRecyclerView();
        // The fragment passes itself under each of its two listener interfaces, whose callbacks
        // are the b and a overrides at the end of this class.
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        // Tapping the error view retries with whatever pageIndex and isRefreshing currently hold,
        // so a failed load-more retries the same page.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRedEnvelopes();
            }
        });

        requestRedEnvelopes();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        restoreStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment becomes visible again, starting again from the first page.
        if (!hidden) {
            pageIndex = 1;
            isRefreshing = true;
            mRefreshLayout.b(true);
            requestRedEnvelopes();
        }
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data and the loading view as placeholder until the first response
        // replaces it.
        adapter = new RedEnvelopesAdapter(null);
        adapter.setEmptyView(loadingView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity, getResources().getColor(R.color.app_background), 20));
        mRecyclerView.addOnItemTouchListener(new RedEnvelopeItemClickListener(this));

    }

    /**
     * Builds the query from the token (only when it is non-empty), the paging values and the
     * region ids, then sends it as a GET. The success, error and failure paths each end by
     * updating the refresh layout and the adapter.
     */
    private void requestRedEnvelopes() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        if (!"".equals(token) && !TextUtils.isEmpty(token) && token != null) {
            map.put("token", token);
        }
        map.put("size", pageSize);
        map.put("page", pageIndex);
        map.put("province", provinceId);
        map.put("city", cityId);
        map.put("area", areaId);

        ApiRequest.newBuilder().url("v1/red/list").params(map).success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
                if (object != null) {
                    // A non-zero errorCode clears the list, shows the empty view and toasts the
                    // server's msg.
                    int errorCode = object.getInteger("errorCode");
                    String msg = object.getString("msg");
                    if (errorCode == 0) {
                        LogUtil.logDebug("RedEnvelopesDelegate", "response:" + response);
                        // The response is parsed a second time to read data.count into totalCount
                        // before the items are converted.
                        totalCount = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data").getInteger("count");
                        ArrayList<MultipleItemEntity> item = new UsableRedEnvelopeConverter().setJsonData(response).convert();
                        showRedEnvelopes(isRefreshing, item);


                    } else {
                        stopRefreshAndLoad();
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                        ToastUtil.showToast(activity, msg);
                    }

                }

            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                stopRefreshAndLoad();
                // Error and failure keep the current data but switch the placeholder to the
                // tappable error view.
                adapter.setEmptyView(errorView);
                ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                stopRefreshAndLoad();
                adapter.setEmptyView(errorView);
                ToastUtil.showToast(activity, "网络连接异常,请检查网络状态!");
            }
        }).build().get();
    }

    /**
     * 停止刷新或加载更多
     */
    private void stopRefreshAndLoad() {
        if (mRefreshLayout != null) {
            if (isRefreshing) {
                mRefreshLayout.g();//结束刷新
                mRefreshLayout.b(false);
            } else {
                mRefreshLayout.h();//结束加载
            }
        }

    }

    /**
     * Applies one successful page: a refresh replaces the list, a load-more appends to it, and
     * either way pageIndex moves on. Example with pageSize 20 and totalCount 45: two pages of 20
     * leave the footer off, while a third page of 5 gives count 5 < 20, so paging is closed and
     * the footer is added.
     */
    private void showRedEnvelopes(boolean isRefreshing, List data) {

        // Incremented even for an empty page, so the next load-more asks for the following page.
        pageIndex++;
        final int count = data == null ? 0 : data.size();

        if (isRefreshing) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            // On refresh, any earlier footer is removed so that it is only re-added if this new
            // first page is also the last.
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(footerView);
            }
            adapter.setNewData(data);
        } else {

            if (count > 0) {
                adapter.addData(data);
            }

            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }

        }
        // An empty result after either a replace or an append swaps the loading or error
        // placeholder for the empty view.
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(emptyView);
        }
        // Paging ends when the page is short or the adapter count has reached the server total.
        // The footer is removed first so it is never added twice.
        if (count < pageSize || totalCount == adapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(footerView);
            }
            adapter.addFooterView(footerView);
        }
    }

    /**
     * The int is a category type, not a list position: 1, 2 or 3 from the three click handlers,
     * passed with the region ids as arguments to the category screen.
     */
    private void onItemClick2(int position) {
        final ShopOrVelvilinOrBrithdayEnvelopesDelegate delegate = new ShopOrVelvilinOrBrithdayEnvelopesDelegate();
        final Bundle args = new Bundle();
        args.putInt("type", position);
        args.putInt("provinceId", provinceId);
        args.putInt("cityId", cityId);
        args.putInt("areaId", areaId);
        delegate.setArguments(args);
        getSupportDelegate().start(delegate);
    }

    // pull to refresh: reload from the first page
    @Override
    public void b(@NonNull j refreshLayout) {

        // Resetting pageIndex before the request makes the response replace the list starting from
        // page 1.
        pageIndex = 1;
        mRefreshLayout.b(true);
        isRefreshing = true;
        requestRedEnvelopes();
    }

    // load the next page
    @Override
    public void a(@NonNull j refreshLayout) {
        // pageIndex is left as showRedEnvelopes advanced it, so this requests the next page and
        // appends it.
        isRefreshing = false;
        requestRedEnvelopes();
    }
}
