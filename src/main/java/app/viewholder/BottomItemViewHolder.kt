/*
 * Shows one settings shortcut as a tappable card. bind stores a BottomItem and hands it to data
 * binding, and a tap on the card reports that item's menu id to the OptionSelectListener.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.animation.SettingsMenuBuilder.SettingsMenuItem
import app.databinding.ImproveSecurityItemBinding
import app.listeners.OptionSelectListener

class BottomItemViewHolder(
    private val binding: ImproveSecurityItemBinding,
    private val callbackListener: OptionSelectListener
): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Holds the item from the last bind so that a tap reports the id that is currently shown. A
     * tap before any bind would find it uninitialized.
     */
    private lateinit var bottomItem: BottomItem

    init {
        binding.card.setOnClickListener(this)
    }

    fun bind(bottomItem: BottomItem) {
        this.bottomItem = bottomItem
        binding.item = bottomItem
        binding.executePendingBindings()
    }

    override fun onClick(view: View?) {
        if (view === binding.card) {
            callbackListener.onOptionSelected(bottomItem.itemId);
        }
    }

    /**
     * header and icon feed the layout through binding.item, and itemId is what the listener
     * receives.
     */
    data class BottomItem(val header: String, val icon: Int, val itemId: SettingsMenuItem)
}
