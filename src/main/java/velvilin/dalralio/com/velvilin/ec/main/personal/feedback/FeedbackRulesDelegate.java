/*
 * Shows the feedback rule and principle texts: on view setup it requests both config values with
 * the user token and, when errorCode is 0, writes them into two text views; the back button pops
 * this fragment.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.util.LogUtil;

public class FeedbackRulesDelegate extends StatusBarFragment {

    /**
     * Filled only after the config request succeeds; until then it shows whatever the layout
     * defines.
     */
    @BindView(R2.id.tv_feed_back_rule)
    AppCompatTextView tvFeedBackRule=null;
    @BindView(R2.id.tv_feed_back_principle)
    AppCompatTextView tvFeedBackPrinciple=null;

    private static final String TAG = "FeedbackRulesDelegate";

    @OnClick(R2.id.iv_feed_deal_back)
    void onFeedBackRuleBackClick() {
        getFragmentDelegate().pop();

    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_feed_back_rule;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // The ids parameter names exactly the two keys later read from data. The error and failure
        // callbacks are empty, so on any failure both views keep their layout text.
        String token = PersonalInfo.getInstance().getToken();
        ApiRequest.newBuilder()
                .url("v1/common/getSystemConfig")
                .params("token", token)
                .params("ids", "feedback_rule,feedback_principle")
                .success(response -> onWithdraw(response))
                .error(new ErrorCallback() {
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
     * Parses and logs the config response, and only when errorCode is 0 passes feedback_rule and
     * feedback_principle from the data object to setRuleTexts.
     */
    private void onWithdraw(String response) {
        JSONObject jsonRoot = com.alibaba.fastjson.JSON.parseObject(response);
        LogUtil.logDebug(TAG, response);
        if(jsonRoot.getInteger("errorCode")== 0){
            JSONObject jsonObject=jsonRoot.getJSONObject("data");
            String rule=jsonObject.getString("feedback_rule");
            String principle=jsonObject.getString("feedback_principle");
            setRuleTexts(rule,principle);
        }
    }

    /**
     * Runs from the request callback, so both text views must still be bound when the response
     * arrives.
     */
    private void setRuleTexts(String rule, String priciple) {
        tvFeedBackRule.setText(rule);
        tvFeedBackPrinciple.setText(priciple);
    }
}
