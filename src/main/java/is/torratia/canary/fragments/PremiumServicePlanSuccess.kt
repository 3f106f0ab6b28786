/*
 * Confirms that a plan was activated by showing the customer's email in a confirmation message,
 * then moves on to device management for the location when the user continues. create copies the
 * caller's bundle and adds the location id, which onClick reads back. onClick receives clicks only
 * from the continue button registered in onViewCreated. Views looked up by id stay cached until
 * onDestroyView.
 */
package `is`.torratia.canary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.ids.ViewIds
import app.account.CustomerSession
import util.DialogUtils as DialogHelper
import `is`.torratia.canary.fragments.settings.ManageDevicesFragment
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.TextViewPlus

class PremiumServicePlanSuccess : BTLEBaseFragment(), View.OnClickListener  {

    /**
     * Maps a resource id to its view, filled lazily by getCachedView and cleared when the view is
     * destroyed.
     */
    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()


    private fun openHelp(v: View?) {
        DialogHelper.showCallSupportDialog(requireContext(), "device_upsell_success")
    }

    fun refreshActionBar() {
        sessionHelper.resetHeader()
        sessionHelper.setHeader(this, true)
    }

    override fun onHelp() {
        Analytics.trackEvent("cs_device_add","help_device_subscription_confirmation")
        DialogHelper.showCallUsSupport(requireContext(), this::openHelp, "device_upsell_success")
    }

    override fun onClick(v: View?) {
        // v!! throws if called with a null view; ids other than the continue button are ignored.
        when (v!!.id) {
            R.id.continue_success_btn -> {
                // Pops this screen first so the management screen opens in its place. arguments!!
                // expects the fragment to come from create, and a missing location_id reads as 0.
                sessionHelper.popBackStack()
                sessionHelper.openFragment(ManageDevicesFragment.newInstance(arguments!!.getInt("location_id")), 1)
            }
        }
    }

    override fun getScreenName(): String = "device_upsell_success"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_premium_plan_success, container, false)
    }

    override fun onResume() {
        super.onResume()
        sessionHelper.setHeaderTitle(R.string.updating)
        sessionHelper.resetHeader()
        sessionHelper.setHeader(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(ViewIds.continue_success_btn) as ButtonPlus?)?.setOnClickListener(this)
        val customer = CustomerSession.getCustomer()
        (getCachedView(ViewIds.sent_confirmation_email_tv) as TextViewPlus).text = String.format(getString(R.string.sent_confirmation_email), customer.email)
    }

    // looks a view up once and keeps it until the view is destroyed
    fun getCachedView(resourceId: Int): View? {
        // Misses are not stored, so an id absent from the layout is looked up again each time.
        return cachedViews[resourceId] ?: view?.findViewById<View>(resourceId)?.apply {
            cachedViews[resourceId] = this
        }
    }

    fun clearViewCache() {
        cachedViews.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here drops references to views of the destroyed layout.
        clearViewCache()
    }

    companion object Factory {
        @JvmStatic
        fun create(bundle: Bundle?, locationId: Int): PremiumServicePlanSuccess {
            val newBundle = Bundle().apply {
                // Keys from the caller's bundle are copied first, so a location_id set after them
                // wins on a clash.
                bundle?.let { putAll(it) }
                putInt("location_id", locationId)
            }
            return PremiumServicePlanSuccess().apply {
                arguments = newBundle
            }
        }
    }
}
