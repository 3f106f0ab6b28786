/*
 * Runs the location-permission step of onboarding and reports each outcome through AnalyticsLogger
 * before handing control back to the FragmentNavigator. Tapping continue logs EnableLocationAccess
 * and requests coarse and fine location together. If that result has no grant, it logs DontAllow
 * and navigates on. Otherwise a dialog offers "always allow": on API 29 and up this leads to a
 * second request for background location, and below that tracking starts at once. Every path ends
 * with navigate(this class, PagePosition.First), and device, fed by the view model, supplies the
 * locationId for each event.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.OtaPagerAdapter.FragmentNavigator
import app.databinding.FragmentLocationServicesOtaBinding
import app.navigation.OnboardingStep
import app.viewmodel.DeviceViewModel2
import analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.location.Location2
import collection.CollectionUtils
import app.tracking.LocationTracker
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import `is`.torratia.canary.production_beta.R

class OTALocationServicesFragment : Fragment(), View.OnClickListener {

    lateinit var binding: FragmentLocationServicesOtaBinding

    /**
     * Both launchers are registered as field initializers so that registration happens while the
     * fragment is being created, before it can be started.
     */
    private val backgroundLocationLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            LocationTracker.startTracking(requireContext())
        }
        // A denied background request is logged as DontAllow even though foreground access was
        // already granted.
        val analyticAction = if (isGranted) OnboardingStep.AllowWhileUsingApp else OnboardingStep.DontAllow
        AnalyticsLogger.logEvent(analyticAction, locationId = device?.id)
        listener?.navigate(OTALocationServicesFragment::class.java, FragmentNavigator.PagePosition.First)
    }

    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (!CollectionUtils.containsTrue(permissions.values)) {
            AnalyticsLogger.logEvent(OnboardingStep.DontAllow, locationId = device?.id)
            listener?.navigate(OTALocationServicesFragment::class.java, FragmentNavigator.PagePosition.First)
        } else {
            DialogHelper.showSimpleDialog(
                requireContext(),
                { _ ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    } else {
                        LocationTracker.startTracking(requireContext())
                        AnalyticsLogger.logEvent(OnboardingStep.AllowWhileUsingApp, locationId = device?.id)
                        listener?.navigate(OTALocationServicesFragment::class.java, FragmentNavigator.PagePosition.First)
                    }
                },
                { _ ->
                    listener?.navigate(OTALocationServicesFragment::class.java, FragmentNavigator.PagePosition.First)
                },
                getString(R.string.always_allow_location), getString(R.string.canary_uses_location),
                getString(R.string.allow), getString(R.string.not_now)
            )
        }
    }


    override fun onClick(v: View?) {
        if(v == binding.continueButton) {
            AnalyticsLogger.logEvent(OnboardingStep.EnableLocationAccess, locationId = device?.id)
            permissionsLauncher.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
        }
    }

    lateinit var deviceViewModel: DeviceViewModel2
    /**
     * Null until the location LiveData first delivers, so an early tap logs events with a null
     * locationId.
     */
    var device: Location2? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLocationServicesOtaBinding.inflate(inflater, container, false)
        return binding.root
    }

    var listener: FragmentNavigator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read under the same "uuid" key that newInstance writes; it is null if the fragment was
        // built without arguments.
        val uuid = arguments?.getString("uuid")
        val factory = ComponentFactory.createTimelineModel(requireContext())
        deviceViewModel = ViewModelProvider(this, factory)[DeviceViewModel2::class.java]
        // The uuid is handed to the view model before location is observed.
        deviceViewModel.devicesUuid.value = uuid

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, though
        // device keeps the last value.
        deviceViewModel.location.observe(viewLifecycleOwner) { locations ->
            device = locations
        }

        binding.continueButton.setOnClickListener(this)
        AnalyticsLogger.logScreen(AnalyticsEvent.LocationAccess)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceUUID: String): OTALocationServicesFragment {
            val fragment = OTALocationServicesFragment()
            val bundle = Bundle()
            bundle.putString("uuid", deviceUUID)
            fragment.arguments = bundle
            return fragment
        }
    }
}
