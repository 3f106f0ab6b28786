/*
 * Lists help topics as six tappable fields and opens the matching web page for each one in a
 * browser. onViewCreated registers the fragment as the click listener of all six fields. onClick
 * finds the tapped view by identity against the binding, reads the URL from a string resource and
 * passes it to BrowserUtils. Only the first two topics log an analytics event, each tagged with a
 * freshly generated id.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenName
import app.databinding.GetHelpBinding
import `is`.torratia.canary.production_beta.R
import app.analytics.Analytics
import app.animation.BrowserUtils
import app.animation.MathUtils

class GetHelpFragment : SettingsFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, which runs before onViewCreated and any click, so later uses find
     * it set.
     */
    private lateinit var binding: GetHelpBinding

    override fun onClick(v: View) {
        // Views are matched by reference (===). A view that is not one of the six falls through
        // every branch and does nothing.
        if (v === binding.helpSubjectField) {
            Analytics.trackEvent("help", "canary_offline", null, null, MathUtils.generateId(), null)
            val url = getString(R.string.why_is_my_canary_offline_url)
            BrowserUtils.openUrl(context, url)
        } else if (v === binding.helpExtraField) {
            Analytics.trackEvent("help", "canary_modes", null, null, MathUtils.generateId(), null)
            val url = getString(R.string.why_wont_canary_detect_when_home_or_away_url)
            BrowserUtils.openUrl(context, url)
        } else if (v === binding.helpMessageField) {
            val url = getString(R.string.how_do_setup_multiple_canary_devices)
            BrowserUtils.openUrl(context, url)
        } else if (v === binding.helpPhoneField) {
            val url = getString(R.string.how_do_i_setup_masks)
            BrowserUtils.openUrl(context, url)
        } else if (v === binding.helpNameField) {
            val url = getString(R.string.how_do_i_improve_canary_connection)
            BrowserUtils.openUrl(context, url)
        } else if (v === binding.helpEmailField) {
            val url = getString(R.string.how_do_i_improve_battery_life_canary_flex)
            BrowserUtils.openUrl(context, url)
        }
    }

    // fragment lifecycle
    //region
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = GetHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On each resume the back button is hidden, the title is set to the FAQ string and the
        // menu visibility is set to 0.
        header.setBackButtonVisible(false)
        header.setHeaderTitle(R.string.faqs)
        header.setMenuVisibility(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helpSubjectField.setOnClickListener(this)
        binding.helpExtraField.setOnClickListener(this)
        binding.helpMessageField.setOnClickListener(this)
        binding.helpPhoneField.setOnClickListener(this)
        binding.helpNameField.setOnClickListener(this)
        binding.helpEmailField.setOnClickListener(this)
    }
    //endregion

    override fun getScreenName(): String = ScreenName.FAQ.screen()

    /**
     * Left empty, so the header's help action does nothing on this screen.
     */
    override fun openHelp() {}
}
