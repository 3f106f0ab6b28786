/*
 * Shows one CellItemModel in an option-sheet row whose checked radio is set from outside by
 * setChecked, and sends the option's value to the ValueChangeListener on tap.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOptionSheetBinding
import app.listeners.ValueChangeListener
import model.CellItemModel

class OptionViewHolder: RecyclerView.ViewHolder, View.OnClickListener {

    val binding: ItemOptionSheetBinding

    val listener: ValueChangeListener

    lateinit var option: CellItemModel

    constructor(binding: ItemOptionSheetBinding, callbackListener: ValueChangeListener): super(binding.root) {
        this.binding = binding
        this.listener = callbackListener

        // The click listener is set once here, but onClick reads option, so the row must be bound
        // before a tap can be handled.
        binding.rootLayout.setOnClickListener(this)
    }

    fun bind(option: CellItemModel) {
        this.option = option

        binding.viewModel = option

        binding.executePendingBindings()
    }

    fun setChecked(checked: Boolean) {
        binding.selectedRadio.isChecked = checked
    }

    override fun onClick(view: View?) {

        if (view == binding.rootLayout) {
            listener.onValueChanged(option.getValue())
        }
    }
}
