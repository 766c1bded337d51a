package velvilin.dalralio.com.velvilin.delegate.registry;

import android.content.Context;

import velvilin.dalralio.com.velvilin.delegate.web.BaseWebFragment;

/**
 * Handles one action the web page sends through the JS bridge; the bridge sets the action, host
 * page, context and url before calling handle with the message.
 */
public interface DelegateHandler {
    void setAction(String action);

    void setHost(BaseWebFragment host);

    void setContext(Context context);

    void setUrl(String url);

    String handle(String content);
}
