/*
 * Lets RecyclerView rows be reordered by long-press drag and reports which dashboard card was
 * picked up. ItemTouchHelper asks getMovementFlags whether a row may move, calls onMove as the
 * dragged row passes others, and brackets the gesture with onSelectedChanged and clearView. onMove
 * swaps entries in the adapter's item list in place. onSelectedChanged scales the row up and sends
 * a DashboardScreen id to the listener, and clearView scales the row back to normal.
 */
package ui.touch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardsAdapter
import app.adapter.OrderListAdapter
import app.navigation.DashboardScreen
import app.viewholder.ActionViewHolder
import app.viewholder.BottomItemViewHolder
import app.viewholder.CustomerListViewHolder
import app.viewholder.DeviceCardViewHolder
import app.viewholder.SafeTrekViewHolder
import java.util.Collections
import kotlin.math.sign

class DragSwipeCallback(
        private var adapter: OrderListAdapter?,
        private var listener: SelectionListener?
) : ItemTouchHelper.Callback() {

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        // Restores normal size after a drag. The listener sets the final scale again when the
        // animation ends.
        viewHolder.itemView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        viewHolder.itemView.scaleX = 1f
                        viewHolder.itemView.scaleY = 1f
                    }
                })
                .setDuration(250L)
                .start()
    }

    /**
     * Footer, title and info rows get 0 and cannot be dragged. Other rows get ItemTouchHelper
     * flags 3 (UP or DOWN) for dragging and 48 (START or END) for swiping, though swiping stays
     * off because isItemViewSwipeEnabled returns false.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val restriction: Boolean =
                viewHolder is BottomItemViewHolder  ||
                viewHolder is CardsAdapter.TitleHolder ||
                viewHolder is CardsAdapter.InfoHolder
        return if (restriction) {
            0
        } else makeMovementFlags(3, 48)
    }

    /**
     * Scrolls a fixed 25 pixels per call toward the overflow side. For example, -40 gives -25, 60
     * gives 25 and 0 gives no scroll.
     */
    override fun interpolateOutOfBoundsScroll(recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long): Int {
        return sign(viewSizeOutOfBounds.toDouble()).toInt() * 25
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        // Rejects the move when either position is at or past the item count. With no adapter the
        // count is 0, so any move is rejected.
        return if (viewHolder.absoluteAdapterPosition >= (adapter?.itemCount
                        ?: 0) || target.absoluteAdapterPosition >= (adapter?.itemCount
                        ?: 0)) {
            false
        } else {
            val fromPosition = viewHolder.absoluteAdapterPosition
            val toPosition = target.absoluteAdapterPosition

            adapter?.apply {
                // Each call swaps only the two given positions. A long drag therefore moves the
                // item one step at a time as ItemTouchHelper calls onMove for each target it
                // passes.
                Collections.swap(adapter?.getItems(), fromPosition, toPosition)
                notifyItemMoved(fromPosition, toPosition)
            }

            true
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /**
     * A null holder, or any other holder type, returns early, so neither the scale animation nor
     * the listener runs for those.
     */
    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        var id: String? = null
        when (holder) {
            is DeviceCardViewHolder -> {
                id = DashboardScreen.deviceCard
            }
            is ActionViewHolder -> {
                id = DashboardScreen.addADevice
            }
            is CustomerListViewHolder -> {
                id = DashboardScreen.locationMembers
            }
            is SafeTrekViewHolder -> {
                id = DashboardScreen.safetyCard
            }
            else -> {
                return
            }
        }

        val holder = holder ?: return

        // Enlarges the picked-up row to 105 percent; clearView shrinks it back.
        holder.itemView.animate()
                .scaleX(1.05f)
                .scaleY(1.05f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        holder.itemView.scaleX = 1.05f
                        holder.itemView.scaleY = 1.05f
                    }
                })
                .setDuration(250L)
                .start()

        listener?.onStateChanged(id)
    }

    interface SelectionListener {
        fun onStateChanged(id: String?)
    }
}
