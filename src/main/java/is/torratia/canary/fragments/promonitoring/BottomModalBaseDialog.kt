package `is`.torratia.canary.fragments.promonitoring

import android.text.TextUtils
import android.view.View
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

    /** A view of this dialog by id; a dialog that keeps the views it found overrides both. */
    open fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    open fun clearFindViewByIdCache() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
