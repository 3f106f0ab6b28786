package app.listeners

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.device.Device
import app.animation.HomeCardType

/**
 * Callbacks from device list items. The dashboard receives them under the names it declares; the
 * add-device and safety cards call onRetry2 and onDismiss, which hand on to those.
 */
interface DeviceItemListener {
    fun onAddLocation()
    fun onSafetyButtonClicked()
    fun onTitleSelected(title: String)
    fun onDeviceClicked(type: HomeCardType, device: Device)
    fun onDeviceToggled(device: Device, enabled: Boolean)
    fun onItemTouched(holder: RecyclerView.ViewHolder, event: MotionEvent)
    fun onRefresh()

    /** A tap on the add-device card. */
    fun onRetry2() = onAddLocation()

    /** A tap on the safety card. */
    fun onDismiss() = onSafetyButtonClicked()
}
