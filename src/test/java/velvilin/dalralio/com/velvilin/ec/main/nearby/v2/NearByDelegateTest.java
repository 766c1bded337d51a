/*
 * Opens the second bottom-bar tab and waits for the nearby category grid. It taps the grid's first
 * cell and expects the second-level screen to list the seeded shops.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.classify.NearbySecondLevelDelegate;

public class NearByDelegateTest extends AppTestBase {

    @Test
    public void choosingACategoryListsItsShops() throws Exception {
        launch();
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        idle();
        assertTrue(waitFor(() -> shows("服饰")));
        RecyclerView grid = activity.findViewById(R.id.rv_nearby_classify);
        grid.getChildAt(0).performClick();
        assertTrue(waitFor(() -> top() instanceof NearbySecondLevelDelegate && shows("张记鲜果铺") && shows("城南茶社")));
        RecyclerView shops = top().getView().findViewById(R.id.rv_nearby_second_level_shop_list);
        // Only the shop list's texts are searched, so a category name shown elsewhere on the
        // screen does not count.
        assertFalse(texts(shops).contains("服饰"));
    }
}
