/*
 * Shows one second-level category page: a title and banner from the fragment arguments, a
 * horizontal list of sub-categories, and a two-column grid of goods below it. initView runs its
 * steps in a fixed order (arguments, views, listeners, adapters) before the two requests start,
 * because the request callbacks write into the adapters, the empty and error views and the refresh
 * layout. Sub-categories come from one request keyed by the category id. Goods come page by page:
 * the methods b and a and the goods callbacks share mPage, mIsRefresh and mTotalCount to decide
 * whether to replace or append the list and when to stop paging.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.second;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.index.classify.GoodsClickListener;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.DividerGridItemDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.widget.RoundImageView;
import velvilin.dalralio.com.velvilin.ui.widget.goods.IdeaScrollView;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

/**
 * 二级分类界面Delegate
 */

public class SubClassifyDelegate extends StatusBarFragment
        implements b_2, d {

    @BindView(R2.id.sub_classify_scroll_view)
    IdeaScrollView mScrollView = null;
    @BindView(R2.id.tb_index)
    Toolbar mToolbar = null;
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvTitleBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.rl_root_layout)
    RelativeLayout mRootLayout = null;
    @BindView(R2.id.iv_banner)
    RoundImageView mIvBanner = null;
    @BindView(R2.id.rv_sub_classify)
    RecyclerView mRvSubClassify = null;
    @BindView(R2.id.rl_guess_you_like_view)
    RelativeLayout mRlGuessYouLikeView = null;
    @BindView(R2.id.rv_classify)
    RecyclerView mRecyclerView = null;
    /**
     * Not bound by annotation but looked up by id in initViews; most uses check it for null.
     */
    SmartRefreshLayout mRefreshLayout = null;

    private SubClassifyAdapter mSubClassifyAdapter;

    private MultipleRecyclerAdapter mGuessYouLikeAdapter;

    private String mTitle;

    private String mBannerUrl;

    /**
     * Both views are inflated once, against the root layout's parent but not attached to it;
     * showEmptyView gives one of them to the goods adapter as its empty view.
     */
    private View mEmptyView;
    private View mErrorView;

    /**
     * Category id from the arguments; it is sent as pid for sub-categories and as nav_id for
     * goods.
     */
    private int mCategoryId;

    /**
     * One-based goods page. A refresh resets it to 1, a load-more increments it, and a failed
     * load-more steps it back.
     */
    private int mPage = 1;
    /**
     * A page shorter than this is treated as the last one in setGoodsData.
     */
    private int mPageSize = 20;
    /**
     * True when the goods response should replace the list, false when it should be appended. The
     * callbacks read it when the response arrives, not when the request is sent.
     */
    private boolean mIsRefresh = true;
    /**
     * Total goods count from the response's data.count. It is compared with the adapter's item
     * count to tell when everything is loaded, and it stays 0 until a response sets it.
     */
    private int mTotalCount;

    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        getSupportDelegate().pop();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_sub_classify;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        readArguments();//实际上获取的分类的Id
        initViews(rootView);
        initListeners();
        initAdapters();
        // Both requests start at once, so the sub-category list and the goods grid fill
        // independently as their responses arrive.
        requestCategories();
        loadGoods();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
    }

    /**
     * The views of this page are ButterKnife-bound and BaseFragment.onDestroyView unbinds them;
     * nothing else outlives the view, so there is nothing more to release.
     */
    private void release() {
    }

    /**
     * 获取参数
     */
    private void readArguments() {
        final Bundle arguments = getArguments();
        // Bundle.getInt gives 0 when "id" is absent.
        mCategoryId = arguments.getInt("id");
        mTitle = arguments.getString("title");
        mBannerUrl = arguments.getString("cateBannerUrl");
        LogUtil.logDebug("SubClassifyDelegate", "id:" + mCategoryId);
        LogUtil.logDebug("SubClassifyDelegate", "title:" + mTitle);
        LogUtil.logDebug("SubClassifyDelegate", "mBannerUrl:" + mBannerUrl);
    }

    private void initViews(View view) {
        mToolbar.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        mIvTitleBack.setVisibility(View.VISIBLE);
        mIvTitleBack.setImageResource(R.mipmap.icon_black_back);
        mTvTitle.setTextColor(getContext().getResources().getColor(R.color.app_text_black));
        mTvTitle.setText(mTitle);
        if (mIvBanner != null) {
            // Only the first of several comma-separated banner URLs is shown; for "a.jpg,b.jpg",
            // a.jpg is loaded. A value without a comma is loaded unchanged.
            if (mBannerUrl.contains(",")) {
                String[] urls = mBannerUrl.split(",");
                String url = urls[0];
                Glide
                        .with(getContext())
                        .load(url)
                        .apply(MultipleRecyclerAdapter.REQUEST_OPTIONS)
                        .into(mIvBanner);
            } else {
                Glide
                        .with(getContext())
                        .load(mBannerUrl)
                        .apply(MultipleRecyclerAdapter.REQUEST_OPTIONS)
                        .into(mIvBanner);
            }
        }
        mRefreshLayout = view.findViewById(R.id.smart_refresh_sub_classify);
        // Passing the parent with attach set to false gives the views layout params for that
        // parent without adding them to it.
        mEmptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRootLayout.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRootLayout.getParent(), false);
        //实例化布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSubClassify.setLayoutManager(linearLayoutManager);

        // Two vertical columns, with a 10 dp gap (converted to pixels for the screen density)
        // added as an item decoration.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        int space = DensityUtils.dipToPx(activity, 10);
        final DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(space);
        mRecyclerView.addItemDecoration(dividerGridItemDecoration);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        if (mRefreshLayout != null) {
            mRefreshLayout.a((d) this);
            mRefreshLayout.a((b_2) this);
            mRefreshLayout.b(true);
        }
        // A tap on the error view repeats both requests with the current mPage and mIsRefresh, so
        // it retries the page and mode that were last in effect.
        mErrorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                requestCategories();
                loadGoods();
            }
        });
        // Taps on sub-category rows open the next level; taps in the goods grid go to
        // GoodsClickListener.
        final SubClassifyItemClickListener subClassifyItemClickListener = new SubClassifyItemClickListener(this);
        mRvSubClassify.addOnItemTouchListener(subClassifyItemClickListener);
        mRecyclerView.addOnItemTouchListener(new GoodsClickListener(this));
    }

    /**
     * 初始化适配器
     */
    private void initAdapters() {
        // Both adapters start with no data; the request callbacks fill them through setNewData or
        // addData.
        mSubClassifyAdapter = new SubClassifyAdapter(null);
        mRvSubClassify.setAdapter(mSubClassifyAdapter);
        mGuessYouLikeAdapter = new MultipleRecyclerAdapter(null);
        mRecyclerView.setAdapter(mGuessYouLikeAdapter);
    }

    /**
     * 处理json数据
     */
    private void onWithdraw(String json) {
        final ClassifyDataConverter converter = new ClassifyDataConverter();
        // Type 89 is the same number SubClassifyAdapter registers its row layout under.
        converter.setRequestType(89);
        final ArrayList<MultipleItemEntity> entities = converter.setJsonData(json).convert();
        mSubClassifyAdapter.setNewData(entities);
    }

    private ArrayList<MultipleItemEntity> parseGoodsList(JSONObject data, String json) {
        if (data != null) {
            // When data is null, mTotalCount keeps the value from the previous response.
            mTotalCount = data.getInteger("count");
        }
        LogUtil.logDebug("SubClassifyDelegate", "mCount :-->" + mTotalCount);
        final ClassifyDataConverter converter = new ClassifyDataConverter();
        // Type 90 converts the same full response string for the goods grid.
        converter.setRequestType(90);
        final ArrayList<MultipleItemEntity> entities = converter
                .setJsonData(json).convert();
        return entities;
    }

    /**
     * A refresh replaces the goods list and a load-more appends to it; after that, paging is
     * closed when the page is short or the count is reached. Example: mTotalCount is 45, pages of
     * 20; page 3 brings 5 items, 5 < 20 takes the short-page branch, and loadMoreEnd runs if
     * getItemCount is then 45.
     */
    private void setGoodsData(boolean isRefresh, ArrayList<MultipleItemEntity> entities) {
        // A null list counts as an empty page, so size is 0 and the short-page branch runs.
        final int size = entities == null ? 0 : entities.size();
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            mGuessYouLikeAdapter.setNewData(entities);
        } else {
            if (size > 0) {
                mGuessYouLikeAdapter.addData(entities);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }
        //小于一页，不自动上拉
        if (size < mPageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            // loadMoreEnd needs an exact match between mTotalCount and the item count; a short
            // page with a different count leaves the adapter's load-more state as it is.
            if (mTotalCount == mGuessYouLikeAdapter.getItemCount()) {
                mGuessYouLikeAdapter.loadMoreEnd();
            }
        } else {
            // A full page can still be the last one: with a total of 40 and pages of 20, page 2
            // brings the count to 40 and paging closes here.
            if (mTotalCount == mGuessYouLikeAdapter.getItemCount()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                mGuessYouLikeAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * 分类数据请求
     */
    private void requestCategories() {
        // Asks for level-2 categories under mCategoryId. A non-zero errorCode, an error or a
        // failure leaves the sub-category list as it was.
        ApiRequest.newBuilder()
                .url("v1/goods/category")
                .params("level", 2)
                .params("pid", mCategoryId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject jsonObject = JSON.parseObject(response);
                        Integer errorCode = jsonObject.getInteger("errorCode");
                        if (errorCode == 0) {
                            onWithdraw(response);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .execute();
    }

    /**
     * Every goods load goes through here and uses the current mPage and mIsRefresh.
     */
    private void loadGoods() {
        requestHotGoods();
    }

    /**
     * 根据分类请求相应的商品
     */
    private void requestHotGoods() {
        // Sends the current mPage and mPageSize for the category; the callbacks below decide
        // replace or append by mIsRefresh when the response arrives.
        ApiRequest.newBuilder()
                .url("v1/index/hotGoodsList")
                .params("nav_id", mCategoryId)
                .params("page", mPage)
                .params("size", mPageSize)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject root = JSON.parseObject(response);
                        if (root != null) {

                            // data may be null; parseGoodsList then keeps the previous total
                            // count.
                            final JSONObject data = root.getJSONObject("data");

                            final int errorCode = root.getInteger("errorCode");
                            final String msg = root.getString("msg");

                            // On success the goods section is made visible. A non-zero errorCode
                            // shows the server's msg instead and leaves the section's visibility
                            // as it was.
                            if (errorCode == 0) {
                                if (mRlGuessYouLikeView != null) {
                                    mRlGuessYouLikeView.setVisibility(View.VISIBLE);
                                }
                                final ArrayList<MultipleItemEntity> entities = parseGoodsList(data, response);
                                // An empty page gives a toast and the empty view. A refresh also
                                // clears the old list; a load-more keeps it.
                                if (entities != null && entities.size() > 0) {
                                    setGoodsData(mIsRefresh, entities);
                                } else {
                                    if (mIsRefresh) {
                                        mGuessYouLikeAdapter.setNewData(entities);
                                    }
                                    showEmptyView("暂无数据!", mEmptyView);
                                }
                            } else if (mRlGuessYouLikeView != null) {
                                showEmptyView(msg, mEmptyView);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        showEmptyView("网络繁忙,请稍后再试!", mErrorView);
                        // A failed load-more undoes the page increment made in a, so the next
                        // attempt asks for the same page again; a failed refresh leaves mPage at
                        // 1.
                        if (!mIsRefresh) {
                            --mPage;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.b(true);
                            }
                        }
                        if (mRlGuessYouLikeView != null) {
                            // The goods section is hidden after an error, and after a failure
                            // below as well.
                            mRlGuessYouLikeView.setVisibility(View.GONE);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // Same recovery as onError, with a different toast.
                        showEmptyView("网络连接异常,请检查网络状态!", mErrorView);
                        if (!mIsRefresh) {
                            --mPage;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.b(true);
                            }
                        }
                        if (mRlGuessYouLikeView != null) {
                            mRlGuessYouLikeView.setVisibility(View.GONE);
                        }
                    }
                })
                .build()
                .execute();
    }

    /**
     * 显示空或异常状态view
     */
    private void showEmptyView(String content, View emptyView) {
        // The view passed in decides what the grid shows while it has no items: mEmptyView for
        // empty data or a server error message, mErrorView for network problems, where a tap
        // retries.
        ToastUtil.showToast(activity, content);
        mGuessYouLikeAdapter.setEmptyView(emptyView);
        if (mRefreshLayout != null) {
            if (mIsRefresh) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
    }

    // 下拉刷新
    @Override
    public void b(@NonNull j refreshlayout) {
        // Resets to page 1 in replace mode and reloads both lists, so the sub-category row is
        // rebuilt as well.
        mPage = 1;
        mIsRefresh = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        requestCategories();
        loadGoods();
    }

    // 上拉加载更多
    @Override
    public void a(@NonNull j refreshlayout) {
        mIsRefresh = false;
        // No request is sent when the adapter already holds mTotalCount items or more. Before any
        // response mTotalCount is 0, so this branch is taken then.
        if (mTotalCount <= mGuessYouLikeAdapter.getItemCount()) {
            mRefreshLayout.h();
            mRefreshLayout.b(false);
        } else {
            // The page is raised before the request; the error and failure callbacks lower it
            // again.
            ++mPage;
            loadGoods();
        }
    }
}
