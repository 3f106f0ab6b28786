/*
 * Shows the Pro Monitoring terms screen: a styled prompt paragraph, a web view loading the terms
 * page, and Accept and Decline buttons. Accepting calls fetchDeviceStatus on the view model and,
 * only if that Result succeeds, fetchDevicesForUser; only when both succeed does it open
 * DoneProSetupFragment for result with request code 1. Declining shows a confirmation dialog whose
 * actions either rerun the same accept chain or pop the back stack. locationId and the view model
 * are both set in onViewCreated, so every click path depends on that having run first.
 */
package `is`.torratia.canary.fragments.promonitoring

import app.analytics.Analytics
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import events.BackEvent2
import app.ids.ViewIds
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.TextViewPlus
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import app.animation.UrlBuilder
import app.viewmodel.DeviceDetailViewModel as ProSetupViewModel

/**
 * Pro Monitoring terms
 */
class TermsProSetupFragment : SettingsFragment(), View.OnClickListener {

    /**
     * Set from the "location_id" argument in onViewCreated; it is 0 before then, and also when the
     * key is absent, because getInt returns 0 by default.
     */
    private var locationId: Int = 0
    /**
     * Created at the end of onViewCreated; as a lateinit, any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var proSetupViewModel: ProSetupViewModel

    /**
     * First step of the accept chain. It observes with the fragment itself as lifecycle owner, so
     * results are delivered while the fragment is started, independent of its view.
     */
    private fun requestTermsAcceptance(locationId: Int, accept: Boolean) {
        proSetupViewModel.fetchDeviceStatus(locationId, accept).observe(this, {
            handleAcceptResult(locationId, accept, it)
        })
    }

    /**
     * A failed Result ends the chain here with nothing shown to the user and no further request.
     */
    private fun handleAcceptResult(locationId: Int, accepted: Boolean, it: Result<*>) {
        if (it.isSuccess) {
            completeProSetup(locationId, accepted)
        }
    }

    /**
     * Second step, reached only after fetchDeviceStatus succeeded; the same locationId and accept
     * flag are passed on.
     */
    private fun completeProSetup(locationId: Int, accepted: Boolean) {
        proSetupViewModel.fetchDevicesForUser(locationId, accepted)
            .observe(this, { onSetupCompleted(it) })
    }

    /**
     * Only when both requests succeed is the done screen shown, with request code 1.
     */
    private fun onSetupCompleted(it: Result<*>) {
        if (it.isSuccess) {
            showFragmentForResult(newFragmentInstance(DoneProSetupFragment::class.java),
                    1)
        }
    }

    /**
     * Positive action of the decline dialog. It runs the same request chain as the Accept button,
     * but without the pm_legal_accept analytics event that onClick logs.
     */
    private fun confirmAccept(v: View) {
        requestTermsAcceptance(locationId, true)
    }

    /**
     * Leaves the terms screen by popping the activity's fragment back stack.
     */
    private fun dismissDecline(v: View) {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Produces "<read and review> <terms of service> <for providing>", a blank line, then "<please
     * accept>". Only the terms-of-service segment is light blue and the rest is black. The first
     * gap comes from append(" "), and the second from the leading space built into the third
     * piece.
     */
    private fun buildTermsText(): SpannableStringBuilder {
        val readAndReview = getString(R.string.please_read_and_review)
        val termsOfCondition = getString(R.string.terms_of_service)
        val providingPromonitoring = getString(R.string.for_providing_pro_monitoring)
        val pleaseAcceptTheTerms = getString(R.string.please_accept_terms)

        val builder = SpannableStringBuilder()

        val termsView1Str = SpannableString(readAndReview)
        // context!! throws if the fragment is detached; here it runs from onViewCreated, while
        // attached.
        val ss1 = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.black))
        termsView1Str.setSpan(ss1, 0, readAndReview.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val termsView2Str = SpannableString(termsOfCondition)
        val ss2 = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.light_blue))
        termsView2Str.setSpan(ss2, 0, termsOfCondition.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        val termsView3Str = SpannableString(" $providingPromonitoring")
        val ss3 = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.black))
        termsView3Str.setSpan(ss3, 0, termsView3Str.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        val termsView4Str = SpannableString(pleaseAcceptTheTerms)
        val ss4 = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.black))
        termsView4Str.setSpan(ss4, 0, pleaseAcceptTheTerms.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        builder.append(termsView1Str)
        builder.append(" ")
        builder.append(termsView2Str)
        builder.append(termsView3Str)
        builder.append("\n")
        builder.append("\n")
        builder.append(termsView4Str)

        return builder
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setup_pro_mon_terms, container, false)
    }

    override fun getScreenName(): String = "pm_terms_of_service"

    override fun showGetHelp() {
        pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    override fun onStart() {
        super.onStart()
        host.setHeaderTitle(R.string.terms_of_service)
        host.hideProgress()
        host.addFragmentToStack(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ButtonPlus>(ViewIds.accept_btn).setOnClickListener(this)
        requireView().findViewById<ButtonPlus>(ViewIds.decline_btn).setOnClickListener(this)

        // The styled text is set before the click listener, so a tap on any part of it goes to the
        // terms_and_conditions_text_view branch of onClick.
        requireView().findViewById<TextViewPlus>(ViewIds.terms_and_conditions_text_view).text = buildTermsText()
        requireView().findViewById<TextViewPlus>(ViewIds.terms_and_conditions_text_view).setOnClickListener(this)
        // The terms page starts loading now even though the web view may stay hidden until the
        // prompt text is tapped.
        requireView().findViewById<WebView>(ViewIds.webview).loadUrl(UrlBuilder.termsUrl(context))

        // getInt yields 0 when the key is missing; newInstance is what puts the key in place.
        locationId = arguments!!.getInt("location_id").toInt()

        val cameraSettingsViewModel = ComponentFactory.createCameraSettingsModel(context!!, locationId)
        // The returned object is passed to ViewModelProvider as its factory. The provider is
        // scoped to this fragment, so later calls return the same ProSetupViewModel instance.
        proSetupViewModel = ViewModelProvider(this, cameraSettingsViewModel).get(ProSetupViewModel::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each branch logs an analytics event tagged with locationId before acting.
            R.id.accept_btn -> {
                Analytics.logEventWithValue("pm_on_boarding", "pm_legal_accept", null, null, locationId, null)
                requestTermsAcceptance(locationId, true)
            }
            R.id.decline_btn -> {
                Analytics.logEventWithValue("pm_on_boarding", "pm_legal_decline", null, null, locationId, null)
                Analytics.logAction("pm_terms_of_service_decline")
                // confirmAccept and dismissDecline are passed in the same order as the
                // accept_and_complete and decline labels.
                DialogHelper.showSimpleDialog(requireContext(),
                        { confirmAccept(it) },
                        { dismissDecline(it) },
                        getString(R.string.are_you_sure),
                        getString(R.string.accepting_terms_is_required),
                        getString(R.string.accept_and_complete),
                        getString(R.string.decline))
            }
            // Tapping the prompt only reveals the web view, which began loading the terms URL in
            // onViewCreated.
            R.id.terms_and_conditions_text_view -> {
                Analytics.logEvent("pm_on_boarding", "pm_legal_view")
                requireView().findViewById<WebView>(ViewIds.webview).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Otto handler for BackEvent2; it only logs and leaves navigation to other code.
     */
    @com.squareup.otto.Subscribe
    fun onBackEvent(event: BackEvent2) {
        Analytics.logEvent("pm_on_boarding", "pm_legal_back")
    }

    companion object FragmentFactory {
        /**
         * The "location_id" key written here is the one onViewCreated reads back.
         */
        fun newInstance(locationId: Int): TermsProSetupFragment {
            val termsProSetupFragment = TermsProSetupFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            termsProSetupFragment.arguments = args
            return termsProSetupFragment
        }
    }
}
