package velvilin.dalralio.com.velvilin.ec.main.personal.bulletin;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.index.IndexDelegate;

public class BulletinDelegateTest extends AppTestBase {

    @Test
    public void theHomeNoticeBarOpensTheBulletinsAndOneOpensItsDetail() throws Exception {
        launch();
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f instanceof IndexDelegate) {
                f.getView().findViewById(R.id.rl_notice_layout).performClick();
            }
        }
        idle();
        assertTrue(top() instanceof BulletinDelegate);
        assertTrue(waitFor(() -> shows("五一发货安排") && shows("平台上线公告")));

        tap("五一发货安排");
        assertTrue(top() instanceof BulletinDetailDelegate);
        assertTrue(waitFor(() -> shows("五一期间照常发货。")));
    }
}
