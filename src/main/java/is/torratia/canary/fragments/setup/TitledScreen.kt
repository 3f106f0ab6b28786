package `is`.torratia.canary.fragments.setup

/**
 * A screen with a title of its own, which Kotlin screens give as a property.
 */
interface TitledScreen {
    val title: String
}
