/*
 * Robolectric UI tests for the scan-to-pay flow. Each test launches the app, signs in a seeded
 * user and taps the home screen's scan icon. It then feeds the scanner either a real QR image
 * fetched from the test backend or no code at all. Finally it waits for ScanPayDelegate to be on
 * top and checks what that screen shows.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * Native graphics mode gives the tests real bitmap decoding, so the scanner can read a genuine
 * PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPayTest extends AppTestBase {

    @Test
    public void scanningAStoreReceiptCodeOpensThePayPageSignedIn() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.findViewById(R.id.iv_scan).performClick();
        // the QR image the backend serves as store 1's receipt code
        try (java.io.InputStream code = new java.net.URL(server.url() + "media/qrcode.png?sid=1").openStream()) {
            scanImage(code.readAllBytes());
        }

        assertTrue(waitFor(() -> top() instanceof ScanPayDelegate));
        assertTrue(shows("扫码付款"));
        org.robolectric.shadows.ShadowWebView web = shadowOf((WebView) top().getView().findViewById(R.id.wb_pay));
        // the token goes in a header, not in the address
        assertEquals("https://www.shop.example/mall/pay?sid=1", web.getLastLoadedUrl());
        // The header value must equal the token that sign-in stored in the PersonalInfo singleton.
        assertEquals(velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo.getInstance().getToken(), web.getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void aFrameWithoutACodeShowsTheScanFailure() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.findViewById(R.id.iv_scan).performClick();
        // A null scan stands for a camera frame in which no code was found, so the failure layout
        // must become visible.
        scan(null);

        assertTrue(waitFor(() -> top() instanceof ScanPayDelegate));
        assertTrue(shows("扫码失败"));
        assertEquals(View.VISIBLE, top().getView().findViewById(R.id.rl_scan_fail).getVisibility());
    }
}
