/*
 * Shows a bottom-sheet dialog with information about secondary emergency contacts, opened from the
 * setup screen's learn-more button. When the sheet is shown, it is forced fully expanded, and its
 * got-it button dismisses it.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ids.ViewIds
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus

class SecondaryEmergencyInfoDialog : BottomModalBaseDialog(), View.OnClickListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        // The listener is set only when the fragment is hosted as a dialog; otherwise dialog is
        // null and nothing happens.
        dialog?.setOnShowListener { dialogInterface: DialogInterface -> onDialogShow(dialogInterface) }
        return inflater.inflate(R.layout.bottom_dialog_secondary_contact_info, container, false)
    }
    private fun onDialogShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        // Throws if the sheet container view with this id is not present.
        val bottomSheet: View = dialog.findViewById<View>(com.zendesk.sdk.R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Expanded so the full content is visible without dragging the sheet up.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gotitBtn = requireView().findViewById<ButtonPlus>(ViewIds.got_it_btn)
        gotitBtn.setOnClickListener(this)
    }

    override fun getTrackingScreenName(): String {
        return "pm_secondary_contact_info"
    }

    override fun onClick(view: View?) {
        // Clicks from any other view are ignored.
        when (view?.id) {
            R.id.got_it_btn -> dialog?.dismiss()
        }
    }

    companion object {
        fun newInstance(): SecondaryEmergencyInfoDialog {
            return SecondaryEmergencyInfoDialog()
        }
    }
}
