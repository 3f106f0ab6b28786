/*
 * Shows a fixed info row at position 0, a title row at position 1, then one card per entry of
 * items. getItemViewType turns positions into CardType ordinals, onCreateViewHolder maps the
 * ordinal back to pick a binding, and only card holders are bound to data, each created with the
 * option listener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImproveSecurityItemBinding
import app.databinding.ItemTypeTipInfoBinding
import app.databinding.ItemTypeTitleBinding
import app.listeners.OptionSelectListener
import app.viewholder.BottomItemViewHolder
import app.viewholder.BottomItemViewHolder.BottomItem
import java.util.Collections

/**
 * Adapter for the recycler view cards.
 */
class CardsAdapter(val action: OptionSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<BottomItem> = Collections.emptyList()

    /**
     * True from position 2 on, the first slot after TYPE_TITLE.
     */
    private fun isCardPosition(position: Int) = position > CardType.TYPE_TITLE.ordinal

    /**
     * TYPE_BOTTOM_CARDS stands for all cards rather than one row, hence the minus one: 3 items
     * give 3 + 3 - 1 = 5 rows, and an empty list still gives 2.
     */
    override fun getItemCount() = items.size + CardType.values().size - 1

    override fun getItemViewType(position: Int) =
            if (isCardPosition(position)) CardType.TYPE_BOTTOM_CARDS.ordinal
            else CardType.values()[position].ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BottomItemViewHolder -> if (getItemViewType(position) == CardType.TYPE_BOTTOM_CARDS.ordinal) holder.bind(items[position - 2])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val type = CardType.values()[viewType]

        return when (type) {
            CardType.TYPE_INFO -> InfoHolder(ItemTypeTipInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            CardType.TYPE_TITLE -> TitleHolder(ItemTypeTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            CardType.TYPE_BOTTOM_CARDS -> BottomItemViewHolder(ImproveSecurityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), action)

        }
    }

    enum class CardType {
        TYPE_INFO,
        TYPE_TITLE,
        TYPE_BOTTOM_CARDS
    }

    class InfoHolder(binding: ItemTypeTipInfoBinding) : RecyclerView.ViewHolder(binding.root)
    class TitleHolder(binding: ItemTypeTitleBinding) : RecyclerView.ViewHolder(binding.root)
}
