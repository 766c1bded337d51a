/*
 * Immutable record for one map marker; every field is final and set once in the constructor. Being
 * Serializable lets a list of shops travel in fragment arguments, and since every field is a
 * primitive or a String, serialization needs nothing extra.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import java.io.Serializable;

/**
 * A store shown as a map marker: position, logo, name and id (passed in arguments as a list).
 */
public class NearbyShop implements Serializable {
    private final double latitude;
    private final double longitude;
    private final String iconUrl;
    private final String name;
    private final int id;

    public NearbyShop(double latitude, double longitude, String iconUrl, String name, int id) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.iconUrl = iconUrl;
        this.name = name;
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same value as getName, for callers that ask for a title.
     */
    public String getTitle() {
        return name;
    }

    public int getId() {
        return id;
    }
}
