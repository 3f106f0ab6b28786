/*
 * Fills a row's header and description text from one StringPair, picked by position from the list
 * passed to bind.
 */
package app.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.model2.StringPair
import `is`.torratia.canary.ui.views.TextViewPlus

class EventViewHolder: RecyclerView.ViewHolder, View.OnClickListener {

    lateinit var event: StringPair

    var context: Context? = null

    constructor(itemView: View): super(itemView) {
    }

    fun bind(eventList: List<StringPair>, position: Int, context: Context) {
        // position must lie inside eventList; an out-of-range index throws before anything is
        // shown.
        this.event = eventList[position]

        this.context = context

        // The text views are looked up by id on every bind rather than kept on the holder.
        val header = itemView.findViewById<TextViewPlus>(ViewIds.event_header)

        header.text = event.firstValue

        val description = itemView.findViewById<TextViewPlus>(ViewIds.event_description)

        description.text = event.secondValue
    }

    override fun onClick(view: View?) {

        if (view != null) {

            when (view.id) {

            }
        }
    }
}
