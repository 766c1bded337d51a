/*
 * Shows a paged, pull-to-refresh list of feedback entries for one tab, and lets the user send an
 * immediate-feedback request for an item. Tab 3 loads from the record endpoint and every other tab
 * loads from the queuing endpoint. The pull-down handler b restarts at page 1, and the load-more
 * handler a moves to the next page. Both handlers set page and isRefresh, which the asynchronous
 * success callbacks later read in setListData to replace or append adapter data. The server's
 * count, compared with the adapter's item count, decides when loading stops and the no-more-data
 * footer appears; errors and non-zero codes swap in an empty or retry view through showStateView.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the two refresh-layout listener interfaces; b and a below are their callbacks,
 * registered in initView.
 */
public class FeedBackListDelegate extends StatusBarFragment
        implements com.scwang.smartrefresh.layout.c.b_2, d {

    /**
     * Set by the binding and again by findViewById in initView; several methods null-check it
     * because setUserVisibleHint can be called before initView runs.
     */
    @BindView(R2.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R2.id.rv_order_recyclerview)
    RecyclerView mRecyclerView = null;

    /**
     * Read from the "tab" argument; 3 selects the record endpoint, any other value selects the
     * queuing endpoint with status/type filters chosen in refreshData.
     */
    private int tabIndex;

    private FeedBackListAdapter adapter;

    /**
     * Sent as the type query parameter of the queuing request; starts at 1 and is only reassigned
     * for tabs other than 0, 1 and 3.
     */
    private int type = 1;
    /**
     * Serves both as the requested page size and as the threshold in setListData: a page with
     * fewer than 20 items is treated as the last one.
     */
    private int pageSize = 20;
    /**
     * Server-side count of all matching entries, updated from each response that has a data
     * object; a compares it with the adapter's item count to decide whether another page is
     * requested.
     */
    private int totalCount;
    /**
     * One-based page number; refreshData resets it to 1 and a increments it before each load-more
     * request.
     */
    private int page = 1;
    /**
     * Shared with the asynchronous callbacks, which read it in setListData and showStateView to
     * choose between replacing and appending, so it must be set before a request starts.
     */
    private boolean isRefresh = true;
    /**
     * Re-read on each refresh so later requests carry the current token.
     */
    private String token;

    private View emptyView, errorView;
    /**
     * Inflated once and reused; each attach first removes it, so the adapter never holds it twice.
     */
    private View footerView;

    /**
     * Queuing filter set in refreshData: 0 for tab 0, 2 for tab 1, 1 for every other non-record
     * tab.
     */
    private int status;

    private static final String TAG = "FeedBackListDelegate";


    @Override
    public Object getLayout() {
        return R.layout.refresh_order_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout_order);

        // Requires an arguments Bundle; a missing "tab" key yields 0 from getInt, which selects
        // the queuing list with status 0.
        tabIndex = getArguments().getInt("tab");

        token = PersonalInfo.getInstance().getToken();
        // The empty/error views are inflated against the RecyclerView's parent, and the adapter
        // must exist before any request callback uses it, so both run before the listeners are
        // registered and i is called.
        initEmptyViews();
        initRecyclerView();
        // The casts choose between the two overloads of a, one per listener interface this class
        // implements.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        mRefreshLayout.i();//自动刷新
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mRefreshLayout != null) {
                mRefreshLayout.i();//自动刷新
            }
        }

    }

    /**
     * Inflates the empty, error and no-more-data views used by showStateView and setListData; the
     * first two take the RecyclerView's parent only for layout params and are not attached.
     */
    private void initEmptyViews() {
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        //“没有更多数据”的footer
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);

        // Retrying from the error view calls the loader for the current tab directly, reusing the
        // current page and isRefresh rather than resetting them as refreshData does.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabIndex == 3) {
                    loadFeedbackRecords();
                } else {
                    loadQueuingRecords();
                }

            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FeedBackListAdapter(null);
        mRecyclerView.setAdapter(adapter);

        // Confirming an item passes its id to onWithdraw, which removes that item from the adapter
        // on success.
        adapter.setConfirmListener(new FeedBackListAdapter.FeedBackConfirmListener() {
            @Override
            public void onConfirm(String id) {
                onWithdraw(id);
            }
        });

        mRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.b_2.a_2(activity)
                .b(2)
                .a(activity.getResources().getColor(R.color.app_background))
                .c());
    }

    /**
     * 提现申请
     */
    private void onWithdraw(String id) {
        // Posts the feedback id with the token. On errorCode 0 it removes the item by id and fires
        // the BALANCE callback with true if one is registered; the server msg is toasted whether
        // or not the code is 0, and error and failure both show the same busy toast.
        ApiRequest.newBuilder()
                .url("v1/feedback/immediateFeedback")
                .params("feedback_id", id)
                .params("token", token)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonRoot = com.alibaba.fastjson.JSON.parseObject(response);
                        LogUtil.logDebug(TAG, "response:" + response);
                        if (jsonRoot != null) {
                            int code = jsonRoot.getInteger("errorCode");
                            String msg = jsonRoot.getString("msg");
                            if (code == 0) {
                                adapter.removeItemById(id);
                                EventCallback balanceCallback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
                                if (balanceCallback != null) {
                                    balanceCallback.executeCallback(true);
                                }

                            }
                            ToastUtil.showToast(getContext(), msg);
                        }

                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {


                ToastUtil.showToast(getContext(), "网络繁忙,请稍后再试!");
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {


                ToastUtil.showToast(getContext(), "网络繁忙,请稍后再试!");

            }
        }).build().post();
    }

    /**
     * Loads one page of records with type fixed at 0, building the entities itself instead of
     * using FeedbackListConverter.
     */
    private void loadFeedbackRecords() {
        ApiRequest.newBuilder()
                .url("v1/feedback/record")
                .params("token", token)
                .params("type", 0)
                .params("size", pageSize)
                .params("page", page)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonRoot = com.alibaba.fastjson.JSON.parseObject(response);
                        LogUtil.logDebug(TAG, "response:" + response);
                        if (jsonRoot != null) {
                            int code = jsonRoot.getInteger("errorCode");
                            String msg = jsonRoot.getString("msg");
                            // With errorCode 0, a missing data object or array still passes an
                            // empty list, so a refresh clears the adapter; a non-zero code shows
                            // emptyView instead.
                            if (code == 0) {

                                List<MultipleItemEntity> entities = new ArrayList<>();

                                JSONObject jsonData = jsonRoot.getJSONObject("data");
                                if (jsonData != null) {
                                    if (jsonData != null) {
                                        totalCount = jsonData.getInteger("count");//给分页用
                                    }

                                    //data节点 下的 数据
                                    com.alibaba.fastjson.JSONArray jsonArray = jsonData.getJSONArray("data");
                                    if (jsonArray != null) {
                                        int size = jsonArray.size();

                                        for (int i = 0; i < size; ++i) {

                                            JSONObject itemDataJson = jsonArray.getJSONObject(i);

                                            String create_time = itemDataJson.getString("create_time");
                                            String nick_name = itemDataJson.getString("nickname");
                                            String money = itemDataJson.getString("feed_money");

                                            // Each record becomes item type 29 carrying
                                            // create_time, nickname and feed_money under
                                            // FeedbackFieldKeys fields.
                                            final MultipleItemEntity entity = MultipleItemEntity.builder()
                                                    .setItemType(29)
                                                    .setField(FeedbackFieldKeys.CREATE_TIME, create_time)
                                                    .setField(FeedbackFieldKeys.USER_NAME, nick_name)
                                                    .setField(FeedbackFieldKeys.MONEY, money)
                                                    .build();

                                            entities.add(entity);
                                        }
                                    }
                                }
                                setListData(isRefresh, entities);//把列表传递过去
                            } else {
                                showStateView(msg, emptyView);
                            }
                        }

                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // HTTP-level errors and transport failures both show errorView, whose click
                // handler retries this request.
                showStateView("网络繁忙,请稍后再试!", errorView);
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                showStateView("网络异常,请检查网络状态!", errorView);
            }
        }).build().get();
    }

    /**
     * Queries the queuing list with the status and type chosen in refreshData plus the paging
     * parameters.
     */
    private void loadQueuingRecords() {


        ApiRequest.newBuilder()
                .url("v1/feedback/queuing")
                .params("token", token)
                .params("status", status)
                .params("type", type)
                .params("size", pageSize)
                .params("page", page)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonRoot = com.alibaba.fastjson.JSON.parseObject(response);
                        LogUtil.logDebug(TAG, "getData ->response->:" + response);
                        if (jsonRoot != null) {
                            int code = jsonRoot.getInteger("errorCode");
                            String msg = jsonRoot.getString("msg");
                            JSONObject jsonData = jsonRoot.getJSONObject("data");
                            // Here count is read before errorCode is checked, so totalCount also
                            // updates when the code is non-zero.
                            if (jsonData != null) {
                                totalCount = jsonData.getInteger("count");//给分页用
                            }

                            if (code == 0) {

                                // FeedbackListConverter parses the whole response string, not just
                                // the data node.
                                List<MultipleItemEntity> entities = new FeedbackListConverter().setJsonData(response).convert();
                                setListData(isRefresh, entities);//把列表传递过去
                            } else {
                                showStateView(msg, emptyView);

                            }
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {


                showStateView("网络繁忙,请稍后再试!", errorView);
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {

                showStateView("网络异常,请检查网络状态!", errorView);
            }
        }).build().get();
    }

    private void setListData(boolean isRefresh, List<MultipleItemEntity> data) {
        // A null list counts as zero items.
        int items = data == null ? 0 : data.size();


        // A refresh replaces the adapter contents, so null or empty data clears them; load-more
        // appends only a non-empty page.
        if (isRefresh) {
            if (mRefreshLayout != null) mRefreshLayout.g();//刷新成功（完成刷新）
            adapter.setNewData(data);
        } else {
            if (items > 0) {
                adapter.addData(data);
            }

            if (mRefreshLayout != null) mRefreshLayout.h();//加载更多 成功
        }


        // Example: totalCount 45, pageSize 20. Pages 1 and 2 return 20 items each, leaving 40 in
        // the adapter, so nothing is disabled. Page 3 returns 5, and 5 < 20 calls b(false); once
        // the adapter reports 45 or more items the footer is attached.
        if (items < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (totalCount <= adapter.getItemCount()) {
                if (adapter.getFooterLayout() != null) {
                    // Removing first keeps the footer from being added twice when this runs for
                    // several pages.
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }

        } else {
            // A full page can still be the last: with totalCount 40, the second page of 20 reaches
            // here, calls b(false) and attaches the footer.
            if (totalCount <= adapter.getItemCount()) {

                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }

                if (adapter.getFooterLayout() != null) adapter.removeFooterView(footerView);
                adapter.setFooterView(footerView);
            }
        }
    }

    /**
     * Shows stateView as the adapter's empty view, then calls g or h according to isRefresh and
     * b(false) on the layout.
     */
    private void showStateView(String errorMsg, View stateView) {
        adapter.setEmptyView(stateView);
        if (mRefreshLayout != null) {

            if (isRefresh) {
                mRefreshLayout.g();//刷新成功（完成刷新）
            } else {
                mRefreshLayout.h();//加载更多 成功
            }
            mRefreshLayout.b(false);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        // Pull-down handler: refreshes only while SignTagHelper reports the tag as set. Otherwise
        // it calls g, deletes all stored user profiles and shows a non-cancelable dialog whose
        // buttons run the BACK_INDEX_DELEGATE callback with 0 or the FEEDBACK_DELEGATE_OUT_LINE
        // callback with true, if registered.
        if (SignTagHelper.getSignTag()) {//账号同地登陆
            refreshData();
        } else {
            if (mRefreshLayout != null) mRefreshLayout.g();//不能刷新

            // Profiles are deleted before the dialog appears, so they are gone whichever button is
            // chosen.
            DatabaseManager.getInstance().getUserProfileDao().deleteAll();

            new AlertDialog.Builder(activity)
                    .setMessage("账号异地登录提醒")
                    .setPositiveButton("返回首页", (dialogInterface, i) -> {
                        EventCallback diaCallback = CallbackRegistry.getInstance().getCallback(CallbackType.BACK_INDEX_DELEGATE);
                        if (diaCallback != null) {
                            diaCallback.executeCallback(0);
                        }
                    })
                    .setNegativeButton("重新登录", (dialogInterface, i) -> {
                        EventCallback diaCallback = CallbackRegistry.getInstance().getCallback(CallbackType.FEEDBACK_DELEGATE_OUT_LINE);
                        if (diaCallback != null) {
                            diaCallback.executeCallback(true);
                        }
                    })
                    .setCancelable(false)
                    .create().show();
        }
    }

    /**
     * 重新向服务器 请求最新的 订单 数据
     */
    private void refreshData() {
        // Resets token, page, isRefresh and the footer before choosing the endpoint, so every
        // refresh starts at page 1.
        token = PersonalInfo.getInstance().getToken();
        page = 1;
        isRefresh = true;
        if (mRefreshLayout != null) mRefreshLayout.b(true);
        if (adapter.getFooterLayout() != null) adapter.removeFooterView(footerView);


        // Examples: tab 1 gives status 2 with type unchanged; tab 10 gives status 1, type 1; tab 2
        // gives status 1, type 0. Tabs 0 and 1 keep the last type set, initially 1.
        if (tabIndex == 3) {
            loadFeedbackRecords();
        } else {

            if (tabIndex == 0) {
                status = 0;
            } else if (tabIndex == 1) {
                status = 2;
            } else {

                if (tabIndex == 10) {
                    type = 1;
                } else {
                    type = 0;
                }
                status = 1;
            }
            loadQueuingRecords();
        }
    }


    /**
     * 加载更多
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        // Load-more handler; clearing isRefresh makes the response append. Example: totalCount 45
        // with 40 items shown moves page from 2 to 3 and requests again; with 45 shown no request
        // is made, h and b(false) are called and the footer is attached.
        isRefresh = false;

        //超过 总数 就不在 请求
        if (totalCount <= adapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(footerView);
            }
            adapter.setFooterView(footerView);

        } else {

            ++page;
            if (tabIndex == 3) {
                loadFeedbackRecords();
            } else {
                loadQueuingRecords();
            }
        }


    }

}
