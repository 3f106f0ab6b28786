package util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns coordinates into an address and typed text into an address with coordinates, using the
 * platform geocoder off the main thread. Results come back on the main thread; when nothing is
 * found the callback is not called.
 */
public final class GeocodeHelper {

    /** What was geocoded: a position (reverse geocoding) or typed address text. */
    public enum GeocodeType {
        GEOCODE_TYPE_LAT_LNG,
        GEOCODE_TYPE_ADDRESS
    }

    public interface GeocodeCallback {
        void onAddressResolved(Address address, GeocodeType geocodeType);
    }

    private static final String TAG = "GeocodeHelper";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GeocodeHelper() {
    }

    public static void geocodeLocation(final Location location, Context context, final GeocodeCallback callback) {
        if (location == null || context == null || !Geocoder.isPresent()) {
            return;
        }
        final Geocoder geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
        EXECUTOR.execute(() -> {
            try {
                deliver(geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1),
                        GeocodeType.GEOCODE_TYPE_LAT_LNG, callback);
            } catch (IOException | IllegalArgumentException e) {
                Log.w(TAG, "Reverse geocoding failed", e);
            }
        });
    }

    public static void geocodeAddress(final String text, Context context, final GeocodeCallback callback) {
        if (TextUtils.isEmpty(text) || context == null || !Geocoder.isPresent()) {
            return;
        }
        final Geocoder geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
        EXECUTOR.execute(() -> {
            try {
                deliver(geocoder.getFromLocationName(text, 1), GeocodeType.GEOCODE_TYPE_ADDRESS, callback);
            } catch (IOException | IllegalArgumentException e) {
                Log.w(TAG, "Geocoding failed", e);
            }
        });
    }

    private static void deliver(List<Address> addresses, final GeocodeType type, final GeocodeCallback callback) {
        if (addresses == null || addresses.isEmpty() || callback == null) {
            return;
        }
        final Address address = addresses.get(0);
        MAIN.post(() -> callback.onAddressResolved(address, type));
    }

    /**
     * The state or province line: the admin area, or the country name when the address has none.
     */
    public static String formatAdminArea(Context context, String adminArea, String countryName) {
        if (!TextUtils.isEmpty(adminArea)) {
            return adminArea;
        }
        return countryName == null ? "" : countryName;
    }
}
