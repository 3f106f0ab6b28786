/*
 * Exercises the SQLite store behind the content providers through its store and service objects,
 * one area per test: locations and devices, customers with avatars, an entry's labels, video
 * exports and thumbnails, then memberships, emergency contacts, device tokens and geofence events.
 * setUp resets the schema before each test because the database helper is shared across the
 * process. The builders location, device, customer and entry make rows that refer to each other: a
 * device names its location by resource URI, and labels, exports and thumbnails hang off an entry
 * id. The last test checks the providers themselves: distinct authorities, base URIs and
 * UriMatcher codes.
 */
package app.database

import android.app.Application
import android.content.ContentValues
import android.content.UriMatcher
import android.net.Uri
import app.account.Customer
import app.avatar.Avatar
import app.device.Device
import app.emergency.EmergencyContact
import app.export.VideoExport
import app.label.Label
import app.location.Location2
import app.media.Event
import app.model.LocationEvent
import `is`.torratia.canary.contentproviders.CanaryAvatarContentProvider
import `is`.torratia.canary.contentproviders.CanaryBaseContentProvider
import `is`.torratia.canary.contentproviders.CanaryContentProvider
import `is`.torratia.canary.contentproviders.CanaryCustomerContentProvider
import `is`.torratia.canary.contentproviders.CanaryCustomerLocationContentProvider
import `is`.torratia.canary.contentproviders.CanaryCustomerSettingsContentProvider
import `is`.torratia.canary.contentproviders.CanaryDeviceContentProvider
import `is`.torratia.canary.contentproviders.CanaryDeviceModeSettingsContentProvider
import `is`.torratia.canary.contentproviders.CanaryDeviceSettingsContentProvider
import `is`.torratia.canary.contentproviders.CanaryDeviceTokenContentProvider
import `is`.torratia.canary.contentproviders.CanaryEmergencyContactsContentProvider
import `is`.torratia.canary.contentproviders.CanaryEntryContentProvider
import `is`.torratia.canary.contentproviders.CanaryLabelContentProvider
import `is`.torratia.canary.contentproviders.CanaryLocationContentProvider
import `is`.torratia.canary.contentproviders.CanaryMembershipContentProvider
import `is`.torratia.canary.contentproviders.CanaryNightModeScheduleContentProvider
import `is`.torratia.canary.contentproviders.CanarySubscriptionContentProvider
import `is`.torratia.canary.contentproviders.CanaryThumbnailContentProvider
import `is`.torratia.canary.contentproviders.CanaryVideoExportContentProvider
import `is`.torratia.canary.contentproviders.geofence.CacheGeofenceContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The SQLite store behind the content providers (canary_base.sqlite), read through the services. */
@RunWith(RobolectricTestRunner::class)
class ProviderStoreTest {
    /**
     * The Robolectric application; its content resolver reaches the registered providers.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The helper is a process-wide singleton: start every test from an empty schema.
        context.contentResolver.query(CanaryLocationContentProvider.CONTENT_URI, null, null, null, null)!!.close()
        // Read only after the query above has gone through a provider, so the shared helper is the
        // one that provider uses.
        val helper = CanaryBaseContentProvider.DatabaseHelper.instance
        // onUpgrade is called directly on the writable database, with equal old and new versions,
        // to do the reset.
        helper.onUpgrade(helper.writableDatabase, 112, 112)
        // Set on every run, after the reset, so the stores use this test's application resolver.
        DatabaseHolder.contentResolver = context.contentResolver
    }

    /**
     * A location whose resource URI ends in its id, the form devices use to point at it.
     */
    private fun location(id: Int, name: String) = Location2().apply {
        locationId = id
        this.name = name
        resourceUri = "/v1/locations/$id/"
    }

    /**
     * A device tied to its location only by the location URI; deviceActivated is true only for the
     * status "activated".
     */
    private fun device(id: Int, locationId: Int, status: String) = Device().apply {
        deviceId = id
        uuid = "uuid$id"
        serialNumber = "SN$id"
        name = "Camera $id"
        location = "/v1/locations/$locationId/"
        activationStatus = status
        deviceActivated = status == "activated"
    }

    /**
     * A bare entry row inserted through the entry provider; the entry_id is what labels, exports
     * and thumbnails are keyed by.
     */
    private fun entry(entryId: String) {
        context.contentResolver.insert(CanaryEntryContentProvider.CONTENT_URI, ContentValues().apply {
            put("entry_id", entryId)
            put("duration", "30")
            put("entry_description", "Motion")
            put("entry_type", "motion")
        })
    }

    @Test
    fun locationsAreSavedUpdatedAndDeleted() {
        LocationStore.saveLocation(context, location(7, "Home"))
        LocationStore.saveLocation(context, location(8, "Cabin"))
        assertEquals("Home", LocationStore.findById(7)!!.name)

        // Saving id 7 again replaces its name instead of adding a row, so the count stays 2.
        LocationStore.saveLocation(context, location(7, "House"))
        assertEquals("House", LocationStore.findById(7)!!.name)
        assertEquals(2, LocationStore.getAllLocations().size)

        LocationStore.deleteLocation(context, 8)
        assertNull(LocationStore.findById(8))
        assertEquals(listOf(7), LocationStore.getAllLocations().map { it.locationId })
    }

    @Test
    fun devicesOfALocationThatAreNotDeactivated() {
        LocationStore.saveLocation(context, location(7, "Home"))
        LocationStore.saveLocation(context, location(8, "Cabin"))
        DeviceDatabaseService.upsertDevice(context, device(1, 7, "activated"))
        DeviceDatabaseService.upsertDevice(context, device(2, 7, "deactivated"))
        DeviceDatabaseService.upsertDevice(context, device(3, 8, "activated"))

        // Of three devices only uuid1 is both at location 7 and not deactivated: device 2 is
        // deactivated and device 3 is at location 8.
        val devices = DeviceDatabaseService.getNotDeactivatedDevicesForLocation(context, 7)
        assertEquals(listOf("uuid1"), devices.map { it.uuid })
        // The device comes back with locationId 7, though only the location URI was set on it.
        assertEquals(7, devices[0].locationId)

        // renameDevice takes the device id as a string and reports success as a boolean.
        assertTrue(DeviceDatabaseService.renameDevice("1", "Porch"))
        assertEquals("Porch", DeviceDatabaseService.getDeviceByUuid(context, "uuid1")!!.name)
        DeviceDatabaseService.deleteDevice(context, 1)
        assertTrue(DeviceDatabaseService.getNotDeactivatedDevicesForLocation(context, 7).isEmpty())

        // Deleting a location takes its devices with it.
        LocationStore.deleteLocation(context, 8)
        assertNull(DeviceDatabaseService.getDeviceById(3))
    }

    /**
     * A customer with every field set and a resource URI ending in its id.
     */
    private fun customer(id: Int, first: String) = Customer().apply {
        customerId = id
        email = "c$id@homecam.example"
        username = "c$id@homecam.example"
        firstName = first
        lastName = "Doe"
        phone = "5550100"
        resourceUri = "/v1/customers/$id/"
        languagePreference = "en"
    }

    @Test
    fun customersAndTheirAvatars() {
        // The avatar's customerUri points back at the same customer, 501.
        CustomerDatabaseService.insertCustomer(context, customer(501, "Ann").apply {
            avatar = Avatar().apply { id = 3; image = "a.png"; thumbnailUrl = "t.png"; customerUri = "/v1/customers/501/" }
        })
        assertEquals("Ann", CustomerDatabaseService.getCustomer(501)!!.firstName)
        assertEquals("t.png", AvatarStore.findByCustomerId(501)!!.thumbnailUrl)

        // Inserting 501 again replaces the customer, and since this copy has no avatar the stored
        // avatar is gone too.
        CustomerDatabaseService.insertCustomer(context, customer(501, "Anna"))
        assertEquals("Anna", CustomerDatabaseService.getCustomer(501)!!.firstName)
        assertNull(AvatarStore.findByCustomerId(501))

        CustomerDatabaseService.deleteAllCustomers()
        assertNull(CustomerDatabaseService.getCustomer(501))
    }

    @Test
    fun labelsVideoExportsAndThumbnailsOfAnEntry() {
        entry("e1")
        // Names set as Person and Dog are joined in lower case with a comma and a space.
        LabelDatabaseService.setLabelStrings(context, "e1", listOf("Person", "Dog"))
        assertEquals("person, dog", LabelDatabaseService.joinLabelNames(context, "e1"))
        // Replacing drops the earlier labels, leaving only cat.
        LabelDatabaseService.replaceLabels(context, "e1", listOf(Label().apply { id = 4; name = "cat" }))
        assertEquals(listOf("cat"), LabelDatabaseService.getLowercaseLabelNames(context, "e1"))

        VideoExportStore.saveVideoExport(context, VideoExport().apply {
            entryId = "e1"; deviceUuid = "uuid1"; processing = true; videoSize = 100; requestAt = Date(5000)
        })
        // A second export for the same entry and device replaces the first, so one row remains,
        // with the later flag and size.
        VideoExportStore.saveVideoExport(context, VideoExport().apply {
            entryId = "e1"; deviceUuid = "uuid1"; processing = false; videoSize = 200
        })
        val exports = VideoExportStore.loadVideoExports(context, "e1")
        assertEquals(1, exports.size)
        assertFalse(exports[0].processing)
        assertEquals(200, exports[0].videoSize)

        ThumbnailService.updateThumbnails(context, "e1", listOf(
                Event().apply { deviceId = "uuid-1"; signedUrl = "https://img/1.jpg"; startTime = 10 }))
        // The entry's thumbnails come back with the signed URL they were saved with.
        val thumbnails = ThumbnailService.getThumbnailsForEntry(context, "e1")
        assertEquals(listOf("https://img/1.jpg"), thumbnails.map { it.signedUrl })
        assertEquals("https://img/1.jpg", ThumbnailService.getThumbnail(device(1, 7, "activated"))!!.signedUrl)

        // Deleting the entry removes its exports and thumbnails.
        context.contentResolver.delete(CanaryEntryContentProvider.CONTENT_URI, "entry_id == ?", arrayOf("e1"))
        assertTrue(VideoExportStore.loadVideoExports(context, "e1").isEmpty())
        assertTrue(ThumbnailService.getThumbnailsForEntry(context, "e1").isEmpty())
    }

    @Test
    fun membersContactsTokensAndGeofenceEvents() {
        LocationStore.saveLocation(context, location(7, "Home"))
        // Two members are saved for location 7; 502 keeps the default isEnabled.
        MembershipDatabaseService.saveMembers(context, 7, listOf(
                Presence().apply { customerId = 501; isEnabled = true }, Presence().apply { customerId = 502 }))
        assertTrue(MembershipDatabaseService.getPresence(context, 7, 501)!!.isEnabled)
        // Saving a new list replaces the old one, so 501, left out of it, is gone.
        MembershipDatabaseService.saveMembers(context, 7, listOf(Presence().apply { customerId = 502; isEnabled = true }))
        assertNull(MembershipDatabaseService.getPresence(context, 7, 501))

        EmergencyContactStore.insertContact(context, EmergencyContact().apply {
            id = 1; customerId = "501"; contactType = "police"; locationUri = "/v1/locations/7/"
        })
        // The contact is found by location id 7, the id in its location URI.
        assertEquals(listOf("police"), EmergencyContactStore.listByLocation(context, 7).map { it.contactType })

        // Two saves in a row leave only the later token to be read.
        DeviceTokenDatabaseService.saveToken(context, "token-a")
        DeviceTokenDatabaseService.saveToken(context, "token-b")
        assertEquals("token-b", DeviceTokenDatabaseService.getToken(context)!!.deviceToken)
        DeviceTokenDatabaseService.clearToken(context)
        assertNull(DeviceTokenDatabaseService.getToken(context))

        // One event is saved, read back, changed and saved again; a single row with the new type
        // shows the second save updated it.
        GeofenceStore.saveEvent(LocationEvent().apply { eventType = "enter"; clientUuid = "phone"; clientReceivedTime = "t1" })
        val event = GeofenceStore.listEvents(0, 10).single()
        event.eventType = "exit"
        GeofenceStore.saveEvent(event)
        assertEquals("exit", GeofenceStore.listEvents(0, 10).single().eventType)
        GeofenceStore.deleteEvent(event)
        assertTrue(GeofenceStore.listEvents(0, 10).isEmpty())
    }

    @Test
    fun eachProviderMatchesItsOwnUriOnly() {
        // One instance of each of the eighteen provider classes.
        val providers = listOf(
                CanaryLocationContentProvider(), CanaryDeviceContentProvider(), CanaryDeviceSettingsContentProvider(),
                CanaryDeviceModeSettingsContentProvider(), CanaryCustomerContentProvider(),
                CanaryCustomerSettingsContentProvider(), CanaryCustomerLocationContentProvider(),
                CanaryAvatarContentProvider(), CanaryEntryContentProvider(), CanaryLabelContentProvider(),
                CanaryVideoExportContentProvider(), CanaryEmergencyContactsContentProvider(),
                CanaryDeviceTokenContentProvider(), CanaryNightModeScheduleContentProvider(),
                CanarySubscriptionContentProvider(), CanaryThumbnailContentProvider(),
                CanaryMembershipContentProvider(), CacheGeofenceContentProvider())
        // No two providers share an authority: the set of authorities is as large as the list.
        assertEquals(providers.size, providers.map { it.authority }.toSet().size)
        for (provider: CanaryContentProvider in providers) {
            val uri = provider.baseUri
            assertEquals(uri, Uri.parse("content://${provider.authority}/${provider.path}"))
            // The base URI matches code 10, and the same URI with an id appended matches nothing.
            assertEquals(10, provider.uriMatcher.match(uri))
            assertEquals(UriMatcher.NO_MATCH, provider.uriMatcher.match(Uri.withAppendedPath(uri, "1")))
            // A query on each base URI through the resolver returns a cursor, which is closed at
            // once.
            assertNotNull(context.contentResolver.query(uri, null, null, null, null)!!.apply { close() })
        }
        // The label provider's contentUri is its LabelUri constant.
        assertEquals(CanaryLabelContentProvider.LabelUri, CanaryLabelContentProvider().contentUri)
    }
}
