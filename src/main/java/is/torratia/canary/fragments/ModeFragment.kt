/*
 * Shows a screen for choosing a location's mode (away, home, night or privacy) and a
 * professional-monitoring switch, all driven by a LocationViewModel. onCreateView inflates the
 * binding and onViewCreated builds the view model, wires click handlers and subscribes to its
 * LiveData, so both must run before any other method touches binding or viewModel. A mode click
 * runs through onModeClick, changeMode and onModeSaved: the highlight updates at once, the save
 * runs behind a loading dialog, and the result either pops this fragment or reloads the location.
 * Each location emission is stored and re-renders the selection through onLocationLoaded, and an
 * optional ModeListener hears about selections, destruction and panic-enabled changes.
 */
package `is`.torratia.canary.fragments

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.account.Customer
import app.analytics.Analytics
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import util.EventBus
import app.databinding.FragmentModeBinding
import app.navigation.ModeScreen
import app.viewmodel.LocationViewModel
import events.DeviceSwitchEvent
import resource.*
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.SettingsFragmentStackActivity
import app.location.Location2 as Location
import app.animation.MathUtils

class ModeFragment : Fragment() {
    /**
     * Set by the host; every call goes through ?. so the screen works with no listener attached.
     */
    var listener: ModeListener? = null
    private lateinit var viewModel: LocationViewModel
    /**
     * Null until the view model's location LiveData first emits; it supplies the analytics id, the
     * privacy mode key and the setup screen's location id.
     */
    private var location: Location? = null
    private lateinit var binding: FragmentModeBinding

    /**
     * One listener shared by the four mode layouts; onModeClick tells them apart by identity.
     */
    private val clickListener = View.OnClickListener { v ->
        onModeClick(v)
    }

    interface ModeListener {
        fun onModeSelected(modeKey: String, isPriv: Boolean)
        fun onFragmentDestroyed()
        fun onPanicEnabledChanged(isEnabled: Boolean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsLogger.logModeEvent(ModeScreen.ClostModes, ModeScreen.label())
        listener?.onFragmentDestroyed()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated has assigned viewModel, and re-requests the session location so
        // the observed location LiveData refreshes on every return to the screen.
        viewModel.setLocationId(MathUtils.sessionLocationId())
    }

    // In privacy mode none of the away/home/night options is highlighted.
    private fun updateModeSelection(modeKey: String, isPriv: Boolean) {
        // The three flags compare against different keys, so at most one is true; with isPriv set
        // all three are false. Example: ("home", false) gives isHome true and flattens secondCard.
        val isAway = !isPriv && modeKey == "away"
        val isHome = !isPriv && modeKey == "home"
        val isPrivacy = !isPriv && modeKey == "night"
        val isPrivMode = isPriv
        // Fires both for user clicks and for loaded locations, before any view changes.
        listener?.onModeSelected(modeKey, isPriv)
        // The pro-monitoring controls are usable only while away is selected.
        binding.firstIcon.isEnabled = isAway
        binding.modeSwitch.isEnabled = isAway
        binding.fifthLayout.isEnabled = isAway
        binding.secondIcon.isSelected = isAway
        binding.secondText.isSelected = isAway
        binding.firstText.isSelected = isAway
        binding.fourthIcon.isSelected = isHome
        binding.fourthText.isSelected = isHome
        binding.thirdText.isSelected = isHome
        binding.eighthText.isEnabled = isAway
        binding.seventhText.isEnabled = isAway
        binding.sixthText.isSelected = isPrivacy
        binding.fifthText.isSelected = isPrivacy
        binding.fifthIcon.isSelected = isPrivacy
        binding.eleventhText.isSelected = isPrivMode
        binding.tenthText.isSelected = isPrivMode
        binding.sixthIcon.isSelected = isPrivMode
        // The selected card gets 0 elevation and all others 10, so the flat card marks the choice.
        binding.firstCard.cardElevation = if (isAway) 0f else 10f
        binding.secondCard.cardElevation = if (isHome) 0f else 10f
        binding.thirdCard.cardElevation = if (isPrivacy) 0f else 10f
        binding.fourthCard.cardElevation = if (isPrivMode) 0f else 10f
    }

    fun onModeClick(v: View) {
        when {
            v === binding.firstLayout -> changeMode("away", false)
            v === binding.secondLayout -> changeMode("home", false)
            v === binding.thirdLayout -> changeMode("night", false)
            // Privacy keeps the location's current mode key, or an empty string when no location
            // or mode has loaded, and passes isPriv true.
            v === binding.fourthLayout -> changeMode(location?.mode?.key ?: "", true)
        }
    }

    private fun changeMode(modeKey: String, isPriv: Boolean) {
        Analytics.logEvent(
            "mode",
            "change",
            "manual",
            null,
            location?.id,
            null
        )
        // Analytics records "privacy" rather than the underlying key when privacy is chosen.
        val modeType = if (isPriv) "privacy" else modeKey
        AnalyticsLogger.logModeEvent(ModeScreen.ManualChange, modeType)
        // The highlight changes before the save finishes; a failed save reloads the location, and
        // onLocationLoaded then restores the real selection.
        updateModeSelection(modeKey, isPriv)
        val dialog = DialogHelper.showLoadingDialog(requireActivity(), getString(R.string.saving))
        // Bound to the view lifecycle, so the result is dropped if the view is destroyed first.
        viewModel.setLocationMode(modeKey, isPriv).observe(
            viewLifecycleOwner, { modeResource: Resource<*> -> onModeSaved(dialog, modeResource) })
    }

    fun onModeSaved(dialog: AlertDialog, modeResource: Resource<*>) {
        // The dialog is dismissed and the event posted whatever the outcome or visibility.
        dialog.dismiss()
        EventBus.post(DeviceSwitchEvent())
        // A hidden fragment neither navigates nor reloads.
        if (!isVisible) return
        if (Resource.isSuccess(modeResource.status)) {
            activity?.runOnUiThread(Runnable { navigateBack() })
        } else {
            // On failure the location is fetched again so the screen reflects the saved mode.
            viewModel.setLocationId(MathUtils.sessionLocationId())
        }
    }

    private fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = ComponentFactory.createSubscriptionModel(requireContext())
        viewModel = ViewModelProvider(this, model).get(LocationViewModel::class.java)
        bindObservers()
        // Listens for the first layout pass, when heights are known.
        view.addOnLayoutChangeListener(GravityLayoutListener(view, this))
        binding.firstLayout.setOnClickListener(clickListener)
        binding.secondLayout.setOnClickListener(clickListener)
        binding.thirdLayout.setOnClickListener(clickListener)
        binding.fourthLayout.setOnClickListener(clickListener)
        viewModel.getLocation().observe(
            viewLifecycleOwner,
            { loc: Location -> onLocationLoaded(loc) })
        // Registers an observer on the location owner; onStatusChanged has an empty body.
        viewModel.getLocationOwner().observe(viewLifecycleOwner, this::onStatusChanged)
        binding.actionButton.setOnClickListener { view: View ->
            openModeSettings(
                view
            )
        }
        binding.thirdIcon.setOnClickListener { view: View -> onBackClick(view) }
    }

    private fun bindObservers() {
        binding.fifthLayout.setOnClickListener { view: View -> onProMonitoringClick(view) }
        viewModel.getProActive().observe(
            viewLifecycleOwner,
            { active: Boolean -> updateViewVisibility(active) })
        viewModel.pauseAllowed.observe(
            viewLifecycleOwner,
            { pauseAllowed: Boolean -> updateProMonitoringToggle(pauseAllowed) })
        viewModel.scheduleAllowed.observe(
            viewLifecycleOwner,
            { scheduleAllowed: Boolean -> updateProMonitoringIcon(scheduleAllowed) })
    }

    fun onProMonitoringClick(view: View) {
        // Checks run in order: an inactive location shows a dialog naming the owner, a monitoring
        // setup of exactly false opens setup, and notifications of exactly false show a dialog;
        // null values pass both == false checks.
        if (!viewModel.isLocationActiveNow()) {
            DialogHelper.showSimpleDialog(
                requireContext(), null, null,
                getString(R.string.make_adjument_pro_mon_owner, *arrayOf<Any?>(viewModel.getOwnerFirstName())),
                null, getString(R.string.ok), null
            )
            return
        }
        val monitoringSetup = viewModel.getMonitoringSetup().value
        if (monitoringSetup == false) {
            openProMonitoringSetup()
            return
        }
        val hasNotifications = viewModel.awayNotifications.value
        if (hasNotifications == false) {
            DialogHelper.showSimpleDialog(
                requireContext(),
                null,
                null,
                getString(R.string.professional_monitoring),
                getString(R.string.person_detection_not_enabled),
                getString(R.string.okay_got_it),
                null
            )
            return
        }
        // The pre-toggle state is what gets logged and sent. Example: checked before the click
        // leaves the switch unchecked, logs "true" and calls setProMonitoring(true).
        val wasChecked = binding.modeSwitch.isChecked
        binding.modeSwitch.toggle()
        AnalyticsLogger.logModeEvent(ModeScreen.PmAutoArm, if (wasChecked) "true" else "false")
        viewModel.setProMonitoring(wasChecked).observe(
            viewLifecycleOwner,
            { response: Resource<*> -> onPmAutoArmSaved(response) })
    }

    fun onPmAutoArmSaved(response: Resource<*>) {
        // The response is not inspected; the location is reloaded whatever the result.
        viewModel.setLocationId(MathUtils.sessionLocationId())
    }

    private fun updateViewVisibility(active: Boolean) {
        // GONE rather than INVISIBLE, so hidden items take no space.
        val visibility = if (active) View.VISIBLE else View.GONE
        binding.fifthLayout.visibility = visibility
        binding.ninthText.visibility = visibility
        binding.firstIcon.visibility = visibility
    }

    private fun updateProMonitoringToggle(pauseAllowed: Boolean) {
        // Server state overwrites the switch, including after a local toggle.
        binding.modeSwitch.isChecked = pauseAllowed
        binding.eighthText.isEnabled = pauseAllowed
        binding.seventhText.isEnabled = pauseAllowed
    }

    private fun updateProMonitoringIcon(scheduleAllowed: Boolean) {
        binding.firstIcon.setImageResource(
            if (scheduleAllowed) R.drawable.ic_pro_mon_mode_enabled
            else R.drawable.ic_pro_mon_mode_paused
        )
        // scheduleAllowed is passed to the listener as the panic-enabled flag.
        listener?.onPanicEnabledChanged(scheduleAllowed)
    }

    private fun openProMonitoringSetup() {
        val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
        intent.action = "pro_monitoring_setup"
        // Reads the id with a non-null assertion on the loaded location.
        intent.putExtra("extra_locationId", location!!.id)
        startActivity(intent)
    }

    fun onLocationLoaded(loc: Location) {
        location = loc
        val mode = loc.mode
        // With no mode the location is stored but nothing is highlighted.
        if (mode != null) {
            updateModeSelection(mode.key, loc.isPrivacy())
        }
    }

    fun openModeSettings(view: View?) {
        val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
        intent.action = "mode_settings"
        startActivity(intent)
        // Sets the transition for the activity just started.
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.scale_alpha_push)
        AnalyticsLogger.logModeEvent(ModeScreen.ModeSettings, ModeScreen.label())
    }

    fun onBackClick(view: View?) {
        parentFragmentManager.popBackStack()
    }

    fun onStatusChanged(customer: Customer?) {}

    // After the first layout, pins the options to the bottom when the root is taller than them.
    class GravityLayoutListener(
        private val target: View,
        private val fragment: ModeFragment
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Removed first so the layout caused below does not call back again; the check runs
            // once.
            target.removeOnLayoutChangeListener(this)
            val containerParams = fragment.binding.optionsLayout.layoutParams as FrameLayout.LayoutParams
            val rootHeight = fragment.binding.root.height
            val optionsHeight = fragment.binding.optionsLayout.height
            // Example: root 800 px over options 600 px gives BOTTOM; equal or smaller heights give
            // NO_GRAVITY.
            if (rootHeight > optionsHeight) {
                containerParams.gravity = Gravity.BOTTOM
            } else {
                containerParams.gravity = Gravity.NO_GRAVITY
            }
            // Reassigning the params makes the view lay out again with the new gravity.
            fragment.binding.optionsLayout.layoutParams = containerParams
        }
    }
}
