/*
 * Robolectric tests of the sign-in screen, reached by opening the personal tab while signed out.
 * They cover code, password, WeChat, Alipay and privacy-link flows, checking the screen on top,
 * toasts, SignTagHelper and the backend's records. The helpers share one pattern: view looks ids
 * up on the top fragment, click idles after each click, and type only sets text. requestCode must
 * run before enterCode, because it reads the code the backend stored for the phone.
 */
package velvilin.dalralio.com.velvilin.ec.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.MainDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.settings.PrivacyDelegate;

public class SignInDelegateTest extends AppTestBase {

    /** Opens the personal tab signed out: the app asks for sign-in (sent with the device's id, as a device has one). */
    private void openSignIn() {
        // ANDROID_ID is set before launch, so the sign-in request triggered by the personal tab
        // has a device id to send.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        launch();
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        // Idles so the tab click's navigation has run before top() is checked.
        idle();
        assertTrue(top() instanceof SignInDelegate);
    }

    private View view(int id) {
        // Resolves ids against whichever fragment is on top, so the same helper works on each new
        // screen after navigation.
        return top().getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling after every click lets the next assertion see what the click's handlers did. type
        // does not idle.
        idle();
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** Code layout, phone typed, agreement ticked, code requested; returns the code the backend sent. */
    private String requestCode(String phone) {
        // Switches to the code layout first, because the phone field and the request button used
        // next belong to it.
        click(R.id.tv_switch_verifying_code_login_btn);
        type(R.id.ed_verification_code_phone, phone);
        ((CheckBox) view(R.id.cb_agree_privacy)).setChecked(true);
        click(R.id.tv_verifying_code_login_btn);
        // The backend keeps each sent code in its outbox. Waiting until one exists for this phone
        // confirms the request arrived before the code is read back.
        assertTrue(waitFor(() -> server.lastCode(phone) != null));
        return server.lastCode(phone);
    }

    private void enterCode(String code) {
        // Each character goes into et_code in its own setText call rather than the whole code at
        // once.
        for (char c : code.toCharArray()) {
            type(R.id.et_code, String.valueOf(c));
        }
        click(R.id.tv_enter_velvilin_btn);
    }

    @Test
    public void signInByCodeLandsOnPersonalTabWithNicknameAndTheTokenIsSentNext() {
        openSignIn();
        enterCode(requestCode("13800000002"));

        // Success means the main screen is on top and shows the nickname the server holds for this
        // phone.
        assertTrue(waitFor(() -> top() instanceof MainDelegate && shows("小王")));
        String token = PersonalInfo.getInstance().getToken();
        // The token PersonalInfo stored maps, on the server, to the user with the phone that
        // signed in.
        assertEquals("13800000002", server.userByToken(token).getString("mobile"));

        // The next member-info request carries the stored token: a change made on the server shows.
        server.user("13800000002").put("nickname", "小王改");
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(0).performClick();
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        // Switching tabs away and back refetches member info. The renamed nickname appears only if
        // that request carried the stored token.
        assertTrue(waitFor(() -> shows("小王改")));
    }

    @Test
    public void wrongCodeShowsTheBackendsMessageAndStaysOnSignIn() {
        openSignIn();
        String code = requestCode("13800000002");
        // Flips the first digit so the entered code always differs from the sent one. For example,
        // 1234 becomes 2234 and 5678 becomes 1678.
        enterCode((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));

        // The toast text is the backend's msg for a rejected code.
        assertTrue(waitFor(() -> "验证码错误或已失效".equals(toast())));
        assertTrue(top() instanceof SignInDelegate);
        // A rejected code leaves the sign-in flag false.
        assertFalse(SignTagHelper.getSignTag());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyCodeIsSent() {
        openSignIn();
        click(R.id.tv_switch_verifying_code_login_btn);
        // The request button is clicked with the phone field left empty.
        click(R.id.tv_verifying_code_login_btn);

        // Read straight after the click's idle, without waiting. Together with the empty outbox,
        // this shows the refusal happened before any request.
        assertEquals("手机号码不能为空!", toast());
        assertTrue(server.outbox().isEmpty());
    }

    @Test
    public void signInByPasswordWithTheSeededPassword() {
        openSignIn();
        type(R.id.et_password_phone, "13800000001");
        type(R.id.et_login_password, "abc123");
        // the eye shows the typed password
        click(R.id.iv_switch_plaint_text);
        // After the eye is clicked, the password field's transformation shows the text instead of
        // masking it.
        assertTrue(((TextView) view(R.id.et_login_password)).getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
        ((CheckBox) view(R.id.cb_agree_privacy)).setChecked(true);
        click(R.id.tv_password_sign_in);

        assertTrue(waitFor(() -> top() instanceof MainDelegate && shows("小李")));
        // The password path sets the same sign-in flag the other flows check.
        assertTrue(SignTagHelper.getSignTag());
    }

    @Test
    public void weChatSignInWithNoWeChatAppDoesNotSignIn() {
        openSignIn();
        ((CheckBox) view(R.id.cb_agree_privacy)).setChecked(true);
        click(R.id.iv_wechat_sign_in);

        // Checked right after the click's idle, without waitFor: the app stays on the sign-in
        // screen and the flag stays false.
        assertTrue(top() instanceof SignInDelegate);
        assertFalse(SignTagHelper.getSignTag());
    }

    @Test
    public void unknownWeChatAccountBindsAPhoneAndSignsIn() {
        openSignIn();
        // What sign-in does on byThird's 20404 for a WeChat user it does not know yet.
        Bundle args = new Bundle();
        // These args match what the bind screen receives for a WeChat user; type is 2.
        args.putString("openid", "wx-openid-9");
        args.putString("nickname", "微信用户");
        args.putString("gender", "1");
        args.putString("headimgurl", "");
        args.putString("unionid", "wx-union-9");
        args.putInt("type", 2);
        SignInDelegate signIn = (SignInDelegate) top();
        VerificationPhoneDelegate bind = VerificationPhoneDelegate.newInstance(args);
        // The sign-in screen is set as the bind screen's permission callback and starts it through
        // its own support delegate, as in the flow described above.
        bind.setPermissionCallback(signIn);
        signIn.getSupportDelegate().start(bind);
        idle();

        type(R.id.et_verification_account_number, "13800000002");
        click(R.id.tv_verifying_code);
        assertTrue(waitFor(() -> server.lastCode("13800000002") != null));
        // The code typed is the one the backend stored for this phone after tv_verifying_code was
        // clicked.
        type(R.id.et_verification_code, server.lastCode("13800000002"));
        click(R.id.tv_immediate_verification);

        assertTrue(waitFor(() -> top() instanceof MainDelegate && shows("小王")));
        // Binding writes the WeChat openid onto the existing user with that phone.
        assertEquals("wx-openid-9", server.user("13800000002").getString("wechat_openid"));
    }

    @Test
    public void privacyLinkOpensThePolicyPageAndItsBackButtonReturns() {
        openSignIn();
        click(R.id.tv_privacy);
        assertTrue(top() instanceof PrivacyDelegate && shows("隐私政策"));
        WebView web = top().getView().findViewById(R.id.wb_provacy);
        // The policy page loads the agreement page's URL into its WebView. Robolectric's shadow
        // records the last loaded URL.
        assertEquals("https://www.app.example/mobile/Agreement/index.html", shadowOf(web).getLastLoadedUrl());
        click(R.id.iv_title_back);
        // The title's back button pops the policy page, leaving sign-in on top.
        assertTrue(top() instanceof SignInDelegate);
    }

    @Test
    public void alipaySignInWithNoAlipayAppShowsTheFailureAndStaysSignedOut() {
        openSignIn();
        ((CheckBox) view(R.id.cb_agree_privacy)).setChecked(true);
        click(R.id.iv_alipay_sign_in);

        // The backend's auth info goes to the served SDK's AuthTask; with no Alipay app it answers a failure status.
        assertTrue(waitFor(() -> "支付宝授权登录失败!".equals(toast())));
        assertTrue(top() instanceof SignInDelegate);
        // A failed authorization leaves the sign-in flag false.
        assertFalse(SignTagHelper.getSignTag());
    }
}
