package `is`.torratia.canary.fragments.promonitoring

import android.text.TextUtils
import app.analytics.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom modal setup base dialog fragment
 */
abstract class BottomModalBaseDialog : BottomSheetDialogFragment() {
    override fun onStart() {
        super.onStart()
        // An empty screen name skips tracking, so a subclass can opt out by returning "".
        val screenName = getTrackingScreenName()
        if (TextUtils.isEmpty(screenName)) {
            return
        }
        Analytics.trackScreen(screenName)
    }

    abstract fun getTrackingScreenName(): String

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
