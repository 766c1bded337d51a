/*
 * Tests the address book of a seeded user who has no addresses yet. addAddress fills the add form
 * and picks a region in the three-level picker. One test adds two addresses, makes the second the
 * default and deletes the first, then checks what the backend keeps for uid 2. The other checks
 * that a short phone number is refused before anything is saved.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalralio.lianyou.AppTestBase;

import java.util.List;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;

public class AddressDelegateTest extends AppTestBase {

    /** Fills the add form, picks Beijing / Beijing / Chaoyang in the region picker and saves. */
    private void addAddress(String name, String phone) {
        // The empty list shows its own add button; once an address exists, the list's add button
        // is used instead.
        android.view.View empty = activity.findViewById(R.id.tv_newly_added_address);
        activity.findViewById(empty != null && empty.isShown() ? R.id.tv_newly_added_address : R.id.tv_add_new_address).performClick();
        waitFor(() -> top() instanceof AddOrEditAddressDelegate);
        idle();
        android.view.View form = top().getView();
        ((EditText) form.findViewById(R.id.et_consignee_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_distance_address)).setText("示例路8号");
        form.findViewById(R.id.rl_location).performClick();
        android.app.Dialog picker = dialogWith(R.id.recycler_view_province);
        idle();
        tapRow((RecyclerView) picker.findViewById(R.id.recycler_view_province), 0);
        RecyclerView cities = (RecyclerView) picker.findViewById(R.id.recycler_view_city);
        // Each picker level fills only after the previous tap, so each wait needs an adapter with
        // rows.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() > 0);
        idle();
        tapRow(cities, 0);
        RecyclerView areas = (RecyclerView) picker.findViewById(R.id.recycler_view_area);
        // At least two districts are needed because the second row, index 1, is tapped.
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getItemCount() > 1);
        idle();
        tapRow(areas, 1);
        form.findViewById(R.id.tv_save_add_address).performClick();
    }

    @Test
    public void addTwoSetSecondDefaultDeleteFirst() throws Exception {
        launch();
        signIn("13800000002", "def456");
        activity.start(new AddressDelegate());
        waitFor(() -> shows("还没有收货地址"));
        addAddress("王一", "13800001111");
        waitFor(() -> top() instanceof AddressDelegate && shows("王一"));
        addAddress("王二", "13800002222");
        waitFor(() -> top() instanceof AddressDelegate && shows("王二"));
        assertTrue(shows("北京市北京市朝阳区示例路8号"));

        RecyclerView list = activity.findViewById(R.id.rv_address);
        // Position 1 is the second address added, 王二, as the backend wait below confirms.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_set_default).performClick();
        waitFor(() -> server.find("addresses", "realname", "王二").getIntValue("is_default") == 1);
        // Position 0 holds 王一, which is deleted after the confirm dialog.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_delete_address).performClick();
        clickInDialog(R.id.tv_hints_confirm);
        waitFor(() -> !shows("王一"));

        List<JSONObject> left = server.where("addresses", "uid", 2);
        assertEquals(1, left.size());
        assertEquals("王二", left.get(0).getString("realname"));
        assertEquals(1, left.get(0).getIntValue("is_default"));
    }

    @Test
    public void invalidPhoneIsRefused() throws Exception {
        launch();
        signIn("13800000002", "def456");
        activity.start(new AddressDelegate());
        waitFor(() -> shows("还没有收货地址"));
        // A seven-digit number must be refused: a toast, the form still on top, and no row for uid
        // 2.
        addAddress("王一", "1380000");
        idle();
        assertEquals("请输入正确的手机号码!", toast());
        assertTrue(top() instanceof AddOrEditAddressDelegate);
        assertEquals(0, server.where("addresses", "uid", 2).size());
    }
}
