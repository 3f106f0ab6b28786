/*
 * Lists devices between a header row and a footer row, so device i sits at position i + 1 and the
 * footer at devices.size + 1. Each position maps to one of three type codes, and
 * onCreateViewHolder picks a binding and holder for each code. Only device rows are bound to data.
 * The footer holder gets the whole device list and the row layout id, and device holders get the
 * device count both when created and when bound.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FooterManageDevicesBinding
import app.databinding.HeaderManageDevicesBinding
import app.databinding.SettingPromptImageBinding
import app.device.Device
import device.ui.AddDeviceViewHolder
import device.ui.BindingViewHolder
import device.ui.EditDeviceViewHolder

/**
 * Adapter for devices with a header row and a footer row.
 */
class DeviceAdapter(val devices: List<Device>, val rowLayoutId: Int, val fragmentManager: FragmentManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes handed to RecyclerView; they only need to differ from each other.
     */
    val typeHeader = 1
    val typeDevice = 2
    val typeFooter = 3

    // Is this the footer (after the last device)?
    private fun isFooterPosition( position: Int) : Boolean {
        // With 2 devices, positions 1 and 2 are devices and position 3 is the footer.
        return position > devices.size
    }
    // Is this the header (the first row)?
    private fun isHeaderPosition( position: Int) : Boolean{
        return position == 0
    }

    // The devices plus the header and the footer
    override fun getItemCount() = devices.size + 2

    override fun getItemViewType(position: Int) : Int {
        return if ( isHeaderPosition(position) ) typeHeader else if ( isFooterPosition(position) ) typeFooter else typeDevice
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == typeDevice && viewHolder is EditDeviceViewHolder)
            // Shifts by one for the header, so position 1 binds devices[0].
            viewHolder.bind(devices[position-1], devices.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if( viewType == typeHeader ) {
            val binding = HeaderManageDevicesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)

        }
        if( viewType == typeDevice ) {
            val binding = SettingPromptImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EditDeviceViewHolder(binding, fragmentManager, devices.size)
        }
        if( viewType == typeFooter ) {
            val binding = FooterManageDevicesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddDeviceViewHolder( binding, fragmentManager, rowLayoutId, devices)

        }

        // Reached only for a view type other than the three codes above.
        throw RuntimeException("No match for $viewType.")
    }

}
