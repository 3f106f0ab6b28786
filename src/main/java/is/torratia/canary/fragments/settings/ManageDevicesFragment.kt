/*
 * Lists the devices of one location that are not deactivated. onViewCreated reads the location id
 * from the arguments and sets the list's layout manager. On every resume the screen sets its
 * header, posts a device update request on the event bus, reads the devices from the local
 * database and installs a fresh adapter.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DeviceAdapter
import util.EventBus
import app.databinding.ManageDevicesBinding
import app.database.DeviceDatabaseService
import events.DeviceUpdateRequest
import `is`.torratia.canary.production_beta.R

class ManageDevicesFragment : SettingsFragment() {
    /**
     * Set from the arguments in onViewCreated, which runs before onResume uses it; 0 until then.
     */
    private var locationId: Int = 0

    lateinit var binding: ManageDevicesBinding

    override fun getScreenName(): String {
        return "location_manage_device_settings"
    }

    override fun openHelp() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ManageDevicesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        headerController.setBackButtonVisible(false)
        headerController.setCloseButtonVisible(true)
        headerController.setHeaderTitle(R.string.my_devices)
        headerController.setHeaderVisibility(0)

        val applicationContext = requireContext().applicationContext
        // Asks over the event bus for this location's devices to be refreshed; the database read
        // below does not wait in this method for any reply.
        EventBus.post(DeviceUpdateRequest(locationId, applicationContext))
        // The list is read on every resume and handed to the adapter, so a device removed on a
        // screen that covered this one leaves it.
        val data = DeviceDatabaseService.getNotDeactivatedDevicesForLocation(requireContext(), locationId)

        // A new adapter replaces the previous one on each resume; it gets the activity's fragment
        // manager.
        val deviceAdapter = DeviceAdapter(data, locationId, requireActivity().supportFragmentManager)
        binding.devicesList.adapter = deviceAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locationId = requireArguments().getInt("location_id")
        // Set once per view; the adapter itself is attached later, in onResume.
        binding.devicesList.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Lets Java callers call newInstance directly on the class.
         */
        @JvmStatic
        fun newInstance(locationId: Int): ManageDevicesFragment {
            val fragment = ManageDevicesFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            fragment.arguments = args
            return fragment
        }
    }

}
