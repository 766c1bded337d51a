/*
 * Drives a voucher purchase from its detail page through the confirmation page to the success
 * page, checking the stub server's purchase_orders table and user 1's balance along the way. The
 * order is checked after confirming and after the pay password is typed, so the test sees its
 * status go from 0 to 1.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.PurchasePaySuccessDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder.PurchaseConfirmationOrderDelegate;
import velvilin.dalralio.com.velvilin.ui.widget.board.PasswordView;

/** J6: a store voucher's detail page (started in the launcher activity), buy now, confirm: the voucher order is created and paid by balance. */
@Config(qualifiers = "w360dp-h1000dp")
public class PurchaseGoodsDetailDelegateTest extends AppTestBase {

    @Test
    public void buyNowCreatesTheVoucherOrderAndPaysItByBalance() throws Exception {
        // The row count is read before launch, so the new order is the row at index `seeded`.
        int seeded = server.table("purchase_orders").size();
        launch();
        signIn("13800000001", "abc123");
        PurchaseGoodsDetailDelegate detail = new PurchaseGoodsDetailDelegate();
        Bundle args = new Bundle();
        args.putInt("id", 101);
        detail.setArguments(args);
        activity.start(detail);
        assertTrue(waitFor(() -> shows("88.00") && shows("张记鲜果铺")));
        detail.getView().findViewById(R.id.tv_buy_now_btn).performClick();
        idle();
        // Confirms the buy-now dialog as it opens, with no spec change.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(waitFor(() -> top() instanceof PurchaseConfirmationOrderDelegate && shows("余额") && shows("100元代金券")));
        RecyclerView pay = top().getView().findViewById(R.id.rv_pay_recyclerview);
        // The loop only sees rows the RecyclerView has laid out, so the tall screen from the
        // Config qualifiers decides which payment rows it reaches.
        for (int i = 0; i < pay.getChildCount(); i++) {
            View row = pay.getChildAt(i);
            if ("余额".equals(((TextView) row.findViewById(R.id.tv_item_payment_way_name)).getText().toString())) row.performClick();
        }
        top().getView().findViewById(R.id.tv_confirmation_pay).performClick();
        assertTrue(waitFor(() -> server.table("purchase_orders").size() > seeded));
        // The same object is read again after payment, so the server changes the order in place
        // rather than replacing it.
        JSONObject order = server.table("purchase_orders").getJSONObject(seeded);
        assertEquals(101, order.getIntValue("gid"));
        // Status 0 is the order before it is paid; the price is the voucher's 88.00.
        assertEquals(0, order.getIntValue("status"));
        assertEquals("88.00", order.getString("order_price"));
        // paying by balance next asks for the pay password; the sixth digit pays
        assertTrue(waitFor(() -> dialogWith(R.id.view_password) != null));
        PasswordView password = dialogWith(R.id.view_password).findViewById(R.id.view_password);
        ((EditText) password.getPswView().getChildAt(1)).setText("123456");
        assertTrue(waitFor(() -> top() instanceof PurchasePaySuccessDelegate && shows("支付成功")));
        // the confirmation page was popped before the success page was started
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PurchaseConfirmationOrderDelegate));
        assertEquals(1, order.getIntValue("status"));
        // 200.50 seeded balance - 88.00 voucher = 112.50.
        assertEquals(112.50, server.user("13800000001").getDoubleValue("money"), 0.001);
    }
}
