package velvilin.dalralio.com.velvilin.ec.sign;

/**
 * Told by SignHandler once a sign-in response has been stored.
 */
public interface SignCallback {

    /**
     * The user's profile from the response is saved and the user is signed in.
     */
    void onSignInfoSaved();

    /**
     * An empty profile row is saved and the user is signed in.
     */
    void onEmptySignInfoSaved();
}
