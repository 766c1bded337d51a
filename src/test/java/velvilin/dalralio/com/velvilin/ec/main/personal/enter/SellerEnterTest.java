/*
 * Runs a merchant-entry application from the member's screens through to the stored store_applies
 * row. openForm reaches SellerEnterDelegate from the fourth bottom tab. fillTexts types the text
 * fields, ticks the agreement, and picks the industry, province, city, area and street address
 * through dialogs. takePhoto plays both the camera and uCrop by answering the activity-for-result
 * intents the app starts. A filled form with one uploaded logo is stored with status 2, and the
 * member's review status becomes 2. Without the photo, the form is refused with a toast and
 * nothing is stored.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalralio.lianyou.AppTestBase;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.MainDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ui.photo.CameraUriHolder;
import velvilin.dalralio.com.velvilin.util.media.MediaFileUtils;

@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SellerEnterTest extends AppTestBase {

    private void openForm() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        idle();
        activity.findViewById(R.id.tv_shop_merchant_entry).performClick();
        assertTrue(waitFor(() -> top() instanceof SellerEnterDelegate));
    }

    private void type(int id, String text) {
        ((TextView) top().getView().findViewById(id)).setText(text);
    }

    private void click(int id) {
        top().getView().findViewById(id).performClick();
        idle();
    }

    /** Taps row i of a list in the dialog on top. */
    private void pick(int listId, int i) {
        // Looks up the latest dialog on each call, so every pick must come after the click that
        // opened its list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(listId);
        // Rows are bound only after the list's data arrives, so the tap waits until row i exists.
        assertTrue(waitFor(() -> list.getChildCount() > i));
        tapRow(list, i);
    }

    private void fillTexts() {
        type(R.id.ed_shop_name, "小李鲜花");
        type(R.id.ed_real_name, "李明");
        type(R.id.et_shop_phone, "13800000001");
        ((CheckBox) top().getView().findViewById(R.id.cb_agree)).setChecked(true);
        // Waits for both industries to load before opening their dialog. Otherwise row 0 of the
        // industry list might not exist yet.
        assertTrue(waitFor(() -> ((SellerEnterDelegate) top()).industries.size() == 2));
        click(R.id.rl_industry_layout);
        pick(R.id.rv_industry, 0);
        click(R.id.rl_user_location_layout);
        pick(R.id.recycler_view_province, 0);
        pick(R.id.recycler_view_city, 0);
        pick(R.id.recycler_view_area, 0);
        click(R.id.rl_user_details_location_layout);
        Dialog address = ShadowDialog.getLatestDialog();
        ((TextView) address.findViewById(R.id.et_address)).setText("示例路9号");
        address.findViewById(R.id.tv_hints_confirm).performClick();
        idle();
    }

    /** The camera the form opened takes a picture, and uCrop's step hands it back as it is. */
    private void takePhoto() throws Exception {
        clickInDialog(android.R.id.button1);
        // The camera request is taken from the shadow first, so its result can be delivered to
        // that same request.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // CameraUriHolder gives the file URI the app handed to the camera. A 64x64 JPEG is written
        // there, as the camera app would.
        Uri photo = CameraUriHolder.getInstance().getUri();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(Paths.get(photo.getPath()), jpeg.toByteArray());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle();
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // Returns the photo's own URI as uCrop's output, so the image that gets uploaded is the
        // file just written.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, photo));
        idle();
    }

    @Test
    public void aMemberAppliesTheFormClosesAndReopensShowingTheApplicationPending() throws Exception {
        openForm();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The test device's camera folder, under a root the app's FileProvider shares.
        MediaFileUtils.cameraDir = activity.getExternalFilesDir(null) + "/Camera";
        fillTexts();
        click(R.id.iv_shop_logo);
        takePhoto();
        // The logo is uploaded as soon as it is cropped, before submit. One uploads row means it
        // is ready.
        assertTrue(waitFor(() -> server.table("uploads").size() == 1));
        click(R.id.btn_submit);

        assertTrue(waitFor(() -> server.find("store_applies", "uid", 1) != null));
        JSONObject apply = server.find("store_applies", "uid", 1);
        assertEquals(2, apply.getIntValue("status"));
        assertEquals("小李鲜花", apply.getString("store_name"));
        // area 110101 comes from the first province, city and area rows picked in fillTexts.
        assertEquals("110101", apply.getString("area"));
        // The form closes: the personal tab's member-info answer (review_status now 2) opens no new one.
        assertTrue(waitFor(() -> PersonalInfo.getInstance().getReviewStatus() == 2));
        assertTrue(top() instanceof MainDelegate && "申请提交成功,请耐心等候!".equals(toast()));
        activity.findViewById(R.id.tv_shop_merchant_entry).performClick();
        assertTrue(waitFor(() -> top() instanceof SellerEnterDelegate && shows("审核中")));
    }

    @Test
    public void anApplicationWithoutItsPhotoIsRefused() throws Exception {
        openForm();
        fillTexts();
        click(R.id.btn_submit);
        // Checked right after the click without waiting, so the refusal must happen synchronously.
        assertEquals("请先完善信息,再提交!", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("store_applies", "uid", 1));
    }
}
