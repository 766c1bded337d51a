/*
 * Drives the goods detail screen in the test activity against the stub server from AppTestBase.
 * open starts a GoodsDetailDelegate with an "id" argument, as the home page does, and waits for
 * the goods name. choose taps a bottom button, picks a spec in the newest dialog and raises the
 * quantity. cart reads the server's cart lines for one goods. Tests that change the cart or
 * favourites, buy or share call signIn after launch, because those steps need user 1's session.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalralio.lianyou.AppTestBase;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.evaluate.EvaluateDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder.ConfirmationOrderDelegate;

public class GoodsDetailDelegateTest extends AppTestBase {

    /** Opens the goods the way the home page does (arg id) and waits for its name. */
    private View open(int id, String name) {
        GoodsDetailDelegate d = new GoodsDetailDelegate();
        Bundle b = new Bundle();
        b.putInt("id", id);
        d.setArguments(b);
        activity.start(d);
        // The visible texts become the failure message, so a page that never loads shows what it
        // displayed instead.
        assertTrue(texts().toString(), waitFor(() -> shows(name)));
        return d.getView();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null if
     * there is none. contentEquals compares it with any CharSequence, styled text included. It is
     * public and static because ShopCartDelegateTest reuses it.
     */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the bottom button, picks the spec and taps plus `more` times; returns the dialog. */
    private Dialog choose(View screen, int button, String spec, int more) {
        screen.findViewById(button).performClick();
        // Idling lets the spec dialog show before the newest dialog is read.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), spec).performClick();
        // The quantity starts at 1, so `more` taps give 1 + more while stock allows, e.g. 2 taps
        // show "3".
        for (int i = 0; i < more; i++) dialog.findViewById(R.id.iv_goods_number_plus).performClick();
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private List<JSONObject> cart(int gid) {
        List<JSONObject> lines = server.where("carts", "uid", 1);
        // Keeps only user 1's lines for the given goods id.
        lines.removeIf(c -> c.getIntValue("gid") != gid);
        return lines;
    }

    @Test
    public void addsChosenSpecAndQuantityToCart() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        View screen = open(1, "每日坚果 30包");
        // The detail shows the price range across its specs.
        assertTrue(shows("59.90~99.00"));
        Dialog dialog = choose(screen, R.id.tv_add_shop_car_btn, "60包", 2);
        // The 60包 spec has 20 in stock and costs 99.00; two taps on plus bring the quantity to 3.
        assertEquals("库存20件", text(dialog, R.id.tv_goods_stock));
        assertEquals("¥99.00", text(dialog, R.id.tv_goods_detail_price));
        assertEquals("3", text(dialog, R.id.tv_number));
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(waitFor(() -> cart(1).size() == 1));
        // 102 is the option id the server holds for the 60包 spec.
        assertEquals(102, cart(1).get(0).getIntValue("option_id"));
        assertEquals(3, cart(1).get(0).getIntValue("total"));
    }

    @Test
    public void quantityStopsAtTheSpecsStock() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        View screen = open(1, "每日坚果 30包");
        // 25 taps would reach 26, but the count stops at the spec's stock of 20.
        Dialog dialog = choose(screen, R.id.tv_add_shop_car_btn, "60包", 25);
        assertEquals("20", text(dialog, R.id.tv_number));
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(waitFor(() -> cart(1).size() == 1 && cart(1).get(0).getIntValue("total") == 20));
        // The cart already holds the whole stock: one more is refused with the server's message.
        choose(screen, R.id.tv_add_shop_car_btn, "60包", 0).findViewById(R.id.btn_confirm).performClick();
        assertTrue(waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast())));
        // The refused add leaves the line at 20.
        assertEquals(20, cart(1).get(0).getIntValue("total"));
    }

    @Test
    public void favouriteFlips() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        View screen = open(1, "每日坚果 30包");
        TextView favourite = screen.findViewById(R.id.tv_collection);
        // User 1 already collects goods 1, so the label starts as 已收藏.
        assertEquals("已收藏", favourite.getText().toString());
        favourite.performClick();
        assertTrue(waitFor(() -> "收藏".contentEquals(favourite.getText())));
        // Each tap changes the server's collect_goods list as well as the label.
        assertFalse(server.user("13800000001").getJSONArray("collect_goods").contains(1));
        favourite.performClick();
        assertTrue(waitFor(() -> "已收藏".contentEquals(favourite.getText())));
        assertTrue(server.user("13800000001").getJSONArray("collect_goods").contains(1));
    }

    @Test
    public void negativeTabListsOnlyNegativeReviews() {
        launch();
        View screen = open(1, "每日坚果 30包");
        // The tab's label counts one negative review.
        assertTrue(shows("差评(1)"));
        screen.findViewById(R.id.tv_goods_details_negative_evaluate).performClick();
        // The reviews open on a new EvaluateDelegate page; the other two reviews must not be
        // listed.
        assertTrue(waitFor(() -> top() instanceof EvaluateDelegate && shows("有几包受潮了")));
        assertFalse(shows("很新鲜"));
        assertFalse(shows("一般般"));
    }

    @Test
    public void buyNowOpensOrderConfirmation() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        View screen = open(1, "每日坚果 30包");
        // The 30包 spec plus one tap gives quantity 2, passed as arguments with option 101.
        choose(screen, R.id.tv_buy_now_btn, "30包", 1).findViewById(R.id.btn_confirm).performClick();
        assertTrue(waitFor(() -> top() instanceof ConfirmationOrderDelegate));
        Bundle args = top().getArguments();
        assertEquals(101, args.getInt("option_id"));
        assertEquals(2, args.getInt("total"));
    }

    @Test
    public void goodsOffTheShelfShowsTheEmptyView() {
        launch();
        // The wait inside open is the assertion: goods 5 shows the off-shelf text instead of a
        // name.
        open(5, "该宝贝已下架或已删除!");
    }

    @Test
    public void shareToQqOrWeChatWithNeitherAppInstalledDoesNotPretendSuccess() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        View screen = open(1, "每日坚果 30包");
        screen.findViewById(R.id.iv_goods_title_details_share).performClick();
        clickInDialog(R.id.tv_qq_share);
        // With no QQ app, the QQ share ends in a failure toast.
        assertTrue(waitFor(() -> "分享失败!".equals(toast())));

        // Clearing the toast makes the later null check refer to the WeChat share alone.
        ShadowToast.reset();
        screen.findViewById(R.id.iv_goods_title_details_share).performClick();
        clickInDialog(R.id.tv_wechat_share);
        // The share picture loads, then the request goes to the served WeChat SDK, which finds no WeChat app.
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed"))));
        idle();
        // The WeChat failure shows no toast and leaves the detail page on top.
        assertNull(toast());
        assertTrue(top() instanceof GoodsDetailDelegate);
    }

    @Test
    public void tappingTheBannersSecondImageOpensTheBigImageOnIt() {
        launch();
        View screen = open(1, "每日坚果 30包");
        ViewPager banner = screen.findViewById(R.id.vp_goods_image);
        // The looped banner's page 2 shows the second of the goods' two images.
        banner.setCurrentItem(2, false);
        idle();
        // ViewPager children are not in page order; the child whose left edge equals the scroll
        // offset is the page on screen.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
        }
        assertTrue(waitFor(() -> top() instanceof BigImageDelegate));
        idle();
        // The big image page opens on index 1, the second image, and its counter reads 2/2.
        assertEquals(1, ((ViewPager) top().getView().findViewById(R.id.big_view_pager)).getCurrentItem());
        assertEquals("2/2", ((TextView) top().getView().findViewById(R.id.tv_text)).getText().toString());
    }
}
