package app.listeners

/**
 * Told when the user confirms the choice offered by a dialog.
 */
interface OptionSelectListener2 {
    fun onConfirm()
}
