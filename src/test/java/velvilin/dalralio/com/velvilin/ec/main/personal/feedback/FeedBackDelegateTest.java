/*
 * Covers the feedback tab, which is the third bottom-bar child. Its two tabs list orders with
 * amounts, and the second tab also shows a CircleProgressBar at 45. The file also covers a rules
 * page whose texts come from the backend, and the remote-sign-in prompt that appears once the sign
 * flag is cleared. refreshing walks the view tree, so the session test switches tabs only when no
 * SmartRefreshLayout is in the middle of a refresh.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalralio.lianyou.AppTestBase;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.ui.widget.CircleProgressBar;

public class FeedBackDelegateTest extends AppTestBase {

    @Test
    public void feedbackTabShowsTheQueueWithItsProgress() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        assertTrue(waitFor(() -> shows("O202404010001消费金额（元）") && shows("59.90")));
        ((TabLayout) activity.findViewById(R.id.tab_feed_back_layout)).getTabAt(1).select();
        assertTrue(waitFor(() -> shows("O202403010009") && shows("45.00")));
        CircleProgressBar bar = activity.findViewById(R.id.pb_feed_backing);
        assertTrue(bar.isShown());
        // Progress is a float, so it is compared within 0.01.
        assertEquals(45f, bar.getProgress(), 0.01f);
    }

    @Test
    public void sessionLostElsewhereAsksToSignInAgainOnRefresh() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        assertTrue(waitFor(() -> shows("59.90")));
        TabLayout tabs = activity.findViewById(R.id.tab_feed_back_layout);
        // the second page loaded while the first showed; its refresh must be over before it is shown again
        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> shows("O202403010009") && !refreshing(activity.getWindow().getDecorView())));
        tabs.getTabAt(0).select();
        idle();
        SignTagHelper.setSignTag(false); // as a password change signs this device out
        tabs.getTabAt(1).select();
        AlertDialog[] dialog = new AlertDialog[1];
        // Keeps the last AlertDialog among the shown dialogs. The one-element array lets the
        // lambda hand it out to the assertions below.
        assertTrue(waitFor(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                dialog[0] = d instanceof AlertDialog ? (AlertDialog) d : dialog[0];
            }
            return dialog[0] != null;
        }));
        assertEquals("账号异地登录提醒", ((TextView) dialog[0].findViewById(android.R.id.message)).getText().toString());
        // The negative button is the one that leads to the sign-in page.
        dialog[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> top() instanceof SignInDelegate));
    }

    private static boolean refreshing(View v) {
        // True as soon as any SmartRefreshLayout in the tree is in a state other than None.
        if (v instanceof SmartRefreshLayout && ((SmartRefreshLayout) v).getState() != RefreshState.None) {
            return true;
        }
        // The loop condition also ends the recursion at views that are not ViewGroups, since those
        // have no children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (refreshing(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rulesShowTheBackendsTexts() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.start(new FeedbackRulesDelegate());
        assertTrue(waitFor(() -> shows("消费后订单进入补贴队列,按排位补贴。") && shows("先到先补,补满为止。")));
        activity.findViewById(R.id.iv_feed_deal_back).performClick();
        // The back icon closes the rules page, leaving some other delegate on top.
        assertTrue(waitFor(() -> !(top() instanceof FeedbackRulesDelegate)));
    }
}
