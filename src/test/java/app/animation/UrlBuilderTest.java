/*
 * Checks how UrlBuilder normalizes the base URL and builds checkout page URLs on it. restoreBase
 * puts the default host back after each test, because setBaseUrl changes a base later tests would
 * otherwise see.
 */
package app.animation;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.location.Location2;
import util.CheckoutUrlsKt;

/** The API base from the "url" preference, and the web pages built on it. */
@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @After
    public void restoreBase() {
        UrlBuilder.setBaseUrl(UrlBuilder.DEFAULT_HOST);
    }

    @Test
    public void bareHostGetsHttpsAndAGivenSchemeStays() {
        // Surrounding spaces and a trailing slash are dropped, and a host with no scheme gets
        // https.
        assertEquals("https://api.homecam.test", UrlBuilder.normalize(" api.homecam.test/ "));
        assertEquals("http://localhost:8080", UrlBuilder.normalize("http://localhost:8080/"));
        // Empty input falls back to the default host.
        assertEquals("https://" + UrlBuilder.DEFAULT_HOST, UrlBuilder.normalize(""));
    }

    @Test
    public void checkoutPagesCarryLocationDeviceAndCampaign() {
        UrlBuilder.setBaseUrl("http://localhost:8080");
        Location2 location = new Location2();
        location.setLocationId(3);

        // The campaign is trimmed before it goes into the query.
        assertEquals("http://localhost:8080/purchase?location=3&device=5&campaign=saveforty",
                UrlBuilder.buildUrlWithCampaign(location, null, 5, " saveforty "));
        // Device 0 is no device, a blank campaign no campaign.
        assertEquals("http://localhost:8080/membership?location=3",
                UrlBuilder.buildMembershipPromoUrl(location, null, 0, " "));
        // A zero device id leaves device out, while force_upsell appears because the flag is true.
        assertEquals("http://localhost:8080/upsell?location=3&recurrence=monthly&force_upsell=true",
                UrlBuilder.getUpsellUrlWithoutPromo(location, null, "monthly", true, 0));
        // The Kotlin builder follows the same order: location, device, then recurrence, with
        // force_upsell absent when false.
        assertEquals("http://localhost:8080/pro-monitoring?location=3&device=9&recurrence=yearly",
                CheckoutUrlsKt.proMonitoringCheckoutUrl(location, null, "yearly", false, 9));
    }
}
