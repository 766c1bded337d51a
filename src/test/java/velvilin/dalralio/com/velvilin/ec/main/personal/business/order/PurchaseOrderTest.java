/*
 * Checks that PurchaseOrderDelegate, opened for the signed-in merchant with DELEGATE_TYPE 26,
 * lists the seeded voucher order as unused.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;

public class PurchaseOrderTest extends AppTestBase {
    @Test
    public void unusedTabListsSeededVoucherOrder() throws Exception {
        launch();
        signIn("13900000003", "shop789");
        PurchaseOrderDelegate d = new PurchaseOrderDelegate();
        android.os.Bundle b = new android.os.Bundle();
        // This delegate reads its tab from the "DELEGATE_TYPE" key, not from the "type" key that
        // BusinessOrderDelegate's tests use.
        b.putInt("DELEGATE_TYPE", 26);
        d.setArguments(b);
        activity.start(d);
        assertTrue(waitFor(() -> shows("100元代金券") && shows("未使用")));
    }
}
