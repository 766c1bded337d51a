/*
 * Shows a paginated list of the stores the user follows, loaded from "v1/collection/listStore",
 * and lets the user tick stores and unfollow them through "v1/collection/setStore". The fields
 * page, refreshing and totalCount drive paging: a reload sets page to 1 and refreshing to true so
 * the result replaces the adapter data, while the other path increments page and appends. editMode
 * and the selection are copied into each item's COLLECTION_SHOP_EDIT and
 * COLLECTION_SHOP_EDIT_SELECT fields, which rows read when rebound. initView must run first,
 * because it reads the token and coordinates every request sends, creates the adapter and state
 * views, and registers this object with the refresh layout.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.map.LocationHelper;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to mRefreshLayout as both the d and the b_2 listener in initView, with b(j) and a(j)
 * below as its overridden entry points; it is also the item listener of its own adapter.
 */
public class FocusOnStoresDelegate extends StatusBarFragment implements
        b_2, d,
        CollectionListAdapter.CollectionItemListener {
    private static final String tag = "FocusOnStoresDelegate";

    /**
     * Created with null data in initRecyclerView; every click handler dereferences it, so none of
     * them may run before initView.
     */
    private CollectionListAdapter adapter;
    /**
     * token, latitude and longitude are read once in loadUserInfo and sent unchanged with every
     * later request.
     */
    private String token;
    private Double latitude;
    private Double longitude;

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.tv_right_btn)
    AppCompatTextView mTvTitleRight = null;
    @BindView(R.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout = null;
    @BindView(R.id.rv_order_recyclerview)
    RecyclerView mRecyclerView = null;
    @BindView(R.id.rl_cancel_collection)
    RelativeLayout mRlCancelCollection = null;
    @BindView(R.id.iv_select_all)
    AppCompatImageView mIvSelectAll = null;

    /**
     * Sent as the page size and also used as the last-page test: a response with fewer items than
     * this is treated as the final page.
     */
    private int pageSize = 20;
    /**
     * 1-based; reset to 1 by every reload path and incremented only in a(j).
     */
    private int page = 1;
    /**
     * Taken from data.count of the last successful list response; when adapter.getItemCount()
     * reaches it, no further page is requested.
     */
    private int totalCount;
    /**
     * true makes the next list result replace the adapter data, false makes it append.
     */
    private boolean refreshing = true;
    private boolean editMode = false;
    private boolean allSelected = false;

    /**
     * Inflated once in initViews; emptyView is shown for a nonzero errorCode, errorView for a
     * request error or a network failure.
     */
    private View emptyView;
    private View errorView;
    private View loadingView;
    /**
     * 底部没有更多数据界面
     */
    private View noMoreDataView;

    @OnClick(R.id.iv_title_back)
    void onBackClick() {
        getSupportDelegate().l();
    }

    @OnClick(R.id.tv_right_btn)
    void onClickEdit() {
        // With an item count of 0 or 1 the tap does nothing; otherwise it flips editMode, rewrites
        // every item, swaps the button label and shows or hides the bottom bar.
        LogUtil.logDebug(tag, "onClickEdit:" + adapter.getItemCount());
        if (adapter.getItemCount() > 1) {
            editMode = !editMode;
            if (editMode) {
                setEditMode(true);
                mTvTitleRight.setText(getResources().getString(R.string.complete));
                mRlCancelCollection.setVisibility(View.VISIBLE);
            } else {
                setEditMode(false);
                mTvTitleRight.setText(getResources().getString(R.string.edit));
                mRlCancelCollection.setVisibility(View.GONE);
            }
            // Both entering and leaving edit mode reset select-all, matching setEditMode, which
            // unticks every item.
            mIvSelectAll.setImageResource(R.mipmap.setup_address_icon_gray);
            allSelected = false;
        }
    }

    @OnClick(R.id.ll_select_all)
    void onClickSelectAll() {
        // The bottom bar is visible only in edit mode, so select-all is ignored outside it.
        if (mRlCancelCollection.getVisibility() == View.VISIBLE) {
            toggleSelectAll();
        }
    }

    @OnClick(R.id.tv_cancel_attention)
    void onCancelCollectionClick() {
        // Collects the ids of ticked items and joins them with commas, so ticked shops 3 and 7
        // give "3,7"; with nothing ticked only a toast is shown and no dialog opens.
        ArrayList<Integer> shopIds = new ArrayList<>();
        for (MultipleItemEntity entity : adapter.getData()) {
            boolean edit = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_EDIT_SELECT);
            if (edit) {
                shopIds.add(entity.getField(CollectionFieldKeys.COLLECTION_SHOP_ID));
            }
        }
        if (shopIds.size() == 0) {
            ToastUtil.showToast(_mActivity, "请选择需要取消关注的店铺");
            return;
        }
        String ids = TextUtils.join(",", shopIds);

        AlertDialog mDialog = DialogUtils.showFullWidthDialog(_mActivity, R.layout.info_hints_layout, Gravity.CENTER);
        mDialog.findViewById(R.id.tv_hints_content).setVisibility(View.GONE);
        ((AppCompatTextView) mDialog.findViewById(R.id.tv_hints_title)).setText("是否取消关注?");
        mDialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(view -> {
            dismissDialog(mDialog, view);
        });
        // The unfollow request is sent only from the confirm button, using the ids captured when
        // the dialog opened.
        mDialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(view -> {
            cancelCollection(mDialog, ids, view);
        });
    }

    /**
     * Closes the dialog without sending any request.
     */
    private static void dismissDialog(AlertDialog mDialog, View view) {
        mDialog.dismiss();
    }

    private void cancelCollection(AlertDialog mDialog, String ids, View view) {
        // Dismisses the dialog first, then posts status 0 with the joined ids, routing success,
        // error and failure to the three handlers below.
        mDialog.dismiss();
        ApiRequest.newBuilder()
                .url("v1/collection/setStore")
                .params("token", token)
                .params("status", 0)
                .params("sid", ids)
                .success(response -> {
                    handleCancelResponse(response);
                })
                .error((code, msg) -> {
                    onCancelRequestError(code, msg);
                })
                .failure(() -> {
                    onCancelNetworkFailure();
                })
                .build()
                .execute();
    }

    private void handleCancelResponse(String response) {
        LogUtil.logDebug(tag, "取消关注response:" + response);
        // On errorCode 0 it shows the server message and reloads page 1 in replace mode; editMode
        // is left as it is, so the reloaded rows keep edit mode but come back unticked.
        if (JSON.parseObject(response).getInteger("errorCode") == 0) {
            String msg = JSON.parseObject(response)
                    .getString("msg");
            ToastUtil.showToast(_mActivity, msg);
            //重新加载列表
            page = 1;
            refreshing = true;
            if (mRefreshLayout != null) {
                mRefreshLayout.b(true);
            }
            requestStoreList();
        } else {
            ToastUtil.showToast(_mActivity, "取消关注失败!");
        }
    }

    /**
     * code and msg are not shown; only a fixed toast appears, and the list and edit state stay
     * untouched.
     */
    private void onCancelRequestError(int code, String msg) {
        ToastUtil.showToast(_mActivity, "网络繁忙,请稍后再试!");
    }

    private void onCancelNetworkFailure() {
        ToastUtil.showToast(_mActivity, "网络连接异常,请检查网络状态!");
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_focus_on_stores;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // loadUserInfo runs before any request, and initViews must precede initEmptyView, which
        // fills the emptyView it inflates.
        loadUserInfo();
        initViews();
        initRecyclerView();
        initEmptyView();
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((b_2) this);
        mRefreshLayout.i();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        j();
    }

    /**
     * Runs on each initView, so a recreated view always starts outside edit mode with nothing
     * selected.
     */
    private void loadUserInfo() {
        editMode = false;
        allSelected = false;
        token = PersonalInfo.getInstance().getToken();
        latitude = LocationHelper.getLatitude(_mActivity);
        longitude = LocationHelper.getLongitude(_mActivity);
    }

    private void initViews() {
        mTvTitle.setText(getResources().getString(R.string.focus_on_shop));
        mTvTitleRight.setText(getResources().getString(R.string.edit));
        mRlCancelCollection.setVisibility(View.GONE);
        mIvSelectAll.setImageResource(R.mipmap.setup_address_icon_gray);
        // The state views are inflated against the list's parent for layout parameters but not
        // attached; the adapter receives them later.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout,
                (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout,
                (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        noMoreDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // Tapping the error view requests the list again from page 1 in replace mode.
        errorView.setOnClickListener(view -> onErrorViewClick(view));
    }

    private void onErrorViewClick(View view) {
        page = 1;
        refreshing = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        requestStoreList();
    }

    /**
     * Fills the empty-state view, which is also shown, together with the server message, when the
     * list call returns a nonzero errorCode.
     */
    private void initEmptyView() {
        AppCompatImageView ivImageHint = emptyView.findViewById(R.id.iv_image_hint);
        ivImageHint.setImageResource(R.mipmap.defaultpage_collection);
        AppCompatTextView tvNoData = emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText("暂无关注");
        AppCompatTextView tvNoDataContent = emptyView.findViewById(R.id.tv_no_data_hint_content);
        tvNoDataContent.setText("别那么高傲，快去关注些吧～");
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null data; showStoreList or showErrorState supply the first content.
        adapter = new CollectionListAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.b_2.a_2(_mActivity)
                        .b(1)
                        .a(_mActivity.getResources().getColor(R.color.app_line))
                        .a()
                        .c()
        );
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setListener(this);
    }

    /**
     * 请求服务器端列表数据
     */
    private void requestStoreList() {
        // Sends token, page, size and the stored coordinates; success goes to onWithdraw, and
        // error and failure both end in showErrorState with errorView.
        ApiRequest.newBuilder()
                .url("v1/collection/listStore")
                .params("token", token)
                .params("page", page)
                .params("size", pageSize)
                .params("lat", latitude)
                .params("lng", longitude)
                .params("size", pageSize)
                .success(response -> {
                    onWithdraw(response);
                })
                .error((code, msg) -> {
                    onListRequestError(code, msg);
                })
                .failure(() -> {
                    onListNetworkFailure();
                })
                .build()
                .execute();
    }

    private void onWithdraw(String response) {
        LogUtil.logDebug(tag, "response:" + response);
        // If the response does not parse to an object, nothing further happens for this request.
        JSONObject data = JSON.parseObject(response);
        if (data != null) {
            int errorCode = data.getInteger("errorCode");
            String msg = data.getString("msg");
            if (errorCode == 0) {
                JSONObject data1 = JSON.parseObject(response)
                        .getJSONObject("data");
                if (data1 != null) {
                    // When data is absent, totalCount keeps its previous value.
                    totalCount = data1.getInteger("count");
                }
                ArrayList<MultipleItemEntity> list = new CollectionShopConverter()
                        .setJsonData(response)
                        .convert();
                // Each new entity gets the current editMode and starts unticked, so a page
                // appended during edit mode shows its edit controls immediately.
                for (MultipleItemEntity entity : list) {
                    entity.setField(CollectionFieldKeys.COLLECTION_SHOP_EDIT, editMode);
                    entity.setField(CollectionFieldKeys.COLLECTION_SHOP_EDIT_SELECT, false);
                }
                showStoreList(refreshing, list);
                mTvTitleRight.setVisibility(View.VISIBLE);
            } else {
                // A nonzero errorCode clears the list and shows the empty view with the server's
                // msg.
                showErrorState(emptyView, msg);
            }
        }
    }

    private void onListRequestError(int code, String msg) {
        showErrorState(errorView, "网络繁忙,请稍后再试!");
    }

    private void onListNetworkFailure() {
        showErrorState(errorView, "网络连接异常,请检查网络状态!");
    }

    /**
     * The parameter shadows the errorView field, so the caller chooses between the empty and the
     * error view; either way the list is cleared and edit mode, select-all and the edit button are
     * reset.
     */
    private void showErrorState(View errorView, String msg) {
        if (mRefreshLayout != null) {
            if (refreshing) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
        adapter.setNewData(null);
        mTvTitleRight.setText(getResources().getString(R.string.edit));
        mTvTitleRight.setVisibility(View.GONE);
        mRlCancelCollection.setVisibility(View.GONE);

        allSelected = false;
        editMode = false;
        adapter.setEmptyView(errorView);
        ToastUtil.showToast(_mActivity, msg);
    }

    /**
     * refreshing chooses between replacing and appending. Example with totalCount 45 and pageSize
     * 20: pages 1 and 2 each return 20 items, so nothing is marked final; page 3 returns 5, 5 <
     * 20, and once the item count reaches 45 the no-more footer is set.
     */
    private void showStoreList(boolean refreshing, List list) {
        int count = (list == null) ? 0 : list.size();
        if (refreshing) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            adapter.setNewData(list);
        } else {
            if (count > 0) {
                adapter.addData(list);
            }
            mRefreshLayout.h();
        }
        if (count < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            // A short page sets the footer only if totalCount is also reached.
            if (totalCount <= adapter.getItemCount()) {
                // Any existing footer is removed before noMoreDataView is set, so repeated
                // last-page results do not stack it.
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(noMoreDataView);
                }
                adapter.setFooterView(noMoreDataView);
            }
        } else {
            // A full page can still be the last one: with totalCount 40, page 2 returns 20 items
            // and the count reaches 40, so the footer is set here.
            if (totalCount <= adapter.getItemCount()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(noMoreDataView);
                }
                adapter.setFooterView(noMoreDataView);
            }
        }
        // Any list result unticks select-all, since the new rows arrive unticked.
        allSelected = false;
        mIvSelectAll.setImageResource(R.mipmap.setup_address_icon_gray);
    }

    /**
     * Sets every item's edit flag and unticks it, then notifies the changed range. When a footer
     * layout exists the count drops by one, so an item count of 11 notifies 10 positions starting
     * at 0.
     */
    private void setEditMode(boolean editMode) {
        ArrayList<MultipleItemEntity> list = (ArrayList<MultipleItemEntity>) adapter.getData();
        int size = list.size();

        for (int i = 0; i < size; i++) {
            list.get(i).setField(CollectionFieldKeys.COLLECTION_SHOP_EDIT, editMode);
            list.get(i).setField(CollectionFieldKeys.COLLECTION_SHOP_EDIT_SELECT, false);
        }
        if (adapter.getFooterLayout() != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount() - 1);
        } else {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    /**
     * Flips allSelected, sets the icon to pink when selected and gray when not, and writes that
     * value into every item's tick flag.
     */
    private void toggleSelectAll() {
        allSelected = !allSelected;


        if (allSelected) {
            mIvSelectAll.setImageResource(R.mipmap.setup_address_icon_pink);
        } else {
            mIvSelectAll.setImageResource(R.mipmap.setup_address_icon_gray);
        }
        ArrayList<MultipleItemEntity> list = (ArrayList<MultipleItemEntity>) adapter.getData();
        int size = list.size();

        for (int i = 0; i < size; i++) {
            list.get(i).setField(CollectionFieldKeys.COLLECTION_SHOP_EDIT_SELECT, allSelected);
        }
        if (adapter.getFooterLayout() != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount() - 1);
        } else {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    @Override
    public void b(@NonNull j refreshLayout) {
        // Reload entry: resets to page 1 in replace mode and requests the list again.
        page = 1;
        refreshing = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        requestStoreList();
    }

    //加载更多
    @Override
    public void a(@NonNull j refreshLayout) {
        // Puts the next result in append mode. When totalCount is already reached, no request is
        // sent and the footer is set; otherwise page is incremented, so with totalCount 25 and 20
        // items loaded, page 2 is requested.
        refreshing = false;
        if (totalCount <= adapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(noMoreDataView);
            }
            adapter.setFooterView(noMoreDataView);
        } else {
            ++page;
            requestStoreList();
        }
    }


    @Override
    public void onItemClick(MultipleViewHolder holder, MultipleItemEntity entity) {
        LogUtil.logDebug(tag, "onCollectionItemClick");
        int shopId = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_ID);
        // In edit mode the tap flips only this item's tick, and allSelected and its icon are not
        // updated. Otherwise the shop id is put under key "id" in a new ShopDelegate's arguments,
        // which is then passed to getSupportDelegate().a.
        if (editMode) {
            boolean selected = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_EDIT_SELECT);
            entity.setField(CollectionFieldKeys.COLLECTION_SHOP_EDIT_SELECT, !selected);
            if (adapter.getFooterLayout() != null) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount() - 1);
            } else {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        } else {
            ShopDelegate delegate = new ShopDelegate();
            Bundle args = new Bundle();
            args.putInt("id", shopId);
            delegate.setArguments(args);
            getSupportDelegate().a(delegate);
        }
    }
}
