package velvilin.dalralio.com.velvilin.delegate.bottom;

/**
 * Icon and title of one bottom tab; the key of the tab map, so each tab is its own instance.
 */
public final class BottomTabItem {
    private final int iconRes;
    private final String title;

    public BottomTabItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
