/*
 * Shows an onboarding page that offers to attach the device's pro monitoring profile, following
 * the same flow as the premium page but with different bindings and texts. onViewCreated passes
 * the uuid argument to a fragment-scoped DeviceViewModel2 and observes its subscription and
 * location. Those observers fill eligibleProfile and deviceInfo for the click handlers. The action
 * button, or the start choice in the trial dialog, runs observeLinkResult, while the description
 * text acts as the skip control. On success onLinkResult shows a completion dialog and calls
 * getSubscriptionResult; on failure it shows an error dialog.
 */
package `is`.torratia.canary.fragments.setup.ota

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.CustomerSession
import app.adapter.OtaPagerAdapter
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import app.databinding.PremiumMembershipBinding
import app.navigation.OnboardingStep
import app.subscription.DeviceSubscription
import app.subscription.SubscriptionEntitlements
import app.viewmodel.DeviceViewModel2
import `is`.torratia.canary.production_beta.R
import app.location.Location2

class OTALinkProMonitoringFragment : Fragment() , View.OnClickListener {

    /**
     * Assigned from outside; while it is null, every navigate call is a no-op.
     */
    var navigator: OtaPagerAdapter.FragmentNavigator? = null

    private lateinit var deviceViewModel : DeviceViewModel2
    private lateinit var binding: PremiumMembershipBinding

    /**
     * Taken from proMonitoringProfile on each subscription emission; null means no link action and
     * the non-trial texts.
     */
    private var eligibleProfile : SubscriptionEntitlements? = null
    /**
     * Kept only to supply locationId to analytics actions.
     */
    private var deviceInfo : Location2? = null

    companion object {
        @JvmStatic
        fun newInstance(deviceUuid: String): OTALinkProMonitoringFragment {
            val fragment = OTALinkProMonitoringFragment()
            val bundle = Bundle()
            bundle.putString("uuid", deviceUuid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView (inflater: LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?): View {
        binding = PremiumMembershipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated (view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // set up actions
        binding.actionButton.setOnClickListener(this)
        // The description text is clickable and is handled as the skip action in onClick.
        binding.descriptionText.setOnClickListener(this)

        // May be null if the fragment was created without newInstance; it is passed on unchanged.
        val deviceUuid = arguments?.getString("uuid")

        val factory = ComponentFactory.createTimelineModel(requireContext())
        deviceViewModel = ViewModelProvider(this, factory).get(DeviceViewModel2::class.java)
        deviceViewModel.devicesUuid.value = deviceUuid

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        deviceViewModel.subscription.observe(viewLifecycleOwner, Observer(::onProfileChanged))
        deviceViewModel.location.observe(viewLifecycleOwner, Observer(::onDeviceInfoChanged))

    }

    private fun observeLinkResult() {
        // Returns silently when no pro monitoring profile has arrived yet, so a click before the
        // first emission only logs analytics.
        val subscriptionId = eligibleProfile?.subscriptionId ?: return
        // The id goes to cancelSubscription, and the returned LiveData is observed with the
        // fragment as owner, so onLinkResult follows the fragment's lifecycle, not the view's.
        deviceViewModel.cancelSubscription(subscriptionId).observe(this, Observer(::onLinkResult))
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    //====CLICK LISTENERS===========================================================================
    //==============================================================================================
    override fun onClick (v: View) {
        when {
            v === binding.actionButton -> {
                // isTrial == true is false for a null profile, so a missing profile logs
                // LinkService.
                val onboardingStep = if (eligibleProfile?.isTrial == true) OnboardingStep.LinkFreeTrial else OnboardingStep.LinkService
                AnalyticsLogger.logAction(onboardingStep, eligibleProfile?.type, locationId = deviceInfo?.id)
                observeLinkResult()


            }
            v === binding.descriptionText -> {
                val onboardingStep = if (eligibleProfile?.isTrial == true) OnboardingStep.SkipFreeTrial else OnboardingStep.SkipLinkService
                AnalyticsLogger.logAction(onboardingStep, eligibleProfile?.type, locationId = deviceInfo?.id)

                // Trial profiles get a confirmation dialog; paid ones skip straight to navigation.
                if (eligibleProfile?.isTrial == true) {
                    AnalyticsLogger.logScreen(AnalyticsEvent.LinkTrialSkip)

                    // The two callbacks map the start choice to linking and the skip choice to
                    // navigation.
                    DialogHelper.showSimpleDialog(requireContext(), ::onStartTrialConfirmed,::onSkipTrialConfirmed,getString(R.string.are_you_sure),getString(R.string.your_one_month_trial_includes_full_videos_plus_canary_talk), getString(R.string.start_free_trail), getString(R.string.skip_free_trail))
                } else {
                    navigator?.navigate(
                        OTALinkProMonitoringFragment::class.java,
                        OtaPagerAdapter.FragmentNavigator.PagePosition.First
                    )
                }
            }
        }
    }

    //====HELPER===================================================================================
    //=============================================================================================

    private fun onProfileChanged(deviceSubscription: DeviceSubscription?) {

        // Unlike the premium page, this reads proMonitoringProfile and does not use
        // unassignedProfiles.
        eligibleProfile = deviceSubscription?.proMonitoringProfile
        // The device is read at emission time. A null device gives a null name argument, and the
        // title is not updated when the device loads later.
        val device = deviceViewModel.device.value
        binding.titleText.text =  if (eligibleProfile?.isTrial == true) {
            getString(R.string.link_pm_trail_plan, device?.name)} else getString(R.string.link_pm_plan, device?.name)
        // Fires on each trial emission, so repeated subscription updates log the screen again.
        if (eligibleProfile?.isTrial == true) {
            AnalyticsLogger.logScreen(AnalyticsEvent.LinkTrialInitiate)
        }


    }

    private fun onDeviceInfoChanged (info: Location2?) {
        deviceInfo = info
    }

    private fun onLinkResult (resource: Result<*>) {
        if (resource.isSuccess) {
            // Trial links log the shared LinkTrialConfirmation event; paid links log
            // ProMonitoringLinkConfirmation.
            AnalyticsLogger.logScreen(if(eligibleProfile?.isTrial == true) AnalyticsEvent.LinkTrialConfirmation else  AnalyticsEvent.ProMonitoringLinkConfirmation)
            // The message is formatted with the device name first and the customer name second;
            // navigation happens only from the continue click.
            DialogHelper.showImageDialog(requireContext(), View.OnClickListener {
                navigator?.navigate(
                    OTALinkProMonitoringFragment::class.java,
                    OtaPagerAdapter.FragmentNavigator.PagePosition.First
                )
            }, if(eligibleProfile?.isTrial == true) getString(R.string.all_set_pro_mon_trial_linked) else getString(R.string.all_set_pro_mon_linked), String.format(getString(R.string.your_device_now_has_pro_mon_features),deviceViewModel.device.value?.name,CustomerSession.currentCustomer().name), getString(R.string.continue_text), R.drawable.ic_check_done_sm)
           // Called right after the dialog is requested, independent of the continue click.
           deviceViewModel.getSubscriptionResult()
        } else {
            // No listener is given for the error dialog, and no navigation follows a failure.
            DialogHelper.showImageDialog(requireContext(), null, getString(R.string.error_occured), null, getString(R.string.okay), R.drawable.ic_red_x)
        }
    }


    /**
     * Start choice from the trial skip dialog; it links without logging a LinkFreeTrial action,
     * and its view argument is unused.
     */
    private fun onStartTrialConfirmed(v: View) {
        observeLinkResult()
    }

    /**
     * Skip choice from the trial dialog; it navigates the same way as skipping a paid profile.
     */
    private fun onSkipTrialConfirmed(v: View) {
        navigator?.navigate(
            OTALinkProMonitoringFragment::class.java,
            OtaPagerAdapter.FragmentNavigator.PagePosition.First
        )
    }
}
