package app.analytics

import analytics.ScreenView
import app.navigation.ScreenAction

object AnalyticsLogger {
    /**
     * Category and action are taken from the ScreenAction; optional fields left out are sent as
     * null.
     */
    fun logEvent(
        event: ScreenAction,
        label: String? = null,
        detail: String? = null,
        value: Int? = null,
        extra: String? = null,
    ) {
        Analytics.sendEvent(event.category(), event.action(), label, detail, value, extra)
    }

    /**
     * Like logEvent, but category and action are given as plain strings.
     */
    fun logEventFields(
        category: String,
        action: String,
        label: String? = null,
        detail: String? = null,
        value: Int? = null,
        extra: String? = null,
    ) {
        Analytics.sendEvent(category, action, label, detail, value, extra)
    }

    fun logScreen(screen: ScreenView) {
        Analytics.sendScreen(screen.screen())
    }
}
