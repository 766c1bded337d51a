package velvilin.dalralio.com.velvilin.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money sums on balances, withdrawals and red envelopes go through PreciseMath. */
public class PreciseMathTest {
    @Test
    public void sumsAndDifferencesHaveNoBinaryFractionError() {
        assertEquals("0.3", String.valueOf(PreciseMath.add2(0.1, 0.2)));
        assertEquals("0.07", String.valueOf(PreciseMath.subtract2(100.07, 100.0)));
        assertEquals("3.3", String.valueOf(PreciseMath.multiply2(1.1, 3)));
    }
}
