/*
 * Checks ThrottleUtils against Robolectric's shadow clock: a call a full second after the last
 * passing one goes through, one 999 ms later is throttled.
 */
package app.animation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThrottleUtilsTest {

    @Test
    public void oneTapPerSecondGoesThrough() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(ThrottleUtils.isThrottled());
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        assertTrue(ThrottleUtils.isThrottled());
        // 999 + 1 ms is a second after the call at 617, so the throttled call in between did not
        // restart the wait.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(ThrottleUtils.isThrottled());
    }
}
