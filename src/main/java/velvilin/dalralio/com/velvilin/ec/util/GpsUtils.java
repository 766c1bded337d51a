package velvilin.dalralio.com.velvilin.ec.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class GpsUtils {

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * When GPS is off, asks the user to turn it on and opens the location settings on consent.
     */
    public static void promptEnableGps(final Activity activity) {
        if (isGpsEnabled(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("定位服务未开启,请打开GPS")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .show();
    }
}
