/*
 * Makes smooth scrolls in a RecyclerView land with the target item centered.
 * smoothScrollToPosition builds a CenteringSmoothScroller, whose offset formula replaces the
 * default edge alignment.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

// [CenteringSmoothScroller] centers the target position within the view
class ScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = CenteringSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class CenteringSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int,
                                      snapPreference: Int): Int {
            // The offset is the box center minus the view center. For example, box 0..1000 and
            // view 100..300 give 500 - 200 = 300. snapPreference is ignored.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }
    }
}
