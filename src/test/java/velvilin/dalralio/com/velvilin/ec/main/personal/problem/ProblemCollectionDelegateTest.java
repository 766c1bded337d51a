/*
 * Drives the problem report page through its own UI against the test server: open() signs in and
 * pushes the page, and each test fills the fields and clicks. The server's problems table starts
 * with one row, so an accepted report makes it two and a refused one leaves it at one. The photo
 * step skips the picker by invoking the registered SELECT_PHOTO callback with a file.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalralio.lianyou.AppTestBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;

public class ProblemCollectionDelegateTest extends AppTestBase {

    /**
     * Waits until the pushed page is on top and the main looper has run, so the returned view has
     * its fields laid out.
     */
    private View open() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.start(new ProblemCollectionDelegate());
        waitFor(() -> top() instanceof ProblemCollectionDelegate);
        idle();
        return top().getView();
    }

    @Test
    public void reportWithTypeTextAndPhotoReachesBackend() throws Exception {
        View v = open();
        ((EditText) v.findViewById(R.id.et_problem)).setText("搜索结果不准确");
        ((EditText) v.findViewById(R.id.ed_contact)).setText("13800000001");
        // The image area is clicked before the callback fires; the callback then gets a temp .jpg,
        // and a single uploads row shows it was sent.
        v.findViewById(R.id.ll_select_image).performClick();
        idle();
        File photo = File.createTempFile("problem", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        CallbackRegistry.getInstance().getCallback(CallbackType.SELECT_PHOTO).executeCallback(photo);
        assertTrue(waitFor(() -> server.table("uploads").size() == 1));
        idle();
        v.findViewById(R.id.tv_submit_problem_collection).performClick();
        assertTrue(waitFor(() -> server.table("problems").size() == 2));
        // Index 1 is the new report, after the seeded row; its type was never chosen by the test,
        // so 功能异常 is the page's default.
        JSONObject p = server.table("problems").getJSONObject(1);
        assertEquals("功能异常", p.getString("type"));
        assertEquals("搜索结果不准确", p.getString("content"));
        idle();
        // The title's right button opens the reply list, which must show the new report together
        // with the server's answer.
        v.findViewById(R.id.tv_right_btn).performClick();
        assertTrue(waitFor(() -> top() instanceof ProblemReplyListDelegate));
        assertTrue(waitFor(() -> shows("搜索结果不准确") && shows("答：感谢建议,已在计划中")));
    }

    @Test
    public void reportWithoutTextIsRefused() throws Exception {
        View v = open();
        ((EditText) v.findViewById(R.id.ed_contact)).setText("13800000001");
        v.findViewById(R.id.tv_submit_problem_collection).performClick();
        idle();
        // With no problem text the submit is refused: the table stays at its one seeded row and
        // focus returns to the problem field.
        assertEquals(1, server.table("problems").size());
        assertTrue(v.findViewById(R.id.et_problem).hasFocus());
    }
}
