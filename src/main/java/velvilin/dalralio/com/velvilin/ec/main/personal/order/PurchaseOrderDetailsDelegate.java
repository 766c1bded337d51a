/*
 * Shows the details of one purchase order. When the view is set up, it reads the login token and
 * the "orderId" argument, then sends both to the member order-detail endpoint. If the reply has
 * errorCode 0, it fills in the title, loads the logo with Glide using the shared imageOptions, and
 * turns the base64 "code" field into a bitmap for the code image. Any other errorCode shows the
 * server's msg as a toast. Network errors and connection failures show fixed toasts instead.
 * Tapping the back arrow pops this screen off the stack.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.image.BitmapUtil;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.R;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

public class PurchaseOrderDetailsDelegate extends StatusBarFragment {
    private String token;
    @BindView(R.id.iv_title_back)
    AppCompatImageView ivBack = null;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.tv_name)
    AppCompatTextView mTvName = null;
    @BindView(R.id.iv_logo)
    AppCompatImageView mIvLogo = null;
    @BindView(R.id.iv_code)
    AppCompatImageView mIvCode = null;
    /**
     * The placeholder and the error image are the same resource, so an image that is loading and
     * one that failed look identical. DiskCacheStrategy.ALL caches both the source data and the
     * transformed result.
     */
    public static final RequestOptions imageOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.mipmap.order_imagenone)
            .error(R.mipmap.order_imagenone)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();
    /**
     * Starts empty and is replaced in initView. getString returns null when the key is absent.
     */
    private String orderId = "";

    @OnClick(R.id.iv_title_back)
    void onBackClick() {
        getSupportDelegate().pop();
    }


    @Override
    public Object getLayout() {
        return velvilin.dalralio.com.velvilin.ec.R.layout.delegate_purchase_order_details;
    }

    @Override
    public void initView(@Nullable Bundle saveInstanceState, View rootView) {
        ivBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("订单详情");
        token = PersonalInfo.getInstance().getToken();
        // Throws NullPointerException if the fragment was created without an arguments Bundle.
        orderId = getArguments().getString("orderId");
        // Must run after token and orderId are assigned, because both are read when the request
        // parameters are built.
        requestOrderDetails();
    }

    //获取订单详情
    private void requestOrderDetails() {
        ApiRequest.newBuilder()
                .url("v1/purchase/memberOrderDetail")
                .params("id", orderId)
                .params("token", token)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // fastjson's getIntValue returns 0 for a missing key, so a reply with no
                        // errorCode is handled as success.
                        int errorCode = JSON.parseObject(data).getIntValue("errorCode");
                        String msg = JSON.parseObject(data).getString("msg");
                        if(errorCode==0){
                            JSONObject jsonData = JSON.parseObject(data).getJSONObject("data");
                            String img_url = jsonData.getString("img_url");
                            String url = img_url.contains("http")?img_url:"https://www.shop.example/static/" + img_url;
                            String title =jsonData.getString("title");
                            String base64 = jsonData.getString("code");
                            Bitmap code = BitmapUtil.base64ToBitmap(base64);
                            mTvName.setText(title);
                            Glide.with(activity).load(url).apply(imageOptions).into(mIvLogo);
                            mIvCode.setImageBitmap(code);
                        }
                        else{
                            ToastUtil.showToast(activity,msg);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int Code, String msg) {
                        // The code and msg passed to this callback are ignored, and a fixed "busy"
                        // message is shown instead.
                        ToastUtil.showToast(activity,"网络繁忙,请稍后再试!");
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                ToastUtil.showToast(activity,"网络连接异常,请检查网络状态!");
            }
        }).build().execute();
    }
}
