/*
 * Runs on the UI thread from startWaitTimer: dismisses the fragment's wait dialog, then presses
 * back if an activity is attached.
 */
package `is`.torratia.canary.fragments.settings

internal class DismissAndExitRunnable(private val fragment: EditDeviceFragment): Runnable {

    override fun run() {
        EditDeviceFragment.getSettingsDialog(fragment)?.dismiss()
        val activity = fragment.activity
        activity?.onBackPressed()
    }
}
