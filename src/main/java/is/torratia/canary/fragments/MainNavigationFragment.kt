/*
 * A screen that hosts tab content (dashboard or timeline) in a child container and a mode button
 * that opens a mode picker over it. The view model is created in onViewCreated, and its LiveData
 * drives the mode button's text, icon and pulse animation. Tab selections replace the child
 * fragment and keep it as contentFragment, so newly loaded entries can ask it to refresh. Mode
 * choices come back through the ModeListener callbacks into updateMode. Event bus registration
 * lasts from onResume to onPause, and every resume reloads locationId from SessionInfo.
 */
package `is`.torratia.canary.fragments

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsLogger
import app.databinding.MainNavigationBinding
import app.listeners.RefreshListener
import app.navigation.DashboardScreen
import app.navigation.ModeScreen
import app.viewmodel.MonitoringViewModel
import events.DeviceSwitchEvent
import `is`.torratia.canary.fragments.dashboard.DashboardFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.EntryDetailActivity
import `is`.torratia.canary.ui.SetupFragmentStackActivity
import `is`.torratia.canary.ui.views.BottomNavigationView
import resource.*
import com.squareup.otto.Subscribe
import app.location.LocationMode
import app.animation.AnimationHelper
import app.animation.ComponentFactory
import util.EventBus
import app.animation.MathUtils as SessionInfo

class MainNavigationFragment : Fragment(), BottomNavigationView.TabSelectionListener,
    View.OnClickListener, ModeFragment.ModeListener, DashboardFragment.DashboardListener {
    /**
     * The current tab content. It receives onAction whenever non-empty entries arrive. It is set
     * on tab selection, and again in onViewCreated when the restored child is a DashboardFragment.
     */
    private var contentFragment: RefreshListener? = null

    /**
     * Set in onCreateView. Anything that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainNavigationBinding
    /**
     * Assigned in onViewCreated before the timer starts and before any observer is added, since
     * both read it.
     */
    private lateinit var viewModel: MonitoringViewModel

    /**
     * With the 500 ms interval, onTick runs roughly every half second during these 1500 ms, each
     * time forcing the loading icon back on.
     */
    private val delayMillis = 1500L

    // Shows the loading icon until the delay ends, then follows the location's mode.
    private fun startLoadingTimer() {
        object : CountDownTimer(delayMillis, 500) {
            override fun onTick(millisUntilFinished: Long) {
                binding.modeButtonIcon.setImageResource(R.drawable.ic_canary_loading)
            }

            override fun onFinish() {
                // The timer is not tied to the lifecycle. Without this guard, a fragment that is
                // hidden or has lost its view would reach viewLifecycleOwner with no view.
                if (!isVisible) return

                // Observation starts only after the delay. From then on every location update
                // calls updateMode, and a null mode is shown as home.
                viewModel.location.observe(viewLifecycleOwner) {
                    val currentMode = it.mode?.name ?: "home"
                    updateMode(currentMode, it.isPrivate)
                }
            }
        }.start()
    }

    /**
     * Private wins over the mode name: the privacy label and icon are shown whatever currentMode
     * is. In the non-private case, a name other than night, home or away leaves the button
     * unchanged.
     */
    private fun updateMode(currentMode: String, isPrivate:Boolean) {
        if(!isPrivate) {
            when (currentMode) {
                "night" -> {
                    binding.modeButton.setText(R.string.night_mode)
                    binding.modeButtonIcon.setImageResource(R.drawable.ic_mode_night_selected)
                }
                "home" -> {
                    binding.modeButton.setText(R.string.home_mode)
                    binding.modeButtonIcon.setImageResource(R.drawable.ic_mode_home_selected)
                }
                "away" -> {
                    // In away mode, a true monitoringStatusFlag shows the active-monitoring icon
                    // instead of the plain away icon.
                    binding.modeButtonIcon.setImageResource(
                        if(viewModel.monitoringStatusFlag.value == true) R.drawable.ic_promon_active
                        else R.drawable.ic_mode_away_selected
                    )
                    binding.modeButton.setText(R.string.away_mode)
                }
            }
        } else {
            binding.modeButton.setText(R.string.privacy_mode)
            binding.modeButtonIcon.setImageResource(R.drawable.ic_mode_privacy_selected)
        }
        // The mode is changed on the current location object in place, not through a new LiveData
        // value, so location observers are not notified. If location has no value yet, nothing is
        // written.
        viewModel.location.value?.mode = LocationMode.fromName(currentMode)
    }

    override fun onModeSelected(currentMode: String, isPrivate: Boolean) {
        updateMode(currentMode, isPrivate)
    }

    override fun onLocationPrivate() {
        // A synthetic click runs onClick. It opens the overdue entry if there is one; otherwise it
        // opens the mode picker, or pops the back stack if the picker is already there.
        binding.modeButtonIcon.callOnClick()
    }


    override fun onTabSelected(menuItem: BottomNavigationView.Tab) {
        // A page stacked over the content (MainActivity's ShowFragmentEvent) closes with it.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        // Tabs other than these two still clear the child back stack but leave the content as it
        // was.
        when (menuItem) {
            BottomNavigationView.Tab.DashBoard -> {

                AnalyticsLogger.logEvent(DashboardScreen.Dashboard, DashboardScreen.screenName, locationId = viewModel.locationId.value)

                val fragment = DashboardFragment().apply {
                    listener = this@MainNavigationFragment
                }
                contentFragment = fragment
                // Replaced without adding to the back stack, so Back does not return to the
                // previous tab.
                childFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, fragment, null).commit()
            }

            BottomNavigationView.Tab.Timeline -> {

                AnalyticsLogger.logEvent(DashboardScreen.Timeline, DashboardScreen.screenName, locationId = viewModel.locationId.value)

                val fragment = EntryListFragment()
                contentFragment = fragment
                childFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, fragment, null).commit()
            }
            else -> {
            }
        }
    }

    override fun onFragmentDestroyed() {
        // Undoes the 400 ms fade-in that onClick runs when it opens the mode picker.
        AnimationHelper.fadeOut(binding.modeLayoutBackground, 400)
    }

    /**
     * Delivered only between onResume and onPause, while the bus registration is active.
     */
    @Subscribe
    fun resetMode(message: DeviceSwitchEvent) {
        viewModel.locationId.value = SessionInfo.currentLocationId()
    }

    override fun onLocationChanged(id: Int) {
        viewModel.locationId.value = id
    }

    override fun onClick(view: View) {
        if(view == binding.modeButtonIcon) {
            // An overdue status takes priority: the icon opens that entry's detail instead of the
            // mode picker.
            viewModel.monitoringStatus.value?.let {
                if (it.isOverdue) {
                    val intent = Intent(activity, EntryDetailActivity::class.java)
                    intent.putExtra("entryId", it.entryId)
                    startActivity(intent)
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    return
                }
            }

            val modeTag = ModeFragment::class.java.simpleName
            // Looking up the picker by its tag makes the icon a toggle: the first tap opens the
            // picker, the next one closes it.
            val modeDialog = parentFragmentManager.findFragmentByTag(modeTag)
            if(modeDialog == null) {
                AnimationHelper.fadeIn(binding.modeLayoutBackground, 400)
                val fragment = ModeFragment().apply {
                    listener = this@MainNavigationFragment
                }
                // The picker goes through the parent manager into modeLayout with a back stack
                // entry, so popBackStack or the Back key dismisses it.
                parentFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_bottom)
                        .replace(binding.modeLayout.id, fragment, modeTag).addToBackStack(null).commit()

                AnalyticsLogger.logEvent(ModeScreen.OpenModes, ModeScreen.screenName)
            } else {
                parentFragmentManager.popBackStack()
            }
        } else if(view == binding.modeLayoutBackground) {
            // Tapping the dimmed background closes the picker the same way the toggle does.
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MainNavigationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // LiveData dispatches even an unchanged value, so each resume pushes the current location
        // id to the view model's observers again.
        viewModel.locationId.value = SessionInfo.currentLocationId()
        EventBus.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomNavigator.listener = this
        binding.modeButtonIcon.setOnClickListener(this)
        // After recreation the child manager restores the previous content, but not its listener,
        // so the listener is attached again here.
        childFragmentManager.findFragmentById(binding.fragmentContainer.id).also {
            if (it is DashboardFragment) {
                it.listener = this
                contentFragment = it
            }
        }

        val factory = ComponentFactory.createDownloadModel(requireContext())
        viewModel = ViewModelProvider(this, factory).get(MonitoringViewModel::class.java)

        startLoadingTimer()

        viewModel.monitoringStatusFlag.observe(viewLifecycleOwner) {
            // This only switches the icon on; a false flag leaves the icon for other updates to
            // reset.
            if(viewModel.location.value?.mode?.name == "away" && it) {
                binding.modeButtonIcon.setImageResource(R.drawable.ic_promon_active)
            }
        }
        viewModel.monitoringStatus.observe(viewLifecycleOwner) {
            // The pulse runs only when the overdue status belongs to the location currently
            // selected in SessionInfo; otherwise any running pulse is stopped.
            if(it != null && it.isOverdue && it.locationId == SessionInfo.currentLocationId()) {
                val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.pulse_pro_mon_active)
                binding.awayModeIconBackground.startAnimation(animation)
                binding.modeButtonIcon.setImageResource(R.drawable.ic_promon_active)
            } else {
                binding.awayModeIconBackground.clearAnimation()
            }
        }
        viewModel.entries.observe(viewLifecycleOwner) {
            // Data that Resource.isNullData rejects counts as no entries, so the content is not
            // refreshed.
            val entries = if(Resource.isNullData(it.data)) null else it.data
            if(!entries.isNullOrEmpty()) {
                contentFragment?.onAction()
            }
        }

        viewModel.activatedDevices.observe(viewLifecycleOwner) { devices ->
            // With no location MainActivity.onResume has opened setup already.
            if(devices.isEmpty() && SessionInfo.getLocation() != null) {
                val intent = Intent(requireContext(), SetupFragmentStackActivity::class.java)
                // These flags replace the whole current task with the setup flow, so Back cannot
                // return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }

        binding.modeLayoutBackground.setOnClickListener(this)
    }

    override fun onPanicEnabledChanged(isEnabled: Boolean) {
        // Outside away mode, or when panic is disabled, locationId is reloaded so the mode button
        // can be redrawn from fresh data.
        if (viewModel.location.value?.mode?.name == "away" && isEnabled) {
            binding.modeButtonIcon.setImageResource(R.drawable.ic_promon_active)
        } else {
            viewModel.locationId.value = SessionInfo.currentLocationId()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
