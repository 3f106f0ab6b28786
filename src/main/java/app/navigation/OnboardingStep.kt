/*
 * Analytics actions for the onboarding flow, from location setup and device pairing through
 * geofence, service linking and promo codes to reaching the dashboard. Each constant reports the
 * category "onboarding" and its own snake_case action through ScreenAction.
 */
package app.navigation

enum class OnboardingStep(private val action: String): ScreenAction{
    ConfirmLocation("confirm_location"),
    CreateLocation("create_location"),
    SaveAddress("save_address"),
    SelectDevice("select_device"),
    PairDevice("pair_device"),
    SelectNetwork("select_network"),
    WifiConnected("wifi_connected"),
    SetCameraName("set_camera_name"),
    InitiateOta("initiate_ota"),
    DontAllow("dont_allow"),
    EnableLocationAccess("enable_location_access"),
    AllowWhileUsingApp("allow_while_using_app"),
    ConfirmGeofence("confirm_geofence"),
    EditGeofence("edit_geofence"),
    SaveGeofence("save_geofence"),
    LinkService("link_service"),
    SkipLinkService("skip_link_service"),
    LinkFreeTrial("link_free_trial"),
    SkipFreeTrial("skip_free_trial"),
    EnterPromoCode("enter_promo_code"),
    SkipUpsell("skip_upsell"),
    PromoCodeSuccess("promo_code_success"),
    PromoCodeFail("promo_code_fail"),
    AddPremiumService("add_premium_service"),
    ApplyPromoCode("apply_promo_code"),
    GoToDashboard("go_to_dashboard"),
    /**
     * WatchLive has the same action string as DashboardScreen.WatchLive, so only category()
     * separates the two.
     */
    WatchLive("watch_live");

    override fun category() = "onboarding"
    override fun action() = action

    companion object {
        /**
         * Property values for event answers: Yes and No are capitalized, unlike the lowercase plan
         * names premium and basic.
         */
        @JvmStatic
        val yesProperty = "Yes"
        @JvmStatic
        val noProperty = "No"
        @JvmStatic
        val premiumProperty = "premium"
        @JvmStatic
        val basicProperty = "basic"
    }
}
