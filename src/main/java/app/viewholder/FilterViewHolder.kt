/*
 * Binds one Schedule into a filter row's recurrence variable and applies the binding at once, so
 * the row shows the new schedule immediately.
 */
package app.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterBinding
import app.model2.Schedule

class FilterViewHolder:
    RecyclerView.ViewHolder {

    lateinit var displayableFilterList: Schedule

    val binding: FilterBinding

    constructor(binding: FilterBinding) : super(binding.root) {
        this.binding = binding
    }

    fun bind(filter: Schedule, context: Context) {

        this.displayableFilterList = filter

        binding.recurrence = displayableFilterList

        binding.executePendingBindings()
    }
}
