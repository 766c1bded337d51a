/*
 * Carries messages from page JavaScript to native handlers: BaseWebFragment attaches one bridge
 * per WebView, and event picks a handler from HandlerRegistry by the message's "action" field.
 */
package velvilin.dalralio.com.velvilin.delegate.web;

import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;

import velvilin.dalralio.com.velvilin.delegate.registry.DelegateHandler;
import velvilin.dalralio.com.velvilin.delegate.registry.HandlerRegistry;

public final class JsBridge {
    private final BaseWebFragment host;

    public JsBridge(BaseWebFragment host) {
        this.host = host;
    }

    public static JsBridge forHost(BaseWebFragment host) {
        return new JsBridge(host);
    }

    // Passes a JSON message from the page to the handler registered for its "action".
    @JavascriptInterface
    public @Nullable String event(@Nullable String content) {
        final String action = JSON.parseObject(content).getString("action");
        final DelegateHandler handler = HandlerRegistry.getInstance().findHandler(action);
        if (handler != null) {
            // The handler is given the action, host fragment, its context and the host URL before
            // handle runs, so handle can rely on all four; with no handler for the action, the
            // page receives null.
            handler.setAction(action);
            handler.setHost(host);
            handler.setContext(host.getContext());
            handler.setUrl(host.getUrl());
            return handler.handle(content);
        }
        return null;
    }
}
