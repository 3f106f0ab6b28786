package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AudibleAlertItemBinding
import app.viewholder.AudioAlarmViewHolder
import app.listeners.PositionListener
import app.model2.ProDevice

/**
 * The audio-alerts list: one row per device with its siren and chirp state. A tap on a device
 * that can take a custom sound reports the device's id to the listener.
 */
class DeviceListAdapter(private val context: Context, private val listener: PositionListener) :
    RecyclerView.Adapter<AudioAlarmViewHolder>() {

    private var devices: List<ProDevice> = emptyList()

    fun setDeviceList(devices: List<ProDevice>) {
        this.devices = devices
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioAlarmViewHolder {
        val binding = AudibleAlertItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AudioAlarmViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: AudioAlarmViewHolder, position: Int) {
        holder.bind(devices[position], context)
    }

    override fun getItemCount(): Int = devices.size
}
