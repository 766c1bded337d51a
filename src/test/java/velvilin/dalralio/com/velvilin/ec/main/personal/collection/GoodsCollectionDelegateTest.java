package velvilin.dalralio.com.velvilin.ec.main.personal.collection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.PersonalDelegale;

public class GoodsCollectionDelegateTest extends AppTestBase {

    private void openGoodsFavourites(String mobile, String password) throws Exception {
        launch();
        signIn(mobile, password);
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f instanceof PersonalDelegale) {
                f.getView().findViewById(R.id.ll_collection).performClick();
            }
        }
        idle();
        assertTrue(top() instanceof GoodsCollectionDelegate);
    }

    @Test
    public void aFavouritedGoodsIsListedAndUnfavouritingItRemovesItFromTheBackend() throws Exception {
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
        assertTrue(waitFor(() -> shows("暂无收藏")));
        assertFalse(shows("黄油曲奇 500g"));
    }

    @Test
    public void withNoFavouritesTheEmptyPageShows() throws Exception {
        openGoodsFavourites("13800000002", "def456");
        assertTrue(waitFor(() -> shows("暂无收藏")));
    }
}
