/*
 * Checks WebViewDelegate against the stub server: a home banner page opens it with a title and
 * URL, a file URL given in the arguments is loaded unchanged, and its WebFragment hands back the
 * same WebView when its view is destroyed and made again. find walks the view tree for the
 * WebView, which the shadow WebView then reports on.
 */
package velvilin.dalralio.com.velvilin.ec.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalralio.lianyou.AppTestBase;

import java.time.Duration;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.delegate.web.WebFragment;
import velvilin.dalralio.com.velvilin.ec.R;

public class WebViewDelegateTest extends AppTestBase {
    @Test
    public void bannerTurnsToItsSecondPageWhoseLinkOpensWebPageWithTitle() {
        launch();
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.cb_index_banner)).getChildAt(0);
        // The banner is ready once its adapter holds the two pages.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals(0, pager.getCurrentItem());
        // the home banner turns every 3 seconds by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        // Clicks the page on screen, the second one, whose link is the guide page.
        pager.getChildAt(pager.getCurrentItem()).performClick();
        assertTrue(waitFor(() -> top() instanceof WebViewDelegate && shows("新人指南")));
        WebView web = find(top().getView(), WebView.class);
        // The URL is the server's base URL plus the page path.
        assertEquals(server.url() + "mobile/guide.html", shadowOf(web).getLastLoadedUrl());
        // the page can call the app's bridge by its name
        assertTrue(shadowOf(web).getJavascriptInterface("JsBridge") != null);
    }

    @Test
    public void aFileLinkLoadsAsGiven() {
        launch();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("title", "消息详情");
        args.putString("url", "file:///sdcard/Download/notice.html");
        // newInstance takes the title and URL as arguments.
        activity.start(WebViewDelegate.newInstance(args));
        assertTrue(waitFor(() -> top() instanceof WebViewDelegate && find(top().getView(), WebView.class) != null));
        assertEquals("file:///sdcard/Download/notice.html", shadowOf(find(top().getView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void theWebPageShowsAgainWhenItsViewIsMadeAgain() {
        launch();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("title", "新人指南");
        args.putString("url", server.url() + "mobile/guide.html");
        WebViewDelegate page = WebViewDelegate.newInstance(args);
        activity.start(page);
        // The WebFragment is added as a child after the page starts, so the test waits for it.
        assertTrue(waitFor(() -> !page.getChildFragmentManager().getFragments().isEmpty()));
        WebFragment web = (WebFragment) page.getChildFragmentManager().getFragments().get(0);
        // as a back stack does: the view goes, the fragment stays, the view is made again
        page.getChildFragmentManager().beginTransaction().detach(web).commitNow();
        page.getChildFragmentManager().beginTransaction().attach(web).commitNow();
        // The fragment must give back the same WebView as its new view rather than building
        // another.
        assertSame(web.getWebView(), web.getView());
    }

    /**
     * Depth-first: returns the first view of the given type, or null.
     */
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
