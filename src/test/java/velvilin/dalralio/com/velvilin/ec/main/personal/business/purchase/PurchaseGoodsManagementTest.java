/*
 * Covers the merchant's purchase-goods list. The voucher goods appears when the list opens.
 * Deleting it with its row's button and the confirm dialog removes its purchase_goods record but
 * leaves the goods table the same size.
 */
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

    @Test
    public void deletingAVoucherRemovesItAndKeepsTheGoods() throws Exception {
        // Counted before anything runs, so the final comparison shows the delete touched only
        // purchase_goods and not goods.
        int goods = server.table("goods").size();
        launch();
        signIn("13900000003", "shop789");
        activity.start(new PurchaseGoodsManagementDelegate());
        assertTrue(waitFor(() -> shows("100元代金券")));
        rowShowing("100元代金券").findViewById(R.id.tv_business_goods_management_delete).performClick();
        clickInDialog(R.id.tv_hints_confirm);
        assertTrue(waitFor(() -> server.find("purchase_goods", "title", "100元代金券") == null));
        assertEquals(goods, server.table("goods").size());
    }
}
