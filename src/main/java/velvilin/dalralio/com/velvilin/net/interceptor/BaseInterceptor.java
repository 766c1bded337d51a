package velvilin.dalralio.com.velvilin.net.interceptor;

import okhttp3.Interceptor;

/**
 * Base of the OkHttp interceptors added through Configurator.addInterceptor.
 */
public abstract class BaseInterceptor implements Interceptor {
}
