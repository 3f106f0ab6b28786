package app.data.repository

import androidx.lifecycle.MutableLiveData
import mfa.MfaDevice

/**
 * Repository for profile and identity related data.
 */
interface ProfileRepository {
    /**
     * Observe profiles.
     */
    fun getProfiles(): MutableLiveData<List<MfaDevice>>

    /**
     * Fetch profiles.
     */
    fun fetchProfiles(): MutableLiveData<Result<List<MfaDevice>>>

    /**
     * Remove a profile for an account.
     */
    fun deleteProfile(accountId: String, profileId: Int): MutableLiveData<Any?>

    /**
     * Update a profile value.
     */
    fun updateProfile(accountId: String, profileId: Int): MutableLiveData<Any?>

    /**
     * A nullable Boolean, so observers must treat null separately from false.
     */
    fun isProfileValid(mfa: String, password: String): MutableLiveData<Boolean?>

    /**
     * The emitted type is Any?, so callers decide how to interpret it.
     */
    fun createProfile(mfa: String, password: String): MutableLiveData<Any?>

    /**
     * Validate profile setup completion.
     */
    fun isProfileSetupComplete(): MutableLiveData<Boolean?>
}
