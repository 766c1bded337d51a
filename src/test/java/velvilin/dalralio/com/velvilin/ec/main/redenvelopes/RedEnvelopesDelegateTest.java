/*
 * Tests the red envelope pages opened from the home icon. The first test checks which seeded
 * envelopes appear on the main list and which only on the shop list. The second grows the shop
 * list to 26 and checks paging: 20 rows on the first load, then only the remaining 6 after one
 * load-more. The tall screen qualifier gives the lists more room to lay out rows.
 */
package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import velvilin.dalralio.com.velvilin.ec.R;

@Config(qualifiers = "w360dp-h1000dp")
public class RedEnvelopesDelegateTest extends AppTestBase {
    @Test
    public void listShowsUsableAndShopListShowsExpiredApart() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.findViewById(R.id.iv_home_icon_redenvelopes).performClick();
        // The main list shows these three but not the spring tea envelope, which appears only on
        // the shop list, where 新人红包 is absent.
        assertTrue(texts().toString(), waitFor(() -> top() instanceof RedEnvelopesDelegate && shows("满50减5") && shows("新人红包") && shows("生日快乐")));
        assertFalse(shows("春茶满30减3"));
        top().getView().findViewById(R.id.rl_shop_envelopes_layout).performClick();
        assertTrue(texts().toString(), waitFor(() -> top() instanceof ShopOrVelvilinOrBrithdayEnvelopesDelegate && shows("春茶满30减3") && shows("满50减5")));
        assertFalse(shows("新人红包"));
    }

    @Test
    public void pullingUpTheShopListAddsTheSecondPageOnly() throws Exception {
        com.alibaba.fastjson.JSONArray reds = server.table("red_envelopes");
        // 24 clones of the first seeded envelope, each with its own code, bring the shop list to
        // 26.
        for (int i = 1; i <= 24; i++) {
            com.alibaba.fastjson.JSONObject red = (com.alibaba.fastjson.JSONObject) reds.getJSONObject(0).clone();
            red.put("code", "RP-SHOP-X" + i);
            reds.add(red);
        }
        launch();
        signIn("13800000001", "abc123");
        activity.findViewById(R.id.iv_home_icon_redenvelopes).performClick();
        assertTrue(waitFor(() -> top() instanceof RedEnvelopesDelegate && shows("新人红包")));
        top().getView().findViewById(R.id.rl_shop_envelopes_layout).performClick();
        assertTrue(waitFor(() -> top() instanceof ShopOrVelvilinOrBrithdayEnvelopesDelegate));
        android.support.v7.widget.RecyclerView list = top().getView().findViewById(R.id.rv_envelopes);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 20 rows.
        assertTrue(waitFor(() -> adapter.getData().size() == 20));
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = top().getView().findViewById(R.id.refresh_envelopes_list);
        boolean[] pulled = {false};
        // autoLoadMore is retried until it returns true once; the flag then keeps later polls from
        // starting another load.
        assertTrue(waitFor(() -> pulled[0] || (pulled[0] = refresh.autoLoadMore())));
        // 26 shop envelopes in all: the second page brings the last 6
        assertTrue(waitFor(() -> adapter.getData().size() == 26));
    }
}
