/*
 * One-method callback that CallbackTimerTask invokes when its timer fires.
 */
package velvilin.dalralio.com.velvilin.util.timer;

/**
 * 定时器回调
 */
public interface TimerCallback {

    void onTimeout();
}
