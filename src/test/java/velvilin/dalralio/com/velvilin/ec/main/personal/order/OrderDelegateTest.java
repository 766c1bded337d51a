/*
 * Drives the member's order pages: the tab lists, the order detail with number copy and logistics,
 * cancelling, confirming receipt, the pay dialog and the review page. openOrders reaches
 * OrderDelegate from an entry on the personal tab. list finds the child OrderListDelegate whose
 * "type" argument matches: 20 is all, 21 is pending payment and 23 is pending receipt, as used
 * here. row and entity look up an order by its parent order number, among the bound views or among
 * all of the adapter's data. The review tests build OrderEvaluateDelegate with the order's entity
 * from the all tab, set its three star bars and text with rate, and publish through the confirm
 * AlertDialog. They then check the comments table.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalralio.lianyou.AppTestBase;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.PersonalDelegale;
import velvilin.dalralio.com.velvilin.ec.main.personal.logistics.LookAtTheLogisticsDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.details.OrderDetailsDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.evaluate.OrderEvaluateDelegate;
import velvilin.dalralio.com.velvilin.ui.photo.CameraUriHolder;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.widget.StarRatingBar;

public class OrderDelegateTest extends AppTestBase {

    /** Signs in and opens my orders from the personal tab's tile. */
    private void openOrders(int tile) throws Exception {
        launch();
        signIn("13800000001", "abc123");
        // Clicks the entry on each attached PersonalDelegale. The message of the check below names
        // whatever ended up on top if the orders page did not open.
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f instanceof PersonalDelegale) {
                f.getView().findViewById(tile).performClick();
            }
        }
        idle();
        assertTrue(String.valueOf(top()), top() instanceof OrderDelegate);
    }

    /** The list of the order tab of this type (20 all .. 24 to review). */
    private RecyclerView list(int type) {
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            // The tabs are child OrderListDelegates told apart only by their "type" argument. The
            // first match wins, and a missing tab fails the test at once.
            if (f instanceof OrderListDelegate && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.rv_order_recyclerview);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private View row(RecyclerView list, String orderNo) {
        // Searches only the rows currently laid out. A null result therefore means the order is
        // not on screen, which is how the tests see an order leave a tab.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The adapter position maps the view back to its item. Items are MultipleItemEntity,
            // and their PARENT_ORDER_NO field holds the order number.
            Object item = ((OrderListAdapter) list.getAdapter()).getItem(list.getChildAdapterPosition(row));
            if (item != null && orderNo.equals(((MultipleItemEntity) item).getField(OrderFields.PARENT_ORDER_NO))) {
                return row;
            }
        }
        return null;
    }

    private MultipleItemEntity entity(RecyclerView list, String orderNo) {
        // Searches all of the adapter's data instead of the bound views, so an order is found even
        // when its row is not laid out.
        for (Object item : ((OrderListAdapter) list.getAdapter()).getData()) {
            if (orderNo.equals(((MultipleItemEntity) item).getField(OrderFields.PARENT_ORDER_NO))) {
                return (MultipleItemEntity) item;
            }
        }
        return null;
    }

    private JSONObject order(String no) {
        return server.find("orders", "order_no", no);
    }

    @Test
    public void pendingReceiptTabListsTheOrderAndConfirmingReceiptMovesItToReview() throws Exception {
        openOrders(R.id.rl_receive);
        assertTrue(waitFor(() -> row(list(23), "O202404030005") != null));
        assertTrue(shows("明前龙井 250g"));

        row(list(23), "O202404030005").findViewById(R.id.tv_order_right).performClick();
        idle();
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_input_password)).setText("123456");
        assertTrue(waitFor(() -> order("O202404030005").getIntValue("status") == 3));
        assertTrue(waitFor(() -> row(list(23), "O202404030005") == null));
    }

    @Test
    public void orderDetailShowsTheOrderCopiesItsNumberAndOpensTheLogistics() throws Exception {
        openOrders(R.id.rl_receive);
        assertTrue(waitFor(() -> row(list(23), "O202404030005") != null));
        row(list(23), "O202404030005").findViewById(R.id.ll_goods_item_layout).performClick();
        assertTrue(waitFor(() -> top() instanceof OrderDetailsDelegate && shows("明前龙井 250g") && shows("收货人：李明") && shows("等待收货")));
        top().getView().findViewById(R.id.tv_order_no_copy).performClick();
        idle();
        // The copy button must put exactly the order number on the system clipboard.
        assertEquals("O202404030005", ((android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
        top().getView().findViewById(R.id.tv_order_left_details).performClick();
        // The left button on the detail page opens the logistics page with the tracking number and
        // its first trace line.
        assertTrue(waitFor(() -> top() instanceof LookAtTheLogisticsDelegate && shows("SF1000000005") && shows("【顺丰速运】已揽收")));
    }

    @Test
    public void cancellingAPendingPaymentOrderRemovesItFromThatTab() throws Exception {
        openOrders(R.id.rl_pay);
        assertTrue(waitFor(() -> row(list(21), "O202404060002") != null));

        // On a pending-payment row the centre button cancels. After confirming, the backend stores
        // the order with status -1.
        row(list(21), "O202404060002").findViewById(R.id.tv_order_center).performClick();
        idle();
        clickInDialog(R.id.tv_hints_confirm);
        assertTrue(waitFor(() -> order("O202404060002").getIntValue("status") == -1));
        assertTrue(waitFor(() -> row(list(21), "O202404060002") == null));
    }

    @Test
    public void thePayDialogShowsEveryPayTypeWithoutScrolling() throws Exception {
        openOrders(R.id.rl_pay);
        assertTrue(waitFor(() -> row(list(21), "O202404060002") != null));
        row(list(21), "O202404060002").findViewById(R.id.tv_order_right).performClick();
        // The pay dialog is found through its rv_industry list. The balance option must be among
        // the texts laid out in the dialog's window without scrolling.
        assertTrue(waitFor(() -> dialogWith(R.id.rv_industry) != null
                && texts(dialogWith(R.id.rv_industry).getWindow().getDecorView()).contains("余额")));
    }

    /** Opens the review page of the seeded order to review, as its row's review button does. */
    private OrderEvaluateDelegate openReview() throws Exception {
        openOrders(R.id.tv_all_order);
        assertTrue(waitFor(() -> entity(list(20), "O202404010001") != null));
        MultipleItemEntity entity = entity(list(20), "O202404010001");
        // Built by hand with the entity under the "evaluate" key, the way the row's review button
        // would pass it.
        OrderEvaluateDelegate review = new OrderEvaluateDelegate();
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("evaluate", entity);
        review.setArguments(args);
        activity.start(review);
        idle();
        return review;
    }

    private void rate(OrderEvaluateDelegate review, int stars, String text) {
        // Sets all three star bars to the same mark, so any per-aspect star field read back later
        // equals that mark.
        View page = review.getView();
        ((StarRatingBar) page.findViewById(R.id.logistics_service_star)).setStarMark(stars);
        ((StarRatingBar) page.findViewById(R.id.service_attitude_star)).setStarMark(stars);
        ((StarRatingBar) page.findViewById(R.id.delivery_goods_star)).setStarMark(stars);
        ((EditText) page.findViewById(R.id.ed_order_evaluate_content)).setText(text);
    }

    private void publish(OrderEvaluateDelegate review) {
        // Release opens a confirm AlertDialog, and only its positive button sends the review.
        review.getView().findViewById(R.id.btn_release).performClick();
        idle();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aReviewWithFourStarsTextAndAPhotoReachesTheBackend() throws Exception {
        OrderEvaluateDelegate review = openReview();
        rate(review, 4, "茶香浓郁");
        // Robolectric puts the public folders (DCIM) outside its external storage root; on a device they are inside.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // FileProvider caches its path roots in the static sCache. Clearing it makes the next
        // lookup rebuild them against the external storage root set next.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).getParentFile().toPath());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity shadow = shadowOf(activity);
        ((android.view.ViewGroup) review.getView().findViewById(R.id.iv_auto_photo)).getChildAt(0)
                .findViewById(R.id.item_regularevaluation_img_addimage).performClick();
        // button1 is the dialog's positive button, which this flow uses to start the camera.
        clickInDialog(android.R.id.button1);
        // The camera app writes its photo into the file it was given and answers OK.
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        // The URI handed to the camera is a file URI, so its path is where the picture must be
        // written.
        File photo = new File(CameraUriHolder.getInstance().getUri().getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle();
        // uCrop's screen answers with its output.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop request carries its own output URI, and returning it unchanged completes the
        // crop.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // The image is uploaded as soon as the crop returns, before anything is published.
        assertTrue(waitFor(() -> server.table("uploads").size() == 1));
        idle();

        publish(review);
        assertTrue(waitFor(() -> server.find("comments", "content", "茶香浓郁") != null));
        JSONObject comment = server.find("comments", "content", "茶香浓郁");
        assertEquals(4, comment.getIntValue("star"));
        assertEquals(4, comment.getIntValue("express_star"));
        // The comment's first image is the path the server recorded for the one upload,
        // upload/1.jpg.
        assertEquals("upload/1.jpg", comment.getJSONArray("images").getString(0));
    }

    @Test
    public void aReviewWithoutTextIsRefused() throws Exception {
        OrderEvaluateDelegate review = openReview();
        rate(review, 4, "");
        int comments = server.table("comments").size();
        publish(review);
        assertTrue(waitFor(() -> "请填写评价内容".equals(toast())));
        assertEquals(comments, server.table("comments").size());
    }

    @Test
    public void publishingAgainAfterCancellingTheConfirmSendsEachGoodsOnce() throws Exception {
        OrderEvaluateDelegate review = openReview();
        rate(review, 5, "回购很多次了");
        int comments = server.table("comments").size();
        // Presses release but then picks the negative button, which must send nothing. The publish
        // after it should add exactly one comment.
        review.getView().findViewById(R.id.btn_release).performClick();
        idle();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        publish(review);
        assertTrue(waitFor(() -> server.table("comments").size() > comments));
        // Lets any second request finish before counting, so a duplicate send would show up in the
        // count below.
        idle();
        // The order holds one goods.
        assertEquals(comments + 1, server.table("comments").size());
    }

    @Test
    public void aRatedGoodsKeepsItsStarsWhenItsRowIsBoundAgain() throws Exception {
        OrderEvaluateDelegate review = openReview();
        rate(review, 3, "还行");
        ((android.support.v7.widget.RecyclerView) review.getView().findViewById(R.id.rv_order_evaluate_recycler_view))
                .getAdapter().notifyItemChanged(0);
        idle();
        publish(review);
        assertTrue(waitFor(() -> server.find("comments", "content", "还行") != null));
        assertEquals(3, server.find("comments", "content", "还行").getIntValue("star"));
    }

    @Test
    public void theCameraPermissionNoteStaysOnBackUntilThePermissionIsAnswered() throws Exception {
        OrderEvaluateDelegate review = openReview();
        ((android.view.ViewGroup) review.getView().findViewById(R.id.iv_auto_photo)).getChildAt(0)
                .findViewById(R.id.item_regularevaluation_img_addimage).performClick();
        idle();
        // The camera permission is not granted in this test, so tapping add-image shows the
        // PermissionDialog note first, and pressing back on it must leave it showing.
        android.app.Dialog note = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(note instanceof velvilin.dalralio.com.velvilin.dialog.PermissionDialog && note.isShowing());
        note.onBackPressed();
        idle();
        assertTrue(note.isShowing());
    }
}
