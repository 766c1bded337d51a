package velvilin.dalralio.com.velvilin.delegate.registry;

import android.content.Context;

import velvilin.dalralio.com.velvilin.delegate.web.BaseWebFragment;

/**
 * Answers an action no handler is registered for: nothing is done and the page gets no answer.
 */
public class FallbackHandler implements DelegateHandler {
    @Override
    public void setAction(String action) {
    }

    @Override
    public void setHost(BaseWebFragment host) {
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    public void setUrl(String url) {
    }

    @Override
    public String handle(String content) {
        return null;
    }
}
