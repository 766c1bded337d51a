/*
 * Shows a paged, pull-to-refresh list of bulletins fetched from v1/common/getBulletin. initView
 * inflates the placeholder views, then creates the adapter, sets the empty-view text and registers
 * the listeners, in that order, because the later steps use views inflated earlier. Refresh and
 * load-more set page and isRefresh and then call fetchData. Its callbacks either pass converted
 * rows to setData or roll back the page and show the empty or error view. setData replaces or
 * appends rows according to isRefresh, and it adds the no-more-data footer once the adapter holds
 * totalCount items.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.bulletin;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

/**
 * The fragment is its own listener for the refresh layout: callback a routes to loadMoreData and
 * callback b to refreshData.
 */
public class BulletinDelegate extends StatusBarFragment implements com.scwang.smartrefresh.layout.c.b_2, d {
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R2.id.rfl_bulletin)
    SmartRefreshLayout mRefreshLayout = null;
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvTitleBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.rv_bulletin)
    RecyclerView mRecyclerView = null;
    private BulletinAdapter adapter = null;
    /**
     * Items requested per page. setData also compares each batch's size with this value to decide
     * whether more pages may exist.
     */
    private int pageSize = 20;
    /**
     * One-based page index sent with each request. It is incremented before a load-more and
     * decremented again when that request fails or returns an error.
     */
    private int page = 1;
    /**
     * Total bulletin count from the last successful response, compared with the adapter's item
     * count to decide when to show the footer.
     */
    private int totalCount = 0;
    /**
     * True while the pending request is a refresh, where rows are replaced and page is never
     * rolled back; false for a load-more.
     */
    private boolean isRefresh = true;
    /**
     * Placeholders inflated once in initViews and swapped in as the adapter's empty view:
     * loadingView before the first response, emptyView when there is no data, and errorView after
     * a network error.
     */
    private View emptyView;
    private View errorView;
    private View loadingView;
    /**
     * Footer shown below the list once every bulletin is loaded.
     */
    private View footerView;

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1650, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        return R.layout.delegate_bulletin;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect, false, 1651, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: initViews inflates the views that initAdapter, initEmptyView and
        // setListeners use, and initAdapter creates the adapter before any listener can cause a
        // fetch.
        initViews();
        initAdapter();
        initEmptyView();
        setListeners();
    }

    private void setListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        mRefreshLayout.a((d) this);
        mRefreshLayout.i();
        // Tapping the error view calls fetchData with page and isRefresh left as they are, so it
        // repeats the last kind of request.
        errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1662, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                fetchData();
            }
        });
    }

    private void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets to the first page; with isRefresh true, setData replaces the adapter's rows
        // instead of appending them.
        page = 1;
        isRefresh = true;
        fetchData();
    }

    private void loadMoreData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Advances before the request is sent; the failure paths in fetchData undo this increment.
        page++;
        isRefresh = false;
        fetchData();
    }

    private void fetchData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ApiRequest.newBuilder()
                .url("v1/common/getBulletin")
                .params("type", "all")
                .params("size", pageSize)
                .params("page", page)
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1665, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JSONObject respJson = JSON.parseObject(response);
                        if (respJson != null) {
                            // Only errorCode 0 counts as success. Any other code, or a body that
                            // parses to null, rolls back a load-more's page and shows emptyView.
                            int errorCode = respJson.getInteger("errorCode");
                            if (errorCode == 0) {
                                totalCount = respJson.getInteger("count");
                                // The converter parses the same response string again, so count
                                // and the rows always come from one response.
                                final ArrayList<MultipleItemEntity> list = new BulletinDataConverter().setJsonData(response).convert();
                                // A successful response with no rows shows emptyView but leaves
                                // page unchanged, even after a load-more.
                                if (list != null && list.size() > 0) {
                                    setData(list);
                                } else {
                                    adapter.setEmptyView(emptyView);
                                }
                            } else {
                                if (!isRefresh) {
                                    page--;
                                }
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            if (!isRefresh) {
                                page--;
                            }
                            adapter.setEmptyView(emptyView);
                        }
                        // Every branch of the success path ends here, so g() and h() are called on
                        // the refresh layout whether or not rows were added. The null check covers
                        // callbacks that arrive after the view binding has cleared the field.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.g();
                            mRefreshLayout.h();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, 1664, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A server error and a connection failure differ only in the toast text.
                        // Both roll back a load-more and switch the placeholder to errorView,
                        // whose tap retries the request.
                        ToastUtil.showToast(BulletinDelegate.this.activity, "网络繁忙,请稍后再试!");
                        if (!isRefresh) {
                            page--;
                        }
                        adapter.setEmptyView(errorView);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.g();
                            mRefreshLayout.h();
                        }
                    }
                })
                .failure(new FailureCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1663, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(BulletinDelegate.this.activity, "网络连接异常,请检查网络状态!");
                        if (!isRefresh) {
                            page--;
                        }
                        adapter.setEmptyView(errorView);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.g();
                            mRefreshLayout.h();
                        }
                    }
                })
                .build()
                .send();
    }

    private void setData(ArrayList<MultipleItemEntity> entities) {
        if (PatchProxy.proxy(new Object[]{entities}, this, patchRedirect, false, 1656, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is counted as size 0.
        final int size = (entities == null ? 0 : entities.size());
        if (mRefreshLayout != null) {
            // A refresh replaces all rows via setNewData, and a load-more appends them via
            // addData. The refresh layout gets g() for a refresh and h() for a load-more.
            if (isRefresh) {
                mRefreshLayout.g();
                adapter.setNewData(entities);
            } else {
                mRefreshLayout.h();
                adapter.addData(entities);
            }
            // A batch shorter than pageSize marks the last page. With pageSize 20, a batch of 7
            // passes false to b, and a full batch of 20 passes true.
            if (size < pageSize) {
                mRefreshLayout.b(false);
            } else {
                mRefreshLayout.b(true);
            }
            // everything loaded: show the "no more data" footer once
            if (totalCount <= adapter.getItemCount()) {
                // Any footer already attached is removed first so it is not added twice. For
                // example, with totalCount 45 and pages of 20, 20 and 5, the adapter holds 45 rows
                // after the third load and the footer is added then.
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }
    }

    private void initEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The shared empty layout is given this page's image and text, and its secondary hint is
        // cleared.
        AppCompatImageView ivImageHint = emptyView.findViewById(R.id.iv_image_hint);
        ivImageHint.setImageResource(R.mipmap.defaultpage_collection);
        AppCompatTextView tvNoData = emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText("暂无公告");
        AppCompatTextView tvNoDataHintContent = emptyView.findViewById(R.id.tv_no_data_hint_content);
        tvNoDataHintContent.setText("");
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1658, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter starts with no data and shows loadingView until the first response replaces
        // it.
        adapter = new BulletinAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(loadingView);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTvTitle.setText(getResources().getText(R.string.bulletin));
        mIvTitleBack.setVisibility(View.VISIBLE);
        // Placeholders are inflated against the RecyclerView's parent so they get its layout
        // params, but they are not attached, because the adapter attaches whichever one is
        // current.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Inflated with no parent, so the layout_ attributes on the footer's root are not applied.
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.b_2.a_2(activity)
                .b(2)
                .a(activity.getResources().getColor(R.color.app_background))
                .c()
        );
    }

    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        c().l();
    }

    // load-more callback of the refresh layout
    @Override
    public void a(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect, false, 1660, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each load-more event advances page by one and then fetches.
        loadMoreData();
    }

    // pull-to-refresh callback of the refresh layout
    @Override
    public void b(@NonNull j refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect, false, 1661, new Class[]{j.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each refresh event resets page to 1 and replaces the list.
        refreshData();
    }
}
