/*
 * Callback for a chosen settings menu item, which may be null.
 */
package app.listeners

import app.animation.SettingsMenuBuilder

interface OptionSelectListener {
    fun onOptionSelected(item: SettingsMenuBuilder.SettingsMenuItem?)
}
