/*
 * Declares contact operations as LiveData. Get-methods observe contacts by device or profile id,
 * while fetch and sync calls wrap their outcome in Result.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location.Location2
import app.media.Event
import app.recording.Recording

interface ContactRepository {
    fun getContacts(deviceId: Int): LiveData<List<Recording>>

    fun getFavoriteContacts(deviceId: Int): LiveData<List<Recording>>

    fun getContact(profileId: String): LiveData<Recording>

    fun getLinkedAccounts(profileId: String): MutableLiveData<List<Event>>

    fun fetchContacts(deviceId: Int): LiveData<Result<List<Recording>>>

    /**
     * Uses the fully qualified app.event.Event, a different type from the imported app.media.Event
     * that getLinkedAccounts emits.
     */
    fun getContactHistory(profileId: String): MutableLiveData<Result<List<app.event.Event>>>

    /**
     * Emits nothing for an unknown location.
     */
    fun getContactPreferences(deviceId: Int): MutableLiveData<Location2>

    fun syncContact(profileId: String, isEnabled: Boolean): LiveData<Result<Recording>>

    fun getContactName(profileId: String): LiveData<String>
}
