/*
 * Lists three tutorials in settings and starts the one the user picks. Every option logs an
 * Analytics "tutorials" event tagged with SessionInfo.getCurrentLocationId(). Two options switch
 * on overlay flags in SettingsMode and then finish the hosting activity. The third keeps the
 * activity running and adds ProMonitoringTourFragment. onResume resets the shared header, and
 * onViewCreated routes the three fields' clicks to onClick.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenName
import app.analytics.Analytics
import app.animation.MathUtils as SessionInfo
import app.animation.SettingsMode
import app.databinding.TutorialsHelpBinding
import `is`.torratia.canary.fragments.tutorials.ProMonitoringTourFragment
import `is`.torratia.canary.production_beta.R

/**
 * Settings fragment to show the user tutorials on how to use the app.
 */
class TutorialsHelpFragment : SettingsFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; onViewCreated and onClick read it, so both depend on inflation having
     * run first.
     */
    private lateinit var binding: TutorialsHelpBinding

    override fun getScreenName(): String {
        return ScreenName.Tutorials.screen()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {


        binding = TutorialsHelpBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Repeated on each resume, so the header title and side-menu mode are restored whenever this
     * screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        settingsHost.setHeaderButtonVisible(false)

        settingsHost.setHeaderTitle(R.string.tutorials)
        settingsHost.setSideMenuMode(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.secondField.setOnClickListener(this)
        binding.thirdField.setOnClickListener(this)
        binding.firstField.setOnClickListener(this)
    }

    override fun onSettingsLoaded() {}

    /**
     * Each branch compares the view against one bound field, and a view that matches none of them
     * does nothing.
     */
    override fun onClick(v: View) {
        if (v == binding.secondField) {
            Analytics.trackEvent("tutorials", "navigation", null, null, SessionInfo.getCurrentLocationId(), null)
            SettingsMode.setOverlayEnabled(SettingsMode.OverlayModel.HOME, true)

            activity?.finish()

        } else if (v == binding.thirdField) {
            Analytics.trackEvent("tutorials", "timeline", null, null, SessionInfo.getCurrentLocationId(), null)

            SettingsMode.setOverlaysEnabled(arrayOf(SettingsMode.OverlayModel.TIMELINE,
                    SettingsMode.OverlayModel.TIMELINE_FILTER,
                    SettingsMode.OverlayModel.ENTRY_MORE_OPTIONS), true)

            activity?.finish()

        } else if (v == binding.firstField) {
            Analytics.trackEvent("tutorials", "pro_mon", null, null, SessionInfo.getCurrentLocationId(), null)

            // Unlike the other two branches, this one sets no overlay flags and does not finish
            // the activity; it hands the tour fragment to addFragment instead.
            addFragment(ProMonitoringTourFragment(), 1)

        }
    }
}
