/*
 * Signs in a seeded user, opens the payment voice page and checks that the store's voice link
 * appears on screen.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.paymenVoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;

public class PaymentVoiceTest extends AppTestBase {
    @Test
    public void showsStoreVoiceLink() throws Exception {
        launch();
        signIn("13900000003", "shop789");
        activity.start(new PaymentVoiceDelegate());
        // The result of waitFor is asserted, so a page that never shows the link fails the test.
        assertTrue(waitFor(() -> shows("https://www.shop.example/voice/store/1")));
    }
}
