/*
 * Signs in as a member and checks that the invitation page shows the member's code and text, then
 * that the record page, started on top of it, lists an invitee.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.code;

import static org.junit.Assert.assertTrue;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.main.personal.code.record.MyInvitationRecordDelegate;

public class MyInvitationCodeDelegateTest extends AppTestBase {

    @Test
    public void invitationPageShowsCodeAndRecordsListInvitees() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.start(new MyInvitationCodeDelegate());
        assertTrue(waitFor(() -> shows("邀请码:LM0001") && shows("邀请好友得佣金。")));
        activity.start(new MyInvitationRecordDelegate());
        assertTrue(waitFor(() -> top() instanceof MyInvitationRecordDelegate && shows("小王")));
    }
}
