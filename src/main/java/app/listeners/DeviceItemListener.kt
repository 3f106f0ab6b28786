package app.listeners

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.device.Device
import app.animation.HomeCardType

/**
 * Callbacks from device list items; type, device, view holder and touch event arguments may be
 * null.
 */
interface DeviceItemListener {
    fun onRetry2()
    fun onTitleSelected(title: String?)
    fun onDeviceClicked(type: HomeCardType?, device: Device?)
    fun onDeviceToggled(device: Device?, enabled: Boolean)
    fun onItemTouched(holder: RecyclerView.ViewHolder?, event: MotionEvent?)
    fun onRefresh()
    fun onDismiss()
}
