/*
 * Tests taking goods off the shelf. The merchant's first listed goods are taken down, and the
 * backend status must become 0. A fresh screen must then list those goods under the second tab
 * without the goods still on sale.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.goodsmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessGoodsManagementTest extends AppTestBase {
    @Test
    public void offShelfGoodsMovesToWarehouseTab() throws Exception {
        launch();
        signIn("13900000003", "shop789");
        activity.start(new BusinessGoodsManagementDelegate());
        assertTrue(waitFor(() -> shows("每日坚果 30包")));
        activity.findViewById(R.id.tv_business_goods_management_lower_frame).performClick();
        assertTrue(waitFor(() -> server.find("goods", "id", 1).getIntValue("status") == 0));
        // Starting a new screen reloads both lists from the backend.
        activity.start(new BusinessGoodsManagementDelegate());
        idle();
        ((android.support.design.widget.TabLayout) top().getView().findViewById(R.id.tab_layout_goods_management)).getTabAt(1).select();
        // 茉莉花茶 stays on sale, so it must not appear in the warehouse tab.
        assertTrue(waitFor(() -> shows("每日坚果 30包") && shows("茉莉花茶") == false));
    }
}
