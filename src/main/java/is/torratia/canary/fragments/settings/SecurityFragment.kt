/*
 * Runs the password and security settings screen: passcode, password, geofencing, untrusted
 * connections, location debugging and two-step verification rows. onViewCreated creates the
 * MfaViewModel, hands it to the binding and makes this fragment the click listener for every row.
 * onResume, which runs after it, sets row visibility and switch states from DashboardPreferences.
 * onClick either opens a sub-screen or flips a stored preference together with its switch.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import app.databinding.SettingsSecurityBinding
import mfa.MfaDevice
import app.ids.ViewIds
import resource.*
import app.analytics.Analytics
import analytics.ScreenName
import app.animation.ComponentFactory
import app.animation.DashboardPreferences
import app.viewmodel.MfaViewModel
import `is`.torratia.canary.fragments.SetupMFAFragment
import `is`.torratia.canary.fragments.VerifyCodeFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.EditTextWithLabel

class SecurityFragment : SettingsFragment(), View.OnClickListener {

    override fun getScreenName(): String {
        return ScreenName.PasswordAndSecurity.screen()
    }

    private lateinit var binding: SettingsSecurityBinding
    /**
     * Null until onViewCreated; onResume runs later, so the null-checked call there finds it set.
     */
    private var securityViewModel: MfaViewModel? = null

    override fun openHelp() {
        Analytics.trackEvent("mfa_setup", "mfa_setup_support")
        pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MFA_HELP))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsSecurityBinding.inflate(inflater, container, false)
        // Lets binding expressions in the layout observe LiveData, such as values on
        // securityViewModel, while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The results are discarded by ignoreStatus; only the subscription is made here.
        securityViewModel?.mfaDevices()?.observe(viewLifecycleOwner, this::ignoreStatus)

        // SET NAVIGATION BAR
        navigationBar.resetButtons()
        navigationBar.setHelpListener(this, true)
        navigationBar.setHeaderTitle(R.string.password_and_security)

        // offer adding a passcode when none exists, editing or removing it otherwise
        if (!DashboardPreferences.hasPasscode(context)) {
            requireView().findViewById<EditTextWithLabel>(ViewIds.add_passcode_layout)?.visibility = View.VISIBLE
            requireView().findViewById<EditTextWithLabel>(ViewIds.edit_passcode_layout)?.visibility = View.GONE
            requireView().findViewById<EditTextWithLabel>(ViewIds.remove_passcode_layout)?.visibility = View.GONE
        } else {
            requireView().findViewById<EditTextWithLabel>(ViewIds.add_passcode_layout)?.visibility = View.GONE
            requireView().findViewById<EditTextWithLabel>(ViewIds.edit_passcode_layout)?.visibility = View.VISIBLE
            requireView().findViewById<EditTextWithLabel>(ViewIds.remove_passcode_layout)?.visibility = View.VISIBLE
        }

        // The switch shows acceptance, so it is the inverse of the blocked flag; both switches are
        // re-read from preferences on each resume.
        requireView().findViewById<SwitchCompat>(ViewIds.accept_untrusted_connections_checkbox)?.isChecked = !DashboardPreferences.isUntrustedConnectionBlocked()
        requireView().findViewById<SwitchCompat>(ViewIds.toggle_geofencing_checkbox)?.isChecked = DashboardPreferences.isGeofencingEnabled(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val factory = ComponentFactory.createMotionModel(requireContext())
        securityViewModel = ViewModelProvider(this, factory).get(MfaViewModel::class.java)
        binding.securityViewModel = securityViewModel

        // Every row routes to onClick below, which tells them apart by view id.
        requireView().findViewById<EditTextWithLabel>(ViewIds.reset_password_layout)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.toggle_geofencing_layout)?.setOnClickListener(this)
        requireView().findViewById<EditTextWithLabel>(ViewIds.add_passcode_layout)?.setOnClickListener(this)
        requireView().findViewById<EditTextWithLabel>(ViewIds.edit_passcode_layout)?.setOnClickListener(this)
        requireView().findViewById<EditTextWithLabel>(ViewIds.remove_passcode_layout)?.setOnClickListener(this)
        requireView().findViewById<EditTextWithLabel>(ViewIds.location_debug_layout)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.accept_untrusted_connections_layout)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.two_step_verification_layout)?.setOnClickListener(this)

        refreshSecuritySettings()
    }

    /**
     * Repeats part of the navigation-bar setup that onResume also does; it is called once from
     * onViewCreated.
     */
    fun refreshSecuritySettings() {
        navigationBar.resetButtons()
        navigationBar.setHelpListener(this, true)
    }

    lateinit var mfaDevice: MfaDevice

    /**
     * Branches on the clicked view's id; a null view or an unlisted id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.reset_password_layout -> addFragment(ChangePasswordFragment(), 1)
            R.id.toggle_geofencing_layout -> {
                // The preference is flipped first, then the switch is toggled rather than set, so
                // the two stay in step only if they matched before, as onResume makes them;
                // untrusted connections use the same order.
                DashboardPreferences.toggleGeofencing(context)
                requireView().findViewById<SwitchCompat>(ViewIds.toggle_geofencing_checkbox).toggle()
            }
            // SetPassCodeFragment receives 1, 2 or 3 for the add, edit and remove rows.
            R.id.add_passcode_layout -> addFragment(SetPassCodeFragment.newInstance(1), 1)
            R.id.edit_passcode_layout -> addFragment(SetPassCodeFragment.newInstance(2), 1)
            R.id.remove_passcode_layout -> addFragment(SetPassCodeFragment.newInstance(3), 1)
            R.id.location_debug_layout -> addFragment(LocationServicesDebuggingFragment(), 1)
            R.id.accept_untrusted_connections_layout -> {
                DashboardPreferences.toggleUntrustedConnections(context)
                requireView().findViewById<SwitchCompat>(ViewIds.accept_untrusted_connections_checkbox).toggle()
            }
            // The flow that opens depends only on the current switch state, not on mfaDevices or
            // the view model, and each branch logs its own analytics event first.
            R.id.two_step_verification_layout -> {
                // if it is off -- you can set up a new one
                if (!requireView().findViewById<SwitchCompat>(ViewIds.two_step_verification_checkbox).isChecked) {
                    Analytics.trackEvent("mfa_setup", "mfa_toggle_on")
                    addFragment(SetupMFAFragment(), 1)
                } else {
                    Analytics.trackEvent("mfa_setup", "mfa_toggle_off")
                    // if it's on -- you can turn it off
                    addFragment(VerifyCodeFragment.create(false), 1)
                }
            }
        }
    }

    /**
     * Has the Resource<*>? shape so it can serve as the observer for mfaDevices() in onResume.
     */
    private fun ignoreStatus(status: Resource<*>?) {
        // Nothing to see here.
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
