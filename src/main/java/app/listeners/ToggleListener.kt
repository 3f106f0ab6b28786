/*
 * Callback that reports the index of the item that was toggled.
 */
package app.listeners

interface ToggleListener {
    fun onToggled(index: Int)
}
