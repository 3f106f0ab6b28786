/*
 * Fetches sensor readings for a device in blocking calls. getReadings asks for the range from a
 * given date until now with fixed limit, resolution and ethernet options. getResource follows a
 * resource path given by the server, such as an offset page.
 */
package api;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import java.util.Date;

import app.animation.DateUtils;
import model.reading.Readings;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public class ReadingApi {

    public interface ReadingService {
        @GET("/v1/readings/")
        Readings getReadings(@Query("created__range") String range,
                             @Query("device") int deviceId,
                             @Query("limit") String limit,
                             @Query("resolution") String resolution,
                             @Query("include_ethernet") boolean includeEthernet);

        /**
         * encode = false keeps slashes and query characters in the path unescaped, so a full
         * relative URI can be passed through.
         */
        @GET("/{resource_uri}")
        Readings getResource(@Path(value = "resource_uri", encode = false) String resourceUri);
    }

    public static Readings getReadings(Date fromDate, int deviceId) {
        // The range is two formatted dates joined by ", ", the start date first and the current
        // time second. The limit "0", resolution "10m" and include_ethernet true are fixed for
        // every call.
        return RetroFitAdapterFactory.f(true).create(ReadingService.class).getReadings(
                DateUtils.formatDate(fromDate) + ", " + DateUtils.formatDate(DateUtils.now()),
                deviceId,
                "0",
                "10m",
                true);
    }

    public static Readings getResource(String offsetResourceUri) {
        return RetroFitAdapterFactory.f(true).create(ReadingService.class)
                .getResource(offsetResourceUri.substring(1));
    }
}
