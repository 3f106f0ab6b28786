package app.battery;

import android.content.Context;

import app.connection.ConnectionInfo;

import is.torratia.canary.production_beta.R;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Locale;

/**
 * One sensor reading of a device (battery, wifi, temperature, humidity, air quality ...).
 * Battery (sensor 7) and wifi (sensor 8) readings also tell a state and a signal level.
 */
public class BatteryStatus {
    public static final int SENSOR_BATTERY = 7;
    public static final int SENSOR_WIFI = 8;

    public enum BatteryState { CHARGING, DISCHARGING, ISSUE, OFFLINE }

    public enum WifiLevel { MIN, ONE_BAR, TWO_BARS, FULL }

    @SerializedName("created")
    public Date created;
    @SerializedName("device")
    public String deviceUri;
    @SerializedName("sensor")
    public ConnectionInfo connectionInfo;
    @SerializedName("label")
    public String label;
    @SerializedName("value")
    public float value;
    @SerializedName("type")
    public String type;

    /**
     * A reading of the given sensor without a value or time: it shows as offline.
     */
    public static BatteryStatus create(int sensorType) {
        BatteryStatus status = new BatteryStatus();
        status.connectionInfo = new ConnectionInfo(sensorType);
        return status;
    }

    public static BatteryStatus of(int sensorType) {
        return create(sensorType);
    }

    public Date getDate() {
        return created;
    }

    /** True when the reading was taken more than ageMillis ago, or carries no time. */
    public boolean isOlderThan(long ageMillis) {
        return created == null || System.currentTimeMillis() - created.getTime() > ageMillis;
    }

    public ConnectionInfo getConnection() {
        return connectionInfo;
    }

    /**
     * No reading (no time) means offline; otherwise the label tells whether the battery charges,
     * discharges or has a problem.
     */
    public BatteryState getBatteryState() {
        if (created == null) {
            return BatteryState.OFFLINE;
        }
        String l = label == null ? "" : label.toLowerCase(Locale.US);
        if (l.contains("discharg")) {
            return BatteryState.DISCHARGING;
        }
        if (l.contains("charg") || l.contains("full")) {
            return BatteryState.CHARGING;
        }
        return BatteryState.ISSUE;
    }

    public BatteryState getState() {
        return getBatteryState();
    }

    public BatteryState state() {
        return getBatteryState();
    }

    /**
     * Signal in percent (0..100) or in dBm (negative).
     */
    public WifiLevel getWifiConnectionLevel() {
        if (created == null || value == 0f) {
            return WifiLevel.MIN;
        }
        float v = value;
        if (v < 0) {
            return v >= -60 ? WifiLevel.FULL : v >= -70 ? WifiLevel.TWO_BARS : WifiLevel.ONE_BAR;
        }
        return v >= 67 ? WifiLevel.FULL : v >= 34 ? WifiLevel.TWO_BARS : WifiLevel.ONE_BAR;
    }

    /** The battery level in whole percent, or "" without a reading. */
    public String levelText() {
        return created == null ? "" : Math.round(value) + "%";
    }

    public String text() {
        return levelText();
    }

    /**
     * The wifi level in words; with withValue the signal value follows in brackets.
     */
    public String describe(Context context, boolean withValue) {
        int word;
        switch (getWifiConnectionLevel()) {
            case FULL: word = R.string.high; break;
            case TWO_BARS: word = R.string.medium; break;
            case ONE_BAR: word = R.string.low; break;
            default: return context.getString(R.string.offline);
        }
        String text = context.getString(word);
        return withValue ? text + " (" + Math.round(value) + ")" : text;
    }
}
