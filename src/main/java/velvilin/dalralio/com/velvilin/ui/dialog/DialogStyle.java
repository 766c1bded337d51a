package velvilin.dalralio.com.velvilin.ui.dialog;

/**
 * Kind of dialog a request shows while it runs.
 */
public enum DialogStyle {
    LOADING
}
