package velvilin.dalralio.com.velvilin.delegate.urls;

/**
 * Argument bundle keys, used by name.
 */
public enum ArgumentKey {
    URL
}
