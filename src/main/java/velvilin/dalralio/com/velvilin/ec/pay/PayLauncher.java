/*
 * Starts payments from a StatusBarFragment. create captures the fragment's proxy activity,
 * setCallback stores the listener, and startAlipay launches an AlipayTask with both on AsyncTask's
 * thread pool. startWeChatPay is static and independent: it copies payment fields from a JSON
 * string into a WeChat PayReq and sends it through WXApiManager's API, using neither the activity
 * nor the callback. setCallback should come before startAlipay, because each task copies the
 * callback when it is created.
 */
package velvilin.dalralio.com.velvilin.ec.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;

/**
 * callback is static, so the latest setCallback applies to every instance; activity belongs to each instance.
 */
public class PayLauncher {
    public static ChangeQuickRedirect redirect;
    private Activity activity;
    private static PayCallback callback;

    /**
     * Private, so instances come only from create.
     */
    private PayLauncher(StatusBarFragment fragment) {
        this.activity = fragment.getProxyActivity();
    }

    public static PayLauncher create(StatusBarFragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, redirect, true, 3791, new Class[]{StatusBarFragment.class}, PayLauncher.class);
        if (proxy.isSupported) {
            return (PayLauncher) proxy.result;
        }
        return new PayLauncher(fragment);
    }

    /**
     * Returns this so calls chain, as in create(fragment).setCallback(cb).startAlipay(order).
     * Tasks already started keep the callback they were built with.
     */
    public PayLauncher setCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    public PayLauncher startAlipay(String orderInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{orderInfo}, this, redirect, false, 3792, new Class[]{String.class}, PayLauncher.class);
        if (proxy.isSupported) {
            return (PayLauncher) proxy.result;
        }
        // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind other tasks
        // on AsyncTask's default serial executor.
        new AlipayTask(activity, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderInfo);
        return this;
    }


    public static void startWeChatPay(String paramsJson) {
        if (PatchProxy.proxy(new Object[]{paramsJson}, null, redirect, true, 3793, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fetched before the null check, so it happens even when no request is sent.
        IWXAPI msgApi = WXApiManager.getInstance().getApi();

        // A null paramsJson sends nothing and reports nothing to any callback.
        if (paramsJson != null) {
            JSONObject object = JSON.parseObject(paramsJson);
            String appId = object.getString("appid");
            String partnerid = object.getString("partnerid");
            String prepayId = object.getString("prepayid");
            String timestamp = object.getString("timestamp");
            String noncestr = object.getString("noncestr");
            // The JSON key "package" is a Java keyword, hence the variable name pack and the
            // PayReq field packageValue.
            String pack = object.getString("package");
            String sign = object.getString("sign");
            //调用微信支付sdk支付方法
            PayReq request = new PayReq();
            // APPID
            request.appId = appId;
            request.prepayId = prepayId;
            //partnerID
            request.partnerId = partnerid;
            request.packageValue = pack;
            //时间戳
            request.timeStamp = timestamp;
            //拿到的随机串
            request.nonceStr = noncestr;
            request.sign = sign;
            // The appid taken from the same JSON is registered before sendReq, so the request goes
            // out under the app id of this payload.
            msgApi.registerApp(appId);
            msgApi.sendReq(request);
        }
    }

}
