/*
 * Lists Schedule entries in a RecyclerView with a single view type. Each row inflates the filter
 * layout into a FilterViewHolder and is bound with its Schedule and the adapter's context. The
 * list is a plain property, so replacing it triggers no redraw on its own.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterBinding
import app.model2.Schedule
import app.viewholder.FilterViewHolder

class DeviceItemAdapter(private val context: Context) : RecyclerView.Adapter<FilterViewHolder>() {

    var items: List<Schedule> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(items[position], context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val itemView = FilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return FilterViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
