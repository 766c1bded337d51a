/*
 * Robolectric tests of the shop screen, driven through the activity and the backend that
 * AppTestBase exposes as server. They cover reaching a shop from a goods detail page, listing the
 * shop's goods and following it, opening a shop red envelope passed in as a code, and following
 * while signed out. Each test calls launch first. It then clicks views by id and waits until both
 * the screen text and the server's stored records show the result.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;

public class ShopDelegateTest extends AppTestBase {

    @Test
    public void goodsDetailLeadsToTheShopWhichListsItsGoodsAndCanBeFollowed() throws Exception {
        launch();
        // Signs in with phone and password, so the follow at the end of this test is stored on
        // this user's record.
        signIn("13800000002", "def456");
        GoodsDetailDelegate detail = new GoodsDetailDelegate();
        Bundle b = new Bundle();
        // Goods id 2 is the one whose detail page shows 黄油曲奇 500g, and its shop is 张记鲜果铺, which
        // the rest of the test expects.
        b.putInt("id", 2);
        detail.setArguments(b);
        activity.start(detail);
        assertTrue(waitFor(() -> shows("黄油曲奇 500g")));
        detail.getView().findViewById(R.id.tv_goods_details_go_into_the_shop).performClick();
        // The shop page counts as ready only when it is on top and shows both the shop name and
        // the voucher label, so the view lookups that follow find loaded content.
        assertTrue(waitFor(() -> top() instanceof ShopDelegate && shows("张记鲜果铺") && shows("代金券")));
        View shop = top().getView();
        shop.findViewById(R.id.tv_shop_all_goods).performClick();
        // texts() is passed as the failure message, so a failed wait prints what the screen
        // showed.
        assertTrue(texts().toString(), waitFor(() -> shows("每日坚果 30包") && shows("59.9")));
        // the goods list gives no original price: no label reads "null"
        assertFalse(texts().toString(), shows("null"));
        TextView follow = shop.findViewById(R.id.tv_shop_collection);
        assertEquals("收藏", follow.getText().toString());
        follow.performClick();
        // The follow button's label changes from 收藏 to 已收藏 only after the request completes, hence
        // the wait.
        assertTrue(waitFor(() -> "已收藏".contentEquals(follow.getText())));
        // Following is checked on the server as well: shop 1 is in the user's collect_stores, and
        // the shop's collect_count reads 2 afterwards.
        assertTrue(server.user("13800000002").getJSONArray("collect_stores").contains(1));
        assertEquals(2, server.find("stores", "id", 1).getIntValue("collect_count"));
    }

    /**
     * Starts shop 1 with an optional code argument and waits for its name. The red envelope test
     * passes RP-SHOP-1, and the signed-out test passes null.
     */
    private ShopDelegate open(String code) {
        ShopDelegate shop = new ShopDelegate();
        Bundle b = new Bundle();
        b.putInt("id", 1);
        b.putString("code", code);
        shop.setArguments(b);
        activity.start(shop);
        assertTrue(waitFor(() -> shows("张记鲜果铺")));
        return shop;
    }

    @Test
    public void shopRedEnvelopeGoesToTheBalance() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        open("RP-SHOP-1");
        // With the code RP-SHOP-1 the shop screen shows a red envelope dialog, which is fetched as
        // the latest dialog Robolectric saw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_redenvelopes_open).performClick();
        assertTrue(waitFor(() -> "5.0".contentEquals(((TextView) dialog.findViewById(R.id.tv_opened_money)).getText())));
        // The opened 5.0 lands on the server, where the user's money reads 205.5. It is compared
        // within 0.001 because it is a double.
        assertEquals(205.5, server.user("13800000001").getDoubleValue("money"), 0.001);
    }

    @Test
    public void followingSignedOutOpensSignIn() {
        launch();
        ShopDelegate shop = open(null);
        // Signed out, the follow button does not follow anything; it brings the sign-in screen to
        // the top instead.
        shop.getView().findViewById(R.id.tv_shop_collection).performClick();
        assertTrue(waitFor(() -> top() instanceof SignInDelegate));
    }
}
