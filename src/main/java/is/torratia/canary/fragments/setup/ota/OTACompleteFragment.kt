/*
 * Shows the last OTA setup page and sends the user on from it through one of three buttons.
 * newInstance stores a uuid in the arguments, and onViewCreated copies it into a DeviceViewModel2.
 * It then observes that model's device, location and subscription data to fill in the labels, mark
 * Watch Live as off or in privacy, and hide the dashboard button for membership holders. onClick
 * reads the same model's current values: the top button either hands control back to the pager or
 * opens MainActivity, the dashboard button moves to the pager's second page, and Watch Live opens
 * MainActivity and then WatchLiveActivity.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.OtaPagerAdapter
import app.adapter.OtaPagerAdapter.FragmentNavigator.PagePosition
import app.analytics.AnalyticsLogger
import app.account.CustomerSession
import app.databinding.FragmentOtaCompleteBinding
import app.animation.ComponentFactory
import app.animation.DisplayUtils
import app.navigation.OnboardingStep
import app.viewmodel.DeviceViewModel2
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.MainActivity
import `is`.torratia.canary.ui.WatchLiveActivity

class OTACompleteFragment : Fragment(), View.OnClickListener {
    private lateinit var binding: FragmentOtaCompleteBinding
    /**
     * Assigned in onViewCreated and read by onClick and the observers.
     */
    lateinit var deviceViewModel: DeviceViewModel2
    internal var navigator: OtaPagerAdapter.FragmentNavigator? = null

    override fun onClick(v: View?) {
        when {
            (v == binding.topBtn) -> {
                val subscription = deviceViewModel.subscription.value

                // Only a loaded subscription that lacks a membership profile returns to the
                // pager's first page; a null subscription falls through to the dashboard.
                if (subscription != null && subscription.hasMembershipProfile().not()) {
                    navigator?.navigate(OTACompleteFragment::class.java, PagePosition.First)
                    return
                }
                val device = deviceViewModel.device.value
                AnalyticsLogger.logEvent(OnboardingStep.GoToDashboard, OnboardingStep.premiumProperty, locationId = device?.locationId)

                val dashboardIntent = Intent(requireContext(), MainActivity::class.java)
                // CLEAR_TOP with NEW_TASK brings an existing MainActivity to the front and clears
                // the activities above it, instead of stacking a new dashboard.
                dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(dashboardIntent)
                activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            (v == binding.dashboardBtn) -> {
                val device = deviceViewModel.device.value
                AnalyticsLogger.logEvent(OnboardingStep.GoToDashboard, OnboardingStep.basicProperty, locationId = device?.locationId)
                navigator?.navigate(OTACompleteFragment::class.java, PagePosition.Second)
            }
            (v == binding.watchLiveBtn) -> {
                val selectedLocation = deviceViewModel.location.value
                val selectedDevice = deviceViewModel.device.value

                // Stops without logging or navigating when the location is in privacy or the
                // device has watchLive false; a null location or device does not block.
                if (selectedLocation?.isPrivacy() == true || selectedDevice?.watchLive == false) return

                // Stays false when no subscription is loaded; it becomes true only if the
                // subscription has no service for this device's serial number.
                var isFreeTrial: Boolean = false
                deviceViewModel.subscription.value?.let {
                    isFreeTrial = it.hasServiceForProfile(selectedDevice?.serialNumber).not()
                }

                AnalyticsLogger.logEvent(OnboardingStep.WatchLive, if (isFreeTrial) OnboardingStep.premiumProperty else OnboardingStep.basicProperty, locationId = selectedLocation?.id)

                // The dashboard is started first so that WatchLiveActivity, started next, opens on
                // top of it.
                val dashboardIntent = Intent(requireContext(), MainActivity::class.java)
                dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(dashboardIntent)

                val intent = Intent(activity, WatchLiveActivity::class.java)
                // The receiving activity reads these values under the keys "device_uuid" and
                // "location_id".
                intent.putExtra("device_uuid", deviceViewModel.devicesUuid.value)
                intent.putExtra("location_id", deviceViewModel.device.value?.location)
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.fade_in, R.anim.none)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentOtaCompleteBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBtn.setOnClickListener(this)
        binding.dashboardBtn.setOnClickListener(this)
        binding.watchLiveBtn.setOnClickListener(this)

        val readingsViewModelFactory = ComponentFactory.createTimelineModel(requireContext())
        deviceViewModel = ViewModelProvider(this, readingsViewModelFactory).get(DeviceViewModel2::class.java)

        // Gives "" when the arguments have no "uuid" key, and null when there are no arguments at
        // all.
        deviceViewModel.devicesUuid.value = arguments?.getString("uuid", "")
        deviceViewModel.device.observe(viewLifecycleOwner) {
            binding.deviceName.text = it.name
            binding.readyText.text = getString(R.string.canary_is_ready, it.modelName)
            binding.deviceImage.setImageResource(it.frontImageRes)
            // Only the off state is applied here, by changing the button label and hiding the
            // ready text.
            if (!it.watchLive) {
                binding.watchLiveBtn.text = getString(R.string.watch_live_off)
                binding.readyText.visibility = View.INVISIBLE
            }
        }

        deviceViewModel.location.observe(viewLifecycleOwner) {
            if (it.isPrivacy()) {
                binding.watchLiveBtn.text = getString(R.string.location_in_privacy)
                binding.readyText.visibility = View.INVISIBLE
            }
        }

        deviceViewModel.subscription.observe(viewLifecycleOwner) { validSubscription ->
            if (validSubscription.hasMembershipProfile()) {
                binding.dashboardBtn.visibility = View.GONE
                binding.topBtn.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.bottomMargin = DisplayUtils.dpToPx(requireContext(), 20F)
                    // Reassigning layoutParams applies the new margin to the button.
                    layoutParams = params

                }
                binding.topBtn.text = getString(R.string.go_to_dashboard)
            }
        }

        // The thank-you line uses the name from the current customer session, read once when the
        // view is created.
        val customerSession = CustomerSession.current()
        val userName = customerSession.name
        binding.thankYouText.text = getString(R.string.thank_you_for_trusting, userName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(uuid: String): OTACompleteFragment {
            val fragment = OTACompleteFragment()
            val b = Bundle()
            b.putString("uuid", uuid)
            fragment.arguments = b
            return fragment
        }
    }
}
