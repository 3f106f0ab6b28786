/*
 * Shows a premium plan offer for a device being added and lets the user accept or decline it. The
 * fragment is built by create with a device uuid, which onViewCreated passes to a DeviceViewModel2
 * before observing that model's subscription and price text; the price text becomes the title.
 * Accepting asks the view model for a subscription on the current billing cycle and, on success,
 * replaces this screen with PremiumServicePlanSuccess, carrying this fragment's arguments and the
 * location id. Declining opens a dialog whose choices lead to location selection or support. Views
 * looked up by id stay cached until onDestroyView.
 */
package `is`.torratia.canary.fragments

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.databinding.PremiumServicePlanBinding
import app.ids.ViewIds
import app.subscription.DeviceSubscription
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import app.animation.UrlBuilder
import app.viewmodel.DeviceViewModel2
import resource.*
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.fragments.setup.SelectNewDeviceLocationFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.TextViewPlus
import app.location.Location2
import java.util.regex.Pattern

class PremiumServicePlanFragment : BTLEBaseFragment(), View.OnClickListener {

    /**
     * Assigned in onViewCreated, and reading it earlier throws, so every click handler and
     * observer depends on that call having run first.
     */
    lateinit var deviceViewModel: DeviceViewModel2

    lateinit var binding: PremiumServicePlanBinding

    /**
     * Maps a resource id to its view; getCachedView fills it and onDestroyView empties it.
     */
    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()


    private fun onHelpClick(v: View?) =
            DialogHelper.showCallSupportDialog(requireContext(), "device_upsell_plan")

    private fun openLocationSelection(v: View?) {
        // Needs a loaded location, because the !! throws if the view model holds no location id
        // yet.
        openFragment(
                SelectNewDeviceLocationFragment.newInstance(deviceViewModel.location.value?.id!!),
                1
        )
    }

    private fun onUpsellHelpClick(v: View?) =
            DialogHelper.showCallSupportDialog(requireContext(), "device_upsell_plan")

    private fun onNoOpClick(view: View?) {
        // no-op
    }

    private fun onSubscriptionChanged(subscription: DeviceSubscription?) {

    }

    private fun showPlanPrice(priceText: String?) {
        binding.titleText.text = priceText
    }


    private fun activateSubscription() {
        val subscription = deviceViewModel.subscription.value
        val location = deviceViewModel.location.value
        // Falls back to a monthly cycle when there is no subscription or no cycle; the second
        // argument to getSubscriptionFor is an empty string.
        val billingCycle = subscription?.billingCycle ?: "monthly"
        // If the call returns null, nothing is observed and the tap has no effect; the observer
        // follows the fragment's lifecycle, not the view's.
        deviceViewModel.getSubscriptionFor(billingCycle, "")?.observe(this, Observer {
            onSubscriptionResult(location, it)
        })
    }

    private fun onSubscriptionResult(location: Location2?, resource: Resource<*>) {
        // On success the location id must be present, since !! throws on null; any other status
        // goes to Resource.handleError.
        if (Resource.isSuccess(resource.status)) {
            openFragment(PremiumServicePlanSuccess.create(arguments, location?.id!!),
                    1)
            // Runs the queued fragment transaction at once instead of on a later main-thread pass.
            fragmentManager?.executePendingTransactions()

        } else Resource.handleError(resource.status)
    }

    // colours the bracketed part of the terms text, brackets included
    private fun highlightTermsLinks() {
        val textToHighlight: String? = context?.getString(R.string.terms_premium_contract)
        // The pattern is greedy. In "Read [Terms] now", group 1 is "Terms" and indexOf gives 6, so
        // start is 5 and end is 5 + 5 + 2 = 12, which spans "[Terms]" with end exclusive.
        val pattern = Pattern.compile("\\[(.*)\\]")
        val matcher = pattern.matcher(textToHighlight)
        while (matcher.find()) {

            val text: String = matcher.group(1)
            val start = textToHighlight?.indexOf(text)?.minus(1)
            val end = start?.plus(text.length + 2)
            val spannableString = SpannableString(textToHighlight)
            if (start != null && end != null) {
                val highlightSpan =
                        ForegroundColorSpan(
                                ContextCompat.getColor(
                                        requireContext(),
                                        R.color.azure
                                )
                        )
                spannableString.setSpan(
                        highlightSpan,
                        start,
                        end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            (getCachedView(ViewIds.terms_and_conditions) as TextViewPlus).text = spannableString
        }
    }

    fun refreshActionBar() {
        sessionHelper.resetHeader()
        sessionHelper.setHeader(this, true)
    }

    override fun onHelp() {
        Analytics.trackEvent("cs_device_add","help_device_subscription_upsell")
        DialogHelper.showCallUsSupport(requireContext(), this::onUpsellHelpClick, "device_upsell_plan")
    }

    override fun onClick(v: View?) {
        // Views are compared by identity with the binding, so only the three views registered in
        // onViewCreated reach a branch.
        if (v == binding.actionButton) {
            Analytics.trackEvent("cs_device_add", "activate_device_subscription")
            activateSubscription()
        } else if (v == binding.priceText) {
            Analytics.trackEvent("cs_device_add", "decline_device_subscription")
            // Passes three callbacks: a no-op, location selection and the support dialog.
            // DialogHelper decides which dialog choice runs each one.
            DialogHelper.showDeclineSubscription(
                requireContext(), this::onNoOpClick, this::openLocationSelection, this::onHelpClick,
                "device_upsell_plan"
            )
        } else if (v == binding.descriptionText) {
            // Opens the help page in whichever app handles a VIEW intent for that URL.
            val uri = Uri.parse(UrlBuilder.helpUrl())
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun getScreenName(): String = "device_upsell_plan"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PremiumServicePlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The title is set before the header is reset and rebuilt; PremiumServicePlanSuccess uses
        // the same order.
        sessionHelper.setHeaderTitle(R.string.updating)
        sessionHelper.resetHeader()
        sessionHelper.setHeader(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(this)
        binding.priceText.setOnClickListener(this)
        binding.descriptionText.setOnClickListener(this)
        // The model is scoped to this fragment and built by the factory from ComponentFactory, so
        // it survives configuration changes but not removal of the fragment.
        deviceViewModel = ViewModelProvider(
                this, ComponentFactory.createTimelineModel(requireContext())
        ).get(
                DeviceViewModel2::class.java
        )
        // If the key is absent, this gives an empty string rather than null.
        deviceViewModel.devicesUuid.value = arguments?.getString("device_uuid", "")
        // Both observers use viewLifecycleOwner, so they are dropped when the view is destroyed
        // and added again on the next onViewCreated.
        deviceViewModel.subscription.observe(viewLifecycleOwner, {
            onSubscriptionChanged(it)
        })
        deviceViewModel.getPriceText().observe(viewLifecycleOwner, {
            showPlanPrice(it)
        })
        // Must run after the view exists, because getCachedView finds views through view.
        highlightTermsLinks()
    }


    // looks a view up once and keeps it until the view is destroyed
    fun getCachedView(resourceId: Int): View? {
        // A lookup that finds nothing is not stored, so a missing id is searched again on each
        // call.
        return cachedViews[resourceId] ?: view?.findViewById<View>(resourceId)?.apply {
            cachedViews[resourceId] = this
        }
    }

    fun clearViewCache() {
        cachedViews.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here stops views from a destroyed layout from being returned after
        // the view is recreated.
        clearViewCache()
    }

    companion object Factory {
        @JvmStatic
        fun create(deviceUuid: String): PremiumServicePlanFragment {
           // The device uuid travels in the arguments and is read back in onViewCreated under the
           // same key.
           return PremiumServicePlanFragment().apply {
                val bundle = Bundle().apply {
                    putString("device_uuid", deviceUuid)
                }
                arguments = bundle
            }
        }
    }

}
