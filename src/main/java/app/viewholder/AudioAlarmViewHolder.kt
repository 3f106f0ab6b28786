/*
 * Shows one camera as a row in a list for choosing where the audio alarm applies. bind stores the
 * device and context, then sets whether the device qualifies from its firmware version. A tap on
 * the icon or title logs an analytics event and then either reports the device id to the
 * PositionListener or opens a firmware page. A tap on the subtitle always opens that page.
 */
package app.viewholder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import app.animation.SpannableTextUtils
import app.databinding.AudibleAlertItemBinding
import app.listeners.PositionListener
import app.model2.ProDevice
import `is`.torratia.canary.production_beta.R

class AudioAlarmViewHolder(
    private val binding: AudibleAlertItemBinding,
    private val callbackListener: PositionListener,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Set on each bind. It is true only for firmware 5.4.0 or later. It gates whether a row tap
     * selects the device or sends the user to the firmware page.
     */
    var alarmEnabled = false
    private lateinit var device: ProDevice
    private lateinit var context: Context

    init {
        binding.leadingIcon.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
    }

    /**
     * Must run before any click is handled, because onClick and the private helpers read the
     * lateinit device and context that it sets.
     */
    fun bind(device: ProDevice, context: Context) {
        this.device = device
        this.context = context
        binding.item = device
        binding.trailingIcon.setImageResource(device.deviceRef.frontImageRes)
        // For example, firmware 5.4.0 or 6.0.0 yields true, while 5.3.9 yields false and also
        // leaves the row unselected.
        alarmEnabled = device.deviceRef.isFirmwareVersionAtLeast(5, 4, 0)
        binding.selected = alarmEnabled
        binding.subtitleText.text = buildAlarmDescription()
        binding.executePendingBindings()
    }

    override fun onClick(v: View?) {
        val deviceId = device.deviceRef.id
        // The icon and the title share one path. The analytics event is logged whether or not the
        // device qualifies.
        if (v === binding.leadingIcon || v === binding.titleText) {
            val locationId = device.locationRef.getId()
            AnalyticsLogger.logEventFields("audio_alarm", "device_selection", deviceUuid = device.deviceRef.uuid, locationId = locationId)
            if (alarmEnabled) {
                callbackListener.onPositionChanged(deviceId)
            } else {
                openFirmwareUrl()
            }
        } else if (v === binding.subtitleText) {
            openFirmwareUrl()
        }
    }

    /**
     * Colours the prompt text dark gray and the "learn more" action black, then joins them through
     * SpannableTextUtils.
     */
    private fun buildAlarmDescription(): SpannableStringBuilder {
        val promptMessage = context.getString(R.string.to_customize_this_camera_audio_behavior)
        val promptAction = context.getString(R.string.learn_more_lower)
        val promptColor = ContextCompat.getColor(context, R.color.dark_gray)
        val actionColor = ContextCompat.getColor(context, R.color.black)
        return SpannableTextUtils.buildColoredText(context, promptMessage, promptAction, promptColor, actionColor)
    }

    /**
     * Opens the firmware page with an ACTION_VIEW intent, so any app that handles the URL can show
     * it, usually a browser.
     */
    private fun openFirmwareUrl() {
        val url = context.getString(R.string.pm_audible_alert_firmware_url)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent);
    }

}
