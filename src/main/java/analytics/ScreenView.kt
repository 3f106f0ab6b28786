package analytics

/**
 * A screen that analytics can report by name.
 */
interface ScreenView {
    fun screen(): String
}
