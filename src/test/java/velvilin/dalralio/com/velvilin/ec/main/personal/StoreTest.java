/*
 * Tests the merchant store screens. openStore signs in the seeded merchant, opens the personal tab
 * and takes the merchant switch to the store home. From there each test checks one path: balance
 * and badges, the switch back to the member view, voucher scanning, editing the store name, or the
 * agreement page opened for a result. Assertions read both the screen and the test backend's
 * tables.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.MainDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.SellerEditDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.settings.PrivacyDelegate;

/**
 * Native graphics mode gives these screens real bitmap handling under Robolectric.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTest extends AppTestBase {

    /** The seeded merchant signs in and switches to the store from the personal tab. */
    private void openStore() throws Exception {
        launch();
        signIn("13900000003", "shop789");
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        idle();
        activity.findViewById(R.id.tv_shop_merchant_entry).performClick();
        // Waiting for the store name ensures the store home has loaded before any test goes on.
        assertTrue(waitFor(() -> top() instanceof StoreDelegate && shows("张记鲜果铺")));
    }

    @Test
    public void merchantSwitchOpensTheStoreHomeWithBalanceAndBadges() throws Exception {
        openStore();
        // The balance text includes its unit, as the store home formats it.
        assertTrue(waitFor(() -> shows("1520.00元")));
        TextView pay = top().getView().findViewById(R.id.tv_store_pay_number);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals("1", pay.getText().toString());
        assertEquals("1", ((TextView) top().getView().findViewById(R.id.tv_store_deliver_number)).getText().toString());
    }

    @Test
    public void toMemberAndBackReturnToTheHomeOnThePersonalTabInItsMemberView() throws Exception {
        openStore();
        // The member switch returns to the main screen, where the member layout must be shown.
        top().getView().findViewById(R.id.tv_shop_to_vip).performClick();
        idle();
        assertTrue(top() instanceof MainDelegate && activity.findViewById(R.id.vip_layout).isShown());
        activity.findViewById(R.id.tv_shop_merchant_entry).performClick();
        assertTrue(waitFor(() -> top() instanceof StoreDelegate && shows("张记鲜果铺")));
        // Back from a store opened a second time must land on the same member view.
        activity.onBackPressed();
        idle();
        assertTrue(top() instanceof MainDelegate && activity.findViewById(R.id.vip_layout).isShown());
    }

    @Test
    public void scanningAVoucherCodeVerifiesItAndMarksItUsed() throws Exception {
        openStore();
        assertTrue(waitFor(() -> shows("验证兑换码")));
        tap("验证兑换码");
        // This code belongs to a seeded purchase order that is still usable, so verification
        // succeeds.
        scan("83920411");
        assertTrue(waitFor(() -> top() instanceof StoreScanResultDelegate && shows("兑换成功")));
        assertEquals(2, server.find("purchase_orders", "code", "83920411").getIntValue("status"));
    }

    @Test
    public void aUsedVoucherCodeIsRefused() throws Exception {
        openStore();
        assertTrue(waitFor(() -> shows("验证兑换码")));
        tap("验证兑换码");
        // This code's seeded order is already used or unavailable, so the result screen shows
        // failure and the toast carries the refusal text.
        scan("50118822");
        assertTrue(waitFor(() -> top() instanceof StoreScanResultDelegate && shows("兑换失败")));
        assertEquals("兑换码已使用或不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingTheStoreNameReachesTheBackend() throws Exception {
        openStore();
        top().getView().findViewById(R.id.img_store_logo).performClick();
        assertTrue(waitFor(() -> top() instanceof SellerEditDelegate && shows("北京市北京市朝阳区")));
        ((TextView) top().getView().findViewById(R.id.ed_shop_name)).setText("张记鲜果店");
        top().getView().findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> "张记鲜果店".equals(server.find("stores", "id", 1).getString("store_name"))));
    }

    @Test
    public void theStoreAgreementOpensForAResultAndBackReturnsToTheEditScreen() throws Exception {
        openStore();
        top().getView().findViewById(R.id.img_store_logo).performClick();
        assertTrue(waitFor(() -> top() instanceof SellerEditDelegate && shows("北京市北京市朝阳区")));
        // A reference is kept so the final check can prove the same instance is back on top.
        SellerEditDelegate edit = (SellerEditDelegate) top();
        edit.getView().findViewById(R.id.tv_infomation).performClick();
        idle();
        assertTrue(top() instanceof PrivacyDelegate && shows("商家入驻协议"));
        WebView web = top().getView().findViewById(R.id.wb_provacy);
        // The shadow records the last URL passed to loadUrl.
        assertEquals("https://www.shop-portal.example/mobile/Agreement/xieyi.html", shadowOf(web).getLastLoadedUrl());
        // The title back button closes the agreement page without setting a result.
        top().getView().findViewById(R.id.iv_title_back).performClick();
        idle();
        // The page sets no result: the edit screen hears RESULT_CANCELED and keeps what it showed.
        assertTrue(top() == edit && shows("北京市北京市朝阳区"));
    }
}
