/*
 * Shows the confirmation screen after a professional monitoring purchase, with the customer's
 * email filled into the message. When the continue button is tapped, it reloads the location's
 * subscription and saves it. It then reads a lazily built pro-monitoring flag: true updates this
 * device's settings through the view model, and false opens the manage-services screen directly.
 * onViewCreated must run first, because it sets the location, device and view model that every
 * later step reads. The flag is built only once, from whatever subscription is held when it is
 * first read.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.CustomerSession
import app.analytics.Analytics
import app.subscription.DeviceSubscription
import app.database.DeviceDatabaseService
import app.database.SubscriptionDatabaseService
import app.device.Device
import app.ids.ViewIds
import app.viewmodel.DeviceDetailViewModel
import `is`.torratia.canary.fragments.settings.ManageServicesFragment
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.TextViewPlus
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper

class ProfessionalMonitoringPurchaseSuccess : BTLEBaseFragment(), View.OnClickListener {

    private var locationId = 0
    private var deviceUuid: String? = null
    private lateinit var proSetupViewModel : DeviceDetailViewModel
    private var subscription: DeviceSubscription? = null
    private var device: Device? = null

    // Starts false; follows the inverted lookup of the last other device that holds pro monitoring
    private val proMonitoringFlag : MutableLiveData<Boolean> by lazy {
        val mutableLiveData = MutableLiveData<Boolean>()
        val serviceStatus = subscription?.currentServiceProfiles

        mutableLiveData.value = false

        // Picks the last profile of type pro_monitoring that belongs to a different device. For
        // example, with profiles for devices A and B and deviceUuid B, it picks A.
        val tempEntitlement = serviceStatus?.lastOrNull {
            it.type == "pro_monitoring" && it.deviceUuid != deviceUuid
        }

        // With no such profile, or one without a deviceUuid, the value stays false, so
        // onProFlagChanged opens the manage-services screen.
        if (tempEntitlement != null) {
            tempEntitlement.deviceUuid?.let {
                // The result is inverted, so the flag becomes true only when the other device is
                // not found.
                proSetupViewModel.findDeviceByUuid(it).observe(viewLifecycleOwner, Observer { found ->
                   mutableLiveData.value = !found
                })
            }
        }
        mutableLiveData
    }

    companion object {
        @JvmStatic
        fun newInstance( args:Bundle, locationId:Int, deviceUUID:String ) : ProfessionalMonitoringPurchaseSuccess {
            val extras = Bundle().apply {
                putAll( args )
            }
            extras.putInt("location_id", locationId  )
            extras.putString( "device_uuid", deviceUUID)

            return ProfessionalMonitoringPurchaseSuccess().apply {
                arguments = extras
            }
        }
    }

   override fun getScreenName(): String  {
        return "device_upsell_success"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pro_monitoring_purchase_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when no arguments were set, so instances should come from
        // newInstance.
        locationId = requireArguments().getInt("location_id")
        deviceUuid = requireArguments().getString( "device_uuid")
        // This stays null when no uuid was passed or the lookup finds nothing; startProPurchase
        // then returns early.
        device = deviceUuid?.let { DeviceDatabaseService.getDeviceByUuidFromApp(it) }

        val viewModelFactory = ComponentFactory.createCameraSettingsModel(requireContext(), locationId)
        proSetupViewModel =
            ViewModelProvider(this, viewModelFactory).get(DeviceDetailViewModel::class.java)

       val continueSuccess = requireView().findViewById<ButtonPlus>(ViewIds.continue_success_btn)
        continueSuccess?.setOnClickListener(this)

        val emailText = requireView().findViewById<TextViewPlus>(ViewIds.sent_confirmation_email_tv)

        val customer = CustomerSession.getCustomer()

        val pattern = getString(R.string.sent_confirmation_email_pro_monitoring)
        // The string resource acts as a format pattern, and the customer's email is its only
        // argument.
        emailText.text = String.format(pattern, customer.email)

    }

    override fun onResume() {
        super.onResume()
        sessionHelper.setHeaderTitle(R.string.limited_time)
        // onPause sets the header colour back to black, so the red applies only while this screen
        // is resumed.
        sessionHelper.setHeaderColor(ContextCompat.getColor(requireContext(), R.color.light_red))

    }

    override fun onPause() {
        super.onPause()
        sessionHelper.setHeaderColor(ContextCompat.getColor(requireContext(), R.color.black))
    }

    override fun showHelp() {
        Analytics.logEvent("cs_device_add", "help_device_subscription_confirmation")
        // onDeviceUpsellClick is passed as the callback that opens the call-support dialog.
        DialogHelper.showCallUsSupport(requireContext(), ::onDeviceUpsellClick, "device_upsell_success")


    }

    private fun onDeviceUpsellClick(view: View) {
        DialogHelper.showCallSupportDialog(requireContext(), "device_upsell_success")
    }

    private fun observePurchase() {
        val subscriptionResource = proSetupViewModel.fetchSubscription(locationId)

        // Observed with the fragment itself as lifecycle owner; a null resource means nothing is
        // observed.
        subscriptionResource?.observe(this, Observer {
            onSubscriptionLoaded(it)
        })
    }

    /**
     * Only successful results are acted on. The subscription is saved before the flag is observed,
     * so a first read of the flag builds it from this subscription.
     */
    private fun onSubscriptionLoaded(resource: Result<Any>) {
        if (resource.isSuccess) {
            subscription = if (resource.isFailure) {
            null
        } else {
            resource.getOrNull() as DeviceSubscription?
        }

            subscription?.let {
                SubscriptionDatabaseService.saveSubscription(it)
            }

            observeProFlag()
        }
    }

    private fun observeProFlag() {
        proMonitoringFlag.observe(viewLifecycleOwner, Observer {
            onProFlagChanged(it)

        })
    }

    /**
     * Both branches end on ManageServicesFragment. The true branch goes there only after the
     * device settings call succeeds.
     */
    private fun onProFlagChanged (hasProMonitoring : Boolean) {
        if (hasProMonitoring) {
            startProPurchase(locationId, true)

        } else {
            showProgress(false, "")
            val bundle =  ManageServicesFragment.newInstance(locationId)
            sessionHelper.addFragment( bundle, 1)
        }

    }

    override fun onClick(v: View?)  {
        // Only the continue button is handled; progress is shown before the subscription request
        // starts.
        when (v!!.id)  {
            R.id.continue_success_btn  -> {
                    showProgress(true, "")

                    observePurchase()
            }
        }
    }

    private fun startProPurchase(locationId: Int, proMonitoring: Boolean) {
        val device = device ?: return
        // proMonitoring is passed through to getDeviceSettings together with this device's id.
        val deviceId = device.deviceId

        val responseResource = proSetupViewModel.getDeviceSettings(locationId, proMonitoring, deviceId )
        responseResource.observe(this, Observer {
            handlePurchaseResult(it)
        } )
    }

    private fun handlePurchaseResult  (resource: Result<Any>) {
        if (resource.isSuccess) {
            showProgress(false, "")
            // The back stack is cleared before the new screen is added, so going back does not
            // return to this confirmation.
            sessionHelper.clearBackStack()

            sessionHelper.addFragment(ManageServicesFragment.newInstance(arguments!!.getInt("location_id")), 1)
         } else if (resource.isFailure) {
            // On failure progress is hidden and the user stays on this screen.
            showProgress(false, "")
          }

    }


    /**
     * This override only calls super and adds no cleanup of its own.
     */
    override fun onDestroyView() {

        super.onDestroyView()
    }
}
