package util

import android.content.Context
import app.animation.UrlBuilder
import app.location.Location2

/** The help center's page on the app's web base. */
fun helpCenterUrl(): String = UrlBuilder.helpUrl()

/**
 * The membership checkout page for this location, with [campaign] (a promo code) if not null. The
 * settings menu asks for it before its location has loaded; the page then names no location (0).
 */
fun Location2?.membershipUrl(context: Context?, deviceId: Int, campaign: String?): String =
    UrlBuilder.checkoutUrl(UrlBuilder.MEMBERSHIP, this?.id ?: 0, context, deviceId, campaign = campaign)

/** The checkout page of the membership and professional-monitoring bundle (the upsell page). */
fun Location2.bundleCheckoutUrl(context: Context?, recurrence: String?, forceUpsell: Boolean, deviceId: Int): String =
    UrlBuilder.checkoutUrl(UrlBuilder.UPSELL, id, context, deviceId, recurrence, forceUpsell)

/** The professional-monitoring checkout page for this location. */
fun Location2.proMonitoringCheckoutUrl(context: Context?, recurrence: String?, forceUpsell: Boolean, deviceId: Int): String =
    UrlBuilder.checkoutUrl(UrlBuilder.PRO_MONITORING, id, context, deviceId, recurrence, forceUpsell)
