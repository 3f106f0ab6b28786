/*
 * The Account menu screen. Each of the three rows opens its screen on top through addFragment.
 * Every resume resets the header buttons and sets the Account title.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `is`.torratia.canary.production_beta.R

/**
 * The menu's Account screen: one row each for the profile, password and security, and the
 * preferences, each opening its screen on top.
 */
class AccountFragment : SettingsFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.account_profile_row).setOnClickListener(this)
        view.findViewById<View>(R.id.account_security_row).setOnClickListener(this)
        view.findViewById<View>(R.id.account_preferences_row).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, including when coming back from a child screen, so buttons a
        // child set are cleared and the title is restored.
        headerController.resetButtons()
        headerController.setHeaderTitle(R.string.account)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Each child opens with request code 1, and a new instance is made on every tap.
            R.id.account_profile_row -> addFragment(ProfileFragment(), 1)
            R.id.account_security_row -> addFragment(SecurityFragment(), 1)
            R.id.account_preferences_row -> addFragment(PreferencesFragment(), 1)
        }
    }
}
