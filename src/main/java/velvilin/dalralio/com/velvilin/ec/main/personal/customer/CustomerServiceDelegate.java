/*
 * Shows the customer service page: a title, a back button, a contact line and a work-hours line.
 * initView sets the title and requests the system config entry kefu_name_phone, sending the stored
 * token. The success callback passes the raw body to onWithdraw, which parses it and hands the
 * first entry's name and phone to showContact. The three text views are filled in by
 * CustomerServiceDelegate_ViewBinding and stay null until it runs. Each method first lets an
 * installed Robust patch take over.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.util.LogUtil;

public class CustomerServiceDelegate extends StatusBarFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag used when the raw config response is logged.
     */
    private static final String TAG = "CustomerServiceDelegate";
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_customer_service_telephone)
    AppCompatTextView mTvCustomerServiceTelephone = null;
    @BindView(R2.id.tv_work_hours)
    AppCompatTextView mTvWorkHours = null;

    /**
     * Bound to the back icon by the view binding, which calls this method from its click listener.
     */
    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        c().l();
    }

    /**
     * Reapplies the transparent status bar every time the fragment becomes visible again, after
     * the base class has done its own handling.
     */
    @Override
    public void onSupportVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSupportVisible();
        setStatusBarTransparent();
    }


    @Override
    public Object getLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2281, new Class[0], Object.class);
        // The layout is given as a resource id boxed in an Object, unless a patch supplies another
        // value.
        return proxyResult.isSupported ? proxyResult.result : R.layout.delegate_customer_service;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, changeQuickRedirect, false, 2282, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mTvTitle.setText(R.string.customer_service_text);
        // The token is read from the PersonalInfo singleton at call time and sent as the token
        // parameter.
        String token = PersonalInfo.getInstance().getToken();
        CustomerServiceDelegate delegate = this;
        // GET request for the kefu_name_phone config; the body arrives as a String. The error and
        // failure callbacks are empty, so on either outcome the contact views are left as they
        // were.
        ApiRequest.newBuilder().url("v1/common/getSystemConfig").params("token", token).params("ids", "kefu_name_phone").success(response -> {
            delegate.onWithdraw(response);
        }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {

            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {

            }
        }).build().get();
    }

    /**
     * Only errorCode 0 leads to parsing; any other code leaves the views untouched.
     */
    private void onWithdraw(String response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2284, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject responseObject = JSON.parseObject(response);
        // Logs the raw body under TAG before the error code is checked.
        LogUtil.logDebug(TAG, response);
        int errorCode = responseObject.getInteger("errorCode").intValue();
        if (errorCode == 0) {
            // Anything thrown while reading data, the array or the first entry is printed, and
            // both lines are then cleared through showContact with empty strings.
            try {
                JSONObject dataObject = responseObject.getJSONObject("data");
                JSONArray kefuArray = dataObject.getJSONArray("kefu_name_phone");
                // An empty array changes nothing; when there are several entries, only the first
                // is shown.
                if (!kefuArray.isEmpty()) {
                    JSONObject kefuObject = kefuArray.getJSONObject(0);
                    String kefuName = kefuObject.getString("name");
                    String kefuPhone = kefuObject.getString("phone");
                    this.showContact(kefuName, kefuPhone);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                this.showContact("", "");
            }

        }

    }

    /**
     * If either part is empty, both the telephone and work-hours lines are blanked. Otherwise only
     * the telephone line changes: name Desk and phone 123 give "Desk:123", and the work-hours text
     * keeps whatever it had.
     */
    private void showContact(String kefuName, String kefuPhone) {
        if (PatchProxy.proxy(new Object[]{kefuName, kefuPhone}, this, changeQuickRedirect, false, 2283, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (kefuName.isEmpty() || kefuPhone.isEmpty()) {
            this.mTvWorkHours.setText("");
            this.mTvCustomerServiceTelephone.setText("");
        } else {
            this.mTvCustomerServiceTelephone.setText(kefuName + ":" + kefuPhone);
        }

    }
}
