/*
 * Shows locations as selectable rows and highlights one of them. selectedPosition holds a location
 * id, not a list index. Binding compares it with each location's locationId, and a tap moves it
 * and redraws the old and new rows.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLocationDevicesBinding
import app.listeners.SelectionListener
import app.location.Location2
import app.viewholder.LocationViewHolder

class SelectionAdapter(context: Context, private val action: SelectionListener) : RecyclerView.Adapter<LocationViewHolder>() {

    var items: List<Location2> = listOf()

    var selectedPosition = 0


    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = 0


    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {

        val location = items[position]
        holder.bind(items[position])
        holder.setSelected(selectedPosition == location.locationId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return LocationViewHolder(ItemLocationDevicesBinding.inflate(layoutInflater, parent, false), object : SelectionListener {
            // Forwards the tap first, then stores the given value as the selected id. With ids 5
            // and 7 in that order and 5 selected, selecting 7 redraws rows 0 and 1.
            override fun onSelected(position: Int) {

                action.onSelected(position)
                val previous = items.indexOfFirst { it.locationId == selectedPosition }
                selectedPosition = position
                val new = items.indexOfFirst { it.locationId == selectedPosition }

                notifyItemChanged(previous)
                notifyItemChanged(new)
            }

        })
    }
}
