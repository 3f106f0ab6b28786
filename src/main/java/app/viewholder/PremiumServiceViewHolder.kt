package app.viewholder

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FilterListener
import app.subscription.DeviceSubscription
import `is`.torratia.canary.production_beta.R
import state.DisplayState

/**
 * One device row of the premium service list, built by ServicePlansRepositoryImpl.buildZoneItems:
 * title is the device name, subtitle its UUID, total its image, failed whether it already has a
 * plan and isLoading whether the user may change the location's plans. The actions go to the
 * fragment's FilterListener with the device UUID: onFilterChanged learn more, onTextEntered link
 * an unassigned plan, onSearchChanged activate a new one.
 */
class PremiumServiceViewHolder(itemView: View, private val action: FilterListener) :
    RecyclerView.ViewHolder(itemView) {

    private val image: ImageView = itemView.findViewById(R.id.premium_device_image)!!
    private val name: TextView = itemView.findViewById(R.id.premium_device_name)!!
    private val status: TextView = itemView.findViewById(R.id.premium_device_status)!!
    private val button: Button = itemView.findViewById(R.id.premium_device_action)!!
    private val learnMore: TextView = itemView.findViewById(R.id.premium_device_learn_more)!!

    fun bind(
        items: List<DisplayState>,
        position: Int,
        context: Context,
        viewModel: ViewModel,
        selection: DeviceSubscription?
    ) {
        val item = items[position]
        val uuid = item.subtitle
        name.text = item.title
        if (item.total != 0) {
            image.setImageResource(item.total)
        }
        status.visibility = if (item.failed) View.VISIBLE else View.GONE
        status.text = context.getString(R.string.active)
        val linkable = selection?.premiumProfile != null
        button.visibility = if (item.failed || !item.isLoading) View.GONE else View.VISIBLE
        button.text = context.getString(if (linkable) R.string.link else R.string.activate_membership)
        button.setOnClickListener {
            if (linkable) action.onTextEntered(uuid) else action.onSearchChanged(uuid)
        }
        learnMore.setOnClickListener { action.onFilterChanged(uuid) }
    }
}
