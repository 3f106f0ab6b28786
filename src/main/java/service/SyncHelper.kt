package service

import android.content.Context
import android.util.Log
import api.DeviceApi
import api.LocationApi
import app.database.LocationStore
import app.service.EmergencyContactService
import auth.TokenStore
import events.LocationEvent
import retrofit.RetrofitError
import services.Sync
import sync.SyncFinishedEvent
import util.EventBus

/**
 * Syncs a single location again after it changed on the server (a new geofence position): the
 * location with its devices and their settings, and on request its emergency numbers, which
 * follow the position. Posts a [LocationEvent] and then a [SyncFinishedEvent].
 */
object SyncHelper {

    @JvmStatic
    fun syncLocation(context: Context, locationId: Int, withEmergencyContacts: Boolean) {
        val app = context.applicationContext ?: context
        Sync.executor.execute {
            try {
                if (TokenStore.hasToken()) {
                    val location = LocationApi.fetchLocations().locations.firstOrNull { it.id == locationId }
                    if (location != null) {
                        location.setDevices(DeviceApi.fetchDevices(locationId).objects)
                        LocationStore.saveLocation(app, location)
                        LocationStore.saveLocationDependencies(app, location)
                        val subscription = Sync.syncLocationDetails(app, location)
                        EventBus.post(LocationEvent(location, location.devices.orEmpty(), subscription))
                    }
                    if (withEmergencyContacts) {
                        EmergencyContactService.syncNow(app, locationId)
                    }
                }
            } catch (e: RetrofitError) {
                Log.w("SyncHelper", "location sync stopped: " + e.message)
            } finally {
                EventBus.post(SyncFinishedEvent())
            }
        }
    }
}
