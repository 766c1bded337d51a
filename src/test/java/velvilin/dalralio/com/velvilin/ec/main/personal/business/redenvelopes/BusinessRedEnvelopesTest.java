/*
 * Sends merchant red envelopes through the management form and checks the balance, the records and
 * the stored expiry. openForm signs in and opens the form. fillAndSend types the amount, the count
 * and a fixed title, presses send, and types the pay password into the EditText nested inside the
 * password dialog's view. The seeded balance is 1520. A successful 20 send leaves 1500, and an
 * amount refused by validation leaves it unchanged.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessRedEnvelopesTest extends AppTestBase {
    /** Fills the form as a merchant, sends and types the pay password in the dialog. */
    private void send(String money, String count, String password) throws Exception {
        openForm();
        fillAndSend(money, count, password);
    }

    private void openForm() throws Exception {
        launch();
        signIn("13900000003", "shop789");
        activity.start(new BusinessRedEnvelopesManagementDeleagte());
        assertTrue(waitFor(() -> shows("红包管理")));
    }

    private void fillAndSend(String money, String count, String password) {
        View form = top().getView();
        ((EditText) form.findViewById(R.id.et_business_input_red_envelopes_money)).setText(money);
        ((EditText) form.findViewById(R.id.et_business_input_red_envelopes_number)).setText(count);
        ((EditText) form.findViewById(R.id.et_business_input_red_title)).setText("开业红包");
        form.findViewById(R.id.btn_send_red_envelopes).performClick();
        idle();
        // The password view is a composite, so the first EditText found inside it receives the
        // whole password.
        input((ViewGroup) dialogWith(R.id.view_password).findViewById(R.id.view_password)).setText(password);
        idle();
    }

    /**
     * Depth-first search that returns the first EditText under group, in child order, or null when
     * the subtree holds none.
     */
    private static EditText input(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // A child that is neither an EditText nor a ViewGroup gives null, and the loop moves
            // on to its next sibling.
            EditText found = v instanceof EditText ? (EditText) v : v instanceof ViewGroup ? input((ViewGroup) v) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void sentEnvelopeIsInRecordsAndDetailAndBalanceFalls() throws Exception {
        send("20", "4", "111111");
        assertTrue(waitFor(() -> dialogWith(R.id.tv_costom_confirm) != null && dialogWith(R.id.tv_costom_confirm).isShowing()));
        // 1520 - 20 = 1500: the full envelope amount has already left the merchant's balance by
        // the time the success dialog shows.
        assertEquals(1500.0, server.user("13900000003").getDoubleValue("money"), 0.001);
        clickInDialog(R.id.tv_costom_confirm);
        // Confirming the success dialog closes the form, so the form is started again to reach its
        // records button.
        assertTrue(!(top() instanceof BusinessRedEnvelopesManagementDeleagte));
        activity.start(new BusinessRedEnvelopesManagementDeleagte());
        top().getView().findViewById(R.id.tv_business_right).performClick();
        assertTrue(texts().toString(), waitFor(() -> top() instanceof BusinessRedEnvelopesRecordDelegate && shows("开业红包") && shows("¥20.0")));
        tapRow(top().getView().findViewById(R.id.rv_red_envelopes_record_list), 0);
        assertTrue(texts().toString(), waitFor(() -> top() instanceof RedEnvelopesDetialsDelegate && shows("开业红包") && shows("20.00")));
    }

    @Test
    public void amountBelowTheCountsMinimumIsRefused() throws Exception {
        // For 4 envelopes the expected toast names a 0.04 minimum, so 0.03 is refused and the
        // balance stays at 1520.
        send("0.03", "4", "111111");
        assertTrue(waitFor(() -> "红包金额不能低于0.04元".equals(toast())));
        assertEquals(1520.0, server.user("13900000003").getDoubleValue("money"), 0.001);
    }

    @Test
    public void cancellingTheExpiryPickerKeepsTheDefaultOfOneDayAhead() throws Exception {
        openForm();
        // Opens and cancels the picker twice, to check that a cancel never overwrites the default,
        // even after an earlier cancel.
        for (int i = 0; i < 2; i++) {
            top().getView().findViewById(R.id.tv_business_input_red_envelopes_effective_time).performClick();
            idle();
            clickInDialog(R.id.tv_date_cancel);
        }
        fillAndSend("20", "4", "111111");
        assertTrue(waitFor(() -> dialogWith(R.id.tv_costom_confirm) != null));
        long end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(server.table("red_envelopes").getJSONObject(0).getString("end_time")).getTime();
        // end_time is parsed as yyyy-MM-dd HH:mm:ss and compared with now plus 86,400,000 ms (one
        // day). The 600,000 ms tolerance covers the test's own run time and the rounding to whole
        // seconds.
        assertEquals(System.currentTimeMillis() + 24 * 3600 * 1000L, end, 600 * 1000L);
    }
}
