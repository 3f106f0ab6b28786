package `is`.torratia.canary.fragments.promonitoring

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.Customer
import app.account.CustomerSession
import app.analytics.Analytics
import app.subscription.InvoicePricing
import app.databinding.ProfessionalMonitoringUpsellBinding
import app.ids.ViewIds
import app.viewmodel.SubscriptionViewModel3
import `is`.torratia.canary.fragments.settings.ManageDevicesFragment
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.TextViewPlus
import java.util.regex.Pattern
import retrofit.RetrofitError
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import app.animation.UrlBuilder

/**
 * Plan offer shown while adding a device. It loads the price of one pro monitoring unit, and on
 * purchase it hands its own arguments on to the success screen.
 */
class ProfessionalMonitoringUpSellFragment : BTLEBaseFragment(), View.OnClickListener {

    private var upSellViewModel: SubscriptionViewModel3? = null
    private var locationId = 0
    private var recurring: String? = null
    private lateinit var binding: ProfessionalMonitoringUpsellBinding
    private var subscriptionType: String? = null
    private var deviceSerial: String? = null
    private var deviceUuid: String? = null
    var priceFormatter: Customer? = null

    companion object {

        @JvmStatic
        fun newInstance(
            locationId: Int,
            recurring: String,
            subscription: String,
            deviceUuid: String,
            deviceSerial: String
        ): ProfessionalMonitoringUpSellFragment {
            // These arguments are forwarded unchanged to ProfessionalMonitoringPurchaseSuccess
            // when the purchase succeeds.
            val args = Bundle()
            args.putString("recurring_type", recurring)
            args.putInt("location_id", locationId)
            args.putString("subscription_type", subscription)
            args.putString("device_uuid", deviceUuid)
            args.putString("device_serial", deviceSerial)

            val fragment = ProfessionalMonitoringUpSellFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ProfessionalMonitoringUpsellBinding.inflate(inflater, container, false)
        return binding.root


    }

    override fun getScreenName(): String? {
        return "device_upsell_plan"
    }

    override fun onResume() {
        super.onResume()
        sessionHelper.setHeaderTitle(R.string.limited_time)
        sessionHelper.setHeaderColor(ContextCompat.getColor(requireContext(), R.color.light_red))
    }

    override fun onPause() {
        super.onPause()
        sessionHelper.setHeaderColor(ContextCompat.getColor(requireContext(), R.color.black))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val continueBtn = requireView().findViewById<ButtonPlus>(ViewIds.continue_btn)
        continueBtn?.setOnClickListener(this)

        val noThanks = requireView().findViewById<TextViewPlus>(ViewIds.no_thanks_pro_mon_btn)
        noThanks?.setOnClickListener(this)

        val terms = requireView().findViewById<TextViewPlus>(ViewIds.terms_and_conditions)
        terms?.setOnClickListener(this)

        linkTerms()

        // Bundle.getString with a default also returns "monthly" when the key maps to null, so
        // recurring!! below cannot throw.
        recurring = requireArguments().getString("recurring_type", "monthly")
        locationId = requireArguments().getInt("location_id")
        deviceSerial = requireArguments().getString("device_serial")
        deviceUuid = requireArguments().getString("device_uuid")
        subscriptionType = requireArguments().getString("subscription_type")

        val sessionComponent = ComponentFactory.createLocationModel(requireContext())
        // Must be created before loadPrice, which returns without a request while the model is
        // null.
        upSellViewModel = ViewModelProvider(this, sessionComponent).get(SubscriptionViewModel3::class.java)


        val customer = CustomerSession.getCustomer()
        priceFormatter = customer
        customer?.refresh()

        loadPrice(locationId, recurring!!)

    }

    override fun showHelp() {
        Analytics.logEvent(
            "cs_device_add",
            "help_device_subscription_upsell"
        )

        DialogHelper.showCallUsSupport(
            requireContext(),
            ::onPlanClick,
            "device_upsell_plan"
        )

    }

    private fun onPlanClick(view: View) {
        DialogHelper.showCallSupportDialog(
            requireContext(),
            "device_upsell_plan"
        )
    }


    private fun loadPrice(locationId: Int, recurrence: String) {
        val priceResource = upSellViewModel?.changeSubscription(
            locationId, recurrence, "pro_monitoring",
            1, false, ""
        )
        // Tied to the view lifecycle, so price updates stop once the view is destroyed.
        priceResource?.observe(viewLifecycleOwner, Observer {
            showPrice(recurrence, it)
        })
    }

    private fun showPrice(recurrence: String, any: Any?) {
        if (any is InvoicePricing) {
            val invoicePricing: InvoicePricing = any
            val total = invoicePricing.totalPrice
            val price = total.toDouble()
            val pricePerUnit = priceFormatter?.formatPrice(price)
            // A recurrence other than "monthly" or "annual" leaves the text as laid out.
            if (recurrence == "monthly") {
                val clickUpsell = requireView().findViewById<TextViewPlus>(ViewIds.add_premium_service_tv)
                val pattern = getString(R.string.add_professional_monitoring_features_per_month)
                clickUpsell.text = String.format(pattern, pricePerUnit)
            } else if (recurrence == "annual") {
                val clickUpsell = requireView().findViewById<TextViewPlus>(ViewIds.add_premium_service_tv)
                val pattern = getString(R.string.add_professional_monitoring_features_per_year)
                clickUpsell.text = String.format(pattern, pricePerUnit)
            }
        } else if (any is RetrofitError) {
            // a failed price request leaves the text unchanged
        }
    }

    private fun linkTerms() {
        val context = context
        val  termsString = context?.getString(R.string.terms_premium_contract)
        // Greedy: with two bracketed parts on one line it captures from the first '[' to the last
        // ']' as a single match.
        val pattern = Pattern.compile("\\[(.*)\\]")
        val matcher = pattern.matcher(termsString)
        while (matcher.find()) {
            val tc = matcher.group(1)
            // Example: "Read [Terms] now" gives tc "Terms" at index 6, so start is 5 (the '[') and
            // end is 5 + 5 + 2 = 12. The span covers "[Terms]", brackets included. indexOf finds
            // the first occurrence, which can come before the bracketed one.
            val start = termsString?.indexOf(tc)?.minus(1)
            val end = start?.let { it + tc.length + 2 }
            // Each pass starts again from the plain string, so the text keeps only the span of the
            // last match.
            val linkSpanSpan = SpannableString(termsString)
            if (start != null && end != null) {
                linkSpanSpan.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.azure)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val textView = requireView().findViewById<TextViewPlus>(ViewIds.terms_and_conditions)
            textView.text = linkSpanSpan
        }
    }

    private fun purchase(
        locationId: Int,
        subscriptionType: String,
        recurring: String,
        deviceSerial: String,
        deviceUuid: String
    ) {
        val purchaseResource = upSellViewModel?.createSubscription(
            locationId, subscriptionType, recurring,
            deviceSerial, deviceUuid
        )
        purchaseResource?.observe(this, Observer {
            purchaseComplete(locationId, deviceUuid, it)
        })
    }

    private fun purchaseComplete(
        locationId: Int,
        deviceUuid: String,
        resource: Result<Any>
    ) {
        if (resource.isSuccess) {
            val args = requireArguments()
            val purchaseSuccessFragment = ProfessionalMonitoringPurchaseSuccess.newInstance(
                args,
                locationId,
                deviceUuid
            )
            addFragment(purchaseSuccessFragment, 1)
            // Runs the add at once rather than waiting for the next main-thread pass.
            parentFragmentManager.executePendingTransactions()

        } else if (resource.isFailure) {
            // On failure the flow is dropped: the back stack is cleared and the location's device
            // list is shown.
            sessionHelper.clearBackStack()
            sessionHelper.addFragment(ManageDevicesFragment.newInstance(locationId), 1)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            // The ids are taken from the binding. A click only acts when the clicked view's id
            // matches one of them.
            binding.actionButton.id -> {
                Analytics.logDeviceEvent(
                    "pm_settings",
                    "pm_purchase",
                    null,
                    deviceUuid!!,
                    locationId,
                    null
                )
                // Each !! throws if the matching argument was absent from the bundle.
                purchase(locationId, subscriptionType!!, recurring!!, deviceSerial!!, deviceUuid!!)

            }
            binding.titleText.id -> {
                Analytics.logDeviceEvent(
                    "pm_settings",
                    "pm_purchase_decline",
                    null,
                    deviceUuid!!,
                    locationId,
                    null
                )
                // Declining pops back to the previous screen without buying.
                activity?.supportFragmentManager?.popBackStack()
            }
            binding.subtitleText.id -> {
                val webpage: Uri =
                    Uri.parse(UrlBuilder.getTermsUrl())
                // Throws ActivityNotFoundException when no app on the device can open the link.
                startActivity(Intent(Intent.ACTION_VIEW, webpage))

            }
        }


    }
}
