/*
 * Feeds a RecyclerView from a list of Item rows, each tagged with an ItemType whose ordinal serves
 * as the view type. onCreateViewHolder turns that ordinal back into a type to pick a layout and
 * holder class, and onBindViewHolder casts to the same class before filling it, so the two when
 * blocks must stay in step. Holders with a lifecycle are started on bind or attach and paused on
 * detach, and some are kept in a list so releaseHolders can destroy them together.
 */
package eventlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TimelineAdapter
import app.databinding.EntryNveRowBinding
import app.databinding.ListRowEntryHeaderBinding
import app.databinding.SendFeedbackRowBinding
import app.databinding.SubscriptionFooterBinding
import app.recording.Recording
import app.timeline.CardEntryHolder
import app.timeline.DateEntryHolder
import app.timeline.EventEntryViewHolder
import app.timeline.GiftCardUpsellHolder
import app.timeline.HomeHealthEntryHolder
import app.timeline.LifecycleViewHolder
import app.timeline.RatingFeedbackHolder
import app.timeline.TimelineEntryViewHolder
import eventlist.EventsAdapter.Item.ItemType
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.BaseActivity
import java.util.Date

class EventsAdapter(val activity: BaseActivity) :
    ListAdapter<EventsAdapter.Item,RecyclerView.ViewHolder>(EventsAdapter.ItemDiffCallback()) {


    /**
     * Only holders created for MOTION_CODE, ENTRY_FILTER_TYPE, FOOTER and MOTION_NVE_CODE rows are
     * added here, so releaseHolders reaches just these.
     */
    private val holders = ArrayList<LifecycleViewHolder>()
    /**
     * Handed to the footer holder's setSelection each time a FOOTER row is bound.
     */
    var footerCount: Int = 0
    // 1 = all events, 2 = away events, 3 = bookmarked events
    var filterType = 2


    /**
     * Reuses the motion row layout as a filter header by clearing thumbnails, showing header and
     * entry sections, hiding main and upsell sections and setting the label; a filterType outside
     * 1 to 3 leaves whatever label the recycled view last had.
     */
    private fun bindEntryFilter(holder: TimelineEntryViewHolder) {
        (holder.thumbnailPager.adapter as TimelineAdapter?)?.setThumbnails(emptyList())
        holder.headerLayout.visibility = View.VISIBLE
        holder.entryLayout.visibility = View.VISIBLE
        holder.mainLayout.visibility = View.GONE
        holder.upsellLayout.visibility = View.GONE

        when (filterType) {
            1 -> holder.headerText.setText(R.string.all_events)
            2 -> holder.headerText.setText(R.string.away_events)
            3 -> holder.headerText.setText(R.string.bookmark_events)
        }
    }

    /**
     * Attach and detach only start and pause lifecycles, so this is where tracked holders are
     * destroyed and forgotten.
     */
    fun releaseHolders() {
        for (holder in holders) holder.destroyLifecycle()
        holders.clear()
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            // Rows match only when type, timestamp and the recording's startId all agree; two rows
            // without a recording pass the last check, so two HEADER rows with the same timestamp
            // count as one item.
            if (oldItem.type != newItem.type) return false
            if (oldItem.timestamp != newItem.timestamp) return false
            if (oldItem.entry?.startId != newItem.entry?.startId) return false

            return true
        }
        /**
         * Always false, so DiffUtil reports each matched pair as changed and rebinds it on every
         * submitted list.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean      {
            return false

        }
    }

    /**
     * A HEADER row gives 1, which onCreateViewHolder and onBindViewHolder map back through
     * ItemType.values().
     */
    override fun getItemViewType(i: Int) = getItem(i).type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = getItem(i)
        when (ItemType.values()[getItemViewType(i)]) {


            ItemType.MOTION_CODE -> {
                var k: TimelineEntryViewHolder = holder as TimelineEntryViewHolder
                k.startLifecycle()
                k.bindEntry(item.entry)
                k.updateTerminators(item, currentList)
            }
            ItemType.ENTRY_FILTER_TYPE -> {
                var k: TimelineEntryViewHolder = holder as TimelineEntryViewHolder
                k.startLifecycle()
                bindEntryFilter(k)
            }
            ItemType.HOMEHEALTH_CODE -> {
                val j: HomeHealthEntryHolder = holder as HomeHealthEntryHolder
                  // A row without a recording skips binding but still updates terminators.
                  item.entry?.let { j.bindEntry(it) };
                j.updateTerminators(item, currentList)
            }
            ItemType.SUBMIT_FEEDBACK_CODE -> {
                val j: RatingFeedbackHolder = holder as RatingFeedbackHolder
                j.showFeedbackPrompt()
            }

            ItemType.HEADER -> {
                val k: DateEntryHolder = holder as DateEntryHolder
                k.bindDate(item.timestamp)
            }
            ItemType.SIMPLE_CODE -> {
                val m: EventEntryViewHolder = holder as EventEntryViewHolder
                m.bindEntry(item.entry)
                m.updateTerminators(item, currentList)

            }
            ItemType.FOOTER -> {
                val n: GiftCardUpsellHolder = holder as GiftCardUpsellHolder
                n.startLifecycle()
                n.setSelection(footerCount)

            }

            ItemType.MOTION_NVE_CODE -> {
                val l: CardEntryHolder = holder as  CardEntryHolder
                l.startLifecycle()
                l.bindEntry(item.entry)
                l.updateTerminators(item, currentList)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val type = ItemType.values()[i]
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        when (type) {
            // Both types share one holder class but keep separate view types, so each recycles
            // only within its own pool.
            ItemType.MOTION_CODE, ItemType.ENTRY_FILTER_TYPE -> {
                val view = inflater.inflate( R.layout.listrow_entry_motion, parent, false)
                val k = TimelineEntryViewHolder(activity, view, parent)
                holders.add(k)
                holder = k
            }
            ItemType.HOMEHEALTH_CODE -> {
                val view = inflater.inflate(R.layout.listrow_entry_homehealth, parent, false)
                holder = HomeHealthEntryHolder(activity, view)

            }
            ItemType.SUBMIT_FEEDBACK_CODE -> {

                // Inflated with no parent, unlike the other rows, so the XML root's layout
                // attributes are not applied against the list.
                val sendFeedbackRowBinding: SendFeedbackRowBinding = SendFeedbackRowBinding.inflate(inflater)
                holder = RatingFeedbackHolder(activity,sendFeedbackRowBinding)
            }

            ItemType.HEADER -> {
                val wc = ListRowEntryHeaderBinding.inflate(inflater, parent, false)
                holder = DateEntryHolder(wc);
            }
            ItemType.SIMPLE_CODE -> {
                val view = inflater.inflate( R.layout.listrow_entry_simple, parent, false)
                holder = EventEntryViewHolder(view, activity)
            }
            ItemType.FOOTER -> {
                val cd = SubscriptionFooterBinding.inflate(inflater, parent, false)
                val n = GiftCardUpsellHolder(cd)
                holders.add(n)
                holder = n
            }
            ItemType.MOTION_NVE_CODE -> {

                val yc = EntryNveRowBinding.inflate(inflater, parent, false)
                val l = CardEntryHolder(activity,yc);
                holders.add(l)
                holder = l
            }
        }
        return holder
    }

    /**
     * Restarts the lifecycle whenever a row comes back on screen, pairing with the pause on
     * detach.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is LifecycleViewHolder) holder.startLifecycle()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is LifecycleViewHolder) holder.pauseLifecycle()
    }



    /**
     * One list row; the defaults describe a SIMPLE_CODE row with no recording and a timestamp of
     * Date(0).
     */
    class Item{
         var entry: Recording? = null
         var timestamp: Date = Date(0)
         var type:ItemType = ItemType.SIMPLE_CODE

        /**
         * Ordinals are the view types, so adding or moving a constant renumbers them, and each
         * constant needs a branch in both when blocks.
         */
        enum class ItemType{
            ENTRY_FILTER_TYPE,
            HEADER,
            MOTION_CODE,
            MOTION_NVE_CODE,
            SIMPLE_CODE,
            HOMEHEALTH_CODE,
            SUBMIT_FEEDBACK_CODE,
            FOOTER
        }
    }



}
