package services;

import android.content.Context;

/**
 * Settings this phone keeps for a location, in its own preferences file: SetAddressFragment
 * records a location once its address is saved from this device.
 */
public final class DeviceSettings {

    static final String PREFS = "device_settings";

    private DeviceSettings() {
    }

    /** Stores the flag under "location_<id>". */
    public static void saveDeviceSetting(Context context, int locationId, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("location_" + locationId, value)
                .apply();
    }
}
