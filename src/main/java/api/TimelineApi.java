/*
 * Wraps the timeline endpoints for entries, feeds, bookmarks, exports and thumbnails. Feed and
 * bookmark fetches block and return one EntryPage per call, and further pages are requested by
 * passing a pageToken back. The modified feed and all entry operations are asynchronous. Dates are
 * formatted with DateUtils.formatDate and inserted into the query unencoded. Entry ids are
 * strings, while the thumbnail path takes a numeric device id.
 */
package api;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.animation.DateUtils;
import app.export.VideoExport;
import app.media.Event;
import app.recording.LabelList;
import app.recording.Recording;
import app.recording.EntryPage;
import app.recording.StarredRequest;

import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.PATCH;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public class TimelineApi {

    public interface TimelineService {
        /**
         * PUT on this path starts an export. GET on the same path, below, reads the exports. Both
         * answer with a list of VideoExport.
         */
        @PUT("/timeline/entries/{id}/export")
        void requestExport(@Path("id") String id, Callback<List<VideoExport>> callback);

        @GET("/timeline/entries/{id}/export")
        void getEntryExport(@Path("id") String id, Callback<List<VideoExport>> callback);

        /**
         * encodeValue = false puts the formatted dates into the query exactly as given, so they
         * must already be URL-safe. Retrofit leaves out a query parameter whose value is null, so
         * the first page can be requested with a null pageToken.
         */
        @GET("/timeline/feeds/{location}")
        @Headers("Accept: application/vnd.canary.v2+json")
        EntryPage getFeed(@Path("location") int locationId,
                              @Query(encodeValue = false, value = "start") String start,
                              @Query(encodeValue = false, value = "end") String end,
                              @Query("limit") int limit,
                              @Query("pageToken") String pageToken);

        /**
         * The v2 Accept header is the same as on getFeed, so both feeds parse into the same
         * EntryPage shape.
         */
        @GET("/timeline/feeds/{location}/bookmarks")
        @Headers("Accept: application/vnd.canary.v2+json")
        EntryPage getBookmarks(@Path("location") int locationId,
                                   @Query(encodeValue = false, value = "start") String start,
                                   @Query(encodeValue = false, value = "end") String end,
                                   @Query("limit") int limit,
                                   @Query("pageToken") String pageToken);

        @GET("/timeline/feeds/{location}/modified")
        @Headers("Accept: application/vnd.canary.v2+json")
        void getModifiedFeed(@Path("location") int location,
                             @Query(encodeValue = false, value = "start") String start,
                             @Query(encodeValue = false, value = "end") String end,
                             @Query("limit") int limit,
                             @Query("pageToken") String pageToken,
                             Callback<EntryPage> callback);

        @GET("/timeline/entries/{id}")
        void getEntry(@Path("id") String id,
                      Callback<Recording> callback);

        /**
         * Both PATCHes target the same entry path. The body type, LabelList or StarredRequest,
         * decides what changes, and only the flag update returns the resulting Recording.
         */
        @PATCH("/timeline/entries/{id}")
        void updateEntries(@Path("id") String id,
                           @Body LabelList toDelete,
                           Callback<Void> callback);

        @PATCH("/timeline/entries/{id}")
        void updateEntryFlag(@Path("id") String id,
                           @Body StarredRequest starredRequest,
                           Callback<Recording> callback);

        @DELETE("/timeline/entries/{id}")
        void deleteEntry(@Path("id") String id,
                         Callback<Void> deleted);

        /**
         * The numeric deviceId fills the path, while the normalized string id goes in the
         * device_id query parameter. Both are sent together.
         */
        @GET("/timeline/thumbnails/{id}/")
        void getThumbnails(@Path("id") long deviceId,
                           @Query("start_time") long startTime,
                           @Query("device_id") String normalizedDeviceId,
                           Callback<Event> callback);
    }

    public static void deleteEntry(String id, Callback<Void> callback) {
        RetroFitAdapterFactory.f(true)
                .create(TimelineService.class)
                .deleteEntry(id, callback);
    }

    public static void getEntry(String id, Callback<Recording> callback) {
        RetroFitAdapterFactory.f(true)
                .create(TimelineService.class)
                .getEntry(id, callback);
    }

    /**
     * The start is new Date(0), time zero in milliseconds, so the range covers every bookmark up
     * to end. Blocks the calling thread and throws RetrofitError on failure.
     */
    public static EntryPage getAllBookmarks(int locationId,
                                                Date end,
                                                int limit,
                                                String pageToken) throws RetrofitError {
        return RetroFitAdapterFactory.f(true)
                .create(TimelineService.class)
                .getBookmarks(locationId,
                        DateUtils.formatDate(new Date(0)),
                        DateUtils.formatDate(end),
                        limit,
                        pageToken);
    }

    /**
     * The start time and normalized device id come from the given event. The server's answer
     * arrives as a separate Event in the callback.
     */
    public static void getThumbnails(long deviceId, Event event, Callback<Event> callback) {
        RetroFitAdapterFactory.f(true)
                .create(TimelineService.class)
                .getThumbnails(deviceId,
                        event.getStartTime(),
                        event.getNormalizedDeviceId(),
                        callback);
    }

    public static void getEntryExport(String id, Callback<List<VideoExport>> callback) {
        RetroFitAdapterFactory.f(true)
                .create(TimelineService.class)
                .getEntryExport(id, callback);
    }

    /**
     * Blocks the calling thread. Note the parameter order: dates come first here, while the
     * interface takes the location id first.
     */
    public static EntryPage getFeed(Date start,
                                        Date end,
                                        int locationId,
                                        int limit,
                                        String pageToken) {
        return RetroFitAdapterFactory.f(true)
                .create(TimelineService.class)
                .getFeed(locationId,
                        DateUtils.formatDate(start),
                        DateUtils.formatDate(end),
                        limit,
                        pageToken);
    }

    /**
     * Same request as getAllBookmarks, but with a caller-chosen start instead of time zero.
     */
    public static EntryPage getBookmarks(Date start,
                                             Date end,
                                             int locationId,
                                             int limit,
                                             String pageToken) {
        return RetroFitAdapterFactory.f(true)
                .create(TimelineService.class)
                .getBookmarks(locationId,
                        DateUtils.formatDate(start),
                        DateUtils.formatDate(end),
                        limit,
                        pageToken);
    }

    /**
     * The asynchronous counterpart of getFeed for the modified endpoint. The page is delivered to
     * the callback.
     */
    public static void getModifiedFeed(Date start, Date end, int locationId,
                                       int limit, String pageToken,
                                       Callback<EntryPage> callback) {
        RetroFitAdapterFactory.f(true)
                .create(TimelineService.class)
                .getModifiedFeed(locationId,
                        DateUtils.formatDate(start),
                        DateUtils.formatDate(end),
                        limit, pageToken, callback);
    }

    /**
     * Takes labels first and the id second, the reverse of the interface method. The labels are
     * wrapped in a LabelList body.
     */
    public static void updateEntries(List<String> labels,
                               String id,
                               Callback<Void> callback) {
        RetroFitAdapterFactory.f(true)
                .create(TimelineService.class)
                .updateEntries(id, new LabelList(labels), callback);
    }

    public static void requestExport(String id, Callback<List<VideoExport>> callback) {
        RetroFitAdapterFactory.f(true)
                .create(TimelineService.class)
                .requestExport(id, callback);
    }

    public static void updateEntryFlag(String id,
                                       boolean isStarred,
                                       Callback<Recording> callback) {
        // The starred value is wrapped in a StarredRequest body. The callback receives the updated
        // Recording.
        RetroFitAdapterFactory.f(true)
                .create(TimelineService.class)
                .updateEntryFlag(id, new StarredRequest(isStarred), callback);
    }
}
