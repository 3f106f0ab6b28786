/*
 * Shows the first pro setup screen, which asks the user to allow push notifications before moving
 * on to VerifyLocationDetails. onViewCreated builds the view model from the location id in the
 * arguments and sets the progress bar. Tapping allow either opens the system notification settings
 * for this app or, when notifications are already on, logs an analytics event and requests device
 * access. A successful device access result starts loadDevices, and a successful load opens
 * VerifyLocationDetails for a result. onResume sets up the shared header each time the screen
 * returns.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.ids.ViewIds
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import resource.*
import app.animation.ComponentFactory
import app.animation.ProgressBarAnimator
import app.viewmodel.DeviceDetailViewModel as ProSetupViewModel

/**
 * Pro Setup Flow
 *
 * - User is starting initial pro setup process, notify them that we're going to send them push
 * notifications and ask them if it's okay to do that
 *
 */
class AllowNotificationsProSetup : SettingsFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated; clicks use it afterwards, so it is always initialised by then.
     */
    private lateinit var proSetupViewModel: ProSetupViewModel

    override fun onHelpRequested() {
        pushFragment(GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_allow_notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ButtonPlus>(ViewIds.allow_btn).setOnClickListener(this)
        val args = arguments!!
        val locationId = args.getInt(LOCATION_ID_KEY)

        // The factory gets the location id, and the provider scoped to this fragment returns the
        // same view model when the fragment is recreated.
        proSetupViewModel = ViewModelProvider(this,
                ComponentFactory.createCameraSettingsModel(context!!, locationId))
                .get(ProSetupViewModel::class.java)

        // The progress bar starts at 0 for this first step.
        ProgressBarAnimator.animateProgressByScreenFraction(0, activity!!, requireView().findViewById(ViewIds.progress_bar))
    }

    private fun requestAllowNotifications(status: Boolean) {
        // The observer is tied to the view's lifecycle, and each successful click adds a new
        // observation.
        proSetupViewModel.fetchDeviceAccess(status).observe(viewLifecycleOwner, Observer{
            onNotificationStatus(it)
        })
    }

    private fun onNotificationStatus(status: Resource<*>) {
        // Any status other than success is ignored, with no error shown.
        if (Resource.isSuccess(status.status)) {
            observeVerificationStatus()
        }
    }

    private fun observeVerificationStatus() {
        proSetupViewModel.loadDevices().observe(viewLifecycleOwner, Observer{
            onVerificationStatus(it)
        })
    }

    private fun onVerificationStatus(status: Resource<*>) {
        if (Resource.isSuccess(status.status)) {
            // Opens the next step with request code 1.
            showFragmentForResult(newFragmentInstance(VerifyLocationDetails::class.java), 1)
        }
    }

    override fun onClick(v: View?) {
        val id = v!!.id
        if (id == R.id.allow_btn) {
            val notificationManagerCompat = NotificationManagerCompat.from(requireContext())
            // When notifications are off, the user is sent to system settings and must tap again
            // after returning.
            if (notificationManagerCompat.areNotificationsEnabled()) {
                Analytics.logEvent("pm_on_boarding", "pm_allow_notifications")
                requestAllowNotifications(false)
            } else {
                // The package extra makes the settings screen open for this app.
                val settingsIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                startActivity(settingsIntent)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The header is shared, so it is reset before binding to clear state left by the previous
        // screen.
        header.reset()
        header.bind(this, true)
        header.setButtonVisible(true)
        header.setHeaderTitle(R.string.allow_notifications)
    }

    /**
     * Resets and binds the header without setting the title or button visibility that onResume
     * sets.
     */
    fun resetHeader() {
        // reset header
        header.reset()
        header.bind(this, true)
    }

    override fun getScreenName(): String {
        return "pm_allow_notifications"
    }

    companion object Factory {

        /**
         * The same key is used by create() to store the id and by onViewCreated to read it.
         */
        private const val LOCATION_ID_KEY = "location_id"

        fun create(locationId: Int): AllowNotificationsProSetup {
            val allowNotificationsProSetup = AllowNotificationsProSetup()
            val args = Bundle()
            args.putInt(LOCATION_ID_KEY, locationId)
            allowNotificationsProSetup.arguments = args
            return allowNotificationsProSetup
        }
    }
}
