/*
 * Builds a bottom sheet for editing one setting of one mode. The mode string and the ModeType pick
 * the explanatory body text. The ModeType together with the current DeviceModeSettings picks which
 * option list to show and which row starts selected. When the user picks a row, the sheet's
 * listener, a ModeSheetCallback, forwards the chosen index to the caller's ConfigurationCallback.
 * The factory keeps no state, and each call returns a new, fully configured sheet.
 */
package app.animation

import android.content.Context
import app.device.DeviceModeSettings
import app.listeners.CountListener
import app.motion.MotionOptionsProvider
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.widget.CanaryBottomSheet

object ModeSheetFactory {
    /**
     * mode is matched only against the exact, case-sensitive strings home, away and night.
     */
    fun createModeSheet(
        context: Context,
        mode: String,
        modeType: ModeType,
        modeSettings: DeviceModeSettings,
        configuatorComplete: ConfigurationCallback
    ): CanaryBottomSheet {
        val sheet = CanaryBottomSheet.createInstance()
        sheet.buttonText = context.getString(R.string.done)
        // An unknown mode leaves bodyText unset.
        when (mode) {
            "home" -> when (modeType) {
                ModeType.MotionNotifications, ModeType.MotionNotificationsBasic -> sheet.bodyText =
                    context.getString(R.string.when_a_user_home_send_alerts)
                ModeType.MotionRecording -> sheet.bodyText =
                    context.getString(R.string.when_a_user_home_record)
                ModeType.WatchLive -> sheet.bodyText =
                    context.getString(R.string.when_a_user_home_watch_live)
                else -> {
                }
            }
            "away" -> when (modeType) {
                ModeType.MotionNotifications, ModeType.MotionNotificationsBasic -> sheet.bodyText =
                    context.getString(R.string.when_all_users_away_send_alerts)
                ModeType.MotionRecording -> sheet.bodyText =
                    context.getString(R.string.when_all_users_away_record)
                ModeType.WatchLive -> sheet.bodyText =
                    context.getString(R.string.when_all_users_away_watch_live)
            }
            "night" -> when (modeType) {
                ModeType.MotionNotifications, ModeType.MotionNotificationsBasic -> sheet.bodyText =
                    context.getString(R.string.when_all_users_sleeping_send_alerts)
                ModeType.MotionRecording -> sheet.bodyText =
                    context.getString(R.string.when_all_users_sleeping_record)
                ModeType.WatchLive -> sheet.bodyText =
                    context.getString(R.string.when_all_users_sleeping_watch_live)
            }
        }

        val optionsProvider = MotionOptionsProvider(context)
        // Each branch assigns an enum ordinal to selectedIndex, which serves as a position in the
        // options list just assigned, so that list's order must match the enum's declaration
        // order.
        when (modeType) {
            ModeType.MotionNotifications -> {
                sheet.options =
                    optionsProvider.getMotionOptions(!modeSettings.isRecordUnclassified)

                // When people are selected, both unclassified notifications and people are set to send.
                if (modeSettings.isSendUnclassifiedNotifications && modeSettings.isSendPersonNotifications) {
                    sheet.selectedIndex = MotionOptionsProvider.MotionMode.ALL_MOTION.ordinal
                } else if (modeSettings.isSendPersonNotifications) {
                    sheet.selectedIndex = MotionOptionsProvider.MotionMode.PEOPLE_ONLY.ordinal
                } else {
                    // Worked case: unclassified on and person off fails both earlier tests and
                    // lands here, so unclassified alerts alone are shown as NOTHING.
                    sheet.selectedIndex = MotionOptionsProvider.MotionMode.NOTHING.ordinal
                }
            }
            ModeType.MotionNotificationsBasic -> {
                sheet.options = optionsProvider.allMotionOptions

                // The basic variant ignores the person settings and maps only the unclassified
                // flag onto the two-state MotionModeNoPeople enum.
                if (modeSettings.isSendUnclassifiedNotifications) {
                    sheet.selectedIndex =
                        MotionOptionsProvider.MotionModeNoPeople.ALL_MOTION.ordinal
                } else {
                    sheet.selectedIndex =
                        MotionOptionsProvider.MotionModeNoPeople.NOTHING.ordinal
                }
            }
            ModeType.MotionRecording -> {
                // The options come from peopleOnlyOptions, while the index is taken from
                // MotionMode ordinals.
                sheet.options = optionsProvider.peopleOnlyOptions
                // Recording off overrides both people and unclassified flags. Otherwise, both
                // flags on selects all motion, and any other mix, including both off, selects
                // people only.
                if (!modeSettings.isVideoRecording) {
                    sheet.selectedIndex = MotionOptionsProvider.MotionMode.NOTHING.ordinal
                } else if (modeSettings.isRecordPeople && modeSettings.isRecordUnclassified) {
                    sheet.selectedIndex = MotionOptionsProvider.MotionMode.ALL_MOTION.ordinal
                } else {
                    sheet.selectedIndex = MotionOptionsProvider.MotionMode.PEOPLE_ONLY.ordinal
                }
            }
            ModeType.WatchLive -> {
                sheet.options = optionsProvider.onOffOptions
                if (modeSettings.isWatchLive) {
                    sheet.selectedIndex = MotionOptionsProvider.OnOffMode.ON.ordinal
                } else {
                    sheet.selectedIndex = MotionOptionsProvider.OnOffMode.OFF.ordinal
                }
            }
        }
        // The caller's callback is wrapped so that only the sheet's count-change events reach it.
        sheet.listener = ModeSheetCallback(configuatorComplete)
        return sheet
    }

    interface ConfigurationCallback {
        fun onComplete(selectedOption: Int)
    }

    internal class ModeSheetCallback(private val configuatorComplete: ConfigurationCallback) :
        CountListener {
        /**
         * Only indices 0, 1 and 2 are forwarded, each unchanged; any other index is dropped. Reset
         * and dismiss events are ignored too.
         */
        override fun onCountChanged(selectedIndex: Int) {
            when (selectedIndex) {
                0 -> configuatorComplete.onComplete(0)
                1 -> configuatorComplete.onComplete(1)
                2 -> configuatorComplete.onComplete(2)
            }
        }


        override fun onReset() {

        }

        override fun onDismiss() {

        }

    }

    /**
     * All four values are handled in both the body-text and the option branches of
     * createModeSheet.
     */
    enum class ModeType {
        MotionRecording, MotionNotifications, MotionNotificationsBasic, WatchLive

    }
}
