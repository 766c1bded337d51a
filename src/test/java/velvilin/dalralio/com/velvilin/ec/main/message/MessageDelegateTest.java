package velvilin.dalralio.com.velvilin.ec.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.index.IndexDelegate;

public class MessageDelegateTest extends AppTestBase {

    @Test
    public void theMessageListShowsTheSeededMessagesAndAKindShowsItsText() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f instanceof IndexDelegate) {
                f.getView().findViewById(R.id.rl_message).performClick();
            }
        }
        idle();
        assertTrue(top() instanceof MessageDelegate);
        assertTrue(waitFor(() -> shows("订单已发货") && shows("系统通知")));
        // each message kind in its own row layout: an order row with its number, a platform row
        assertEquals("O202404010001", ((TextView) top().getView().findViewById(R.id.tv_order_message_order_number)).getText().toString());
        assertEquals("系统通知", ((TextView) top().getView().findViewById(R.id.tv_platform_message_title)).getText().toString());

        top().getView().findViewById(R.id.ll_platform_notice_layout).performClick();
        idle();
        assertTrue(top() instanceof MessageDetailsDelegate);
        assertTrue(waitFor(() -> shows("资料已完善。")));
    }

    @Test
    public void goingBackBeforeTheMessagesArriveLeavesTheMessageCentreOnTop() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f instanceof IndexDelegate) {
                f.getView().findViewById(R.id.rl_message).performClick();
            }
        }
        assertTrue(waitFor(() -> shows("系统通知")));
        top().getView().findViewById(R.id.ll_platform_notice_layout).performClick();
        assertTrue(top() instanceof MessageDetailsDelegate);
        activity.onBackPressed();
        // the reply of the list left arrives now
        idle();
        assertTrue(top() instanceof MessageDelegate);
    }
}
