/*
 * Runs a timeline feedback card that steps the user through a few layouts, each shown or hidden by
 * visibility, and ends in an in-app review, a feedback web page or a dismissal. showFeedbackPrompt
 * shows the first layout once per eligible user and schedules a delayed RatingPromptEvent. onClick
 * then swaps layouts according to which view was tapped. Choices that end the flow mark the prompt
 * dismissed in DashboardPreferences. The review path asks the Play review manager for a review
 * flow and launches it only after that request completes.
 */
package app.timeline

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationHelper
import app.animation.BrowserUtils
import app.animation.DashboardPreferences
import util.EventBus
import app.animation.MathUtils as SessionInfo
import app.databinding.SendFeedbackRowBinding
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import events.RatingPromptEvent
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.BaseActivity
import java.util.concurrent.TimeUnit

class RatingFeedbackHolder(val activity: BaseActivity, val binding: SendFeedbackRowBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        binding.submitButton.setOnClickListener(this)
        binding.feedbackText.setOnClickListener(this)
        binding.optionOneButton.setOnClickListener(this)
        binding.attachButton.setOnClickListener(this)
        binding.optionTwoButton.setOnClickListener(this)
        binding.sendButton.setOnClickListener(this)
    }

    /**
     * Ineligible users get no change. The shown flag is written before the layouts change, so
     * later calls leave the layouts as they are.
     */
    fun showFeedbackPrompt() {
        if (!DashboardPreferences.isFeedbackEligible(activity)) {
            return
        }
        if (!DashboardPreferences.isFeedbackPromptShown(activity)) {
            DashboardPreferences.setFeedbackPromptShown(activity)
            binding.sendLayout.visibility = View.INVISIBLE
            binding.optionOneLayout.visibility = View.INVISIBLE
            binding.attachLayout.visibility = View.INVISIBLE
            binding.optionTwoLayout.visibility = View.VISIBLE

            // The event goes out after 10 seconds (10,000 ms) and carries the current session id.
            EventBus.postDelayed(RatingPromptEvent(true, SessionInfo.currentSessionId()), TimeUnit.SECONDS.toMillis(10))
        }
    }

    override fun onClick(v: View) {
        // Views are matched by identity against the binding, so each listener set in init routes
        // to one branch, and any other view does nothing.
        if (v == binding.submitButton) {
            binding.optionTwoLayout.visibility = View.INVISIBLE
            binding.attachLayout.visibility = View.VISIBLE
        } else if (v == binding.feedbackText) {
            binding.optionTwoLayout.visibility = View.INVISIBLE
            binding.optionOneLayout.visibility = View.VISIBLE
        } else if (v == binding.optionOneButton) {
            binding.attachLayout.visibility = View.INVISIBLE
            AnimationHelper.slideDownOvershoot(binding.sendLayout, 500L, 0f)

            DashboardPreferences.setFeedbackPromptDismissed(activity)

            // Same delayed event as the optionTwoButton branch, sent after 3 seconds.
            EventBus.postDelayed(RatingPromptEvent(true, SessionInfo.currentSessionId()), TimeUnit.SECONDS.toMillis(3))
        } else if (v == binding.attachButton) {
            // The review request runs asynchronously, so dismissal is stored at once, before any
            // review UI has appeared.
            requestReview(activity)
            DashboardPreferences.setFeedbackPromptDismissed(activity)
        } else if (v == binding.optionTwoButton) {
            binding.optionOneLayout.visibility = View.INVISIBLE
            AnimationHelper.slideDownOvershoot(binding.sendLayout, 500L, 0f)

            DashboardPreferences.setFeedbackPromptDismissed(activity)

            EventBus.postDelayed(RatingPromptEvent(true, SessionInfo.currentSessionId()), TimeUnit.SECONDS.toMillis(3))
        } else if (v == binding.sendButton) {
            DashboardPreferences.setFeedbackPromptDismissed(activity)
            BrowserUtils.openWebPage(activity, null, activity.getString(R.string.send_feedback), "app_feedback")
        }
    }

    private fun requestReview(context: Context) {
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        // The same manager instance is captured so that it launches the flow once the request task
        // completes.
        request.addOnCompleteListener { task -> launchReview(manager, context, task) }
    }

    companion object {
        /**
         * Continues only when the task succeeded. Both casts throw on other types. The context here
         * is the BaseActivity passed to requestReview, so the Activity cast holds.
         */
        private fun launchReview(manager: ReviewManager, context: Context, task: Task<*>) {
            if (task.isSuccessful) {
                val reviewInfo = task.result as ReviewInfo
                val flow = manager.launchReviewFlow(context as Activity, reviewInfo)
                flow.addOnCompleteListener { onReviewLaunched(it) }
            }
        }

        private fun onReviewLaunched(unused: Task<*>) {
        }
    }
}
