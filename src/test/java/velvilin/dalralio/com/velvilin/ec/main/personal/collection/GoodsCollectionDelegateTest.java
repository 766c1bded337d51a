/*
 * Exercises the member's goods favourites and followed shops, both reached from entries on the
 * personal tab. Each removal test turns on edit mode with tv_right_btn, selects the first item,
 * presses tv_cancel_attention and confirms. It then checks the user's collect array on the backend
 * and the page's empty-state text.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.PersonalDelegale;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;

public class GoodsCollectionDelegateTest extends AppTestBase {

    /**
     * The assertion right after the click shows the page opens without waiting.
     */
    private void openGoodsFavourites(String mobile, String password) throws Exception {
        openFromPersonal(mobile, password, R.id.ll_collection);
        assertTrue(top() instanceof GoodsCollectionDelegate);
    }

    private void openFromPersonal(String mobile, String password, int entry) throws Exception {
        launch();
        signIn(mobile, password);
        // The personal page is a child fragment of the delegate on top. The entry is clicked on
        // every attached PersonalDelegale, and nothing is clicked if none is attached.
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f instanceof PersonalDelegale) {
                f.getView().findViewById(entry).performClick();
            }
        }
        idle();
    }

    @Test
    public void aFavouritedGoodsIsListedAndUnfavouritingItRemovesItFromTheBackend() throws Exception {
        // Creates the favourite through the API before the page opens, so the list has an item to
        // show. The token from the password login authorises the setGoods call.
        String token = com.alibaba.fastjson.JSON.parseObject(call("v1/login/byPassword", "username", "13800000002", "password", "def456"))
                .getJSONObject("data").getString("token");
        call("v1/collection/setGoods", "token", token, "gid", "2", "status", "1");
        openGoodsFavourites("13800000002", "def456");
        assertTrue(waitFor(() -> shows("黄油曲奇 500g")));

        top().getView().findViewById(R.id.tv_right_btn).performClick();
        idle();
        tapRow(top().getView().findViewById(R.id.rv_order_recyclerview), 0);
        top().getView().findViewById(R.id.tv_cancel_attention).performClick();
        idle();
        clickInDialog(R.id.tv_hints_confirm);
        assertTrue(waitFor(() -> server.user("13800000002").getJSONArray("collect_goods").isEmpty()));
        // After the last favourite is removed, the list must switch to its empty page and the
        // goods name must be gone.
        assertTrue(waitFor(() -> shows("暂无收藏")));
        assertFalse(shows("黄油曲奇 500g"));
    }

    @Test
    public void withNoFavouritesTheEmptyPageShows() throws Exception {
        openGoodsFavourites("13800000002", "def456");
        assertTrue(waitFor(() -> shows("暂无收藏")));
    }

    @Test
    public void aFollowedShopIsListedOpensAndUnfollowingItRemovesItFromTheBackend() throws Exception {
        // the member stands at the shop
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("location", 0).edit()
                .putLong("latitude", Double.doubleToLongBits(39.990)).putLong("longitude", Double.doubleToLongBits(116.481)).commit();
        // Member 13800000001 is the one following the shop, so this account opens the
        // followed-shops page.
        openFromPersonal("13800000001", "abc123", R.id.ll_focus);
        assertTrue(top() instanceof FocusOnStoresDelegate);
        assertTrue(waitFor(() -> shows("张记鲜果铺")));
        // A distance of 0.00m follows from the stored position being the shop's own position.
        assertTrue(shows("距离我0.00m"));

        top().getView().findViewById(R.id.ll_shop_item_layout).performClick();
        assertTrue(waitFor(() -> top() instanceof ShopDelegate && shows("代金券")));
        // Back returns to the followed-shops list, which the unfollow steps below use again.
        activity.onBackPressed();
        assertTrue(waitFor(() -> top() instanceof FocusOnStoresDelegate));

        top().getView().findViewById(R.id.tv_right_btn).performClick();
        idle();
        top().getView().findViewById(R.id.ll_shop_item_layout).performClick();
        top().getView().findViewById(R.id.tv_cancel_attention).performClick();
        idle();
        clickInDialog(R.id.tv_hints_confirm);
        assertTrue(waitFor(() -> server.user("13800000001").getJSONArray("collect_stores").isEmpty()));
        // Unfollowing also lowers the store's own collect_count, here down to 0.
        assertEquals(0, server.find("stores", "id", 1).getIntValue("collect_count"));
        assertTrue(waitFor(() -> shows("暂无关注")));
    }
}
