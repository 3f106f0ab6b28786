/*
 * Turns a finger held on the item view for 250 ms into a call to the listener's onItemTouched.
 * ACTION_DOWN schedules the call on the main looper, and any later touch event cancels it. Lifting
 * the finger also triggers a normal click.
 */
package app.viewholder

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listeners.DeviceItemListener

abstract class LongPressViewHolder(
    root: View,
    private val listener: DeviceItemListener,
) : RecyclerView.ViewHolder(root) {

    val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the callback waiting to fire, so that the next touch event can cancel it. It is null
     * when no press is pending.
     */
    var pendingLongPress: Runnable? = null

    init {
        root.setOnTouchListener { v, event ->
            val pressDuration: Long = 250
            if (event.action == MotionEvent.ACTION_DOWN) {
                pendingLongPress = Runnable {
                    listener.onItemTouched(this@LongPressViewHolder, event)
                }
                pendingLongPress?.let {
                    handler.postDelayed(it, pressDuration)
                }
            } else {
                pendingLongPress?.let {
                    handler.removeCallbacks(it)
                }
                pendingLongPress = null
            }
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            // Returning false leaves the touch unconsumed, so the view's own touch handling still
            // sees it.
            false
        }
    }
}
