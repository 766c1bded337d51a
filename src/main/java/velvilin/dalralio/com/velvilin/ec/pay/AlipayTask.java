/*
 * Runs one Alipay payment as an AsyncTask. doInBackground passes the first order string to the
 * SDK's PayTask on a worker thread, and onPostExecute, on the main thread, parses the returned
 * string with PayResult. The status string is first mapped to an internal code from -1 to 4, then
 * each code from 0 to 4 calls exactly one PayCallback method; -1 calls none. The activity and
 * callback are fixed when the task is built.
 */
package velvilin.dalralio.com.velvilin.ec.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AlipayTask extends AsyncTask<String, Void, String> {
    public static ChangeQuickRedirect redirect;
    /**
     * Passed to the SDK's PayTask constructor on each payOrder call.
     */
    private final Activity activity;
    private final PayCallback callback;

    public AlipayTask(Activity activity, PayCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... orderInfo) {
        return payOrder(orderInfo);
    }

    @Override
    protected void onPostExecute(String res) {
        handleResult(res);
    }

    /**
     * Only orderInfo[0] is used and any further arguments are ignored; an empty array throws
     * ArrayIndexOutOfBoundsException. The SDK's raw result string is returned unchanged for
     * onPostExecute.
     */
    public String payOrder(String... orderInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{orderInfo}, this, redirect, false, 3794, new Class[]{String[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String orderInfo1 = orderInfo[0];
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo1, true);
        return result;
    }

    /**
     * Runs on the main thread via onPostExecute, so callback methods are invoked on that thread.
     */
    public void handleResult(String res) {
        if (PatchProxy.proxy(new Object[]{res}, this, redirect, false, 3795, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostExecute(res);
        // 同步返回需要验证的信息
        PayResult payResult = new PayResult(res);
        // 支付宝返回此次支付结果及加签
        payResult.getResult();
        // The String switch below needs a non-null status; a null here would throw
        // NullPointerException.
        String resultInfo = payResult.getResultStatus();
        int resultStatus = 0;
        // For example, "8000" becomes 2 and then calls onPending, and "6001" becomes 3 and calls
        // onCancel.
        switch (resultInfo) {
            case "9000":
                resultStatus = 0;
                break;
            case "8000":
                resultStatus = 2;
                break;
            case "4000":
                resultStatus = 1;
                break;
            case "6001":
                resultStatus = 3;
                break;
            case "6002":
                resultStatus = 4;
                break;
            // Any unlisted status becomes -1.
            default:
                resultStatus = -1;
                break;
        }
        // There is no case for -1 and no default, so an unrecognised status ends without any
        // callback.
        switch (resultStatus) {
            case 0:
                // With a null callback, every result is dropped silently.
                if (callback != null) {
                    callback.onSuccess2();
                }
                break;
            case 1:
                if (callback != null) {
                    callback.onFailure2();
                }
                break;
            case 2:
                if (callback != null) {
                    callback.onPending();
                }
                break;
            case 3:
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case 4:
                if (callback != null) {
                    callback.onNetworkError();
                }
                break;
        }
    }
}
