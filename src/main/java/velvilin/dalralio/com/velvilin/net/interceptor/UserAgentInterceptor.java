/*
 * OkHttp interceptor that rewrites each outgoing request. It adds a channel-id header read from
 * the "jpush_id" preference, replaces any User-Agent with one built from app and device info, and
 * forces a network fetch before passing the request down the chain.
 */
package velvilin.dalralio.com.velvilin.net.interceptor;

import android.content.Context;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.util.SystemInfo;
import velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor extends BaseInterceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String url = originalRequest.url().toString();
        // User-Agent is removed before it is added because addHeader appends, so without the
        // removal the request could carry two values.
        Request request = originalRequest.newBuilder()
                //设置渠道
                .addHeader("channel-id", PreferenceUtil.getString2("jpush_id"))
                .removeHeader("User-Agent")
                .addHeader("User-Agent", buildUserAgent(ConfigFacade.getAppContext()))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
        return chain.proceed(request);
    }

    private static String buildUserAgent(Context context) {
        String version = SystemInfo.getAppVersionName(context);
        String model = SystemInfo.getModel();
        String systemVersion = SystemInfo.getSystemVersion();
        String info = SystemInfo.getBrand()+model;
        // The format is Android/version/brand+model/systemVersion, with brand and model joined
        // without a separator; for example, version 1.2, brand X, model Y9 and system 10 give
        // Android/1.2/XY9/10.
        return "Android/"+version+"/"+info+"/"+systemVersion;
    }
}
