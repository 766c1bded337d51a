/*
 * Tests the balance screens for seeded users. It covers the balance and its detail tabs, bank-card
 * withdrawal within and above the balance, binding an Alipay withdrawal account, and the two
 * commission lists. withdraw opens the balance screen, fills the bank-card form and types the pay
 * password into the dialog the submit button shows. The tests then read the screen, the shown
 * dialogs and the backend's users and withdrawals tables.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalralio.lianyou.AppTestBase;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.invitation.InvitationCommissionDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.share.ShareCommissionDelegate;
import velvilin.dalralio.com.velvilin.ui.widget.board.PasswordView;

public class MyBalanceDelegateTest extends AppTestBase {

    @Test
    public void balanceShowsSeededMoneyAndExpenditureTabListsOnlyExpenditures() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.start(new MyBalanceDelegate());
        assertTrue(waitFor(() -> shows("200.50")));
        top().getView().findViewById(R.id.tv_right_btn).performClick();
        assertTrue(waitFor(() -> top() instanceof BalanceDetailsDelegate));
        idle();
        ViewPager pager = top().getView().findViewById(R.id.balance_details_view_pager);
        // Page index 2 is the expenditure tab; its fragment is taken from the same index of the
        // child fragments.
        pager.setCurrentItem(2);
        View page = ((BalanceDetailsDelegate) top()).getChildFragmentManager().getFragments().get(2).getView();
        // Waits for one expenditure entry before reading the page, then checks that both
        // commission incomes are absent.
        assertTrue(waitFor(() -> texts(page).contains("余额提现")));
        List<String> shown = texts(page);
        assertTrue(shown.contains("购物消费"));
        assertFalse(shown.contains("邀请佣金"));
        assertFalse(shown.contains("分享佣金"));
    }

    /** Bank-card withdrawal: fills the form, enters the pay password in the dialog. */
    private void withdraw(String amount) {
        activity.start(new MyBalanceDelegate());
        waitFor(() -> shows("200.50"));
        top().getView().findViewById(R.id.ll_bank_card).performClick();
        waitFor(() -> top() instanceof BankCardPutForwardDelegate);
        idle();
        View v = top().getView();
        ((EditText) v.findViewById(R.id.et_money)).setText(amount);
        ((EditText) v.findViewById(R.id.et_bank_card_account_name)).setText("李明");
        ((EditText) v.findViewById(R.id.et_bank_card_number)).setText("6222020000000001");
        ((EditText) v.findViewById(R.id.et_bank_card_area)).setText("北京");
        ((EditText) v.findViewById(R.id.et_bank_card_bank_name)).setText("示例银行");
        ((EditText) v.findViewById(R.id.et_bank_sub_branch)).setText("朝阳支行");
        v.findViewById(R.id.tv_put_forward_btn).performClick();
        idle();
        PasswordView pv = null;
        // Keeps the last dialog that is showing and holds the password view, since dialogs shown
        // earlier stay in the list.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            pv = d.isShowing() && d.findViewById(R.id.view_password) != null ? d.findViewById(R.id.view_password) : pv;
        }
        ((EditText) pv.getPswView().getChildAt(1)).setText("123456");
        idle();
    }

    /**
     * True when a showing dialog's title equals the text; dialogs without a title view are
     * skipped.
     */
    private static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View title = d.isShowing() ? d.findViewById(R.id.tv_hints_title) : null;
            if (title != null && text.equals(((android.widget.TextView) title).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withdrawalWithinBalanceIsRecordedAsProcessingAndBalanceFalls() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        withdraw("50");
        // 200.50 minus 50 gives 150.50, both on screen and in the user's money field.
        assertTrue(waitFor(() -> top() instanceof MyBalanceDelegate && shows("150.50")));
        assertEquals(150.50, server.user("13800000001").getDoubleValue("money"), 0.001);
        top().getView().findViewById(R.id.ll_put_forward_record).performClick();
        assertTrue(waitFor(() -> shows("50.00") && shows("正在处理中")));
        // The newest withdrawal is the table's last row; status 0 is the state listed as
        // processing.
        JSONObject w = server.table("withdrawals").getJSONObject(server.table("withdrawals").size() - 1);
        assertEquals(0, w.getIntValue("status"));
    }

    @Test
    public void withdrawalAboveBalanceIsRefused() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        // 500 exceeds the 200.50 balance.
        withdraw("500");
        assertTrue(waitFor(() -> dialogShows("提现金额不能大于余额")));
        assertTrue(top() instanceof BankCardPutForwardDelegate);
        assertEquals(200.50, server.user("13800000001").getDoubleValue("money"), 0.001);
        // One withdrawal row is seeded, so a count of 1 shows nothing new was recorded.
        assertEquals(1, server.table("withdrawals").size());
    }

    @Test
    public void bindingAnAlipayWithdrawalAccountStartsTheAlipayPayment() throws Exception {
        launch();
        signIn("13800000002", "def456");
        // The arguments give the screen its title and type 1, the Alipay case this test drives.
        android.os.Bundle args = new android.os.Bundle();
        args.putString("title", "绑定支付宝");
        args.putInt("type", 1);
        activity.start(velvilin.dalralio.com.velvilin.ec.main.personal.account.BindAccountDelegate.newInstance(args));
        idle();
        View v = top().getView();
        ((EditText) v.findViewById(R.id.et_bind_real_name)).setText("王五");
        v.findViewById(R.id.tv_verifying_code).performClick();
        // The backend records the code it sent, and the test types the same code back.
        assertTrue(waitFor(() -> server.lastCode("13800000002") != null));
        ((EditText) v.findViewById(R.id.et_bind_verifying_code)).setText(server.lastCode("13800000002"));
        // ButterKnife takes a second click only after the looper has run since the first.
        idle();
        v.findViewById(R.id.tv_save_bind).performClick();
        // The Alipay SDK refuses a pay in the device's first seconds as a repeat (Robolectric's clock starts near zero).
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        // Confirming the dialog starts the payment the binding needs.
        clickInDialog(R.id.tv_hints_confirm);
        // The backend's pay request goes to the served SDK; with no Alipay app it answers a failure status.
        assertTrue(waitFor(() -> "绑定失败!".equals(toast())));
    }

    @Test
    public void commissionScreensListTheSeededCommissions() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.start(new MyBalanceDelegate());
        waitFor(() -> shows("200.50"));
        top().getView().findViewById(R.id.ll_inviting_commission).performClick();
        // The back button is used between the two lists so that both open from the same balance
        // screen.
        assertTrue(waitFor(() -> top() instanceof InvitationCommissionDelegate && shows("小王") && shows("5.00")));
        top().getView().findViewById(R.id.iv_title_back).performClick();
        waitFor(() -> top() instanceof MyBalanceDelegate);
        idle();
        top().getView().findViewById(R.id.ll_share_commission).performClick();
        assertTrue(waitFor(() -> top() instanceof ShareCommissionDelegate && shows("每日坚果 30包") && shows("3.00")));
    }
}
