package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.MfaApi
import app.data.repository.ProfileRepository
import app.database.MfaDatabaseService
import mfa.MfaCreateRequest
import mfa.MfaDevice
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Several methods return MutableLiveData<Any>, which holds either the result object or the
 * RetrofitError. Callers must check the type of the emitted value.
 */
class MfaRepositoryImpl(
    private val context: Context
) : ProfileRepository {

    override fun getProfiles(): MutableLiveData<List<MfaDevice>> {
        return getCachedMfaDevices()
    }

    override fun fetchProfiles(): MutableLiveData<Result<List<MfaDevice>>> {
        return fetchMfaDevices()
    }

    override fun createProfile(type: String, phone: String): MutableLiveData<Any> {
        return sendRequest(buildRequest(type, phone))
    }

    override fun isProfileValid(user: String, password: String): MutableLiveData<Boolean> {
        return performLogin(user, password)
    }

    override fun updateProfile(otp: String, i: Int): MutableLiveData<Any> {
        return submitOtpForDevice(otp, i)
    }

    override fun deleteProfile(otp: String, i: Int): MutableLiveData<Any> {
        return submitOtp(otp, i)
    }

    override fun isProfileSetupComplete(): MutableLiveData<Boolean> {
        return fetchMfaStatus()
    }

    private fun buildRequest(type: String, phone: String): MfaCreateRequest {
        val mfaCreateRequest = MfaCreateRequest()
        mfaCreateRequest.setType(type)
        mfaCreateRequest.setPhone(phone)
        // New authenticators are always created enabled, whatever the caller wants.
        mfaCreateRequest.setEnabled(true)
        return mfaCreateRequest
    }

    private fun sendRequest(mfaCreateRequest: MfaCreateRequest): MutableLiveData<Any> {
        val result = MutableLiveData<Any>()
        MfaApi.createAuthenticator(mfaCreateRequest, object : Callback<MfaDevice> {
            override fun success(mfaDevice: MfaDevice, response: Response) {
                // The created device is added to the cache as a one-element list without clearing
                // the cache, so devices already cached stay.
                val mfaDevices = ArrayList<MfaDevice>()
                mfaDevices.add(mfaDevice)
                cacheMfaDevices(mfaDevices)
                result.setValue(mfaDevice)
            }

            override fun failure(retrofitError: RetrofitError) {
                result.setValue(retrofitError)
            }
        })
        return result
    }

    fun clearCache() {
        MfaDatabaseService.deleteMfa(context)
    }

    fun submitOtp(otp: String, i: Int): MutableLiveData<Any> {
        val result = MutableLiveData<Any>()
        MfaApi.deleteAuthenticator(otp, i, object : Callback<String?> {
            override fun success(id: String?, response: Response) {
                // The whole MFA cache is cleared, not just device i. The result is emitted before
                // the clear runs.
                result.setValue(true)
                clearCache()
            }

            override fun failure(retrofitError: RetrofitError) {
                result.setValue(retrofitError)
            }
        })
        return result
    }

    fun fetchMfaDevices(): MutableLiveData<Result<List<MfaDevice>>> {
        val result = MutableLiveData<Result<List<MfaDevice>>>()
        MfaApi.listAuthenticators(object : Callback<List<MfaDevice>> {
            override fun success(mfaDevice: List<MfaDevice>, response: Response) {
                // Clearing before inserting makes the cache match the server list exactly, so
                // devices removed on the server drop out. An empty list leaves the cache empty.
                clearCache()
                cacheMfaDevices(mfaDevice)
                result.setValue(Result.success(mfaDevice))
            }

            override fun failure(retrofitError: RetrofitError) {
                result.setValue(Result.failure(retrofitError))
            }
        })
        return result
    }

    fun getCachedMfaDevices(): MutableLiveData<List<MfaDevice>> {
        return MfaDatabaseService.getMfa(context)
    }

    fun cacheMfaDevices(list: List<MfaDevice>) {
        MfaDatabaseService.insertMfa(context, list)
    }

    private fun performLogin(user: String, password: String): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        MfaApi.submitCredentials(user, password, object : Callback<String> {
            override fun success(id: String, response: Response) {
                result.setValue(true)
            }

            override fun failure(retrofitError: RetrofitError) {
                // Any failure, including network errors, maps to false, so a caller cannot tell
                // rejected credentials from an unreachable server.
                result.setValue(false)
            }
        })
        return result
    }

    /**
     * The status is true only if a challenge is sent successfully. Any error reads as setup not
     * complete.
     */
    fun fetchMfaStatus(): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        MfaApi.sendChallenge(object : Callback<String> {
            override fun success(id: String, response: Response) {
                result.setValue(true)
            }

            override fun failure(retrofitError: RetrofitError) {
                result.setValue(false)
            }
        })
        return result
    }

    fun cacheMfaDevice(mfaDevice: MfaDevice) {
        MfaDatabaseService.updateMfa(context, mfaDevice)
    }

    fun submitOtpForDevice(otp: String, i: Int): MutableLiveData<Any> {
        val result = MutableLiveData<Any>()
        MfaApi.updateAuthenticator(otp, i, object : Callback<MfaDevice> {
            override fun success(mfaDevice: MfaDevice, response: Response) {
                // The updated device is emitted first and then written over its cached copy.
                result.setValue(mfaDevice)
                cacheMfaDevice(mfaDevice)
            }

            override fun failure(retrofitError: RetrofitError) {
                result.setValue(retrofitError)
            }
        })
        return result
    }

    companion object {
        @Volatile
        private var instance: ProfileRepository? = null

        /**
         * The same double-checked singleton as LocationRepositoryImpl: the first context passed is
         * kept.
         */
        fun getInstance(context: Context): ProfileRepository {
            return instance ?: synchronized(this) {
                instance ?: MfaRepositoryImpl(context).also { instance = it }
            }
        }
    }
}
