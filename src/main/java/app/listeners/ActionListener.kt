package app.listeners

/**
 * Two outcomes: onConfirm for acceptance, onCancel for dismissal, neither carrying data.
 */
interface ActionListener {
    fun onConfirm()
    fun onCancel()

    /** A third choice besides confirm and cancel; listeners that offer none keep this default. */
    fun onSecondaryAction() {}
}
