package `is`.torratia.canary.fragments

/**
 * What a stack screen tells its host: the header title it asks for and the name it is tracked
 * under (null for neither), and the hook run when its content is cleared.
 */
interface ScreenInfo {
    val title: String?
        get() = null

    val trackingName: String?
        get() = null

    fun onContentCleared() {}
}
