package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The API's dates: ISO-8601 in UTC out, the forms the API and the cache send back in. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private static final long MAY_1_2024_123456_UTC = 1714566896000L;

    @Test
    public void formatsForTheApiInUtc() {
        assertEquals("2024-05-01T12:34:56Z", DateUtils.formatDate(new Date(MAY_1_2024_123456_UTC)));
        assertNull(DateUtils.formatDate((Date) null));
    }

    @Test
    public void parsesTheFormsTheApiSends() {
        assertEquals(MAY_1_2024_123456_UTC, DateUtils.parseDate("2024-05-01T12:34:56Z").getTime());
        assertEquals(MAY_1_2024_123456_UTC + 789,
                DateUtils.parseDate("2024-05-01T14:34:56.789+02:00").getTime());
        // A '+' decoded to a space in a query string still reads as the offset.
        assertEquals(MAY_1_2024_123456_UTC, DateUtils.parseDate("2024-05-01T14:34:56 02:00").getTime());
        assertEquals(MAY_1_2024_123456_UTC - (12 * 3600 + 34 * 60 + 56) * 1000L,
                DateUtils.parseDate("2024-05-01").getTime());
        assertNull(DateUtils.parseDate("yesterday"));
        assertNull(DateUtils.parseDate(""));
    }

    @Test
    public void scheduleTimesCompareAsHoursAndMinutes() {
        assertEquals("09:05", DateUtils.normalizeTime("9:5"));
        assertEquals("09:05", DateUtils.normalizeTime("09:05:00"));
        assertEquals("", DateUtils.normalizeTime("noon"));
    }
}
