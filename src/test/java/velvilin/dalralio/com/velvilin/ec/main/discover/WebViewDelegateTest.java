package velvilin.dalralio.com.velvilin.ec.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;

public class WebViewDelegateTest extends AppTestBase {
    @Test
    public void bannerLinkOpensWebPageWithTitle() {
        launch();
        assertTrue(waitFor(() -> shows("每日坚果 30包")));
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.cb_index_banner)).getChildAt(0);
        pager.getChildAt(1).performClick();
        assertTrue(waitFor(() -> top() instanceof WebViewDelegate && shows("新人指南")));
        WebView web = find(top().getView(), WebView.class);
        assertEquals(server.url() + "mobile/guide.html", shadowOf(web).getLastLoadedUrl());
    }

    private static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
