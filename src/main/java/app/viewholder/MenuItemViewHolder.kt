/*
 * Displays a settings menu entry and, on tap, reports its menu id together with the position given
 * at bind time to the ItemClickListener. The nested MenuItem2 holds the row's texts and id.
 */
package app.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MenuSettingsItemBinding
import app.listeners.ItemClickListener
import app.animation.MenuBuilder

class MenuItemViewHolder: RecyclerView.ViewHolder, View.OnClickListener {

    constructor(binding: MenuSettingsItemBinding, callbackListener: ItemClickListener): super(binding.root) {
        this.binding = binding
        this.listener = callbackListener

        binding.itemContainer.setOnClickListener(this)
    }

    fun bind(menuItem: MenuItem2, context: Context, itemPosition: Int) {
        this.menuItem = menuItem
        // The position is stored at bind rather than read from the adapter at click time, and it
        // stays -1 until the first bind.
        this.position = itemPosition

        binding.menuItem = menuItem

        binding.executePendingBindings()
    }
    val listener: ItemClickListener
    val binding: MenuSettingsItemBinding

    private var position = -1

    lateinit var menuItem: MenuItem2

    fun setHidden(hidden: Boolean) {
        // INVISIBLE hides the divider but keeps its space, so the row height does not change.
        binding.dividerView.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    override fun onClick(view: View?) {

        if (view == binding.itemContainer) {
            listener.onItemClicked(menuItem.menuId, position)
        }
    }

    data class MenuItem2(val headerText: String?, val subHeaderText: String?, val extraInfoText: String?, val descriptionText: String?, val menuId: MenuBuilder.MenuItemId)

}
