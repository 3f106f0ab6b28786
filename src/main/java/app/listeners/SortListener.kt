/*
 * Callbacks for a refresh and for changed filter, search and sort values, any of which may be
 * null.
 */
package app.listeners

interface SortListener {
    fun onRefresh()
    fun onFilterChanged(filter: String?)
    fun onSearchChanged(query: String?)
    fun onSortChanged(sort: String?)
}
