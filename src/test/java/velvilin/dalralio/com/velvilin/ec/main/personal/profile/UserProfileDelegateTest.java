package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalralio.lianyou.AppTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.MainDelegate;

public class UserProfileDelegateTest extends AppTestBase {

    private String nickname() {
        return ((TextView) activity.findViewById(R.id.tv_nick_name)).getText().toString();
    }

    @Test
    public void editedNicknameShowsOnThePersonalTab() throws Exception {
        // Robolectric's wall clock starts in 1970; the birthday check compares with today.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystemClock.currentTimeMillis()));
        launch();
        signIn("13800000001", "abc123");
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        waitFor(() -> "小李".equals(nickname()));
        activity.findViewById(R.id.tv_nick_name).performClick();
        waitFor(() -> top() instanceof UserProfileDelegate && shows("李明"));
        EditText name = top().getView().findViewById(R.id.ed_item_nick_name_value);
        assertEquals("小李", name.getText().toString());
        name.setText("李小明");
        top().getView().findViewById(R.id.tv_info_save).performClick();
        waitFor(() -> top() instanceof MainDelegate);
        idle();
        assertEquals("保存成功!", toast());
        assertEquals("李小明", nickname());
        assertEquals("李小明", server.find("users", "id", 1).getString("nickname"));
    }
}
