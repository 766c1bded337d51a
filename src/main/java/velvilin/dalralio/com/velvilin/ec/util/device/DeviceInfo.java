/*
 * Looks up the app's version code through PackageManager and the device's Android ID through
 * secure settings, using static methods that each need only a Context.
 */
package velvilin.dalralio.com.velvilin.ec.util.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import velvilin.dalralio.com.velvilin.util.SystemInfo;

/**
 * 获取设备信息的工具类
 */

public class DeviceInfo {

    /**
     * 返回应用程序的版本号
     */
    public static int  getVersionCode(Context context) {
        // Stays 0 when the package lookup throws NameNotFoundException, so callers get 0 instead
        // of an exception.
        int versionCode=0;
        try {
            PackageManager packageManager=context.getApplicationContext().getPackageManager();
            // Flag 0 requests no extra package details, because only versionCode is read.
            PackageInfo packageInfo=packageManager.getPackageInfo(context.getPackageName(),0);
            versionCode=packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取设备id
     */
    public static  String getDeviceId(Context context){
        // Returns the Android ID of the device for the given context.
        return getAndroidId(context);
    }


    /**
     * 获取androidid
     */
    public static  String getAndroidId(Context context){
        // Asks the context's content resolver for Settings.Secure.ANDROID_ID; getDeviceId returns
        // exactly this value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

   
}
