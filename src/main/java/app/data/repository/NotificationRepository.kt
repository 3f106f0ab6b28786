package app.data.repository

import androidx.lifecycle.LiveData
import app.emergency.EmergencyContact
import app.location.Location2
import app.location.NightModeConfig

interface NotificationRepository {
    /**
     * Keyed by location, and its emitted value is non-null.
     */
    fun getPreferenceItem(locationId: Int): LiveData<Location2>

    /**
     * Emits nothing when no config is stored.
     */
    fun getPreference(deviceId: Int): LiveData<NightModeConfig>

    /**
     * Keyed by location, like getPreferenceItem.
     */
    fun getEmergencyContacts(locationId: Int): LiveData<List<EmergencyContact>>

    /**
     * Observe all notification preferences.
     */
    fun getPreferences(): LiveData<List<Location2>>

    /**
     * Update a preference value.
     */
    fun updatePreference(preferenceId: Int, key: String, value: Boolean): LiveData<Result<Void>>

    /**
     * Set whether notifications are enabled.
     */
    fun setNotificationsEnabled(deviceId: Int, value: Boolean): LiveData<Result<Void>>

    /**
     * Set whether an alert is enabled.
     */
    fun setAlertEnabled(preferenceId: Int, value: Boolean): LiveData<Result<Void>>

    /**
     * Save a preference.
     */
    fun savePreference(preferenceId: Int, item: NightModeConfig): LiveData<Result<NightModeConfig>>
}
