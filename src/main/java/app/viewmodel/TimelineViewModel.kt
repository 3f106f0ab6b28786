/*
 * Builds timeline lists for a location. Setting locationId re-runs three switchMaps, which fetch
 * the subscription, all recordings and the bookmarked recordings. The subscription and recordings
 * are combined through FilterPastEntries into timeLineEntries, and awayEntries is taken from that.
 * starredEntries is filtered from the unfiltered recordings, so it can include entries from before
 * the timeline start.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.data.repository.ContactRepository
import app.data.repository.SafetyPlanRepository
import app.devices.combineWith
import app.recording.Recording
import app.subscription.DeviceSubscription
import java.util.ArrayList
import java.util.Date

class TimelineViewModel(entryRepository: ContactRepository, subscriptionRepository: SafetyPlanRepository) : ViewModel() {

    // properties
    private val entryRepository: ContactRepository = entryRepository
    private val subscriptionRepository: SafetyPlanRepository = subscriptionRepository

    // public properties
    val locationId = MutableLiveData<Int>()

    /**
     * Each new locationId drops the previous repository LiveData and observes the one for the new
     * id.
     */
    val subscriptionData: LiveData<DeviceSubscription> = Transformations.switchMap(locationId) {

        return@switchMap subscriptionForLocation(this, it)
    }

    val entries: LiveData<List<Recording>> = Transformations.switchMap(locationId) {

        return@switchMap entriesForLocation(this, it)
    }

    /**
     * combineWith receives FilterPastEntries as its combining function.
     */
    val timeLineEntries: LiveData<List<Recording>> = combineWith(
            subscriptionData, entries, FilterPastEntries)

    val awayEntries: LiveData<List<Recording>> = Transformations.map(timeLineEntries) {

        return@map filterAway(it)
    }

    /**
     * Reads entries, not timeLineEntries, so the timeline start does not apply here.
     */
    val starredEntries: LiveData<List<Recording>> = Transformations.map(entries) {

        return@map filterStarred(it)
    }

    val bookmarkedEntries: LiveData<List<Recording>> = Transformations.switchMap(locationId) {

        return@switchMap bookmarkedForLocation(this, it)
    }

    companion object {

        // functions definition
        private fun entriesForLocation(owner: TimelineViewModel, locationId: Int): LiveData<List<Recording>> =
            owner.entryRepository.getContacts(locationId)

        private fun subscriptionForLocation(owner: TimelineViewModel, locationId: Int): LiveData<DeviceSubscription> =
            owner.subscriptionRepository.getSafetyPlan(locationId)

        private fun bookmarkedForLocation(owner: TimelineViewModel, locationId: Int): LiveData<List<Recording>> =
            owner.entryRepository.getFavoriteContacts(locationId)

        private fun filterStarred(entries: List<Recording>?): List<Recording>? {
            // Null input gives null; otherwise the result is a new list of starred items in their
            // original order.
            return entries?.let { list ->
                ArrayList<Recording>().apply {
                    for (item in list) {
                        if (item.isStarred)
                            this.add(item)
                    }
                }
            }
        }

        private fun filterAway(entries: List<Recording>?): List<Recording>? {
            return entries?.let { list ->
                ArrayList<Recording>().apply {
                    for (item in list) {
                        // An exact, case-sensitive match, so "Away" is not kept.
                        if (item.locationMode == "away")
                            this.add(item)
                    }
                }
            }
        }
    } // functions

    // classes definition
    private object FilterPastEntries :
            ((DeviceSubscription?, List<Recording>?) -> List<Recording>?) {

        override fun invoke(subscription: DeviceSubscription?, entries: List<Recording>?)
                : List<Recording>? {

            var filteredEntries: List<Recording>? = null
            entries?.let {
                filteredEntries = ArrayList<Recording>().apply {
                    for (item in it) {
                        // With no subscription or no timelineStart, the cutoff is the current
                        // time, read again for each item.
                        val filter = subscription?.timelineStart ?: Date()
                        // Strictly after: with a cutoff of 10:00, entries at 9:59, 10:00 and 10:01
                        // keep only 10:01.
                        if (item.startTime.after(filter))
                            this.add(item)
                    }
                }
            }
            // Null when the entries are null; otherwise a list that may be empty.
            return filteredEntries
        }
    }
}
