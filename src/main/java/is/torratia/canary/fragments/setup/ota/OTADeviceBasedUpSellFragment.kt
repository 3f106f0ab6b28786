/*
 * Shows the premium-service upsell step of device setup and starts a subscription from it.
 * onViewCreated passes the device uuid from the arguments to the view model, then fills the title
 * from its price text and keeps its location in structure for analytics ids. Each button logs an
 * analytics step first. The add button calls setupPremium with no code, while the promo button
 * opens a text dialog whose entry comes back through onTextEntered into the same method. Its
 * result dialogs, like the skip button, move on through navigator.
 */
package `is`.torratia.canary.fragments.setup.ota

import app.account.CustomerSession
import app.adapter.OtaPagerAdapter.FragmentNavigator
import app.adapter.OtaPagerAdapter.FragmentNavigator.PagePosition
import analytics.AnalyticsEvent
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.*
import `is`.torratia.canary.production_beta.R
import app.listeners.TextActionListener
import app.location.Location2 as UserLocation
import app.navigation.OnboardingStep
import retrofit.RetrofitError
import app.subscription.DeviceSubscription
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import app.animation.UrlBuilder
import app.viewmodel.DeviceViewModel2 as DeviceViewModel
import java.util.regex.Pattern

class OTADeviceBasedUpSellFragment : Fragment(), View.OnClickListener, TextActionListener {
    private lateinit var binding: DeviceBasedAddOnBinding
    private lateinit var viewModel: DeviceViewModel

    var structure: UserLocation? = null
    /**
     * Not read or written anywhere in this class.
     */
    var plan: DeviceSubscription? = null

    /**
     * Set from outside after creation; while it is null every navigate call here is skipped and
     * the page stays put.
     */
    var navigator: FragmentNavigator? = null

    companion object {
        @JvmStatic
        fun newInstance(uuid: String) = OTADeviceBasedUpSellFragment().also {
            it.arguments = Bundle().also { it.putString("uuid", uuid) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeviceBasedAddOnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstButton.setOnClickListener(this)
        binding.subtitleView.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)
        binding.thirdButton.setOnClickListener(this)

        val factory = ComponentFactory.createTimelineModel(requireContext())
        viewModel = ViewModelProvider(this, factory).get(DeviceViewModel::class.java)
        // A missing "uuid" key yields ""; if no arguments were set at all the value is null.
        viewModel.devicesUuid.value = arguments?.getString("uuid", "")
        viewModel.getPriceText().observe(viewLifecycleOwner, Observer {
           binding.titleView.text = it
        })

        viewModel.location.observe(viewLifecycleOwner, Observer {
            structure = it
        })

        highlightTerms()
    }

    /**
     * Colours the bracketed part of the terms string, brackets included, and shows it in
     * subtitleView; if the string has no brackets, the subtitle keeps its layout text.
     */
    private fun highlightTerms() {
        val termsText = getString(R.string.terms_premium_contract)
        // The greedy `.*` spans from the first '[' to the last ']', so two bracketed parts become
        // one match.
        val pattern = Pattern.compile("\\[(.*)\\]")
        val matcher = pattern.matcher(termsText)

        if(matcher.find()) {
            val matchedText = matcher.group(1)
            val start = termsText.indexOf(matchedText)
            val end = start + matchedText.length

            val spannableString = SpannableString(termsText)
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.azure))
            // Widening by one on each side takes in the brackets: for "Read [terms] now", start is
            // 6 and end is 11, so the span covers 5..12, which is "[terms]".
            spannableString.setSpan(colorSpan, start - 1, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.subtitleView.text = spannableString
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            binding.firstButton.id -> {
                AnalyticsLogger.logEvent(OnboardingStep.AddPremiumService, structureId = structure?.id())
                setupPremium(null)
            }
            binding.secondButton.id -> {
                AnalyticsLogger.logScreen(AnalyticsEvent.EnterPromo)
                AnalyticsLogger.logEvent(OnboardingStep.EnterPromoCode, structureId = structure?.id())
                DialogHelper.showActionDialogWithDefaults(requireContext(), this,
                        getString(R.string.enter_promo_code), null, getString(R.string.add_premium_service))
            }
            binding.thirdButton.id -> {
                AnalyticsLogger.logEvent(OnboardingStep.SkipUpsell, structureId = structure?.id())
                navigator?.navigate(OTADeviceBasedUpSellFragment::class.java, PagePosition.First)
            }
            // Tapping the highlighted terms text opens the terms URL in whatever app handles
            // ACTION_VIEW.
            binding.subtitleView.id -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(UrlBuilder.termsUrl())))
            }
        }
    }

    /**
     * Asks the view model for a subscription and shows a success or failure dialog from the
     * observed result.
     */
    private fun setupPremium(promoCode: String?) {
        // Falls back to "monthly" when no subscription is loaded or it has no billing cycle.
        val cycle = (viewModel.subscription.value)?.billingCycle ?: "monthly"
        val confirmEmail = String.format(getString(R.string.sent_confirmation_email), CustomerSession.currentCustomer().email)

        // The dialogs share this listener, so confirming success or a general failure moves the
        // pager to PagePosition.First.
        val restartActivity = View.OnClickListener {
            navigator?.navigate(javaClass, PagePosition.First)
        }

        // Does nothing on click, so after a rejected promo code the user stays on this page and
        // can try again.
        val toast = View.OnClickListener {
        }

        // Every call registers a new observer on the LiveData that getSubscriptionFor returns.
        viewModel.getSubscriptionFor(cycle, promoCode).observe(viewLifecycleOwner, Observer { resource ->
            if (resource.isSuccess) {
                // Promo-success events are logged only when a non-empty code was entered; the
                // plain add button skips them.
                if (!promoCode.isNullOrEmpty()) {
                    AnalyticsLogger.logScreen(AnalyticsEvent.PromoAppliedUpsellSuccess)
                    AnalyticsLogger.logEvent(OnboardingStep.PromoCodeSuccess, structureId = structure?.id())
                }

                DialogHelper.showImageDialog(requireContext(), restartActivity,
                        getString(R.string.all_set_premium_service_active),
                        confirmEmail,
                        getString(R.string.continue_text),
                        R.drawable.white_checkmark_green_circle)
            } else if (resource.isFailure) {
                val error = resource.exceptionOrNull() as RetrofitError?
                AnalyticsLogger.logScreen(AnalyticsEvent.PromoFailedUpsellFailure)
                AnalyticsLogger.logEvent(OnboardingStep.PromoCodeFail, structureId = structure?.id())

                // HTTP 422 is handled as a rejected promo code. Any other failure, or one with no
                // response, gets the general failure dialog and moves on.
                if ((error != null) && (error.response != null) && (error.response?.status == 422)) {
                    DialogHelper.showImageDialog(requireContext(), toast,
                            getString(R.string.promo_code_error),
                            "",
                            getString(R.string.okay),
                            R.drawable.ic_error_red_circle)
                } else {
                    DialogHelper.showImageDialog(requireContext(), restartActivity,
                            getString(R.string.premium_service_failed),
                            "",
                            getString(R.string.okay),
                            R.drawable.ic_error_red_circle)
                }
            }
        })
    }

    /**
     * Left empty on purpose. The promo code arrives through onTextEntered instead.
     */
    override fun onDone() {
        //do not implement
    }

    /**
     * Called by the dialog opened from secondButton, so promo-code purchases reach setupPremium
     * only through here.
     */
    override fun onTextEntered(promoCode: String?) {
        setupPremium(promoCode.toString())
    }
}
