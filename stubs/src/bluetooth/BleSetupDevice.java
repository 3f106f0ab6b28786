package bluetooth;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bluetooth setup service of a camera being set up (no camera is here). It
 * answers as the camera would: the Wi-Fi networks it sees, which are the ones the phone beside it
 * sees; joining one of them with a WPA password (none for an open network); and keeping the
 * activation token it is handed, with which it comes online. BluetoothUtils links to it and posts
 * its answers on the event bus.
 */
public class BleSetupDevice {

    private final Context context;
    private final String name;

    private String joinedNetwork;
    private String activationToken;

    public BleSetupDevice(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The names of the Wi-Fi networks in range. */
    public List<String> scanNetworks() {
        List<String> ssids = new ArrayList<>();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || wifiManager.getScanResults() == null) {
            return ssids;
        }
        for (ScanResult result : wifiManager.getScanResults()) {
            if (result.SSID != null && !result.SSID.isEmpty()) {
                ssids.add(result.SSID);
            }
        }
        return ssids;
    }

    /**
     * Joins ssid; null when joined, else why not. A WPA password has 8 to 63 characters.
     */
    public String joinNetwork(String ssid, String password) {
        if (ssid == null || !scanNetworks().contains(ssid)) {
            return "Network not found: " + ssid;
        }
        if (password != null && !password.isEmpty() && (password.length() < 8 || password.length() > 63)) {
            return "Wrong password for " + ssid;
        }
        joinedNetwork = ssid;
        return null;
    }

    /** Keeps the activation token; null when the device can come online with it, else why not. */
    public String activate(String token) {
        if (joinedNetwork == null) {
            return "Not connected to a Wi-Fi network";
        }
        if (token == null || token.isEmpty()) {
            return "No activation token";
        }
        activationToken = token;
        return null;
    }

    public String getJoinedNetwork() {
        return joinedNetwork;
    }

    public String getActivationToken() {
        return activationToken;
    }
}
