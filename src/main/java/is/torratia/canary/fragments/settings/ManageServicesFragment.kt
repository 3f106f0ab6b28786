/*
 * Builds a settings screen with two service sections, bound to two view models, and routes taps on
 * their rows to analytics calls and follow-up screens or dialogs. The location id travels from
 * newInstance through the arguments Bundle. onViewCreated reads it, builds both view models with
 * ComponentFactory, puts them on the binding, starts the observers and makes this fragment the
 * click listener for every row. Observers copy LiveData values into view tags, which onClick reads
 * later to pick a route. onResume sets up the shared header, posts a DeviceUpdateRequest and
 * observes the subscription result, whose success hands the location id to the pro view model.
 */
package `is`.torratia.canary.fragments.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import resource.*
import app.databinding.ManageServicesBinding
import app.ids.ViewIds
import app.viewmodel.ProMonViewModel
import app.viewmodel.SubscriptionViewModel2
import events.DeviceUpdateRequest
import `is`.torratia.canary.fragments.promonitoring.ProDevicesFragment
import `is`.torratia.canary.fragments.promonitoring.ProEmergencyContactsFragment
import `is`.torratia.canary.fragments.promonitoring.PauseProMonitoringFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment.GetHelpType
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.SettingsFragmentStackActivity
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.EditTextWithLabel
import `is`.torratia.canary.ui.views.TextViewPlus
import app.analytics.Analytics
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import util.EventBus

class ManageServicesFragment : SettingsFragment(), View.OnClickListener {

    companion object {

        /**
         * Stores the location id in the arguments Bundle under "location_id", the key
         * onViewCreated reads back, so the value survives when the system re-creates the fragment.
         */
        @JvmStatic
        fun newInstance(locationId: Int): ManageServicesFragment {
            val result = ManageServicesFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            result.arguments = args
            return result
        }
    }

    /**
     * Both view models are assigned in onViewCreated; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var premiumServiceSettingsViewModel: SubscriptionViewModel2
    lateinit var proSettingsViewModel: ProMonViewModel
    /**
     * Stays 0 until onViewCreated copies the argument, and every navigation branch in onClick
     * passes this value on.
     */
    private var locationId: Int = 0
    /**
     * Nullable because onDestroy clears it; every access uses ?. so calls after that do nothing.
     */
    private var binding: ManageServicesBinding? = null

    /**
     * Runs as the positive action of the incident-support dialog; ACTION_DIAL only opens the
     * dialer with the number filled in, and the user still has to place the call.
     */
    private fun callIncidentSupport(view: View) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15555550123", null))
        requireContext().startActivity(intent)
    }

    /**
     * Only a success status does anything here; error or other statuses leave the pro view model's
     * location unchanged.
     */
    private fun handleSubscriptionUpdate(locationId: Int, resource: Resource<*>) {
        if (Resource.isSuccess(resource.status)) {
            proSettingsViewModel.setLocationId(locationId)
        }
    }

    /**
     * Uses requireView, so it must run after onCreateView has returned a view, which is why
     * onViewCreated calls it last; onClick then dispatches every one of these views by id.
     */
    private fun bindClickListeners() {
        requireView().findViewById<ButtonPlus>(ViewIds.ps_upsell_cta).setOnClickListener(this)
        requireView().findViewById<TextViewPlus>(ViewIds.ps_settings_header_help).setOnClickListener(this)
        requireView().findViewById<EditTextWithLabel>(ViewIds.ps_settings_incident_support).setOnClickListener(this)
        requireView().findViewById<EditTextWithLabel>(ViewIds.ps_settings_safety_button).setOnClickListener(this)
        requireView().findViewById<EditTextWithLabel>(ViewIds.ps_settings_devices).setOnClickListener(this)
        requireView().findViewById<EditTextWithLabel>(ViewIds.ps_settings_learn_more).setOnClickListener(this)

        requireView().findViewById<ButtonPlus>(ViewIds.pm_upsell_cta).setOnClickListener(this)
        requireView().findViewById<TextViewPlus>(ViewIds.pm_settings_header_help).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(ViewIds.pm_settings_status_container).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(ViewIds.pm_pause_layout).setOnClickListener(this)
        requireView().findViewById<EditTextWithLabel>(ViewIds.pm_settings_emergency_contacts).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.pm_settings_devices).setOnClickListener(this)
        requireView().findViewById<EditTextWithLabel>(ViewIds.pm_settings_audio_alerts).setOnClickListener(this)
        requireView().findViewById<EditTextWithLabel>(ViewIds.pm_settings_learn_more).setOnClickListener(this)
    }

    /**
     * The observers are tied to viewLifecycleOwner and stop when the view is destroyed. The first
     * two store their values in view tags, and the third goes to an empty handler.
     */
    private fun observeViewModels() {
        premiumServiceSettingsViewModel.safeTrekConnectedData.observe(viewLifecycleOwner, { setSafetyButtonState(it) })
        proSettingsViewModel.pausedFlag.observe(viewLifecycleOwner, { setProDevicesState(it) })
        proSettingsViewModel.proModeChanged.observe(viewLifecycleOwner, { onProModeChanged(it) })
    }

    private fun onProModeChanged(pausedStatus: Boolean?) {}

    /**
     * The nullable value goes into the tag as it arrives; onClick reads it back with as? Boolean.
     */
    private fun setSafetyButtonState(isConnected: Boolean?) {
        requireView().findViewById<EditTextWithLabel>(ViewIds.ps_settings_safety_button).tag = isConnected
    }

    private fun setProDevicesState(isPaused: Boolean?) {
        requireView().findViewById<RelativeLayout>(ViewIds.pm_settings_devices).tag = isPaused
    }

    /**
     * Ids not matched below do nothing. Most branches log analytics first and then push a screen
     * with addFragmentToStack(..., 1) or show a modal.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ps_settings_safety_button -> {
                AnalyticsLogger.logEventFields("membership", "safety_button", locationId = locationId)
                // Tag true opens the in-stack settings fragment. A tag of false, null or never set
                // (no value observed yet) opens the intro activity instead.
                val safeTrekConnected: Boolean? = (requireView().findViewById<EditTextWithLabel>(ViewIds.ps_settings_safety_button).tag as? Boolean)
                if (safeTrekConnected == true) {
                    addFragmentToStack(SafetrekSettingsFragment(), 1)
                } else {
                    // The intro is a separate activity, not a stacked fragment, and gets a fixed
                    // action string, a boolean extra and modal scale transitions.
                    val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
                    intent.action = "safetrek_intro"
                    intent.putExtra("noonlight", true)
                    startActivity(intent)
                    activity?.overridePendingTransition(R.anim.scale_alpha_modal, R.anim.scale_alpha_push)
                }
            }

            R.id.ps_settings_incident_support -> {
                AnalyticsLogger.logEventFields("membership", "contact_incident_support", "membership_settings", locationId = locationId)
                Analytics.trackTileTap("incident_support")
                // The positive button dials through callIncidentSupport; the negative one goes to
                // the empty onAlertCancelled.
                DialogHelper.showSimpleDialog(requireContext(),
                        { callIncidentSupport(it) }, { onAlertCancelled(it) },
                        requireContext().getString(R.string.premium_service_incident_support_alert_title_settings),
                        requireContext().getString(R.string.premium_service_incident_support_alert_message),
                        requireContext().getString(R.string.premium_service_incident_support_alert_action_call),
                        requireContext().getString(R.string.maybe_later))
            }
            R.id.ps_settings_header_help -> {
                AnalyticsLogger.logEventFields("membership", "membership_help_content", locationId = locationId)
                addModalFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PREMIUM_SERVICE_SETTINGS))
            }
            R.id.ps_upsell_cta -> {
                Analytics.trackTileTap("premium_service_upsell")
                AnalyticsLogger.logEventFields("membership", "membership_get_now", locationId = locationId)
                addFragmentToStack(PremiumServiceDevicesFragment.newInstance(locationId), 1)
            }
            R.id.ps_settings_devices -> {
                Analytics.trackTileTap("premium_service_devices")
                AnalyticsLogger.logEventFields("membership", "membership_device_view", locationId = locationId)
                // Pushes the same devices fragment as the upsell button above; the two branches
                // differ only in their analytics events.
                addFragmentToStack(PremiumServiceDevicesFragment.newInstance(locationId), 1)
            }

            R.id.ps_settings_learn_more -> {
                addFragmentToStack(PremiumServiceLearnMoreFragment.newInstance(locationId, null), 1)
            }

            R.id.pm_settings_header_help -> addModalFragment(GetHelpFragment.newInstance(GetHelpType.GET_HELP_TYPE_PRO_MON_SETTINGS))

            R.id.pm_settings_status_container -> {
                // While isPausedNow() is false, tapping only shows an info dialog with the owner's
                // first name and changes nothing. Only when it is true does the switch flip.
                if (!proSettingsViewModel.isPausedNow()) {
                    DialogHelper.showSimpleDialog(requireContext(), null, null,
                            getString(R.string.make_adjument_pro_mon_owner, proSettingsViewModel.ownerFirstName), null,
                            getString(R.string.ok), null)
                } else {
                    // The switch is toggled before the view model, and isChecked is read after the
                    // toggle, so it reflects the new state. For example, checked to unchecked logs
                    // pm_disabled.
                    requireView().findViewById<SwitchCompat>(ViewIds.pm_settings_status_toggle).toggle()
                    proSettingsViewModel.toggleEnabled()
                    val pausedState = requireView().findViewById<SwitchCompat>(ViewIds.pm_settings_status_toggle).isChecked
                    if (!pausedState) {
                        AnalyticsLogger.logEventFields("pm_settings", "pm_disabled", locationId = locationId)
                    } else {
                        AnalyticsLogger.logEventFields("pm_settings", "pm_enabled", locationId = locationId)
                    }
                }
            }

            R.id.pm_settings_emergency_contacts -> {
                // Same guard as the status row: editing emergency contacts is reached only when
                // isPausedNow() is true, and otherwise the owner dialog appears.
                if (!proSettingsViewModel.isPausedNow()) {
                    DialogHelper.showSimpleDialog(requireContext(), null, null,
                            getString(R.string.make_adjument_pro_mon_owner, proSettingsViewModel.ownerFirstName), null,
                            getString(R.string.ok), null)
                } else {
                    AnalyticsLogger.logEventFields("pm_settings", "pm_em_contact", locationId = locationId)
                    addFragmentToStack(ProEmergencyContactsFragment.newInstance(locationId), 1)
                }
            }

            R.id.pm_settings_devices -> {
                Analytics.trackTileTap("pm_devices")
                AnalyticsLogger.logEventFields("pm_settings", "pm_device_view", locationId = locationId)
                addFragmentToStack(ProDevicesFragment.newInstance(locationId), 1)
            }
            R.id.pm_upsell_cta -> {
                Analytics.trackTileTap("pm_service_upsell")
                AnalyticsLogger.logEventFields("pm_settings", "pm_get_now", locationId = locationId)
                // The upsell button opens the same ProDevicesFragment as the devices row, with
                // different analytics events.
                addFragmentToStack(ProDevicesFragment.newInstance(locationId), 1)
            }
            R.id.pm_settings_learn_more -> {
                AnalyticsLogger.logEventFields("pm_settings", "pm_get_now_activate", locationId = locationId)
                addFragmentToStack(ProMonitoringLearnMoreFragment.newInstance(locationId, null), 1)
            }
            R.id.pm_pause_layout -> addFragmentToStack(PauseProMonitoringFragment.newInstance(locationId), 1)

            R.id.pm_settings_audio_alerts -> addFragmentToStack(AudioAlertsFragment.newInstance(locationId), 1)
        }
    }

    override fun onHelpClicked() {}

    private fun onAlertCancelled(view: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself;
        // setting lifecycleOwner lets LiveData expressions in the layout update the views.
        binding = ManageServicesBinding.inflate(inflater, container, false)
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The header is shared with other settings screens, so each resume sets it again: no back
        // button, the services title and right button resource 0.
        settingsHeader.setBackButtonVisible(false)
        settingsHeader.setHeaderVisible(true)
        settingsHeader.setHeaderTitle(R.string.services)
        settingsHeader.setRightButtonResource(0)
        // Asks for fresh device data for this location on every resume, through EventBus.
        EventBus.post(DeviceUpdateRequest(locationId, requireActivity().applicationContext))

        // Runs on every resume, after onViewCreated has built the view model it reads, and
        // registers an observer with the fragment itself as owner.
        observeSubscription(locationId)
        // Makes the binding re-evaluate all its expressions, so the layout picks up state from
        // before the resume.
        binding?.invalidateAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no Bundle was set; newInstance always sets one with this key.
        locationId = requireArguments().getInt("location_id")
        premiumServiceSettingsViewModel = buildViewModel(locationId)
        proSettingsViewModel = buildProSettingsViewModel(locationId)
        // Binds both view models as layout variables before the observers and click listeners are
        // attached.
        binding?.services = premiumServiceSettingsViewModel
        binding?.selectedService = proSettingsViewModel
        observeViewModels()
        bindClickListeners()
    }

    private fun buildViewModel(locationId: Int): SubscriptionViewModel2 {
        val viewModelFactory = ComponentFactory.createNotificationModel(requireContext(), locationId)
        // ViewModelProvider scoped to this fragment returns the existing instance if one was
        // already created for it, so the factory only matters the first time.
        return ViewModelProvider(this, viewModelFactory).get(SubscriptionViewModel2::class.java)
    }

    private fun buildProSettingsViewModel(locationId: Int): ProMonViewModel {
        val viewModelFactory = ComponentFactory.createCameraDetailModel(requireContext(), locationId)
        // Same pattern with a second factory from ComponentFactory, also keyed by the location id.
        return ViewModelProvider(this, viewModelFactory).get(ProMonViewModel::class.java)
    }

    fun observeSubscription(locationId: Int) {
        premiumServiceSettingsViewModel.getSubscriptionResult().observe(this, { handleSubscriptionUpdate(locationId, it) })
    }

    override fun getScreenName(): String {
        return "service_settings"
    }


}
