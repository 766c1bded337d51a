/*
 * Forwards the launch intent and each later intent to the shared WeChat API, which calls back
 * onReq or onResp on this activity.
 */
package velvilin.dalralio.com.velvilin.weChat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * <p>
 * 微信终端所有界面Activity需要继承自该类
 */
public abstract class BaseWXActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXApiManager.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so getIntent below returns the new intent, not the launch one.
        setIntent(intent);
        WXApiManager.getInstance().getApi().handleIntent(getIntent(), this);
    }
}
