/*
 * Binds a list of MenuItem2 entries into a single kind of row, and each holder gets the click
 * listener and its own position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MenuSettingsItemBinding
import app.listeners.ItemClickListener
import app.viewholder.MenuItemViewHolder
import app.viewholder.MenuItemViewHolder.MenuItem2

class MessageAdapter(val context: Context, private val action : ItemClickListener) : RecyclerView.Adapter<MenuItemViewHolder>() {

    /**
     * Replaced whole by the caller; assigning it does not notify the RecyclerView.
     */
    var items: List<MenuItem2> = listOf()

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        holder.bind(items[position], context, position)
        // Looks one row ahead: passes true when the next item has no sub-header text, or when this
        // is the last row, because getOrNull then gives null.
        holder.setHidden(items.getOrNull(position + 1)?.subHeaderText.isNullOrEmpty())

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        return MenuItemViewHolder(MenuSettingsItemBinding.inflate(layoutInflater, parent, false), action)
    }


    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = 0
}
