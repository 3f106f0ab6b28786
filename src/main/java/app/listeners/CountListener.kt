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

    /** The sheet was cancelled without a choice; listeners that need not know keep this default. */
    fun onCancel() {}

    /** The sheet asked for the full location switcher; listeners that need not know keep this default. */
    fun onSwitchLocation() {}
    /** The sheet's button was pressed; listeners that need not know keep this default. */
    fun onButtonClick() {}
}
