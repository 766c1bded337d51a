package velvilin.dalralio.com.velvilin.util.callback;

import android.support.annotation.Nullable;

/**
 * Receiver of an event registered in CallbackRegistry.
 */
public interface EventCallback<T> {
    void executeCallback(@Nullable T args);
}
