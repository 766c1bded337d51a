/*
 * Shows one tab of a store's order list in a paged RecyclerView inside a SmartRefreshLayout.
 * initView finds the list, inflates the loading, empty, error and footer views, sets up the
 * adapter, and registers this object with the refresh layout. onLazyInitView reads the tab and
 * sends the first request. Every request goes through onWithdraw, and its reply comes back to
 * onSuccess, onError or onFailure. These share page, isRefresh and total to decide whether to
 * replace or append rows, step the page back, or show the footer. Each method first lets
 * PatchProxy answer the call and returns early when it does.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the two refresh-layout listener interfaces through a(j) and b(j), and the three
 * network callbacks, so that onWithdraw can pass this one object as all of them.
 */
public class BusinessOrderListDelegate extends StatusBarFragment implements com.scwang.smartrefresh.layout.c.b_2, com.scwang.smartrefresh.layout.c.d,
        ErrorCallback, FailureCallback, SuccessCallback {
    /**
     * Hook read by every PatchProxy.proxy call in this class; when a patch is installed here,
     * proxy can report isSupported and the method returns the patched result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG10 = "BusinessOrderListDelegate";
    /**
     * Assigned by BusinessOrderListDelegate_ViewBinding rather than here, and set back to null by
     * its unbind.
     */
    @BindView(R.id.smart_refresh_layout_order)
    SmartRefreshLayout mRefreshLayout = null;
    /**
     * Found by id in initView, not bound, and it must be set before initViews runs, because the
     * extra views are inflated against its parent.
     */
    RecyclerView recyclerView = null;

    /**
     * Order type sent as the type parameter; read from the arguments in onLazyInitView, defaulting
     * to all, and reused for every later request.
     */
    private String tab;
    /**
     * Read once from PersonalInfo in initView and sent with every request this fragment makes.
     */
    private String token;
    /**
     * 1-based page index sent with each request. It is reset to 1 on refresh, advanced only by
     * load-more, and stepped back when a load-more fails.
     */
    private int page = 1;
    /**
     * Rows asked for per page; setData treats a page with fewer rows than this as the last one.
     */
    private int pageSize = 20;
    /**
     * Chooses the reply path: true replaces the rows and leaves page alone on failure, false
     * appends and steps page back on failure. Starts true for the first request; b(j) and a(j) set
     * it before the requests they send.
     */
    private boolean isRefresh = true;
    private View emptyView;
    private View loadingView;
    private View footerView;
    private View errorView;
    private BusinessOrderAdapter adapter;
    /**
     * Order count taken from data.count in a successful reply, and compared with
     * adapter.getItemCount() to decide when nothing is left to load.
     */
    private int total;

    /**
     * Attaches args to a new instance; args should hold the tab string that onLazyInitView reads.
     */
    public static final BusinessOrderListDelegate create(final Bundle args) {
        PatchProxyResult result= PatchProxy.proxy(new Object[]{args}, null,
                changeQuickRedirect, true, 1870, new Class[]{Bundle.class},
                BusinessOrderListDelegate.class);
        if(result.isSupported){
            return (BusinessOrderListDelegate)result.result;
        }
        final BusinessOrderListDelegate delegate = new BusinessOrderListDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result=PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect,false, 1871,
                new Class[0], Object.class);
        if(result.isSupported){
            return (Object) result.result;
        }
        return R.layout.refresh_order_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this,
                changeQuickRedirect,false, 1872,
                new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported){
            return;
        }
        // Captured here, before any request, because onWithdraw sends this field.
        token = PersonalInfo.getInstance().getToken();
        // Must be found before initViews and initRecycler, since both use recyclerView.
        recyclerView = rootView.findViewById(R.id.rv_order_recyclerview);

        initViews();
        initRecycler();
        // The same object is passed twice, cast once to each listener interface it implements.
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);

        // errorView exists only after initViews. It shows only while the list is empty, i.e. after
        // a failed first load or refresh; a tap re-requests with page and isRefresh unchanged.
        errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if(PatchProxy.proxy(new Object[]{view}, this,
                        changeQuickRedirect,false, 1885,
                        new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                onWithdraw(tab);
            }
        });
    }

    private void initViews(){
        if(PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect,false, 1873,
                new Class[0], Void.TYPE).isSupported){
            return;
        }
        // The loading, empty and error views are inflated against the list's parent without being
        // attached, so they take layout params from that parent; the footer is inflated with no
        // parent.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup)recyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup)recyclerView.getParent(), false);
        AppCompatImageView appCompatImageView = emptyView.findViewById(R.id.iv_image_hint);
        AppCompatTextView textView = emptyView.findViewById(R.id.tv_no_data);
        // The shared empty layout is given an order image and a no-order message here.
        appCompatImageView.setImageResource(R.mipmap.defaultpage_order);
        textView.setText(R.string.no_order);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup)recyclerView.getParent(), false);
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this,
                changeQuickRedirect,false, 1874,
                new Class[]{Bundle.class}, Void.TYPE).isSupported){
            return;
        }
        super.onLazyInitView(savedInstanceState);
        // tab is set only here, so it is null before this runs; the errorView click listener sends
        // requests with this value.
        tab = getArguments().getString("tab", "all");
        // First request: page is 1 and isRefresh is true, so its reply replaces the loading view
        // that initRecycler set.
        onWithdraw(tab);
    }

    @Override
    public void onSupportVisible() {
        if(PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect,false, 1875,
                new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.onSupportVisible();
        // Registers a callback each time the fragment becomes visible. Its argument must be an
        // Integer position, because it is cast and unboxed before the removal.
        CallbackRegistry.getInstance().register(CallbackType.BUSINESS_ORDER_REMOVE_POSITIO, new EventCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void executeCallback(@Nullable Object args) {
                        if(PatchProxy.proxy(new Object[]{args}, this,
                                changeQuickRedirect,false, 1886,
                                new Class[]{Object.class}, Void.TYPE).isSupported){
                            return;
                        }
                        adapter.remove((Integer) args);
                        // After the removal, an item count of 1 swaps the order empty view back
                        // in.
                        if(adapter.getItemCount() == 1){
                            adapter.setEmptyView(emptyView);
                        }
                    }
        });
    }

    private void initRecycler(){
        if(PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect,false, 1876,
                new Class[0], Void.TYPE).isSupported){
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data and the loading view as the empty view, so the loading layout shows
        // until the first reply arrives.
        adapter = new BusinessOrderAdapter(null, getParentDelegate());
        recyclerView.setAdapter(adapter);
        // Rows are separated by a 10dp gap in the app background colour, converted to pixels for
        // this screen.
        recyclerView.addItemDecoration(BaseDecoration.create(activity, getResources().getColor(R.color.app_background), DensityUtils.dipToPx(getContext(), 10)));
        adapter.setEmptyView(loadingView);
    }

    private void onWithdraw(String type){
        if(PatchProxy.proxy(new Object[]{type}, this,
                changeQuickRedirect,false, 1877,
                new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        // Sends the current page and pageSize. The reply comes back through onSuccess, onError or
        // onFailure on this object, which read isRefresh as it stands when the reply arrives.
        ApiRequest.newBuilder()
                .url("v1/order/storeOrderList")
                .params("token", token)
                .params("type", type)
                .params("page", page)
                .params("size", pageSize)
                .success((SuccessCallback) this)
                .error((ErrorCallback) this)
                .failure((FailureCallback) this)
                .build()
                .execute();
    }

    @Override
    public void onSuccess(String response) {
        if(PatchProxy.proxy(new Object[]{response}, this,
                changeQuickRedirect,false, 1878,
                new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        LogUtil.logDebug(TAG10, "response:" + response);
        // A null parse result leaves everything as it is: no toast, no empty view, and no call to
        // the refresh layout.
        final com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
        if(json != null){
            // errorCode is unboxed to int, so the reply must carry it; 0 takes the data path and
            // any other value shows msg.
            final int code = json.getInteger("errorCode");
            final String msg = json.getString("msg");

            if(code == 0){
                com.alibaba.fastjson.JSONObject data = json.getJSONObject("data");
                if(data != null){
                    // total is updated only when data is present; otherwise the previous count
                    // stays.
                    total = data.getInteger("count");
                }
                // The converter is given the whole response string, not the data object, and
                // parses it again.
                ArrayList<MultipleItemEntity> dataList = new BusinessOrderConverter().setJsonData(response).convert();
                if(dataList != null){
                    // Passes the field isRefresh, so a refresh reply replaces the rows and a
                    // load-more reply appends them.
                    setData(isRefresh, dataList);
                }else{
                    showEmptyState("暂无数据!", emptyView);
                }
            }else{
                // A non-zero errorCode toasts the server's msg and shows emptyView rather than
                // errorView, so no tap-to-retry is offered.
                showEmptyState(msg, emptyView);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        if(PatchProxy.proxy(new Object[]{new Integer(code), msg}, this,
                changeQuickRedirect,false, 1879,
                new Class[]{int.class, String.class}, Void.TYPE).isSupported){
            return;
        }
        // Both onError and onFailure show errorView, whose click listener retries the same
        // request.
        showEmptyState("网络繁忙,请稍后再试!", errorView);
    }

    @Override
    public void onFailure() {
        if(PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect,false, 1880,
                new Class[0], Void.TYPE).isSupported){
            return;
        }
        showEmptyState("网络异常,请检查网络状态!", errorView);
    }

    /**
     * Shared end for every unsuccessful reply. On a load-more it undoes the page++ from a(j): a
     * failed request for page 3 leaves page at 2, so the next a(j) asks for page 3 again.
     */
    private void showEmptyState(String text, View view){
        if(PatchProxy.proxy(new Object[]{text, view}, this,
                changeQuickRedirect,false, 1881,
                new Class[]{String.class, View.class}, Void.TYPE).isSupported){
            return;
        }
        ToastUtil.showToast(activity, text);
        adapter.setEmptyView(view);
        if(!isRefresh){
            page--;
        }

        // The refresh layout gets g() after a refresh and h() after a load-more, the same split
        // setData uses.
        if(mRefreshLayout != null){
            if(isRefresh){
                mRefreshLayout.g();
            }else{
                mRefreshLayout.h();
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; the caller passes the field's value. A
     * null data list counts as zero rows.
     */
    private void setData(boolean isRefresh, List data){
        if(PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), data}, this,
                changeQuickRedirect,false, 1882,
                new Class[]{boolean.class, List.class}, Void.TYPE).isSupported){
            return;
        }
        int size = data == null ? 0 : data.size();
        // A refresh removes the footer, switches the empty view from loading to the order empty
        // view, and replaces the rows, so a refresh that returns nothing shows that empty view.
        if(isRefresh){
            if(mRefreshLayout != null){
                mRefreshLayout.g();
            }
            if(adapter.getFooterLayout() != null){
                adapter.removeFooterView(footerView);
            }
            adapter.setEmptyView(emptyView);
            adapter.setNewData(data);
        }else{
            // A load-more appends only non-empty pages.
            if(size > 0){
                adapter.addData(data);
            }
            mRefreshLayout.h();
        }

        // once every item is shown, stop loading more and show the bottom footer
        if(size < pageSize){
            // With total 45 and pageSize 20, pages bring 20, 20 and 5 rows. The third has size 5 <
            // 20, so b(false) is called, and the footer is set if adapter.getItemCount() equals
            // 45.
            mRefreshLayout.b(false);
            if(total == adapter.getItemCount()){
                // footerView is removed before it is set again, so it is detached before being
                // added.
                if(adapter.getFooterLayout() != null){
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }else{
            // A full page can still be the last: with total 40, the second page of 20 matches the
            // count here and gets the footer too.
            if(total == adapter.getItemCount()){
                mRefreshLayout.b(false);
                if(adapter.getFooterLayout() != null){
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }
    }

    @Override
    public void a(@NonNull j refreshLayout) {
        if(PatchProxy.proxy(new Object[]{refreshLayout}, this,
                changeQuickRedirect,false, 1883,
                new Class[]{j.class}, Void.TYPE).isSupported){
            return;
        }
        isRefresh = false;
        // When the count already equals total, no request is sent: with total 40 and 40 items the
        // footer appears and page stays where it is.
        if(total == adapter.getItemCount()){
            mRefreshLayout.h();
            mRefreshLayout.b(false);
            if(adapter.getFooterLayout() != null){
                adapter.removeFooterView(footerView);
            }
            adapter.setFooterView(footerView);
        }else{
            // page is advanced before the request so that it names the next page; showEmptyState
            // steps it back if that request fails.
            page ++;
            onWithdraw(tab);
        }
    }

    @Override
    public void b(@NonNull j refreshLayout) {
        if(PatchProxy.proxy(new Object[]{refreshLayout}, this,
                changeQuickRedirect,false, 1884,
                new Class[]{j.class}, Void.TYPE).isSupported){
            return;
        }
        page = 1;
        isRefresh = true;
        mRefreshLayout.b(true);
        onWithdraw(tab);
    }
}
