package velvilin.dalralio.com.velvilin.ec.main.cart;

import static org.junit.Assert.assertTrue;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

public class ShopCartTest extends AppTestBase {
    @Test
    public void smoke() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        assertTrue(activity != null);
    }
}
