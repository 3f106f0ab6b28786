package app.viewholder

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FilterListener
import app.subscription.DeviceSubscription
import app.viewmodel.SubscriptionSetupViewModel
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.TextViewPlus
import state.DisplayState

/**
 * One row of the premium service list (item_premium_service_device): the entry's title, its
 * subtitle (hidden when empty, red when the entry failed) and a spinner while it loads.
 */
class PremiumServiceViewHolder(view: View, private val action: FilterListener) : RecyclerView.ViewHolder(view) {

    private val titleView: TextViewPlus = view.findViewById(R.id.title)
    private val subtitleView: TextViewPlus = view.findViewById(R.id.subtitle)
    private val progressView: ProgressBar = view.findViewById(R.id.progress)

    fun bind(items: List<DisplayState>, position: Int, context: Context,
             viewModel: SubscriptionSetupViewModel, selection: DeviceSubscription?) {
        val item = items[position]
        titleView.text = item.title
        subtitleView.text = item.subtitle
        subtitleView.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
        subtitleView.setTextColor(ContextCompat.getColor(context, if (item.failed) R.color.red else R.color.gray))
        progressView.visibility = if (item.isLoading) View.VISIBLE else View.GONE
    }
}
