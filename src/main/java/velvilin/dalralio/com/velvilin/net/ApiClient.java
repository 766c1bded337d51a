/*
 * Builds one shared Retrofit service for HTTP calls, plus one shared map of default parameters.
 * Each holder is a nested static class, so its fields are created when the JVM first loads it:
 * getService loads ServiceHolder, which loads RetrofitHolder, which loads ClientHolder. The
 * interceptor list and API host are read from ConfigFacade at that moment, so both must be
 * configured before the first getService call.
 */
package velvilin.dalralio.com.velvilin.net;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.account.ConfigKey;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求:
 * okhttpclient用作网络请求的实现
 * retrofit基于okhttpclient二次封装的请求
 */

public class ApiClient {

    public static WeakHashMap<String, Object> getDefaultParams() {
        return ParamsHolder.defaultParams;
    }

    /**
     * 单例创建
     */
    private static final class ParamsHolder {
        /**
         * The same map instance goes to every caller of getDefaultParams, and ApiRequest keeps it
         * as its static params. Its keys are weak, so an entry can vanish once nothing else holds
         * its key.
         */
        public static final WeakHashMap<String, Object> defaultParams = new WeakHashMap<>();
    }

    /**
     * builder建立okhttpclient
     */
    private static final class ClientHolder {
        private static final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /**
         * A null config value means no interceptors are added. A value that is not an ArrayList
         * makes loading this class fail with a ClassCastException.
         */
        private static final ArrayList<Interceptor> interceptors = (ArrayList<Interceptor>) ConfigFacade.get(ConfigKey.INTERCEPTOR);
        /**
         * Field order matters here, because builder and interceptors must be set before
         * addInterceptors runs. The client gets a 60-second connect timeout and OkHttp defaults
         * for everything else.
         */
        private static final OkHttpClient client = addInterceptors().connectTimeout(60, TimeUnit.SECONDS).build();

        private static OkHttpClient.Builder addInterceptors() {
            if (interceptors != null && !interceptors.isEmpty()) {
                for (Interceptor interceptor : interceptors) {
                    //向okhttpclient的builder中添加拦截器
                    builder.addInterceptor(interceptor);
                }
            }
            return builder;
        }
    }

    /**
     * 建立retrofit
     */
    private static final class RetrofitHolder {
        private static final String apiHost = (String) ConfigFacade.get(ConfigKey.API_HOST);
        /**
         * The scalars converter hands back response bodies as plain strings, which matches the
         * Call<String> used by ApiRequest. A null or malformed host makes baseUrl throw while this
         * class loads.
         */
        private static final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiHost)
                .client(ClientHolder.client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

    }

    private static final class ServiceHolder {
        private static final RestService service = RetrofitHolder.retrofit.create(RestService.class);
    }

    public static RestService getService() {
        return ServiceHolder.service;
    }

}
