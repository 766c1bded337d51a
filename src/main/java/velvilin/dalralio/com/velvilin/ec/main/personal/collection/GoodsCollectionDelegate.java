/*
 * Shows the user's collected goods as a paged list, with an edit mode for selecting and removing
 * goods and a tap-through to a goods detail page. initView resets the state, sets up the title
 * bar, helper views and adapter, and registers this fragment with the refresh layout.
 * requestCollectionList posts the token, pageNumber and pageSize. onWithdraw, onRequestFailure or
 * onNetworkError then take the result. The isRefreshing flag, set by whichever step starts a
 * request, decides whether setListData replaces or appends rows, and the server's totalCount
 * decides when the end footer appears. isEditMode and isAllSelected are copied into each item's
 * COLLECTION_GOODS_EDIT and COLLECTION_GOODS_EDIT_SELECT fields, and removal sends the selected
 * ids and then reloads from page one.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.collection;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectionDelegate extends StatusBarFragment implements com.scwang.smartrefresh.layout.c.b_2, d, CollectionListAdapter.CollectionItemListener {

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_right_btn)
    AppCompatTextView mTvTitleRight = null;

    @BindView(R2.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout = null;
    @BindView(R2.id.rv_order_recyclerview)
    RecyclerView mRecyclerView = null;

    @BindView(R2.id.rl_cancel_collection)
    RelativeLayout mRlGoodsCancelCollectionLayout = null;
    @BindView(R2.id.iv_select_all)
    AppCompatImageView mIvSelectAll = null;

    /**
     * Sent as the request size and also used as the threshold in setListData: a page with fewer
     * than 20 items is treated as the last one.
     */
    private int pageSize = 20;
    /**
     * One-based page index; every reload path resets it to 1, and only a(j) increments it before
     * fetching the next page.
     */
    private int pageNumber = 1;

    /**
     * Read once in initData and sent with both the list request and the removal request.
     */
    private String token;

    /**
     * True means the next list response replaces the adapter data; false means it is appended.
     * showEmptyOrError also uses it to choose between g() and h().
     */
    private boolean isRefreshing = true;
    /**
     * Copied into every newly loaded item in onWithdraw, so pages fetched while editing also show
     * in edit mode.
     */
    private boolean isEditMode = false;
    private boolean isAllSelected = false;
    /**
     * Server-reported total from data.count, compared with the adapter's item count to decide
     * whether more pages remain; it keeps its previous value when a response has no data object.
     */
    private int totalCount;
    /**
     * Added as the adapter footer once all goods are loaded; any existing footer is removed first
     * so the same view is not added twice.
     */
    private View footerView;
    private View loadingView;
    /**
     * Shown for a non-zero errorCode or an unparsable body, while errorView is shown when the
     * request errors or the network fails; tapping errorView reloads.
     */
    private View emptyView;
    private View errorView;
    private CollectionListAdapter collectionAdapter;
    private static final String TAG = GoodsCollectionDelegate.class.getSimpleName();


    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        getProxyActivity().pop();
    }

    @OnClick(R2.id.tv_right_btn)
    void onEditOrCompleteClick() {
        // The right title button is hidden whenever the list falls back to the empty or error
        // view, so edit mode can only toggle after a successful load.
        if (mTvTitleRight.getVisibility() == View.VISIBLE) {
            isEditMode = !isEditMode;
            setAllEditMode(isEditMode);
            if (isEditMode) {
                mRlGoodsCancelCollectionLayout.setVisibility(View.VISIBLE);
                mTvTitleRight.setText(getResources().getString(R.string.complete));
            } else {
                mRlGoodsCancelCollectionLayout.setVisibility(View.GONE);
                mTvTitleRight.setText(getResources().getString(R.string.edit));
            }
            // Every toggle, into or out of edit mode, resets the select-all icon and flag to
            // unselected.
            mIvSelectAll.setImageResource(R.mipmap.setup_address_icon_gray);
            isAllSelected = false;
        }
    }

    @OnClick(R2.id.ll_select_all)
    void onClickSelectAll() {
        // The removal bar is visible only in edit mode, so select-all does nothing outside it.
        if (mRlGoodsCancelCollectionLayout.getVisibility() == View.VISIBLE) {
            isAllSelected = !isAllSelected;
            updateSelectAllState();
        }
    }

    @OnClick(R2.id.tv_cancel_attention)
    void onCancelCollectionClick() {
        // Gathers the ids of items whose select field is true; for example, selected ids 12 and 40
        // are joined below into "12,40" and sent as gid.
        ArrayList<Integer> cancelList = new ArrayList<>();
        ArrayList<MultipleItemEntity> data = (ArrayList<MultipleItemEntity>) collectionAdapter.getData();
        for (MultipleItemEntity entity : data) {
            boolean isSelected = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_EDIT_SELECT);
            if (isSelected) {
                int id = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_ID);
                cancelList.add(id);
            }
        }
        // With nothing selected, only a toast is shown and neither the dialog nor the request
        // happens.
        if (cancelList.size() == 0) {
            ToastUtil.showToast(activity, "请选择需要取消关注的商品");
            return;
        }
        String ids = TextUtils.join(",", cancelList);
        // Reuses a generic hints layout with its content line hidden; only the confirm button
        // sends the removal request.
        AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
        dialog.findViewById(R.id.tv_hints_content).setVisibility(View.GONE);
        ((AppCompatTextView) dialog.findViewById(R.id.tv_hints_title)).setText("是否取消关注?");
        dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // status 0 removes the selected goods from the collection
            ApiRequest.newBuilder()
                    .url("v1/collection/setGoods")
                    .params("token", token)
                    .params("gid", ids)
                    .params("status", 0)
                    .success(apiResponse -> {
                                LogUtil.logDebug(TAG, "取消关注response:" + apiResponse);
                                // On errorCode 0, resets to page one in refresh mode and requests
                                // the list again, so removed goods disappear and paging restarts.
                                // Any other code only shows a toast and leaves the list and
                                // selections as they are.
                                int errorCode = com.alibaba.fastjson.JSON.parseObject(apiResponse).getInteger("errorCode");
                                if (errorCode == 0) {
                                    String msg = com.alibaba.fastjson.JSON.parseObject(apiResponse).getString("msg");
                                    ToastUtil.showToast(activity, msg);
                                    pageNumber = 1;
                                    isRefreshing = true;
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.b(true);
                                    }
                                    requestCollectionList();
                                } else {
                                    ToastUtil.showToast(activity, "取消关注失败!");
                                }
                            }
                    ).error(
                    (code, msg) -> ToastUtil.showToast(activity, "网络繁忙,请稍后再试!")
            )
                    .failure(() -> ToastUtil.showToast(activity, "网络连接异常,请检查网络状态!"))
                    .build().execute();
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_shop_collection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        // Order matters: initViews inflates emptyView before initEmptyView fills its texts, and
        // initRecyclerView creates collectionAdapter before its listener is set at the end.
        initData();
        initViews();
        initRecyclerView();
        initEmptyView();
        // The casts pick which overload of a receives this fragment; the b(j) and a(j) methods
        // below then handle reloading page one and fetching the next page.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        mRefreshLayout.i();
        collectionAdapter.setListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cleanUp();
    }

    /**
     * The views of this page are ButterKnife-bound and BaseFragment.onDestroyView unbinds them;
     * nothing else outlives the view, so there is nothing more to release.
     */
    private void cleanUp() {
    }


    private void initData() {
        isEditMode = false;
        isAllSelected = false;
        token = PersonalInfo.getInstance().getToken();
    }

    private void initViews() {
        mTvTitle.setText(getResources().getString(R.string.goods_collection));
        mTvTitleRight.setText(getResources().getString(R.string.edit));
        mRlGoodsCancelCollectionLayout.setVisibility(View.GONE);
        // Inflated against the RecyclerView's parent with attachToRoot false, so the layout params
        // resolve without adding the views to the hierarchy; the adapter places them later.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // Tapping the error view reloads the list from the first page.
        errorView.setOnClickListener(v -> {
            pageNumber = 1;
            isRefreshing = true;
            if (mRefreshLayout != null) {
                mRefreshLayout.b(true);
            }
            requestCollectionList();
        });
    }

    private void initEmptyView() {
        ((AppCompatImageView) emptyView.findViewById(R.id.iv_image_hint)).setImageResource(R.mipmap.defaultpage_collection);
        ((AppCompatTextView) emptyView.findViewById(R.id.tv_no_data)).setText("暂无收藏");
        ((AppCompatTextView) emptyView.findViewById(R.id.tv_no_data_hint_content)).setText("别那么高傲，快去收藏些吧～");
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager((getContext())));
        // The adapter starts with null data. Change animations are turned off so that the
        // full-range notifyItemRangeChanged calls used for edit and select toggles rebind rows
        // without a cross-fade.
        collectionAdapter = new CollectionListAdapter(this, null);
        mRecyclerView.setAdapter(collectionAdapter);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    /**
     * Finishes the pending refresh or load-more call according to isRefreshing and calls b(false).
     * It then clears the list, leaves edit mode, hides the edit button and removal bar, and shows
     * msg.
     */
    private void showEmptyOrError(View emptyOrErrorView, String msg) {
        if (mRefreshLayout != null) {
            if (isRefreshing) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
        isAllSelected = false;
        isEditMode = false;
        collectionAdapter.setNewData(null);
        collectionAdapter.setEmptyView(emptyOrErrorView);
        mTvTitleRight.setText(getResources().getString(R.string.edit));
        mTvTitleRight.setVisibility(View.GONE);
        mRlGoodsCancelCollectionLayout.setVisibility(View.GONE);
        ToastUtil.showToast(activity, msg);
    }

    /**
     * Callbacks: onWithdraw on a successful response, onRequestFailure on an error code and
     * message, onNetworkError on a connection failure.
     */
    private void requestCollectionList() {
        ApiRequest.newBuilder()
                .url("v1/collection/listGoods")
                .params("token", token)
                .params("page", pageNumber)
                .params("size", pageSize)
                .success(this::onWithdraw)
                .error(this::onRequestFailure)
                .failure(this::onNetworkError)
                .build().execute();
    }

    /**
     * Parses the body. A null parse shows the empty view with a fixed text, and a non-zero
     * errorCode shows it with the server's msg. On success it updates totalCount, shows the edit
     * button again, and stamps each converted item with the current edit mode and as unselected
     * before passing them to setListData.
     */
    private void onWithdraw(String apiResult) {
        LogUtil.logDebug(TAG, "getCollectionGoodsList:" + apiResult);
        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(apiResult);
        if (jsonObject != null) {
            int errorCode = jsonObject.getInteger("errorCode");
            String msg = jsonObject.getString("msg");
            if (errorCode == 0) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject != null) {
                    totalCount = dataObject.getInteger("count");
                }
                if (mTvTitleRight.getVisibility() == View.GONE) {
                    mTvTitleRight.setVisibility(View.VISIBLE);
                }
                // The converter is given the whole response string, not just the data object.
                List<MultipleItemEntity> data = new CollectionGoodsConverter().setJsonData(apiResult).convert();
                for (MultipleItemEntity entity : data) {
                    entity.setField(CollectionFieldKeys.COLLECTION_GOODS_EDIT, isEditMode);
                    entity.setField(CollectionFieldKeys.COLLECTION_GOODS_EDIT_SELECT, false);
                }
                setListData(isRefreshing, data);
            } else {
                showEmptyOrError(emptyView, msg);
            }
        } else {
            showEmptyOrError(emptyView, "暂无数据!");
        }
    }

    /**
     * The code and msg from the request are ignored; a fixed message is shown.
     */
    private void onRequestFailure(int code, String msg) {
        showEmptyOrError(errorView, "网络繁忙,请稍后再试!");
    }

    private void onNetworkError() {
        showEmptyOrError(errorView, "网络异常,请检查网络状态!");
    }

    /**
     * Worked example with pageSize 20 and totalCount 45: page 1 (20 items) replaces the list and
     * paging continues. Page 2 appends up to 40. Page 3 returns 5 items, which are appended to 45;
     * since 5 < 20, b(false) is called and, with 45 <= item count, the footer is set. The else-if
     * covers a full last page, for example totalCount 40 reached by page 2.
     */
    private void setListData(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            collectionAdapter.setNewData(data);
        } else {
            if (size > 0) {
                collectionAdapter.addData(data);
            }
            mRefreshLayout.h();
        }
        // once everything is loaded, disable load-more and show the "no more data" footer
        if (size < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (totalCount <= collectionAdapter.getItemCount()) {
                if (collectionAdapter.getFooterLayout() != null){
                    collectionAdapter.removeFooterView(footerView);
                }
                collectionAdapter.setFooterView(footerView);
            }
        } else if (totalCount <= collectionAdapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (collectionAdapter.getFooterLayout() != null){
                collectionAdapter.removeFooterView(footerView);
            }
            collectionAdapter.setFooterView(footerView);
        }
        // New items always arrive unselected, so the select-all flag and icon are reset to match.
        isAllSelected = false;
        mIvSelectAll.setImageResource(R.mipmap.setup_address_icon_gray);
    }

    /**
     * Writes the edit flag into every loaded item and rebinds the item rows so they redraw in or
     * out of edit mode.
     */
    private void setAllEditMode(boolean isEdit) {
        @SuppressWarnings("unchecked")
        ArrayList<MultipleItemEntity> data = (ArrayList<MultipleItemEntity>) collectionAdapter.getData();
        if (data != null) {
            for (MultipleItemEntity entity : data) {
                entity.setField(CollectionFieldKeys.COLLECTION_GOODS_EDIT, isEdit);
            }
        }
        // the footer row is left out of the refreshed range
        if (collectionAdapter.getFooterLayout() != null) {
            collectionAdapter.notifyItemRangeChanged(0, collectionAdapter.getItemCount() - 1);
        } else {
            collectionAdapter.notifyItemRangeChanged(0, collectionAdapter.getItemCount());
        }
    }

    /**
     * Sets the icon from isAllSelected and gives every item that same selection value, so
     * select-all both selects and clears all items.
     */
    private void updateSelectAllState() {
        if (isAllSelected) {
            mIvSelectAll.setImageResource(R.mipmap.setup_address_icon_pink);
        } else {
            mIvSelectAll.setImageResource(R.mipmap.setup_address_icon_gray);
        }
        ArrayList<MultipleItemEntity> data = (ArrayList<MultipleItemEntity>) collectionAdapter.getData();
        if (data != null) {
            for (MultipleItemEntity entity : data) {
                entity.setField(CollectionFieldKeys.COLLECTION_GOODS_EDIT_SELECT, isAllSelected);
            }
        }
        // As in setAllEditMode, the footer row is excluded from the rebound range.
        if (collectionAdapter.getFooterLayout() != null) {
            collectionAdapter.notifyItemRangeChanged(0, collectionAdapter.getItemCount() - 1);
        } else {
            collectionAdapter.notifyItemRangeChanged(0, collectionAdapter.getItemCount());
        }
    }

    /**
     * Restarts from page one in refresh mode and calls b(true) before requesting, so the response
     * replaces the list.
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        pageNumber = 1;
        isRefreshing = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        requestCollectionList();
    }

    /**
     * Switches to append mode. If totalCount is already reached, it ends without a request and
     * sets the footer. Otherwise it requests the next page; for example, totalCount 45 with 40
     * items fetches page 3.
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        isRefreshing = false;
        if (totalCount <= collectionAdapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            if (collectionAdapter.getFooterLayout() != null){
                collectionAdapter.removeFooterView(footerView);
            }
            collectionAdapter.setFooterView(footerView);
        } else {
            pageNumber++;
            requestCollectionList();
        }
    }

    @Override
    public void onItemClick(MultipleViewHolder holder, MultipleItemEntity entity) {
        // In edit mode a tap only toggles this item's selection and rebinds the rows; the item is
        // not opened.
        if (isEditMode) {
            boolean editSelect = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_EDIT_SELECT);
            entity.setField(CollectionFieldKeys.COLLECTION_GOODS_EDIT_SELECT, !editSelect);
            if (collectionAdapter.getFooterLayout() != null) {
                collectionAdapter.notifyItemRangeChanged(0, collectionAdapter.getItemCount() - 1);
            } else {
                collectionAdapter.notifyItemRangeChanged(0, collectionAdapter.getItemCount());
            }
        } else {
            // Outside edit mode, the detail page opens with the goods id under "id" only for
            // status 1; any other status shows a toast.
            int shelves = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_STATUS);
            // status 1 means the goods are still on sale
            if (shelves == 1) {
                int goodsId = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_ID);
                GoodsDetailDelegate detallDelegate = new GoodsDetailDelegate();
                Bundle bundle = new Bundle();
                bundle.putInt("id", goodsId);
                detallDelegate.setArguments(bundle);
                getProxyActivity().start(detallDelegate, 1);
            } else {
                ToastUtil.showToast(activity, "该商品已下架!");
            }
        }
    }
}
