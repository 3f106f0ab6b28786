/*
 * Shows a single-choice option list in which each row is bound from a CellItemModel and checked
 * when its id equals the stored selection. Each holder gets a wrapper listener that first forwards
 * the change to the outer action. It then moves the selection and refreshes only the old and new
 * rows.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.CellItemModel
import app.databinding.ItemOptionSheetBinding
import app.listeners.ValueChangeListener
import app.viewholder.OptionViewHolder

class SelectableAdapter(
    context: Context,
    private val action: ValueChangeListener
) : RecyclerView.Adapter<OptionViewHolder>() {

    var items: List<CellItemModel> = emptyList()

    /**
     * Holds an item id, not a list index; -1 means nothing is selected as long as no item has that
     * id.
     */
    var selectedPosition = -1

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(items[position])
        holder.setChecked(selectedPosition == items[position].id)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemOptionSheetBinding.inflate(inflater, parent, false)
        return OptionViewHolder(
            binding,
            object : ValueChangeListener {
                // The value passed in is treated as an item id, since it is compared against
                // item.id. Example: with ids 10, 20, 30, 20 selected and 30 reported, the previous
                // index is 1 and the new index is 2, so rows 1 and 2 rebind.
                override fun onValueChanged(position: Int) {
                    action.onValueChanged(position)

                    // List positions of the old and new selection, so both rows get redrawn
                    var previousSelected = -1
                    for ((index, item) in items.withIndex()) {
                        if (item.id == selectedPosition) {
                            previousSelected = index
                            break
                        }
                    }

                    selectedPosition = position

                    var newSelected = -1
                    for ((index, item) in items.withIndex()) {
                        if (item.id == selectedPosition) {
                            newSelected = index
                            break
                        }
                    }

                    notifyItemChanged(previousSelected)
                    notifyItemChanged(newSelected)
                }
            }
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
