/*
 * Callback for a tapped menu item, given by its id and index.
 */
package app.listeners

import app.animation.MenuBuilder

interface ItemClickListener {
    fun onItemClicked(item: MenuBuilder.MenuItemId, index: Int)
}
