/*
 * Callback that reports a new integer value when it changes.
 */
package app.listeners

interface ValueChangeListener {
    fun onValueChanged(value: Int)
}
