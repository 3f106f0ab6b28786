/*
 * Checks UriUtils: ids and uuids from the last path segment of a resource URI, messages and a
 * suggested location from the JSON body of a Retrofit HTTP error, and the device model from an
 * advertised name. Each error is built from the same URL and reason text, so only status and body
 * vary between cases.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.device.DeviceType;
import app.location.Location2;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/** Ids in resource URIs, and what the screens read from an error response's body. */
@RunWith(RobolectricTestRunner.class)
public class UriUtilsTest {

    /**
     * The body is encoded as UTF-8 and typed application/json, the form the body readers parse.
     */
    private static RetrofitError error(int status, String body) {
        Response response = new Response("https://api.test/v1/locations/", status, "Bad Request",
                Collections.emptyList(), new TypedByteArray("application/json", body.getBytes(StandardCharsets.UTF_8)));
        return RetrofitError.httpError(response.getUrl(), response, null, null);
    }

    @Test
    public void idIsTheLastSegmentOfAResourceUri() {
        assertEquals(12, UriUtils.parseIdFromUri("/v1/locations/12/"));
        // A full URL with a query still gives the id, so the query is not read as the last
        // segment.
        assertEquals(7, UriUtils.parseIdFromUri("https://api.test/v1/devices/7/?format=json"));
        // A segment that is not a number gives 0 as an id, while uuidFromUri returns the same
        // segment as text.
        assertEquals(0, UriUtils.parseIdFromUri("/v1/devices/abc-def/"));
        assertEquals("abc-def", UriUtils.uuidFromUri("/v1/devices/abc-def/"));
    }

    @Test
    public void errorMessagesComeFromTheBody() throws Exception {
        assertEquals("Address not found",
                UriUtils.getErrorMessageFromRetrofit(null, error(400, "{\"message\": \"Address not found\"}")));
        // With no message key, the message in a field-keyed list is returned instead.
        assertEquals("Enter a valid email.",
                UriUtils.getErrorMessageFromRetrofit(null, error(400, "{\"email\": [\"Enter a valid email.\"]}")));
        // The sign-in screens look for the OAuth code itself.
        assertEquals("invalid_grant", UriUtils.getErrorMessage(null,
                error(400, "{\"error\": \"invalid_grant\", \"error_description\": \"Wrong password\"}")));
    }

    @Test
    public void aSuggestedAddressIsTheBodysLocation() {
        // The location object in the body becomes a Location2 with its address and zip.
        Location2 suggestion = UriUtils.getLocationFromError(null,
                error(400, "{\"location\": {\"address\": \"1 Main St\", \"zip\": \"62701\"}}"));
        assertEquals("1 Main St", suggestion.getAddress());
        assertEquals("62701", suggestion.getZip());
        // A body without a location key gives null.
        assertNull(UriUtils.getLocationMissingInfo(null, error(400, "{\"message\": \"Bad\"}")));
    }

    @Test
    public void advertisedNameTellsTheDeviceModel() {
        assertEquals(DeviceType.DeviceModel.KENMARE, UriUtils.getDeviceModel("Kenmare-4F2A"));
        assertEquals(DeviceType.DeviceModel.CANARY_FLEX, UriUtils.getDeviceModel("HomeCam Flex 12"));
        assertEquals(DeviceType.DeviceModel.NONE, UriUtils.getDeviceModel("Speaker"));
    }
}
