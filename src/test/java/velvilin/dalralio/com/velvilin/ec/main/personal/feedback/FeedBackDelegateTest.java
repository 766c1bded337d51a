package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.widget.CircleProgressBar;

public class FeedBackDelegateTest extends AppTestBase {

    @Test
    public void feedbackTabShowsTheQueueWithItsProgress() throws Exception {
        launch();
        signIn("13800000001", "abc123");
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        assertTrue(waitFor(() -> shows("O202404010001消费金额（元）") && shows("59.90")));
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_feed_back)).setCurrentItem(1);
        assertTrue(waitFor(() -> shows("O202403010009") && shows("45.00")));
        CircleProgressBar bar = activity.findViewById(R.id.pb_feed_backing);
        assertTrue(bar != null && bar.isShown());
    }
}
