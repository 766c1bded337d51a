package velvilin.dalralio.com.velvilin.util.callback;

import java.util.EnumMap;

/**
 * One callback per event type: a later register replaces the earlier one; getCallback gives the
 * registered one (or null) to the screen that raises the event.
 */
public final class CallbackRegistry {

    private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    private final EnumMap<CallbackType, EventCallback<?>> callbacks = new EnumMap<>(CallbackType.class);

    private CallbackRegistry() {
    }

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public CallbackRegistry register(CallbackType type, EventCallback<?> callback) {
        callbacks.put(type, callback);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> EventCallback<T> getCallback(CallbackType type) {
        return (EventCallback<T>) callbacks.get(type);
    }
}
