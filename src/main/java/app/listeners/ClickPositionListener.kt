/*
 * Callback that reports the list position the user clicked.
 */
package app.listeners

interface ClickPositionListener {
    fun onPositionClicked(position: Int)
}
