/*
 * Creates, lists, updates and deletes the schedule filters of a location's professional
 * monitoring. Each wrapper runs inside apply on the object returned by
 * RetroFitAdapterFactory.f(true), so the bare create(...) calls resolve to that object's create
 * and build a ScheduleFilterEndpoint proxy on every call. The create and update wrappers copy
 * their scalar arguments into a new ScheduleEntry that becomes the request body. Results and
 * errors reach the caller only through the Callback.
 */
package api

import app.model2.ScheduleEntry
import app.model2.ScheduleFilter
import `is`.torratia.canary.retrofit.RetroFitAdapterFactory
import retrofit.Callback
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.GET
import retrofit.http.PATCH
import retrofit.http.POST
import retrofit.http.Path

object ScheduleFilterApi {

    /**
     * All routes share the {id} location placeholder, and {filterId} selects one filter for PATCH
     * and DELETE.
     */
    interface ScheduleFilterEndpoint {
        @POST("/v1/locations/{id}/pro-monitoring/schedule-filters/")
        fun createScheduleFilter(@Path("id") locationId: Int,
                                 @Body request: ScheduleEntry,
                                 callback: Callback<ScheduleFilter>)

        @GET("/v1/locations/{id}/pro-monitoring/schedule-filters/")
        fun listScheduleFilters(@Path("id") locationId: Int,
                                callback: Callback<List<ScheduleFilter>>)

        @PATCH("/v1/locations/{id}/pro-monitoring/schedule-filters/{filterId}/")
        fun updateScheduleFilter(@Path("id") locationId: Int,
                                 @Path("filterId") filterId: Int,
                                 @Body request: ScheduleEntry,
                                 callback: Callback<ScheduleFilter>)

        @DELETE("/v1/locations/{id}/pro-monitoring/schedule-filters/{filterId}/")
        fun deleteScheduleFilter(@Path("id") locationId: Int,
                                 @Path("filterId") filterId: Int,
                                 callback: Callback<Void>)

    }

    /**
     * Every entry field except location is set from the non-null parameters. The location id goes
     * only into the URL path.
     */
    @JvmStatic
    fun createScheduleFilter(locationId: Int,
                             dayOfWeek: Int,
                             name: String,
                             start: String,
                             end: String,
                             repeats: Boolean,
                             disabled: Boolean,
                             callback: Callback<ScheduleFilter>) {
        // The value that apply returns is discarded, so the function's only effect is starting the
        // request inside the block.
        RetroFitAdapterFactory.f(true).apply {
            val scheduleEntry = ScheduleEntry()
            scheduleEntry.dayOfWeek = dayOfWeek
            scheduleEntry.name = name
            scheduleEntry.start = start
            scheduleEntry.end = end
            scheduleEntry.repeats = repeats
            scheduleEntry.disabled = disabled

            create(ScheduleFilterEndpoint::class.java).createScheduleFilter(
                    locationId,
                    scheduleEntry,
                    callback)
        }
    }

    @JvmStatic
    fun listScheduleFilters(locationId: Int,
                            callback: Callback<List<ScheduleFilter>>) {
        RetroFitAdapterFactory.f(true).apply {
            create(ScheduleFilterEndpoint::class.java).listScheduleFilters(locationId, callback)
        }
    }

    @JvmStatic
    fun deleteScheduleFilter(locationId: Int,
                             filterId: Int,
                             callback: Callback<Void>) {
        RetroFitAdapterFactory.f(true).apply {
            create(ScheduleFilterEndpoint::class.java).deleteScheduleFilter(locationId, filterId, callback)
        }
    }

    /**
     * The nullable parameters allow partial input, while repeats and disabled are always sent. For
     * example, updateScheduleFilter(7, 3, null, "Night", ...) PATCHes
     * /v1/locations/7/pro-monitoring/schedule-filters/3/ with the day left unset.
     */
    @JvmStatic
    fun updateScheduleFilter(locationId: Int,
                             filterId: Int,
                             dayOfWeek: Int?,
                             name: String?,
                             start: String?,
                             end: String?,
                             repeats: Boolean,
                             disabled: Boolean,
                             callback: Callback<ScheduleFilter>) {
        RetroFitAdapterFactory.f(true).apply {
            val scheduleEntry = ScheduleEntry()

            // On null this step is skipped, so the entry keeps its initial day value. By contrast,
            // a null name, start or end is assigned as null.
            if (dayOfWeek != null)
                scheduleEntry.dayOfWeek = dayOfWeek

            scheduleEntry.name = name
            scheduleEntry.start = start
            scheduleEntry.end = end
            scheduleEntry.repeats = repeats
            scheduleEntry.disabled = disabled
            // Unlike in createScheduleFilter, the location id goes into the body as well as the
            // {id} path segment.
            scheduleEntry.location = locationId

            create(ScheduleFilterEndpoint::class.java).updateScheduleFilter(
                    locationId,
                    filterId,
                    scheduleEntry,
                    callback)
        }
    }
}
