// Stand-in for the accessors that the retired Kotlin Android Extensions plugin generated for
// layout pro_mon_devices (kotlinx.android.synthetic.main.pro_mon_devices.*): each view of the
// layout that the code names, looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.pro_mon_devices

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import `is`.torratia.canary.production_beta.R

val Fragment.recycler_view_devices: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recycler_view_devices)!!
