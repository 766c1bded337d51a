/*
 * Runs the cart tab against the stub server: openCart signs user 1 in, adds goods from two detail
 * pages to a cart that already holds cookies, then opens the 购物车 tab. row and total read the cart
 * page, and checkOutAndPay and pay take the order through confirmation into the balance-password
 * dialog. The tests then compare the order, the cart lines and user 1's balance, which starts at
 * 200.50. The field `cart` is set by openCartTab, so each helper that reads the cart page needs
 * openCartTab or openCart to have run first.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegateTest;
import velvilin.dalralio.com.velvilin.ec.detall.PurchaseGoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.main.MainDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.PaySuccessDelegate;

/** The cart, opened from the bottom bar's 购物车 tab, through checkout and payment. */
@Config(qualifiers = "w360dp-h1000dp")
public class ShopCartDelegateTest extends AppTestBase {
    /**
     * The visible cart tab, found by openCartTab; null before that.
     */
    private ShopCartDelegate cart;

    /** Signs user 1 in, adds two more goods from their details (one is seeded in the cart) and opens the cart tab. */
    private void openCart() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        addFromDetail(new GoodsDetailDelegate(), 1, "每日坚果 30包", "30包");
        addFromDetail(new GoodsDetailDelegate(), 4, "纯棉短袖T恤", "M");
        openCartTab();
        assertTrue(waitFor(() -> row("纯棉短袖T恤") != null && row("每日坚果 30包") != null));
    }

    /** Opens a detail the way a list does (arg id), adds it (with the spec, if any) to the cart there and goes Back to the bar. */
    private void addFromDetail(StatusBarFragment detail, int id, String name, String spec) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        detail.setArguments(args);
        activity.start(detail);
        assertTrue(waitFor(() -> shows(name)));
        // The add-to-cart button opens the spec dialog, shown once click idles.
        click(detail.getView(), R.id.tv_add_shop_car_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null spec is for goods opened without a spec choice, such as the voucher.
        if (spec != null) GoodsDetailDelegateTest.withText(dialog.getWindow().getDecorView(), spec).performClick();
        click(dialog.getWindow().getDecorView(), R.id.btn_confirm);
        // The toast is the sign that the server took the line.
        assertTrue(waitFor(() -> "添加成功,在购物车等亲哦!".equals(toast())));
        // Back closes the detail, leaving the bottom bar on top.
        activity.onBackPressed();
        idle();
    }

    private void openCartTab() {
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(4).performClick();
        idle();
        // MainDelegate holds every tab as a child; the one not hidden is the cart just opened.
        for (Fragment f : top().getChildFragmentManager().getFragments()) if (f instanceof ShopCartDelegate && !f.isHidden()) cart = (ShopCartDelegate) f;
        assertTrue(top() instanceof MainDelegate && cart != null);
    }

    /**
     * Only rows laid out on screen are searched, so an existing line off screen also gives null.
     */
    private View row(String goodsName) {
        RecyclerView list = cart.getView().findViewById(R.id.rv_shop_cart);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child.findViewById(R.id.tv_goods_name);
            if (name != null && goodsName.equals(name.getText().toString())) return child;
        }
        return null;
    }

    private String total() { return ((TextView) cart.getView().findViewById(R.id.tv_shop_cart_total)).getText().toString(); }

    private void click(View root, int id) {
        // Every click is followed by idling, so dialogs and page changes have run before the next
        // step.
        root.findViewById(id).performClick();
        idle();
    }

    /** Selects every row, checks out and asks to pay by balance with the password typed in the dialog. */
    private void checkOutAndPay(String password) {
        // The total-count button starts checkout for the selected rows.
        click(cart.getView(), R.id.tv_goods_total_count);
        // The confirmation page is ready once it shows the seeded address and the balance option.
        assertTrue(waitFor(() -> shows("收货人：李明") && shows("余额")));
        pay(password);
    }

    private void pay(String password) {
        RecyclerView pay = top().getView().findViewById(R.id.rv_pay_recyclerview);
        for (int i = 0; i < pay.getChildCount(); i++) {
            View payRow = pay.getChildAt(i);
            if (((TextView) payRow.findViewById(R.id.tv_item_payment_way_name)).getText().toString().equals("余额")) click(payRow, R.id.rl_item_pay_layout);
        }
        click(top().getView(), R.id.tv_confirmation_pay);
        // The pay password dialog opens asynchronously, so the test waits for it before typing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.view_password) != null));
        EditText input = findEditText((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.view_password));
        // All six digits are set at once, which submits the payment.
        input.setText(password);
        idle();
    }

    /**
     * Depth-first: returns the first EditText inside the group, or null.
     */
    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof EditText) return (EditText) v;
            if (v instanceof ViewGroup && findEditText((ViewGroup) v) != null) return findEditText((ViewGroup) v);
        }
        return null;
    }

    private JSONObject newOrder() {
        // The newest order is the last in the server's list for user 1.
        return server.where("orders", "uid", 1).get(server.where("orders", "uid", 1).size() - 1);
    }

    @Test
    public void changeQuantityDeleteCheckOutAndPayByBalance() throws Exception {
        openCart();
        // pick the T-shirt alone and delete it in manage mode
        click(row("纯棉短袖T恤"), R.id.ll_shop_cart_select);
        // Edit turns on manage mode, where the delete button removes the selected line after the
        // hint dialog is confirmed.
        click(cart.getView(), R.id.tv_right_edit);
        click(cart.getView(), R.id.tv_shop_car_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_hints_confirm).performClick();
        assertTrue(waitFor(() -> row("纯棉短袖T恤") == null && row("每日坚果 30包") != null));
        // The seeded cookies and the nuts remain.
        assertEquals(2, server.where("carts", "uid", 1).size());
        // Leaves manage mode so the page shows totals again.
        click(cart.getView(), R.id.tv_right_edit);
        // select all: 25.50 x 2 + 59.90; one more cookie box follows in the total and in the backend
        click(cart.getView(), R.id.ll_all_select);
        assertEquals("110.90", total());
        click(row("黄油曲奇 500g"), R.id.iv_number_plus);
        // 110.90 + 25.50 for one more cookie box = 136.40.
        assertTrue(waitFor(() -> "136.40".equals(total())));
        // The plus tap reaches the server: cookies (gid 2) go from 2 to 3.
        assertEquals(3, server.find("carts", "gid", 2).getIntValue("total"));
        // 136.40 + 6.00 delivery, paid from 200.50
        checkOutAndPay("123456");
        assertTrue(waitFor(() -> top() instanceof PaySuccessDelegate && shows("142.40")));
        assertEquals(1, newOrder().getIntValue("status"));
        // 200.50 - 142.40 = 58.10, and the paid lines leave the cart.
        assertEquals(58.10, server.user("13800000001").getDoubleValue("money"), 0.001);
        assertTrue(server.where("carts", "uid", 1).isEmpty());
    }

    @Test
    public void pickupChosenBeforePayingReachesTheOrder() throws Exception {
        // Counts user 1's orders before the test, so the new one can be told apart.
        int seeded = server.where("orders", "uid", 1).size();
        openCart();
        click(cart.getView(), R.id.ll_all_select);
        click(cart.getView(), R.id.tv_goods_total_count);
        assertTrue(waitFor(() -> shows("余额")));
        click(top().getView(), R.id.rl_distribution_layout);
        // Row 1 of the delivery picker is 到店自提, pickup at the store.
        tapRow(dialogWith(R.id.rv_industry).findViewById(R.id.rv_industry), 1);
        assertTrue(shows("到店自提"));
        pay("123456");
        assertTrue(waitFor(() -> server.where("orders", "uid", 1).size() > seeded && newOrder().getIntValue("status") == 1));
        // Pickup is stored as dispatch_type 2 and removes the 6.00 delivery fee.
        assertEquals(2, newOrder().getIntValue("dispatch_type"));
        assertEquals(0, newOrder().getDoubleValue("dispatch_price"), 0.001);
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        openCart();
        click(cart.getView(), R.id.ll_all_select);
        checkOutAndPay("000000");
        // The refusal may show on the page or as a hint dialog's title.
        assertTrue(waitFor(() -> shows("支付密码错误") || dialogShows("支付密码错误")));
        // The order was created but stays unpaid, and the balance is untouched.
        assertEquals(0, newOrder().getIntValue("status"));
        assertEquals(200.50, server.user("13800000001").getDoubleValue("money"), 0.001);
    }

    @Test
    public void aVoucherAddedFromItsDetailIsSettledThroughTheCartIntoThePaidVoucherOrderWithItsCode() throws Exception {
        int seeded = server.table("purchase_orders").size();
        launch();
        signIn("13800000001", "abc123");
        // The voucher detail has no spec, so the dialog is confirmed as it opens.
        addFromDetail(new PurchaseGoodsDetailDelegate(), 101, "张记鲜果铺", null);
        openCartTab();
        assertTrue(waitFor(() -> row("100元代金券") != null && row("黄油曲奇 500g") != null));
        // Only the voucher is selected, so the total is its 88.00.
        click(row("100元代金券"), R.id.ll_shop_cart_select);
        assertEquals("88.00", total());
        checkOutAndPay("123456");
        assertTrue(waitFor(() -> top() instanceof PaySuccessDelegate && shows("88.00")));
        JSONObject order = server.table("purchase_orders").getJSONObject(seeded);
        assertEquals(101, order.getIntValue("gid"));
        assertEquals(1, order.getIntValue("uid"));
        assertEquals(1, order.getIntValue("status"));
        // The paid voucher order gets a code of 12 characters.
        assertEquals(12, order.getString("code").length());
        // 200.50 - 88.00 = 112.50.
        assertEquals(112.50, server.user("13800000001").getDoubleValue("money"), 0.001);
        // the voucher left the cart, the cookies stay
        assertEquals(1, server.where("carts", "uid", 1).size());
        assertEquals(2, server.where("carts", "uid", 1).get(0).getIntValue("gid"));
    }

    /**
     * True only when the newest dialog is showing and its hint title contains the text; false when
     * there is no dialog.
     */
    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView title = d == null ? null : d.findViewById(R.id.tv_hints_title);
        return title != null && d.isShowing() && title.getText().toString().contains(text);
    }
}
