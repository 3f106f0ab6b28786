/*
 * Shows a map centred on a device's stored location so the user can pan it and save the point
 * under the map's centre as that device's coordinates. The device location comes from a view model
 * and feeds the map callback, which styles the map, keeps a reference to it and draws a circle at
 * the device. A locate action runs in two passes: the first builds and connects a GoogleApiClient,
 * and the second, on connection, checks permission and subscribes for a single fix that recentres
 * the camera. Saving sends the camera target and the device to LocationApi, and a success logs an
 * analytics step and asks the navigator for the first page. onPause drops the client, so the next
 * locate starts again from the first pass.
 */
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
import app.animation.PermissionUtils as PermissionResultHandler
import app.animation.PermissionUtils
import app.databinding.GeofencePositionBinding
import app.location.Location2
import app.map.MapHelper
import app.navigation.OnboardingStep
import app.viewmodel.DeviceViewModel2
import api.LocationApi
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import `is`.torratia.canary.production_beta.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * The fragment is its own map, click, connection and location listener, so every registration
 * below passes this.
 */
class OTAGeofencePositionFragment : Fragment(), OnMapReadyCallback, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, LocationListener
{
    // Assigned in onCreateView; reading it earlier throws because it is lateinit.
    lateinit var binding: GeofencePositionBinding
    private lateinit var deviceViewModel: DeviceViewModel2
    // Non-null only from buildLocationClient until onPause; requestLocation treats null as the cue
    // to build a new client.
    private var locationClient: GoogleApiClient? = null
    // Set only in onMapReady. Until then onClick ignores every tap.
    private var googleMap: GoogleMap? = null
    // Null until the location observer first emits. onClick and onMapReady() both depend on it being set.
    private var device: Location2? = null
    // Used only for the camera move in onMapReady; onLocationChanged keeps whatever zoom the user
    // has.
    private val zoomLevel = 15.5f

    // Supplied by the owner; if it is null, a successful save still logs but moves nowhere.
    var navigator: FragmentNavigator? = null

    //---------------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // MapView needs its lifecycle forwarded; the matching onResume, onPause and onDestroy
        // calls are in the callbacks below.
        binding.mapView.onCreate(savedInstanceState)

        binding.saveButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.container.gravity = Gravity.CENTER_HORIZONTAL
        binding.subtitleText.gravity = Gravity.CENTER
        binding.titleText.gravity = Gravity.CENTER
        binding.enabled = true

        // A missing argument gives null, which is stored in devicesUuid unchanged.
        val serial = arguments?.getString("uuid")
        val viewModelFactory = ComponentFactory.createTimelineModel(requireContext())
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        deviceViewModel = viewModelProvider.get(DeviceViewModel2::class.java)
        // Setting the uuid is what makes the location LiveData below emit for this device.
        deviceViewModel.devicesUuid.value = serial

        // Every emission calls getMapAsync again, so onMapReady reruns and redraws for each new
        // location, not just the first.
        deviceViewModel.location.observe(viewLifecycleOwner) {
            // The device is stored before the map call so that onMapReady(), which reads it, sees the
            // latest value.
            device = it
            binding.mapView.getMapAsync(this)
        }
    }

    //---------------------------------------------------------------------------------------------
    override fun onDestroyView()
    {
        // Called before super so the map view is torn down while the binding is still usable.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    //---------------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Inflated without a parent; the binding must exist here before onViewCreated reads it.
        binding = GeofencePositionBinding.inflate(inflater)
        return binding.root
    }

    //---------------------------------------------------------------------------------------------
    override fun onResume()
    {
        super.onResume()
        binding.mapView.onResume()
    }

    //---------------------------------------------------------------------------------------------
    override fun onPause()
    {
        super.onPause()
        binding.mapView.onPause()
        // onResume does not reconnect, so location updates stay off until the user locates again.
        if (locationClient != null) {
            locationClient?.disconnect()
            locationClient = null
        }
    }

    //---------------------------------------------------------------------------------------------
    @Synchronized
    private fun buildLocationClient()
    {
        // Only builds and starts the client. The location request itself is sent later, when onConnected()
        // calls requestLocation again.
        val builder = GoogleApiClient.Builder(requireContext())
        builder.addConnectionCallbacks(this)
        builder.addApi(LocationServices.API)
        // Assigned before connect so that the requestLocation call from onConnected finds a client
        // and goes on to the request instead of building another.
        locationClient = builder.build()

        locationClient?.connect()
    }

    //---------------------------------------------------------------------------------------------
    override fun onConnected(bundle: Bundle?)
    {
        // This is the second pass through requestLocation, now with a connected client.
        requestLocation()
    }

    // Trace after a resume: client null, so build, connect and return; onConnected calls back
    // here, the client exists, permission is held, and updates are requested until the first fix
    // arrives.
    private fun requestLocation()
    {
        if (locationClient == null) {
            buildLocationClient()
            return
        }

        // Both intervals are 1000 ms, but only the first update is used because onLocationChanged
        // unsubscribes.
        val locationRequest = LocationRequest()
        locationRequest.setInterval(1000)
        locationRequest.setFastestInterval(1000)
        locationRequest.setPriority(100)

        // Without permission the system dialog is shown; a granted result runs this method again,
        // which then subscribes.
        if (!PermissionUtils.needsLocationPermission(requireContext())) {
            locationClient?.let { LocationServices.FusedLocationApi.requestLocationUpdates(it, locationRequest, this@OTAGeofencePositionFragment) }
        } else {
            // This request code must match the one checked in onRequestPermissionsResult.
            requestPermissions(PermissionUtils.getForegroundLocationPermissions().toTypedArray(), 593785396)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        // Results for any other request code are ignored.
        if (requestCode == 593785396) {
            // The location request is retried only when handleResult returns true; otherwise
            // nothing follows.
            if (PermissionResultHandler.handleResult(permissions, grantResults, activity)) {
                requestLocation()
            }
        }
    }

    //---------------------------------------------------------------------------------------------
    override fun onConnectionSuspended(cause: Int) = Unit

    override fun onLocationChanged(location: Location)
    {
        // Unsubscribing on the first fix makes locate one-shot; another tap is needed for a fresh
        // position.
        locationClient?.let { LocationServices.FusedLocationApi.removeLocationUpdates(it, this) }

        val latLng = LatLng(location.latitude, location.longitude)
        // Only the centre moves, keeping the zoom. The clear that follows also removes the device
        // circle drawn in onMapReady.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        googleMap?.clear()
    }

    //---------------------------------------------------------------------------------------------
    override fun onClick(v: View)
    {
        // Both are null until the first location emission and onMapReady; taps before then do
        // nothing.
        if (device == null || googleMap == null) {
            return
        }

        // Views whose id matches no branch fall through with no effect.
        when (v.id)
        {
        R.id.save_btn -> submitGeofence()

        R.id.map_locate_btn -> requestLocation()

        R.id.map_style_btn ->
            {
                // Toggle the map type
                val current = googleMap?.mapType
                // Any type other than 2, including an unknown one, switches to 2, and 2 switches
                // to 1, so repeated taps alternate between the two.
                if (current == null || current != 2) {
                    googleMap?.mapType = 2
                    binding.closeButton.setImageResource(R.drawable.map_grid)
                } else {
                    googleMap?.mapType = 1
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
            // The returned Location2 is not used; success only triggers logging and navigation.
            override fun success(location: Location2, response: Response)
            {
                logSaveAndNavigate()
            }

            override fun failure(error: RetrofitError?)
            {
            }
        }

        // The saved point is the camera centre, where the user has panned, not the device's
        // earlier location or the last fix.
        val target = googleMap?.cameraPosition?.target
        LocationApi.saveLocationCoordinates(context, device, target?.latitude!!, target.longitude, callback)
    }

    //---------------------------------------------------------------------------------------------
    override fun onMapReady(googleMap: GoogleMap)
    {
        // Restyled on every call, since each location emission asks for the map again.
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_config))
        // Save becomes usable only once a map exists.
        binding.saveButton.isEnabled = true

        this.googleMap = googleMap

        // With no device yet the map is kept but the camera is not moved.
        val device = device ?: return
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(device.latLng, zoomLevel))
        // Clearing first means repeated calls leave a single circle at the newest location.
        googleMap.clear()
        googleMap.addCircle(MapHelper.createMarkerOptions(requireContext(), device))
    }

    //---------------------------------------------------------------------------------------------
    private fun logSaveAndNavigate()
    {
        AnalyticsLogger.logEvent(OnboardingStep.SaveGeofence, deviceId = device?.id)
        // Passes this class and First; what page that leads to is the navigator's choice.
        navigator?.navigate(javaClass, PagePosition.First)
    }

    //---------------------------------------------------------------------------------------------
    companion object Factory
    {
        @JvmStatic
        fun newInstance(deviceUUID: String) = OTAGeofencePositionFragment().apply {
            val args = Bundle()
            args.putString("uuid", deviceUUID)
            arguments = args
        }
    }
}
