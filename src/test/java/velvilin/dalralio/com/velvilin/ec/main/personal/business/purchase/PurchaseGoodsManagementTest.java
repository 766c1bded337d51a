package velvilin.dalralio.com.velvilin.ec.main.personal.business.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;

public class PurchaseGoodsManagementTest extends AppTestBase {
    @Test
    public void onSaleTabListsVoucherGoods() throws Exception {
        launch();
        signIn("13900000003", "shop789");
        activity.start(new PurchaseGoodsManagementDelegate());
        assertTrue(waitFor(() -> shows("100元代金券")));
    }
}
