/*
 * Process-wide lookup from a string tag to a DelegateHandler, falling back to a FallbackHandler
 * when no handler is stored for the tag.
 */
package velvilin.dalralio.com.velvilin.delegate.registry;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class HandlerRegistry {
    public static ChangeQuickRedirect redirect;

    /**
     * Static, so one map is shared by all callers.
     */
    private final static HashMap<String, DelegateHandler> handlers = new HashMap<>();

    private HandlerRegistry() {
    }

    /**
     * The holder class creates the instance only when getInstance first reaches it, and Java class
     * initialization runs that creation once.
     */
    private static class RegistryHolder {

        private final static HandlerRegistry instance = new HandlerRegistry();
    }

    public static HandlerRegistry getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, redirect, true, 216, new Class[0], HandlerRegistry.class);
        if (result.isSupported) {
            return (HandlerRegistry) result.result;
        } else {
            return RegistryHolder.instance;
        }
    }

    public DelegateHandler findHandler(@NonNull String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, redirect, false, 218, new Class[]{String.class}, DelegateHandler.class);
        if (result.isSupported) {
            return (DelegateHandler) result.result;
        } else {
            DelegateHandler handler = handlers.get(tag);
            if (handler == null) {
                // A new FallbackHandler is built on every miss and not stored, so two misses never
                // return the same object.
                return new FallbackHandler();
            } else {
                return handler;
            }
        }
    }
}
