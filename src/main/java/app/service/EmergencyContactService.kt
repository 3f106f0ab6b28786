package app.service

import android.content.Context
import android.util.Log
import api.Membership
import app.database.EmergencyContactStore
import app.emergency.EmergencyContact
import app.emergency.EmergencyNumbersUpdate
import retrofit.RetrofitError
import services.Sync
import sync.SyncFinishedEvent
import util.EventBus

/**
 * Reads a location's emergency numbers (police, fire, EMS) from the server into the local store
 * and announces them with an [EmergencyNumbersUpdate]; a failed read announces nothing.
 */
object EmergencyContactService {

    /** In the background; with finishSync a [SyncFinishedEvent] follows in any case. */
    @JvmStatic
    fun syncEmergencyContacts(context: Context, locationId: Int, finishSync: Boolean) {
        val app = context.applicationContext ?: context
        Sync.executor.execute {
            try {
                syncNow(app, locationId)
            } catch (e: RetrofitError) {
                Log.w("EmergencyContacts", "sync failed: " + e.message)
            } finally {
                if (finishSync) {
                    EventBus.post(SyncFinishedEvent())
                }
            }
        }
    }

    /** On the calling thread; throws RetrofitError when the read fails. */
    @JvmStatic
    fun syncNow(context: Context, locationId: Int) {
        val contacts = Membership.fetchEmergencyContacts(locationId).orEmpty()
        EmergencyContactStore.insertContacts(context, contacts)
        fun number(type: EmergencyContact.EmergencyType) =
            contacts.firstOrNull { it.type == type }?.number ?: ""
        EventBus.post(EmergencyNumbersUpdate(number(EmergencyContact.EmergencyType.police),
            number(EmergencyContact.EmergencyType.fire), number(EmergencyContact.EmergencyType.ems)))
    }
}
