/*
 * Shows one saved location as a marker on a static, non-interactive map and opens editors for its
 * position and radius. Two asynchronous sources feed the map: the view model's location LiveData
 * and the MapView's getMapAsync callback. Each stores its result in a field and calls updateMap,
 * so the marker is drawn once both have arrived, whichever comes second. The MapView gets no
 * lifecycle events by itself, so each lifecycle override passes its event on.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import analytics.ScreenName
import app.databinding.GeofenceBinding
import app.viewmodel.LocationDetailViewModel
import maps.MarkerFactory
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import `is`.torratia.canary.production_beta.R
import app.location.Location2 as Location
import app.analytics.Analytics
import app.animation.ComponentFactory

class GeofenceFragment : SettingsFragment(), View.OnClickListener {
    private var binding: GeofenceBinding? = null

    private lateinit var viewModel: LocationDetailViewModel
    private var map: GoogleMap? = null
    private var location: Location? = null

    /**
     * A null location still reaches updateMap, which then leaves the map cleared with no marker.
     */
    private fun onLocationLoaded(location: Location?) {
        this.location = location
        updateMap()
    }

    private fun onMapReady(map: GoogleMap) {
        this.map = map
        updateMap()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.edit_position -> {
                // Both editors are opened with the same request code, 1.
                navigateForResult(
                    createFragment(GeofencePostionFragment::class.java),
                    1)
            }
            R.id.edit_size -> {
                navigateForResult(
                    createFragment(GeofenceRadiusFragment::class.java),
                    1)
            }
        }
    }

    private fun updateMap() {
        // The style, the gesture lock and the clear run on every call, so repeated location
        // updates redraw from scratch instead of stacking markers. Each map call is skipped while
        // the map is still null.
        map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_config))
        map?.uiSettings?.setAllGesturesEnabled(false)
        map?.clear()
        location?.let { location ->
            val latLng = LatLng(location.latitude, location.longitude)
            map?.addMarker(MarkerFactory.createLocationMarker(requireContext(), location))
            // The camera jumps without animation to the marker at a fixed zoom of 15.5.
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.5f))
        }
    }

    override fun getScreenName(): String = ScreenName.GeofenceSettings.screen()

    override fun openHelp() {
        Analytics.trackEvent("settings", "help", "geofece", null, location?.id, null)
        navigateTo(`is`.torratia.canary.fragments.setup.GetHelpFragment.newInstance(`is`.torratia.canary.fragments.setup.GetHelpFragment.GetHelpType.GET_HELP_TYPE_GEOFENCE))
    }

    // fragment lifecycle
    //region
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GeofenceBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView's onCreate receives the saved state before getMapAsync and the later
        // lifecycle calls.
        binding!!.mapView.onCreate(savedInstanceState)
        binding!!.addressInput.setOnClickListener(this)
        binding!!.nameInput.setOnClickListener(this)

        val factory = ComponentFactory.createDownloadsModel(requireContext())
        viewModel = ViewModelProvider(this, factory).get(LocationDetailViewModel::class.java)
        // requireArguments throws if the fragment has no arguments at all, and getInt gives 0 when
        // "location_id" is absent.
        val locationId = requireArguments().getInt("location_id")
        // The id is set before observing, and the observer is tied to viewLifecycleOwner, so
        // loaded locations are not delivered after the view is destroyed.
        viewModel.locationId.value = locationId
        viewModel.location.observe(viewLifecycleOwner, this::onLocationLoaded)

        binding?.mapView?.getMapAsync(this::onMapReady)
    }

    override fun onResume() {
        super.onResume()
        header.setHeaderTitle(R.string.geofence)
        header.show()
        // The header is set up in onResume and released in onPause, so this fragment is its
        // listener only while it is in the foreground.
        header.setListener(this, true)
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        header.release()
        binding?.mapView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.mapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding?.mapView?.onStop()
    }
    //endregion
}
