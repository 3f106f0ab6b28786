/*
 * Runs MfaViewModel against a local ApiServer under Robolectric with a real signed-in session.
 * Before each test, the server starts and its base URL goes into both the "url" preference and
 * UrlBuilder. An account is then registered on the server, and the tokens from OAuthApi.login are
 * put into TokenStore, so the repository's calls carry them. The tests read asynchronous answers
 * through await and valueOf, which run the main looper until a condition holds or ten seconds
 * pass.
 */
package app.viewmodel

import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import api.OAuthApi
import app.animation.UrlBuilder
import app.repository.MfaRepositoryImpl
import auth.TokenStore
import mfa.MfaDevice
import oauth.OAuthResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import stubs.server.ApiServer

/**
 * Two-factor sign-in as MfaViewModel decides it through MfaRepositoryImpl and the stand-in server:
 * an authenticator turns MFA on only once it is verified, and a rejected phone number reaches the
 * caller as the server's error.
 */
@RunWith(RobolectricTestRunner::class)
class MfaViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ApiServer()

    @Before
    fun start() {
        server.start()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("url", server.baseUrl()).commit()
        UrlBuilder.baseUrl = server.baseUrl()
        server.signUp(EMAIL, PASSWORD, "Ana", "Lee")
        // Holds either the OAuthResponse or the RetrofitError, so a failed login ends the wait and
        // the cast below fails the setup with a ClassCastException instead of a timeout.
        var tokens: Any? = null
        OAuthApi.login(EMAIL, PASSWORD, object : Callback<OAuthResponse> {
            override fun success(response: OAuthResponse, r: Response?) {
                tokens = response
            }

            override fun failure(error: RetrofitError) {
                tokens = error
            }
        })
        await { tokens != null }
        val response = tokens as OAuthResponse
        TokenStore.setAccessToken(response.accessToken)
        TokenStore.setRefreshToken(response.refreshToken)
    }

    @After
    fun stop() {
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            // Callbacks and LiveData updates posted to the main looper run only when Robolectric
            // idles it here, so without this the condition could not change.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun <T> valueOf(data: LiveData<T>): T {
        // NONE means nothing has arrived yet, so a LiveData that emits null still ends the wait.
        var value: Any? = NONE
        data.observeForever { value = it }
        await { value !== NONE }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    @Test
    fun anAuthenticatorTurnsMfaOnOnlyOnceVerified() {
        val viewModel = MfaViewModel(MfaRepositoryImpl(app))
        val enabled = mutableListOf<Boolean>()
        viewModel.mfaEnabled.observeForever { enabled += it }

        // A valid number makes setupMfa answer with the created MfaDevice.
        val created = valueOf(viewModel.setupMfa("sms", "555 010 2030"))
        assertTrue(created is MfaDevice)
        assertTrue(valueOf(viewModel.mfaDevices())!!.isSuccess)
        // Creating the device alone leaves MFA off: the only emission so far is false.
        assertEquals(listOf(false), enabled)

        server.enableMfa(EMAIL, "555 010 4050")
        assertTrue(valueOf(viewModel.mfaDevices())!!.isSuccess)
        // After the server turns MFA on for the account, the next device fetch appends true,
        // giving the two values in order.
        assertEquals(listOf(false, true), enabled)
    }

    @Test
    fun aRejectedPhoneNumberReachesTheCallerAsTheServersError() {
        val viewModel = MfaViewModel(MfaRepositoryImpl(app))

        // A two-digit number is refused, and valueOf hands back the error object itself instead of
        // a device.
        val answer = valueOf(viewModel.setupMfa("sms", "12"))

        assertTrue(answer is RetrofitError)
        assertEquals(400, (answer as RetrofitError).response.status)
        // The 400 leaves no authenticator row on the server.
        assertEquals(0, server.table("authenticators").all().size)
    }

    private companion object {
        const val EMAIL = "ana@example.com"
        const val PASSWORD = "secret1"
        val NONE = Any()
    }
}
