package app.listeners

/**
 * Receives the new page count each time it is reported.
 */
interface CountListener {
    fun onCountChanged(pageCount: Int)

    /** The sheet was closed; nothing by default. */
    fun onDismiss() {}

    /** The sheet was reset; nothing by default. */
    fun onReset() {}
}
