/*
 * Tests batch deletion of a merchant's notices. The right title button enters selection mode, rows
 * are ticked singly or all at once, and delete asks for confirmation. The tests then check the
 * screen and how many notices store 1 keeps in the backend. One test also opens the remaining
 * notice in the web page.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.discover.WebViewDelegate;

public class BusinessMessageManagementTest extends AppTestBase {
    @Test
    public void batchDeletingTwoNoticesRemovesThemFromTheBackend() throws Exception {
        launch();
        signIn("13900000003", "shop789");
        activity.start(new BusinessMessageManagementDelegate());
        assertTrue(texts().toString(), waitFor(() -> shows("商家入驻须知") && shows("五一活动报名") && shows("结算周期调整")));
        View screen = top().getView();
        // Selection mode shows each row's select icon and the delete button.
        screen.findViewById(R.id.tv_business_right).performClick();
        idle();
        RecyclerView list = screen.findViewById(R.id.rv_business_message_management);
        // Rows 0 and 1 are the two notices expected to disappear.
        list.getChildAt(0).findViewById(R.id.iv_business_message_select).performClick();
        list.getChildAt(1).findViewById(R.id.iv_business_message_select).performClick();
        screen.findViewById(R.id.btn_business_message_delete).performClick();
        idle();
        clickInDialog(R.id.tv_hints_confirm);
        assertTrue(texts().toString(), waitFor(() -> !shows("商家入驻须知") && !shows("五一活动报名") && shows("结算周期调整")));
        // Three notices are seeded for store 1; deleting two leaves one.
        assertEquals(1, server.where("notices", "sid", 1).size());
        // the notice left opens in the web page
        list.getChildAt(0).findViewById(R.id.rl_business_message_item_layout).performClick();
        assertTrue(waitFor(() -> top() instanceof WebViewDelegate));
    }

    @Test
    public void deletingAllNoticesShowsTheEmptyView() throws Exception {
        launch();
        signIn("13900000003", "shop789");
        activity.start(new BusinessMessageManagementDelegate());
        assertTrue(texts().toString(), waitFor(() -> shows("商家入驻须知")));
        View screen = top().getView();
        screen.findViewById(R.id.tv_business_right).performClick();
        idle();
        // Selecting all marks every notice, so deletion leaves the list empty.
        screen.findViewById(R.id.tv_business_message_all_select).performClick();
        idle();
        screen.findViewById(R.id.btn_business_message_delete).performClick();
        idle();
        clickInDialog(R.id.tv_hints_confirm);
        assertTrue(texts().toString(), waitFor(() -> shows("暂无消息")));
        // Store 1 has no notices left, which matches the empty view.
        assertEquals(0, server.where("notices", "sid", 1).size());
    }
}
