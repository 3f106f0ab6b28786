package app.animation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: location (foreground and background) and the results of permission
 * requests.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    private static boolean isGranted(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Fine and coarse location, asked for together. */
    public static List<String> getForegroundLocationPermissions() {
        return new ArrayList<>(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    public static List<String> getLocationPermissions() {
        return getForegroundLocationPermissions();
    }

    /** Either fine or coarse location is granted. */
    public static boolean hasLocationPermission(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasLocationPermissions(Context context) {
        return hasLocationPermission(context);
    }

    public static boolean needsLocationPermission(Context context) {
        return !hasLocationPermission(context);
    }

    public static boolean needsForegroundPermission(Context context) {
        return needsLocationPermission(context);
    }

    /** From Android 10 on, geofences need "allow all the time" as well. */
    public static boolean needsBackgroundPermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /** The device's location services are switched on. */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    public static boolean isLocationDisabled(Context context) {
        return !isLocationEnabled(context);
    }

    public static boolean needsLocationSettings(Context context) {
        return !isLocationEnabled(context);
    }

    /** Location tracking cannot go on: no permission, or location services are off. */
    public static boolean shouldStopTracking(Context context) {
        return needsLocationPermission(context) || !isLocationEnabled(context);
    }

    /** Every requested permission was granted; an empty (cancelled) result is not. */
    public static boolean allGranted(String[] permissions, int[] grantResults, Activity activity) {
        if (permissions == null || grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(String[] permissions, int[] grantResults, Activity activity) {
        return allGranted(permissions, grantResults, activity);
    }

    public static boolean verifyPermissions(String[] permissions, int[] grantResults, Activity activity) {
        return allGranted(permissions, grantResults, activity);
    }

    public static boolean handleResult(String[] permissions, int[] grantResults, Activity activity) {
        return allGranted(permissions, grantResults, activity);
    }
}
