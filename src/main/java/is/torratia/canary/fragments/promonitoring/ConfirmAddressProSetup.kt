/*
 * Shows a bottom-sheet dialog that asks the user to confirm a location's address, with the address
 * as text and a map marker at its coordinates. The caller builds it through newInstance with the
 * location as JSON and registers an ActionListener with setListener. onViewCreated parses that
 * JSON, binds the text views and requests the map. onMapReady reads the same parsed location, so
 * it can place a marker only once location is set. The embedded MapView gets its lifecycle calls
 * forwarded from the fragment's own, and its state is saved under mapDataKey and restored when the
 * view is created again.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.ids.ViewIds
import app.listeners.ActionListener
import app.location.Location2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.TextViewPlus
import kotlin.properties.Delegates
import app.animation.DeviceJsonMapper

class ConfirmAddressProSetup : BottomModalBaseDialog(), View.OnClickListener, OnMapReadyCallback {

	/**
	 * Delegates.notNull holds no default, so reading this before it is assigned throws
	 * IllegalStateException.
	 */
	var locationId: Int by Delegates.notNull()

	/**
	 * Parsed from the location_json argument in onViewCreated and null until then, so a map
	 * callback that arrives earlier draws no marker.
	 */
	private var location: Location2? = null

	/**
	 * Must be set through setListener before either button is tapped, because onClick calls it
	 * without a check and an unset lateinit throws.
	 */
	lateinit var confirmationListener : ActionListener

	/**
	 * Key under which the MapView's own state bundle is stored in onSaveInstanceState and read
	 * back in onViewCreated.
	 */
	val mapDataKey = "mapData"

	private fun bindAddressViews() {
		requireView().findViewById<TextViewPlus>(ViewIds.location_tv).text = "(${location?.name})"

		requireView().findViewById<TextViewPlus>(ViewIds.address_line1_tv).text = location?.addressLine1 + ","

		requireView().findViewById<TextViewPlus>(ViewIds.address_line2_tv).text = location?.addressLine2 + ","

		requireView().findViewById<TextViewPlus>(ViewIds.address_line3_tv).text = location?.addressLine3 + ","

		requireView().findViewById<TextViewPlus>(ViewIds.address_line4_tv).text = "${location?.city} ${location?.state}"

		if (location?.addressLine2.isNullOrEmpty()) {
			requireView().findViewById<TextViewPlus>(ViewIds.address_line2_tv).visibility = View.GONE
		}

		if (location?.addressLine3.isNullOrEmpty()) {
			requireView().findViewById<TextViewPlus>(ViewIds.address_line3_tv).visibility = View.GONE
		}
	}

	override fun getTrackingScreenName(): String {
		return "pm_confirm_address"
	}

	/**
	 * Runs each time getMapAsync delivers the map, and that is requested in both onViewCreated and
	 * onResume. It returns early when the fragment has no context, because loading the style
	 * resource needs one.
	 */
	override fun onMapReady(googleMap: GoogleMap) {
		val context = context ?: return

		// zoom location
		val markerOptions = MarkerOptions()

		// With a location, the camera moves to it at zoom 15 and any earlier markers are cleared,
		// so repeated callbacks do not stack markers, before one marker is added at that point.
		location?.let {
			val position = LatLng(it.latitude, it.longitude)

			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
			markerOptions.position(position)

			googleMap.clear()
			googleMap.animateCamera(CameraUpdateFactory.newLatLng(position))

			googleMap.addMarker(markerOptions)
		}

		// The zoom buttons and compass are turned off and the raw map_config style is applied
		// whether or not a location is set.
		googleMap.uiSettings.isZoomControlsEnabled = false
		googleMap.uiSettings.isCompassEnabled = false

		googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_config))

	}


	fun setListener(listener: ActionListener) {
		confirmationListener = listener
	}


	/**
	 * Each button dismisses the dialog, logs its analytics event and then notifies
	 * confirmationListener. The looks-good button calls onCancel and the needs-editing button
	 * calls onConfirm.
	 */
	override fun onClick(view: View?) {
		when (view?.id) {
			R.id.looks_good_address_btn -> {
				dialog?.dismiss()
				Analytics.track("pm_on_boarding", "pm_confirm_address")
				confirmationListener.onCancel()
			}

			R.id.needs_editing_address_btn -> {
				dialog?.dismiss()
				Analytics.track("pm_on_boarding", "pm_edit_address")
				confirmationListener.onConfirm()
			}
		}


	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Once the dialog is shown, its bottom sheet is forced fully expanded so the map and
		// buttons appear without dragging. If that sheet view is not found, the !! throws.
		dialog?.setOnShowListener(DialogInterface.OnShowListener { dialog ->
			val bottomSheetDialog = dialog as BottomSheetDialog
			val bottomSheet = bottomSheetDialog.findViewById<View>(com.zendesk.sdk.R.id.design_bottom_sheet)
			BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
		})

		val view = inflater.inflate(R.layout.bottom_dialog_confirm_address, container, false)


		return view
	}

	/**
	 * MapView needs its lifecycle passed on by hand. onDestroy, onLowMemory, onPause, onResume and
	 * onSaveInstanceState each forward the matching call to it.
	 */
	override fun onDestroy() {
		view?.findViewById<MapView>(ViewIds.map_view)?.onDestroy()
		super.onDestroy()
	}

	override fun onLowMemory() {
		super.onLowMemory()
		requireView().findViewById<MapView>(ViewIds.map_view).onLowMemory()
	}

	override fun onPause() {
		super.onPause()
		requireView().findViewById<MapView>(ViewIds.map_view).onPause()
	}

	override fun onResume() {
		super.onResume()
		requireView().findViewById<MapView>(ViewIds.map_view).getMapAsync(this)
		requireView().findViewById<MapView>(ViewIds.map_view).onResume()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		val mapViewBundle = Bundle()
		requireView().findViewById<MapView>(ViewIds.map_view).onSaveInstanceState(mapViewBundle)
		outState.putBundle(mapDataKey, mapViewBundle)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		super.onViewCreated(view, savedInstanceState)

		// Arguments are put in place by newInstance, and without them the !! throws.
		arguments!!.let {
			val json = it.getString("location_json")
			location = DeviceJsonMapper.fromJson(json, Location2::class.java)

		}

		// This is null on first creation. After recreation it holds the bundle from
		// onSaveInstanceState, which MapView.onCreate uses to restore its own state.
		val mapViewBundle = savedInstanceState?.getBundle(mapDataKey)

		requireView().findViewById<MapView>(ViewIds.map_view).onCreate(mapViewBundle)
		requireView().findViewById<MapView>(ViewIds.map_view).getMapAsync(this)

		requireView().findViewById<ButtonPlus>(ViewIds.looks_good_address_btn).setOnClickListener(this)
		requireView().findViewById<TextViewPlus>(ViewIds.needs_editing_address_btn).setOnClickListener(this)
		arguments!!.let {
			val json = it.getString("location_json")
			location = DeviceJsonMapper.fromJson(json, Location2::class.java)

		}
		// Runs after location has been parsed, because it reads every field from it.
		bindAddressViews()
	}

	override fun onDestroyView() {
		view?.findViewById<MapView>(ViewIds.map_view)?.onDestroy()
		super.onDestroyView()
	}

	companion object Factory {
		/**
		 * Takes the location as a JSON string, which onViewCreated turns into a Location2 through
		 * DeviceJsonMapper.
		 */
		fun newInstance(location: String): ConfirmAddressProSetup {
			val dialog = ConfirmAddressProSetup()
			val args = Bundle()
			args.putString("location_json", location)
			dialog.arguments = args
			return dialog
		}

	}
}
