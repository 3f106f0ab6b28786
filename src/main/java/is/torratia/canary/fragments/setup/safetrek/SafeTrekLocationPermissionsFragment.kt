/*
 * Gates the SafeTrek setup step on device location. A tap on the allow action first makes sure
 * location services are on, then asks for coarse and fine location. Once either is granted, a
 * customer already connected goes to the PIN screen, and any other customer gets a web page to
 * connect. The web page's result carries access and refresh tokens, which are stored in the
 * fragment arguments before the button press screen is shown. The hide action turns the SafeTrek
 * experience off in the session settings, shows a closing dialog, and saves the settings to the
 * server and then to the local database.
 */
package `is`.torratia.canary.fragments.setup.safetrek

import app.account.CustomerSession
import app.analytics.Analytics
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import util.DialogUtils as DialogHelper
import app.animation.PermissionUtils
import app.animation.UrlBuilder
import api.CustomerApi
import app.database.CustomerDatabaseService
import app.databinding.SafetrekLocationPermissionsBinding
import `is`.torratia.canary.fragments.safetrek.SafeTrekPinFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.WebActivity
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class SafeTrekLocationPermissionsFragment : SettingsFragment(), View.OnClickListener {

    /**
     * View Binding
     */
    private lateinit var binding: SafetrekLocationPermissionsBinding

    override val title: String
        get() = ""

    /*============================
    * Private Vars
    ================================*/
    private var permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionsResult(permissions)
        }

    /*============================
    * Methods
    ================================*/
    private fun requestLocationPermissions() {
        // With location services off, the user is sent to the system location settings and nothing
        // is requested; the early return keeps a permission prompt from opening on top of that
        // screen.
        if (!PermissionUtils.isLocationEnabled(this.context)) {
            val intent = Intent().apply {
                action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            }
            startActivity(intent)
            return
        }

        if (!PermissionUtils.hasLocationPermissions(this.context)) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        } else {
            // Permissions already granted skip the prompt and reuse the granted path through a
            // one-entry map that marks fine location as allowed.
            onPermissionsResult(mapOf(Manifest.permission.ACCESS_FINE_LOCATION to true))
        }
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // Any single grant counts: for example {coarse: true, fine: false} gives true, so
        // approximate location alone is enough to continue.
        val hasPermissions = permissions.values.contains(true)

        // A denial goes back through requestLocationPermissions only with location switched off,
        // so that user is sent to the settings screen again and a refusal is not asked again.
        if (!hasPermissions) {
            if (!PermissionUtils.isLocationEnabled(this.context)) requestLocationPermissions()
        } else {
            // A customer whose settings show SafeTrek connected goes straight to the PIN screen;
            // every other customer first goes through the connect web page.
            if (CustomerSession.getCurrentCustomerSettings().safetrekConnected) {
                host.pushFragmentForResult(newFragmentInstance(SafeTrekPinFragment::class.java), 1)
            } else {
                val safetrekUrl = UrlBuilder.getSafetrekConnectUrl()
                val title = getString(R.string.connect_safetrek)
                val intent = WebActivity.newInstance(context, safetrekUrl, title, true)
                // The request code ties this launch to the check in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_SAFETREK_WEBVIEW)
            }
        }
    }

    private fun onCloseClicked(view: View?) = activity?.finish()

    /*============================
    * Overrides
    ================================*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only the SafeTrek web page result with a returned intent is handled; a result without a
        // data URI falls through the let and nothing happens.
        if (requestCode == REQUEST_CODE_SAFETREK_WEBVIEW && intent != null) {
            val resultUri = intent.data
            resultUri?.let {
                // A returned URI ending in ?access_token=a&refresh_token=b stores "a" and "b"; an
                // absent parameter stores null under its key, and requireArguments throws if the
                // fragment was created without arguments.
                val accessToken = it.getQueryParameter("access_token")
                val refreshToken = it.getQueryParameter("refresh_token")
                requireArguments().putString("access_token", accessToken)
                requireArguments().putString("refresh_token", refreshToken)
                showFragmentForResult(newFragmentInstance(SafeTrekButtonPressFragment::class.java), 5)
            }
        }
    }

    override fun onSetupSkipped() {}

    override fun onClick(view: View) {
        when(view.id) {
            R.id.hide_btn -> {
                Analytics.logEvent("panic_button", "member_setup_hide")

                /*============================
                 * Disable Safetrek Experience
                 ================================*/
                CustomerSession.getCurrentCustomerSettings().displaySafetrekExperience = false
                // The setting has already changed in the in-memory session; the dialog's button
                // finishes the activity, while the server save below starts at once, whatever the
                // user does with the dialog.
                DialogHelper.showSimpleDialog(requireContext(), {
                    onCloseClicked(it)
                },
                null,
                getString(R.string.if_you_change_your_mind_preferences),
                null,
                getString(R.string.okay),
                null)

                // Taken before the asynchronous call so the callback does not need requireContext,
                // which throws once the fragment is detached.
                val appContext = requireContext().applicationContext
                CustomerApi.updateCustomerSettings(CustomerSession.getCurrentCustomerSettings(), object : Callback<Void> {
                    override fun success(responseBody: Void?, response: Response) {
                        // The settings reach the local database only after the server accepts
                        // them; on failure the session keeps the change but the database does not.
                        CustomerDatabaseService.insertCustomerSettings(appContext, CustomerSession.getCurrentCustomerSettings())
                    }

                    override fun failure(error: RetrofitError) {
                        // We fail silently here.
                    }
                })
            }

            R.id.allows_always_btn -> {
                requestLocationPermissions()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SafetrekLocationPermissionsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.allowButton.setOnClickListener(this)
        binding.denyButton.setOnClickListener(this)
    }

    companion object {
        /**
         * Shared by startActivityForResult and onActivityResult to recognize the SafeTrek web page
         * result.
         */
        private const val REQUEST_CODE_SAFETREK_WEBVIEW = 36980
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops views of the destroyed hierarchy so later lookups find views of the next
        // one.
        clearViewCache()
    }

    /**
     * View Cache
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() = viewCache.clear()

    fun findCachedView(viewId: Int): View? {
        // Only views that were found are cached, so an id missing from the current view is
        // searched for again on the next call.
        return viewCache[viewId] ?: run {
            val foundView: View? = view?.findViewById(viewId)
            if (foundView != null) viewCache[viewId] = foundView
            foundView
        }
    }
}
