/*
 * Checks the shared goods list: a second share row is cloned from the first with its own id and a
 * money value of 10.24, and the page must show the goods name, that amount and 13.24 as the total
 * across both rows.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.share;

import static org.junit.Assert.assertTrue;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

public class ShareDelegateTest extends AppTestBase {

    @Test
    public void sharedGoodsListShowsGoodsAndCommissionTotal() throws Exception {
        com.alibaba.fastjson.JSONObject second = (com.alibaba.fastjson.JSONObject) server.table("shares").getJSONObject(0).clone();
        second.put("id", 2);
        second.put("money", "10.24");
        server.table("shares").add(second);
        launch();
        signIn("13800000001", "abc123");
        activity.start(new ShareDelegate());
        assertTrue(waitFor(() -> shows("每日坚果 30包") && shows("10.24")));
        // texts() is the failure message, so a wrong total prints everything on screen.
        assertTrue(texts().toString(), shows("13.24"));
    }
}
