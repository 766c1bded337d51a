package velvilin.dalralio.com.velvilin.ui.photo;

/**
 * One-shot flags for the next picked or taken photo, set by the screen that opens the picker and
 * read (then reset to -1) by PhotoPermissionFragment.onActivityResult.
 */
public final class CropFlags {

    /**
     * 1: crop to a square (avatar, shop logo).
     */
    public static int cropSquare = -1;

    /**
     * 1: no crop, only compress and deliver the file through SELECT_PHOTO.
     */
    public static int compressOnly = -1;

    private CropFlags() {
    }
}
