package `is`.torratia.canary.fragments.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.UrlBuilder
import app.databinding.FragmentSettingsAboutCanaryBinding
import `is`.torratia.canary.fragments.GenericWebviewFragment
import `is`.torratia.canary.production_beta.R

/**
 * The menu's About screen: the app's version, and rows that open the legal pages (privacy policy,
 * terms, end-user licence) in the app and the store page for a review.
 */
class AboutCanaryFragment : SettingsFragment() {

    private lateinit var binding: FragmentSettingsAboutCanaryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsAboutCanaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        binding.titleText.text = getString(R.string.app_version_text, version)

        // The binding names the rows by position: thirdEdit is the privacy policy, fifthEdit the
        // terms, secondEdit the end-user licence and fourthEdit the review row.
        binding.thirdEdit.setOnClickListener { openPage(UrlBuilder.CANARY_PP(), R.string.privacy_policy) }
        binding.fifthEdit.setOnClickListener { openPage(UrlBuilder.CANARY_TOS(context), R.string.terms_of_service_label) }
        binding.secondEdit.setOnClickListener { openPage(UrlBuilder.CANARY_EULA(), R.string.eula) }
        binding.fourthEdit.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
            } catch (e: ActivityNotFoundException) {
                // No app on the device handles the store link; the tap does nothing.
            }
        }
    }

    override fun onResume() {
        super.onResume()
        headerController.resetButtons()
        headerController.setHeaderTitle(R.string.about_canary)
    }

    private fun openPage(url: String, title: Int) {
        addFragment(GenericWebviewFragment.newInstance(url, title))
    }
}
