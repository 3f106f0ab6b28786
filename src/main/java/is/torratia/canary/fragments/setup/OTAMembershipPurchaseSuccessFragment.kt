/*
 * Shows a membership purchase confirmation with the current customer's email, and on continue logs
 * an onboarding analytics event and reopens MainActivity. onViewCreated must run before any click,
 * because it builds the view model that the click reads. It seeds the view model's device UUID
 * from the "uuid" argument and observes the device with an empty body, so the LiveData has an
 * observer. At click time the location id is read from device.value and is null if no device has
 * loaded.
 */
package `is`.torratia.canary.fragments.setup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account.CustomerSession
import app.databinding.OtaMembershipBinding
import app.navigation.OnboardingStep
import app.viewmodel.DeviceViewModel2
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.MainActivity
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory

class OTAMembershipPurchaseSuccessFragment : SetUpBaseFragment(), View.OnClickListener {
    private lateinit var deviceViewModel: DeviceViewModel2

    private lateinit var binding: OtaMembershipBinding

    override fun getScreenName(): String {
        return ""
    }

    override fun onHelpClicked() {
        // Nothing
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.continue_success_btn -> {
                // Sends a null location id when the device has not loaded yet.
                AnalyticsLogger.logEvent(
                    OnboardingStep.EnterPromoCode,
                    locationId = deviceViewModel.device.value?.locationId
                )

                val intent = Intent(requireContext(), MainActivity::class.java)
                // If MainActivity is already in the task, CLEAR_TOP removes the activities above
                // it instead of stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OtaMembershipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        host.setHeaderTitle(R.string.membership)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.doneButton.setOnClickListener(this)
        // set from customer session
        val customer = CustomerSession.getCustomer()
        // email sent confirmation text
        val message = String.format(
            getString(R.string.sent_confirmation_email),
            customer.email
        )
        binding.messageText.text = message

        deviceViewModel = ViewModelProvider(
            this,
            ComponentFactory.createTimelineModel(requireContext())
        ).get(DeviceViewModel2::class.java)

        // A missing "uuid" key yields the given default, while a missing argument bundle yields
        // null.
        deviceViewModel.devicesUuid.value = arguments?.getString("uuid", "")
        // The empty observer only gives the LiveData an observer tied to the view; the value is
        // read later in onClick.
        deviceViewModel.device.observe(viewLifecycleOwner) { }
    }
}
