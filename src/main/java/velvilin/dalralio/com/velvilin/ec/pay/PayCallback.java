/*
 * Callbacks AlipayTask invokes, one for each payment status it recognises.
 */
package velvilin.dalralio.com.velvilin.ec.pay;

public interface PayCallback {

    public void onPending();

    public void onSuccess2();

    public void onFailure2();

    public void onCancel();

    public void onNetworkError();
}
