package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import velvilin.dalralio.com.velvilin.ec.R;

@Config(qualifiers = "w360dp-h1000dp")
public class RedEnvelopesDelegateTest extends AppTestBase {
    @Test
    public void listShowsUsableAndShopListShowsExpiredApart() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        activity.findViewById(R.id.iv_home_icon_redenvelopes).performClick();
        assertTrue(texts().toString(), waitFor(() -> top() instanceof RedEnvelopesDelegate && shows("满50减5") && shows("新人红包") && shows("生日快乐")));
        assertFalse(shows("春茶满30减3"));
        top().getView().findViewById(R.id.rl_shop_envelopes_layout).performClick();
        assertTrue(texts().toString(), waitFor(() -> top() instanceof ShopOrVelvilinOrBrithdayEnvelopesDelegate && shows("春茶满30减3") && shows("满50减5")));
        assertFalse(shows("新人红包"));
    }
}
