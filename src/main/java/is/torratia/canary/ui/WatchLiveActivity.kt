/*
 * Shows one device live and routes push-to-talk through a LiveSession. onCreate first needs the
 * "device_uuid" extra, then loads the device to fill the title and the talk button. It wires the
 * siren and emergency controls to their bottom sheets and opens the session. Status broadcasts
 * flow from the session to the talk button, and the button's commands flow back through
 * sendCommand. onDestroy closes the session.
 */
package `is`.torratia.canary.ui

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import app.account.CustomerSession
import app.database.DeviceDatabaseService
import app.databinding.LiveViewBinding
import app.device.Device
import app.repository.DeviceRepositoryImpl
import `is`.torratia.canary.fragments.EmergencyOptionsBottomDialog
import `is`.torratia.canary.fragments.SirenBottomDialog
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.WatchLiveTalkButtonView
import live.LiveSession
import protocol.CommandMessage
import protocol.MessageChannel

/**
 * Live view of one device, with push-to-talk. Started with the extras "device_uuid" and
 * "location_id" from the dashboard's Watch Live card, the end of device setup and the
 * "watchlive" notification.
 */
class WatchLiveActivity : BaseActivity(), WatchLiveTalkButtonView.TalkButtonListener,
    SirenBottomDialog.SoundSirenListener {

    lateinit var binding: LiveViewBinding
    /**
     * Stays null when onCreate finishes early for a missing uuid, so onDestroy's close is then
     * skipped. binding is also never set in that case, so nothing reached after that early exit
     * may touch it.
     */
    private var session: LiveSession? = null

    override fun getTrackingScreenName(): String = "watch_live"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a device there is nothing to watch.
        val deviceUuid = intent.getStringExtra("device_uuid")
        if (deviceUuid == null) {
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_watch_live)

        // The lookup can yield null, so the title is set to null and the talk button receives a
        // null device rather than the activity failing.
        val device = DeviceDatabaseService.getDeviceByUuid(this, deviceUuid)
        binding.titleText.text = device?.name
        binding.talkButton.setDevice(device)
        binding.talkButton.setTalkButtonListener(this)

        // The siren and emergency-call controls open their sheets for this device and its location.
        findViewById<View>(R.id.siren_btn).setOnClickListener {
            SirenBottomDialog.newInstance(deviceUuid).also { it.soundSirenListener = this }.show(supportFragmentManager, "siren")
        }
        findViewById<View>(R.id.emergency_call_btn).setOnClickListener {
            // The location comes from the stored device if there is one, then from the
            // "location_id" extra, then 0 when neither is present.
            EmergencyOptionsBottomDialog.newInstance(device?.locationId ?: intent.getIntExtra("location_id", 0))
                .also { it.source = trackingScreenName }.show(supportFragmentManager, "emergency")
        }

        // The customer id falls back to 0 when no customer session is current. Each status
        // broadcast the session delivers is handed to the talk button.
        session = LiveSession(deviceUuid, CustomerSession.current()?.customerId ?: 0) {
            binding.talkButton.onStatusBroadcast(it)
        }
    }

    override fun onDestroy() {
        session?.close()
        super.onDestroy()
    }

    /** The sheet asks for the siren: it sounds on the device watched here. */
    override fun onSirenRequested(device: Device?) {
        // Without a device from the sheet, the siren targets the uuid this activity was started
        // with.
        DeviceRepositoryImpl.getInstance(this).submitRequest(device?.uuid ?: intent.getStringExtra("device_uuid")!!, "siren", "on")
    }

    override fun onDeviceOffline() {
        Toast.makeText(this, R.string.watch_live_device_offline, Toast.LENGTH_LONG).show()
    }

    override fun onDeviceBusy() {
        Toast.makeText(this, R.string.watch_live_device_busy, Toast.LENGTH_LONG).show()
    }

    override fun onPermissionRequired() {
        Toast.makeText(this, R.string.watch_live_microphone_needed, Toast.LENGTH_LONG).show()
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 0)
    }

    override fun onSubscriptionRequired() {
        Toast.makeText(this, R.string.watch_live_talk_needs_membership, Toast.LENGTH_LONG).show()
    }

    override fun onTalkReset() {
        binding.talkButton.setTalkLabelVisibility(View.VISIBLE)
    }

    override fun sendCommand(commandMessage: CommandMessage, messageChannel: MessageChannel) {
        // Nothing is sent while there is no session.
        session?.send(commandMessage, messageChannel)
    }
}
