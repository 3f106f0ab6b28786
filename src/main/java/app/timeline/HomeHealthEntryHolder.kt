/*
 * Shows a home-health alert recording as a clickable timeline row. Binding fills two text views
 * and picks an alert icon from the event type. A click opens the entry's first device and logs an
 * analytics event. The bound recording is kept in entry so the click handler can read it later.
 */
package app.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.Analytics
import app.media.Event
import app.recording.Recording
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.BaseActivity

internal class HomeHealthEntryHolder(activity: BaseActivity?, view: View) : EntryViewHolder(view, activity), View.OnClickListener {
    private lateinit var dateText: TextView
    private lateinit var summaryText: TextView
    lateinit private var iconImage: ImageView
    var entry: Recording? = null

    init {
        view.setOnClickListener(this)

        dateText = view.findViewById<View>(R.id.entry_homehealth_date) as TextView
        summaryText = view.findViewById<View>(R.id.entry_homehealth_summary) as TextView
        iconImage = view.findViewById<View>(R.id.entry_homehealth_image) as ImageView
    }

    /**
     * Event types not listed here, and null, leave the icon unchanged, so a reused holder can keep
     * the previous row's icon.
     */
    private fun showAlertIcon(eventType: String?) {
        if(eventType != null) {
            when (eventType) {
                "temperature_high",
                "temperature_low" -> iconImage.setImageResource(R.drawable.timeline_icn_alert_temperature)
                "air_abnormal",
                "air_very_abnormal" -> iconImage.setImageResource(R.drawable.timeline_icn_alert_airquality)
                "humidity_high",
                "humidity_low",
                -> iconImage.setImageResource(R.drawable.timeline_icn_alert_humidity)
            }
        }
    }

    override fun bindEntry(entry: Recording) {
        this.entry = entry
        dateText.text = entry.entryType
        summaryText.text = entry.description
        showAlertIcon(entry.entryType)
    }

    override fun bindUpsell(thumbnail: Event) {
    }

    override fun onClick(v: View) {
        // An entry with an empty device list does nothing on click
        val deviceId: String? = entry?.devices?.getOrElse(0) { return }
        activity?.openDevice(deviceId)

        val locationId = entry?.location
        Analytics.logEvent("home_health", "timeline", null, locationId, entry?.startId)
    }
}
