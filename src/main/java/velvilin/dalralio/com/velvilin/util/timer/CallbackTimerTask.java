/*
 * Adapts a TimerCallback into a java.util TimerTask: each run calls onTimeout, or does nothing
 * when the callback is null.
 */
package velvilin.dalralio.com.velvilin.util.timer;

import java.util.TimerTask;

public class CallbackTimerTask extends TimerTask {

    private TimerCallback callback = null;

    public CallbackTimerTask(TimerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onTimeout();
        }
    }
}
