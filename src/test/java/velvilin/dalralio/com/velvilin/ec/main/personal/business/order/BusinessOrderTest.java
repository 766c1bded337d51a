package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

public class BusinessOrderTest extends AppTestBase {
    private void open(int type) throws Exception {
        launch();
        signIn("13900000003", "shop789");
        BusinessOrderDelegate d = new BusinessOrderDelegate();
        Bundle b = new Bundle();
        b.putInt("type", type);
        d.setArguments(b);
        activity.start(d);
        idle();
    }

    @Test
    public void pendingDeliveryListsSeededOrder() throws Exception {
        open(2);
        System.out.println(texts());
        assertTrue(waitFor(() -> shows("O2024")));
    }
}
