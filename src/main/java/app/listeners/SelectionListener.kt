/*
 * Callback that reports which position was selected.
 */
package app.listeners

interface SelectionListener {
    fun onSelected(position: Int)
}
