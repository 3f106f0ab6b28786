/*
 * Names the app's settings, help, MFA and location-switching screens for analytics. Each constant
 * carries the snake_case string that screen() hands back through ScreenView, the interface the
 * analytics enums in this package share, so callers can report a ScreenName, an AnalyticsEvent or
 * an OTAFlowDisplays value the same way.
 */
package analytics

/**
 * The names under which the app's screens are reported to analytics.
 */
enum class ScreenName(private val screenName: String) : ScreenView {
    AccountSettingPreferences("account_setting_preferences"),
    AddressSettings("address_settings"),
    AppFeedback("app_feedback"),
    CustomerSupport("customer_support"),
    EditAccount("edit_account"),
    EditLocation("edit_location"),
    FAQ("faq"),
    FeatureRequest("feature_request"),
    GeofenceSettings("geofence_settings"),
    GeofenceSettingsPosition("geofence_settings_position"),
    GeofenceSettingsSize("geofence_settings_size"),
    HelpCenter("help_center"),
    LocationMemberSettings("location_member_settings"),
    LocationSettings("location_settings"),
    MFACodePage("mfa_code_page"),
    MFAIntroPage("mfa_intro_page"),
    MFAPhoneValidationPage("mfa_phone_validation_page"),
    MaskingDeviceSelection("masking_device_selection"),
    Menu("menu"),
    PasswordAndSecurity("password_and_security"),
    PmOpen("pm_open"),
    ReportABug("report_a_bug"),
    ResetPassword("reset_password"),
    SelectDevice("select_device"),
    SendAppFeedback("send_app_feedback"),
    SingleLocationMember("single_location_member"),
    SoundSelectionSettings("sound_selection_settings"),
    SwitchLocation("switch_location"),
    SwitchLocationDrawer("switch_location_drawer"),
    Tutorials("tutorials");

    /**
     * Returns the stored string rather than name(), so MFACodePage reports "mfa_code_page" and FAQ
     * reports "faq".
     */
    override fun screen(): String = screenName
}
