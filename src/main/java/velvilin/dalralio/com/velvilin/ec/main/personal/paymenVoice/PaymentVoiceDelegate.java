/*
 * Shows a store's payment voice URL and lets the user copy it. initView sets the title and starts
 * a GET to v1/store/selfInfo that sends the signed-in user's token. A success with errorCode 0
 * stores data.voice_broadcast_url in voiceUrl and shows it in the URL text view. errorCode 10002
 * sets EditPassWordDelegate.passwordChanged and clears the sign tag. The copy button reads
 * voiceUrl, so copying does nothing until a successful response has arrived.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.paymenVoice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.EditPassWordDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

/**
 * @FileName: velvilin.dalralio.com.velvilin.ec.main.personal.paymenVoice
 * @Function: 收款语音
 */

public class PaymentVoiceDelegate extends StatusBarFragment {

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;

    @BindView(R.id.tv_tips)
    AppCompatTextView mTvTips = null;

    @BindView(R.id.tv_url)
    AppCompatTextView mTvUrl = null;

    /**
     * Null until the request succeeds with errorCode 0. It is written by the network callback and
     * read by copyUrl.
     */
    private String voiceUrl;

    @OnClick(R.id.tv_copy)
    void onClickCopy(){
        copyUrl();
    }

    @OnClick(R.id.iv_title_back)
    void onBackClickListener(){
        getFragmentDelegate().pop();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_payment_voice;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        getArguments();
        // This overload takes a string resource id directly, so no getResources lookup is needed.
        mTvTitle.setText(R.string.payment_voice);
        loadVoiceInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }

    /**
     * The views of this page are ButterKnife-bound and BaseFragment.onDestroyView unbinds them;
     * nothing else outlives the view, so there is nothing more to release.
     */
    private void releaseResources() {
    }

    /**
     * Fires a single GET request built through ApiRequest's builder, using the token held in
     * PersonalInfo. All results arrive through the callbacks below.
     */
    private void loadVoiceInfo(){
        final String token = PersonalInfo.getInstance().getToken();
        ApiRequest.newBuilder()
                .url("v1/store/selfInfo")
                .params("token",token)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed twice, once for the data object and once for the
                        // code. The data object is read before the code is checked, so it can be
                        // null when the code is not 0.
                        final JSONObject getInfoData = JSON.parseObject(response).getJSONObject("data");
                        final Integer getInfoCode = JSON.parseObject(response).getInteger("errorCode");
                        LogUtil.logDebug("PaymentVoiceDelegate","getInfoData:"+response);
                        // For example, {"errorCode":0,"data":{"voice_broadcast_url":"u"}} shows
                        // "u" and makes it copyable. Codes other than 0 and 10002 change nothing.
                        if(getInfoCode == 0){
                            voiceUrl = getInfoData.getString("voice_broadcast_url");
                            mTvUrl.setText(voiceUrl);
                        }else if(getInfoCode == 10002){
                            // For code 10002 no URL is shown. The static flag and the cleared sign
                            // tag are left for other screens to act on.
                            EditPassWordDelegate.passwordChanged = true;
                            SignTagHelper.setSignTag(false);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    // Server errors and transport failures are ignored, so the URL field stays as
                    // the layout left it and voiceUrl stays null.
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {

                    }
                })
                .build()
                .get();
    }

    /**
     * Puts the current voiceUrl, if one has been set, on the clipboard as plain text labelled
     * "text", then confirms with a toast.
     */
    public void copyUrl(){
        if (voiceUrl == null) {
            return;
        }
        // getActivity is used for the system service, so this must run while the fragment is
        // attached.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
//创建一个新的文本clip对象
        ClipData clip = ClipData.newPlainText("text",voiceUrl);
//把clip对象放在剪贴板中
        clipboard.setPrimaryClip(clip);
        ToastUtil.showToast(getContext(),"链接已复制");
    }
}
