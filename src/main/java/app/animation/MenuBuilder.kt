/*
 * Builds the flat list of rows for a menu screen. For each MenuSection in declaration order, it
 * appends a header row with the section title, then that section's item rows with localized
 * titles. Titles come from two exhaustive when lookups. The settings and take-action sections also
 * query the location's active devices and the current subscription, to fill in a device count and
 * to decide which action rows appear. The list is rebuilt from the database on every
 * buildMenuItems call, and the builder keeps no state beyond the context.
 */
package app.animation

import android.content.Context
import app.database.DeviceDatabaseService
import app.database.SubscriptionDatabaseService
import app.location.Location2 as Location
import app.viewholder.MenuItemViewHolder.MenuItem2
import `is`.torratia.canary.production_beta.R

class MenuBuilder(var context: Context) {

    /**
     * Sections of the menu
     */
    enum class MenuSection {
        /**
         * Declaration order here is the order in which sections appear, because buildMenuItems
         * walks values(); reordering these constants reorders the menu.
         */
        PERSON, SETTING, TAKE_ACTION, GET_HELP, OTHER
    }

    /**
     * Every row carries one of these ids. Header rows reuse the id of their section's first item,
     * so the id alone does not tell a header from an item.
     */
    enum class MenuItemId {
        // PERSON SECTION
        ACCOUNT,

        // SETTING_SECTION
        LOCATION,
        DEVICES,
        SERVICES,

        // TAKE_ACTION_SECTION
        MODES,
        MASKING,
        MEMBERS,
        ADD_DEVICE,

        // GET_HELP_SECTION
        FAQS,
        TUTORIALS,
        HELP_CENTER,
        CONTACT_US,

        // OTHER_SECTION
        FEEDBACK,
        ABOUT_CANARY
    }



    /**
     * This when is exhaustive with no else, so adding a MenuSection constant fails to compile
     * until it gets a title here.
     */
    private fun getSectionTitle(section: MenuSection): String = when(section) {
        MenuSection.PERSON -> context.getString(R.string.personal_info)
        MenuSection.SETTING -> context.getString(R.string.settings)
        MenuSection.TAKE_ACTION -> context.getString(R.string.take_action_menu)
        MenuSection.GET_HELP -> context.getString(R.string.get_help)
        MenuSection.OTHER -> context.getString(R.string.other)
    }

    /**
     * Gets the item title from the enum.  Forced clause to ensure that new enums are accounted for
     */
    private fun getItemTitle(item: MenuItemId): String = when(item) {
        MenuItemId.ACCOUNT -> context.getString(R.string.my_account)

        MenuItemId.LOCATION -> context.getString(R.string.my_location)
        MenuItemId.DEVICES -> context.getString(R.string.my_devices)
        MenuItemId.SERVICES -> context.getString(R.string.my_services)

        MenuItemId.MODES -> context.getString(R.string.manage_my_modes)
        MenuItemId.MASKING -> context.getString(R.string.set_camera_masking)
        MenuItemId.MEMBERS -> context.getString(R.string.add_location_members)
        MenuItemId.ADD_DEVICE -> context.getString(R.string.add_a_device)

        MenuItemId.FAQS -> context.getString(R.string.faqs)
        MenuItemId.TUTORIALS -> context.getString(R.string.tutorials)
        MenuItemId.HELP_CENTER -> context.getString(R.string.help_center)
        MenuItemId.CONTACT_US -> context.getString(R.string.contact_us)

        MenuItemId.FEEDBACK -> context.getString(R.string.feedback)
        MenuItemId.ABOUT_CANARY -> context.getString(R.string.about_canary)
    }

    /**
     * Row layout by constructor position: header rows set only the first argument (section title)
     * and the id. Item rows leave the first argument null and set the item title second, an
     * optional value third (location name, device count) and an optional explanatory text fourth.
     */
    fun buildMenuItems(location: Location): List<MenuItem2> {
        val menu: MutableList<MenuItem2> = ArrayList()

        val sections = MenuSection.values()
        for (section in sections) {
            when (section) {
                MenuSection.PERSON -> {
                    val accountSection = MenuItem2(getSectionTitle(section),null,null, null, MenuItemId.ACCOUNT)
                    val accountSubSection = MenuItem2(null,getItemTitle(MenuItemId.ACCOUNT),null,null, MenuItemId.ACCOUNT)

                    menu.add(accountSection)
                    menu.add(accountSubSection)
                }
                MenuSection.SETTING -> {
                    val devices = DeviceDatabaseService.getActiveDevices(location.getId())
                    // Both the plural form and the number shown come from the active device count.
                    // For example, 3 devices selects the quantity form for 3 and formats 3 into
                    // it.
                    val deviceCountLabel = context.resources.getQuantityString(R.plurals.num_of_cameras, devices.size, devices.size)

                    menu.add(MenuItem2(getSectionTitle(section),null,null, null, MenuItemId.LOCATION))
                    menu.add(MenuItem2(null,getItemTitle(MenuItemId.LOCATION),location.getName(),null, MenuItemId.LOCATION))
                    menu.add(MenuItem2(null,getItemTitle(MenuItemId.DEVICES), deviceCountLabel, null, MenuItemId.DEVICES))
                    menu.add(MenuItem2(null,getItemTitle(MenuItemId.SERVICES),null,null, MenuItemId.SERVICES))
                }

                MenuSection.TAKE_ACTION -> {
                    // Active devices are queried again here rather than shared with the settings
                    // branch, so the two branches read the database separately.
                    val devices = DeviceDatabaseService.getActiveDevices(location.getId())

                    val deviceSubscription = SubscriptionDatabaseService.getCurrentSubscription()
                    var showMasking = false
                    // Masking is offered if the current subscription reports masking for at least
                    // one active device. The loop checks every device and never resets the flag to
                    // false.
                    for (device in devices) {
                        val isDeviceMask = deviceSubscription.isDeviceMaskForDevice(device.uuid)
                        if (isDeviceMask) {
                            showMasking = true
                        }
                    }

                    // The header is added even when there are no devices, and it carries MODES as
                    // its id even when the MODES row is left out.
                    menu.add(MenuItem2(getSectionTitle(section),null,null, null, MenuItemId.MODES))
                    // With zero active devices, this section holds only its header and the
                    // add-device row. Modes and members need at least one device, and masking also
                    // needs showMasking.
                    if (devices.isNotEmpty()) {
                        menu.add(MenuItem2(null, getItemTitle(MenuItemId.MODES),null, context.getString(R.string.control_what_your_camera_does_when_you_are_at_home_away_or_sleeping), MenuItemId.MODES))
                        if (showMasking) {
                            menu.add(MenuItem2(null, getItemTitle(MenuItemId.MASKING),null, context.getString(R.string.reduce_false_alerts_by_setting_a_masked_area), MenuItemId.MASKING))
                        }
                        menu.add(MenuItem2(null,getItemTitle(MenuItemId.MEMBERS),null, context.getString(R.string.reduce_false_alerts_by_making_sure_everyone_at_home_is_a_member_of_location), MenuItemId.MEMBERS))
                    }
                    menu.add(MenuItem2(null, getItemTitle(MenuItemId.ADD_DEVICE),null,null, MenuItemId.ADD_DEVICE))

                }
                MenuSection.GET_HELP -> {
                    // The remaining sections are fixed lists and read nothing from the database.
                    menu.add(MenuItem2(getSectionTitle(section),null,null, null, MenuItemId.FAQS))
                    menu.add(MenuItem2(null,getItemTitle(MenuItemId.FAQS),null,null, MenuItemId.FAQS))
                    menu.add(MenuItem2(null,getItemTitle(MenuItemId.HELP_CENTER),null,null, MenuItemId.HELP_CENTER))
                    menu.add(MenuItem2(null,getItemTitle(MenuItemId.CONTACT_US),null,null, MenuItemId.CONTACT_US))

                }
                MenuSection.OTHER -> {
                    menu.add(MenuItem2(getSectionTitle(section),null,null, null, MenuItemId.FEEDBACK))
                    menu.add(MenuItem2(null,getItemTitle(MenuItemId.FEEDBACK),null,null, MenuItemId.FEEDBACK))
                    menu.add(MenuItem2(null,getItemTitle(MenuItemId.ABOUT_CANARY),null,null, MenuItemId.ABOUT_CANARY))

                }
            }
        }


        return menu
    }
}
