/*
 * Turns a list of requested settings entries into bottom-sheet rows. Each row gets a localized
 * title and an icon from resources, plus its enum value as itemId. The caller chooses which
 * entries appear and in what order.
 */
package app.animation

import android.content.Context
import app.viewholder.BottomItemViewHolder.BottomItem
import `is`.torratia.canary.production_beta.R

/**
 * The context is used only to resolve the string resources for the row titles.
 */
class SettingsMenuBuilder(val context: Context) {

    /**
     * Each BottomItem carries its enum value back in itemId, so rows can be told apart without
     * matching on title text.
     */
    enum class SettingsMenuItem {
        TWO_FACTOR_AUTH,
        MANAGE_MODES,
        UPGRADE_SERVICE,
        GET_HELP
    }

    /**
     * Every branch of the exhaustive when returns a BottomItem, so the output has one row per
     * input item, in input order. Duplicates give duplicate rows, and an empty list gives an empty
     * list.
     */
    fun buildMenuItems(items: List<SettingsMenuItem>): List<BottomItem> {
        return items.mapNotNull { menuItem ->
            when (menuItem) {
                // The titles are resolved when this runs, so they follow the context's locale at
                // that moment, not when the row is shown.
                SettingsMenuItem.TWO_FACTOR_AUTH -> BottomItem(
                    header = context.getString(R.string.set_two_factor_authentication),
                    icon = R.drawable.ic_profile,
                    itemId = SettingsMenuItem.TWO_FACTOR_AUTH
                )

                SettingsMenuItem.MANAGE_MODES -> BottomItem(
                    header = context.getString(R.string.manage_mode_settings),
                    icon = R.drawable.ic_manage_modes_settings,
                    itemId = SettingsMenuItem.MANAGE_MODES
                )

                SettingsMenuItem.UPGRADE_SERVICE -> BottomItem(
                    header = context.getString(R.string.upgrade_service),
                    icon = R.drawable.ic_upgrade_service,
                    itemId = SettingsMenuItem.UPGRADE_SERVICE
                )

                SettingsMenuItem.GET_HELP -> BottomItem(
                    header = context.getString(R.string.get_help),
                    icon = R.drawable.ic_get_help,
                    itemId = SettingsMenuItem.GET_HELP
                )
            }
        }
    }
}
