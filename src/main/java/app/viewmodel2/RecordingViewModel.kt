package app.viewmodel2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.device.Device
import app.media.Event
import app.recording.Recording

/**
 * An [ViewModel] for [Recording].
 */
class RecordingViewModel(context: Context) : ViewModel() {

    val recordings: app.data.repository.DeviceRepository
    val cameras : app.data.repository.ContactRepository
    val thumbnails: app.data.repository.SafetyRepository

    init {
        this.recordings = app.repository.ProSetupRepositoryImpl.getInstance(context)
        this.cameras = app.repository.EntryRepositoryImpl.getInstance(context)
        this.thumbnails = app.repository.DeviceRepositoryImpl.getInstance(context)
    }

    /// Current recording.
    val entry = MutableLiveData<Recording>()
    /**
     * Name loaded for the current recording's [Recording.startId].
     */
    val deviceUuid : LiveData<String> by lazy {
        // A null startId becomes "", so the lookup always gets a non-null key, and the name is
        // loaded again each time entry changes.
        Transformations.map(entry) { it.startId ?: "" }.switchMap { cameras.getContactName(it) }
    }
    /*
     * Lookup source currently attached to selected.
     */
    private var selectedSource: LiveData<*>? = null
    /**
     * Whether the item loaded for the current recording's start id has the same entry id.
     */
    val selected: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(entry) { origEntry ->
                selectedSource?.let { removeSource(it) }
                val lookup = recordings.getDeviceByUuid(origEntry.startId ?: "")
                selectedSource = lookup
                addSource(lookup) {
                    val contactId = it?.entryId
                    // True only when an item was loaded and its entryId equals this recording's
                    // startId.
                    value = it != null && contactId != null && contactId == (origEntry.startId)
                }
            }
        }
    }
    /**
     * Thumbnails of the current recording.
     */
    val thumbnailList: LiveData<List<Event>> = Transformations.switchMap(entry) { cameras.getLinkedAccounts(it.startId ?: "") }

    /**
     * Returns the device id at [position] of the given recording, or an empty string.
     */
    fun getLabelAt(position: Int, entry: Recording) : String {
        // getOrNull turns a negative or out-of-range position into "" rather than throwing.
        return entry.devices?.let{it.getOrNull(position)} ?: ""
    }

    /**
     * Device at the given position of the current recording's devices.
     */
    fun getDeviceForPosition(position: Int) : LiveData<Device> {
        // Each call builds a new chain that follows entry, so the device is looked up again
        // whenever the recording changes.
        return entry.map { getLabelAt(position, it) }.switchMap { thumbnails.getUser(it) }
    }

    /**
     * Sets the current recording.
     *
     * @param entry  Recording to show.
     */
    fun setEntry(entry: Recording) {
        // LiveData.setValue must be called on the main thread.
        this.entry.value = entry
    }
}
