/*
 * Exercises changing the login and pay passwords from account security, and resetting a forgotten
 * pay password, against the test server. The helpers walk the screens in order: sign in, open the
 * password page, pick the login or pay entry, wait for the masked phone number, request an SMS
 * code and type the code the server recorded. type() fills both password fields, and signInError()
 * tries a password at the login endpoint, returning its errorCode, where 0 means success. Each
 * test then checks the app's state and the stored user row.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.account.AccountSafeDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;

public class EditPassWordDelegateTest extends AppTestBase {

    /** Account security → password → login password, with the code sent to the phone filled in. */
    private void openLoginPasswordWithCode() throws Exception {
        openPasswordWithCode(R.id.tv_rest_login_password);
    }

    /** Account security → password → the login or pay password, with the code sent to the phone filled in. */
    private void openPasswordWithCode(int entry) throws Exception {
        launch();
        signIn("13800000002", "def456");
        activity.start(new AccountSafeDelegate());
        idle();
        activity.findViewById(R.id.rl_password_setting).performClick();
        waitFor(() -> top() instanceof PasswordDelegate);
        idle();
        activity.findViewById(entry).performClick();
        // Waiting for the masked phone number makes sure the page has its data before the code
        // button is pressed.
        waitFor(() -> top() instanceof EditPassWordDelegate && shows("138****0002"));
        idle();
        top().getView().findViewById(R.id.tv_verifying_code).performClick();
        // The code is read back from the server once it exists, so the test types exactly what was
        // sent.
        waitFor(() -> server.lastCode("13800000002") != null);
        ((EditText) top().getView().findViewById(R.id.ed_input_code)).setText(server.lastCode("13800000002"));
    }

    private void type(String password, String again) {
        ((EditText) top().getView().findViewById(R.id.ed_input_new_password)).setText(password);
        ((EditText) top().getView().findViewById(R.id.ed_rest_input_password)).setText(again);
    }

    private int signInError(String password) throws Exception {
        // Goes straight to the login endpoint, so both the new and the old password can be tried
        // after the app has signed out.
        return JSON.parseObject(call("v1/login/byPassword", "username", "13800000002", "password", password, "device_type", "Android")).getIntValue("errorCode");
    }

    @Test
    public void newLoginPasswordSignsInAndTheOldOneFails() throws Exception {
        openLoginPasswordWithCode();
        type("newpass7", "newpass7");
        top().getView().findViewById(R.id.tv_confirm).performClick();
        // Changing the login password signs the user out: the app lands on the sign-in page and
        // the sign tag is false.
        waitFor(() -> top() instanceof SignInDelegate);
        assertFalse(SignTagHelper.getSignTag());
        assertEquals(0, signInError("newpass7"));
        // Any nonzero errorCode counts as the old password being refused.
        assertTrue(signInError("def456") != 0);
    }

    @Test
    public void mismatchedPasswordsKeepConfirmOff() throws Exception {
        openLoginPasswordWithCode();
        type("newpass7", "newpass8");
        // A mismatch shows the warning at once and keeps confirm disabled, so the stored password
        // keeps its seeded value.
        assertTrue(shows("两次密码输入不一致"));
        assertFalse(top().getView().findViewById(R.id.tv_confirm).isEnabled());
        assertEquals("def456", server.find("users", "id", 2).getString("password"));
    }

    @Test
    public void newPayPasswordIsSetAndTheUserStaysSignedIn() throws Exception {
        openPasswordWithCode(R.id.tv_rest_pay_password);
        type("112233", "112233");
        top().getView().findViewById(R.id.tv_confirm).performClick();
        // Unlike the login password, a new pay password returns to the password page and leaves
        // the user signed in.
        assertTrue(waitFor(() -> top() instanceof PasswordDelegate));
        assertEquals("112233", server.find("users", "id", 2).getString("pay_password"));
        assertTrue(SignTagHelper.getSignTag());
    }

    /** The forgotten pay password screen as the pay-password dialogs start it, the code sent and typed, then "next". */
    private void forgetPayPassword(String code) throws Exception {
        launch();
        signIn("13800000002", "def456");
        activity.start(new ForgetPasswordDelegate());
        assertTrue(waitFor(() -> top() instanceof ForgetPasswordDelegate && shows("138****0002")));
        top().getView().findViewById(R.id.tv_get_verifying_code).performClick();
        assertTrue(waitFor(() -> server.lastCode("13800000002") != null));
        ((EditText) top().getView().findViewById(R.id.et_input_verifying_code)).setText(code == null ? server.lastCode("13800000002") : code);
        top().getView().findViewById(R.id.tv_next_btn).performClick();
        // Lets the page show the next step's fields before the new password is typed into them.
        idle();
        ((EditText) top().getView().findViewById(R.id.et_input_new_password)).setText("445566");
        ((EditText) top().getView().findViewById(R.id.et_rest_input_new_password)).setText("445566");
        top().getView().findViewById(R.id.tv_confirm_btn).performClick();
    }

    @Test
    public void forgottenPayPasswordIsSetWithTheSmsCode() throws Exception {
        forgetPayPassword(null);
        // Success leaves the forget page; the toast and the stored pay password confirm the
        // change.
        assertTrue(waitFor(() -> !(top() instanceof ForgetPasswordDelegate)));
        assertEquals("修改成功!", toast());
        assertEquals("445566", server.find("users", "id", 2).getString("pay_password"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndThePayPasswordKept() throws Exception {
        // A wrong code stops the flow with an error toast; the page stays on top and the seeded
        // pay password is kept.
        forgetPayPassword("000000");
        assertTrue(waitFor(() -> "验证码错误或已失效".equals(toast())));
        assertTrue(top() instanceof ForgetPasswordDelegate);
        assertEquals("654321", server.find("users", "id", 2).getString("pay_password"));
    }
}
