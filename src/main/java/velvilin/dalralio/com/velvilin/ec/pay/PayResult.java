/*
 * Extracts the resultStatus and result values from the payment SDK's text once, in the
 * constructor, and exposes them through getters.
 */
package velvilin.dalralio.com.velvilin.ec.pay;

/**
 * Parses the text PayTask.pay returns: resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(String raw) {
        resultStatus = valueOf(raw, "resultStatus");
        result = valueOf(raw, "result");
    }

    /**
     * Takes the text after key={ up to the next };, or up to the last } if none follows. For
     * resultStatus={9000};memo={} it gives 9000; null input or a missing key gives null.
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw == null ? -1 : raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
