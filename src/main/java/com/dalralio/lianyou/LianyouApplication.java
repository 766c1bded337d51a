package com.dalralio.lianyou;

import android.app.Application;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;
import velvilin.dalralio.com.velvilin.net.interceptor.UserAgentInterceptor;

/**
 * Sets the app up the way Configurator and ApiClient read it: the API host and the WeChat and QQ
 * ids come from string resources, so a build (or a test) can point them elsewhere.
 */
public class LianyouApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ConfigFacade.init(this)
                .setApiHost(getString(R.string.api_host))
                .setWeChatAppId(getString(R.string.we_chat_app_id))
                .setWeChatAppSecret(getString(R.string.we_chat_app_secret))
                .setQqAppId(getString(R.string.qq_app_id))
                .addInterceptor(new UserAgentInterceptor())
                .finishConfig();
        DatabaseManager.getInstance().init(this);
    }
}
