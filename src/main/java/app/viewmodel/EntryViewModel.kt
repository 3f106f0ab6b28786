/*
 * Exposes one recorded entry and the data around it to the UI as LiveData chains. The entry stream
 * is loaded lazily from the contact repository and feeds a location stream through switchMap. That
 * location then drives the device list, the subscription details and the device-at-location
 * labels. Tags for the entry are paired with its event history to build per-device page summaries,
 * which the page-selection and device-label queries index by position. Adapter rows are built only
 * after bindProStatus stores an Incident, because buildEventRows reads the lateinit
 * proMonitoringStatus.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.adapter.LayoutItemAdapter
import app.data.repository.ContactRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.database.LabelDatabaseService
import app.device.Device
import app.devices.combineWith
import app.event.Event
import app.label.Label
import app.location.Location2
import app.media.EventSummary
import app.model2.Incident
import app.model2.StringPair
import app.recording.Recording
import app.subscription.DeviceSubscription
import `is`.torratia.canary.production_beta.R
import app.animation.DateUtils
import app.animation.Logger
import java.util.ArrayList

class EntryViewModel(
        private val context: Context,
        private val entryId: String,
        private val entryRepository: ContactRepository,
        private val deviceRepository: SafetyRepository,
        private val subscriptionRepository: SafetyPlanRepository
): ViewModel() {

    /**
     * Kinds of monitoring events; each kind becomes one adapter row in buildEventRows, and
     * EVENT_CLOSED yields a row with two empty strings.
     */
    enum class EventKind {
        EVENT_ESCALATED,
        EVENT_DISMISSED,
        AUTHORITIES_NOTIFIED,
        AUTO_ESCALATED,
        EVENT_CLOSED;
    }

    /**
     * Built on the first read of entry. Only non-null emissions from the repository are forwarded,
     * so observers keep the last entry when the source emits null.
     */
    private val entryData = lazy {
        val data = MediatorLiveData<Recording>()
        data.addSource(entryRepository.getContact(entryId), { latestEntry: Recording? ->
            if (latestEntry != null) {
                data.setValue(latestEntry)
            }
        })
        data
    }

    /**
     * Reads the labels once, synchronously, at call time, so the returned LiveData never updates.
     * Each call runs a new query.
     */
    fun buildLabels(): LiveData<List<Label>> {
        val data = MutableLiveData<List<Label>>()
        data.value = LabelDatabaseService.getLabelsForEntry(context, entryId)
        return data
    }

    /**
     * Chooses the button text by label count: zero labels give tag, one gives edit_tag, and two or
     * more give edit_tags.
     */
    fun getTagLabel(): LiveData<String> {
        return Transformations.map(buildLabels(), { labels: List<Label> ->
            if (labels.isEmpty()) {
                return@map context.getString(R.string.tag)
            }
            if (labels.size == 1) {
                return@map context.getString(R.string.edit_tag)
            }
            context.getString(R.string.edit_tags)
        })
    }

    val entry: LiveData<Recording> get() = entryData.value

    /**
     * Initialized at construction, so it reads entry and creates entryData right away. Each new
     * entry switches to the query for entry.location and drops the previous one.
     */
    private val locationData = Transformations.switchMap(entry, { entry ->
        entryLocation(entry)
    })

    fun getLocation(): LiveData<Location2> {
        return locationData
    }

    // One summary per unstarred tag, holding the events recorded by that tag's device.
    private val pageVideoData = lazy<LiveData<List<EventSummary>>> {
        // An event matches when its deviceId equals the tag's normalized device id. For example,
        // tags A (unstarred) and B (starred) with events for A, A and C give a single summary for
        // A holding two events. A null tag list gives an empty result, and a null event list gives
        // summaries with no items.
        combineWith(loadTags(), loadEntry(), { tags, allEvents ->
            val accumulator = ArrayList<EventSummary>()
            if (tags != null) {
                for (tag in tags) {
                    if (tag.isStarred) { continue }
                    val summary = EventSummary(tag)

                    val matching = ArrayList<Event>()
                    if (allEvents != null) {
                        for (event in allEvents) {
                            if (event.deviceId == tag.getNormalizedDeviceId()) {
                                matching.add(event)
                            }
                        }
                    }

                    summary.items.addAll(matching)
                    accumulator.add(summary)
                }
            }
            accumulator
        })
    }

    val pageVideo: LiveData<List<EventSummary>> get() = pageVideoData.value

    /**
     * True only when details exist and report a full video for the description of the summary at
     * this position. An out-of-range position passes null as that description.
     */
    fun isPageSelected(position: Int): LiveData<Boolean> {
        return combineWith(pageVideo, getDetails(), { videos, details ->
            val start = if (videos == null) null else {
                videos.getOrNull(position)
            }

            details != null && details.isFullVideoForProfile(start?.description)
        })
    }

    /**
     * Flips the star on the cached entry in place before the sync, so the current value already
     * shows the new state. With no cached entry, the requested state is starred. A failed sync
     * maps to null.
     */
    fun toggleFlagged(): LiveData<Recording?> {
        val contact = entry.value
        val isFlagged = contact?.isStarred ?: false // otherwise would come out nullable

        val starred = !isFlagged

        contact?.isStarred = starred

        val action = entryRepository.syncContact(entryId, starred)

        return Transformations.map(action) { result: Result<Recording?> ->
            entryFromResult(result)
        }
    }

    fun getEntryName(): LiveData<String> = entryRepository.getContactName(entryId)

    private fun tagsForEntry(entry: Recording): LiveData<List<app.media.Event>> {
        return entryRepository.getLinkedAccounts(entry.startId ?: "")
    }

    /**
     * Re-queries the linked accounts each time the entry emits, dropping the query for the
     * previous entry.
     */
    private fun loadTags(): LiveData<List<app.media.Event>> {
        return Transformations.switchMap(entry, { entry ->
            tagsForEntry(entry)
        })
    }

    private fun entryLocation(entry: Recording): LiveData<Location2> = entryRepository.getContactPreferences(entry.location)

    private fun devicesForLocation(location: Location2): LiveData<List<Device>> = deviceRepository.getUsersForLocation(location.id)

    /**
     * Follows locationData and switches to the new location's device list whenever the location
     * changes.
     */
    private val locationDevices = Transformations.switchMap(locationData, { latest ->
        devicesForLocation(latest)
    })

    val devices: LiveData<List<Device>> get() = locationDevices

    fun getDevice(deviceUuid: String): LiveData<Device> {
        return deviceRepository.getUser(deviceUuid)
    }

    /**
     * Gives the normalized device id of the item at page, or null when the list is null or page is
     * out of range.
     */
    private fun deviceNameAt(page: Int, tags: List<app.media.Event>?): String? {
        val tag: app.media.Event? = if (tags == null) null else {
            tags.getOrNull(page)
        }
        return tag?.getNormalizedDeviceId()
    }

    private fun onDeviceName(deviceNameData: MediatorLiveData<String>, device: Device) {
        deviceNameData.value = device.name
    }

    /**
     * Null ids are ignored. Each non-null id adds another device source to the mediator, and
     * earlier sources are not removed here.
     */
    private fun onDeviceUuid(deviceNameData: MediatorLiveData<String>, deviceUuid: String?) {
        if (deviceUuid == null) { return }
        Logger.d("EntryViewModel", deviceUuid)
        deviceNameData.addSource(getDevice(deviceUuid), { device: Device ->
            onDeviceName(deviceNameData, device)
        })
    }

    /**
     * Chains three steps: summary at position, then its device id, then that device's name. The
     * name is joined with the current location's name around the localized at string, e.g. a
     * device Porch at a location Home gives "Porch", the at text and "Home" separated by spaces.
     */
    fun getDeviceLabel(position: Int): LiveData<String> {
        val devicesId = Transformations.map(pageVideo, { tags ->
            deviceNameAt(position, tags)
        })

        val deviceData = MediatorLiveData<String>()
        deviceData.addSource(devicesId, { uuid: String? ->
            onDeviceUuid(deviceData, uuid)
        })

        return combineWith(deviceData, locationData, { name: String?, location: Location2? ->
            name + " " + context.getString(R.string.at) + " " + location?.name
        })
    }

    /**
     * Failed results are dropped, so the mediator keeps the last successful history.
     */
    private fun onEntryResult(data: MediatorLiveData<List<Event>>, entries: Result<List<Event>>) {
        if (entries.isSuccess) {
            data.setValue(entries.getOrThrow())
        }
    }

    /**
     * Each call makes a fresh mediator and a new history query; pageVideoData calls it once when
     * it is first read.
     */
    private fun loadEntry(): LiveData<List<Event>> {
        val data = MediatorLiveData<List<Event>>()
        data.addSource(entryRepository.getContactHistory(entryId), { result ->
            onEntryResult(data, result)
        })
        return data
    }

    /**
     * Returns null on failure and also when a successful result holds null.
     */
    private fun entryFromResult(result: Result<Recording?>): Recording? {
        if (result.isSuccess) {
            return result.getOrThrow()
        }
        return null
    }

    /**
     * For each location emission, adds the subscription source for that location id. Emitted
     * details, including null, are set directly.
     */
    private val detailsData = lazy {
        val data = MediatorLiveData<DeviceSubscription>()
        data.addSource(getLocation(), { location ->
            data.addSource(subscriptionRepository.getSafetyPlan(location.id), { detail: DeviceSubscription? ->
                data.setValue(detail)
            })
        })
        data
    }

    /**
     * Typed as MutableLiveData so onSubscriptionResult can push fetched results into the same
     * stream that isPageSelected reads.
     */
    fun getDetails(): MutableLiveData<DeviceSubscription> {
        return detailsData.value as MutableLiveData<DeviceSubscription>
    }

    /**
     * Successful fetches are written into the shared details stream; failures are ignored.
     */
    private fun onSubscriptionResult(result: Result<DeviceSubscription>) {
        if (result.isSuccess) {
            getDetails().value = result.getOrThrow()
        }
    }

    /**
     * The fetch stays observed while data has active observers, and its results go to getDetails
     * rather than to data.
     */
    fun observeSubscription(data: MediatorLiveData<DeviceSubscription>, location: Location2) {
        data.addSource(subscriptionRepository.fetchSafetyPlan(location.id), { result: Result<DeviceSubscription> ->
            onSubscriptionResult(result)
        })
    }

    /**
     * Each read builds a new mediator, so every access starts its own fetch for each location
     * emission.
     */
    val locationSubscription: LiveData<DeviceSubscription>
        get() {
            val data = MediatorLiveData<DeviceSubscription>()
            data.addSource(locationData, { location ->
                observeSubscription(data, location)
            })
            return data
        }

    /**
     * Fills one two-column adapter row, title first and detail text second.
     */
    private fun buildRow(title: String, version: String): StringPair {
        return StringPair().apply {
            firstValue = title
            secondValue = version
        }
    }

    /**
     * Rows keep the order of types. The escalated, dismissed and auto-escalated rows are dated
     * from proMonitoringStatus.resolved, and the authorities-notified row from dispatched. For
     * example, [AUTHORITIES_NOTIFIED, EVENT_ESCALATED] gives a dispatched-dated row followed by a
     * resolved-dated row that names the resolving user.
     */
    private fun buildEventRows(types: List<EventKind>): List<StringPair> {
        val rows: MutableList<StringPair> = ArrayList()
        for (kind in types) {
            when (kind) {
                EventKind.EVENT_ESCALATED -> {
                    val dated = DateUtils.formatDate(proMonitoringStatus.resolved) +
                            "  -  " + context.getString(R.string.event_escalated)
                    val user = proMonitoringStatus.getResolvedByUser(context)
                    // A missing user gives an empty name in the dispatch message instead of
                    // failing.
                    val name = user?.name.orEmpty()
                    val instructions = context.getString(R.string.first_responder_dispatch_has_been_requested, name)

                    rows.add(buildRow(dated, instructions))
                }
                EventKind.EVENT_DISMISSED -> {
                    val dated = DateUtils.formatDate(proMonitoringStatus.resolved) +
                            "  -  " + context.getString(R.string.event_dismissed)
                    val instructions = context.getString(R.string.event_dismissed_no_person_seen_by_our_dispatch_center)

                    rows.add(buildRow(dated, instructions))
                }
                EventKind.AUTHORITIES_NOTIFIED -> {
                    val dated = DateUtils.formatDate(proMonitoringStatus.dispatched) +
                            "  -  " + context.getString(R.string.authorities_notified)
                    val instructions = context.getString(R.string.first_responder_have_been_notified)

                    rows.add(buildRow(dated, instructions))
                }
                EventKind.AUTO_ESCALATED -> {
                    val dated = DateUtils.formatDate(proMonitoringStatus.resolved) +
                            "  -  " + context.getString(R.string.event_auto_escalated)
                    val instructions = context.getString(R.string.no_action_taken_by_location_members)

                    rows.add(buildRow(dated, instructions))
                }
                EventKind.EVENT_CLOSED -> {
                    rows.add(buildRow("", ""))
                }
            }
        }
        return rows
    }

    /**
     * Assigned only in bindProStatus, so reading adapter before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventAdapter: LayoutItemAdapter

    val adapter: LayoutItemAdapter get() = eventAdapter

    /**
     * Must be set before buildEventRows runs; bindProStatus assigns it just before building the
     * rows.
     */
    lateinit var proMonitoringStatus: Incident

    /**
     * Creates a new adapter on each call, so a view holding the old adapter must read adapter
     * again after binding.
     */
    fun bindProStatus(proStatus: Incident) {
        eventAdapter = LayoutItemAdapter(R.layout.promon_entry_event_row, context)
        proMonitoringStatus = proStatus
        val eventTypes: List<EventKind> = proStatus.eventTypes
        val items = buildEventRows(eventTypes)
        eventAdapter.items = items
    }
}
