package services

import android.content.Context
import android.util.Log
import api.CustomerApi
import api.DeviceApi
import api.InvitationApi
import api.LocationApi
import api.MembershipApi
import api.ModeApi
import api.ProMonitoringApi
import api.SubscriptionApi
import app.account.Customer
import app.account.CustomerSession
import app.animation.DashboardPreferences
import app.database.CustomerDatabaseService
import app.database.DeviceDatabaseService
import app.database.LocationStore
import app.database.ProMonitoringDatabaseService
import app.database.SubscriptionDatabaseService
import app.device.Device
import app.location.Location2
import app.service.EmergencyContactService
import app.subscription.DeviceSubscription
import auth.TokenStore
import events.DevicesChangedEvent
import events.LocationEvent
import retrofit.RetrofitError
import sync.SyncFinishedEvent
import util.EventBus
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Pulls the signed-in customer's account from the server into the local stores: the customer
 * (who becomes CustomerSession's) and their co-members, feature settings, modes, locations with
 * night-mode schedules, devices with their settings, masks and mode settings, members, pending
 * invitations, subscriptions, pro monitoring and emergency numbers. Then each location goes out as a
 * [LocationEvent], followed by a [DevicesChangedEvent] and a [SyncFinishedEvent]. Runs one at a
 * time, off the main thread; the events reach their subscribers on the main thread.
 */
object Sync {

    private const val TAG = "Sync"

    /** The one thread that every sync (and SyncHelper's) runs on, so they never overlap. */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun run(context: Context) {
        val app = context.applicationContext ?: context
        executor.execute { runNow(app) }
    }

    /** The sync on the calling thread. Without a saved token nothing is asked. */
    @JvmStatic
    fun runNow(context: Context) {
        if (!TokenStore.hasToken()) {
            return
        }
        try {
            syncCustomers(context)
            ModeApi.fetchModes(context)
            val locations = LocationApi.fetchLocations().locations
            for (location in locations) {
                location.setDevices(DeviceApi.fetchDevices(location.id).objects)
            }
            LocationStore.saveAll(context, locations)
            LocationApi.fetchNightModeConfigs().objects?.let { LocationStore.saveNightModes(it) }
            for (location in locations) {
                val subscription = syncLocationDetails(context, location)
                attempt { EmergencyContactService.syncNow(context, location.id) }
                EventBus.post(LocationEvent(location, location.devices.orEmpty(), subscription))
            }
            EventBus.post(DevicesChangedEvent())
        } catch (e: RetrofitError) {
            Log.w(TAG, "sync stopped: " + e.message)
        } finally {
            EventBus.post(SyncFinishedEvent())
        }
    }

    /** All customers the account sees; the one signed in (by the email saved at sign-in) first. */
    private fun syncCustomers(context: Context) {
        val customers: List<Customer> = CustomerApi.fetchCustomers().objects
        CustomerDatabaseService.insertCustomers(context, customers)
        val email = DashboardPreferences.getUserEmail()
        val me = customers.firstOrNull { email != null && email.equals(it.email, ignoreCase = true) }
            ?: customers.firstOrNull()
            ?: return
        CustomerSession.setCustomer(me)
        val settings = CustomerApi.fetchCustomerSettings(context, me.id)
        CustomerSession.setFeatureSettings(settings)
    }

    /**
     * Members, pending invitations, the subscription and each device's settings and masks of one
     * location.
     * A part that fails is left as stored; the rest still goes on. Returns the subscription.
     */
    @JvmStatic
    fun syncLocationDetails(context: Context, location: Location2): DeviceSubscription? {
        val id = location.id
        attempt { MembershipApi.fetchMembers(context, id) }
        attempt { InvitationApi.getPendingInvitations(context, id) }
        val subscription = attempt { SubscriptionApi.fetchSubscription(id).also { SubscriptionDatabaseService.saveSubscription(it) } }
        // Pro monitoring's settings and each device's status, which its setup check reads stored.
        attempt { ProMonitoringDatabaseService.insertProMonitoringConfig(context, id, unlessNotSetUp { ProMonitoringApi.getMonitoring(id) }) }
        for (device: Device in location.devices.orEmpty()) {
            attempt { ProMonitoringDatabaseService.insertProMonitoringDeviceConfig(context, device.deviceId, unlessNotSetUp { ProMonitoringApi.getDevice(id, device.deviceId) }) }
            attempt { DeviceDatabaseService.insertDeviceSettings(DeviceApi.fetchDeviceSettings(device.deviceId)) }
            attempt { DeviceDatabaseService.saveDeviceMasks(context, DeviceApi.fetchDeviceMasks(device.uuid), device.uuid) }
            attempt {
                DeviceApi.fetchDeviceModeSettings(device.uuid).objects?.let {
                    DeviceDatabaseService.insertModeSettingsList(context, it)
                }
            }
        }
        return subscription
    }

    /** What block reads, or null where the server answers 404: pro monitoring not set up. */
    private fun <T> unlessNotSetUp(block: () -> T): T? = try {
        block()
    } catch (e: RetrofitError) {
        if (e.response?.status != 404) throw e
        null
    }

    private fun <T> attempt(block: () -> T): T? = try {
        block()
    } catch (e: RetrofitError) {
        Log.w(TAG, "sync part failed: " + e.message)
        null
    }
}
