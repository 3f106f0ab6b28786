package app.animation

import android.app.Activity
import android.graphics.Point
import android.view.View
import app.progress.ProgressBarAnimation

object ProgressBarAnimator {

    /* Animates progressBar to a width of progressBarPercentage parts,
       where one part is the width of textView split into divisor parts.
       ***/
    fun animateProgressByDivisor(
        progressBarPercentage: Int,
        divisor: Int,
        textView: View,
        progressBar: View
    ) {
        // Uses integer division, so remainders are lost. For example, a width of 1000 with divisor
        // 3 gives 333 per part, and 2 parts give 666. A divisor of 0 throws ArithmeticException.
        val divisor = textView.width / divisor
        val newProgressWidth = divisor * progressBarPercentage
        // Skips starting a new animation when the bar is already at the target width.
        if (newProgressWidth == progressBar.width) {
            return
        }
        val progressBarAnimation = ProgressBarAnimation(
            progressBar,
            newProgressWidth
        )
        progressBarAnimation.duration = 500
        progressBar.startAnimation(progressBarAnimation)
    }

    // progress bar percentage is the the scale that the progress bar is on
    // Ex. If we are using a scale where the final destination is at the end of 4 TextViews
    // progress bar percentage for first screen is 1 or 1/4 of the distance
    fun animateProgressByScreenFraction(progressBarPercentage: Int, activity: Activity?, progressBar: View) {
        // Without a default display nothing is animated.
        val display =
            activity?.windowManager?.defaultDisplay ?: return
        val size =
            Point()
        display.getSize(size)
        // The screen width is split into 4 parts. For example, 1080 gives 270 per part, so a value
        // of 3 targets 810.
        val divisor: Int = size.x / 4
        val newProgressWidth = divisor * progressBarPercentage
        if (newProgressWidth == progressBar.width) {
            return
        }
        val progressBarAnimation =
            ProgressBarAnimation(
                progressBar,
                newProgressWidth
            )
        progressBarAnimation.duration = 500
        progressBar.startAnimation(progressBarAnimation)
    }
}
