/*
 * One callback with no arguments, for an action to handle.
 */
package app.listeners

interface RefreshListener {
    fun onAction()
}
