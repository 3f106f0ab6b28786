/*
 * Shows a bottom sheet that lets the user call fire, EMS or police for one location, or cancel.
 * newInstance stores the location id in the arguments; onCreateView inflates the binding;
 * onViewCreated then gets a LocationDetailViewModel, binds it to the layout, gives it the id and
 * registers the dialog as click listener for the four buttons. onClick dismisses the sheet, hands
 * the chosen service's number to DialogHelper.showEmergencyCall and logs an analytics event tagged
 * with source. locationViewModel is lateinit, so getEmergencyContacts and onClick must not run
 * before onViewCreated.
 */
package `is`.torratia.canary.fragments

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import app.databinding.AlertDialogEmergencyNumbersBinding
import app.emergency.EmergencyContact
import app.viewmodel.LocationDetailViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zendesk.sdk.R
import `is`.torratia.canary.fragments.promonitoring.BottomModalBaseDialog

class EmergencyOptionsBottomDialog : BottomModalBaseDialog(), View.OnClickListener {

    /**
     * Set by the caller before showing; sent as the third argument of every analytics event here
     * and may stay null.
     */
    var source: String? = null
    private lateinit var locationViewModel: LocationDetailViewModel
    private lateinit var binding: AlertDialogEmergencyNumbersBinding

    /**
     * Null while the LiveData has no value yet; throws UninitializedPropertyAccessException if
     * called before onViewCreated.
     */
    fun getEmergencyContacts(): List<EmergencyContact>? = locationViewModel.emergencyContacts.value

    override fun onClick(v: View?) {
        // The fifth button cancels. The second, third and fourth call fire, EMS and police.
        if (v == binding.emergencyNumberFiveButton) {
            dismiss()
            Analytics.trackEvent("emergency_options", "call_cancel", source)
        } else if (v == binding.emergencyNumberTwoButton) {
            dismiss()
            // Null when the contact has not loaded; it is passed on to showEmergencyCall
            // unchanged.
            val fireNum = locationViewModel.fireContact.value?.phoneNumber
            DialogHelper.showEmergencyCall(requireContext(), EmergencyContact.EmergencyType.fire, fireNum, null)
            Analytics.trackEvent("emergency_options", "call_fire", source)
        } else if (v == binding.emergencyNumberThreeButton) {
            dismiss()
            val emsNum = locationViewModel.emsContact.value?.phoneNumber
            DialogHelper.showEmergencyCall(requireContext(), EmergencyContact.EmergencyType.ems, emsNum, null)
            Analytics.trackEvent("emergency_options", "call_ems", source)
        } else if (v == binding.emergencyNumberFourButton) {
            dismiss()
            val policeNum = locationViewModel.policeContact.value?.phoneNumber
            DialogHelper.showEmergencyCall(requireContext(), EmergencyContact.EmergencyType.police, policeNum, null)
            Analytics.trackEvent("emergency_options", "call_police", source)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
                .apply {
                    // Done in the show listener because the bottom sheet's container view can only
                    // be found once the dialog is shown.
                    setOnShowListener { dialogInterface ->
                        // Clear the default background of the bottom sheet container
                        (dialogInterface as BottomSheetDialog)
                                .findViewById<View>(R.id.design_bottom_sheet)
                                ?.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlertDialogEmergencyNumbersBinding.inflate(inflater, container, false).apply {
            // Lets the layout's data-binding expressions observe LiveData and stop when the view
            // is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged each time the view is created, so a recreated dialog logs it again.
        Analytics.trackEvent("emergency_options", "call_press", source)

        val context = requireContext()
        val factory = ComponentFactory.createDownloadsModel(context)
        locationViewModel = ViewModelProvider(this, factory).get(LocationDetailViewModel::class.java).apply {
            // Gives the layout's emergencyNumbers variable this ViewModel, so bound views read its
            // contacts.
            binding.emergencyNumbers = this
            // Null when no arguments were set; getInt gives 0 if the key is missing.
            // newInstance(42) sets locationId to 42.
            locationId.value = arguments?.getInt("locationId")
        }

        with(binding) {
            emergencyNumberTwoButton.setOnClickListener(this@EmergencyOptionsBottomDialog)
            emergencyNumberThreeButton.setOnClickListener(this@EmergencyOptionsBottomDialog)
            emergencyNumberFourButton.setOnClickListener(this@EmergencyOptionsBottomDialog)
            emergencyNumberFiveButton.setOnClickListener(this@EmergencyOptionsBottomDialog)
        }
    }

    /**
     * An empty name is returned for screen tracking.
     */
    override fun getTrackingScreenName(): String = ""

    companion object {
        /**
         * The id goes into arguments instead of a constructor, so it survives the fragment being
         * recreated by the system.
         */
        fun newInstance(locationId: Int): EmergencyOptionsBottomDialog {
            return EmergencyOptionsBottomDialog().apply {
                arguments = Bundle().also {
                    it.putInt("locationId", locationId)
                }
            }
        }
    }
}
