/*
 * Callback that reports the new index when a position changes.
 */
package app.listeners

interface PositionListener {
    fun onPositionChanged(index: Int)
}
