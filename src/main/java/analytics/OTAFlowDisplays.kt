/*
 * Gives each update-flow step the name that screen() reports. Every name starts with "ota_", so
 * OTAFlowDisplays.PremiumUpsell reports "ota_premium_upsell" while AnalyticsEvent.PremiumUpsell
 * reports "premium_upsell".
 */
package analytics

/**
 * The steps of the device update (OTA) flow, as reported to analytics.
 */
enum class OTAFlowDisplays(private val screenName: String) : ScreenView {
    AlmostDone("ota_almost_done"),
    AwayMode("ota_away_mode"),
    ConfirmGeofence("ota_confirm_geofence"),
    EditGeofence("ota_edit_geofence"),
    HomeMode("ota_home_mode"),
    InitiateFirmware("ota_initiate_firmware"),
    LinkPremiumUpsell("ota_link_premium_upsell"),
    LinkProMonitoringUpsell("ota_link_pro_monitoring_upsell"),
    LocationMembers("ota_location_members"),
    LocationServices("ota_location_services"),
    Masking("ota_masking"),
    PremiumUpsell("ota_premium_upsell"),
    Privacy("ota_privacy"),
    UpdateSuccessful("ota_update_successful");

    /**
     * Returns the stored string, not name().
     */
    override fun screen(): String = screenName
}
