/*
 * Drives the merchant order screens through the UI, then reads the fake backend's orders table to
 * check the result. Each test signs in as the same merchant and opens BusinessOrderDelegate on the
 * tab given by the "type" argument. Tab 2 lists the paid order O202404070003. shipForm goes from
 * that list, directly or through the order detail, to the express form and picks the first courier
 * company. The tests then fill in the number and remark, submit, and read status, express_name,
 * express_sn and express_remark back from server. Status goes from 1 to 2 on a successful shipment
 * and stays 1 when the number is empty.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessOrderTest extends AppTestBase {
    /**
     * Signs in before the delegate starts, so the delegate loads with the merchant's session. The
     * tab number is the only argument put in its Bundle.
     */
    private void open(int type) throws Exception {
        launch();
        signIn("13900000003", "shop789");
        BusinessOrderDelegate d = new BusinessOrderDelegate();
        Bundle b = new Bundle();
        b.putInt("type", type);
        d.setArguments(b);
        activity.start(d);
        idle();
    }

    /** Opens the express form of the seeded paid order from the pending-delivery tab (or its detail) and picks the first company. */
    private View shipForm(boolean fromDetail) throws Exception {
        open(2);
        assertTrue(waitFor(() -> shows("O202404070003")));
        if (fromDetail) {
            // Clicking the goods row opens the detail page. The bottom button tapped next then
            // belongs to the detail, because top() is whichever delegate is on top.
            activity.findViewById(R.id.ll_business_order_goods_item_layout).performClick();
            assertTrue(waitFor(() -> top() instanceof BusinessOrderDetailsDelegate && shows("纯棉短袖T恤") && shows("收货人：李明")));
        }
        // The same button id starts shipping from both the list and the detail page.
        top().getView().findViewById(R.id.tv_business_order_bottom_btn).performClick();
        idle();
        assertTrue(waitFor(() -> shows("填写物流信息") && top().getView() != null));
        View form = top().getView();
        form.findViewById(R.id.tv_express_company).performClick();
        // Waits for the company dialog and also for its list to bind at least one row, because
        // tapRow needs a laid-out child to tap.
        assertTrue(waitFor(() -> dialogWith(R.id.rv_courier_company_list) != null && ((RecyclerView) dialogWith(
                R.id.rv_courier_company_list).findViewById(R.id.rv_courier_company_list)).getChildCount() > 0));
        Dialog dialog = dialogWith(R.id.rv_courier_company_list);
        RecyclerView companies = dialog.findViewById(R.id.rv_courier_company_list);
        // Row 0 is the company that the success test later expects to find as express_name.
        tapRow(companies, 0);
        dialog.findViewById(R.id.tv_select_complete).performClick();
        idle();
        return form;
    }

    @Test
    public void pendingDeliveryListsSeededOrder() throws Exception {
        open(2);
        assertTrue(waitFor(() -> shows("O202404070003") && shows("买家已付款")));
    }

    @Test
    public void shippingMovesOrderToPendingReceipt() throws Exception {
        View form = shipForm(false);
        ((EditText) form.findViewById(R.id.et_business_courier_number)).setText("SF1234567890");
        ((EditText) form.findViewById(R.id.et_business_leaving_a_message)).setText("易碎品,轻放");
        form.findViewById(R.id.btn_submit).performClick();
        // Status 2 is the pending-receipt state in the test name. The submit completes
        // asynchronously, so the check waits for it.
        assertTrue(waitFor(() -> server.find("orders", "order_no", "O202404070003").getIntValue("status") == 2));
        assertEquals("顺丰速运", server.find("orders", "order_no", "O202404070003").getString("express_name"));
        assertEquals("SF1234567890", server.find("orders", "order_no", "O202404070003").getString("express_sn"));
        assertEquals("易碎品,轻放", server.find("orders", "order_no", "O202404070003").getString("express_remark"));
    }

    @Test
    public void shippingWithoutNumberIsRefused() throws Exception {
        View form = shipForm(false);
        form.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请填写快递单号!", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any change reaches the backend, so status is still the paid
        // value 1.
        assertEquals(1, server.find("orders", "order_no", "O202404070003").getIntValue("status"));
    }

    @Test
    public void shippingFromTheOrderDetailReturnsToTheList() throws Exception {
        View form = shipForm(true);
        ((EditText) form.findViewById(R.id.et_business_courier_number)).setText("SF1234567890");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> server.find("orders", "order_no", "O202404070003").getIntValue("status") == 2));
        // confirming the success hint closes the form and the detail
        clickInDialog(R.id.tv_costom_confirm);
        // The form and the detail have both gone, leaving the order list on top.
        assertTrue(waitFor(() -> top() instanceof BusinessOrderDelegate));
    }
}
