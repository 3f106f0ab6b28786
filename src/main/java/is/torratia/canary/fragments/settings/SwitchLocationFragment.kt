package `is`.torratia.canary.fragments.settings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.ScreenName
import app.adapter.SelectionAdapter
import app.animation.MathUtils as SessionInfo
import app.database.LocationStore
import app.databinding.SwitchLocationFragmentBinding
import app.listeners.SelectionListener
import app.listeners.ToggleListener
import `is`.torratia.canary.fragments.BaseFragment

/**
 * Fragment to show a location selection list. A listener is passed in so that if the user
 * confirms, the listener will be notified of the selected location.
 */
class SwitchLocationFragment : BaseFragment(), View.OnClickListener, SelectionListener {

    var listener: ToggleListener? = null
    /**
     * 0 means no location was picked in the list during this visit.
     */
    private var selectedLocationId = 0
    /**
     * Nothing in this class reads or writes this value.
     */
    var pendingPosition = 0

    private lateinit var binding: SwitchLocationFragmentBinding

    override fun getScreenName(): String {
        return ScreenName.SwitchLocation.screen()
    }

    /**
     * The adapter calls this on a tap, because this fragment was passed to it as its
     * SelectionListener.
     */
    override fun onSelected(locationId: Int) {
        selectedLocationId = locationId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // content of the layout needs to avoid the display cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // we just need to adjust the top inset
            binding.root.post {
            val windowInsets = binding.root.rootWindowInsets
            // A null cutout means the display has none, and the padding stays as it is.
            windowInsets?.displayCutout?.let { cutout ->
                binding.root.setPadding(binding.root.paddingLeft, cutout.safeInsetTop,
                        binding.root.paddingRight, binding.root.paddingBottom)
                // The padding changed after layout had run, so the view is redrawn and measured
                // again.
                binding.root.invalidate()
                binding.root.requestLayout()
            }
            }
        }

        binding.confirmButton.setOnClickListener(this)
        binding.locationsList.adapter = SelectionAdapter(requireContext(),
                this as SelectionListener)
        binding.locationsList.layoutManager = LinearLayoutManager(requireContext())

        val locations = LocationStore.getAllLocationsWithContext(requireContext())

        val adapter = (binding.locationsList.adapter as? SelectionAdapter)
        adapter?.run {
            items = locations
            // The session's current location id is passed so that entry starts out highlighted.
            selectedPosition = SessionInfo.getCurrentLocationId()
            notifyDataSetChanged()

        }
    }

    /**
     * Set a callback so that the caller can be notified of the selected location.
     *
     * @param listener The listener to be notified.
     */
    fun setListenerChecked(listener: ToggleListener) {
        // The listener is held only by this instance.
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = SwitchLocationFragmentBinding.inflate(inflater)

        return binding.root
    }

    override fun onClick(view: View?) {
        if (view == binding.confirmButton) {
            // If the user never tapped an entry, the listener is not notified. The screen still
            // closes.
            if (selectedLocationId != 0) {
                listener?.onToggled(selectedLocationId)
            }

            parentFragmentManager.popBackStack()
        }
    }
}
