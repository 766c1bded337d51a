/*
 * Static entry point to the Configurator singleton. init stores the application context and
 * returns the configurator for chained setup, and the getters read values back through
 * Configurator.getConfig. Reads through get, getAppContext or getMainHandler throw a
 * RuntimeException until finishConfig has marked the configuration ready, so init, the setters and
 * finishConfig must run first.
 */
package velvilin.dalralio.com.velvilin.account;

import android.content.Context;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ConfigFacade {


    public static ChangeQuickRedirect changeQuickRedirect;

    public static Configurator init(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 84, new Class[]{Context.class}, Configurator.class);
        if (result.isSupported) {
            return (Configurator) result.result;
        }
        // The first getInstance call builds the singleton, seeding CONFIG_READY as false and the
        // handler, before the application context is added.
        Configurator.getInstance().getConfigMap().put(ConfigKey.APPLICATION_CONTEXT, context.getApplicationContext());
        return Configurator.getInstance();
    }

    public static Configurator getConfigurator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 85, new Class[0], Configurator.class);
        if (result.isSupported) {
            return (Configurator) result.result;
        }
        return Configurator.getInstance();
    }

    /**
     * The cast to T is unchecked, so a caller asking for the wrong type fails with
     * ClassCastException at its own assignment rather than here.
     */
    public static <T> T get(Object key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 86, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return getConfigurator().getConfig(key);
    }

    public static Context getAppContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        return (Context) get(ConfigKey.APPLICATION_CONTEXT);
    }

    public static Handler getMainHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 88, new Class[0], Handler.class);
        if (result.isSupported) {
            return (Handler) result.result;
        }
        return (Handler) get(ConfigKey.HANDLER);
    }
}
