/*
 * Checks the home page against the stub server: goods and notice loading, a banner tap opening
 * goods 1, loading a further page of recommended goods, the update dialog with its download and
 * install intent, and the offline push that signs the user out. Each test edits the server's state
 * or tables before launch where it needs data other than the seeded set.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalralio.lianyou.AppTestBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.model.StringPair;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.media.MediaFileUtils;

public class IndexDelegateTest extends AppTestBase {
    @Test
    public void homeShowsGoodsAndNoticeAndOpensGoodsFromBanner() {
        launch();
        // The visible texts become the failure message when the home page never loads.
        assertTrue(texts().toString(), waitFor(() -> shows("每日坚果 30包") && shows("黄油曲奇 500g") && shows("五一期间照常发货")));
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.cb_index_banner)).getChildAt(0);
        // The first banner page links to goods 1.
        pager.getChildAt(0).performClick();
        idle();
        assertTrue(String.valueOf(top()), top() instanceof GoodsDetailDelegate);
        assertEquals(1, top().getArguments().getInt("id"));
    }

    @Test
    public void pullingUpLoadsTheNextPageOfRecommendedGoods() {
        com.alibaba.fastjson.JSONArray goods = server.table("goods");
        // Eleven copies of the first goods, ids 6 to 16, give the list more than one page.
        for (int id = 6; id <= 16; id++) {
            com.alibaba.fastjson.JSONObject g = (com.alibaba.fastjson.JSONObject) goods.getJSONObject(0).clone();
            g.put("id", id);
            goods.add(g);
        }
        launch();
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rv_index);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() >= 10));
        int firstPage = list.getAdapter().getItemCount();
        // a pull-up, once the layout takes one (after the start's refresh)
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_index);
        boolean[] pulled = {false};
        // autoLoadMore returns false until the layout accepts a pull-up; the flag stops calls once
        // one is accepted.
        assertTrue(waitFor(() -> pulled[0] || (pulled[0] = refresh.autoLoadMore())));
        // The next page adds four goods to the list.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == firstPage + 4));
    }

    @Test
    public void newerVersionShowsUpdateDialogAndDownloadInstalls() throws Exception {
        // A server version above the app's makes the home page offer the update.
        server.state().getJSONObject("version").put("version", 2);
        publicFoldersInExternalStorage();
        launch();
        assertTrue(waitFor(() -> updateDialog() != null));
        android.app.Dialog dialog = updateDialog();
        // The dialog shows its button for skipping the update.
        assertTrue(dialog.findViewById(R.id.tv_version_no_update).isShown());
        dialog.findViewById(R.id.tv_version_immediate_update).performClick();
        Intent install = null;
        // The download runs over several idle rounds; at most 50 are tried before the install
        // intent is checked.
        for (int i = 0; i < 50 && install == null; i++) {
            idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("no install intent; external storage " + android.os.Environment.getExternalStorageDirectory() + ", file " + MediaFileUtils.tempApkPath, install != null);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file holds exactly what the server served.
        assertEquals("stand-in update package v2", new String(Files.readAllBytes(new File(MediaFileUtils.tempApkPath).toPath()), "UTF-8"));
    }

    @Test
    public void sameVersionShowsNoDialog() {
        launch();
        assertTrue(waitFor(() -> shows("每日坚果 30包")));
        assertNull(updateDialog());
    }

    @Test
    public void offlinePushSignsOutAndOffersSignInAgain() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        StringPair notice = new StringPair();
        notice.first = "下线通知";
        notice.second = "您的账号已在其他设备登录";
        // Runs the registered offline callback directly, as a push would.
        CallbackRegistry.getInstance().getCallback(CallbackType.OFFLINE).executeCallback(notice);
        idle();
        // The sign-in flag is cleared before the dialog is confirmed.
        assertFalse(SignTagHelper.getSignTag());
        assertEquals("您的账号已在其他设备登录", ((TextView) dialogWith(R.id.tv_hints_content).findViewById(R.id.tv_hints_content)).getText().toString());
        clickInDialog(R.id.tv_hints_confirm);
        // Confirming the dialog opens sign-in.
        assertTrue(String.valueOf(top()), top() instanceof SignInDelegate);
    }

    /** The shown dialog holding the update notice, or null. */
    private static android.app.Dialog updateDialog() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_version_update_content) != null) {
                return d;
            }
        }
        return null;
    }
}
