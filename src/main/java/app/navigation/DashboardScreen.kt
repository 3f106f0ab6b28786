/*
 * Analytics screen actions for the dashboard: each constant carries a snake_case action string,
 * and all of them report the category "dashboard" through ScreenAction. The companion keeps card
 * ids and property names as constants, then hands the same strings out again under other names
 * through getter functions.
 */
package app.navigation

/**
 * action is private, so callers read it only through action().
 */
enum class DashboardScreen(private val action: String): ScreenAction{
    Settings("settings"),
    SwitchLocationInitiate("switch_location_initiate"),
    SwitchLocationConfirm("switch_location_confirm"),
    Dashboard("dashboard"),
    DeviceSettings("device_settings"),
    HomeHealth("home_health"),
    EntryDetected("entry_detected"),
    DeviceStatus("device_status"),
    WatchLive("watch_live"),
    DeviceOffline("device_offline"),
    WatchLiveOff("watch_live_off"),
    LocationPrivate("location_private"),
    AddDevice("add_device"),
    ManageUsers("manage_users"),
    SafetyButtonInitiate("safety_button_initiate"),
    Timeline("timeline"),
    ReorderInitiate("reorder_initiate"),
    ReorderConfirm("reorder_confirm");

    /**
     * Every constant shares this category, so only action() tells these events apart.
     */
    override fun category() = "dashboard"
    override fun action() = action

    companion object {
        @JvmStatic
        val deviceCard = "deviceCard"
        @JvmStatic
        val addADevice = "addADevice"
        @JvmStatic
        val locationMembers = "locationMembers"
        @JvmStatic
        val safetyCard = "safetyCard"
        @JvmStatic
        val topNavProperty = "top_nav"
        @JvmStatic
        val bottomNavProperty = "bottom_nav"
        @JvmStatic
        val deviceCardProperty = "device_card"
        @JvmStatic
        val locationMembersCard = "location_members_card"

        /** Card ids and event labels under the names the dashboard code reads them by. */
        @JvmStatic
        val screenName = bottomNavProperty
        /**
         * These getters return the fields above unchanged, so editing a field also changes what
         * its getter reports.
         */
        @JvmStatic
        fun deviceCardId() = deviceCard
        @JvmStatic
        fun actionCardId() = addADevice
        @JvmStatic
        fun customerListCardId() = locationMembers
        @JvmStatic
        fun safeTrekCardId() = safetyCard
        @JvmStatic
        fun tapAction() = topNavProperty
        @JvmStatic
        fun dashboardAction() = deviceCardProperty
        /**
         * Returns the same safetyCard id as safeTrekCardId.
         */
        @JvmStatic
        fun safetyAction() = safetyCard
    }
}
