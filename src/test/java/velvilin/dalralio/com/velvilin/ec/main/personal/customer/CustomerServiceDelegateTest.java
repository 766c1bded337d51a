/*
 * Checks that the customer-service page, opened for a signed-in member, shows the contact line
 * that the backend returns.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.customer;

import static org.junit.Assert.assertTrue;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

public class CustomerServiceDelegateTest extends AppTestBase {

    @Test
    public void customerServiceShowsTheBackendsContact() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.start(new CustomerServiceDelegate());
        assertTrue(waitFor(() -> shows("客服小美:400-000-0000")));
    }
}
