package `is`.torratia.canary.fragments.setup.ota

import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.OtaPagerAdapter.FragmentNavigator
import app.adapter.OtaPagerAdapter.FragmentNavigator.PagePosition
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import app.animation.PermissionResultHandler
import app.animation.PermissionUtils2
import app.databinding.GeofencePositionBinding
import app.location.Location2
import app.map.MapHelper
import app.navigation.OnboardingStep
import app.viewmodel.DeviceViewModel2
import api.LocationApi
import c2.f_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import `is`.torratia.canary.production_beta.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import s2.h_2
import s2.i_2
import u2.b
import u2.c_2
import u2.e

/**
 * Setup page for saving the device location as the map is positioned. Clicks are ignored until
 * both the device location and the map have arrived.
 */
class OTAGeofencePositionFragment : Fragment(), e, View.OnClickListener, f_2.b, h_2
{
    lateinit var binding: GeofencePositionBinding
    private lateinit var deviceViewModel: DeviceViewModel2
    private var locationClient: f_2? = null
    private var googleMap: c_2? = null
    // Null until the location observer first emits. onClick and O() both depend on it being set.
    private var device: Location2? = null
    private val zoomLevel = 15.5f

    var navigator: FragmentNavigator? = null

    //---------------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        binding.mapView.b(savedInstanceState)

        binding.saveButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.container.gravity = Gravity.CENTER_HORIZONTAL
        binding.subtitleText.gravity = Gravity.CENTER
        binding.titleText.gravity = Gravity.CENTER
        binding.enabled = true

        val serial = arguments?.getString("uuid")
        val viewModelFactory = ComponentFactory.createTimelineModel(requireContext())
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        deviceViewModel = viewModelProvider.get(DeviceViewModel2::class.java)
        // If the fragment was built without arguments, the uuid is null here.
        deviceViewModel.devicesUuid.value = serial

        deviceViewModel.getLocation().observe(viewLifecycleOwner) {
            // The device is stored before the map call so that O(), which reads it, sees the
            // latest value.
            device = it
            binding.mapView.a(this)
        }
    }

    //---------------------------------------------------------------------------------------------
    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    //---------------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        binding = GeofencePositionBinding.inflate(inflater)
        return binding.root
    }

    //---------------------------------------------------------------------------------------------
    override fun onResume()
    {
        super.onResume()
        binding.mapView.f()
    }

    //---------------------------------------------------------------------------------------------
    override fun onPause()
    {
        super.onPause()
        binding.mapView.e()
        // The client is stopped and cleared on pause, so the next requestLocation builds a fresh
        // one instead of reusing a stopped client.
        if (locationClient != null) {
            locationClient?.e()
            locationClient = null
        }
    }

    //---------------------------------------------------------------------------------------------
    @Synchronized
    private fun buildLocationClient()
    {
        // Only builds and starts the client. The location request itself is sent later, when l()
        // calls requestLocation again.
        val builder = f_2.a(requireContext())
        builder.b(this)
        builder.a(i_2.a)
        locationClient = builder.c()

        locationClient?.d()
    }

    //---------------------------------------------------------------------------------------------
    override fun l(bundle: Bundle?)
    {
        requestLocation()
    }

    private fun requestLocation()
    {
        // The first call only creates the client and returns without requesting anything.
        if (locationClient == null) {
            buildLocationClient()
            return
        }

        val locationRequest = LocationRequest()
        locationRequest.v0(1000)
        locationRequest.u0(1000)
        locationRequest.w0(100)

        if (!PermissionUtils2.needsLocationPermission(requireContext())) {
            locationClient?.let { i_2.b.requestLocationUpdates(it, locationRequest, this@OTAGeofencePositionFragment) }
        } else {
            // This request code must match the one checked in onRequestPermissionsResult.
            requestPermissions(PermissionUtils2.getForegroundLocationPermissions().toTypedArray(), 593785396)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        // Other request codes are ignored. A retry happens only when the result handler accepts
        // the grant.
        if (requestCode == 593785396) {
            if (PermissionResultHandler.handleResult(permissions, grantResults, activity)) {
                requestLocation()
            }
        }
    }

    //---------------------------------------------------------------------------------------------
    override fun i(cause: Int) = Unit

    override fun onLocationChanged(location: Location)
    {
        // Updates are removed on the first fix, so each request moves the camera once instead of
        // following the user.
        locationClient?.let { i_2.b.removeLocationUpdates(it, this) }

        val latLng = LatLng(location.latitude, location.longitude)
        googleMap?.i(b.a(latLng))
        googleMap?.d()
    }

    //---------------------------------------------------------------------------------------------
    override fun onClick(v: View)
    {
        // This check applies to every button. Ids not listed below do nothing.
        if (device == null || googleMap == null) {
            return
        }

        when (v.id)
        {
        R.id.save_btn -> submitGeofence()

        R.id.map_locate_btn -> requestLocation()

        R.id.map_style_btn ->
            {
                // Toggle the map type
                val current = googleMap?.f()
                // A null current type is treated like any value other than 2 and switches to 2.
                if (current == null || current != 2) {
                    googleMap?.k(2)
                    binding.closeButton.setImageResource(R.drawable.map_grid)
                } else {
                    googleMap?.k(1)
                    binding.closeButton.setImageResource(R.drawable.map_terrain)
                }
            }
        }
    }

    //---------------------------------------------------------------------------------------------
    private fun submitGeofence()
    {
        val callback = object : Callback<Location2>
        {
            // Navigation happens only on success. On failure the user stays on this page.
            override fun success(location: Location2, response: Response)
            {
                logSaveAndNavigate()
            }

            override fun failure(error: RetrofitError?)
            {
            }
        }

        // Coordinates are read from googleMap at submit time. This is reached only after onClick
        // confirmed googleMap is set.
        val target = googleMap?.e()?.Z1
        LocationApi.saveLocationCoordinates(context, device, target?.Z1!!, target.a2, callback)
    }

    //---------------------------------------------------------------------------------------------
    override fun O(googleMap: c_2)
    {
        googleMap.j(MapStyleOptions.s0(requireContext(), R.raw.map_config))
        // Save is enabled as soon as the map is ready, but onClick still ignores it until a device
        // location exists.
        binding.saveButton.isEnabled = true

        this.googleMap = googleMap

        // With no device yet, the map is kept but not centered or marked.
        val device = device ?: return
        googleMap.i(b.b(device.latLng, zoomLevel))
        googleMap.d()
        googleMap.a(MapHelper.createMarkerOptions(requireContext(), device))
    }

    //---------------------------------------------------------------------------------------------
    private fun logSaveAndNavigate()
    {
        AnalyticsLogger.logEvent(OnboardingStep.SaveGeofence, deviceId = device?.id)
        navigator?.navigate(javaClass, PagePosition.First)
    }

    //---------------------------------------------------------------------------------------------
    companion object Factory
    {
        // The uuid is stored under the same "uuid" key that onViewCreated reads.
        @JvmStatic
        fun newInstance(deviceUUID: String) = OTAGeofencePositionFragment().apply {
            val args = Bundle()
            args.putString("uuid", deviceUUID)
            arguments = args
        }
    }
}
