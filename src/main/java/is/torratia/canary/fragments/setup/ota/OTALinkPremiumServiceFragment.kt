/*
 * Shows an onboarding page that offers to attach the device's premium subscription profile, and
 * records analytics for each choice. onViewCreated reads the device uuid from the arguments, hands
 * it to a DeviceViewModel2 and observes its subscription and location. Those observers fill
 * eligibleProfile and deviceInfo, which the click handlers and the result callback then read. The
 * link button and the confirmed trial dialog both go through observeLinkResult, whose result
 * callback shows a completion dialog that navigates on continue. The footer asks for confirmation
 * when the profile is a trial, or navigates at once otherwise.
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
import app.databinding.FragmentLinkPremiumOtaBinding
import app.navigation.OnboardingStep
import app.subscription.DeviceSubscription
import app.subscription.SubscriptionEntitlements
import app.viewmodel.DeviceViewModel2
import `is`.torratia.canary.production_beta.R
import app.location.Location2

class OTALinkPremiumServiceFragment : Fragment() , View.OnClickListener {

    /**
     * Public so it can be assigned from outside; while it is null, every navigate call below is
     * skipped by the safe call.
     */
    var navigator: OtaPagerAdapter.FragmentNavigator? = null

    private lateinit var deviceViewModel : DeviceViewModel2
    private lateinit var binding: FragmentLinkPremiumOtaBinding

    /**
     * Premium profile from the latest subscription emission. It is null until the first emission
     * or when no profile exists, which makes the isTrial checks false and observeLinkResult a
     * no-op.
     */
    private var eligibleProfile : SubscriptionEntitlements? = null
    /**
     * Latest location, used only as the locationId on analytics actions.
     */
    private var deviceInfo : Location2? = null

    companion object {
        @JvmStatic
        fun newInstance(deviceUuid: String): OTALinkPremiumServiceFragment {
            val fragment = OTALinkPremiumServiceFragment()
            val bundle = Bundle()
            bundle.putString("uuid", deviceUuid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView (inflater: LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?): View {
        binding = FragmentLinkPremiumOtaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated (view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // set up actions
        binding.linkButton.setOnClickListener(this)
        binding.footerView.setOnClickListener(this)
        // Null if the fragment was created without newInstance arguments; the value is passed to
        // the view model unchanged.
        val deviceUuid = arguments?.getString("uuid")

        val factory = ComponentFactory.createTimelineModel(requireContext())
        // ViewModelProvider is scoped to this fragment, so the view model survives configuration
        // changes and belongs to this fragment instance.
        deviceViewModel = ViewModelProvider(this, factory).get(DeviceViewModel2::class.java)
        deviceViewModel.devicesUuid.value = deviceUuid

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and do not pile up when the view is recreated.
        deviceViewModel.subscription.observe(viewLifecycleOwner, Observer(::onProfileChanged))
        deviceViewModel.location.observe(viewLifecycleOwner, Observer(::onDeviceInfoChanged))

    }
    private fun observeLinkResult() {
        // Without an eligible profile there is no id, so a link click does nothing beyond its
        // analytics.
        val subscriptionId = eligibleProfile?.subscriptionId ?: return
        // The id is passed to cancelSubscription, and the returned LiveData is observed by
        // onLinkResult with the fragment itself as lifecycle owner rather than the view.
        deviceViewModel.cancelSubscription(subscriptionId).observe(this, Observer(::onLinkResult))
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    //====CLICK LISTENERS===========================================================================
    //==============================================================================================
    override fun onClick (v: View) {
        when {
            v === binding.linkButton -> {
                // Trial and paid profiles log different onboarding steps; a null profile counts as
                // paid and gives LinkService.
                val onboardingStep = if (eligibleProfile?.isTrial == true) OnboardingStep.LinkFreeTrial else OnboardingStep.LinkService
                AnalyticsLogger.logAction(onboardingStep, eligibleProfile?.type, locationId = deviceInfo?.id)

                observeLinkResult()
            }
            v === binding.footerView -> {



                val onboardingStep = if (eligibleProfile?.isTrial == true) OnboardingStep.SkipFreeTrial else OnboardingStep.SkipLinkService
                AnalyticsLogger.logAction(onboardingStep, eligibleProfile?.type, locationId = deviceInfo?.id)

                // Only a trial profile asks for confirmation before skipping; otherwise the page
                // navigates at once.
                if (eligibleProfile?.isTrial == true) {
                    AnalyticsLogger.logScreen(AnalyticsEvent.LinkTrialSkip)
                    // The dialog gets onStartTrialConfirmed and onSkipTrialConfirmed as its two
                    // callbacks, so choosing start still links and choosing skip still navigates.
                    DialogHelper.showSimpleDialog(requireContext(), ::onStartTrialConfirmed,::onSkipTrialConfirmed,getString(R.string.are_you_sure),getString(R.string.your_one_month_trial_includes_full_videos_plus_canary_talk), getString(R.string.start_free_trail), getString(R.string.skip_free_trail))
                } else {
                    navigator?.navigate(
                        OTALinkPremiumServiceFragment::class.java,
                        OtaPagerAdapter.FragmentNavigator.PagePosition.First
                    )
                }
            }
        }
    }

    //====HELPER===================================================================================
    //=============================================================================================

    private fun onProfileChanged(deviceSubscription: DeviceSubscription?) {
        // With two unassigned profiles, getQuantityString picks the plural form for 2 and
        // substitutes 2; a null subscription or list gives 0 for both.
        val availableProfiles = deviceSubscription?.unassignedProfiles
        eligibleProfile = deviceSubscription?.premiumProfile
        binding.titleView.text = if (eligibleProfile?.isTrial == true) getString(R.string.looks_like_you_have_a_trial) else resources.getQuantityString(R.plurals.looks_like_you_have_a_premium_service, availableProfiles?.size ?: 0, availableProfiles?.size ?: 0)

        // Read once from the current device value. If the device has not loaded yet, the name is
        // null and is formatted as is, and this text is not refreshed when the device arrives.
        val deviceName = deviceViewModel.device.value?.deviceType?.name
        binding.descriptionView.text = if (eligibleProfile?.isTrial == true) {
            String.format(getString(R.string.link_a_trial_to_this_device), deviceName)
        } else String.format(getString(R.string.link_a_plan_to_this_device), deviceName)
        // Logged on every subscription emission that carries a trial profile, not just the first.
        if (eligibleProfile?.isTrial == true) {
            AnalyticsLogger.logScreen(AnalyticsEvent.LinkTrialInitiate)
        }
    }

    private fun onDeviceInfoChanged (info: Location2?) {
        deviceInfo = info
    }

    private fun onLinkResult (resource: Result<*>) {
        // Only success is handled here; a failed result leaves the page unchanged.
        if (resource.isSuccess) {

            AnalyticsLogger.logScreen(if(eligibleProfile?.isTrial == true) AnalyticsEvent.LinkTrialConfirmation else  AnalyticsEvent.PremiumLinkConfirmation)

            // Navigation waits for the dialog's continue click, which is passed in as the
            // listener.
            DialogHelper.showImageDialog(requireContext(), View.OnClickListener {
                navigator?.navigate(
                    OTALinkPremiumServiceFragment::class.java,
                    OtaPagerAdapter.FragmentNavigator.PagePosition.First
                )
            }, if(eligibleProfile?.isTrial == true) getString(R.string.all_set_premium_service_trial_linked) else getString(R.string.all_set_premium_service_linked), String.format(getString(R.string.you_now_have_premium_service_features), CustomerSession.currentCustomer().name), getString(R.string.continue_text), R.drawable.ic_check_done_sm)

        }
    }



    /**
     * Start choice from the trial skip dialog. The view argument is unused, and linking proceeds
     * as from the link button but without logging a LinkFreeTrial action.
     */
    private fun onStartTrialConfirmed(v: View) {
        observeLinkResult()
    }

    /**
     * Skip choice from the trial dialog; it navigates the same way as skipping a paid profile.
     */
    private fun onSkipTrialConfirmed(v: View) {
            navigator?.navigate(
                OTALinkPremiumServiceFragment::class.java,
                OtaPagerAdapter.FragmentNavigator.PagePosition.First
            )
    }

}
