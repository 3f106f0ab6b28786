/*
 * Shows a dismissible offline banner with text, an icon and a close icon. dispatchTouchEvent takes
 * every touch itself. An upward swipe of more than 100 px hides the banner. A tap whose down and
 * up both land inside the same child becomes that child's performClick, which reaches onClick
 * here. Every dismiss path saves a preference so the banner is not shown again, and the text and
 * close icon also ask the delegate to retry.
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
import app.databinding.OfflineBannerBinding
import `is`.torratia.canary.production_beta.R

class DeviceOfflineLayout : ConstraintLayout, View.OnClickListener, Animator.AnimatorListener {
    private var downY = 0.0f
    private var upY = 0.0f
    /**
     * Copy of the last ACTION_DOWN, kept so that an ACTION_UP can check that the press started in
     * the same child.
     */
    private var pendingTouch: MotionEvent? = null
    var delegate: OfflineDelegate? = null
    /**
     * Measured in pixels along y. It is negative because screen y grows downward, so only an
     * upward drag passes.
     */
    private val dismissThreshold = -100
    var binding: OfflineBannerBinding

    interface OfflineDelegate {
        fun onRetry()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = OfflineBannerBinding.inflate(inflater, this, true)
        binding.bannerText.setOnClickListener(this)
        binding.bannerIcon.setOnClickListener(this)
        binding.closeIcon.setOnClickListener(this)
    }

    /**
     * Since super is never called, children never see touches directly; their clicks come only
     * from the performClick calls below.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                pendingTouch = MotionEvent.obtain(ev)
                downY = ev.y
            }

            MotionEvent.ACTION_UP -> {
                upY = ev.y
                // Example: down at y 150 and up at y 30 gives -120, which is below -100, so the
                // banner hides. Up at y 80 gives -70 and falls through to the tap checks.
                if (upY - downY < dismissThreshold) {
                    animate().translationY(height * -1f).setListener(this).start()
                    visibility = GONE
                    pendingTouch = null
                    DashboardPreferences.setShowOfflineBanner(context, false)
                    return true
                }

                // Hit rects are in this layout's coordinates, the same space as ev.x and ev.y. The
                // text is tested first, then the close icon, then the icon, and the first match
                // wins.
                val textFrame = Rect()
                binding.bannerText.getHitRect(textFrame)
                if (textFrame.contains(ev.x.toInt(), ev.y.toInt())) {
                    // Without a recorded down, the start point is taken as (0, 0).
                    if (textFrame.contains(
                            pendingTouch?.x?.toInt() ?: 0,
                            pendingTouch?.y?.toInt() ?: 0
                        )
                    ) {
                        binding.bannerText.performClick()
                        pendingTouch = null
                        return false
                    }
                }

                val closeFrame = Rect()
                binding.closeIcon.getHitRect(closeFrame)
                if (closeFrame.contains(ev.x.toInt(), ev.y.toInt())) {
                    if (closeFrame.contains(
                            pendingTouch?.x?.toInt() ?: 0,
                            pendingTouch?.y?.toInt() ?: 0
                        )
                    ) {
                        binding.closeIcon.performClick()
                        pendingTouch = null
                        return false
                    }
                }

                val imageFrame = Rect()
                binding.bannerIcon.getHitRect(imageFrame)
                if (imageFrame.contains(ev.x.toInt(), ev.y.toInt())) {
                    if (imageFrame.contains(
                            pendingTouch?.x?.toInt() ?: 0,
                            pendingTouch?.y?.toInt() ?: 0
                        )
                    ) {
                        binding.bannerIcon.performClick()
                        pendingTouch = null
                        return false
                    }
                }
            }
        }

        // Moves, cancels and releases outside every child are consumed too.
        return true
    }

    override fun onClick(v: View?) {
        if (v === binding.bannerIcon) {
            animate().translationY(height * -1f).setListener(this).start()
            DashboardPreferences.setShowOfflineBanner(context, false)
            visibility = GONE
        } else if (v === binding.bannerText || v === binding.closeIcon) {
            animate().translationY(height * -1f).setListener(this).start()
            DashboardPreferences.setShowOfflineBanner(context, false)
            delegate?.onRetry()
        }
    }

    /**
     * Names longer than 14 characters are cut: a 20-character name becomes its first 14 plus
     * "...", 17 in all. The formatted message must contain the tap-here text, since its index
     * starts the span.
     */
    fun setOfflineText(deviceName: String) {
        val charLimit = 14
        val name =
            if (deviceName.length > charLimit) deviceName.take(charLimit) + "..." else deviceName

        val fontAwesome = ResourcesCompat.getFont(context, R.font.gibson_regular)
        val typeFaceNormal =
            Typeface.create(fontAwesome, Typeface.NORMAL)

        val tapHere =
            context.getString(R.string.tap_here_to_get_it_back_online)
        val fullString = context.getString(R.string.device_is_not_connected, name, tapHere)
        val spannableText = SpannableString(fullString)
        val spanStart = fullString.indexOf(tapHere)

        // The TypefaceSpan constructor that takes a Typeface needs API 28, so older devices get
        // the text without the span.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableText.setSpan(
                TypefaceSpan(typeFaceNormal),
                spanStart,
                spanStart + tapHere.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.bannerText.setText(spannableText, TextView.BufferType.SPANNABLE)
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
