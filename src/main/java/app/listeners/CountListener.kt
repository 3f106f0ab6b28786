package app.listeners

/**
 * Receives the new page count each time it is reported.
 */
interface CountListener {
    fun onCountChanged(pageCount: Int)
}
