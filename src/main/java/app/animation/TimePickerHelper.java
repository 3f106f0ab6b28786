package app.animation;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time pickers for schedules. Schedule times are "HH:mm" in UTC (see Schedule); the picker shows
 * them in the device's zone and hands back the chosen time as "HH:mm" in UTC.
 */
public final class TimePickerHelper {

    /** Receives the chosen time, "HH:mm" in UTC. */
    public interface TimeSelectionCallback {
        void onTimeSelected(String time);
    }

    private TimePickerHelper() {
    }

    public static TimePickerDialog showTimePicker(String utcTime, Context context, TimeSelectionCallback callback) {
        return showTimePicker(utcTime, context, null, callback);
    }

    public static TimePickerDialog showStartTimePicker(String utcTime, Context context, TimeSelectionCallback callback) {
        return showTimePicker(utcTime, context, null, callback);
    }

    public static TimePickerDialog showEndTimePicker(String utcTime, Context context, String title,
                                                     TimeSelectionCallback callback) {
        return showTimePicker(utcTime, context, title, callback);
    }

    /** Opens at the given time (now when it cannot be read), with an optional title. */
    private static TimePickerDialog showTimePicker(String utcTime, Context context, String title,
                                                   final TimeSelectionCallback callback) {
        Calendar local = Calendar.getInstance();
        String normalized = DateUtils.normalizeTime(utcTime);
        if (!normalized.isEmpty()) {
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.set(Calendar.HOUR_OF_DAY, Integer.parseInt(normalized.substring(0, 2)));
            utc.set(Calendar.MINUTE, Integer.parseInt(normalized.substring(3, 5)));
            local.setTimeInMillis(utc.getTimeInMillis());
        }
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
            chosen.set(Calendar.MINUTE, minute);
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.setTimeInMillis(chosen.getTimeInMillis());
            if (callback != null) {
                callback.onTimeSelected(String.format(Locale.US, "%02d:%02d",
                        utc.get(Calendar.HOUR_OF_DAY), utc.get(Calendar.MINUTE)));
            }
        }, local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE), DateFormat.is24HourFormat(context));
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
        return dialog;
    }
}
