/*
 * Lets the user pan a map to pick a new centre for a location's geofence, then saves the camera
 * centre as the location's new coordinates. onStart registers on the EventBus and posts an
 * AccountEvent for the "location_id" argument. A LocationEvent stores the location and requests
 * the map, and onMapReady centres the camera and draws the circle. Each camera idle refreshes
 * backButton's enabled state and farFromLocation. Locating runs GoogleApiClient connect, then
 * onConnected, then a single location fix that moves the camera. Saving may offer a sync whose
 * SyncFinishedEvent dismisses the loading dialog and navigates back.
 */
package is.torratia.canary.fragments.settings;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import maps.GeofenceGeometry;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

import app.databinding.GeofencePositionBinding;

import api.LocationApi;

import analytics.ScreenName;

import events.AccountEvent;
import events.LocationEvent;

import app.analytics.Analytics;

import is.torratia.canary.fragments.setup.GetHelpFragment;
import is.torratia.canary.production_beta.R;

import java.util.List;

import app.location.Location2;


import service.SyncHelper;

import sync.SyncFinishedEvent;


import util.DialogUtils;
import util.EventBus;
import app.animation.ImageLoader;
import app.animation.PermissionUtils;

/**
 * Re-position geo-fence map fragment
 */
public class GeofencePostionFragment extends SettingsFragment implements OnMapReadyCallback, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, LocationListener, GoogleMap.OnCameraIdleListener {

    // Zoom level used when geo-fence repositioning map is shown
    private static final float TILE_MAP_ZOOM = 15.5f;

    // Request code used when requesting location permissions.
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 8756;
    /**
     * Threshold for farFromLocation, in the units GeofenceGeometry.distanceBetween returns; the test
     * is strict, so a distance of exactly 500 still counts as near.
     */
    private static final double NEARBY_LOCATION_RANGE = 500;
    /**
     * Inflated in onCreateView and used by every later lifecycle callback, so it must not be
     * touched before onCreateView runs.
     */
    public GeofencePositionBinding binding;
    /**
     * Null until the first LocationEvent arrives; onClick ignores every click while it is null.
     */
    public Location2 location;
    /**
     * Assigned in onMapReady; onClick also ignores clicks until it is set.
     */
    public GoogleMap map;
    /**
     * Null until the first locate request; onPause disconnects it and clears it, so the next
     * request builds and connects a fresh client.
     */
    public GoogleApiClient apiClient;
    /**
     * One-shot flag: the next onCameraIdle clears it and returns without refreshing anything.
     */
    public boolean ignoreCameraMove;
    /**
     * Recomputed by updateLocateButton on each camera idle and read by saveLocation to decide
     * whether to offer a sync.
     */
    public boolean farFromLocation;

    @Override
    public String getScreenName() {
        return ScreenName.GeofenceSettingsPosition.screen();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GeofencePositionBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A MapView only works when the fragment forwards its lifecycle calls to it; onStart,
        // onResume, onPause, onStop and onDestroyView forward the rest.
        binding.mapView.onCreate(savedInstanceState);

        binding.backButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.map_config));

        this.map = map;
        // location is non-null here because getMapAsync is only called from onLocationLoaded after
        // location has been assigned.
        LatLng position = location.getLatLng();
        // Must be set before this.map.setOnCameraIdleListener(this) so the first onCameraIdle() after setup does not refresh the
        // locate button or farFromLocation.
        ignoreCameraMove = true;
        this.map.setOnCameraIdleListener(this);
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, TILE_MAP_ZOOM));

        // Each LocationEvent runs this method again, so clearing first keeps only one circle on
        // the map.
        map.clear();

        map.addCircle(GeofenceGeometry.createCircleOptions(requireContext(), location));
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing updates on the first fix turns the one-second update request from
        // requestLocation into a single reading.
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        LatLng latLng = new LatLng(latitude, longitude);
        // newLatLng keeps the current zoom and only recentres the camera on the device position.
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        updateLocateButton();
    }

    @Override
    public void onCameraIdle() {
        if (ignoreCameraMove) {
            ignoreCameraMove = false;
            return;
        }
        updateLocateButton();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Second pass of requestLocation: apiClient is now set, so it goes on to the permission
        // check instead of building another client.
        requestLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        toolBar.setHeaderTitle(R.string.geofence_position);
        binding.mapView.onResume();
        toolBar.showHeader();
        toolBar.setHeaderListener(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        toolBar.clearHeaderListener();
        binding.mapView.onPause();
        // Disconnecting stops any pending location updates while the fragment is not visible.
        if (apiClient != null) {
            apiClient.disconnect();
            apiClient = null;
        }
    }

    @Override
    public void onHeaderRightBtnPressed() {
        // Logs the help action with the location id and then opens the geofence help screen.
        Analytics.trackAction("settings", "help", "geofence_position", null, location.getId(), null);
        addFragment(GetHelpFragment.createArguments(GetHelpFragment.GetHelpType.GET_HELP_TYPE_GEOFENCE));
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.mapView.onStart();
        EventBus.register(this);
        // Bundle.getInt returns 0 when "location_id" is absent.
        int locationId = getArguments().getInt("location_id");
        // The fragment registers before posting so that any LocationEvent posted while this event
        // is handled can reach onLocationLoaded.
        EventBus.post(new AccountEvent(locationId));
    }

    @Override
    public void onStop() {
        // Unregistering before the map stops means no event handler runs after the fragment has
        // stopped.
        EventBus.unregister(this);
        binding.mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        binding.mapView.onDestroy();
        super.onDestroyView();
    }

    @com.squareup.otto.Subscribe
    public void onLocationLoaded(LocationEvent locationEvent) {
        // Each event replaces location and calls binding.mapView.getMapAsync(this) again.
        location = locationEvent.location;
        binding.mapView.getMapAsync(this);
    }

    @com.squareup.otto.Subscribe
    public void onSyncFinished(SyncFinishedEvent event) {
        // The loading dialog only exists after the user accepted the sync dialog in saveLocation;
        // it is cleared so it is dismissed only once.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks before the location and map are both ready are dropped, so every branch below can
        // use both.
        if (location == null || map == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.map_locate_btn:
                requestLocation();
                break;
            case R.id.map_style_btn:
                // Map types: 2 is satellite, 1 is normal
                if (map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    // The button shows the icon of the map type the next click will switch to.
                    binding.closeButton.setImageResource(R.drawable.map_terrain);
                } else {
                    map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    binding.closeButton.setImageResource(R.drawable.map_grid);
                }
                break;
            case R.id.save_btn:
                saveLocation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnectionSuspended(int connectionResult) {
        // DO NOTHING
    }

    private void updateLocateButton() {
        LatLng mapCenter = map.getCameraPosition().target;
        // This is an exact LatLng comparison, so the button is disabled only when the camera sits
        // exactly on the stored coordinates, such as right after onMapReady.
        boolean nearCenter = mapCenter.equals(location.getLatLng());
        if (nearCenter) {
            binding.backButton.setEnabled(false);
        } else {
            binding.backButton.setEnabled(true);
        }

        double distance = GeofenceGeometry.distanceBetween(mapCenter.latitude, mapCenter.longitude, location.getLatLng().latitude, location.getLatLng().longitude);
        // With the strict test, a distance of 500.0 gives false and 500.1 gives true.
        farFromLocation = distance > NEARBY_LOCATION_RANGE;
    }

    private void requestLocation() {
        // The first call only starts the connection; onConnected calls this method again once the
        // client is connected.
        if (apiClient == null) {
            buildApiClient();
            return;
        }
        // The permission request runs only when neither coarse nor fine location is granted;
        // either one is enough to request updates.
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // This dialog only explains the need for location; it does not request the
                // permission, so the user must tap locate again.
                DialogUtils.showDialog(
                        requireActivity(),
                        null,
                        null,
                        getString(R.string.allow_location),
                        getString(R.string.canary_uses_location_foreground),
                        getString(R.string.ok),
                        null
                );
            } else {
                List<String> permissions = PermissionUtils.getLocationPermissions();
                // The request code lets onRequestPermissionsResult recognise this request's
                // answer.
                requestPermissions(permissions.toArray(new String[permissions.size()]), LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            // Asks for a high-accuracy fix every 1000 ms; onLocationChanged removes the request
            // after the first fix.
            LocationRequest request = new LocationRequest();
            request.setInterval(1000);
            request.setFastestInterval(1000);
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, this);
        }
    }

    private void saveLocation() {
        // The new coordinates are the camera centre, not the stored position or the device
        // position.
        LatLng mapCenter = map.getCameraPosition().target;
        LocationApi.updateLocationCoordinates(
                getContext(),
                location,
                mapCenter.latitude,
                mapCenter.longitude
        );
        ImageLoader.loadImage(getContext(), location.getId());
        Analytics.trackEvent("geofence_position", "location", 0, null, location.getId(), null, null);

        // Only a move beyond NEARBY_LOCATION_RANGE asks whether to update and sync the location.
        // Accepting starts a sync and shows a loading dialog, which onSyncFinished closes before
        // navigating back. Declining navigates back at once.
        if (farFromLocation) {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            DialogUtils.showDialog(
                    requireActivity(),
                    view -> {
                        SyncHelper.syncLocation(getContext(), location.getId(), true);
                        // Stored in the inherited field so onSyncFinished can dismiss it when the
                        // sync ends.
                        loadingDialog = DialogUtils.showLoadingDialog(getActivity(), getActivity().getString(R.string.syncing));
                        loadingDialog.show();
                    },
                    view -> getActivity().onBackPressed(),
                    getString(R.string.update_location_contacts),
                    null,
                    activity.getString(R.string.update),
                    activity.getString(R.string.no)
            );
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the LocationServices API.
     */
    public synchronized void buildApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getContext());
        builder.addConnectionCallbacks(this);
        // Registering this fragment as connection callback makes onConnected drive the next
        // requestLocation call.
        builder.addApi(LocationServices.API);
        // apiClient is assigned before connect() runs, so any later requestLocation goes past the build
        // step.
        apiClient = builder.build();
        apiClient.connect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, so the outcome depends on the order of
            // PermissionUtils.getLocationPermissions; on a grant, requestLocation reaches the
            // update request branch.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    ) {
                requestLocation();
            } else {
                DialogUtils.showDialog(
                        requireActivity(),
                        null,
                        null,
                        getString(R.string.allow_location),
                        getString(R.string.canary_uses_location),
                        getString(R.string.ok),
                        null
                );
            }
        }
    }
}
