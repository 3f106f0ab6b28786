/*
 * Drives a ViewPager2 setup flow of fourteen fragment pages, creating each page's fragment from
 * its position. Pages that need the device get the uuid through newInstance, and every page
 * receives the current navigator through its navigator, listener or status property. The navigator
 * is read only when createFragment runs, so it has to be set before pages are created. Replacing
 * it afterwards does not reach fragments already built.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import `is`.torratia.canary.fragments.setup.SetupAlmostDoneFragment
import `is`.torratia.canary.fragments.setup.ota.OTAAwayModeFragment
import `is`.torratia.canary.fragments.setup.ota.OTACompleteFragment
import `is`.torratia.canary.fragments.setup.ota.OTADeviceBasedUpSellFragment
import `is`.torratia.canary.fragments.setup.ota.OTAGeofenceFragment
import `is`.torratia.canary.fragments.setup.ota.OTAGeofencePositionFragment
import `is`.torratia.canary.fragments.setup.ota.OTAHomeModeFragment
import `is`.torratia.canary.fragments.setup.ota.OTAInitializeFragment
import `is`.torratia.canary.fragments.setup.ota.OTALinkPremiumServiceFragment
import `is`.torratia.canary.fragments.setup.ota.OTALinkProMonitoringFragment
import `is`.torratia.canary.fragments.setup.ota.OTALocationMembersFragment
import `is`.torratia.canary.fragments.setup.ota.OTALocationServicesFragment
import `is`.torratia.canary.fragments.setup.ota.OTAMaskingFragment
import `is`.torratia.canary.fragments.setup.ota.OTAPrivacy

class OtaPagerAdapter(
    private var uuid: String,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Nullable: pages created while it is null get a null navigator.
     */
    var navigator: FragmentNavigator? = null

    override fun getItemCount(): Int {
        // Fourteen pages, positions 0 to 13.
        return 14
    }

    override fun createFragment(position: Int): Fragment {
        // Positions fix the page order: initialize, away and home mode, location services,
        // geofence and its position, members, privacy, masking, premium and monitoring links,
        // upsell, almost done, complete.
        when (position) {
            0 -> {
                return OTAInitializeFragment.newInstance(uuid).also { it.navigator = navigator }
            }
            1 -> {
                return OTAAwayModeFragment().also { it.navigator = navigator }
            }
            2 -> {
                return OTAHomeModeFragment().also { it.navigator = navigator }
            }
            3 -> {
                return OTALocationServicesFragment.newInstance(uuid).also { it.listener = navigator }
            }
            4 -> {
                return OTAGeofenceFragment.newInstance(uuid).also { it.navigator = navigator }
            }
            5 -> {
                return OTAGeofencePositionFragment.newInstance(uuid).also { it.navigator = navigator }
            }
            6 -> {
                return OTALocationMembersFragment().also { it.listener = navigator }
            }
            7 -> {
                return OTAPrivacy().also { it.listener = navigator }
            }
            8 -> {
                return OTAMaskingFragment.newInstance(uuid).also { it.listener = navigator }
            }
            9 -> {
                return OTALinkPremiumServiceFragment.newInstance(uuid).also { it.navigator = navigator }
            }
            10 -> {
                return OTALinkProMonitoringFragment.newInstance(uuid).also { it.navigator = navigator }
            }
            11 -> {
                return OTADeviceBasedUpSellFragment.newInstance(uuid).also { it.navigator = navigator }
            }
            12 -> {
                return SetupAlmostDoneFragment().also { it.status = navigator }
            }
            13 -> {
                return OTACompleteFragment.newInstance(uuid).also { it.navigator = navigator }
            }
            else -> {
                // Any position outside 0 to 13 throws, so getItemCount and this mapping must
                // change together.
                throw NullPointerException()
            }
        }
    }

    /**
     * Callback handed to every page. navigate takes a fragment class and one of the two
     * PagePosition values.
     */
    interface FragmentNavigator {
        fun navigate(it: Class<out Fragment>, page: PagePosition)

        enum class PagePosition {
            First, Second
        }
    }
}
