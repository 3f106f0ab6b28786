package util;

import java.util.Calendar;
import java.util.Date;

/** Day boundaries in the device's zone. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Milliseconds of local midnight starting the date's day; 0 for no date. */
    public static long getStartOfDay(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
