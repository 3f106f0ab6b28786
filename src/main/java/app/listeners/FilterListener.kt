package app.listeners

/**
 * Callbacks for filter, search and typed text.
 */
interface FilterListener {
    fun onFilterChanged(filter: String)
    fun onSearchChanged(query: String)
    fun onTextEntered(text: String)
}
