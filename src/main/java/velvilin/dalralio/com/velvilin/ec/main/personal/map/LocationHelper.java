/*
 * Keeps the last good location fix in a private SharedPreferences file, so any screen can read
 * latitude, longitude, area code and building name without holding the location client.
 * getInstance hands out one shared helper. startLocation builds the AMap client on its first call
 * and starts a single high-accuracy fix. onLocationChanged writes the result, and the static
 * getters read the stored values back at any time.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.map;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;

/**
 * The user's position for the store and goods requests: startLocation asks AMap for one fix and
 * keeps it; the static getters read the kept fix (0 and "" until the first fix arrives).
 */
public class LocationHelper implements AMapLocationListener {
    private static final String PREFS = "location";
    /**
     * Created lazily under the class lock, so concurrent first calls share one helper.
     */
    private static LocationHelper instance;
    /**
     * Built on the first startLocation and reused; later calls only start it again.
     */
    private AMapLocationClient client;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void startLocation(Context context) {
        if (client == null) {
            // The application context is used, so the client does not hold on to the calling
            // screen.
            client = new AMapLocationClient(context.getApplicationContext());
            final AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(this);
        }
        client.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix or a non-zero error code leaves the previously stored values untouched.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        // Doubles are stored as their raw long bits because SharedPreferences has no double type;
        // the getters turn them back bit for bit, and the default 0L decodes to 0.0. apply writes
        // in the background.
        prefs(ConfigFacade.getAppContext()).edit()
                .putLong("latitude", Double.doubleToLongBits(location.getLatitude()))
                .putLong("longitude", Double.doubleToLongBits(location.getLongitude()))
                .putString("adCode", location.getAdCode())
                .putString("buildingName", location.getAoiName())
                .apply();
    }

    public static double getLatitude(Context context) {
        return Double.longBitsToDouble(prefs(context).getLong("latitude", 0L));
    }

    public static double getLongitude(Context context) {
        return Double.longBitsToDouble(prefs(context).getLong("longitude", 0L));
    }

    public static String getAdCode(Context context) {
        return prefs(context).getString("adCode", "");
    }

    public static String getBuildingName() {
        return prefs(ConfigFacade.getAppContext()).getString("buildingName", "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
