package app.listeners

/**
 * Two outcomes: onConfirm for acceptance, onCancel for dismissal, neither carrying data.
 */
interface ActionListener {
    fun onConfirm()
    fun onCancel()
}
