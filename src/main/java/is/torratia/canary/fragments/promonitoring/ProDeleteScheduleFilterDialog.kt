/*
 * Shows a bottom sheet asking the user to confirm deleting a schedule. A caller creates it with
 * newInstance, registers an OptionSelectListener2, and shows it. Cancel only dismisses the sheet,
 * while delete dismisses it and then calls onConfirm on the registered listener, if there is one.
 * When the dialog is shown, the sheet's container background is cleared so that only the inflated
 * layout's own background is visible.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zendesk.sdk.R
import app.ids.ViewIds
import `is`.torratia.canary.production_beta.R as AppR
import `is`.torratia.canary.ui.views.ButtonPlus
import app.listeners.OptionSelectListener2

class ProDeleteScheduleFilterDialog(locationId: Int = 0) : BottomModalBaseDialog(), View.OnClickListener {
    /**
     * Stays null until registerListener is called; with no listener, delete just closes the sheet.
     */
    var listener: OptionSelectListener2? = null

    // Views looked up by id, kept until the view is destroyed
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun registerListener(listener: OptionSelectListener2) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        val dialog: Dialog?

        when (v?.id) {
            AppR.id.cancel_btn -> {
                dialog = this.dialog
                dialog?.dismiss()
            }

            // The dialog is dismissed before onConfirm runs, so the caller's deletion happens
            // after the sheet closes.
            AppR.id.delete_btn -> {
                dialog = this.dialog
                dialog?.dismiss()
                if (listener != null) {
                    listener!!.onConfirm()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Applied on show, because the bottom sheet's container view is only looked up at that
        // point.
        dialog.setOnShowListener { di ->
            makeSheetTransparent(di)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AppR.layout.bottom_dialog_delete_schedule_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedViewById(ViewIds.cancel_btn) as ButtonPlus).setOnClickListener(this)
        (findCachedViewById(ViewIds.delete_btn) as ButtonPlus).setOnClickListener(this)
    }

    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /**
     * Same lookup-and-cache pattern as the fragment; the cache is cleared in onDestroyView so a
     * recreated view is looked up afresh.
     */
    override fun findCachedViewById(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) {
            return cached
        }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun getTrackingScreenName(): String {
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    companion object {
        fun newInstance(locationId: Int): ProDeleteScheduleFilterDialog {
            return ProDeleteScheduleFilterDialog(locationId)
        }

        /**
         * design_bottom_sheet is the Material bottom sheet's container id. The cast throws if the
         * shown dialog is not a BottomSheetDialog.
         */
        private fun makeSheetTransparent(di: DialogInterface) {
            val bottomSheetDialog: BottomSheetDialog = di as BottomSheetDialog
            val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            sheet?.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
