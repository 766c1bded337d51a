/*
 * Holds app-wide settings in one static map keyed by ConfigKey constants, filled through a lazily
 * created singleton. Each chained setter puts one entry and returns this, so setup reads as
 * init(...).setApiHost(...)...finishConfig(). finishConfig flips CONFIG_READY to true, and
 * getConfig refuses every read until then, so values written earlier can only be read back once it
 * has run.
 */
package velvilin.dalralio.com.velvilin.account;

import android.app.Activity;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.WeakHashMap;

import okhttp3.Interceptor;

public class Configurator {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the entries belong to the class rather than the singleton object; the constructor
     * only seeds defaults into it.
     */
    private static final WeakHashMap<Object, Object> configMap = new WeakHashMap();
    /**
     * A no-argument Handler binds to the Looper of the thread that loads this class, and Android
     * throws if that thread has no Looper; getMainHandler returns this handler.
     */
    private static final Handler mainHandler = new Handler();
    /**
     * One shared list; each addInterceptor call appends to it in call order.
     */
    private static final ArrayList<Interceptor> interceptors = new ArrayList();

    /**
     * Private so only InstanceHolder creates the object; it marks the configuration as not ready
     * and registers the handler.
     */
    private Configurator() {
        configMap.put(ConfigKey.CONFIG_READY, false);
        configMap.put(ConfigKey.HANDLER, mainHandler);
    }

    public static Configurator getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 72, new Class[0], Configurator.class);
        if (result.isSupported) {
            return (Configurator) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder only when getInstance first reads INSTANCE, so the singleton
     * is created lazily and at most once without explicit locking.
     */
    private static class InstanceHolder {
        private static final Configurator INSTANCE = new Configurator();
    }

    public final WeakHashMap<Object, Object> getConfigMap() {
        return configMap;
    }

    public final void finishConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag must be set before ConfigFacade.getAppContext() runs, since that read goes
        // through getConfig and would throw while CONFIG_READY is false; init must already have
        // stored the context.
        configMap.put(ConfigKey.CONFIG_READY, true);
        com.blankj.utilcode.util.b_2.a(ConfigFacade.getAppContext());
    }

    public final Configurator setQqAppId(String qqAppId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{qqAppId}, this, changeQuickRedirect, false, 74, new Class[]{String.class}, Configurator.class);
        if (result.isSupported) {
            return (Configurator) result.result;
        }
        configMap.put(ConfigKey.QQ_APP_ID, qqAppId);
        return this;
    }

    public final Configurator setApiHost(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 75, new Class[]{String.class}, Configurator.class);
        if (result.isSupported) {
            return (Configurator) result.result;
        }
        configMap.put(ConfigKey.API_HOST, host);
        return this;
    }

    public final Configurator setLoaderDelayed(long delayed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(delayed)}, this, changeQuickRedirect, false, 76, new Class[]{Long.TYPE}, Configurator.class);
        if (result.isSupported) {
            return (Configurator) result.result;
        }
        configMap.put(ConfigKey.LOADER_DELAYED, delayed);
        return this;
    }

    public final Configurator addInterceptor(Interceptor interceptor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{interceptor}, this, changeQuickRedirect, false, 77, new Class[]{Interceptor.class}, Configurator.class);
        if (result.isSupported) {
            return (Configurator) result.result;
        }
        interceptors.add(interceptor);
        // The map entry and the field refer to one list, so interceptors added later are visible
        // through the stored value too.
        configMap.put(ConfigKey.INTERCEPTOR, interceptors);
        return this;
    }


    public final Configurator setWeChatAppId(String appId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appId}, this, changeQuickRedirect, false, 79, new Class[]{String.class}, Configurator.class);
        if (result.isSupported) {
            return (Configurator) result.result;
        }
        configMap.put(ConfigKey.WE_CHAT_APP_ID, appId);
        return this;
    }

    public final Configurator setWeChatAppSecret(String appSecret) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appSecret}, this, changeQuickRedirect, false, 80, new Class[]{String.class}, Configurator.class);
        if (result.isSupported) {
            return (Configurator) result.result;
        }
        configMap.put(ConfigKey.WE_CHAT_APP_SECRET, appSecret);
        return this;
    }

    public final Configurator setActivity(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 81, new Class[]{Activity.class}, Configurator.class);
        if (result.isSupported) {
            return (Configurator) result.result;
        }
        configMap.put(ConfigKey.ACTIVITY, activity);
        return this;
    }


    private void checkConfigReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The constructor always stores CONFIG_READY, so this lookup returns a Boolean to unbox.
        if (!(Boolean) configMap.get(ConfigKey.CONFIG_READY)) {
            throw new RuntimeException("Configuration is not ready ,call configure");
        }
    }

    /**
     * Package-private, so outside code reads through ConfigFacade.get; once ready, a key never set
     * returns null.
     */
    final <T> T getConfig(Object key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 83, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        checkConfigReady();
        return (T) configMap.get(key);
    }
}
