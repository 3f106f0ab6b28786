/*
 * Shows a dialog with a saved location's name and address and closes it when the confirm button is
 * tapped. onViewCreated reads the id that newInstance put in the arguments and loads the location
 * from LocationStore. It then wires the button and fills the address text views through
 * bindAddress. Views are found through a cache that is cleared in onDestroyView.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialogFragment
import app.database.LocationStore
import app.ids.ViewIds
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.TextViewPlus
import app.location.Location2
import kotlin.properties.Delegates

class HelpAddressProMonitoringFragment : AppCompatDialogFragment(), View.OnClickListener {
    /**
     * With Delegates.notNull, reading this before onViewCreated assigns it throws
     * IllegalStateException.
     */
    private var locationId: Int by Delegates.notNull()

    var location: Location2? = null

    /**
     * Writes one address part per text view, each followed by a comma. The last line joins state
     * and zip, so "CA" and "94105" show as "CA,94105".
     */
    private fun bindAddress() {
        findCachedView<TextViewPlus>(ViewIds.location_tv)!!.text = "${location?.name},"
        findCachedView<TextViewPlus>(ViewIds.address_line1_tv)!!.text = "${location?.address1},"
        // The safe call makes this true when location itself is null, as well as when address2 is
        // null or blank. The line is then hidden instead of filled.
        if (location?.address2.isNullOrBlank()) {
            findCachedView<TextViewPlus>(ViewIds.address_line2_tv)!!.visibility = View.GONE
        } else {
            findCachedView<TextViewPlus>(ViewIds.address_line2_tv)!!.text = "${location?.address2},"
        }
        findCachedView<TextViewPlus>(ViewIds.address_line3_tv)!!.text = "${location?.city},"
        findCachedView<TextViewPlus>(ViewIds.address_line4_tv)!!.text = "${location?.state},${location?.zip}"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the confirm button is handled; any other id is ignored.
            R.id.looks_good_address_btn -> dialog?.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_dialog_help_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // arguments!! throws if the fragment was created without newInstance.
        locationId = arguments!!.getInt("location_id")
        location = LocationStore.findByIdWithContext(context, locationId)

        findCachedView<ButtonPlus>(ViewIds.looks_good_address_btn)!!.setOnClickListener(this)
        bindAddress()
    }

    companion object {
        fun newInstance(locationId: Int): HelpAddressProMonitoringFragment {
            val fragment = HelpAddressProMonitoringFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            fragment.arguments = args
            return fragment
        }
    }

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Cached views belong to the destroyed hierarchy, so the cache is emptied before the view can
     * be recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    // Looks up a view by id and keeps it until the view hierarchy is destroyed
    open fun <T : View> findCachedView(@IdRes id: Int): T? = viewCache.getOrPut(id, { view?.findViewById<T>(id) ?: return null }) as? T
}
