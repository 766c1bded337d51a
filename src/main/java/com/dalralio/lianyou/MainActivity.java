package com.dalralio.lianyou;

import android.os.Bundle;
import android.support.annotation.Nullable;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.activities.ProxyActivity;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.main.MainDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.SignCallback;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;

/**
 * The launcher: hosts MainDelegate (the five-tab home) and opens sign-in when a screen asks for it.
 */
public class MainActivity extends ProxyActivity implements SignCallback {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // WXApiManager reads the activity from the configuration.
        ConfigFacade.getConfigurator().setActivity(this);
        super.onCreate(savedInstanceState);
        CallbackRegistry.getInstance().register(CallbackType.LOGIN_IN, args -> start(new SignInDelegate()));
    }

    @Override
    public StatusBarFragment createDelegate() {
        return new MainDelegate();
    }

    /** SignHandler has stored the user; it fires CLICK_FEEDBACK_OR_PERSON_TAB itself. */
    @Override
    public void onSignInfoSaved() {
    }

    @Override
    public void onEmptySignInfoSaved() {
    }
}
