/*
 * Signs in the seeded merchant, opens the income and expenditure details directly, and waits for
 * the seeded order income row with its signed amount.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessBalanceTest extends AppTestBase {
    @Test
    public void transactionDetailsListSeededRecords() throws Exception {
        launch();
        signIn("13900000003", "shop789");
        activity.start(new velvilin.dalralio.com.velvilin.ec.main.personal.business.transaction.IncomeExpenditureDetailsDelegate());
        assertTrue(waitFor(() -> shows("订单收入") && shows("+59.9")));
    }
}
