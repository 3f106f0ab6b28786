/*
 * Shows a premium membership upsell during setup and sends the user to a web purchase page, either
 * directly or with a promo code typed into a dialog. The device view model is created in
 * onViewCreated and given the uuid argument set by newInstance; it supplies the location and
 * device used to build each purchase URL. When the web page returns RESULT_OK, the content is
 * hidden behind a loading dialog while the subscription result is observed. If the subscription
 * covers the device's serial number, the flow moves to the success screen; otherwise the content
 * is shown again.
 */
package `is`.torratia.canary.fragments.setup

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import app.animation.ComponentFactory
import app.animation.DateUtils
import util.DialogUtils as DialogHelper
import app.animation.UrlBuilder
import app.analytics.AnalyticsLogger
import app.databinding.FragmentPremiumServiceUpsellOtaBinding
import app.device.Device
import app.listeners.TextActionListener
import app.navigation.OnboardingStep
import app.subscription.DeviceSubscription
import app.viewmodel.DeviceViewModel2
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.WebActivity
import java.util.Date

class OTAPurchaseMembershipFragment : SetUpBaseFragment(), View.OnClickListener,
    TextActionListener {
    /**
     * Both lateinit fields are set only in onCreateView and onViewCreated, so clicks, dialog
     * callbacks and the web result must arrive after the view exists.
     */
    private lateinit var binding: FragmentPremiumServiceUpsellOtaBinding
    private lateinit var deviceViewModel: DeviceViewModel2

    /**
     * Registered as a field initializer because AndroidX requires result callers to be registered
     * before the fragment is started; the direct purchase and promo-code flows both launch through
     * it, and any result other than RESULT_OK is ignored.
     */
    private val webActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showLoading(true, getString(R.string.loading_dialog))
                // The content stays hidden until the subscription result arrives, so the purchase
                // controls are not shown while it is checked.
                binding.rootLayout.visibility = View.GONE
                deviceViewModel.getSubscriptionResult().observe(viewLifecycleOwner) {
                    val device = deviceViewModel.device.value
                    showLoading(false, getString(R.string.loading_dialog))
                    val subscription = it.getOrNull()
                    // A failed result gives null through getOrNull and falls to the else branch; a
                    // device not yet loaded passes a null serial number on as is.
                    if (subscription != null && subscription.hasServiceForProfile(device?.serialNumber)) {
                        // 1 is the request code handed to navigateForResult together with the
                        // success fragment.
                        sessionHelper.navigateForResult(
                            newFragment(OTAMembershipPurchaseSuccessFragment::class.java),
                            1
                        )
                    } else {
                        binding.rootLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

    private fun openPurchasePage() {
        val title = getString(R.string.membership)
        val location = deviceViewModel.location.value
        val device = deviceViewModel.device.value
        // The date check picks the builder: inside the period the URL carries the fixed campaign
        // "saveforty", otherwise buildUrl is called without a campaign argument.
        val saveFortyPeriod: Boolean = DateUtils.isSaveFortyPeriod(Date())
        val url = if (saveFortyPeriod) {
            // A device not yet loaded gives id 0 rather than stopping the launch.
            UrlBuilder.buildUrlWithCampaign(location, requireContext(), device?.deviceId ?: 0, "saveforty")
        } else {
            UrlBuilder.buildUrl(location, requireContext(), device?.deviceId ?: 0)
        }

        val purchaseIntent = WebActivity.newInstance(requireContext(), url, title, true)
        webActivityLauncher.launch(purchaseIntent)
    }

    override fun getScreenName() = AnalyticsEvent.PremiumUpsell.screen()

    override fun onClick(v: View?) {
        when (v) {
            binding.button -> {
                val device = deviceViewModel.device.value
                AnalyticsLogger.logEvent(OnboardingStep.AddPremiumService, locationId = device?.locationId)
                openPurchasePage()
            }
            // Tapping the description opens a text dialog with this fragment as its listener, so
            // the entered code comes back through onTextEntered.
            binding.description -> {
                val device = deviceViewModel.device.value
                AnalyticsLogger.logEvent(OnboardingStep.EnterPromoCode, locationId = device?.locationId)
                DialogHelper.showActionDialog(
                    requireContext(), this, getString(R.string.enter_promo_code), null,
                    getString(R.string.add_premium_service), getString(R.string.promo_code)
                )
            }
        }
    }

    /**
     * The entered text, possibly null, becomes the campaign directly, so a promo code replaces the
     * date-based choice made in openPurchasePage.
     */
    override fun onTextEntered(text: String?) {
        val location = deviceViewModel.location.value
        val url = UrlBuilder.buildUrlWithCampaign(
            location, requireContext(), deviceViewModel.device.value?.deviceId ?: 0, text
        )
        val title = getString(R.string.membership)

        val purchaseIntent = WebActivity.newInstance(requireContext(), url, title, true)
        AnalyticsLogger.logEvent(OnboardingStep.ApplyPromoCode, locationId = deviceViewModel.device.value?.locationId)
        webActivityLauncher.launch(purchaseIntent)
    }

    override fun onSkipped() {}
    override fun onDone() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPremiumServiceUpsellOtaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        sessionHelper.setHeaderTitle(R.string.premium_service)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener(this)
        binding.description.setOnClickListener(this)
        deviceViewModel = ViewModelProvider(
            this, ComponentFactory.viewModelFactory(requireContext())
        ).get(DeviceViewModel2::class.java)

        // Reads the key written by newInstance; a bundle without it gives an empty string, and no
        // arguments at all give null.
        deviceViewModel.devicesUuid.value = arguments?.getString("uuid", "")

        deviceViewModel.subscription.observe(viewLifecycleOwner, this::onSubscriptionChanged)
        deviceViewModel.device.observe(viewLifecycleOwner, this::onPlanChanged)
    }

    private fun onSubscriptionChanged(subscription: DeviceSubscription?) {
    }

    private fun onPlanChanged(device: Device?) {
    }

    companion object {

        @JvmStatic
        fun newInstance(uuid: String): OTAPurchaseMembershipFragment {
            val fragment = OTAPurchaseMembershipFragment()
            fragment.arguments = Bundle().apply {
                putString("uuid", uuid)
            }
            return fragment
        }
    }
}
