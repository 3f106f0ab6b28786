/*
 * Shows one Location2 in a selectable row whose radio button is set from outside through
 * setSelected. When the row is tapped, it reports the location's id to the SelectionListener.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLocationDevicesBinding
import app.listeners.SelectionListener
import app.location.Location2

class LocationViewHolder: RecyclerView.ViewHolder, View.OnClickListener {

    val binding: ItemLocationDevicesBinding

    val listener: SelectionListener

    lateinit var location: Location2

    constructor(binding: ItemLocationDevicesBinding, callbackListener: SelectionListener): super(binding.root) {
        this.binding = binding
        this.listener = callbackListener

        binding.rootLayout.setOnClickListener(this)
    }

    fun bind(location: Location2) {
        this.location = location

        binding.item = location

        binding.executePendingBindings()
    }

    /**
     * bind does not touch the radio, so the caller must set it after each bind or a recycled row
     * keeps its previous checked state.
     */
    fun setSelected(isSelected: Boolean) {
        binding.primaryRadio.isChecked = isSelected
    }

    override fun onClick(view: View) {

        if (view == binding.rootLayout) {
            listener.onSelected(location!!.getId())
        }
    }
}
