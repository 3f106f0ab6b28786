package app.listeners

/**
 * Receives the new page count each time it is reported.
 */
interface CountListener {
    fun onCountChanged(pageCount: Int)

    /** The sheet reporting counts was closed; listeners that need not know keep this default. */
    fun onDismiss() {}

    /** The reported choice was reset; listeners that need not know keep this default. */
    fun onReset() {}

    /** The sheet's button was pressed; listeners that need not know keep this default. */
    fun onButtonClick() {}
}
