/*
 * Hosts a hold-to-talk button that asks a device for a speaking lock while pressed and gives it
 * back on release, then shows the speaking state the device reports. The owner supplies the
 * device, subscription and TalkButtonListener through the setters. Commands go out only through
 * the listener's sendCommand on the CMD channel, and failed checks are reported through its other
 * callbacks. A press must pass subscription, online, busy, throttle and microphone checks before
 * it sends ACQUIRE, and lockRequested pairs that ACQUIRE with one RELEASE. onStatusBroadcast is
 * the other input: it shows the talking look when the current customer holds the lock, shows the
 * other customer when someone else holds it, and restores the idle look when nobody talks.
 */
package `is`.torratia.canary.ui.views

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.pm.PackageManager
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import app.account.CustomerSession
import app.analytics.Analytics
import app.database.AvatarStore
import app.database.CustomerDatabaseService
import app.device.Device
import app.subscription.DeviceSubscription

import protocol.CommandMessage
import protocol.CommandType
import protocol.MessageChannel
import protocol.SpeakingLockRequest
import protocol.StatusBroadcast

import `is`.torratia.canary.production_beta.R

import app.animation.AnimationHelper
import app.animation.ImageLoader
import app.animation.ThrottleUtils

class WatchLiveTalkButtonView : FrameLayout {

    /**
     * The owner implements these callbacks. With no listener set, a press still animates and sets
     * lockRequested, but no command leaves the view.
     */
    interface TalkButtonListener {
        fun onDeviceOffline()
        fun onDeviceBusy()
        fun onPermissionRequired()
        fun onSubscriptionRequired()
        fun onTalkReset()
        fun sendCommand(commandMessage: CommandMessage, messageChannel: MessageChannel)
    }

    /**
     * Null until setDevice is called. While it is null, the online and busy checks in ACTION_DOWN
     * are skipped and analytics get null ids.
     */
    private var device: Device? = null
    /**
     * While this is null, the two-way-talk check is skipped and a press goes straight on to the
     * device checks.
     */
    private var subscription: DeviceSubscription? = null
    private var talkButtonListener: TalkButtonListener? = null
    /**
     * True only between a sent ACQUIRE and its RELEASE. ACTION_UP reads it to decide whether there
     * is anything to release and animate back.
     */
    private var lockRequested = false

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so it is this view's
     * child before the touch listener looks up talk_btn inside it.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val layout = LayoutInflater.from(context).inflate(R.layout.view_watch_live_talk_button, this, false)
        addView(layout)
        initTouchListener()
    }

    /**
     * The listener is set on the inner talk_btn, so only touches on that button reach onTalkTouch.
     * Because View only calls an OnTouchListener while the view is enabled, disabling talk_btn
     * blocks presses.
     */
    private fun initTouchListener() {
        findViewById<FrameLayout>(R.id.talk_btn).setOnTouchListener { view, motionEvent ->
            onTalkTouch(view, motionEvent)
        }
    }

    // Press acquires the speaking lock, release gives it back.
    private fun onTalkTouch(view: View, motionEvent: MotionEvent): Boolean {

        when (motionEvent.action) {

            MotionEvent.ACTION_DOWN -> {

                // The checks run in a fixed order and the first failure wins: subscription,
                // online, busy, throttle, then microphone permission. For example, an offline
                // device without two-way talk reports only onSubscriptionRequired.
                subscription?.let {
                    // When no device is set, the check uses a fallback uuid instead of failing.
                    if (!it.isTwoWayTalkForDevice(device?.uuid ?: "")) {
                        talkButtonListener?.onSubscriptionRequired()
                        return true
                    }
                }

                device?.let {
                    if (!it.online) {
                        talkButtonListener?.onDeviceOffline()
                        return true
                    }
                }

                device?.let {
                    // A device that is online but has watchLive false is reported through
                    // onDeviceBusy.
                    if (!it.watchLive) {
                        talkButtonListener?.onDeviceBusy()
                        return true
                    }
                }

                // Blocked presses still return true, so their ACTION_UP runs, but it sends no
                // RELEASE because no ACQUIRE was sent.
                if (ThrottleUtils.isThrottled()) {
                    return true
                }

                // Unlike the other checks, this one returns false, so the listener does not
                // consume the DOWN. lockRequested stays false, so no RELEASE follows for this
                // gesture.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    talkButtonListener?.onPermissionRequired()
                    return false
                }

                // talk_loading marks only the request. talk_begin is logged later, in
                // onStatusBroadcast, once a broadcast shows this customer talking.
                Analytics.logEvent(
                    "watch_live_2", "talk_loading", null,
                    device?.uuid, device?.getLocationId(), null
                )

                (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)

                val speakingLockRequest = SpeakingLockRequest.newBuilder().run {
                    action = SpeakingLockRequest.Action.ACQUIRE
                    build()
                }

                val commandMessage = CommandMessage.newBuilder().run {
                    commandType = CommandType.SPEAKING_LOCK_REQUEST
                    setSpeakingLockRequest(speakingLockRequest)
                    build()
                }

                // The flag is set even with no listener attached, so the matching ACTION_UP still
                // runs its release path and shrinks the background.
                talkButtonListener?.sendCommand(commandMessage, MessageChannel.CMD)
                lockRequested = true

                // Grows the background circle from 1x to 2x scale over 500 ms with an overshoot.
                // ACTION_UP runs the reverse, from 2 back to 1, without the overshoot.
                val animation = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 2f)
                val animation2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 2f)

                val pulse = ObjectAnimator.ofPropertyValuesHolder(findViewById<CircleView>(R.id.talk_background), animation, animation2)
                pulse.duration = 500
                pulse.interpolator = OvershootInterpolator()
                val set = AnimatorSet()
                set.play(pulse)
                set.start()

                // The arc runs as a waiting indicator until onStatusBroadcast or ACTION_UP fades
                // it out.
                findViewById<ArcView>(R.id.arc_animation).startLoading()

                findViewById<TextViewPlus>(R.id.talk_label).alpha = 0f
            }

            // ACTION_CANCEL is handled with ACTION_UP, so a cancelled gesture also sends RELEASE.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                // performClick runs only for a real lift, so a cancelled gesture does not count as
                // a click.
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    view.performClick()
                }

                // A blocked press sent no ACQUIRE, so there is nothing to release or shrink.
                if (!lockRequested) {
                    return true
                }
                // The flag is cleared before sending, so a second UP or CANCEL for the same press
                // finds it false and does nothing.
                lockRequested = false

                val speakingLockRequest = SpeakingLockRequest.newBuilder().run {
                    action = SpeakingLockRequest.Action.RELEASE
                    build()
                }

                val commandMessage = CommandMessage.newBuilder().run {
                    commandType = CommandType.SPEAKING_LOCK_REQUEST
                    setSpeakingLockRequest(speakingLockRequest)
                    build()
                }

                // RELEASE is sent on every ACTION_UP that follows an ACQUIRE, whether or not the
                // lock was granted.
                talkButtonListener?.sendCommand(commandMessage, MessageChannel.CMD)

                // The release path resets all the press and talking UI at once, because the user
                // may let go while still waiting or after the lock was granted.
                var animation = PropertyValuesHolder.ofFloat(View.SCALE_X, 2f, 1f)
                val animation2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 2f, 1f)

                val pulse = ObjectAnimator.ofPropertyValuesHolder(findViewById<CircleView>(R.id.talk_background), animation, animation2)
                pulse.duration = 500
                val set = AnimatorSet()
                set.play(pulse)
                set.start()

                findViewById<ArcView>(R.id.arc_animation).fadeOutAndSpin()

                findViewById<TextViewPlus>(R.id.talk_label).alpha = 1f
                // Re-enables the button and hides the other-customer overlay even if a broadcast
                // had shown it. The next broadcast sets them again.
                findViewById<FrameLayout>(R.id.talk_btn).isEnabled = true
                findViewById<Pulsator>(R.id.pulsator).clearAnimation()
                findViewById<Pulsator>(R.id.pulsator).visibility = View.GONE
                findViewById<Pulsator>(R.id.pulsator).stop()

                findViewById<FrameLayout>(R.id.talk_btn).alpha = 1f
                findViewById<FrameLayout>(R.id.customer_talking_layout).visibility = View.INVISIBLE
                // Tells the owner that the talk UI is back to idle. The not-talking branch of
                // onStatusBroadcast calls this as well.
                talkButtonListener?.onTalkReset()
            }

            else -> return false
        }

        return true
    }

    /**
     * Status broadcasts drive this method, not touches. It changes only the look and the enabled
     * state and sends no commands.
     */
    fun onStatusBroadcast(statusBroadcast: StatusBroadcast) {
        if (statusBroadcast.isTalking) {
            val customerTalkingId = statusBroadcast.customerId
            val customerSession = CustomerSession.current().customerId
            // Compares the talking customer id with the signed-in customer's id to tell this
            // user's granted lock apart from someone else's.
            if (customerSession == customerTalkingId) {

                // Falls back to location id 0 here, while talk_loading passes the location id
                // unchanged.
                Analytics.logEvent(
                    "watch_live_2", "talk_begin", null,
                    device?.uuid, device?.getLocationId() ?: 0, null
                )

                val fromColor = ContextCompat.getColor(context, R.color.very_dark_gray_mostly_black_twenty)
                val toColor = ContextCompat.getColor(context, R.color.dark_moderate_cyan)
                // Fades the circle from near-black to cyan over 1000 ms to show that speech is
                // live. The pulsator then replaces the loading arc.
                AnimationHelper.animateBackgroundColor(findViewById<CircleView>(R.id.talk_background), fromColor, toColor, 1000)

                findViewById<ArcView>(R.id.arc_animation).fadeOut()
                (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)

                AnimationHelper.fadeIn(findViewById<Pulsator>(R.id.pulsator), 100)
                findViewById<Pulsator>(R.id.pulsator).start()
            } else {
                // Another customer holds the speaking lock.
                val customer = CustomerDatabaseService.getCustomerById(context, customerTalkingId)
                // When the talking customer is not in the local database, the button is still
                // disabled. It is only dimmed to half opacity, with no name or avatar shown.
                if (customer != null) {
                    // The avatar may be absent. In that case its url is passed to ImageLoader as
                    // null.
                    val avatar = AvatarStore.queryByCustomerId(context, customerTalkingId)

                    // The customer's full name is written unchanged into the customer_initials
                    // text view.
                    findViewById<View>(R.id.avatar_layout).findViewById<TextViewPlus>(R.id.customer_initials).text = customer.name
                    findViewById<FrameLayout>(R.id.customer_talking_layout).visibility = View.VISIBLE
                    ImageLoader.load(findViewById<View>(R.id.avatar_layout).findViewById<RoundedImageView>(R.id.avatar_image_layout), avatar?.url)
                    findViewById<View>(R.id.avatar_layout).findViewById<RoundedImageView>(R.id.avatar_image_layout).visibility = View.VISIBLE

                    // Disabling the button stops the touch listener from handling new presses
                    // while someone else talks. The talk label is also hidden.
                    findViewById<FrameLayout>(R.id.talk_btn).isEnabled = false
                    findViewById<TextViewPlus>(R.id.talk_label).alpha = 0f
                } else {
                    findViewById<FrameLayout>(R.id.talk_btn).isEnabled = false
                    findViewById<FrameLayout>(R.id.talk_btn).alpha = 0.5f
                    findViewById<TextViewPlus>(R.id.talk_label).alpha = 0.5f
                }
            }
        } else {
            // Nobody is talking, so this undoes both talking branches: the button is enabled again
            // and restored to full opacity.
            findViewById<FrameLayout>(R.id.talk_btn).isEnabled = true
            findViewById<FrameLayout>(R.id.talk_btn).alpha = 1f
            findViewById<TextViewPlus>(R.id.talk_label).alpha = 1f
            findViewById<FrameLayout>(R.id.customer_talking_layout).visibility = View.INVISIBLE
            findViewById<Pulsator>(R.id.pulsator).visibility = View.GONE
            findViewById<Pulsator>(R.id.pulsator).stop()
            talkButtonListener?.onTalkReset()

            val toColor = ContextCompat.getColor(context, R.color.marketing_navy_blue)
            // The fade starts from the circle's current fillColor, not a fixed color, so it runs
            // smoothly from whichever state came before.
            AnimationHelper.animateBackgroundColor(
                findViewById<CircleView>(R.id.talk_background),
                findViewById<CircleView>(R.id.talk_background).fillColor, toColor, 1000
            )
        }
    }

    /**
     * Only stores the device. The checks read it on each press, so a changed online or watchLive
     * value takes effect on the next press.
     */
    fun setDevice(device: Device?) {
        this.device = device
    }

    fun setSubscription(subscription: DeviceSubscription) {
        this.subscription = subscription
    }

    fun setTalkButtonListener(listener: TalkButtonListener) {
        talkButtonListener = listener
    }

    /**
     * Sets only the label's visibility. The press and broadcast handlers change only its alpha, so
     * a label hidden here stays hidden.
     */
    fun setTalkLabelVisibility(visibility: Int) {
        findViewById<TextViewPlus>(R.id.talk_label).visibility = visibility
    }
}
