/*
 * Sends analytics events and screen views to Analytics. ScreenAction callers have their category
 * and action read from event.category() and event.action(), while string callers pass them
 * directly. logAction, logModeEvent and logOnboardingStep each forward a subset of fields to the
 * ScreenAction logEvent and leave the rest null. The object holds no state, so calls need no
 * particular order.
 */
package app.analytics

import analytics.ScreenView
import app.navigation.ScreenAction

object AnalyticsLogger {
    fun logEvent(
        event: ScreenAction,
        label: String? = null,
        detail: String? = null,
        locationId: Int? = null,
        extra: String? = null,
        deviceId: Int? = null,
        structureId: Int? = null,
        referringScreen: Int? = null,
    ) {
        // Only this path forwards integer device and structure ids. logEventFields carries device
        // identifiers as strings instead.
        Analytics.sendEvent(event.category(), event.action(), label, detail, locationId, extra, deviceId, structureId, referringScreen)
    }

    /**
     * Like logEventFields, for callers that pass category and action as strings to logEvent.
     */
    fun logEvent(
        category: String,
        action: String,
        label: String? = null,
        detail: String? = null,
        locationId: Int? = null,
        extra: String? = null,
    ) {
        // Device fields and referringScreen are not exposed here, so they reach logEventFields as
        // null.
        logEventFields(category, action, label, detail, locationId, extra)
    }

    /** An action taken on a screen step; logged as an event. */
    fun logAction(event: ScreenAction, label: String? = null, locationId: Int? = null) {
        // locationId must be named because detail sits between label and locationId in logEvent.
        logEvent(event, label, locationId = locationId)
    }

    /** A mode screen event with its label. */
    fun logModeEvent(event: ScreenAction, label: String?) {
        logEvent(event, label)
    }

    /** An onboarding step reached. */
    fun logOnboardingStep(step: ScreenAction, locationId: Int? = null) {
        logEvent(step, locationId = locationId)
    }

    fun logEventFields(
        category: String,
        action: String,
        label: String? = null,
        detail: String? = null,
        locationId: Int? = null,
        extra: String? = null,
        deviceUuid: String? = null,
        deviceRef: String? = null,
        referringScreen: Int? = null,
    ) {
        Analytics.sendEvent(category, action, label, detail, locationId, extra, deviceUuid, deviceRef, referringScreen)
    }

    fun logScreen(screen: ScreenView) {
        Analytics.sendScreen(screen.screen())
    }
}
