package app.navigation

/**
 * Category is always "mode"; each constant's action string is set here, apart from its name.
 */
enum class ModeScreen(private val action: String): ScreenAction{
    OpenModes("open_modes"),
    ManualChange("manual_change"),
    ModeSettings("mode_settings"),
    ClostModes("close_modes"),
    PmAutoArm("pm_auto_arm");

    override fun category() = "mode"
    override fun action() = action

    companion object {
        @JvmStatic
        val bottomNav = "bottom_nav"
        @JvmStatic
        val modeDrawer = "mode_drawer"

        /** The label and screen name that mode events carry: the drawer and the bottom bar. */
        @JvmStatic
        fun label() = modeDrawer
        @JvmStatic
        val screenName = bottomNav
    }
}
