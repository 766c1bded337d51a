/*
 * Tests the settings page reached from the personal tab's settings icon: signing out and clearing
 * the cache. Sign-out is checked both in the app, with the main page on top, the home tab visible,
 * the sign tag off and the personal tab leading to sign-in, and on the server, where the old token
 * must no longer find a user. The cache test seeds a file in the app's cache folder and reads the
 * size hint next to the 清除缓存 label before and after clearing.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalralio.lianyou.AppTestBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.MainDelegate;
import velvilin.dalralio.com.velvilin.ec.main.index.IndexDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;

public class SettingDelegateTest extends AppTestBase {

    /** Signed in, the personal tab's settings icon opens the settings. */
    private void openSettings() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        top().getView().findViewById(R.id.iv_app_setup).performClick();
        idle();
        assertTrue(top() instanceof SettingDelegate);
    }

    private String cacheHint() {
        // The hint is the text that follows the label in texts() order; if the label is missing,
        // indexOf gives -1 and the first text is returned instead.
        return texts().get(texts().indexOf("清除缓存") + 1);
    }

    @Test
    public void signOutReturnsHomeAndThePersonalTabAsksForSignInAgain() throws Exception {
        openSettings();
        // The token is kept before signing out so the server can be asked about it afterwards.
        String token = PersonalInfo.getInstance().getToken();
        top().getView().findViewById(R.id.tv_exit_login).performClick();
        idle();
        clickInDialog(R.id.tv_hints_confirm);

        assertTrue(waitFor(() -> top() instanceof MainDelegate));
        assertFalse(SignTagHelper.getSignTag());
        assertNull(server.userByToken(token));
        // Only the home tab's fragment is checked, and it must be visible after sign-out.
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f instanceof IndexDelegate) {
                assertFalse(f.isHidden());
            }
        }
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        idle();
        assertTrue(top() instanceof SignInDelegate);
    }

    @Test
    public void clearingTheCacheShowsTheSizeFall() throws Exception {
        // 20 KB written before launch makes the cache large enough to be shown in KB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "images.bin").toPath(), new byte[20 * 1024]);
        openSettings();
        ((RecyclerView) top().getView().findViewById(R.id.rv_setting)).scrollToPosition(7);
        idle();
        assertTrue(cacheHint(), cacheHint().endsWith("KB"));

        tap("清除缓存");
        clickInDialog(R.id.tv_hints_confirm);

        // After clearing, the hint reads 0K and the success toast confirms it.
        assertEquals("0K", cacheHint());
        assertEquals("清除成功!", toast());
    }
}
