package velvilin.dalralio.com.velvilin.weChat.callback;

/**
 * Outcome of a WeChat payment, told by the WeChat pay entry activity.
 */
public interface WeChatPayListener {

    void onPaySuccess();

    void onPayCancel();

    void onPayFailure();
}
