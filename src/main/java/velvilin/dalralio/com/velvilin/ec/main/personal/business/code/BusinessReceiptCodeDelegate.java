/*
 * Shows the current store's receipt code screen. initView reads the login token, builds a loading
 * overlay and an error overlay, and then calls loadReceiptCode. That method requests the code
 * details with the token and either fills in the store name, invite code, logo and QR image or
 * swaps in the error overlay; tapping the error overlay sends the request again. The save button
 * calls saveQrCode, which does nothing until a successful load has set qrCodeStore. It then passes
 * that image address to ApiRequest.executeLocal and reports the returned path, or a failure, in a
 * toast.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.code;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

public class BusinessReceiptCodeDelegate extends StatusBarFragment{
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; whenever that call reports
     * isSupported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are filled by BusinessReceiptCodeDelegate_ViewBinding and set back to null by
     * its unbind, which is why the network callbacks check mRlBusinessCodeRootLayout before using
     * the views.
     */
    @BindView(R.id.tv_right_btn)
    AppCompatTextView mTvTitleRight = null;

    @BindView(R.id.iv_business_receipt_head_image)
    CircleImageView mIVHeadImage = null;
    @BindView(R.id.tv_business_receipt_user_name)
    AppCompatTextView mBuseinessUserName = null;
    @BindView(R.id.tv_business_receipt_number)
    AppCompatTextView mBusinessReceiptNumber = null;
    @BindView(R.id.iv_business_receipt_QR_code)
    AppCompatImageView mBusinessReceiptQRCode = null;
    @BindView(R.id.rl_business_code_root_layout)
    RelativeLayout mRlBusinessCodeRootLayout = null;
    /**
     * Overlays built in initViews and placed inside mRlBusinessCodeRootLayout; loadingView is
     * shown first, and errorView takes its place after a failed load.
     */
    private View loadingView,errorView;

    /**
     * Image address from the last successful load; it stays null until then, and saveQrCode
     * returns early while it is null.
     */
    private String qrCodeStore;
    /**
     * Login token read once in initView and sent with every receipt code request, including
     * retries started from the error overlay.
     */
    private String token;

    @OnClick(R.id.iv_title_back)
    void onBackClick(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pops this fragment off the support delegate's fragment stack.
        getSupportDelegate().pop();
    }
    @OnClick(R.id.tv_right_btn)
    void onSaveCodeClick(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        saveQrCode();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1712, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_business_receipt_code;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, changeQuickRedirect, false, 1713, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The token must be read before loadReceiptCode, which sends it as the token parameter.
        token = PersonalInfo.getInstance().getToken();
        // initViews runs before the request so that loadingView already exists and is on screen
        // while the request is pending.
        initViews();
        loadReceiptCode();
    }

    private void initViews(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The right-hand title button is made visible here and labelled as the save button.
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(getResources().getString(R.string.save));
        // Inflated against the root layout's parent only to get suitable layout params
        // (attachToRoot is false); the view is attached to the root layout further down.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout,(ViewGroup)(mRlBusinessCodeRootLayout.getParent()),false);
        errorView = getLayoutInflater().inflate(R.layout.error_view,(ViewGroup)(mRlBusinessCodeRootLayout.getParent()),false);
        // A single MATCH_PARENT params object is shared by both overlays, so whichever one is
        // shown covers the whole code card.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the loading overlay is added now; the error overlay is added by the failure paths
        // in loadReceiptCode.
        mRlBusinessCodeRootLayout.addView(loadingView);
        loadingView.setLayoutParams(layoutParams);
        errorView.setLayoutParams(layoutParams);
        // Tapping the error overlay repeats the request. loadingView is not re-added, so the error
        // overlay stays in place until the new response removes it.
        errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1720, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadReceiptCode();
            }
        });
    }

    /**
     * Sends an asynchronous GET to the receipt code endpoint, which ends in exactly one of three
     * callbacks. On success a body arrives and is parsed. On error a code and message arrive, and
     * on failure nothing does. Each bad outcome ends with the error overlay on screen.
     */
    private void loadReceiptCode(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1715, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ApiRequest.newBuilder()
                .url("v1/store/receiptCode")
                .params("token",token)
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1723, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // If parsing yields null, control falls through to the last branch, which
                        // shows the error overlay without a toast.
                        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                        if (jsonObject != null){
                            int errorCode = jsonObject.getInteger("errorCode");
                            String msg = jsonObject.getString("msg");
                            // errorCode 0 means the data can be shown; any other value shows the
                            // server's msg as a toast and then the error overlay.
                            if (errorCode == 0){
                                // This null check covers a response that arrives after unbind has
                                // cleared the bound views, for example when the screen was closed
                                // while the request was pending.
                                if (mRlBusinessCodeRootLayout != null){
                                    // Removing a view that is not a child has no effect, so both
                                    // overlays are removed no matter which one is showing.
                                    mRlBusinessCodeRootLayout.removeView(loadingView);
                                    mRlBusinessCodeRootLayout.removeView(errorView);
                                }
                                JSONObject data = jsonObject.getJSONObject("data");
                                // If data is missing, the card stays blank with neither overlay
                                // visible.
                                if (data != null && mRlBusinessCodeRootLayout != null){
                                    String store_name = data.getString("store_name");
                                    String invite_code = data.getString("invite_code");
                                    String store_logo = data.getString("store_logo");
                                    String qr_code_code = data.getString("qr_code_code");
                                    // Only this value is kept for later use by saveQrCode; the
                                    // other fields are displayed and then dropped.
                                    qrCodeStore = data.getString("qr_code_store");
                                    mBuseinessUserName.setText(store_name);
                                    // The invite code is shown after a fixed label; for example,
                                    // invite_code ABC123 is shown as the label followed by ABC123.
                                    mBusinessReceiptNumber.setText("邀请码:" + invite_code);
                                    RequestManager requestManager = Glide.with(activity);
                                    // relative image paths are resolved against the image host
                                    String rHeadImgUrl = null;
                                    // Any value containing "http" is used as it is. Otherwise, a
                                    // value such as logo/1.png is appended to the fixed image host
                                    // prefix.
                                    if (store_logo.contains("http")){
                                        rHeadImgUrl = store_logo;
                                    }else{
                                        rHeadImgUrl = "https://www.shop.example/app/" + store_logo;
                                    }
                                    requestManager.load(rHeadImgUrl).into(mIVHeadImage);
                                    // The QR image follows the same absolute-or-relative address
                                    // rule as the logo.
                                    RequestManager requestCodeManager = Glide.with(activity);
                                    String rCodeImgUrl = null;
                                    if (qr_code_code.contains("http")){
                                        rCodeImgUrl = qr_code_code;
                                    }else{
                                        rCodeImgUrl = "https://www.shop.example/app/" + qr_code_code;
                                    }
                                    requestCodeManager.load(rCodeImgUrl).into(mBusinessReceiptQRCode);
                                }
                            }else {
                                ToastUtil.showToast(activity,msg);
                                // Both overlays are removed before errorView is added, so it is
                                // never added twice; adding a view that already has a parent would
                                // throw.
                                if (mRlBusinessCodeRootLayout != null){
                                    mRlBusinessCodeRootLayout.removeView(loadingView);
                                    mRlBusinessCodeRootLayout.removeView(errorView);
                                    mRlBusinessCodeRootLayout.addView(errorView);
                                }
                            }
                        }else if (mRlBusinessCodeRootLayout != null){
                            mRlBusinessCodeRootLayout.removeView(loadingView);
                            mRlBusinessCodeRootLayout.removeView(errorView);
                            mRlBusinessCodeRootLayout.addView(errorView);
                        }
                    }
                }).error(new ErrorCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Called by ApiRequest with a code and message, both of which are ignored; a fixed
            // busy message and the error overlay are shown instead.
            @Override
            public void onError(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 1722, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(activity,"网络繁忙,请稍后再试!");
                if (mRlBusinessCodeRootLayout != null){
                    mRlBusinessCodeRootLayout.removeView(loadingView);
                    mRlBusinessCodeRootLayout.removeView(errorView);
                    mRlBusinessCodeRootLayout.addView(errorView);
                }
            }
        }).failure(new FailureCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1721, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(activity,"网络异常,请检查网络状态!");
                if (mRlBusinessCodeRootLayout != null){
                    mRlBusinessCodeRootLayout.removeView(loadingView);
                    mRlBusinessCodeRootLayout.removeView(errorView);
                    mRlBusinessCodeRootLayout.addView(errorView);
                }
            }
        }).build().get();
    }

    /**
     * Builds the full QR image address from qrCodeStore using the same rule as loadReceiptCode and
     * hands it to ApiRequest.executeLocal. The outcome arrives in onWithdraw, onSaveError or
     * onSaveNetworkFailure.
     */
    private void saveQrCode(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // nothing to save until the receipt code has been loaded
        if (qrCodeStore == null){
            return;
        }
        String url = null;
        // Example: a full https address is passed on unchanged, while a relative value such as
        // qr/9.png gets the image host prefix added in front.
        if (qrCodeStore.contains("http")){
            url = qrCodeStore;
        }else{
            url = "https://www.shop.example/app/" + qrCodeStore;
        }
        ApiRequest.newBuilder()
                .url(url)
                .success((path) -> onWithdraw(path))
                .error((code, msg) -> onSaveError(code,msg))
                .failure(() -> onSaveNetworkFailure())
                .build()
                .executeLocal();
    }

    /**
     * Success handler for saveQrCode; shows the path that executeLocal reports after a fixed saved
     * message.
     */
    private void onWithdraw(String path){
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 1719, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(activity,"已保存到" + path);
    }

    /**
     * code and msg are not shown to the user; the toast text is always the same fixed failure
     * message.
     */
    private void onSaveError(int code,String msg){
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 1718, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(activity,"保存失败!");
    }

    /**
     * Reached when the save request could not complete at all; shows the same network toast as the
     * receipt load failure.
     */
    private void onSaveNetworkFailure(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(activity,"网络异常,请检查网络状态!");
    }
}
