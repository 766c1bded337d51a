/*
 * Covers the profile page: saving an edited nickname, and replacing the avatar by camera or album,
 * each followed by a crop and an upload to the test server. Robolectric runs no camera, album or
 * crop activity, so the tests read the intents the app starts, write image files themselves and
 * feed results back with receiveResult in the order the app expects, capture or pick first, then
 * crop. Both avatar tests open the choice dialog through tapAvatarOnProfile(), and saving is
 * checked on the server's user row.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalralio.lianyou.AppTestBase;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.MainDelegate;
import velvilin.dalralio.com.velvilin.ui.photo.CameraUriHolder;
import velvilin.dalralio.com.velvilin.util.media.MediaFileUtils;

public class UserProfileDelegateTest extends AppTestBase {

    private String nickname() {
        // Reads the nickname label on whatever page shows it, here the personal tab.
        return ((TextView) activity.findViewById(R.id.tv_nick_name)).getText().toString();
    }

    @Test
    public void editedNicknameShowsOnThePersonalTab() throws Exception {
        // Robolectric's wall clock starts in 1970; the birthday check compares with today.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystemClock.currentTimeMillis()));
        launch();
        signIn("13800000001", "abc123");
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        // The seeded nickname must load before the label is tapped to open the profile.
        waitFor(() -> "小李".equals(nickname()));
        activity.findViewById(R.id.tv_nick_name).performClick();
        waitFor(() -> top() instanceof UserProfileDelegate && shows("李明"));
        EditText name = top().getView().findViewById(R.id.ed_item_nick_name_value);
        assertEquals("小李", name.getText().toString());
        name.setText("李小明");
        // After saving, the app returns to the main page, where both the label and the server row
        // must hold the new name.
        top().getView().findViewById(R.id.tv_info_save).performClick();
        waitFor(() -> top() instanceof MainDelegate);
        idle();
        assertEquals("保存成功!", toast());
        assertEquals("李小明", nickname());
        assertEquals("李小明", server.find("users", "id", 1).getString("nickname"));
    }

    /** Camera photo → square crop → upload; saving stores the uploaded path as the avatar. */
    @Test
    public void newAvatarIsTakenCroppedUploadedAndSaved() throws Exception {
        // Same clock alignment as in the nickname test, done before launch so the app starts on
        // today's date.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystemClock.currentTimeMillis()));
        launch();
        publicFoldersInExternalStorage();
        // Points the camera folder into the public DCIM folder set up just before, so the capture
        // file has somewhere to be written.
        MediaFileUtils.cameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tapAvatarOnProfile();
        // button1 in the avatar dialog starts the camera; the album test uses button3 instead.
        clickInDialog(android.R.id.button1);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The URI the app handed to the camera is read back so the test can write the photo
        // exactly there.
        Uri photo = CameraUriHolder.getInstance().getUri();
        // No camera runs, so the test writes a 400x300 JPEG at that path itself before reporting
        // success.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo.getPath()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop result points back at the same photo URI, so that file is uploaded and makes
        // one uploads row.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, photo));
        waitFor(() -> server.table("uploads").size() == 1);
        idle();
        top().getView().findViewById(R.id.tv_info_save).performClick();
        // This waitFor's result is not checked, so the next line asserts the stored avatar path
        // itself.
        waitFor(() -> "upload/1.jpg".equals(server.find("users", "id", 1).getString("avatar")));
        assertEquals("upload/1.jpg", server.find("users", "id", 1).getString("avatar"));
    }

    /** Signs user 1 in, opens the profile and taps the avatar, which offers 拍照 / 相册 / 取消. */
    private void tapAvatarOnProfile() throws Exception {
        signIn("13800000001", "abc123");
        activity.start(new UserProfileDelegate());
        waitFor(() -> shows("李明"));
        top().getView().findViewById(R.id.iv_user_avatar).performClick();
    }

    /** Album pick → square crop → upload. */
    @Test
    public void avatarPickedFromTheAlbumIsUploaded() throws Exception {
        launch();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapAvatarOnProfile();
        // button3 starts the album pick, checked by its ACTION_PICK action.
        clickInDialog(android.R.id.button3);
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = File.createTempFile("picked", ".jpg");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        // The picked file is returned as the result's data URI.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The app chooses the crop output URI itself; UCropActivity never runs, so the test writes
        // a 300x300 image there and returns that URI.
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        assertTrue(waitFor(() -> server.table("uploads").size() == 1));
    }

    /** A new member has no avatar yet. */
    @Test
    public void profileOfAMemberWithoutAvatarShowsTheName() throws Exception {
        // The seeded user's avatar is set to null before launch, so the profile loads a member
        // without one and must still show the name.
        server.find("users", "id", 1).put("avatar", null);
        launch();
        signIn("13800000001", "abc123");
        activity.start(new UserProfileDelegate());
        assertTrue(texts().toString(), waitFor(() -> shows("李明")));
    }
}
