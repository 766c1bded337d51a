package velvilin.dalralio.com.velvilin.account;

/**
 * Told by SignTagHelper.checkSignTag whether the user is signed in.
 */
public interface SignCallback {

    void onSigned();

    void onNotSigned();
}
