/*
 * Wraps a profile repository for multi-factor setup, verification and status. mfaDevices() fetches
 * the device list and, on success, copies it into a private holder that mfaEnabled maps to a flag.
 * So mfaEnabled changes only while a mfaDevices() result is being observed. verifyMfa and
 * updateMfa each start a fresh fetch and, for each emission, act on the first device in the list.
 * When there is no device, they return a LiveData holding a Throwable.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.data.repository.ProfileRepository
import mfa.MfaDevice

class MfaViewModel (repository: ProfileRepository) : ViewModel() {

    private val mfaRepository = repository

    /**
     * Written only by storeMfaStatuses, which runs only inside the mfaDevices() map.
     */
    private val mfaStatuses: MutableLiveData<List<MfaDevice>> = MutableLiveData()

    /**
     * Has no value until a successful mfaDevices() emission sets mfaStatuses.
     */
    val mfaEnabled: LiveData<Boolean> = Transformations.map(mfaStatuses) {

        return@map hasEnabledDevice(it)
    }

    fun setupMfa(type: String, phone: String): MutableLiveData<Any> {
        return mfaRepository.createProfile(type, phone)
    }

    fun verifyMfa(otp: String): LiveData<Any> {

        // switchMap drops the previous inner LiveData on each new fetch emission, so only the call
        // made for the latest device list is forwarded.
        val callVerification = Transformations.switchMap(mfaRepository.fetchProfiles()) {

            verifyMfaDevice(this, otp, it)
        }

        return callVerification
    }

    /**
     * Same flow as verifyMfa, but it ends in updateProfile, with the otp string passed as that
     * call's first argument.
     */
    fun updateMfa(otp: String): LiveData<Any> = Transformations.switchMap(mfaRepository.fetchProfiles()) {

        requestOtpForDevice(this, otp, it)
    }

    fun mfaDevices(): LiveData<Result<List<MfaDevice>>?> = Transformations.map(mfaRepository.fetchProfiles()) { status ->

        return@map storeMfaStatuses(this, status)
    }

    fun mfaPreference(): MutableLiveData<Boolean> = mfaRepository.isProfileSetupComplete()

    fun enableMfa(userName: String, password: String): MutableLiveData<Boolean> {
        return mfaRepository.isProfileValid(userName, password)
    }

    // function section
    companion object {

        /**
         * True when at least one device is both enabled and verified. A null list or an empty list
         * gives false.
         */
        private fun hasEnabledDevice(mfaDevices: List<MfaDevice>?): Boolean {
            return mfaDevices?.any {
                it.isEnabled && it.isVerified
            } ?: false
        }

        /**
         * A failed or null result leaves the last good list in place. The result is returned
         * unchanged, so the caller also sees failures.
         */
        private fun storeMfaStatuses(owner: MfaViewModel, status: Result<List<MfaDevice>>?): Result<List<MfaDevice>>? {
            val statuses = status?.getOrNull()
            if (statuses != null) {
                owner.mfaStatuses.value = statuses
            }
            return status
        }

        private fun verifyMfaDevice(owner: MfaViewModel, authCode: String,
                                    status: Result<List<MfaDevice>>?): LiveData<Any> {

            val mfaData = MutableLiveData<List<MfaDevice>>()

            status?.getOrNull()?.let {
                mfaData.value = it
            }

            // Only the first device is used; with two devices, the second is never acted on.
            val mftDId = mfaData.value?.let {
                it.firstOrNull()
            }

            // If the fetch failed or the list was empty, the caller gets a LiveData holding a
            // Throwable and no repository call is made.
            return if (mftDId == null) {
                MutableLiveData<Any>(Throwable())
            } else {
                // Gets the code and the first device's id, and returns the repository's LiveData
                // as it is.
                owner.mfaRepository.deleteProfile(authCode, mftDId.id())
            }
        }

        private fun requestOtpForDevice(owner: MfaViewModel, accountId: String,
                                        status: Result<List<MfaDevice>>?): LiveData<Any> {

            val mfaData = MutableLiveData<List<MfaDevice>>()

            status?.getOrNull()?.let {
                mfaData.value = it
            }

            val mftDId = mfaData.value?.let {
                it.firstOrNull()
            }

            return if (mftDId == null) {
                MutableLiveData<Any>(Throwable())
            } else {
                // The otp from updateMfa arrives here as accountId and is passed on unchanged.
                owner.mfaRepository.updateProfile(accountId, mftDId.id())
            }
        }
    }
}
