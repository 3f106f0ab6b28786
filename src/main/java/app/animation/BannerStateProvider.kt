/*
 * Chooses which single banner to show for one location by testing conditions in a fixed priority
 * order and returning the first match. The constructor reads the location-services flag, the
 * auto-mode flag, the subscription, the location record and the current customer once, so every
 * later getBannerType call sees those values as they were at construction. Wi-Fi state, the active
 * location and the current date are read fresh on each call.
 */
package app.animation

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.account.Customer
import app.database.CustomerDatabaseService
import app.database.LocationStore
import app.database.SubscriptionDatabaseService
import app.location.Location2 as Location
import app.subscription.DeviceSubscription
import java.util.Date

class BannerStateProvider(
    var context: Context,
    var locationId: Int
) {

    enum class BannerType {
        BANNER_TYPE_LOCATION_ENABLED, BANNER_TYPE_WIFI, BANNER_TYPE_DATA_SAVER, BANNER_TYPE_EMERGENCY_NUMBERS, BANNER_TYPE_NONE, BANNER_TYPE_MEMBERSHIP_CTA, BANNER_TYPE_PRO_MONITORING, BANNER_TYPE_REDEEM_GIFT
    }

    private var locationServicesEnabled = false
    private var defaultBannerEnabled = false
    var connectivityManager: ConnectivityManager
    var locationSettings: DeviceSubscription
    private var location: Location? = null
    private var subscription: Customer? = null

    /**
     * Everything loaded here is kept for the object's lifetime; build a new provider to pick up
     * changed settings, a changed location or a different customer.
     */
    init {
        locationServicesEnabled =
            PermissionUtils.isLocationEnabled(
                context
            )
        defaultBannerEnabled = LocationStore.isAutoModeActive()
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        locationSettings =
            SubscriptionDatabaseService.getSubscription(locationId)
        location = LocationStore.findById(locationId)
        subscription = CustomerDatabaseService.getCurrentCustomer()
    }

    // Return which type of banner this is eligible to view
    fun getBannerType(): BannerType {
        val hasProPlan = locationSettings.hasActiveProfile()
        val locationEligibleForMembership = location?.isEligibleForMembership(subscription) ?: false
        val memberSinceWhenHasFamily = location?.hasFamilyMembership() ?: false

        // Highest priority: the gift banner needs all six conditions. The null check on
        // subscription comes before canRedeemGift, and && short-circuits, so canRedeemGift is
        // never reached with a null customer.
        if (memberSinceWhenHasFamily && locationEligibleForMembership && locationSettings.isGiftEligible() && subscription != null && subscription!!.canRedeemGift() && DateUtils.isRedeemGiftPeriod(
                Date()
            )) {
            return BannerType.BANNER_TYPE_REDEEM_GIFT
        }

        // Reached only when the gift case fails: a location with family membership, no active
        // profile and membership eligibility gets the pro monitoring banner.
        if (memberSinceWhenHasFamily && !hasProPlan && locationEligibleForMembership) {
            return BannerType.BANNER_TYPE_PRO_MONITORING
        }

        // The membership call-to-action needs no membership profile, today inside the CTA period,
        // and an eligible location.
        if (!locationSettings.hasMembershipProfile() && DateUtils.isMembershipCtaPeriod(Date()) && locationEligibleForMembership) {
            return BannerType.BANNER_TYPE_MEMBERSHIP_CTA
        }
        // restrictBackgroundStatus exists only from API 24 (N), so the version check
        // short-circuits it on older devices, where isDataSaving is false.
        val isDataSaving =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && connectivityManager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        // The three device-setting banners appear only while auto mode is on, checked in the order
        // location services, Wi-Fi, data saver. For example, with location services and Wi-Fi both
        // off, only the location banner is returned.
        return if (!locationServicesEnabled && defaultBannerEnabled) {
            BannerType.BANNER_TYPE_LOCATION_ENABLED // if location option is off but Automode is on
        } else if (!UriUtils.isWifiEnabled(context) && defaultBannerEnabled) {
            BannerType.BANNER_TYPE_WIFI // If wifi is off but Automode is on
        } else if (defaultBannerEnabled && isDataSaving) {
            BannerType.BANNER_TYPE_DATA_SAVER // data restriction is on but Automode is on
        } else if (LocationStore.findActiveLocation() != null) {
            BannerType.BANNER_TYPE_EMERGENCY_NUMBERS // emergency numbers is available
        } else {
            BannerType.BANNER_TYPE_NONE
        }
    }
}
