/*
 * Shows one purchase order's details: its title, product image and a code image built from the
 * order's code string. initView reads the "orderId" argument and the stored user token, then calls
 * loadOrderDetails. That sends a GET to "v1/purchase/memberOrderDetail" with both values. An
 * errorCode of 0 fills the views from "data", and any other code shows the server's "msg". Error
 * and failure callbacks show fixed network toasts.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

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
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.image.BitmapUtil;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.R;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

public class PurchaseOrderDetailsDelegate extends StatusBarFragment {

    @BindView(R2.id.iv_title_back)
    AppCompatImageView ivBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_name)
    AppCompatTextView mTvName = null;
    @BindView(R2.id.iv_logo)
    AppCompatImageView mIvLogo = null;
    @BindView(R2.id.iv_code)
    AppCompatImageView mIvCode = null;

    /**
     * initView replaces this with the "orderId" argument, which is null if the key is absent.
     */
    private String orderId="";

    private String token;
    /**
     * Shared by every instance. It fits the image to the view, uses one placeholder for both
     * loading and error, caches on disk, and skips the fade-in.
     */
    public static final RequestOptions imageOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.mipmap.order_imagenone)
            .error(R.mipmap.order_imagenone)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    @OnClick(R2.id.iv_title_back)
    void onBackClick(){getSupportDelegate().pop();}

    @Override
    public Object getLayout() {
        return velvilin.dalralio.com.velvilin.ec.R.layout.delegate_purchase_order_details;
    }

    @Override
    public void initView(@Nullable  Bundle bundle, View rootView) {
        ivBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("订单详情");
        // Read when the view is built and sent with the request, so the token current at that
        // moment is used.
        token = PersonalInfo.getInstance().getToken();
        orderId = getArguments().getString("orderId");
        loadOrderDetails();
    }


    private void loadOrderDetails() {
       ApiRequest
                .builder().url("v1/purchase/memberOrderDetail")
                .params("id",orderId).params("token",token)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Each field is read by parsing the whole response again. errorCode 0
                        // means success, and any other value falls to the toast branch.
                        final int code = JSON.parseObject(response).getInteger("errorCode");
                        final String msg = JSON.parseObject(response).getString("msg");
                        if(code==0){
                            final JSONObject data = JSON.parseObject(response).getJSONObject("data");
                            String imgUrl = data.getString("img_url");
                            // relative image paths are served from the image host
                            if(!imgUrl.contains("http")){
                                imgUrl = "https://cdn.example/uploads/"+imgUrl;
                            }
                            final String title = data.getString("title");
                            final String codeString = data.getString("code");
                            // The code bitmap is built before any view is updated, so its failure
                            // would leave all of them untouched.
                            final Bitmap bitmap = BitmapUtil.createCodeBitmap(codeString);

                            mTvName.setText(title);

                            // Loading through the activity ties the request to that activity's
                            // lifecycle.
                            Glide.with(activity)
                                    .load(imgUrl)
                                    .apply(imageOptions)
                                    .into(mIvLogo);

                            mIvCode.setImageBitmap(bitmap);


                        }else {
                            ToastUtil.showToast(activity,msg);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The server's code and msg are ignored here, and the user sees only a
                        // generic busy message.
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // Covers requests that got no response at all, as opposed to the error
                        // callback above.
                        ToastUtil.showToast(activity, "网络连接异常,请检查网络状态!");

                    }
                })
                .build()
                .get();
    }
}
