/*
 * Maps each setup and upsell screen to a snake_case string that screen() returns for analytics.
 * The reported text is stored apart from the constant's name, so renaming a constant leaves the
 * reported name unchanged.
 */
package analytics

/**
 * Screens of the device setup and service upsell flows, as reported to analytics.
 */
enum class AnalyticsEvent(private val screenName: String) : ScreenView {
    AvailableNetworks("available_networks"),
    ConfirmLocation("confirm_location"),
    CreateLocation("create_location"),
    EnterPromo("enter_promo"),
    LinkTrialConfirmation("link_trial_confirmation"),
    LinkTrialInitiate("link_trial_initiate"),
    LinkTrialSkip("link_trial_skip"),
    LocationAccess("location_access"),
    PremiumLinkConfirmation("premium_link_confirmation"),
    PremiumUpsell("premium_upsell"),
    ProMonitoringLinkConfirmation("pro_monitoring_link_confirmation"),
    PromoAppliedUpsellSuccess("promo_applied_upsell_success"),
    PromoFailedUpsellFailure("promo_failed_upsell_failure"),
    WifiError("wifi_error"),
    WifiPassword("wifi_password");

    /**
     * Returns the stored string rather than name(), so LinkTrialSkip reports "link_trial_skip".
     */
    override fun screen(): String = screenName
}
