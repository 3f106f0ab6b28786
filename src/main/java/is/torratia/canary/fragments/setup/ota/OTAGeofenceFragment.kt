/*
 * Shows a map centred on the device's location, or on the phone's last known position, so the user
 * can confirm or edit the geofence. Two sources feed it. The view model's location LiveData sets
 * structure, and the fused location client sets lastLocation. Each source asks for the map again,
 * so onMapReady can run several times and redraws from whichever values have arrived. The
 * lifecycle overrides forward each event to the MapView, which must receive them to work.
 */
package `is`.torratia.canary.fragments.setup.ota

import app.adapter.OtaPagerAdapter.FragmentNavigator
import app.adapter.OtaPagerAdapter.FragmentNavigator.PagePosition
import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnSuccessListener
import app.databinding.SetupCheckGeofenceBinding
import `is`.torratia.canary.production_beta.R
import app.map.MapHelper
import app.location.Location2 as UserLocation
import app.navigation.OnboardingStep
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import util.EventBus
import app.animation.ImageLoader
import app.animation.PermissionUtils
import app.viewmodel.DeviceViewModel2 as DeviceViewModel

class OTAGeofenceFragment: Fragment(), OnMapReadyCallback, View.OnClickListener, OnSuccessListener<Location> {
    private lateinit var binding: SetupCheckGeofenceBinding
    private lateinit var viewModel: DeviceViewModel
    private var structure: UserLocation? = null
    private var lastLocation: Location? = null

    /**
     * Camera zoom level used both by moveCamera and by MapHelper.applyMapSettings.
     */
    private val zoom = 15.5f
    var navigator: FragmentNavigator? = null

    companion object {
        @JvmStatic
        fun newInstance(deviceUUID: String) = OTAGeofenceFragment().also {
            it.arguments = Bundle().also { it.putString("uuid", deviceUUID) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SetupCheckGeofenceBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Prefers the structure's coordinates and uses the phone's last location only when the
     * structure has none. If neither exists it returns before drawing anything.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_config))
        val overlay = structure
        val latLng = if(overlay != null && overlay.hasCoordinates()) {
            LatLng(overlay.latitude(), overlay.longitude())
        } else {
            val current = lastLocation ?: return
            LatLng(current.latitude, current.longitude)
        }

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        // Clearing first stops the repeated calls from each data source from stacking duplicate
        // circles and markers.
        googleMap.clear()
        // The overlay gets structure even when the camera is centred on lastLocation, so it may be
        // built from null.
        googleMap.addCircle(MapHelper.createOverlay(requireContext(), structure))

        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(ImageLoader.getBitmapFromVectorDrawable(context, R.drawable.ic_combined_shape)))
        googleMap.addMarker(markerOptions)
        MapHelper.applyMapSettings(binding.mapView, googleMap, latLng.latitude, latLng.longitude, zoom)
    }

    /**
     * The lint check is suppressed because the permission is checked through PermissionUtils below
     * rather than inline.
     */
    @SuppressLint("MissingPermission")
    private fun requestLastLocation(){
        val fusedClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // Returns before asking for a location when PermissionUtils reports the permission is
        // still needed. The map is then centred only when the view model supplies a location with
        // coordinates.
        if(PermissionUtils.needsLocationPermission(requireContext())) return
        fusedClient.lastLocation.addOnSuccessListener(this)
    }

    /**
     * The location can be null when the device has no cached fix. onMapReady then falls back to
     * returning early unless structure has coordinates.
     */
    override fun onSuccess(location: Location?) {
        lastLocation = location
        binding.mapView.getMapAsync(this)
    }

    override fun onClick(view: View) {
        // Skip sends the pager to PagePosition.First and Next to PagePosition.Second. Both log
        // their step before moving.
        if(view == binding.skipButton) {
            AnalyticsLogger.logEvent(OnboardingStep.EditGeofence, structureId = structure?.id())
            navigator?.navigate(OTAGeofenceFragment::class.java, PagePosition.First)
        } else if (view == binding.nextButton) {
            AnalyticsLogger.logEvent(OnboardingStep.ConfirmGeofence, structureId = structure?.id())
            navigator?.navigate(OTAGeofenceFragment::class.java, PagePosition.Second)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView must get onCreate before getMapAsync is called by the observer or by
        // onSuccess.
        binding.mapView.onCreate(savedInstanceState)

        binding.nextButton.setOnClickListener(this)
        binding.skipButton.setOnClickListener(this)

        val uuid = arguments?.getString("uuid")

        val factory = ComponentFactory.createTimelineModel(requireContext())
        viewModel = ViewModelProvider(this, factory).get(DeviceViewModel::class.java)
        viewModel.devicesUuid.value = uuid
        // Each location update replaces structure and asks for the map again, so the map follows
        // the latest value.
        viewModel.location.observe(viewLifecycleOwner, Observer {
            structure = it
            binding.mapView.getMapAsync(this)
        })
        requestLastLocation()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Registration is limited to the started period and undone in onStop.
        EventBus.register(this)
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.unregister(this)
        binding.mapView.onStop()
    }
}
