/*
 * Tests unlinking WeChat for a seeded user whose record holds a unionid. The user opens account
 * management from the account safety screen and confirms the unbind dialog. The test then checks
 * that the backend field is emptied and the label changes to unbound.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import velvilin.dalralio.com.velvilin.ec.R;

public class AccountManagementDelegateTest extends AppTestBase {

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given
     * string, and returns null if none matches. contentEquals compares against the CharSequence
     * without converting it first.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void unlinkingWechatClearsItInTheBackend() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.start(new AccountSafeDelegate());
        idle();
        activity.findViewById(R.id.rl_account_management).performClick();
        // The wait's result is not asserted; the label check below fails if the screen never
        // opened.
        waitFor(() -> top() instanceof AccountManagementDelegate);
        idle();
        assertEquals("解除绑定", ((TextView) activity.findViewById(R.id.tv_is_bind)).getText().toString());
        activity.findViewById(R.id.rl_wechat_layout).performClick();
        idle();
        // The confirm button is found by its text inside the latest dialog's window.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        waitFor(() -> "解除绑定成功!".equals(toast()));
        assertEquals("", server.find("users", "id", 1).getString("unionid"));
        assertEquals("未绑定", ((TextView) activity.findViewById(R.id.tv_is_bind)).getText().toString());
    }
}
