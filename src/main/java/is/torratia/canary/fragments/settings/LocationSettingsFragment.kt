/*
 * Shows the settings screen for one location: a map of its position, rows that open sub-screens,
 * and a button that removes the location after confirmation. onViewCreated reads the "location_id"
 * argument, connects the view model and chooses between a live MapView and a stored snapshot
 * image. The map and the location arrive separately and in either order. Whichever comes second
 * moves the camera and registers onMapLoaded, which requests a snapshot; onSnapshotReady stores it
 * under locationId, so a later visit shows the image instead. MapView lifecycle calls are
 * forwarded only while the live map is in use.
 */
package `is`.torratia.canary.fragments.settings

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenName
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import api.LocationApi
import app.analytics.Analytics
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import app.animation.ImageLoader
import app.databinding.FragmentSettingsLocationBinding
import app.location.Location2
import app.viewmodel.LocationDetailViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class LocationSettingsFragment : SettingsFragment(), View.OnClickListener, GoogleMap.OnMapLoadedCallback, GoogleMap.SnapshotReadyCallback, OnMapReadyCallback {
    /**
     * Copied from the "location_id" argument in onViewCreated; it keys the stored snapshot and is
     * logged with the help event.
     */
    private var locationId = 0
    /**
     * Latest value delivered by viewModel.location; it stays null until that arrives, and both the
     * camera move and removal wait for it.
     */
    private var location: Location2? = null
    /**
     * Kept so the location observer can still move the camera when the location arrives after the
     * map is ready.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Set in onViewCreated: true only when no snapshot was stored for this location, and it
     * decides whether lifecycle calls reach the MapView.
     */
    private var usesMapView = false

    internal lateinit var viewModel: LocationDetailViewModel

    override fun getScreenName(): String {
        return ScreenName.LocationSettings.screen()
    }

    override fun openHelp() {
        val helpType = GetHelpFragment.GetHelpType.GET_HELP_LOCATION_SETTINGS
        val fragment = GetHelpFragment.newInstance(helpType)
        Analytics.logEvent("settings", "help", "membership", null, locationId, null)
        openFragment(fragment)
    }

    lateinit var binding: FragmentSettingsLocationBinding

    /**
     * The MapView's own state is saved as a nested bundle under this key and passed back to
     * MapView.onCreate on recreation.
     */
    val mapDataKey: String = "mapData"

    /**
     * Delivered after onMapLoaded calls snapshot; once it is stored, getMapSnapshot returns it on
     * the next onViewCreated, so that visit shows the image.
     */
    override fun onSnapshotReady(bitmap: Bitmap?) {
        ImageLoader.saveMapSnapshot(context, bitmap, locationId)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // The map is kept before this check, but the style load below needs a context, and
        // requireContext throws when the fragment is detached.
        if (context == null) {
            return
        }

        // location arrives asynchronously from the view model. If it is still null here, the
        // camera is moved and the snapshot requested once it arrives.
        location?.let {
            // Both coordinates are asserted non-null, at zoom 15, the same as in the location
            // observer.
            val cu = CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude!!, it.longitude!!), 15.0f)
            googleMap.moveCamera(cu)
        }

        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        val style = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_config)
        googleMap.setMapStyle(style)
        // Registered only once a location is known, so the snapshot captures the location rather
        // than the map's starting camera.
        if (location != null) {
            googleMap.setOnMapLoadedCallback(this)
        }
    }

    /**
     * Each row opens its sub-screen for a result with request code 1; the button asks for
     * confirmation before anything is removed.
     */
    override fun onClick(view: View) {
        if (view === binding.cityField) {
            val f = createFragment(ManageMembersFragment::class.java)
            openFragmentForResult(f, 1)
        } else if (view === binding.firstField) {
            openFragmentForResult(createFragment(EditLocationFragment::class.java), 1)
        } else if (view === binding.addressField) {
            val f = createFragment(GeofenceFragment::class.java)
            openFragmentForResult(f, 1)
        } else if (view === binding.zipField) {
            openFragmentForResult(createFragment(LocationEmergencyContactFragment::class.java), 1)
        } else if (view === binding.saveButton) {
            if (location == null) {
                return
            }
            // Choosing the remove action runs onRemoveClick; the location's name is inserted into
            // the prompt.
            DialogHelper.showSimpleDialog(
                    requireContext(), { v -> onRemoveClick(v) }, null,
                    getString(R.string.are_you_sure_remove_location, location?.name), null, requireContext().getString(R.string.remove), requireContext().getString(R.string.cancel))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsLocationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        return binding.root
    }

    /**
     * Shows a loading state and deletes the location by id; success clears the loading state and
     * finishes the host activity, while failure only clears the loading state.
     */
    private fun onRemoveClick(v: View) {
        setLoading(true, getString(R.string.removing))
        LocationApi.deleteLocation(context, location?.id!!, object : Callback<Void> {
            override fun success(aVoid: Void?, response: Response) {
                // The reply can arrive after the fragment is detached, when getString and
                // requireActivity would throw.
                if (!isAdded) {
                    return
                }
                setLoading(false, getString(R.string.removing))

                requireActivity().finish()
            }

            override fun failure(error: RetrofitError) {
                if (!isAdded) {
                    return
                }
                setLoading(false, getString(R.string.removing))
            }
        })
    }

    /**
     * By onDestroy the view may already be gone, so the MapView is looked up before it is
     * destroyed.
     */
    override fun onDestroy() {
        if (usesMapView) {
            if (view?.findViewById<MapView>(R.id.map_view) != null) {
                requireView().findViewById<MapView>(R.id.map_view).onDestroy()
            }
        }

        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()

        if (usesMapView) {
            if (view != null) {
                requireView().findViewById<MapView>(R.id.map_view).onLowMemory()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (usesMapView) {
            requireView().findViewById<MapView>(R.id.map_view).onPause()
        }
    }

    override fun onResume() {
        super.onResume()

        // The map is requested on every resume, so onMapReady repeats the camera and style setup
        // each time.
        requireView().findViewById<MapView>(R.id.map_view).getMapAsync(this)
        if (usesMapView) {
            requireView().findViewById<MapView>(R.id.map_view).onResume()
        }
        headerController.reset()
        headerController.setHelpListener(this, true)
        headerController.setTitle(getString(R.string.my_location))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // MapView state exists only when the live map is shown.
        if (usesMapView && view != null) {
            val mapData = Bundle()
            requireView().findViewById<MapView>(R.id.map_view).onSaveInstanceState(mapData)
            outState.putBundle(mapDataKey, mapData)

            requireView().findViewById<MapView>(R.id.map_view).onSaveInstanceState(outState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mFactory = ComponentFactory.createDownloadsModel(requireContext()!!)
        viewModel = ViewModelProvider(this, mFactory).get(LocationDetailViewModel::class.java)
        viewModel.locationId.value = requireArguments().getInt("location_id")

        // Covers the case where the map became ready before the location arrived.
        viewModel.location.observe(viewLifecycleOwner) { location ->
            this.location = location
            val map = googleMap
            if (map != null && location != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude!!, location.longitude!!), 15.0f))
                map.setOnMapLoadedCallback(this)
            }
        }

        viewModel.subscription.observe(viewLifecycleOwner) {
        }

        viewModel.activeDevices.observe(viewLifecycleOwner) {
        }

        viewModel.isOwner.observe(viewLifecycleOwner) {
        }

        viewModel.canDisableMasks.observe(viewLifecycleOwner) {
        }

        binding.viewModel = viewModel

        // Null on first creation; then the MapView starts without saved state.
        val mapBundle = savedInstanceState?.getBundle(mapDataKey)
        locationId = requireArguments().getInt("location_id")

        // A live map is only shown while no cached snapshot exists for this location
        val bitmap = ImageLoader.getMapSnapshot(context, locationId)
        // On a first visit nothing is stored, so the live map is shown; after onSnapshotReady
        // stores a bitmap, a later visit skips the MapView and shows that image.
        usesMapView = bitmap == null
        if (usesMapView) {

            requireView().findViewById<MapView>(R.id.map_view).onCreate(mapBundle)
            requireView().findViewById<MapView>(R.id.map_view).getMapAsync(this)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.map_view_snapshot).setImageBitmap(bitmap)
        }

        binding.cityField.setOnClickListener(this)
        binding.firstField.setOnClickListener(this)
        binding.addressField.setOnClickListener(this)
        binding.zipField.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
    }

    /**
     * Runs once the map has finished loading; the bitmap is delivered to onSnapshotReady.
     */
    override fun onMapLoaded() {
        if (googleMap != null) {
            googleMap!!.snapshot(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Stores the id under "location_id", the key onViewCreated reads through requireArguments.
         */
        fun newInstance(locationId: Int): LocationSettingsFragment {
            val fragment = LocationSettingsFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            fragment.arguments = args
            return fragment
        }
    }
}
