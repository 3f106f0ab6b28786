/*
 * Shows a three-option satisfaction prompt and sends each answer to a different follow-up. onClick
 * marks the matching radio button in feedbackGroup and logs an Analytics "feedback" event tagged
 * with SessionInfo.getCurrentLocationId(). It then either shows a dialog wired to one of the
 * listeners built in onViewCreated or starts the Play in-app review. The review path runs
 * asynchronously through the companion's launchReview and onReviewFlowFinished, and both pop the
 * back stack whether or not a review could be shown.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenName
import app.analytics.Analytics
import app.animation.BrowserUtils
import util.DialogUtils as DialogHelper
import app.animation.MathUtils as SessionInfo
import app.databinding.SubmitAppFeedbackBinding
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import `is`.torratia.canary.production_beta.R

class SubmitAppFeedbackFragment : SettingsFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView and read by onViewCreated and onClick; reading it before inflation
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SubmitAppFeedbackBinding

    /**
     * Handed to the satisfied dialog as its only listener; when invoked it pops the activity's
     * back stack.
     */
    private lateinit var satisfiedAction: View.OnClickListener

    /**
     * Paired with mayBeLater in the unsatisfied dialog: this one logs an event and opens the help
     * page, while mayBeLater logs a dismissal and pops the back stack.
     */
    private lateinit var unSatisfiedAction: View.OnClickListener

    private lateinit var mayBeLater: View.OnClickListener

    override fun getScreenName(): String {
        return ScreenName.SendAppFeedback.screen()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        binding = SubmitAppFeedbackBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shared header is reset each time this screen becomes
        // visible again, even if another screen changed it meanwhile.
        settingsHost.setHeaderButtonVisible(false)

        settingsHost.setHeaderTitle(R.string.send_app_feedback)
        settingsHost.setSideMenuMode(0)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.optionThreeButton.setOnClickListener(this)
        binding.optionTwoButton.setOnClickListener(this)
        binding.optionOneButton.setOnClickListener(this)

        // The listeners are built after the buttons are wired, but within this same main-thread
        // call, so no click can reach onClick before they exist.
        satisfiedAction = View.OnClickListener {
            dismissFragment()

        }

        unSatisfiedAction = View.OnClickListener {
            sendFeedback()
        }

        mayBeLater = View.OnClickListener {
            dismissFeedback()
        }
    }

    override fun onSettingsLoaded() {}

    /**
     * Matches the clicked view by equality against each button, and any other view, including
     * null, does nothing. For example, optionThreeButton checks radio_unsatisfied, logs
     * "unsatisfied" and shows a two-choice dialog. optionOneButton shows no dialog and goes
     * straight to the review request.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.optionTwoButton -> {
                binding.feedbackGroup.check(R.id.radio_satisfied)
                Analytics.trackEvent("feedback", "satisfied", null, null, SessionInfo.getCurrentLocationId(), null)
                DialogHelper.showSimpleDialog(requireContext(), satisfiedAction, null,
                        getString(R.string.thank_you_for_your_feedback),
                        "", getString(R.string.okay), "")

            }

            binding.optionThreeButton -> {
                binding.feedbackGroup.check(R.id.radio_unsatisfied)
                Analytics.trackEvent("feedback", "unsatisfied", null, null, SessionInfo.getCurrentLocationId(), null)

                DialogHelper.showSimpleDialog(requireContext(), unSatisfiedAction, mayBeLater,
                        getString(R.string.we_are_sorry_you_are_not_having_a_good_exp),
                        getString(R.string.would_you_let_us_know_how_can_we_improve_your_exp),
                        getString(R.string.send_feedback), getString(R.string.maybe_later))
            }

            binding.optionOneButton -> {
                binding.feedbackGroup.check(R.id.radio_love)
                Analytics.trackEvent("feedback", "love", null, null, SessionInfo.getCurrentLocationId(), null)
                requestReview()
            }
        }
    }

    /**
     * Creates a new ReviewManager on each tap. The request completes later, and its listener
     * passes that manager and this fragment to launchReview.
     */
    private fun requestReview() {
        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo> -> launchReview(manager, this, task) }
    }


    private fun dismissFragment() {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun sendFeedback() {
        Analytics.trackEvent("feedback", "unsatisfied_send_feedback", null, null, SessionInfo.getCurrentLocationId(), null)
        BrowserUtils.openHelpPage(activity, null, activity?.getString(R.string.app_feedback),
                "mobile_app_feedback")
    }

    private fun dismissFeedback() {
       Analytics.trackEvent("feedback", "unsatisfied_dismiss", null, null, SessionInfo.getCurrentLocationId(), null)
       activity?.supportFragmentManager?.popBackStack()
    }

    companion object {

        /**
         * Either branch ends with the parent back stack popped: at once on failure, or after the
         * launched flow completes. requireActivity throws IllegalStateException if the fragment
         * has been detached by the time the request finishes.
         */
        fun launchReview(manager: ReviewManager, fragment: SubmitAppFeedbackFragment, task: Task<ReviewInfo>) {


            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
                flow.addOnCompleteListener {
                    onReviewFlowFinished(fragment,it)
                }
            } else {
                // The review flow could not be requested, so close this screen.
                fragment.parentFragmentManager.popBackStack()
            }
        }

        fun onReviewFlowFinished(fragment: SubmitAppFeedbackFragment,task: Task<Void?>) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
