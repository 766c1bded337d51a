/*
 * Tests the message centre reached from the home tab's message button. The centre lists the
 * messages seeded in the test backend's messages table, each kind in its own row layout, and a
 * platform notice opens its detail screen. Each test searches the main screen's child fragments
 * for IndexDelegate, because the message button lives in that child's view. The last test adds a
 * row to the table before launch, so the first list request already returns it.
 */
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
        // Only the IndexDelegate child holds rl_message; other children are skipped.
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f instanceof IndexDelegate) {
                f.getView().findViewById(R.id.rl_message).performClick();
            }
        }
        // Runs the looper so the fragment transaction started by the click completes before the
        // top screen is checked.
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
        // Asserted without idling, so the detail screen opens straight from the click.
        assertTrue(top() instanceof MessageDetailsDelegate);
        // Back pops the detail screen; the idle below then lets any pending reply land, and the
        // list must stay on top.
        activity.onBackPressed();
        // the reply of the list left arrives now
        idle();
        assertTrue(top() instanceof MessageDelegate);
    }

    @Test
    public void aFeedbackMessageLoadsItsImageFromTheAddressTheConverterMade() throws Exception {
        // Cloning the first seeded message gives the new row every field a message needs. Only id,
        // title, a relative image path and type 4 are overridden.
        com.alibaba.fastjson.JSONObject feedback = (com.alibaba.fastjson.JSONObject) server.table("messages").getJSONObject(0).clone();
        feedback.put("id", 4);
        feedback.put("title", "补贴到账");
        feedback.put("img_url", "goods/3.png");
        feedback.put("type", 4);
        server.table("messages").add(feedback);
        launch();
        signIn("13800000001", "abc123");
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f instanceof IndexDelegate) {
                f.getView().findViewById(R.id.rl_message).performClick();
            }
        }
        assertTrue(waitFor(() -> shows("补贴到账")));
        android.view.View image = rowShowing("补贴到账").findViewById(R.id.iv_order_message_goods_image);
        // the address Glide was handed: the model of the request it keeps on the view
        Object request = image.getTag();
        // The model field is read by reflection. The expected address is the relative img_url
        // goods/3.png joined to the image host, which shows the converter made a full URL from the
        // relative path.
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("https://www.mall.example/images/goods/3.png", model.get(request));
    }
}
