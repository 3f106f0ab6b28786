/*
 * Shows three tappable fields for feedback. The message and subject fields each log an analytics
 * screen and then open a support page, passing a label string and their own tag. The email field
 * instead opens SubmitAppFeedbackFragment for a result with request code 1. onResume resets the
 * shared header each time the screen returns.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenName
import app.analytics.AnalyticsLogger
import app.animation.BrowserUtils
import app.databinding.AppFeedbackHelpBinding
import `is`.torratia.canary.production_beta.R

/**
 * Lets the user request a feature, report a bug or send app feedback
 */
class AppFeedbackHelpFragment : SettingsFragment(), View.OnClickListener
{
    private lateinit var binding : AppFeedbackHelpBinding

    override fun onNavigatedAway() {}
    override fun getScreenName() : String { return ScreenName.AppFeedback.screen() }

    override fun onClick(v : View)
    {
        // Each branch compares the tapped view by reference, so only the three fields registered
        // in onViewCreated trigger anything.
        if(v == binding.messageField)
        {
            AnalyticsLogger.logScreen(ScreenName.FeatureRequest)
            // The activity may be null here; activity?.getString then passes null as the label.
            BrowserUtils.openSupportPage(
                activity,
                null,
                activity?.getString(R.string.feature_request),
                "mobile_feature_request"
            )
        }

        if(v == binding.subjectField)
        {
            AnalyticsLogger.logScreen(ScreenName.ReportABug)
            BrowserUtils.openSupportPage(
                activity,
                null,
                activity?.getString(R.string.report_a_bug),
                "mobile_bug_report"
            )
        }

        if(v == binding.emailField)
        {
            // The request code 1 identifies this result when the feedback screen finishes.
            showFragmentForResult(SubmitAppFeedbackFragment(), 1)
        }
    }
    
    override fun onCreateView(inflater : LayoutInflater,
                              container : ViewGroup?,
                              savedInstanceState : Bundle?) : View
    {
        binding = AppFeedbackHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume()
    {
        super.onResume()
        // The header is set on every resume because it is shared and other screens can change it.
        headerController.setHeaderButtonVisible(false)
        headerController.setHeaderTitle(R.string.app_feedback)
        headerController.setHeaderMode(0)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding.messageField.setOnClickListener(this)
        binding.subjectField.setOnClickListener(this)
        binding.emailField.setOnClickListener(this)
    }

    override fun onDestroyView() { super.onDestroyView() }
}
