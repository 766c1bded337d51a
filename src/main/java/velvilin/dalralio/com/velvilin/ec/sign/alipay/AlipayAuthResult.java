package velvilin.dalralio.com.velvilin.ec.sign.alipay;

/**
 * The "result" text of a successful Alipay authorization, handed to onAuthSuccess.
 */
public class AlipayAuthResult {
    private final String result;

    public AlipayAuthResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
