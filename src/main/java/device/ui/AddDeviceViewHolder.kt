/*
 * Builds the footer row of the manage-devices list. On construction it reads the location's
 * subscription and device count to decide whether the row stays visible, then handles clicks by
 * logging an analytics event and opening the new-device location picker for the same location.
 */
package device.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.database.SubscriptionDatabaseService
import app.databinding.FooterManageDevicesBinding
import app.device.Device
import app.subscription.DeviceSubscription
import `is`.torratia.canary.fragments.setup.SelectNewDeviceLocationFragment
import `is`.torratia.canary.production_beta.R
import app.animation.UriUtils

class AddDeviceViewHolder(
        var binding: FooterManageDevicesBinding,
        private val fragmentManager: FragmentManager,
        var locationId: Int,
        var devices: List<Device>
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * Read once at construction, so later changes to locationId do not refresh it.
     */
    private var deviceInfo: DeviceSubscription = SubscriptionDatabaseService.getSubscription(locationId)

    /**
     * Example: with a membership type, no unlimited flag and 4 devices the row is hidden, but with
     * 3 it shows. With premium service and no membership type it shows at any count. Nothing here
     * makes it visible again.
     */
    init {
        // Hide the add-device footer once the device limit applies and has been reached
        if ((deviceInfo.hasMembershipType() || !deviceInfo.hasPremiumService()) && !deviceInfo.isUnlimitedDevices && devices.size >= 4) {
            binding.footerLayout.visibility = View.GONE
        }
        binding.footerLayout.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Only a view whose id is add_a_device reacts; clicks from any other view id are ignored.
        when (v.id) {
            R.id.add_a_device -> {
                Analytics.logEvent(
                        "settings",
                        "add_device_intent",
                        null,
                        null,
                        0,
                        null
                )
                UriUtils.showFragment(
                        null,
                        fragmentManager,
                        SelectNewDeviceLocationFragment.newInstance(locationId),
                        1
                )
            }
            else -> {}
        }
    }

}
