package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.EventApi
import api.TimelineApi
import app.data.repository.ContactRepository
import app.database.DatabaseHolder
import app.database.DeviceDatabaseService
import app.database.ThumbnailService as DeviceStatusSource
import app.database.EntryDatabaseService
import app.database.LabelDatabaseService
import app.database.LocationStore
import app.database.SubscriptionDatabaseService
import app.event.Event
import app.label.Label
import app.media.Event as MediaEvent
import app.location.Location2
import app.recording.EntryPage
import app.recording.Recording
import kotlinx.coroutines.launch
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import java.util.Date
import java.util.concurrent.TimeUnit

class EntryRepositoryImpl(private val context: Context) : ContactRepository {
    /**
     * Page size shared by the modified-entries feed and the bookmark requests.
     */
    private val pageSize = 50

    override fun getContacts(locationId: Int): LiveData<List<Recording>> {
        val liveData = MediatorLiveData<List<Recording>>()
        DatabaseHolder.databaseScope.launch {
            val entries = EntryDatabaseService.instance.getEntriesForLocation(context, locationId)
            liveData.postValue(entries)
        }
        return liveData
    }

    override fun fetchContacts(locationId: Int): LiveData<Result<List<Recording>>> {
        val result = MediatorLiveData<Result<List<Recording>>>()
        // These database reads run on the calling thread, unlike the reads in getContacts.
        val latest = EntryDatabaseService.getLatestModifiedDate(context, locationId)
        val startDate = latest ?: SubscriptionDatabaseService.getActivationDate(context, locationId)
        // Starts one second after the newest stored modification, e.g. 10:00:00.000 becomes
        // 10:00:01.000. With no stored entries it starts one second after the activation date.
        val startWithBuffer = Date(startDate!!.time + TimeUnit.SECONDS.toMillis(1))
        val allEntries = arrayListOf<Recording>()

        // The callback runs once per page. Pages collect in allEntries until the last one arrives.
        fetchTimelinePage(startWithBuffer, locationId, null, object : Callback<EntryPage> {
            override fun success(page: EntryPage, response: Response) {
                allEntries.addAll(page.entries)
                // Only the last page, the one with no next token, triggers the sort and the save.
                if (page.pagination.nextToken == null) {
                    // Ascending by modified time. compareValues puts null values first.
                    val sorted = allEntries.sortedWith(Comparator { a, b -> compareValues(a.modified, b.modified) })
                    // The observer runs on every emission of the save LiveData, not just once.
                    result.addSource(EntryDatabaseService.saveEntriesWithStatus(context, sorted, 1)) {
                        publishSortedEntries(this@EntryRepositoryImpl, locationId, result, sorted, it)
                    }
                }
            }

            override fun failure(error: RetrofitError) {
                // A failure on any page ends paging. Entries from earlier pages are then never
                // saved.
                result.value = Result.failure(error)
            }
        })

        return result
    }

    override fun getLinkedAccounts(entryId: String): MutableLiveData<List<MediaEvent>> {
        val mediaList = MutableLiveData<List<MediaEvent>>()
        DatabaseHolder.databaseScope.launch {
            val thumbnails = DeviceStatusSource.getThumbnailsForEntry(context, entryId)
            for (event in thumbnails) {
                // An event whose device is not found keeps its original fields but is still
                // posted.
                val device = DeviceDatabaseService.getDeviceByUuid(context, event.getNormalizedDeviceId())
                device ?: continue

                val subscription = SubscriptionDatabaseService.getSubscription(device.locationId)
                val hours = subscription.getTimelineHours(device.serialNumber)
                // 8 when the subscription has full video for this device, otherwise 0.
                val maxImages = if (subscription.isFullVideoForProfile(device.serialNumber)) 8 else 0

                event.thumbnailUrl = device.name
                event.position = device.getFrontImageRes()
                event.description = device.serialNumber
                event.mediaType = device.deviceId
                event.thumbnailSize = hours
                event.count = maxImages
            }
            mediaList.postValue(thumbnails)
        }
        return mediaList
    }

    override fun getContact(entryId: String): LiveData<Recording> {
        val result = MediatorLiveData<Recording>()
        result.addSource(EntryDatabaseService.getEntryFromEntryIdAsync(context, entryId)) { entry ->
            fillEntryData(entryId, result, this, entry)
        }
        return result
    }

    override fun getContactHistory(entryId: String): MutableLiveData<Result<List<Event>>> {
        val result = MutableLiveData<Result<List<Event>>>()
        EventApi.getEvents(entryId, object : Callback<List<Event>> {
            override fun success(events: List<Event>, response: Response) {
                result.setValue(Result.success(events))
            }

            override fun failure(error: RetrofitError) {
                result.setValue(Result.failure(error))
            }
        })
        return result
    }

    override fun getContactPreferences(locationId: Int): MutableLiveData<Location2> {
        val result = MutableLiveData<Location2>()
        // setValue runs synchronously here, so this must be called on the main thread. An unknown
        // location leaves the LiveData without a value.
        LocationStore.findByIdWithContext(context, locationId)?.let { result.value = it }
        return result
    }

    override fun getFavoriteContacts(locationId: Int): LiveData<List<Recording>> {
        val favorites = MediatorLiveData<List<Recording>>()
        val allFavorites = arrayListOf<Recording>()

        DatabaseHolder.databaseScope.launch {
            // When entries of type 3 are already stored, an empty list is posted and no request is
            // made.
            if (EntryDatabaseService.hasEntries(context, locationId, 3)) {
                favorites.postValue(emptyList())
            } else {
                val latest = EntryDatabaseService.getFirstEntryOfType(context, 3, locationId)
                var endDate = latest?.startTime
                if (endDate == null) {
                    endDate = Date()
                } else {
                    // Ends one millisecond before the stored entry's start, e.g. 10:00:00.500
                    // becomes 10:00:00.499. With no such entry it ends now.
                    endDate = Date(endDate.time - 1)
                }

                var page: EntryPage
                try {
                    // The range starts at the epoch, so every bookmark before endDate is
                    // requested.
                    page = TimelineApi.getBookmarks(Date(0), endDate, locationId, pageSize, null)
                } catch (error: RetrofitError) {
                    // On failure nothing is posted, so observers receive no value.
                    return@launch
                }

                // Each page is added before the next one is requested. The final page, with a null
                // token, is added after the loop.
                while (page.pagination.nextToken != null) {
                    allFavorites.addAll(page.entries)
                    try {
                        page = TimelineApi.getBookmarks(Date(0), endDate, locationId, pageSize, page.pagination.nextToken)
                    } catch (error: RetrofitError) {
                        return@launch
                    }
                }

                allFavorites.addAll(page.entries)
                val sorted = allFavorites.sortedWith(BookmarkOrderComparator())
                for (entry in sorted) {
                    EntryDatabaseService.saveEntry(context, entry, 3)
                }
                // Posted only after every entry has been saved.
                favorites.postValue(sorted)
            }
        }
        return favorites
    }

    override fun getContactName(entryId: String): LiveData<String> {
        val name = MutableLiveData<String>()
        // Read and set on the calling thread, which must be the main thread.
        name.value = LabelDatabaseService.joinLabelNames(context, entryId)
        return name
    }

    override fun syncContact(entryId: String, starred: Boolean): MutableLiveData<Result<Recording>> {
        val result = MutableLiveData<Result<Recording>>()
        TimelineApi.updateEntryFlag(entryId, starred, object : Callback<Recording> {
            override fun success(entry: Recording, response: Response) {
                // The local starred flag changes only after the server accepts the update. A
                // failure leaves it unchanged.
                EntryDatabaseService.setStarred(context, entryId, starred)
                result.setValue(Result.success(entry))
            }

            override fun failure(error: RetrofitError) {
                result.setValue(Result.failure(error))
            }
        })
        return result
    }

    fun getLabels(entryId: String): LiveData<List<Label>> {
        val labels = MutableLiveData<List<Label>>()
        labels.value = LabelDatabaseService.getLabelsForEntry(context, entryId)
        return labels
    }

    fun fetchTimelinePage(
        startDate: Date,
        locationId: Int,
        paginationKey: String?,
        callback: Callback<EntryPage>
    ) {
        // The end date is taken fresh for each page request, so later pages use a later end time.
        TimelineApi.getModifiedFeed(startDate, Date(), locationId, pageSize, paginationKey, object : Callback<EntryPage> {
            override fun success(page: EntryPage, response: Response) {
                val nextToken = page.pagination.nextToken
                if (nextToken != null) {
                    // The next request starts before this page is passed on. The responses are
                    // asynchronous, so pages still reach the callback in order.
                    fetchTimelinePage(startDate, locationId, nextToken, callback)
                }
                callback.success(page, response)
            }

            override fun failure(error: RetrofitError) {
                callback.failure(error)
            }
        })
    }

    companion object {
        @Volatile
        private var instance: ContactRepository? = null

        fun getInstance(context: Context): ContactRepository {
            // Double-checked locking. The context of the first caller is kept for the life of the
            // process.
            return instance ?: synchronized(this) {
                instance ?: EntryRepositoryImpl(context)
                .also { instance = it }
            }
        }

        private fun fillEntryData(
            entryId: String,
            result: MediatorLiveData<Recording>,
            repository: EntryRepositoryImpl,
            entry: Recording?
        ) {
            // When the entry is not stored, it is fetched, saved with status 1 and emitted. A
            // fetch failure emits null.
            if (entry == null) {
                TimelineApi.getEntry(entryId, object : Callback<Recording> {
                    override fun success(fetchedEntry: Recording, response: Response) {
                        val context = repository.context
                        EntryDatabaseService.saveEntry(context, fetchedEntry, 1)
                        result.setValue(fetchedEntry)
                    }

                    override fun failure(error: RetrofitError) {
                        result.setValue(null)
                    }
                })
            } else {
                result.setValue(entry)
            }
        }

        private fun publishSortedEntries(
            repository: EntryRepositoryImpl,
            locationId: Int,
            result: MediatorLiveData<Result<List<Recording>>>,
            sorted: List<Recording>,
            cleanupComplete: Boolean?
        ) {
            // Runs on each emission of the save source, before the sorted list is reported.
            EntryDatabaseService.removeStaleEntries(repository.context, locationId)
            result.setValue(Result.success(sorted))
        }

    }

    private class BookmarkOrderComparator : Comparator<Recording> {
        override fun compare(first: Recording, second: Recording): Int {
            return compareValues(first.modified, second.modified)
        }
    }
}
