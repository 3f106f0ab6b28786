/*
 * Introduces multi-factor authentication setup inside the settings flow and lets the user start it
 * or back out. Confirming opens VerifyPhoneFragment, declining goes back through the activity, and
 * the help action adds GetHelpFragment with the MFA help type. Each path records its own analytics
 * event. The two buttons are found through a per-fragment view cache that onDestroyView empties.
 */
package `is`.torratia.canary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import app.analytics.Analytics
import analytics.ScreenName
import app.ids.ViewIds
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus

class SetupMFAFragment : SettingsFragment(), View.OnClickListener {

    /**
     * Maps a resource id to its view, filled by getCachedView and cleared in onDestroyView.
     */
    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()

    override fun getScreenName(): String = ScreenName.MFAIntroPage.screen()

    override fun onHelp() {
        Analytics.trackEvent("mfa_setup", "mfa_setup_support")
        addFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MFA_HELP))
    }

    override fun onClick(v: View?) {
        // A null view throws at v!!; any id other than the two buttons is ignored.
        when (v!!.id) {
            R.id.get_me_set_up_btn -> {
                Analytics.trackEvent("mfa_setup", "mfa_setup_confirm")
                openFragment(VerifyPhoneFragment(), 1)
            }

            R.id.may_be_later_layout -> {
                Analytics.trackEvent("mfa_setup", "mfa_setup_decline")
                // Decline relies on the activity's back handling, so where the user lands depends
                // on the back stack.
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setup_mfa, container, false)
    }

    override fun onResume() {
        super.onResume()
        sessionHelper.resetHeader()
        sessionHelper.setHeader(this, true)
        // Here the title is set after the header is rebuilt, the reverse of the order in the
        // premium plan screens.
        sessionHelper.setHeaderTitle(R.string.password_and_security)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(ViewIds.get_me_set_up_btn) as ButtonPlus?)?.setOnClickListener(this)
        (getCachedView(ViewIds.may_be_later_layout) as AppCompatButton?)?.setOnClickListener(this)
        // Sent each time the view is created, not just on the first visit.
        Analytics.trackEvent("mfa_setup", "mfa_intro_page")
    }

    fun refreshActionBar() {
        sessionHelper.resetHeader()
        sessionHelper.setHeader(this, true)
    }

    fun clearViewCache() {
        cachedViews.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    // looks a view up once and keeps it until the view is destroyed
    fun getCachedView(resourceId: Int): View? {
        // A null lookup is not cached, so it repeats on the next call.
        return cachedViews[resourceId] ?: view?.findViewById<View>(resourceId)?.apply {
            cachedViews[resourceId] = this
        }
    }
}
