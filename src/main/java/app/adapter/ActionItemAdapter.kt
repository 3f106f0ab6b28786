/*
 * Shows ProDevice rows in a RecyclerView, each bound through a DeviceViewHolder that also acts as
 * the lifecycle owner of its own data binding. The holder is set up once with create(), gets
 * resume() before every bind and pause() when its view is detached from the window.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemProMonDeviceBinding
import app.listeners.SortListener
import app.model2.ProDevice
import app.viewholder.DeviceViewHolder

class ActionItemAdapter(private val context: Context, private val action: SortListener)
    : RecyclerView.Adapter<DeviceViewHolder>() {

    /**
     * A plain property, so assigning a new list sends no change notification by itself.
     */
    var items: List<ProDevice> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.resume()
        holder.bind(items[position], context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = ItemProMonDeviceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val sorting = DeviceViewHolder(binding, action)
        sorting.create()
        // This assignment requires DeviceViewHolder to be a LifecycleOwner, which scopes the
        // binding's observers to the row.
        binding.lifecycleOwner = sorting
        return sorting
    }

    override fun onViewDetachedFromWindow(holder: DeviceViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.pause()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
