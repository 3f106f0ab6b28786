package app.location;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A location's night-mode schedule (/v1/nightmodeconfigurations/). Start and end are "HH:mm"
 * times; an id of 0 means the schedule is not on the server yet.
 */
public class NightModeConfig {

    @SerializedName("id")
    public int id;
    @SerializedName("resource_uri")
    public String resourceUri;
    @SerializedName("location")
    public String locationUri;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;

    /**
     * A schedule not yet saved: from 22:00 to 07:00.
     */
    public static NightModeConfig createDefault() {
        NightModeConfig config = new NightModeConfig();
        config.startTime = "22:00";
        config.endTime = "07:00";
        return config;
    }

    public String formatStartTime() {
        return formatTime(startTime);
    }

    public String formatEndTime() {
        return formatTime(endTime);
    }

    /**
     * Shows an "HH:mm" (or "HH:mm:ss") time in the device's short time format; any other text is
     * shown as it is.
     */
    private static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("HH:mm", Locale.US).parse(time);
            return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
