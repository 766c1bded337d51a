package velvilin.dalralio.com.velvilin.ec.detall;

/**
 * Keys of a goods spec value entity on the detail screens.
 */
public enum SpecField {
    CHILDID, CHILDNAME, CHILDORDERBY, GID, IMG_URL, SPEC_ID
}
