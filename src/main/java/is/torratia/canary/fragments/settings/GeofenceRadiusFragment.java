/*
 * Lets the user choose one of three geofence radii, 150, 300 or 450, for a stored location and
 * previews the choice on a map. onViewCreated loads the location from LocationStore by the
 * "location_id" argument, copies its radius as the pending value and requests the map. onMapReady
 * redraws the circle at the pending radius with a centre marker. Each option click sets the
 * pending radius, slides the divider under the tapped view and requests the map again to redraw.
 * Save stays enabled only while the pending radius differs from the stored one. Saving sends the
 * pending radius to LocationApi and navigates back.
 */
package is.torratia.canary.fragments.settings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import analytics.ScreenName;

import app.databinding.GeofenceRadiusSettingsBinding;

import api.LocationApi;

import app.database.LocationStore;

import app.analytics.Analytics;

import is.torratia.canary.fragments.setup.GetHelpFragment;
import is.torratia.canary.production_beta.R;

import maps.GeofenceGeometry;

import app.location.Location2;

import app.animation.ImageLoader;
import util.EventBus;

/**
 * Re-position geo-fence size fragment
 */
public class GeofenceRadiusFragment extends SettingsFragment implements OnMapReadyCallback, View.OnClickListener {
    // Zoom level used when geo-fence repositioning map is shown
    private static final float TILE_MAP_ZOOM = 15.5f;

    public GeofenceRadiusSettingsBinding binding;
    /**
     * Null when LocationStore has no row for the argument id; then no click listener is attached,
     * so onClick never runs.
     */
    public Location2 location;
    /**
     * Pending radius that onMapReady draws; it starts as the stored radius and only reaches the
     * location through saveRadius.
     */
    public int radius;

    @Override
    public void onMapReady(GoogleMap map) {
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_config));

        LatLng position = location.getLatLng();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, TILE_MAP_ZOOM));

        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        // onClick requests the map after every click, so clearing prevents stacked circles and
        // markers.
        map.clear();

        // The circle options come from the stored location, and the radius is then overridden with
        // the pending value so the preview shows the current choice.
        map.addCircle(GeofenceGeometry.createCircleOptions(requireContext(), location)).setRadius(radius);

        Bitmap bitmap = ImageLoader.loadBitmap(getContext(), R.drawable.ic_combined_shape);
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        map.addMarker(options);
    }

    @Override
    public String getScreenName() {
        return ScreenName.GeofenceSettingsSize.screen();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GeofenceRadiusSettingsBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.mapView.onCreate(savedInstanceState);

        location = LocationStore.findById(
                getArguments().getInt("location_id")
        );
        // Returning here skips getMapAsync and every click listener, so the screen stays inert for
        // an unknown id.
        if (location == null) {
            return;
        }

        radius = location.getGeofenceRadius();
        binding.mapView.getMapAsync(this);

        binding.footerLayout.setOnClickListener(this);
        binding.radiusLayout.setOnClickListener(this);
        binding.rootLayout.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);

        // View sizes are zero until the first layout pass, so the initial divider position is
        // computed then; removing the listener makes it run only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float x = 0;
                // Only the exact values 150, 300 and 450 move the divider; any other stored radius
                // leaves it where the layout placed it.
                switch (radius) {
                    case 450:
                        x = binding.rootLayout.getX() + binding.rootLayout.getWidth() / 2.0f - binding.divider.getWidth() / 2.0f;
                        break;
                    case 300:
                        x = binding.radiusLayout.getX() + binding.radiusLayout.getWidth() / 2.0f - binding.divider.getWidth() / 2.0f;
                        break;
                    case 150:
                        x = binding.footerLayout.getX() + binding.footerLayout.getWidth() / 2.0f - binding.divider.getWidth() / 2.0f;
                        break;
                    default:
                        return;
                }
                binding.divider.animate().translationX(x).start();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        toolBar.showHeader();
        toolBar.setHeaderTitle(R.string.geofence_size);
        toolBar.setHeaderListener(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        toolBar.clearHeaderListener();
        binding.mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        binding.mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onHeaderRightBtnPressed() {
        if (location != null) {
            Analytics.trackAction("settings", "help", "geofece_size", null, location.getId(), null);
        }
        addFragment(GetHelpFragment.createArguments(GetHelpFragment.GetHelpType.GET_HELP_TYPE_GEOFENCE));
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.small_layout:
                // Centres the divider under the tapped view: for a view at x 100, width 200 and a
                // divider width of 40, x is 100 + 100 - 20 = 180.
                float x = view.getX() + view.getWidth() / 2.0f - binding.divider.getWidth() / 2.0f;
                binding.divider.animate().translationX(x).start();
                radius = 150;
                break;
            case R.id.medium_layout:
                radius = 300;
                x = view.getX() + view.getWidth() / 2.0f - binding.divider.getWidth() / 2.0f;
                binding.divider.animate().translationX(x).start();
                break;
            case R.id.large_layout:
                x = view.getX() + view.getWidth() / 2.0f - binding.divider.getWidth() / 2.0f;
                binding.divider.animate().translationX(x).start();
                radius = 450;
                break;
            case R.id.save_btn:
                saveRadius();
                break;
            default:
                break;
        }
        // Runs onMapReady again so the circle is redrawn with the new radius; this also happens
        // after save and after unmatched ids.
        binding.mapView.getMapAsync(this);
        // Comparing against the stored radius disables save again when the user taps back to the
        // original option.
        if (radius == location.getGeofenceRadius()) {
            binding.saveButton.setEnabled(false);
        } else {
            binding.saveButton.setEnabled(true);
        }
    }

    private void saveRadius() {
        // Logs both the stored radius and the new one before the location is updated.
        Analytics.trackEvent("geofence_size", "location", 0, null, location.getId(), String.valueOf(location.getGeofenceRadius()), String.valueOf(radius));
        LocationApi.updateLocationSetting(getContext(), location, radius);
        getActivity().onBackPressed();
    }
}
