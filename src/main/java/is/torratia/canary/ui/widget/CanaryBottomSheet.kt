/*
 * Shows a bottom-sheet dialog with a single-choice option list, a title, a subtitle and confirm,
 * cancel and help controls, and reports the outcome to a CountListener. The caller must fill the
 * public properties before the sheet's view is built, because onViewCreated copies them into the
 * adapter and binding only once. The adapter reports selection changes through onValueChanged, and
 * confirm hands the latest selectedIndex to the listener. The sheet container is made transparent
 * on show, and a screen view is logged on start when an event name is set.
 */
package `is`.torratia.canary.ui.widget

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendesk.sdk.R

import app.adapter.SelectableAdapter
import app.analytics.Analytics
import app.databinding.StandardOptionSheetBinding
import app.listeners.CountListener
import app.listeners.ValueChangeListener
import app.animation.AnimationHelper
import app.animation.DisplayUtils
import app.animation.SettingsMode
import model.CellItemModel

class CanaryBottomSheet : BottomSheetDialogFragment(), View.OnClickListener, ValueChangeListener {

    companion object {

        fun createInstance() = CanaryBottomSheet()

        /**
         * Casts to BottomSheetDialog, so it only works for dialogs of that type. It clears the
         * container's background so that the inflated layout's own background shows.
         */
        fun makeSheetTransparent(it: DialogInterface) {
            (it as BottomSheetDialog)
                .findViewById<View?>(R.id.design_bottom_sheet)
                ?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Holds the selected row when the view is built, and afterwards the latest index reported
     * through onValueChanged. Confirm passes this value on.
     */
    var selectedIndex: Int = 0

    var options: List<CellItemModel> = emptyList()

    var buttonText: String? = null
        /**
         * The JVM name is changed because the generated setter would clash with the explicit
         * setButtonText(String) below. The same applies to bodyText.
         */
        @JvmName("assignButtonText") set

    var bodyText: String? = null
        @JvmName("assignBodyText") set

    var highlighted: Boolean = false

    /**
     * The screen name used for logging in onStart. When it is null or empty, nothing is logged.
     */
    var analyticsEvent: String? = null

    var listener: CountListener? = null

    private lateinit var binding: StandardOptionSheetBinding

    fun setCountListener(listener: CountListener) {
        this.listener = listener
    }

    fun setButtonText(buttonText: String) {
        this.buttonText = buttonText
    }

    fun setBodyText(text: String) {
        bodyText = text
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheet = super.onCreateDialog(savedInstanceState)
        // This runs on show, when the sheet container is part of the dialog, rather than right
        // after creation.
        sheet.setOnShowListener { makeSheetTransparent(it) }
        return sheet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StandardOptionSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.helpIcon.setOnClickListener(this)

        // The fragment passes itself as the ValueChangeListener, so the list can report selection
        // changes to onValueChanged.
        binding.optionList.adapter = SelectableAdapter(requireContext(), this)
        binding.optionList.layoutManager = LinearLayoutManager(requireContext())

        (binding.optionList.adapter as? SelectableAdapter)?.apply {
            items = options
            selectedPosition = selectedIndex
            // Options are copied here only once, so changing options or selectedIndex after the
            // view exists does not refresh the list.
            notifyDataSetChanged()
        }

        binding.apply {
            isChecked = highlighted
            title = buttonText
            subtitle = bodyText

            // The button bar and the 5 dp, 400-duration bounce of the close icon appear only in
            // NEW_SETTINGS mode. In other modes, buttonBar keeps the visibility set in the layout.
            if (SettingsMode.getCurrentMode() == SettingsMode.OverlayModel.NEW_SETTINGS) {
                buttonBar.isVisible = true
                val translation = DisplayUtils.dpToPx(requireContext(), 5f)
                closeIcon.let { icon ->
                    AnimationHelper.startBounce(icon, false, translation, 400)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Each button dismisses the dialog before calling back, so the listener runs while the
        // sheet is already closing.
        if (view == binding.confirmButton) {
            dialog?.dismiss()
            listener?.onCountChanged(selectedIndex)
        } else if (view == binding.cancelButton) {
            // Shown only when highlighted (many locations): asks for the full location list.
            dialog?.dismiss()
            listener?.onSwitchLocation()
        } else if (view == binding.helpIcon) {
            // The help icon only closes the sheet and reports nothing.
            dialog?.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Because apply is inline, the return inside it exits onStart itself. The screen view is
        // logged again on every start.
        this.analyticsEvent?.apply {
            if (TextUtils.isEmpty(this)) {
                return
            }
            Analytics.logScreenView(this)
        }
    }

    /**
     * Only stores the index. Nothing is reported until confirm is pressed.
     */
    override fun onValueChanged(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }
}
