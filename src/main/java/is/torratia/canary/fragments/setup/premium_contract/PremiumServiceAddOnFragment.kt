package `is`.torratia.canary.fragments.setup.premium_contract

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.account.CustomerSession
import app.analytics.AnalyticsLogger
import analytics.AnalyticsEvent
import app.databinding.*
import app.listeners.TextActionListener
import app.location.Location2
import app.viewmodel.LocationDetailViewModel
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.fragments.setup.PlaceCanaryFragment
import `is`.torratia.canary.fragments.setup.SelectNewDeviceLocationFragment
import `is`.torratia.canary.production_beta.R
import retrofit.RetrofitError
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import app.animation.UrlBuilder as UpsellLinks
import java.util.regex.Pattern

class PremiumServiceAddOnFragment : BTLEBaseFragment(), View.OnClickListener, TextActionListener {

    lateinit var viewModel:LocationDetailViewModel
    var locationId:Int = 0
    lateinit var binding: DeviceBasedAddOnBinding

    companion object {
        @JvmStatic
        fun newInstance(arguments: Bundle?, deviceType: Int, locationId:Int, recurring:String): PremiumServiceAddOnFragment {
            val bundle = Bundle()
            if (arguments != null) {
                // Caller arguments are copied first, so the three keys set below override any
                // same-named entries in them.
                bundle.putAll(arguments)
            }
            bundle.putString("recurring_type", recurring)
            bundle.putInt("location_id", locationId)
            bundle.putInt("device_type", deviceType)
            val fragment = PremiumServiceAddOnFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDone () {

    }

    fun onDeviceChanged(location:Location2?) {

    }

    fun noOpDismiss (view:View) {

    }

    fun noOpClick (view: View) {

    }

    val noOpClickListener = View.OnClickListener { noOpClick(it) }

    fun openUpsellPlan (view: View) {
        DialogHelper.showCallSupportDialog(requireContext(), "device_upsell_plan")
    }

    val upsellPlanListener = View.OnClickListener { openUpsellPlan(it) }

    private fun navigateToPlaceCanary () {
        // Both forward navigations use request code 1.
        startFragmentForResult(PlaceCanaryFragment.newInstance(arguments, deviceType), 1)
    }

    private fun navigateToSelectLocation (view:View) {
        val location = viewModel.location.value
        // The location must already be loaded. The !! throws if its id is null.
        startFragmentForResult(SelectNewDeviceLocationFragment.newInstance(location?.id!!), 1)
    }

    fun onActivatedContinueClick (view: View) {
        navigateToPlaceCanary()
    }

    fun onConfirmContinueClick (view: View) {
        navigateToPlaceCanary()
    }

    fun handlePromoResult (continueListener:View.OnClickListener, confirmation:String, okay:View.OnClickListener, it: Result<Any?>) {
        if (it.isSuccess) {
            AnalyticsLogger.logScreen(AnalyticsEvent.PromoAppliedUpsellSuccess)
            DialogHelper.showImageDialog(
                    requireContext(),
                    continueListener,
                    getString(R.string.promo_code_applied),
                    confirmation,
                    getString(R.string.continue_text),
                    R.drawable.white_checkmark_green_circle
            )
        }
        else if (it.isFailure) {
            // The failure is cast to RetrofitError before its response is read.
            val error = it.exceptionOrNull() as RetrofitError
            // A 422 status gets the promo-code message. Any other status, or no response at all,
            // gets the generic failure message.
            if (error.response?.status == 422) {
                DialogHelper.showImageDialog(
                        requireContext(),
                        okay,
                        getString(R.string.promo_code_error),
                        "",
                        getString(R.string.okay),
                        R.drawable.ic_error_red_circle
                )
            } else {
                DialogHelper.showImageDialog(
                        requireContext(),
                        okay,
                        getString(R.string.premium_service_failed),
                        "",
                        getString(R.string.okay),
                        R.drawable.ic_error_red_circle
                )
            }
        }
    }

    // Colors the bracketed part of the terms text
    private fun highlightTermsLinks () {
        val string = context?.getString(R.string.terms_location_based_add_on_text)
        // The greedy (.*) spans from the first "[" to the last "]" on a line, so two bracketed
        // parts on one line become a single match.
        val pattern = Pattern.compile("\\[(.*)\\]")
        val matcher = pattern.matcher(string)
        while (matcher.find()) {
            val findString = matcher.group(1)
            // Group 1 excludes the brackets, so start steps back one to take in "[" and end adds
            // two to take in "]". For "See [Terms]", "Terms" is at 5, giving span 4 to 11.
            val start= string?.indexOf(findString)?.minus(1)
            val end = start?.plus(findString.length + 2)
            //A spannable string can take in a String, SpannableString, or Spanned object.
            val spannable = SpannableString(string)

            //Set text to be highlighted
            if(start != null && end != null){
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.azure)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            //Finally set the highlighted text to the text view
            binding.subtitleView.text = spannable
        }
    }

    override fun onTextEntered(str: String?) {
        // Null or empty input is ignored, and no promo request is made.
        if (str == null || str.isEmpty()) {
            return
        }
        val confirmation = String.format(getString(R.string.sent_confirmation_email), CustomerSession.getCustomer().email)
        val continueListener = View.OnClickListener { onConfirmContinueClick(it) }
        val okay = View.OnClickListener { noOpDismiss(it) }

        // Observing with viewLifecycleOwner delivers the result only while this view exists.
        viewModel.getSubscriptionWithPromo(str).observe(viewLifecycleOwner, {
            handlePromoResult (continueListener, confirmation, okay, it)
        })
    }

    override fun showPlanUpsell() {
        DialogHelper.showCallUsSupport(requireContext(), upsellPlanListener, "device_upsell_plan")
    }

    override fun onClick(v: View) {
        val selectLocationListener = View.OnClickListener { navigateToSelectLocation(it) }
        // The branches compare view identity against the bound buttons. Any other view does
        // nothing.
        when (v) {
            binding.firstButton -> {
                val confirmation = String.format(getString(R.string.sent_confirmation_email), CustomerSession.getCustomer().email)

                val continueListener = View.OnClickListener { onActivatedContinueClick(it) }
                DialogHelper.showImageDialog(requireContext(), continueListener,getString(R.string.all_set_premium_service_active), confirmation, getString(R.string.continue_text), R.drawable.white_checkmark_green_circle)
            }
            binding.secondButton -> {
                DialogHelper.showActionDialog(requireContext(), this, getString(R.string.enter_promo_code), null, getString(R.string.add_premium_service))
            }
            binding.thirdButton -> {
                DialogHelper.showDeclineSubscription(requireContext(), noOpClickListener, selectLocationListener, upsellPlanListener, "device_upsell_plan")
            }
            binding.subtitleView -> {
                val url: Uri = Uri.parse(UpsellLinks.getTermsUrl())
                val urlIntent =  Intent(Intent.ACTION_VIEW, url)
                startActivity(urlIntent)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeviceBasedAddOnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The header is set up on every resume, not only at creation.
        header.setHeaderTitle(R.string.updating)
        header.showDefaultHeader()
        header.setPageListener(this, true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.firstButton.setOnClickListener(this)
            it.thirdButton.setOnClickListener(this)
            it.subtitleView.setOnClickListener(this)
            it.secondButton.setOnClickListener(this)
            // "monthly" is the default when the key is absent. A value other than "monthly" or
            // "annual" leaves titleView text unchanged.
            val recurringType         = arguments?.getString("recurring_type", "monthly")
            // 0 is the default when no location id was passed.
            this@PremiumServiceAddOnFragment.locationId      = arguments?.getInt("location_id") ?: 0
            // Scoped to this fragment rather than to its view, so the same model is returned when
            // the view is recreated.
            val model =
                    ViewModelProvider(this, ComponentFactory.createDownloadsModel(requireContext())).get<LocationDetailViewModel>(
                            LocationDetailViewModel::class.java
                    )
            // viewModel is assigned only here, so click handlers that read it must not run before
            // onViewCreated.
            this@PremiumServiceAddOnFragment.viewModel = model
            // The location id is set before location is observed.
            this@PremiumServiceAddOnFragment.viewModel.locationId.value  = this@PremiumServiceAddOnFragment.locationId
            this@PremiumServiceAddOnFragment.viewModel.location.observe(viewLifecycleOwner, ::onDeviceChanged)
            val customer = CustomerSession.getCustomer()
            if (recurringType == "monthly") {
                val price = customer.formatPrice(2.99)
                binding.titleView.text        = getString(R.string.add_premium_features_to_this_device_when_activated_per_month,
                                                        price)
            }
            else if (recurringType == "annual") {
                val price = customer.formatPrice(29.99)
                binding.titleView.text        = getString(R.string.add_premium_features_to_this_device_when_activated_per_year,
                                                        price)
            }
        }
        // This must run after binding is inflated, because it writes to subtitleView.
        highlightTermsLinks()
    }

}
