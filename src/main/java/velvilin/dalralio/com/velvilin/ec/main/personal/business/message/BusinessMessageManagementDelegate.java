/*
 * Shows a paged list of shop messages loaded from v1/store/noticeList and lets the user enter a
 * manage mode, tick messages and delete them through v1/store/noticeDel. The fields page,
 * isRefreshing and totalCount are shared by the overridden methods b and a, requestMessageList and
 * handleListData. b starts over at page 1, a asks for the next page, and the success handler
 * either replaces or appends to both items and the adapter. Manage-mode state lives in each
 * entity's ISSHOW and ISSELECT fields; setManageMode, selectAll and onSelectChanged drive it, and
 * showDeleteDialog reads it back to build the id list. A successful delete resets to page 1 and
 * reloads.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import velvilin.dalralio.com.velvilin.ec.main.personal.business.message.MessageManagementAdapter.SelectListener;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.image.ViewUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息管理 Fragment
 */
public class BusinessMessageManagementDelegate extends StatusBarFragment implements b_2, d, SelectListener {

    /**
     * Mirror of all loaded entries in order: cleared on a replace, then appended with each page,
     * so the selection and delete methods iterate over every page loaded so far.
     */
    private ArrayList<MultipleItemEntity> items = new ArrayList<>();
    private MessageManagementAdapter adapter;
    /**
     * 1-based page number sent to the server; reset to 1 by b and after a delete, and incremented
     * only in a.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * True when the next response should replace the list rather than append to it; it starts true
     * so the first load from initView counts as a replace.
     */
    private boolean isRefreshing = true;
    /**
     * selectedIds holds the comma-joined ids built by showDeleteDialog and read later by
     * requestDelete, so the dialog must run before the request.
     */
    private String token,selectedIds;
    /**
     * Server-reported count from data.count; compared with the adapter's item count to decide when
     * no pages remain.
     */
    private int totalCount;
    /**
     * Placeholder views set as the adapter's empty view: loadingView before the first response,
     * emptyView after a load, errorView after an error or failure.
     */
    private View loadingView,errorView,emptyView;
    @BindView(R.id.tv_business_title)
    AppCompatTextView mTvBusinessTitle = null;
    @BindView(R.id.tv_business_right)
    AppCompatTextView mTvBusinessMessageComplete = null;
    @BindView(R.id.rv_business_message_management)
    RecyclerView mRecyclerView = null;
    @BindView(R.id.rl_business_message_management_layout)
    RelativeLayout mRLBusinessMessageManagementLayout = null;
    @BindView(R.id.tv_business_message_all_select)
    AppCompatTextView mTvMessageAllSelecct = null;
    @BindView(R.id.bussiness_message_refresh_layout)
    SmartRefreshLayout mRefreshLayout = null;
    /**
     * All-select toggle state; flipped by the all-select button and recomputed from every item in
     * onSelectChanged.
     */
    private boolean allSelected = false;

    @OnClick(R.id.iv_business_back)
    void onBackClick() {
        getFragmentDelegate().pop();
    }

    @OnClick(R.id.tv_business_right)
    void onBusinessMessageManagementClick() {
        // Does nothing while the list is empty, so manage mode cannot be entered without items.
        if (items.size() > 0) {
            // The button label holds the mode: showing the complete string means manage mode is
            // on, so a click leaves it; any other label enters it.
            if (mTvBusinessMessageComplete.getText().equals(getResources().getString(R.string.complete))) {
                mRLBusinessMessageManagementLayout.setVisibility(View.GONE);
                mTvBusinessMessageComplete.setText(getResources().getString(R.string.manage));
                setManageMode(false);
            } else {
                mRLBusinessMessageManagementLayout.setVisibility(View.VISIBLE);
                mTvBusinessMessageComplete.setText(getResources().getString(R.string.complete));
                setManageMode(true);
            }
        }
    }

    @OnClick(R.id.tv_business_message_all_select)
    void onBusinessMessageAllSelectClick() {
        if (items.size() > 0) {
            if (allSelected) {
                allSelected = false;
            } else {
                allSelected = true;
            }
            selectAll(allSelected);
        }
    }

    /**
     * Leaves manage mode the same way as the top-right button, hiding the bottom bar and clearing
     * every selection through setManageMode(false).
     */
    @OnClick(R.id.btn_business_message_cancel)
    void onMessageCancelClick() {
        mRLBusinessMessageManagementLayout.setVisibility(View.GONE);
        mTvBusinessMessageComplete.setText(getResources().getString(R.string.manage));
        setManageMode(false);
    }


    @OnClick(R.id.btn_business_message_delete)
    void onBusinessMessageDeleteClick() {
        showDeleteDialog();
    }


    @Override
    public Object getLayout() {
        return R.layout.delegate_business_message_management;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mTvBusinessTitle.setText(getResources().getString(R.string.shop_message_manage));
        mTvBusinessMessageComplete.setText(getResources().getString(R.string.manage));

        // The token is read once here and reused for every list and delete request.
        token = PersonalInfo.getInstance().getToken();
        // The fragment is registered with the refresh layout under both interfaces it implements.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((b_2) this);
        // The placeholders must exist before initRecyclerView, which installs loadingView as the
        // empty view, and before the first request.
        initEmptyViews();
        initRecyclerView();
        requestMessageList();
    }


    private void initEmptyViews() {
        //初始化视图
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(),false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(),false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(),false);
        AppCompatImageView appCompatImageView = emptyView.findViewById(R.id.iv_image_hint);
        AppCompatTextView appCompatTextView = emptyView.findViewById(R.id.tv_no_data);
        appCompatTextView.setText("暂无消息");
        appCompatImageView.setImageResource(R.mipmap.defaultpage_message_business);

    }

    private void initRecyclerView() {

        //设置recyclerView
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with null data and is given this fragment as its SelectListener, so
        // selection changes the adapter reports reach onSelectChanged.
        adapter = new MessageManagementAdapter(null,this);
        adapter.setSelectListener(this);

        mRecyclerView.setAdapter(adapter);

        //设置item的分割线
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity, getResources().getColor(R.color.app_background),20));
        //设置emptyview
        adapter.setEmptyView(loadingView);
    }

    private void requestMessageList() {
        // Sends token, page and pageSize as a GET. errorCode 0 is treated as data; any other code
        // resets manage mode, clears the list and shows the server message with the empty view.
        ApiRequest.newBuilder().url("v1/store/noticeList")
                .params("token", token)
                .params("page", page)
                .params("size", pageSize)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSON.parseObject(json);
                        if (jsonObject != null) {
                            int errorCode = jsonObject.getInteger("errorCode");
                            String errorMsg = jsonObject.getString("msg");
                            if (errorCode == 0) {
                                JSONObject obj = jsonObject.getJSONObject("data");
                                if(obj!=null){
                                    // count is read only when a data object is present; otherwise
                                    // totalCount keeps its previous value.
                                    totalCount = obj.getInteger("count");
                                }

                                // The whole response body goes to MessageListConverter, which
                                // builds the entities.
                                ArrayList<MultipleItemEntity> datas = new MessageListConverter()
                                        .setJsonData(json)
                                        .convert();

                                // 刷新时丢弃旧的列表项, 与适配器数据保持一致
                                if (isRefreshing) {
                                    items.clear();
                                }
                                items.addAll(datas);

                                // items now holds all pages, while handleListData gives the
                                // adapter only this page's entities.
                                handleListData(isRefreshing, datas);

                            } else {
                                // A null bound view means unbind ran before the response arrived,
                                // so the UI is left alone.
                                if (mRLBusinessMessageManagementLayout == null) {
                                    return;
                                }
                                updateSelectAllIcon(false);
                                mRLBusinessMessageManagementLayout.setVisibility(View.GONE);
                                mTvBusinessMessageComplete.setText(getResources().getString(R.string.manage));
                                setManageMode(false);
                                items.clear();
                                adapter.setNewData(null);
                                showMessage(errorMsg, emptyView);
                            }
                        }

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String mag) {
                        // Error and failure both keep the existing items and switch the empty view
                        // to errorView through showMessage.
                        showMessage("网络繁忙,请稍后再试!", errorView);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showMessage("网络异常,请检查网络状态!", errorView);
                    }
                })
                .build()
                .get();
    }

    /**
     * 管理模式的切换
     */
    private void setManageMode(boolean mode) {
        // Every entity gets ISSHOW set to mode. Only when leaving manage mode are all ISSELECT
        // flags cleared and the all-select icon set to gray.
        int count = items.size();
        for (int i = 0; i < count; i++) {
            items.get(i).setField(MessageKeys.ISSHOW, mode);
            if (!mode) {
                //是不管理状态 所有项目都不进行选择
                items.get(i).setField(MessageKeys.ISSELECT, mode);
                updateSelectAllIcon(mode);
            }
        }
        // A single range notification over the adapter's full count redraws all rows.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * 全选或全不选
     */
    private void selectAll(boolean flag) {
        // The icon is updated first, then every entity's ISSELECT is set to flag.
        updateSelectAllIcon(flag);
        int count = items.size();
        for (int i = 0; i < count; i++) {
            items.get(i).setField(MessageKeys.ISSELECT, flag);
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * 更新选择效果图标
     */
    private void updateSelectAllIcon(boolean select) {
        // true shows the pink icon and false the gray one, each with 10dp converted to pixels by
        // DensityUtils.dp2px.
        if (select) {
            ViewUtils.setLeftDrawable(getContext(), mTvMessageAllSelecct, R.mipmap.setup_address_icon_pink, DensityUtils.dp2px(activity, 10));
        } else {
            ViewUtils.setLeftDrawable(getContext(), mTvMessageAllSelecct, R.mipmap.setup_address_icon_gray, DensityUtils.dp2px(activity, 10));
        }
    }

    /**
     * 实现选择改变的方法
     */
    @Override
    public void onSelectChanged(int position,boolean flag) {
        //计算全部选择或者全不选
        int count = items.size();
        // position and flag are not used; the state is recomputed from all items. allSelected ends
        // true only if every ISSELECT is true, because the first false breaks the loop: flags
        // [true, false, true] stop at index 1 with false. With no items the loop never runs, and
        // allSelected keeps its old value.
        for (int i = 0; i < count; i++) {
            boolean b = (boolean) items.get(i).getField(MessageKeys.ISSELECT);
            if (!b) {
                allSelected = false;
                break;
            }
            allSelected = true;
        }
        updateSelectAllIcon(allSelected);
    }

    /**
     * 删除
     */
    private void showDeleteDialog() {
        // Collects ids of selected entities in list order. For example, selected ids 5 and 9 build
        // "5,9,", and the substring drops the trailing comma to give "5,9".
        selectedIds = "";
        StringBuffer buffer = new StringBuffer();
        int count = items.size();
        for (int i = 0; i < count; i++) {
            boolean b = (boolean) items.get(i).getField(MessageKeys.ISSELECT);
            if (b) {
                buffer.append((int) items.get(i).getField(MessageKeys.ID) + ",");
            }
        }
        // An empty buffer means nothing is selected, so only a prompt toast appears and no dialog
        // opens.
        if (buffer.length() > 0) {
            selectedIds = buffer.substring(0, buffer.length() - 1);
            final AlertDialog dialog = DialogUtils.showDialog(getContext(), R.layout.info_hints_layout, Gravity.CENTER);
            AppCompatTextView title = dialog.findViewById(R.id.tv_hints_title);
            AppCompatTextView content = dialog.findViewById(R.id.tv_hints_content);
            title.setText("您确定要删除吗?");
            content.setVisibility(View.GONE);
            dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Confirm dismisses the dialog first, then sends the delete with the ids captured
            // above.
            dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    requestDelete();
                }
            });
        } else {
            ToastUtil.showToast(activity, "请选择!");
        }
    }

    /**
     * 删除的请求
     */
    private void requestDelete() {
        // Posts token and the comma-joined ids. On errorCode 0 it resets page and isRefreshing as
        // b does, then reloads page 1, so the list is replaced without the deleted rows.
        ApiRequest.newBuilder().url("v1/store/noticeDel")
                .params("token", token)
                .params("ids", selectedIds)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject != null) {
                            int errorCode = jsonObject.getInteger("errorCode");
                            String errorMsg = jsonObject.getString("msg");
                            if (errorCode == 0) {
                                ToastUtil.showToast(activity, "删除成功!");
                                page = 1;
                                isRefreshing = true;
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.b(true);
                                }
                                requestMessageList();
                            } else {
                                ToastUtil.showToast(activity, errorMsg);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int i, String s) {
                        // Error and failure only toast; the list and selections stay as they were.
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }

    //进行提示
    private void showMessage(String string, View view) {
        // Toasts the text and swaps in the given placeholder view. The layout then gets g after a
        // replace or h after an append, followed by b(false).
        ToastUtil.showToast(activity, string);
        adapter.setEmptyView(view);
        if (mRefreshLayout != null) {
            if (isRefreshing) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
    }

    private void handleListData(boolean isRefresh, List data) {
        // Returns early when unbind has already nulled the bound views.
        if (mRLBusinessMessageManagementLayout == null) {
            return;
        }
        // Every successful load leaves manage mode and hides the bottom bar before the adapter is
        // touched.
        mRLBusinessMessageManagementLayout.setVisibility(View.GONE);
        mTvBusinessMessageComplete.setText(getResources().getString(R.string.manage));
        setManageMode(false);
        int datasoryCount = 0;
        if (data != null) {
            datasoryCount = data.size();
        }
        // A replace swaps the adapter data and sets emptyView as the placeholder. An append adds
        // rows only when the page is non-empty.
        if (isRefresh) {
            //下拉刷新
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            adapter.setEmptyView(emptyView);
            adapter.setNewData(data);
        } else {
            //上拉加载更多
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
            if (datasoryCount > 0) {
                adapter.addData(data);
            }
        }
        // End-of-list test: a page shorter than pageSize (12 of 20, say) or an adapter count equal
        // to totalCount (40 of 40 after two full pages) both call b(false) and toast that there is
        // no more.
        if (datasoryCount < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            ToastUtil.showToast(activity, "没有更多了!");
        } else if (totalCount == adapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            ToastUtil.showToast(activity, "没有更多了!");
        }
    }

    @Override
    public void b(@NonNull j refreshLayout) {
        // Starts over at page 1 in replace mode and resets the all-select icon to gray before
        // requesting.
        page = 1;
        isRefreshing = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        updateSelectAllIcon(false);
        requestMessageList();
    }

    @Override
    public void a(@NonNull j refreshLayout) {
        isRefreshing = false;
        // When the adapter already holds totalCount items, no request is sent. Otherwise the page
        // number is advanced before the request so the following page is fetched.
        if (totalCount == adapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            ToastUtil.showToast(activity, "没有更多了!");
        } else {
            page++;
            requestMessageList();
        }

    }


}
