/*
 * Shows a location-services banner with a close icon and an action text whose update-now part is
 * set in a regular typeface. dispatchTouchEvent consumes every event and hides the banner on an
 * upward drag of more than 100 px. It also turns a tap that starts and ends on one child into that
 * child's performClick. Closing saves a preference so the banner stays hidden, while the action
 * text only calls the delegate.
 */
package `is`.torratia.canary.ui.views

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.animation.DashboardPreferences
import databinding.LocationServicesBinding
import `is`.torratia.canary.production_beta.R

class LocationServicesLayout : ConstraintLayout, View.OnClickListener, Animator.AnimatorListener {
    private var downY = 0.0f
    private var upY = 0.0f
    var delegate: PermissionDelegate? = null
    private var pendingTouch: MotionEvent? = null
    private val dismissThreshold = -100
    private var binding: LocationServicesBinding

    interface PermissionDelegate {
        fun requestPermission()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LocationServicesBinding.inflate(inflater, this, true)
        binding.closeIcon.setOnClickListener(this)
        binding.actionText.setOnClickListener(this)
        // The formatted string must contain the update_now text, since its index starts the span.
        // The span is set only on API 28 and up, where TypefaceSpan accepts a Typeface.
        val fontAwesome = ResourcesCompat.getFont(context, R.font.gibson_regular)
        val typeFaceNormal =
            Typeface.create(fontAwesome, Typeface.NORMAL)

        val updateNow = context.getString(R.string.update_now)
        val fullString = context.getString(R.string.switch_to_always_location, updateNow)
        val spannableText = SpannableString(fullString)
        val spanStart = fullString.indexOf(updateNow)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableText.setSpan(
                TypefaceSpan(typeFaceNormal),
                spanStart,
                spanStart + updateNow.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.actionText.setText(spannableText, TextView.BufferType.SPANNABLE)

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Kept so that the release can be matched to the child where the press began.
                pendingTouch = MotionEvent.obtain(ev)
                downY = ev.y
            }

            MotionEvent.ACTION_UP -> {
                upY = ev.y
                // Example: a drag from y 200 to y 90 gives -110, which is under -100, so the
                // banner hides and the preference is saved without any click.
                if (upY - downY < dismissThreshold) {
                    animate().translationY(height * -1f).setListener(this).start()
                    visibility = GONE
                    pendingTouch = null
                    DashboardPreferences.setShowLocationServicesBanner(context, false)
                    return true
                }
                // The close icon is tested before the action text. Both rects are in this layout's
                // coordinates, like ev.x and ev.y, and a missing down counts as (0, 0).
                val dismissFrame = Rect()
                binding.closeIcon.getHitRect(dismissFrame)
                if (dismissFrame.contains(ev.x.toInt(), ev.y.toInt())) {
                    if (dismissFrame.contains(
                            pendingTouch?.x?.toInt() ?: 0,
                            pendingTouch?.y?.toInt() ?: 0
                        )
                    ) {
                        binding.closeIcon.performClick()
                        pendingTouch = null
                        return false
                    }
                }

                val permissionsFrame = Rect()
                binding.actionText.getHitRect(permissionsFrame)
                if (permissionsFrame.contains(ev.x.toInt(), ev.y.toInt())) {
                    if (permissionsFrame.contains(
                            pendingTouch?.x?.toInt() ?: 0,
                            pendingTouch?.y?.toInt() ?: 0
                        )
                    ) {
                        binding.actionText.performClick()
                        pendingTouch = null
                        return false
                    }
                }
            }
        }
        // Every other event is consumed and never reaches the children, since super is not called.
        return true
    }


    override fun onClick(v: View?) {
        if (v === binding.closeIcon) {
            animate().translationY(height * -1f).setListener(this).start()
            DashboardPreferences.setShowLocationServicesBanner(context, false)
            visibility = GONE
        } else if (v === binding.actionText) {
            // The banner stays visible and no preference is saved; the delegate decides what
            // follows.
            delegate?.requestPermission()
        }
    }

    /**
     * No work is done on any animation event.
     */
    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {

    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }
}
