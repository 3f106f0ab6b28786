/*
 * Renders StringPair rows from one caller-chosen layout resource. Each EventViewHolder receives
 * the whole list plus its position, so the holder picks its own entry.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.location.Location2
import app.model2.StringPair
import app.viewholder.EventViewHolder

class LayoutItemAdapter(@LayoutRes private val layoutRes: Int, val context: Context)
    : RecyclerView.Adapter<EventViewHolder>() {

    var items: List<StringPair>? = null

    fun setLocation(location: Location2) {
    }

    @LayoutRes
    private fun getLayoutForViewType(viewType: Int): Int {
        return layoutRes
    }

    /**
     * Every position reports the layout id as its view type, so all rows share one recycling pool.
     */
    override fun getItemViewType(position: Int): Int {
        return getLayoutForViewType(position)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        items?.let { holder.bind(it, position, context) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(layoutRes, parent, false)
        return EventViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is not reached before items is set.
        return items?.size ?: 0
    }
}
