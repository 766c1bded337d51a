/*
 * Declares two callbacks, onVisible and onInvisible, through which implementers receive visibility
 * changes.
 */
package velvilin.dalralio.com.velvilin.delegate;

public interface VisibilityListener {
    void onVisible();
    void onInvisible();
}
