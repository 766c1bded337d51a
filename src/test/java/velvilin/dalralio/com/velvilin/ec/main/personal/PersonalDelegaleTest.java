/*
 * Tests the personal tab, the fourth bottom-bar item. For a signed-in plain member, the header,
 * balance and order badges must match the seeded backend values, and the merchant switch must lead
 * to the seller entry form. Leaving the app while the member request is still unanswered must not
 * crash once the reply lands.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;

public class PersonalDelegaleTest extends AppTestBase {

    /**
     * Returns the text of the first view in the activity with this id.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInHeaderBalanceAndOrderBadgesComeFromTheBackend() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        // Waits for both the balance and a badge before the exact assertions below read them.
        assertTrue(waitFor(() -> shows("200.5") && "1".equals(text(R.id.tv_goods_to_be_received_number))));
        assertEquals("小李", text(R.id.tv_nick_name));
        assertEquals("2", text(R.id.tv_goods_collection_total));
        assertEquals("1", text(R.id.tv_pending_payment_number));
        assertEquals("1", text(R.id.tv_goods_to_be_received_number));
        assertTrue(((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.rv_personal_setting)).getAdapter().getItemCount() > 0);
        // A plain member: every service shows, the ninth too, and no store order section.
        assertTrue(shows(activity.getString(R.string.member_notice_text)));
        assertFalse(activity.findViewById(R.id.shop_layout).isShown());

        // Not a merchant yet: the switch leads to the seller entry form.
        activity.findViewById(R.id.tv_shop_merchant_entry).performClick();
        // The wait's result is ignored; the assertion right after reports the failure.
        waitFor(() -> top() instanceof velvilin.dalralio.com.velvilin.ec.main.personal.enter.SellerEnterDelegate);
        assertTrue(top() instanceof velvilin.dalralio.com.velvilin.ec.main.personal.enter.SellerEnterDelegate);
    }

    @Test
    public void leavingTheAppBeforeTheMemberInfoArrives() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        // the backend reads its state under its own lock: held, it answers only once the app is left
        synchronized (server) {
            ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
            // Runs the main looper so the click is handled and its request sent while the server
            // lock is still held.
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
        // With the lock released the backend answers a destroyed activity; the test passes if
        // nothing throws.
        idle();
    }
}
