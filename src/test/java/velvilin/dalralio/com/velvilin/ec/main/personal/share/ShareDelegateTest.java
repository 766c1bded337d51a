package velvilin.dalralio.com.velvilin.ec.main.personal.share;

import static org.junit.Assert.assertTrue;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

public class ShareDelegateTest extends AppTestBase {

    @Test
    public void sharedGoodsListShowsGoodsAndCommission() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.start(new ShareDelegate());
        assertTrue(waitFor(() -> shows("每日坚果 30包") && shows("3.00")));
    }
}
