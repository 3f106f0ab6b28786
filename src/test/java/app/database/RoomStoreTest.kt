/*
 * Checks that the database services read back what they write, using a fresh in-memory AppDatabase
 * that setUp installs as the shared instance and tearDown closes and clears. Service writes are
 * launched on DatabaseHolder.databaseScope, so each check first calls awaitWrites, which joins
 * that scope's child jobs until none are left. LiveData queries go through read, which also idles
 * the Robolectric main looper. The readings test instead runs inside runBlocking and asserts
 * straight after each call. Small builders give rows distinct ids, locations or devices, so each
 * query can be checked for what it leaves out.
 */
package app.database

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.account.Customer
import app.battery.BatteryStatus
import app.connection.ConnectionInfo
import app.mask.DeviceMask
import app.mask.DeviceMaskCollection
import app.mask.MaskVertex
import app.model2.ScheduleFilter
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import mfa.MfaDevice
import model.Invitation
import model.safetrek.NoonLightAlert
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

/** The Room store (AppDatabase): what each service writes, it reads back by the app's queries. */
@RunWith(RobolectricTestRunner::class)
class RoomStoreTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A new in-memory database per test keeps rows from leaking between tests. Main-thread
        // queries are allowed because the test queries directly from Robolectric's main thread,
        // where Room would otherwise refuse them.
        AppDatabase.setInstance(Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
                .allowMainThreadQueries().build())
    }

    @After
    fun tearDown() {
        // Closes the database before the instance is cleared, so the next setUp can install a new
        // one; the safe call skips the close when no instance was set.
        AppDatabase.getInstance()?.close()
        AppDatabase.clearInstance()
    }

    /** The services write on databaseScope: wait for every launched write, nested ones too. */
    private fun awaitWrites() = runBlocking {
        // Takes a fresh snapshot of the scope's children on each pass, because a write can launch
        // another one on databaseScope after the snapshot was taken; the loop ends only when a
        // snapshot comes back empty.
        while (true) {
            val jobs = DatabaseHolder.databaseScope.coroutineContext.job.children.toList()
            if (jobs.isEmpty()) break
            jobs.joinAll()
        }
    }

    private fun <T> LiveData<T>.read(): T? {
        // Waits for pending writes so the query sees them, then runs the main looper so a value
        // posted to the LiveData arrives; the result is null if none was delivered.
        awaitWrites()
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    /**
     * Builds a pending invitation whose location is given only as a URI path holding locationId,
     * and whose sentAt is id seconds after the epoch (id 2 gives 2000 ms).
     */
    private fun invitation(id: Int, locationId: Int) = Invitation().apply {
        this.id = id
        name = "Invitee $id"
        email = "invitee$id@homecam.example"
        status = "pending"
        location = "/v1/locations/$locationId/"
        sentAt = Date(1000L * id)
    }

    @Test
    fun invitationsOfALocation() {
        // Two invitations at location 7 and one at 8, so the query for 7 must leave out id 3.
        InvitationDatabaseService.insertInvitation(context, invitation(1, 7))
        InvitationDatabaseService.insertInvitation(context, invitation(2, 7))
        InvitationDatabaseService.insertInvitation(context, invitation(3, 8))
        awaitWrites()
        val atSeven = runBlocking { InvitationDatabaseService.getInvitationsAtLocation(context, 7) }
        // The ids are sorted first because the order of the query's results is not checked.
        assertEquals(listOf(1, 2), atSeven.map { it.id }.sorted())
        assertEquals("invitee1@homecam.example", atSeven.first { it.id == 1 }.email)
        // The row was saved with only the path /v1/locations/7/, so the 7 read back must come from
        // that path.
        assertEquals(7, atSeven[0].locationId)

        // Inserting id 1 again must replace the stored row, not add a second one, or the list
        // below would hold two statuses.
        InvitationDatabaseService.insertInvitation(context, invitation(1, 7).apply { status = "accepted" })
        InvitationDatabaseService.deleteInvitation(context, 2)
        awaitWrites()
        val after = runBlocking { InvitationDatabaseService.getInvitationsAtLocation(context, 7) }
        // Only id 1 remains at location 7: id 2 was deleted and id 3 is at location 8.
        assertEquals(listOf("accepted"), after.map { it.status })
    }

    /**
     * One enabled mask with a single vertex at (x, 0.5); x tells the masks apart after the round
     * trip.
     */
    private fun mask(name: String, x: Float) = DeviceMask().apply {
        this.name = name
        enabled = true
        vertices = listOf(MaskVertex().apply { this.x = x; y = 0.5f })
    }

    @Test
    fun maskCollectionsOfADevice() {
        // Masks are stored per device uuid; the single mask saved for uuid2 shows that uuid1's
        // replace and clear leave other devices alone.
        DeviceDatabaseService.saveDeviceMasks(context,
                DeviceMaskCollection().apply { masks = listOf(mask("door", 0.1f), mask("window", 0.2f)) }, "uuid1")
        DeviceDatabaseService.saveDeviceMasks(context,
                DeviceMaskCollection().apply { masks = listOf(mask("yard", 0.3f)) }, "uuid2")
        awaitWrites()
        val stored = runBlocking { DeviceDatabaseService.getDeviceMasks(context, "uuid1") }
        assertEquals(listOf("door", "window"), stored.mapNotNull { it.name }.sorted())
        assertEquals(0.1f, stored.first { it.name == "door" }.vertices[0].x)
        // No URI was set on the masks, so the stored deviceUri is built from the uuid passed to
        // saveDeviceMasks.
        assertTrue(stored[0].deviceUri!!.endsWith("/v1/devices/uuid1/"))

        // A new collection replaces the stored one; an empty one clears it.
        DeviceDatabaseService.saveDeviceMasks(context,
                DeviceMaskCollection().apply { masks = listOf(mask("gate", 0.4f)) }, "uuid1")
        awaitWrites()
        assertEquals(listOf("gate"), runBlocking { DeviceDatabaseService.getDeviceMasks(context, "uuid1") }.map { it.name })
        DeviceDatabaseService.saveDeviceMasks(context, DeviceMaskCollection(), "uuid1")
        awaitWrites()
        assertTrue(runBlocking { DeviceDatabaseService.getDeviceMasks(context, "uuid1") }.isEmpty())
        assertEquals(1, runBlocking { DeviceDatabaseService.getDeviceMasks(context, "uuid2") }.size)
    }

    /**
     * Every filter shares the overnight window 22:00–06:00 on days 1,2,3; only id, location and
     * mode differ.
     */
    private fun filter(id: Int, locationId: Int, mode: String) = ScheduleFilter().apply {
        this.id = id
        this.locationId = locationId
        this.mode = mode
        startTime = "22:00"
        endTime = "06:00"
        days = "1,2,3"
        enabled = true
    }

    @Test
    fun scheduleFiltersOfALocation() {
        ScheduleFilterDatabaseService.insertScheduleFilter(context, 5, filter(1, 5, "night"))
        awaitWrites()
        ScheduleFilterDatabaseService.insertScheduleFilter(context, 6, filter(2, 6, "away"))
        awaitWrites()
        // Location 5 sees only filter 1, not location 6's filter 2.
        val filters = ScheduleFilterDatabaseService.getScheduleFilters(context, 5).read()!!
        assertEquals(1, filters.size)
        assertEquals("night", filters[0]!!.mode)
        assertEquals("1,2,3", filters[0]!!.days)

        ScheduleFilterDatabaseService.updateScheduleFilter(context, filter(1, 5, "home"))
        awaitWrites()
        assertEquals("home", ScheduleFilterDatabaseService.getScheduleFilters(context, 5).read()!![0]!!.mode)

        ScheduleFilterDatabaseService.deleteScheduleFilter(context, 1)
        awaitWrites()
        assertTrue(ScheduleFilterDatabaseService.getScheduleFilters(context, 5).read()!!.isEmpty())
        // Deleting id 1 leaves location 6's filter in place.
        assertEquals(1, ScheduleFilterDatabaseService.getScheduleFilters(context, 6).read()!!.size)
    }

    @Test
    fun modesAreListed() {
        ModeDatabaseService.insertModes(context, mutableListOf(
                Mode(1).apply { name = "home"; uri = "/v1/modes/1/" },
                Mode(2).apply { name = "away"; uri = "/v1/modes/2/" }))
        awaitWrites()
        val modes = ModeDatabaseService.loadModes(context)
        // No order is promised for the modes, so they are sorted by id before the names are
        // compared.
        assertEquals(listOf("home", "away"), modes.sortedBy { it.id }.map { it.name })
        assertEquals("/v1/modes/2/", modes.first { it.id == 2 }.uri)
    }

    /**
     * Every reading is for device uuid1. The sensor number goes into ConnectionInfo, and created
     * is milliseconds since the epoch.
     */
    private fun reading(created: Long, sensor: Int, value: Float) = BatteryStatus().apply {
        this.created = Date(created)
        deviceUri = "/v1/devices/uuid1/"
        connectionInfo = ConnectionInfo(sensor)
        label = "charging"
        this.value = value
    }

    @Test
    fun latestReadingOfASensor() = runBlocking {
        ReadingDatabaseService.insertReadings(context, listOf(reading(1000, 7, 40f), reading(2000, 7, 60f), reading(3000, 8, 2f)))
        // Sensor 7 has readings at 1000 ms (40) and 2000 ms (60), so the latest is 60 at 2000.
        // Sensor 8's later reading at 3000 does not count.
        val latest = ReadingDatabaseService.getLatestReadingForDevice(context, "/v1/devices/uuid1/", 7)!!
        assertEquals(60f, latest.value)
        assertEquals(Date(2000), latest.created)
        assertEquals(7, latest.connectionInfo.value)

        // Passing 2500 removes both sensor-7 readings, created at 1000 and 2000, yet keeps sensor
        // 8's reading at 3000, as the next two checks expect.
        ReadingDatabaseService.deleteReading(context, 2500)
        assertNull(ReadingDatabaseService.getLatestReadingForDevice(context, "/v1/devices/uuid1/", 7))
        assertEquals(2f, ReadingDatabaseService.getLatestReadingForDevice(context, "/v1/devices/uuid1/", 8)!!.value)
    }

    /**
     * Devices start unverified, so the update below has a visible change to make.
     */
    private fun mfaDevice(id: Int, name: String) = MfaDevice().apply {
        this.id = id
        this.name = name
        phone = "5550100"
        enabled = true
        verified = false
    }

    @Test
    fun mfaDevicesAreStoredUpdatedAndCleared() {
        MfaDatabaseService.insertMfa(context, listOf(mfaDevice(1, "phone"), mfaDevice(2, "tablet")))
        awaitWrites()
        assertEquals(listOf("phone", "tablet"), MfaDatabaseService.getMfa(context).read()!!.mapNotNull { it.name }.sorted())

        MfaDatabaseService.updateMfa(context, mfaDevice(2, "tablet").apply { verified = true })
        awaitWrites()
        assertEquals(true, MfaDatabaseService.getMfa(context).read()!!.first { it.id == 2 }.verified)

        // deleteMfa takes no device, and afterwards the list is empty, so it removes every stored
        // device.
        MfaDatabaseService.deleteMfa(context)
        awaitWrites()
        assertTrue(MfaDatabaseService.getMfa(context).read()!!.isEmpty())
    }

    @Test
    fun safetyAlertOfACustomer() {
        // Only the customer's id is set; the alert is stored and looked up by this customer.
        val customer = Customer().apply { id = 9 }
        NoonLightDatabaseService.insertAlert(context, NoonLightAlert().apply { alertId = 31 }, customer)
        awaitWrites()
        assertEquals(31, NoonLightDatabaseService.getAlertForCustomer(context, customer)!!.alertId)

        NoonLightDatabaseService.deleteAlertForCustomer(context, customer)
        awaitWrites()
        assertNull(NoonLightDatabaseService.getAlertForCustomer(context, customer))
    }

    @Test
    fun aFilterDatedTomorrowIsStored() {
        // Tomorrow's instant is cut to whole seconds and written as an ISO-8601 string with no
        // fraction, so the stored date can be compared as text.
        val tomorrow = Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString()
        ScheduleFilterDatabaseService.insertScheduleFilters(context, 5, listOf(filter(1, 5, "night").apply { date = tomorrow }))
        awaitWrites()

        // The date string must come back unchanged through insertScheduleFilters and the LiveData
        // query, and location 5 must hold exactly this one filter.
        assertEquals(tomorrow, ScheduleFilterDatabaseService.getScheduleFilters(context, 5).read()!!.single()!!.date)
    }
}
