/*
 * Routes WeChat payment results to three abstract hooks by error code. Responses of any other type
 * are ignored, and so are payment codes other than success, user cancel and general error.
 */
package velvilin.dalralio.com.velvilin.weChat;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * <pre>
 *     desc  : 支付接收消息
 * </pre>
 */
public abstract class BaseWXPayEntryActivity extends BaseWXActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 支付回调
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // 支付成功
                    onPaySuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 支付取消
                    onPayCancel();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    // 失败
                    onPayError();
                    break;
                // Any other payment code reaches none of the hooks, so subclasses get no signal
                // for it.
                default:
                    break;
            }

        }
    }


    public abstract void onPaySuccess();

    public abstract void onPayError();

    public abstract void onPayCancel();


}
