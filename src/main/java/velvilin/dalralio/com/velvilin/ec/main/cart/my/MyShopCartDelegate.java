/*
 * Shows the signed-in user's cart screen. After lazy init it reads the token, sends a GET for the
 * cart list and receives all three outcomes back on itself as the callbacks. A response with
 * errorCode 0 is turned into store rows by ShopCartDataConverter and given to MyShopCartAdapter.
 * Errors and failures show a toast and swap in a tappable error view, and both pull-to-refresh and
 * that error view repeat the same request.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart.my;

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
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.bottom.ExitConfirmDelegate;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

public class MyShopCartDelegate extends ExitConfirmDelegate
        implements ErrorCallback, FailureCallback, SuccessCallback {

    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.tv_right_edit)
    AppCompatTextView mTvManagement = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.rv_shop_cart)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout = null;

    private View emptyView;
    private View errorView;
    private View loadingView;

    /**
     * Read once in onLazyInitView, so every later refresh reuses the same token value.
     */
    private String token;

    private MyShopCartAdapter adapter;

    @OnClick(R2.id.iv_title_back)
    void onBackClick(){
        getSupportDelegate().l();
    }

    @OnClick(R2.id.tv_right_edit)
    void onManagementClick(){

    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_shop_cart;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.shop_cart));
        mTvManagement.setText(getString(R.string.manage));
        // All three views are inflated against the RecyclerView's parent without being attached,
        // so the adapter can swap them in as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCartList();
            }
        });
        // Calls b(false) on the refresh layout and then registers a listener whose b callback
        // triggers the same request as the first load.
        mRefreshLayout.b(false);
        mRefreshLayout.a(new d() {
            @Override
            public void b(@NonNull j refreshLayout) {
                requestCartList();
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts without data; rows arrive later through setNewData in onSuccess.
        adapter = new MyShopCartAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This must run before requestCartList, because the request sends this field as its token
        // parameter.
        token = PersonalInfo.getInstance().getToken();
        requestCartList();
    }

    private void requestCartList() {
        ApiRequest.newBuilder()
                .url("v1/order/cartList")
                .params("token", token)
                .success(this)
                .error(this)
                .failure(this)
                .build()
                .get();
    }

    @Override
    public void onSuccess(String response) {
        // The null check is there because unbinding clears mRefreshLayout, and a response can
        // arrive after the view is gone.
        if (mRefreshLayout != null) {
            mRefreshLayout.g();
        }
        JSONObject json = JSON.parseObject(response);
        // If errorCode is not 0, only the empty view is set and any rows already shown stay in
        // place.
        if(json.getInteger("errorCode")==0) {
            // A new converter is made per response; its input is the whole response text, and it
            // reads the data array from it itself.
            DataConverter dc = new ShopCartDataConverter().setJsonData(response);
            final ArrayList<MultipleItemEntity> datas = dc.convert();
            adapter.setEmptyView(emptyView);
            adapter.setNewData(datas);
        } else {
            adapter.setEmptyView(emptyView);
        }

    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
        if (mRefreshLayout != null) {
            mRefreshLayout.g();
        }
        // Errors and failures both show the error view, whose click listener calls requestCartList
        // again.
        adapter.setEmptyView(errorView);
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
        if (mRefreshLayout != null) {
            mRefreshLayout.g();
        }
        adapter.setEmptyView(errorView);
    }
}
