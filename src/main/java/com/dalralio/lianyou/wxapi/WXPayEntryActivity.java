/*
 * Receives WeChat payment results and passes each outcome on to whichever screen is waiting. Each
 * pay hook looks up the listener WXApiManager holds at that moment and forwards the result to it.
 * onResp lets the base class handle the response first and then closes the activity.
 */
package com.dalralio.lianyou.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import velvilin.dalralio.com.velvilin.weChat.BaseWXPayEntryActivity;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;
import velvilin.dalralio.com.velvilin.weChat.callback.WeChatPayListener;

/**
 * WeChat returns payment results to this activity (the SDK requires it at applicationId.wxapi).
 * It hands the outcome to the screen's WeChatPayListener and closes.
 */
public class WXPayEntryActivity extends BaseWXPayEntryActivity {

    /**
     * Requests coming from WeChat are ignored here; only payment responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The base class handles the response before finish, so the activity closes only after the
        // response has been processed.
        super.onResp(baseResp);
        finish();
    }

    @Override
    public void onPaySuccess() {
        // The listener is read at call time rather than cached, so the screen registered most
        // recently gets the result; with none registered, the result is dropped.
        WeChatPayListener listener = WXApiManager.getInstance().getPayCallback();
        if (listener != null) listener.onPaySuccess();
    }

    @Override
    public void onPayError() {
        WeChatPayListener listener = WXApiManager.getInstance().getPayCallback();
        if (listener != null) listener.onPayFailure();
    }

    @Override
    public void onPayCancel() {
        WeChatPayListener listener = WXApiManager.getInstance().getPayCallback();
        if (listener != null) listener.onPayCancel();
    }
}
