/*
 * Shows a modes settings screen with one switch backed by a view model and buttons that open a
 * configuration screen for a mode. onViewCreated builds the view model, gives it the location id,
 * binds it and observes the stored location to set the switch without sending a request. A change
 * the user makes, by tapping the switch or its container, goes to onCheckedChanged. That starts a
 * request through startNightMode, and an error result flips the switch back. The header help
 * button is added in onResume and removed in onPause, so the two calls always pair.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import resource.*
import app.databinding.SettingsModeBinding
import app.viewmodel.NightModeViewModel
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment.GetHelpType
import `is`.torratia.canary.production_beta.R
import app.animation.ComponentFactory

class ModeSettingsFragment : SettingsFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    companion object {

        /**
         * Stores the location id under "location_id", which onViewCreated reads back through
         * requireArguments.
         */
        @JvmStatic
        fun newInstance(locationId: Int): ModeSettingsFragment {
            val modeSettingsFragment = ModeSettingsFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            modeSettingsFragment.arguments = args
            return modeSettingsFragment
        }
    }

    private lateinit var binding: SettingsModeBinding
    private lateinit var viewModel: NightModeViewModel
    private var locationId: Int = 0

    /**
     * Any status that is not an error, including success, leaves the switch as it is. For example,
     * if turning it on fails, the switch returns to off and no second request goes out.
     */
    private fun onModeSubscriptionChanged(button: CompoundButton?, status: Resource<*>) {
        // on error, toggle the switch back
        if (Resource.isError(status.status) && button != null) {
            // The listener is detached while reverting, so the reverted value sends no request.
            button.setOnCheckedChangeListener(null)
            button.toggle()
            button.setOnCheckedChangeListener(this)
        }
    }

    /**
     * Every change starts a new request and observes its LiveData on viewLifecycleOwner. The
     * button is passed along so an error reverts the same switch.
     */
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        viewModel.startNightMode(checked).observe(viewLifecycleOwner, Observer {
            onModeSubscriptionChanged(button, it)
        })
    }

    private fun onToggleClicked(view: View) {
        // Toggling with the listener attached runs onCheckedChanged, just as a direct tap on the
        // switch would.
        binding.switchToggle.toggle()
    }

    override fun onHelpClicked() {
        addModalFragment(GetHelpFragment.newInstance(GetHelpType.GET_HELP_TYPE_MODES))
    }

    override fun onClick(v: View) {
        // The three button ids map to mode strings. Any other id returns early and pushes no
        // screen.
        val mode: String = when (v.id) {
            R.id.away_mode_btn -> "away"
            R.id.home_mode_btn -> "home"
            R.id.night_mode_btn -> "night"
            else -> return
        }

        addFragmentToStack(ConfigureModeSettingsFragment.newInstance(locationId, mode), 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsModeBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        settingsHeader.removeHelpButton()
    }

    override fun onResume() {
        super.onResume()
        settingsHeader.setHeaderVisible(true)
        settingsHeader.setHeaderTitle(R.string.modes)
        settingsHeader.clearRightButton()
        settingsHeader.setHelpButton(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationId = requireArguments().getInt("location_id")
        val factory = ComponentFactory.createPlayerModel(requireContext())
        viewModel = ViewModelProvider(this, factory).get(NightModeViewModel::class.java)
        // The location id goes into the view model's LiveData before the binding is set and before
        // getLocation is observed.
        viewModel.getLocationId().value = locationId
        binding.mode = viewModel
        // The stored state is set here with no listener, before the binding's own pass sets the
        // same value, so neither sends a request.
        viewModel.getLocation().observe(viewLifecycleOwner) { location ->
            binding.switchToggle.setOnCheckedChangeListener(null)
            // A null location leaves the switch off.
            binding.switchToggle.isChecked = location?.isToggleEnabled ?: false
            binding.switchToggle.setOnCheckedChangeListener(this)
        }
        binding.switchToggle.setOnCheckedChangeListener(this)
        binding.layoutContainer.setOnClickListener { onToggleClicked(it) }
        binding.labelledField.setOnClickListener(this)
        binding.inputField.setOnClickListener(this)
        binding.secondaryField.setOnClickListener(this)
    }

    override fun getScreenName(): String {
        return "location_mode_settings"
    }


}
