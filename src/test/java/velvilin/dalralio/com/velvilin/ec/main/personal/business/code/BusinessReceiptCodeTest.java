/*
 * Tests the merchant receipt code screen. The test taps save, takes the folder from the toast and
 * checks that the folder holds exactly one non-empty file.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessReceiptCodeTest extends AppTestBase {
    @Test
    public void savingWritesTheQrImage() throws Exception {
        launch();
        signIn("13900000003", "shop789");
        activity.start(new BusinessReceiptCodeDelegate());
        assertTrue(waitFor(() -> shows("张记鲜果铺")));
        top().getView().findViewById(R.id.tv_right_btn).performClick();
        // String.valueOf turns a missing toast into "null", so the wait just keeps polling.
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到")));
        // The toast is 已保存到 followed by the folder path, so its four leading characters are cut
        // off.
        java.io.File dir = new java.io.File(ShadowToast.getTextOfLatestToast().substring(4));
        java.io.File[] files = dir.listFiles();
        assertTrue(files != null && files.length == 1 && files[0].length() > 0);
    }
}
