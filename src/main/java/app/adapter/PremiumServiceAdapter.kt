/*
 * Lists DisplayState entries as premium-service device rows, each inflated from one layout into a
 * PremiumServiceViewHolder that keeps the FilterListener. On bind, the holder receives the whole
 * list with its position, the context, the shared SubscriptionSetupViewModel and the current
 * selection. What a row shows therefore depends on state read at bind time.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FilterListener
import state.DisplayState
import app.subscription.DeviceSubscription
import app.viewholder.PremiumServiceViewHolder
import app.viewmodel.SubscriptionSetupViewModel
import `is`.torratia.canary.production_beta.R

class PremiumServiceAdapter(
    private val viewModel: SubscriptionSetupViewModel,
    val context: Context,
    private val action: FilterListener
) : RecyclerView.Adapter<PremiumServiceViewHolder>() {

    var items: List<DisplayState> = emptyList()

    /**
     * Read only during binding, so a new selection appears on rows only once they are rebound.
     */
    var selection: DeviceSubscription? = null

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: PremiumServiceViewHolder, position: Int) {
        holder.bind(items, position, context, viewModel, selection)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PremiumServiceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.item_premium_service_device,
            parent, false
        )
        return PremiumServiceViewHolder(view, action)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
