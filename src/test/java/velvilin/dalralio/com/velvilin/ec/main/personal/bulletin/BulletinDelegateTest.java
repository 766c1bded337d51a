/*
 * Tests bulletins. At start the home shows a dialog with the newest bulletin's title and text. The
 * home notice bar opens the bulletin list, and tapping a title opens its detail.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.bulletin;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.index.IndexDelegate;
import velvilin.dalralio.com.velvilin.ec.util.BulletinDialog;

public class BulletinDelegateTest extends AppTestBase {

    @Test
    public void theHomeNoticeBarOpensTheBulletinsAndOneOpensItsDetail() throws Exception {
        launch();
        assertTrue(waitFor(() -> bulletinDialog() != null));
        assertTrue(texts(bulletinDialog().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("五一发货安排", "五一期间照常发货。")));
        // The notice bar lives in the IndexDelegate child fragment, so the loop clicks only that
        // child.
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

    /** The newest bulletin's dialog the home shows at start (until its button marks it read). */
    private BulletinDialog bulletinDialog() {
        // Scans every dialog shown so far and returns the first one still showing.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BulletinDialog && d.isShowing()) {
                return (BulletinDialog) d;
            }
        }
        return null;
    }
}
