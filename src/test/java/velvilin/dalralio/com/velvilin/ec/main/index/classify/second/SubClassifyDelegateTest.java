/*
 * Walks the category tree from the home screen. It waits for the top categories, taps food and
 * expects the second-level screen to list snacks and drinks. It then taps snacks and expects the
 * third-level screen to show its sub-categories and goods.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.second;

import static org.junit.Assert.assertTrue;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.main.index.classify.three.ThreeClassifyDelegate;

public class SubClassifyDelegateTest extends AppTestBase {
    @Test
    public void categoryThreeLevelsDownListsItsGoods() {
        launch();
        assertTrue(waitFor(() -> shows("服饰")));
        tap("食品");
        // The message argument prints every visible text if the wait times out.
        assertTrue(texts().toString(), waitFor(() -> top() instanceof SubClassifyDelegate && shows("零食") && shows("饮品")));
        tap("零食");
        assertTrue(texts().toString(), waitFor(() -> top() instanceof ThreeClassifyDelegate && shows("坚果") && shows("饼干") && shows("每日坚果 30包")));
        // the goods' place by name
        assertTrue(shows("北京市北京市"));
    }
}
